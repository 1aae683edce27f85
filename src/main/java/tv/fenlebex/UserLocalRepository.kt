/*
 * Declares the local user store contract: the current user, authentication and auto-login state,
 * stored profiles with their credentials, language and last-played updates, device tokens and
 * OAuth consumers. Lookups by id or name and the auto-login lookup return nullable users, while
 * the current and authenticated user getters return non-null ones.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.AuthenticationResultDto
import tv.fenlebex.api.data.dto.LastPlayedChannelAndCategoryDto
import tv.fenlebex.api.data.dto.OAuthConsumerDto
import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.exceptions.NoUserLoggedInException
import tv.fenlebex.api.data.exceptions.user.UserNotAuthenticatedException
import tv.fenlebex.api.data.remote.rest.api.serialization.AuthCredentials
import tv.fenlebex.api.data.remote.rest.api.serialization.DeviceType
import tv.fenlebex.api.data.remote.rest.api.serialization.RegionTokens
import tv.fenlebex.api.data.remote.rest.api.serialization.UserProfile

interface UserLocalRepository {

    fun enableAutoLogin(userId: String)

    fun disableAutoLogin()

    fun setCurrentUser(userId: String)

    fun clearCurrentUser()

    fun logoutCurrentUser()

    fun isUserAuthenticated(userId: String) : Boolean

    fun isAnyUserAuthenticated() : Boolean

    // Get All Users
    fun getAllUsers(): List<UserDto>

    /**
     * Non-null return, unlike getUser and getUserByName. Reminder code reads
     * regionId and id from it directly.
     */
    fun getCurrentLoggedInUser(): UserDto

    fun getUserWithAutoLoginEnabled(): UserDto?

    fun getUser(userId: String): UserDto?

    fun getUserByName(userName: String): UserDto?

    fun hasUsers(): Boolean

    /**
     * Profiles and credentials arrive as separate lists, the credentials list may be null, and
     * removeOtherUsers is passed as an explicit flag with each save.
     */
    fun saveUsers(
            users: List<UserProfile>,
            securityInfoList: List<AuthCredentials>?,
            regionId: String,
            removeOtherUsers: Boolean)

    fun updateUserLanguage(userId: String, languageCode: String)

    fun updateLastPlayedChannel(userId: String, lastPlayedChannelAndCategoryDto: LastPlayedChannelAndCategoryDto)

    fun clearAllUsers()

    fun deleteUser(userId: String)

    @Throws(UserNotAuthenticatedException::class)
    fun getOAuthConsumer(userId: String): OAuthConsumerDto

    /**
     * Likewise declares NoUserLoggedInException for Java callers.
     */
    @Throws(NoUserLoggedInException::class)
    fun getCurrentOAuthConsumer(): OAuthConsumerDto

    fun getCurrentUserId(): String

    fun getAuthenticatedUser(): UserDto

    fun getAuthenticatedUserId(): String

    fun saveAuthenticationResult(authenticationResult: AuthenticationResultDto, deviceType: DeviceType)

    fun saveDeviceTokens(deviceTokens: RegionTokens)

    fun switchUser()

    fun updateUser(user: UserDto, userFromMW: UserProfile)
}
