/*
 * Declares the domain-level user operations: profile management, login, logout, user switching and
 * sign-out, PIN setting and checking, and per-user channel data such as favorites, parental hidden
 * channels and the last-played channel. UserServiceImpl implements it by forwarding each call to
 * UserManager, IChannelRepository or EventHandler. The @Throws lists only shape what Java callers
 * see; Kotlin callers are not forced to catch anything. Most methods declare
 * NoUserLoggedInException and NoUserAuthenticatedException as possible failures.
 * getLastPlayedChannelAndCategory defaults ignoreParental to false.
 */
package tv.fenlebex.api.domain.service.user

import java.io.IOException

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

/**
 * The interface for the User service.
 */
interface IUserService {

    /**
     * @see tv.fenlebex.UserManager
     */
    @Throws(RestApiException::class, NoUserLoggedInException::class, NoUserAuthenticatedException::class)
    fun getAvatars(): List<AvatarDto>

    /**
     * @see tv.fenlebex.UserManager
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
     * The defaults declared here also apply when the call goes through UserServiceImpl, because
     * Kotlin takes default values from the interface declaration and does not let an override
     * redeclare them. For example, addUser("Kid") passes a null PIN and a null age rating. The
     * result is nullable, so callers must handle a null user as well as the declared exceptions.
     */
    fun addUser(
        newUserName: String,
        newUserProfilePin: String? = null,
        ageRating: Int? = null
    ): UserDto?

    /**
     * @see tv.fenlebex.UserManager
     */
    @Throws(IOException::class, RestApiException::class, NoUserLoggedInException::class, InterruptedException::class)
    fun getUserList(): List<UserDto>

    /**
     * @see tv.fenlebex.UserManager
     */
    @Throws(InvalidPinException::class, RestApiException::class)
    fun logoutCurrentUser()

    /**
     * @see tv.fenlebex.UserManager
     */
    @Throws(
        IOException::class, NoUserLoggedInException::class, NoUserAuthenticatedException::class,
        RestApiException::class
    )
    /**
     * A single method covers every PIN kind. The pinType argument selects which PIN is written.
     */
    fun setPin(pin: String, pinType: PinType)

    /**
     * @see tv.fenlebex.UserManager
     */
    @Throws(
        IOException::class, NoUserLoggedInException::class, InvalidPinException::class,
        NoUserAuthenticatedException::class, RestApiException::class
    )
    /**
     * Reports its outcome both as a Boolean and through a declared InvalidPinException. A caller
     * therefore has to handle a false result and a thrown exception. The implementation returns
     * the delegate's Boolean unchanged.
     */
    fun validateParentalPin(pin: String): Boolean

    /**
     * @see tv.fenlebex.UserManager
     */
    @Throws(
        InvalidPinException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class,
        RestApiException::class
    )
    /**
     * Has the same contract shape as validateParentalPin, but checks the profile PIN. Unlike the
     * parental variant, it does not declare IOException.
     */
    fun validateProfilePin(pin: String): Boolean

    /**
     * @see tv.fenlebex.UserManager
     */
    @Throws(NoUserLoggedInException::class, NoUserAuthenticatedException::class)
    fun getCurrentLoggedInUser(): UserDto

    /**
     * @see tv.fenlebex.api.domain.repository.channel.IChannelRepository
     */
    @Throws(NoUserLoggedInException::class, NoUserAuthenticatedException::class, RestApiException::class)
    fun getLastPlayedChannelAndCategory(ignoreParental: Boolean = false): ChannelAndCategoryDto

    /**
     * @see tv.fenlebex.UserManager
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
     * Separate from logoutCurrentUser. It declares the widest exception list in this interface.
     * That list includes ActionNotAllowedException, DeviceNotFoundException and
     * DeviceUnremovableException, which no other method here declares. The implementation also
     * raises a different event than logout does.
     */
    fun signOut()

    /**
     * @see tv.fenlebex.UserManager
     */
    fun getUserWithAutoLoginEnabled(): UserDto?

    /**
     * @see tv.fenlebex.UserManager
     */
    fun switchUser()

    /**
     * @see tv.fenlebex.UserManager
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun updateUserInfo(user: UserDto)

    /**
     * @see tv.fenlebex.UserManager
     */
    @Throws(
        IOException::class, RestApiException::class, UserNotFoundException::class, NoUserLoggedInException::class,
        InterruptedException::class, NoUserAuthenticatedException::class
    )
    /**
     * Returns a non-null UserDto, so an unknown id can only be reported through the declared
     * UserNotFoundException, never as a null result.
     */
    fun getUser(userId: String): UserDto

    /**
     * @see tv.fenlebex.UserManager
     */
    @Throws(RestApiException::class, NoUserLoggedInException::class, NoUserAuthenticatedException::class)
    fun deleteUser(userId: String)

    /**
     * @see tv.fenlebex.UserManager
     */
    @Throws(
        InvalidPinException::class, RestApiException::class, NoUserAuthenticatedException::class,
        NoUserLoggedInException::class, UserNotAuthenticatedException::class, UserNotFoundException::class
    )
    /**
     * The pin defaults to null, so login(userId) passes a null pin. A failed attempt can surface
     * as a false result or as an InvalidPinException or UserNotAuthenticatedException.
     */
    fun login(userId: String, pin: String? = null): Boolean

    /**
     * @see tv.fenlebex.UserManager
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
    /**
     * Takes an authentication code rather than a user id and PIN. Its declared failures include
     * device, subscriber and geo-blocking conditions.
     */
    fun authenticateUser(authCode: String)

    /**
     * @see tv.fenlebex.UserManager
     */
    @Throws(
        AutoProvisioningDisabledException::class, SubscriberNotActiveException::class, IOException::class,
        ContentNotUsersFavorite::class, DateTimeException::class,
        DeviceAlreadyConnectedToDifferentSubscriberException::class, DeviceLimitReachedException::class,
        DrmException::class, GeoBlockingException::class, InvalidAuthenticationPinException::class,
        InvalidPinException::class, NoUserLoggedInException::class, ProductAlreadyPurchasedException::class,
        RecordingQuotaExceededException::class, RestApiException::class,
        UserDeviceConnectionNotFoundException::class
    )
    /**
     * Although it only answers yes or no, it declares many device, subscriber and DRM exceptions.
     * Callers must therefore be ready for failures beyond a false result.
     */
    fun isAnyUserAuthenticated(): Boolean

    /**
     * @see tv.fenlebex.UserManager
     * @see tv.fenlebex.api.domain.repository.channel.IChannelRepository
     */
    @Throws(
        IOException::class, NoUserLoggedInException::class, NoUserAuthenticatedException::class,
        RestApiException::class
    )
    /**
     * Takes the id list first and the user id second. The implementation stores the list with
     * UserManager and then with IChannelRepository, whose method takes the same two values in the
     * opposite order.
     */
    fun saveParentalHiddenChannelsForUser(
        parentalHiddenChannelIds: List<String>,
        userId: String
    )

    /**
     * @see tv.fenlebex.UserManager
     */
    @Throws(IOException::class, NoUserLoggedInException::class, NoUserAuthenticatedException::class)
    fun getParentalHiddenChannelsForUser(
        userId: String
    ): List<String>

    /**
     * @see tv.fenlebex.api.domain.repository.channel.IChannelRepository
     */
    fun getFavoriteChannels(): List<ChannelDto>

    /**
     * @see tv.fenlebex.api.domain.repository.channel.IChannelRepository
     */
    @Throws(
        ChannelCategoryException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class,
        RestApiException::class
    )
    /**
     * Favorite changes are identified by the channel id alone. No user id is passed, unlike the
     * parental hidden-channel methods.
     */
    fun addChannelToFavorites(channelId: String)

    /**
     * @see tv.fenlebex.api.domain.repository.channel.IChannelRepository
     */
    @Throws(
        ChannelCategoryException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class,
        RestApiException::class
    )
    fun removeChannelFromFavorites(channelId: String)

    /**
     * @see tv.fenlebex.api.domain.repository.channel.IChannelRepository
     */
    @Throws(
        ChannelCategoryException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class,
        RestApiException::class
    )
    /**
     * Takes a complete list of channel ids instead of a single id, unlike addChannelToFavorites
     * and removeChannelFromFavorites.
     */
    fun saveFavoriteChannels(channelIdList: List<String>)

    /**
     * @see tv.fenlebex.UserManager
     */
    @Throws(NoUserLoggedInException::class, NoUserAuthenticatedException::class)
    fun saveLastPlayedChannelAndCategory(lastPlayedChannelAndCategoryDto: LastPlayedChannelAndCategoryDto)
}
