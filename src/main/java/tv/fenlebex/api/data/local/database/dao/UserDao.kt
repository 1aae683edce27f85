/*
 * Tracks stored users: which one is current, auto-login and authentication state, and per-user
 * OAuth consumers. Reads return UserDto views or raw entities. The class extends BaseUpsertAdapter
 * for the user entity and adds many targeted updates and clears. getCurrentUserId and
 * getCurrentOAuthConsumer read state that setCurrentUserId, clearCurrentUser and unsetCurrentUser
 * change, so their results depend on which of those ran last.
 */
package tv.fenlebex.api.data.local.database.dao

import tv.fenlebex.UserProfile as UserEntity
import tv.fenlebex.api.data.dto.OAuthConsumerDto
import tv.fenlebex.api.data.dto.UserDto

abstract class UserDao : BaseUpsertAdapter<UserEntity>() {

    abstract fun getCurrentUserDto(): UserDto?

    abstract fun getCurrentUserId(): String?

    abstract fun getCurrentUserName(): String?

    /** Makes userId the only current user. */
    abstract fun setCurrentUserId(userId: String)

    /** Clears the current flag and auto-login of the current user. */
    abstract fun clearCurrentUser()

    /** Clears the current flag and keeps auto-login. */
    abstract fun unsetCurrentUser()

    abstract val userWithAutoLogin: UserDto?

    abstract fun enableAutoLoginForDefaultUser()

    abstract fun countAuthenticatedUsers(): Int

    /** The authenticated user, the default user first. */
    abstract fun findAuthenticatedUserId(): String?

    abstract val authenticatedUserDto: UserDto?

    abstract fun getUserCount(): Int

    abstract fun getActiveUserCount(): Int

    abstract fun getUserDto(userId: String): UserDto?

    abstract fun getUserDtoByName(userName: String): UserDto?

    abstract fun getUserIds(): List<String>

    abstract fun getUserDtos(): List<UserDto>

    abstract fun getUserEntities(): List<UserEntity>

    abstract fun getDefaultUser(): UserDto?

    abstract fun getOAuthConsumer(userId: String): OAuthConsumerDto?

    abstract fun getCurrentOAuthConsumer(): OAuthConsumerDto?

    abstract fun getLastLoggedInUser(): UserDto?

    abstract fun updateUserLanguage(userId: String, languageCode: String)

    abstract fun clearOAuthConsumer(userId: String)

    abstract fun deactivateUser(userId: String)

    /**
     * clearUsers through clearUserPreferences take no userId, unlike clearUser and
     * clearOAuthConsumer, so none of them is narrowed to one user.
     */
    abstract fun clearUsers()

    abstract fun clearOAuthConsumers()

    abstract fun getUserEntity(userId: String): UserEntity?

    abstract fun clearUser(userId: String)

    abstract fun clearUserDetails()

    abstract fun clearUserSettings()

    abstract fun clearUserPreferences()

    /**
     * Both ids are written in one call, so the channel and its category stay paired for that user.
     */
    abstract fun updateLastPlayedChannel(
        userId: String,
        lastPlayedChannelId: String,
        lastPlayedChannelCategoryId: String
    )
}
