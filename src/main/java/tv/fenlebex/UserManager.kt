package tv.fenlebex

import java.io.IOException

import tv.fenlebex.api.data.dto.AvatarDto
import tv.fenlebex.api.data.dto.LastPlayedChannelAndCategoryDto
import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.exceptions.ActionNotAllowedException
import tv.fenlebex.api.data.exceptions.AuthenticationException
import tv.fenlebex.api.data.exceptions.AutoProvisioningDisabledException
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

interface UserManager {

    /**
     * @return logged in user
     * @throws NoUserLoggedInException
     */
    @Throws(NoUserLoggedInException::class, NoUserAuthenticatedException::class)
    fun getCurrentLoggedInUser(): UserDto

    /**
     * @return current logged in user id
     * @throws NoUserLoggedInException
     */
    @Throws(NoUserLoggedInException::class, NoUserAuthenticatedException::class)
    fun getCurrentUserId(): String

    /**
     * @return the user who is set as the auto login user
     */
    fun getUserWithAutoLoginEnabled(): UserDto?

    /**
     * Login user using it's user id and pin.
     * Possible return values are:
     * <ul>
     * <li><b>true</b> - User was successfully authenticated.
     * <li><b>false</b> - User authentication failed. Missing or invalid pin
     *
     */
    @Throws(InvalidPinException::class, RestApiException::class, UserNotAuthenticatedException::class,
            UserNotFoundException::class)
    fun login(userId: String, pin: String?): Boolean

    /**
     * @return authentication token needed for authenticated REST API usage
     */
    @Throws(NoUserAuthenticatedException::class)
    fun getAuthToken(): String

    /**
     * Needs a logged-in, authenticated user. Server failures surface as RestApiException.
     */
    @Throws(RestApiException::class, NoUserLoggedInException::class, NoUserAuthenticatedException::class)
    fun getAvatars(): List<AvatarDto>

    /**
     * Log out current user.
     */
    fun logoutCurrentUser()

    /**
     * Throws when there is no authenticated or no logged-in user to reset.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class)
    fun resetAuthentication()

    fun refreshUserList()


    /**
     * @return true if the pin is valid for the logged in user.
     * @param pin pin to validate
     */
    @Throws(InvalidPinException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class,
            RestApiException::class)
    fun validateProfilePin(pin: String): Boolean


    /**
     * Check if parental pin matches the one from [.getCurrentLoggedInUser]
     *
     * @param pin to validate
     * @return true if it matches, otherwise false
     */
    @Throws(InvalidPinException::class, RestApiException::class, NoUserLoggedInException::class,
            NoUserAuthenticatedException::class)
    fun validateParentalPin(pin: String): Boolean


    /**
     *  Set new pin for current logged in user
     *
     *  @param pin  The new pin.
     *  @param pinType   The type of the pin.
     */
    @Throws(NoUserLoggedInException::class, IOException::class, NoUserAuthenticatedException::class,
            RestApiException::class)
    fun setPin(pin: String, pinType: PinType)


    /**
     * Declares InterruptedException, so the call may block. Callers must handle interruption.
     */
    @Throws(NoUserLoggedInException::class, InterruptedException::class, NoUserAuthenticatedException::class)
    fun getUser(userId: String): UserDto

    fun clearUserCache()

    /**
     * @return the authenticated user
     * @throws NoUserAuthenticatedException
     */
    @Throws(NoUserAuthenticatedException::class)
    fun getAuthenticatedUser(): UserDto

    /**
     * @return true if any user is authenticated, false otherwise
     */
    @Throws(IOException::class, AutoProvisioningDisabledException::class, ContentNotUsersFavorite::class,
            DateTimeException::class, DeviceAlreadyConnectedToDifferentSubscriberException::class,
            DeviceLimitReachedException::class, DrmException::class, GeoBlockingException::class,
            InvalidAuthenticationPinException::class, InvalidPinException::class, NoUserLoggedInException::class,
            ProductAlreadyPurchasedException::class, RecordingQuotaExceededException::class,
            RestApiException::class, SubscriberNotActiveException::class,
            UserDeviceConnectionNotFoundException::class)
    /**
     * Although this is only a check, it declares the full set of service exceptions, so callers
     * must handle those failures too.
     */
    fun isAnyUserAuthenticated(): Boolean

    /**
     * Hidden channels are returned as channel id strings for the given user.
     */
    @Throws(IOException::class, NoUserLoggedInException::class, NoUserAuthenticatedException::class)
    fun getParentalHiddenChannelsForUser(userId: String): List<String>

    @Throws(IOException::class, NoUserLoggedInException::class, NoUserAuthenticatedException::class,
            RestApiException::class)
    /**
     * The id list comes before the user id, the reverse of most methods here.
     */
    fun setParentalHiddenChannels(
            parentalHiddenChannelIds: List<String>,
            userId: String)

    @Throws(IOException::class, ActionNotAllowedException::class, DeviceNotFoundException::class,
            DeviceUnremovableException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class,
            RestApiException::class)
    /**
     * Declares device exceptions as well as session ones, so sign-out can fail when the device is
     * not found or cannot be removed.
     */
    fun signOut()

    /**
     * @return the last played channel and category id on the server side
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class)
    fun getLastPlayedChannelAndCategory(): LastPlayedChannelAndCategoryDto?

    /**
     * @param lastPlayedChannelAndCategoryDto the last played channel and the category it was opened from
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class)
    fun saveLastPlayedChannelAndCategory(lastPlayedChannelAndCategoryDto: LastPlayedChannelAndCategoryDto)

    /**
     * Adds a new user
     *
     * @param newUserName the new user name
     * @param newUserProfilePin the new user PIN
     * @param ageRating    the new user age rating.
     *
     * @return the newly added user
     *
     * @throws AutoProvisioningDisabledException
     * @throws UserNotAddedException
     */
    @Throws(RestApiException::class, UserNotAddedException::class, NoUserLoggedInException::class,
            IOException::class, AuthenticationException::class, AutoProvisioningDisabledException::class,
            ContentNotUsersFavorite::class, DateTimeException::class,
            DeviceAlreadyConnectedToDifferentSubscriberException::class, DeviceLimitReachedException::class,
            DrmException::class, GeoBlockingException::class, InvalidAuthenticationPinException::class,
            InvalidPinException::class, NoUserAuthenticatedException::class,
            ProductAlreadyPurchasedException::class, RecordingQuotaExceededException::class,
            SubscriberNotActiveException::class, UserDeviceConnectionNotFoundException::class)
    /**
     * Passing null for ageRating is allowed.
     */
    fun addUser(newUserName: String, newUserProfilePin: String?, ageRating: Int?): UserDto


    /**
     * Needs an authenticated, logged-in user. Server failures surface as RestApiException.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun updateUserInfo(user: UserDto)


    /**
     * Needs an authenticated, logged-in user. Server failures surface as RestApiException.
     */
    @Throws(RestApiException::class, NoUserLoggedInException::class, NoUserAuthenticatedException::class)
    fun deleteUser(userId: String)


    /**
     * @return true if user is still logged in, false if user has be logged out
     */
    fun isLoggedIn(): Boolean


    fun switchUser()

    /**
     *
     * @param authCode the authentication code
     * @throws AuthenticationException
     * @throws DeviceLimitReachedException
     * @throws GeoBlockingException
     * @throws RestApiException
     * @throws DateTimeException
     * @throws UserDeviceConnectionNotFoundException
     */
    @Throws(IOException::class, AuthenticationException::class, InvalidAuthenticationPinException::class,
            DeviceAlreadyConnectedToDifferentSubscriberException::class, DateTimeException::class,
            DeviceLimitReachedException::class, GeoBlockingException::class, RestApiException::class,
            AutoProvisioningDisabledException::class, ContentNotUsersFavorite::class, DrmException::class,
            InvalidPinException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class,
            ProductAlreadyPurchasedException::class, RecordingQuotaExceededException::class,
            SubscriberNotActiveException::class, UserDeviceConnectionNotFoundException::class)
    fun authenticateUser(authCode: String)


    /**
     * Refreshes the user list as the current logged-in user
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class)
    fun refreshUserListAsCurrentUser()

    /**
     * Declares InterruptedException, like getUser, so it may block.
     */
    @Throws(NoUserLoggedInException::class, InterruptedException::class)
    fun getUserList(): List<UserDto>

}
