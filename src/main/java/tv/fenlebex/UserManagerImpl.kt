/*
 * Stores users, their OAuth credentials and their login state in the local AppDatabase, serving as
 * the UserLocalRepository. Most methods are single calls to userDao or userSettingsDao. The save
 * paths build or merge UserEntity rows before upserting them. "Current" (logged in) and
 * "authenticated" (holding tokens) are separate states. When a lookup comes back empty, several
 * getters call isAnyUserAuthenticated to decide which exception to throw. saveUsers maps
 * middleware profiles, then persistUserEntities lets stored values override them and can delete
 * users missing from the incoming list.
 */
package tv.fenlebex

import javax.inject.Inject
import tv.fenlebex.UserProfile as UserEntity

import tv.fenlebex.api.data.dto.AuthenticationResultDto
import tv.fenlebex.api.data.dto.LastPlayedChannelAndCategoryDto
import tv.fenlebex.api.data.dto.OAuthConsumerDto
import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.exceptions.NoUserAuthenticatedException
import tv.fenlebex.api.data.exceptions.NoUserLoggedInException
import tv.fenlebex.api.data.exceptions.user.UserNotAuthenticatedException
import tv.fenlebex.api.data.local.database.AppDatabase
import tv.fenlebex.api.data.local.repository.properties.SystemProperties
import tv.fenlebex.api.data.local.repository.properties.SystemPropertyReader
import tv.fenlebex.api.data.remote.rest.api.serialization.AuthCredentials
import tv.fenlebex.api.data.remote.rest.api.serialization.DeviceType
import tv.fenlebex.api.data.remote.rest.api.serialization.RegionTokens
import tv.fenlebex.api.data.remote.rest.api.serialization.DevicePairing

import timber.log.Timber

/**
 * userMapper is used only by saveUsers, to turn middleware UserProfile objects into UserEntity
 * rows. The other write paths construct or edit entities directly.
 */
class UserManagerImpl @Inject constructor(
    private val database: AppDatabase,
    private val properties: SystemPropertyReader,
    private val userMapper: EntityMapper<UserDto, UserEntity, tv.fenlebex.api.data.remote.rest.api.serialization.UserProfile>
) : UserLocalRepository {

    /**
     * Returns the stored row or null. updateUser skips null users, and the save paths treat null
     * as a user that is not stored yet.
     */
    private fun findUserEntity(userId: String) = database.userDao.getUserEntity(userId)

    override fun saveAuthenticationResult(
        authenticationResult: AuthenticationResultDto,
        deviceType: DeviceType
    ) {
        // A user that is not stored yet gets a new entity with only id and region set. An existing
        // row keeps its other fields, and the upsert below writes them back.
        val user = findUserEntity(authenticationResult.userId) ?: UserEntity(
            authenticationResult.userId, authenticationResult.regionId)
        // Without an OAuth consumer, no credentials or auth flag change, but the row is still
        // upserted. A user seen for the first time is therefore stored anyway.
        authenticationResult.authConsumer?.let { oAuthConsumer ->
            user.consumerKey = oAuthConsumer.consumerKey
            user.consumerSecret = oAuthConsumer.consumerSecret
            user.token = oAuthConsumer.token
            user.tokenSecret = oAuthConsumer.tokenSecret
            user.isAuthenticated = true
            // This applies only to DeviceType.MOBILE. disableAutoLogin runs through
            // userSettingsDao first, and then autoLogin is set on this entity, which the upsert
            // below writes.
            if (deviceType == DeviceType.MOBILE) {
                disableAutoLogin()
                user.autoLogin = true
            }
        }
        database.userDao.upsert(listOf(user))
    }

    override fun setCurrentUser(userId: String) {
        val existingUserId: String? = database.userDao.getCurrentUserId()
        // Switching to a different user runs logoutCurrentUser first. Setting the same id again,
        // or setting an id when none is current, skips that step.
        if (null != existingUserId && existingUserId != userId) {
            logoutCurrentUser()
        }
        database.userDao.setCurrentUserId(userId)
        Timber.d("Current logged in user is $userId")
    }

    @Throws(NoUserLoggedInException::class, NoUserAuthenticatedException::class)
    override fun getCurrentUserId(): String {
        val userId: String? = database.userDao.getCurrentUserId()
        // A stored current id is returned first. Otherwise the method throws
        // NoUserAuthenticatedException when no stored user is authenticated, and
        // NoUserLoggedInException when some are authenticated but none is current.
        if (userId != null) {
            return userId
        } else if (!isAnyUserAuthenticated()) {
            throw NoUserAuthenticatedException()
        } else {
            throw NoUserLoggedInException()
        }
    }

    @Throws(UserNotAuthenticatedException::class)
    override fun getOAuthConsumer(userId: String): OAuthConsumerDto {
        // A null from the DAO becomes UserNotAuthenticatedException, so callers never receive a
        // null consumer.
        return (database.userDao.getOAuthConsumer(userId)) ?: throw UserNotAuthenticatedException()
    }

    override fun deleteUser(userId: String) {
        Timber.d("Delete user: $userId")
        database.userDao.clearUser(userId)
    }

    override fun disableAutoLogin() {
        database.userSettingsDao.disableAutoLogin()
    }

    @Throws(UserNotAuthenticatedException::class, NoUserAuthenticatedException::class)
    override fun getAuthenticatedUserId(): String {
        // This fails the same two ways as getCurrentUserId. The difference is that the fallback,
        // when some user is authenticated, is UserNotAuthenticatedException.
        return database.userDao.findAuthenticatedUserId() ?: when {
            !isAnyUserAuthenticated() -> throw NoUserAuthenticatedException()
            else -> throw UserNotAuthenticatedException()

        }
    }

    override fun getAllUsers(): List<UserDto> {
        return database.userDao.getUserDtos()
    }

    @Throws(NoUserLoggedInException::class, NoUserAuthenticatedException::class)
    override fun getCurrentLoggedInUser(): UserDto {
        // Same resolution and exceptions as getCurrentUserId, but it returns the whole UserDto.
        return (database.userDao.getCurrentUserDto())
                ?: when {
                    !isAnyUserAuthenticated() -> throw NoUserAuthenticatedException()
                    else -> throw NoUserLoggedInException()
                }
    }

    override fun getUser(userId: String): UserDto? {
        return database.userDao.getUserDto(userId)
    }

    override fun getUserWithAutoLoginEnabled(): UserDto? {
        Timber.d("Get user with auto login enabled")
        return database.userDao.userWithAutoLogin
    }

    @Throws(NoUserLoggedInException::class)
    override fun getCurrentOAuthConsumer(): OAuthConsumerDto {
        // Unlike the other current-user getters, this one skips the authenticated-user check, so
        // any null gives NoUserLoggedInException.
        return (database.userDao.getCurrentOAuthConsumer())
            ?: throw NoUserLoggedInException()
    }

    /**
     * Uses unsetCurrentUser, the same call as switchUser, and adds the optional auto-login step
     * afterwards.
     */
    override fun clearCurrentUser() {
        database.userDao.unsetCurrentUser()
        // A missing property reads as false, so by default auto-login is left as it is.
        if (properties.getBooleanOrDefault(SystemProperties.AUTO_LOGIN_ENABLED_AFTER_AUTO_PROVISIONING, false)) {
            database.userDao.enableAutoLoginForDefaultUser()
        }
    }

    override fun isAnyUserAuthenticated(): Boolean {
        // Several getters call this only after their own lookup returned null, to choose which
        // exception to throw.
        return database.userDao.countAuthenticatedUsers() > 0
    }

    /**
     * Goes through userDao.clearCurrentUser, not the unsetCurrentUser call that switchUser and
     * clearCurrentUser use.
     */
    override fun logoutCurrentUser() {
        Timber.d("Logout current user and disable auto login")
        database.userDao.clearCurrentUser()
    }

    override fun switchUser() {
        database.userDao.unsetCurrentUser()
    }

    @Throws(NoUserAuthenticatedException::class)
    override fun getAuthenticatedUser(): UserDto {
        // Throws NoUserAuthenticatedException directly, with no separate count check.
        return (database.userDao.authenticatedUserDto)
                ?: throw NoUserAuthenticatedException()
    }

    override fun clearAllUsers() {
        database.userDao.clearUsers()
    }

    override fun getUserByName(userName: String): UserDto? {
        return database.userDao.getUserDtoByName(userName)
    }

    override fun enableAutoLogin(userId: String) {
        database.userSettingsDao.enableAutoLogin(userId)
    }

    override fun saveDeviceTokens(deviceTokens: RegionTokens) {
        // Every token row gets the same consumer key and secret from system properties, plus the
        // region of the whole token set.
        val consumerKey = properties.getString(SystemProperties.OAUTH_CONSUMER_KEY)
        val consumerSecret = properties.getString(SystemProperties.OAUTH_CONSUMER_SECRET)
        val regionId = deviceTokens.regionId
        val userDevices: List<DevicePairing> = deviceTokens.tokens
        val users: MutableList<UserEntity> = ArrayList(userDevices.size)
        for (userDevice in userDevices) {
            // homeGroupUserId is converted to a string to serve as the user id, and the trailing
            // Boolean argument is true for every token.
            users.add(
                UserEntity(
                    userDevice.homeGroupUserId.toString(), regionId, consumerKey, consumerSecret,
                    userDevice.token, userDevice.secret, true
                )
            )
        }
        // Unlike saveUsers, no stored row is read first, so nothing already stored is merged into
        // these entities. An empty token list upserts an empty list.
        database.userDao.upsert(users)
    }

    override fun updateUser(user: UserDto, userFromMW: tv.fenlebex.api.data.remote.rest.api.serialization.UserProfile) {
        val userEntity = findUserEntity(user.id)
        // An unknown id is silently ignored, and nothing is inserted.
        if (userEntity != null) {
            userEntity.name = userFromMW.name
            userEntity.surname = userFromMW.surname
            userEntity.nickname = userFromMW.nickname
            userEntity.avatarImageUid = userFromMW.avatarImageUid
            userEntity.avatarResourceLink = userFromMW.avatarResourceLink
            userEntity.email = userFromMW.email
            userEntity.ageRating = userFromMW.ageRating
            // The middleware birth date goes through DateUtils.parseDate before it is stored.
            userEntity.birthDate = DateUtils.parseDate(userFromMW.birthDate)
            userEntity.gender = userFromMW.gender
            userEntity.isAutoSub = userFromMW.isAutoSub
            userEntity.isAutoAudio = userFromMW.isAutoAudio
            userEntity.autoReminderTime = userFromMW.autoReminderTime
            userEntity.tvRecommend = userFromMW.isTvRecommend
            userEntity.vodRecommend = userFromMW.isVodRecommend
            userEntity.phoneNumber = userFromMW.phoneNum
            userEntity.message = userFromMW.message
            userEntity.avatarId = userFromMW.idAvatar
            userEntity.userStatus = userFromMW.userStatus
            // From here on, the values come from the local UserDto rather than the middleware
            // profile.
            userEntity.languageCode = user.languageCode
            userEntity.nextProgramInfoEnabled = user.nextProgramInfoEnabled
            userEntity.videoOverWifiOnly = user.videoOverWifiOnly
            userEntity.showNotifications = user.showNotifications
            userEntity.usePinForLogin = user.usePinForLogin
            database.userDao.upsert(listOf(userEntity))
        }
    }

    override fun saveUsers(
        users: List<tv.fenlebex.api.data.remote.rest.api.serialization.UserProfile>,
        securityInfoList: List<AuthCredentials>?,
        regionId: String,
        removeOtherUsers: Boolean
    ) {
        Timber.d("Persisting ${users.size} users, remove other users: $removeOtherUsers ")
        // Read once and applied to every mapped profile.
        val consumerKey = properties.getString(SystemProperties.OAUTH_CONSUMER_KEY)
        val consumerSecret = properties.getString(SystemProperties.OAUTH_CONSUMER_SECRET)
        val userProfiles = mutableListOf<UserEntity>()
        for (it in users) {
            val userProfile = userMapper.toEntity(it)
            // Credentials are matched by userId, and the first match wins if ids repeat. A null
            // list means no profile gets tokens at this step.
            val secInfo = securityInfoList?.firstOrNull { oAuthInfo ->
                oAuthInfo.userId == userProfile.id
            }
            userProfile.regionId = regionId
            userProfile.consumerKey = consumerKey
            userProfile.consumerSecret = consumerSecret
            // Only a profile with matching credentials is marked authenticated here. For users
            // already stored, persistUserEntities may still replace this flag.
            if (null != secInfo) {
                userProfile.token = secInfo.token
                userProfile.tokenSecret = secInfo.secret
                userProfile.isAuthenticated = true
            }
            // hasUsers reads the database, which this loop has not written to yet, so it reflects
            // the state before the call. A default user with auto-login becomes current only when
            // no users were stored before. If several profiles qualify, each one is marked.
            if (userProfile.isDefaultUser && userProfile.autoLogin && !hasUsers()) {
                userProfile.isCurrentLoggedIn = true
            }
            userProfiles.add(userProfile)
        }
        // Every profile is passed on, whether or not credentials were found for it.
        persistUserEntities(userProfiles, removeOtherUsers)
    }

    private fun persistUserEntities(userProfiles: List<UserEntity>, removeOtherUsers: Boolean) {
        // Locally stored credentials and settings win over the freshly mapped values
        for (updUser in userProfiles) {
            val mwUser = findUserEntity(updUser.id)
            mwUser?.let {
                // Stored credentials override the mapped ones only when they are non-null; a null
                // stored value keeps the mapped one.
                it.consumerSecret?.let { updUser.consumerSecret = it }
                it.consumerKey?.let { updUser.consumerKey = it }
                it.token?.let { updUser.token = it }
                it.tokenSecret?.let { updUser.tokenSecret = it }
                it.authPin?.let { updUser.authPin = it }
                // These fields are copied unconditionally. For example, a stored user with
                // isAuthenticated false and a null token picks up the new token from
                // securityInfoList but stays unauthenticated. Likewise, isCurrentLoggedIn set for
                // the default user is replaced by the stored value.
                updUser.regionId = it.regionId
                updUser.autoLogin = it.autoLogin
                updUser.nextProgramInfoEnabled = it.nextProgramInfoEnabled
                // languageCode is the one field in this group that keeps the mapped value when the
                // stored one is null.
                updUser.languageCode = it.languageCode?: updUser.languageCode
                updUser.isCurrentLoggedIn = it.isCurrentLoggedIn
                updUser.isAuthenticated = it.isAuthenticated
                updUser.showNotifications = it.showNotifications
                updUser.usePinForLogin = it.usePinForLogin
                updUser.lastPlayedChannelId = it.lastPlayedChannelId
                updUser.lastPlayedChannelCategoryId = it.lastPlayedChannelCategoryId
            }
        }
        // Stored ids A, B and C with incoming A and C delete only B. An empty incoming list
        // deletes every stored user. Deletion runs before the upsert, and the upsert never re-adds
        // the deleted ids.
        if (removeOtherUsers) {
            val usersIdsFromMw: MutableList<String> = ArrayList(userProfiles.size)
            for (updUser in userProfiles) {
                usersIdsFromMw.add(updUser.id)
            }
            val existingUsersIds: List<String> = database.userDao.getUserIds()
            val usersIdsToDel: MutableList<String> = ArrayList()
            for (id in existingUsersIds) {
                if (!usersIdsFromMw.contains(id)) {
                    usersIdsToDel.add(id)
                }
            }
            for (userId in usersIdsToDel) {
                deleteUser(userId)
            }
        }
        database.userDao.upsert(userProfiles)
    }

    override fun isUserAuthenticated(userId: String): Boolean {
        // A missing user counts as not authenticated.
        return findUserEntity(userId)?.isAuthenticated == true
    }

    override fun hasUsers(): Boolean {
        return database.userDao.getUserCount() > 0
    }

    override fun updateUserLanguage(userId: String, languageCode: String) {
        database.userDao.updateUserLanguage(userId, languageCode)
    }

    override fun updateLastPlayedChannel(userId: String, lastPlayedChannelAndCategoryDto: LastPlayedChannelAndCategoryDto) {
        database.userDao.updateLastPlayedChannel(userId, lastPlayedChannelAndCategoryDto.channelId, lastPlayedChannelAndCategoryDto.channelCategoryId)
    }
}
