/*
 * Implements IUserService by forwarding each call to one of three injected collaborators.
 * UserManager handles profile, PIN and session work; IChannelRepository handles favorites, the
 * last-played read and hidden-channel ids; EventHandler receives notifications after session
 * changes. The class holds no state besides these three references, which are supplied through the
 * @Inject constructor. Most methods are single-expression pass-throughs that return the
 * collaborator's result unchanged. Only logoutCurrentUser, signOut, switchUser, login and
 * saveParentalHiddenChannelsForUser make two calls. In each of these, the second call runs only if
 * the first returns normally, because an exception ends the method.
 */
package tv.fenlebex.api.domain.service.user

import java.io.IOException

import javax.inject.Inject

import tv.fenlebex.UserManager
import tv.fenlebex.api.data.dto.AvatarDto
import tv.fenlebex.api.data.dto.ChannelAndCategoryDto
import tv.fenlebex.api.data.dto.ChannelDto
import tv.fenlebex.api.data.dto.LastPlayedChannelAndCategoryDto
import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.exceptions.ActionNotAllowedException
import tv.fenlebex.api.data.exceptions.AuthenticationException
import tv.fenlebex.api.data.exceptions.AutoProvisioningDisabledException
import tv.fenlebex.api.data.exceptions.ChannelCategoryException
import tv.fenlebex.api.data.exceptions.ContentNotUsersFavorite
import tv.fenlebex.api.data.exceptions.DateTimeException
import tv.fenlebex.api.data.exceptions.DeviceAlreadyConnectedToDifferentSubscriberException
import tv.fenlebex.api.data.exceptions.DeviceLimitReachedException
import tv.fenlebex.api.data.exceptions.DeviceNotFoundException
import tv.fenlebex.api.data.exceptions.DeviceUnremovableException
import tv.fenlebex.api.data.exceptions.DrmException
import tv.fenlebex.api.data.exceptions.GeoBlockingException
import tv.fenlebex.api.data.exceptions.InvalidAuthenticationPinException
import tv.fenlebex.api.data.exceptions.InvalidPinException
import tv.fenlebex.api.data.exceptions.NoUserAuthenticatedException
import tv.fenlebex.api.data.exceptions.NoUserLoggedInException
import tv.fenlebex.api.data.exceptions.ProductAlreadyPurchasedException
import tv.fenlebex.api.data.exceptions.RecordingQuotaExceededException
import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.api.data.exceptions.SubscriberNotActiveException
import tv.fenlebex.api.data.exceptions.UserDeviceConnectionNotFoundException
import tv.fenlebex.api.data.exceptions.user.UserNotAddedException
import tv.fenlebex.api.data.exceptions.user.UserNotAuthenticatedException
import tv.fenlebex.api.data.exceptions.user.UserNotFoundException
import tv.fenlebex.api.data.remote.rest.api.serialization.PinType
import tv.fenlebex.api.domain.repository.channel.IChannelRepository
import tv.fenlebex.api.domain.repository.event.EventHandler

/**
 * UserService - provide user service
 */
class UserServiceImpl @Inject constructor(
    private val userRepository: UserManager,
    private val channelRepository: IChannelRepository,
    private val eventRepository: EventHandler
) : IUserService {

    /**
     * @see UserManager
     */
    @Throws(RestApiException::class, NoUserLoggedInException::class, NoUserAuthenticatedException::class)
    override fun getAvatars(): List<AvatarDto> = userRepository.getAvatars()

    /**
     * @see UserManager
     */
    @Throws(
        RestApiException::class, UserNotAddedException::class, NoUserLoggedInException::class, IOException::class,
        AuthenticationException::class, AutoProvisioningDisabledException::class, ContentNotUsersFavorite::class,
        DateTimeException::class, DeviceAlreadyConnectedToDifferentSubscriberException::class,
        DeviceLimitReachedException::class, DrmException::class, GeoBlockingException::class,
        InvalidAuthenticationPinException::class, InvalidPinException::class, NoUserAuthenticatedException::class,
        ProductAlreadyPurchasedException::class, RecordingQuotaExceededException::class,
        SubscriberNotActiveException::class, UserDeviceConnectionNotFoundException::class
    )
    /**
     * No defaults appear here because the interface's defaults apply. A null PIN or age rating is
     * passed through to UserManager unchanged, and its nullable result is returned as is.
     */
    override fun addUser(
        newUserName: String,
        newUserProfilePin: String?,
        ageRating: Int?
    ): UserDto? = userRepository.addUser(newUserName, newUserProfilePin, ageRating)

    /**
     * @see UserManager
     */
    @Throws(NoUserLoggedInException::class, InterruptedException::class)
    override fun getUserList(): List<UserDto> = userRepository.getUserList()

    /**
     * @see UserManager
     */
    override fun logoutCurrentUser() {
        // The logout runs first. If it throws, the userLoggedOut event below is never raised, so
        // listeners are only told about logouts that completed.
        userRepository.logoutCurrentUser()
        // Raised after the logout returns, so listeners see the already logged-out state.
        eventRepository.userLoggedOut()
    }


    /**
     * @see UserManager
     */
    @Throws(
        NoUserLoggedInException::class, IOException::class, NoUserAuthenticatedException::class,
        RestApiException::class
    )
    /**
     * Passes the PIN and its type straight through; the type alone decides which PIN is changed.
     */
    override fun setPin(pin: String, pinType: PinType) = userRepository.setPin(pin, pinType)


    /**
     * @see UserManager
     */
    @Throws(
        InvalidPinException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class,
        RestApiException::class
    )
    /**
     * The Boolean comes straight from UserManager; an InvalidPinException from it propagates to
     * the caller uninterrupted.
     */
    override fun validateParentalPin(pin: String): Boolean = userRepository.validateParentalPin(pin)


    /**
     * @see UserManager
     */
    @Throws(
        InvalidPinException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class,
        RestApiException::class
    )
    override fun validateProfilePin(pin: String): Boolean = userRepository.validateProfilePin(pin)


    /**
     * @see UserManager
     */
    @Throws(NoUserLoggedInException::class, NoUserAuthenticatedException::class)
    override fun getCurrentLoggedInUser(): UserDto = userRepository.getCurrentLoggedInUser()

    /**
     * @see IChannelRepository
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun getLastPlayedChannelAndCategory(ignoreParental: Boolean): ChannelAndCategoryDto = channelRepository.getLastPlayedChannelAndCategory(ignoreParental)


    /**
     * @see UserManager
     */
    @Throws(
        IOException::class, ActionNotAllowedException::class, AutoProvisioningDisabledException::class,
        ContentNotUsersFavorite::class, DateTimeException::class,
        DeviceAlreadyConnectedToDifferentSubscriberException::class, DeviceLimitReachedException::class,
        DeviceNotFoundException::class, DeviceUnremovableException::class, DrmException::class,
        GeoBlockingException::class, InvalidAuthenticationPinException::class, InvalidPinException::class,
        NoUserAuthenticatedException::class, NoUserLoggedInException::class, ProductAlreadyPurchasedException::class,
        RecordingQuotaExceededException::class, RestApiException::class, SubscriberNotActiveException::class,
        UserDeviceConnectionNotFoundException::class
    )
    /**
     * Signs out through UserManager first, then notifies EventHandler through its own signOut
     * method rather than userLoggedOut. Listeners can therefore tell a sign-out apart from a
     * logout.
     */
    override fun signOut() {
        userRepository.signOut()
        eventRepository.signOut()
    }

    /**
     * @see UserManager
     */
    override fun getUserWithAutoLoginEnabled(): UserDto? = userRepository.getUserWithAutoLoginEnabled()

    /**
     * @see UserManager
     */
    override fun switchUser() {
        // Switches the user through UserManager before any event is raised. If the switch throws,
        // no event is sent.
        userRepository.switchUser()
        // Raises the same userLoggedOut event as logoutCurrentUser. From this event alone,
        // listeners cannot tell a user switch from a logout.
        eventRepository.userLoggedOut()
    }

    /**
     * @see UserManager
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun updateUserInfo(user: UserDto) = userRepository.updateUserInfo(user)

    /**
     * @see UserManager
     */
    @Throws(
        RestApiException::class, UserNotFoundException::class, NoUserLoggedInException::class,
        InterruptedException::class, NoUserAuthenticatedException::class
    )
    override fun getUser(userId: String): UserDto = userRepository.getUser(userId)

    /**
     * @see UserManager
     */
    @Throws(RestApiException::class, NoUserLoggedInException::class, NoUserAuthenticatedException::class)
    override fun deleteUser(userId: String) = userRepository.deleteUser(userId)

    /**
     * @see UserManager
     */
    @Throws(
        InvalidPinException::class, RestApiException::class, NoUserAuthenticatedException::class,
        NoUserLoggedInException::class, UserNotAuthenticatedException::class, UserNotFoundException::class
    )
    /**
     * The event is raised whenever login returns, whatever its Boolean result; only an exception
     * skips it. For example, if login("u1", "1234") returns false, userLoggedIn is still raised
     * and false is returned.
     */
    override fun login(userId: String, pin: String?): Boolean {
        val success = userRepository.login(userId, pin)
        eventRepository.userLoggedIn()
        return success
    }

    /**
     * Unlike login, a successful authentication raises no event; the call goes to UserManager
     * only.
     */
    @Throws(
        IOException::class, AuthenticationException::class, InvalidAuthenticationPinException::class,
        DeviceAlreadyConnectedToDifferentSubscriberException::class, DateTimeException::class,
        DeviceLimitReachedException::class, GeoBlockingException::class, RestApiException::class,
        AutoProvisioningDisabledException::class, ContentNotUsersFavorite::class, DrmException::class,
        InvalidPinException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class,
        ProductAlreadyPurchasedException::class, RecordingQuotaExceededException::class,
        SubscriberNotActiveException::class, UserDeviceConnectionNotFoundException::class
    )
    override fun authenticateUser(authCode: String) {
        userRepository.authenticateUser(authCode);
    }

    @Throws(
        IOException::class, AutoProvisioningDisabledException::class, ContentNotUsersFavorite::class,
        DateTimeException::class, DeviceAlreadyConnectedToDifferentSubscriberException::class,
        DeviceLimitReachedException::class, DrmException::class, GeoBlockingException::class,
        InvalidAuthenticationPinException::class, InvalidPinException::class, NoUserLoggedInException::class,
        ProductAlreadyPurchasedException::class, RecordingQuotaExceededException::class, RestApiException::class,
        SubscriberNotActiveException::class, UserDeviceConnectionNotFoundException::class
    )
    /**
     * Returns UserManager's answer unchanged; any exception it throws propagates to the caller.
     */
    override fun isAnyUserAuthenticated(): Boolean = userRepository.isAnyUserAuthenticated()

    @Throws(
        IOException::class, NoUserLoggedInException::class, NoUserAuthenticatedException::class,
        RestApiException::class
    )
    /**
     * Writes the hidden-channel list to two places, in a fixed order.
     */
    override fun saveParentalHiddenChannelsForUser(parentalHiddenChannelIds: List<String>, userId: String) {
        // Stored with UserManager first. If this throws, the channel repository below is left
        // unchanged.
        userRepository.setParentalHiddenChannels(parentalHiddenChannelIds, userId)
        // Note the swapped argument order: the user id comes first here. For user "u1" with ["c1",
        // "c2"], the call is saveChannelIdsForUser("u1", ["c1", "c2"]).
        channelRepository.saveChannelIdsForUser(userId, parentalHiddenChannelIds)
    }

    /**
     * Reads only from UserManager, even though the save above also writes to IChannelRepository.
     */
    @Throws(IOException::class, NoUserLoggedInException::class, NoUserAuthenticatedException::class)
    override fun getParentalHiddenChannelsForUser(userId: String): List<String> = userRepository.getParentalHiddenChannelsForUser(userId)

    /**
     * Declares no exceptions, unlike the other favorite methods; the list comes from
     * IChannelRepository unchanged.
     */
    override fun getFavoriteChannels(): List<ChannelDto> = channelRepository.getFavoriteChannels()

    @Throws(
        ChannelCategoryException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class,
        RestApiException::class
    )
    /**
     * Favorite edits go only to IChannelRepository; UserManager is not involved.
     */
    override fun addChannelToFavorites(channelId: String) = channelRepository.addChannelToFavorites(channelId)

    @Throws(
        ChannelCategoryException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class,
        RestApiException::class
    )
    /**
     * Mirrors addChannelToFavorites, with the same declared exceptions and the same single-id
     * argument.
     */
    override fun removeChannelFromFavorites(channelId: String) = channelRepository.removeChannelFromFavorites(channelId)

    @Throws(
        ChannelCategoryException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class,
        RestApiException::class
    )
    /**
     * Passes the whole id list to IChannelRepository in one call.
     */
    override fun saveFavoriteChannels(channelIdList: List<String>) = channelRepository.saveFavoriteChannels(channelIdList)

    /**
     * Declares no RestApiException, unlike the matching read in getLastPlayedChannelAndCategory.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class)
    override fun saveLastPlayedChannelAndCategory(lastPlayedChannelAndCategoryDto: LastPlayedChannelAndCategoryDto) {
        // The write goes to UserManager, while getLastPlayedChannelAndCategory reads from
        // IChannelRepository.
        userRepository.saveLastPlayedChannelAndCategory(lastPlayedChannelAndCategoryDto)
    }
}
