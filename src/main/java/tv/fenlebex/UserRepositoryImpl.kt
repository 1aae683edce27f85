/*
 * Manages the app's user profiles by combining a local user store with remote profile,
 * authentication, device and region-user services. Most operations first read the logged-in or
 * authenticated user from the local store and use its region id and id for the remote call, so
 * they depend on a user already being stored. Remote profile lists reach the local store through
 * replaceUsers, which also fetches the user settings for that region and user. There are two ways
 * to sign in: authenticateUser takes an auth code, and on STB devices isAnyUserAuthenticated can
 * provision users from session tokens. Single-user and full-list reads go through
 * CachedContentLoader, with a local loader and a remote provider that persists what it fetches.
 */
package tv.fenlebex

import javax.inject.Inject
import tv.fenlebex.api.data.dto.AvatarDto
import tv.fenlebex.api.data.dto.LastPlayedChannelAndCategoryDto
import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.exceptions.AutoProvisioningDisabledException
import tv.fenlebex.api.data.exceptions.SubscriberNotActiveException
import tv.fenlebex.api.data.exceptions.user.UserNotAuthenticatedException
import tv.fenlebex.api.data.exceptions.user.UserNotFoundException
import tv.fenlebex.api.data.local.repository.properties.RemoteProperty
import tv.fenlebex.api.data.local.repository.properties.RemotePropertyReader
import tv.fenlebex.api.data.remote.rest.api.serialization.AuthCredentials
import tv.fenlebex.api.data.remote.rest.api.serialization.DeviceType
import tv.fenlebex.api.data.remote.rest.api.serialization.DevicePairing
import tv.fenlebex.api.data.remote.rest.api.serialization.PinType
import tv.fenlebex.api.data.remote.rest.api.serialization.RegionTokens
import tv.fenlebex.api.data.remote.rest.api.serialization.UserProfile
import tv.fenlebex.api.data.util.CachedContentLoader
import tv.fenlebex.api.data.util.LoaderProcessId
import tv.fenlebex.api.domain.repository.device.IDeviceRepository
import unnamed.IconEntry
import unnamed.Logging
import unnamed.StringUtils

/**
 * Implements UserManager. It holds no state of its own, so every result comes from the injected
 * repositories.
 */
class UserRepositoryImpl @Inject constructor(
            private val userRemoteRepository: UserProfileService,
            private val userLocalRepository: UserLocalRepository,
            private val deviceRepository: IDeviceRepository,
            private val authenticationRepository: AuthenticationService,
            private val configurationRemoteRepository: RegionUserRefresher,
            private val remotePropertiesProvider: RemotePropertyReader,
            private val localizationRepository: LanguageManager2
) : UserManager {

    /**
     * Creates the profile remotely under the authenticated user. On STB devices it is stored with
     * remotely fetched settings. Elsewhere, if the new profile has an auth pin, that pin is
     * authenticated and the resulting token secret and token are stored as its credentials. Other
     * users are never removed here. The result is read back from the local store by name, and the
     * !! throws if that lookup returns null.
     */
    override fun addUser(newUserName: String, newUserProfilePin: String?, ageRating: Int?): UserDto {
        val currentUserId = userLocalRepository.getAuthenticatedUser()
        val convertedUser = userRemoteRepository.updateUserProfile(currentUserId, newUserName, newUserProfilePin, ageRating)
        // STB devices take the replaceUsers path, so settings are fetched for the current user's
        // region and id rather than built from an authentication.
        if (deviceRepository.getDeviceType() == DeviceType.STB) {
            replaceUsers(currentUserId.regionId, currentUserId.id, listOf(convertedUser), false)
        } else {
            val userAuthPin = convertedUser.authPin
            // A profile without an auth pin, or an authentication without a consumer, is stored
            // with an empty credentials list.
            if (userAuthPin != null) {
                val correspondingAuthentication = authenticationRepository.authenticate(userAuthPin).authConsumer
                correspondingAuthentication?.let {
                    userLocalRepository.saveUsers(listOf(convertedUser), listOf(AuthCredentials(it.tokenSecret, it.token, convertedUser.idProfile.toString(), convertedUser.id)), currentUserId.regionId, false)
                } ?: userLocalRepository.saveUsers(listOf(convertedUser), emptyList(), currentUserId.regionId, false)
            } else {
                userLocalRepository.saveUsers(listOf(convertedUser), emptyList(), currentUserId.regionId, false)
            }
        }
        return userLocalRepository.getUserByName(newUserName)!!
    }

    /**
     * The steps run in a fixed order: authenticate the code, persist the result together with the
     * device type, replace the local users with the remote list (removing others), refresh the
     * region user and finally register the device. Any step that throws stops the ones after it.
     */
    override fun authenticateUser(authCode: String) {
        val authentication = authenticationRepository.authenticate(authCode)
        userLocalRepository.saveAuthenticationResult(authentication, deviceRepository.getDeviceType())
        val receivedUsers = userRemoteRepository.listUsers(authentication.regionId, authentication.userId)
        replaceUsers(authentication.regionId, authentication.userId, receivedUsers, true)
        configurationRemoteRepository.refreshRegionUser(authentication.regionId, authentication.userId)
        deviceRepository.registerDevice()
    }

    override fun getCurrentUserId() = userLocalRepository.getCurrentUserId()

    override fun clearUserCache() {
        userLocalRepository.clearAllUsers()
    }

    override fun deleteUser(userId: String) {
        val currentUser = userLocalRepository.getCurrentLoggedInUser()
        // The return value of isUserAllowed is not used. The local delete runs unless that call
        // throws.
        userRemoteRepository.isUserAllowed(currentUser, userId)
        userLocalRepository.deleteUser(userId)
    }

    override fun getAuthToken(): String {
        return userLocalRepository.getAuthenticatedUserId()
    }

    override fun getAuthenticatedUser(): UserDto {
        return userLocalRepository.getAuthenticatedUser()
    }

    /**
     * Turns auto login back on for the current user. signOut does the same, but also removes the
     * device and resets the language.
     */
    override fun resetAuthentication() {
        val lastLoggedUserId = getCurrentUserId()
        userLocalRepository.enableAutoLogin(lastLoggedUserId)
    }

    override fun getAvatars(): List<AvatarDto> {
        val currentHomeUser = userLocalRepository.getCurrentLoggedInUser()
        return userRemoteRepository.listAvatars(currentHomeUser.regionId)
    }

    override fun getCurrentLoggedInUser(): UserDto {
        return userLocalRepository.getCurrentLoggedInUser()
    }

    override fun getParentalHiddenChannelsForUser(userId: String): List<String> {
        val currentLoggedInAdmin = userLocalRepository.getCurrentLoggedInUser()
        return userRemoteRepository.listParentalHiddenChannelIds(currentLoggedInAdmin, userId)
    }

    /**
     * The logged-in user is read once, before the loader is built. Its region id and id are
     * captured for the remote request and for persisting. If the loader yields nothing,
     * loadOrThrow receives a UserNotFoundException for this id.
     */
    override fun getUser(userId: String): UserDto {
        val adminUser = userLocalRepository.getCurrentLoggedInUser()
        return CachedContentLoader<UserDto>()
                    .setContentLoader(object : CachedContentLoader.ContentLoader<UserDto> {
                        override fun load(): UserDto? =
                                    userLocalRepository.getUser(userId)
                    })
                    .setContentProvider(object : CachedContentLoader.ContentProvider<List<UserProfile>>() {
                        override fun persistContent(content: List<UserProfile>) {
                            // Persists the whole remote user list with removal of other users, not
                            // just the requested user.
                            replaceUsers(adminUser.regionId, adminUser.id, content, true)
                        }

                        override fun getProcessId(): LoaderProcessId = LoaderProcessId.LOAD_USERS

                        override fun requestData(): IconEntry<Long, List<UserProfile>> {
                            return IconEntry<Long, List<UserProfile>>(
                                        null,
                                        userRemoteRepository.listUsers(adminUser.regionId, adminUser.id))
                        }
                    })
                    .loadOrThrow(UserNotFoundException("User with id $userId not found"))!!
    }

    /**
     * Unlike getUser, this reads the logged-in user inside each provider callback, so the local
     * store is consulted only when the provider actually runs. The final !! throws if load returns
     * null.
     */
    override fun getUserList(): List<UserDto> {
        return CachedContentLoader<List<UserDto>>()
                    .setContentLoader(object : CachedContentLoader.ContentLoader<List<UserDto>> {
                        override fun load(): List<UserDto> =
                                    userLocalRepository.getAllUsers()
                    })
                    .setContentProvider(object : CachedContentLoader.ContentProvider<List<UserProfile>>() {
                        override fun persistContent(content: List<UserProfile>) {
                            val adminUser = userLocalRepository.getCurrentLoggedInUser()
                            replaceUsers(adminUser.regionId, adminUser.id, content, true)
                        }

                        override fun getProcessId(): LoaderProcessId = LoaderProcessId.LOAD_USERS

                        override fun requestData(): IconEntry<Long, List<UserProfile>> {
                            val adminUser = userLocalRepository.getCurrentLoggedInUser()
                            return IconEntry<Long, List<UserProfile>>(
                                        null,
                                        userRemoteRepository.listUsers(adminUser.regionId, adminUser.id))
                        }
                    })
                    .load()!!
    }

    override fun getUserWithAutoLoginEnabled() = userLocalRepository.getUserWithAutoLoginEnabled()

    /**
     * Returns a value only when both ids are set. For example, a channel id with a null category
     * id gives null.
     */
    override fun getLastPlayedChannelAndCategory(): LastPlayedChannelAndCategoryDto? {
        return getCurrentLoggedInUser().run {
            val channelId = lastPlayedChannelId
            val categoryId = lastPlayedChannelCategoryId
            return@run if (channelId != null && categoryId != null) {
                LastPlayedChannelAndCategoryDto(channelId, categoryId)
            } else {
                null
            }
        }
    }

    /**
     * Because also takes an inline lambda, the return inside it exits this whole method with the
     * provisioning result. Otherwise the local flag is returned. Auto provisioning is tried only
     * on STB devices with no authenticated user.
     */
    override fun isAnyUserAuthenticated(): Boolean {
        return userLocalRepository.isAnyUserAuthenticated().also { isAnyUserAuthenticated ->
            Logging.info("Any user authenticated: $isAnyUserAuthenticated")
            // if user is not authenticated then try to auto provision
            if (!isAnyUserAuthenticated && deviceRepository.getDeviceType() == DeviceType.STB) {
                try {
                    val deviceTokens = authenticationRepository.getSession()
                    return provisionFromDeviceTokens(deviceTokens)
                } catch (e: Exception) {
                    // These two exceptions reach the caller. Any other failure is logged, and the
                    // method then returns the local result, which is false on this path.
                    if (e is AutoProvisioningDisabledException || e is SubscriberNotActiveException) {
                        throw e
                    } else {
                        Logging.warn("Not able to auto provision device")
                    }
                }
            }
        }
    }

    /**
     * Checks run in order: the user exists, is authenticated, and passes the system pin when a pin
     * is given. A null pin skips verification. After that the user becomes current and their
     * language code is applied. The method returns true whenever it does not throw.
     */
    override fun login(userId: String, pin: String?): Boolean {
        Logging.info("Login user $userId called")
        // check user existence
        val user = userLocalRepository.getUser(userId) ?: throw UserNotFoundException("User with id $userId not found")
        // Make sure logged user is actually authenticated
        if (!user.authenticated) {
            throw UserNotAuthenticatedException("User with id $userId is not authenticated!")
        }
        if (pin != null) {
            authenticationRepository.verifyPin(user, pin, PinType.SYSTEM)
        }
        userLocalRepository.setCurrentUser(user.id)
        // set user language as default language
        localizationRepository.setLanguage(user.languageCode)
        return true
    }

    override fun logoutCurrentUser() {
        Logging.info("Logout current user")
        userLocalRepository.logoutCurrentUser()
    }

    override fun refreshUserList() {
        refreshUsers(getAuthenticatedUser())
    }

    override fun saveLastPlayedChannelAndCategory(lastPlayedChannelAndCategoryDto: LastPlayedChannelAndCategoryDto) {
        userLocalRepository.updateLastPlayedChannel(getCurrentUserId(), lastPlayedChannelAndCategoryDto)
    }

    /**
     * Validation order: a parental pin may only be changed by the default user, then the pin must
     * be non-empty, then its length must fit the remote limits. Only after all of these is the pin
     * sent remotely.
     */
    override fun setPin(pin: String, pinType: PinType) {
        val currentHomeUser = userLocalRepository.getCurrentLoggedInUser()
        if (!currentHomeUser.defaultUser && pinType == PinType.PARENTAL) {
            throw IllegalStateException("Non default user cannot change parental pin!")
        }
        if (StringUtils.isNullOrEmpty(pin)) {
            throw IllegalArgumentException("PIN is null or empty!")
        }
        validatePinLength(pin)
        userRemoteRepository.setUserPin(currentHomeUser, pin, pinType)
    }

    override fun signOut() {
        deviceRepository.removeCurrentDevice()
        val lastLoggedUserId = getCurrentUserId()
        userLocalRepository.enableAutoLogin(lastLoggedUserId)
        localizationRepository.resetLanguage()
    }

    override fun switchUser() {
        userLocalRepository.switchUser()
    }

    /**
     * The current logged-in user supplies the region id and id for fetching the updated profile of
     * the given user.
     */
    override fun updateUserInfo(user: UserDto) {
        val currentLoggedInDeviceId = getCurrentLoggedInUser()
        val updatedUserProfile = userRemoteRepository.getUserProfile(user, currentLoggedInDeviceId.regionId, currentLoggedInDeviceId.id)
        userLocalRepository.updateUser(user, updatedUserProfile)
    }

    override fun validateParentalPin(pin: String): Boolean {
        val currentLoggedInUser = userLocalRepository.getCurrentLoggedInUser()
        return authenticationRepository.verifyPin(currentLoggedInUser, pin, PinType.PARENTAL)
    }

    override fun validateProfilePin(pin: String): Boolean {
        val currentLoggedInUser = userLocalRepository.getCurrentLoggedInUser()
        return authenticationRepository.verifyPin(currentLoggedInUser, pin, PinType.SYSTEM)
    }

    override fun refreshUserListAsCurrentUser() {
        refreshUsers(getCurrentLoggedInUser())
    }

    /**
     * Fetches the settings remotely for the given region and user, then stores them with the
     * profiles. removeOtherUsers is passed through unchanged to the local store.
     */
    private fun replaceUsers(regionId: String, userId: String, users: List<UserProfile>, removeOtherUsers: Boolean) {
        val settings = userRemoteRepository.listUserSettings(regionId, userId)
        userLocalRepository.saveUsers(users, settings, regionId, removeOtherUsers)
    }

    /**
     * Each bound applies only when its remote property is present, and both bounds are inclusive.
     * For example, with min 4 and max 8: "123" fails, "1234" passes, and "123456789" fails.
     */
    private fun validatePinLength(pin: String) {
        val minPinLength: Int? = remotePropertiesProvider.getInt(RemoteProperty.MIN_PIN_SIZE)
        if (minPinLength != null) {
            if (pin.length < minPinLength) {
                throw IllegalArgumentException("PIN should be at least $minPinLength characters long!")
            }
        }

        val maxPinLength: Int? = remotePropertiesProvider.getInt(RemoteProperty.MAX_PIN_SIZE)
        if (maxPinLength != null) {
            if (pin.length > maxPinLength) {
                throw IllegalArgumentException("PIN should be max $maxPinLength characters long!")
            }
        }
    }

    override fun setParentalHiddenChannels(parentalHiddenChannelIds: List<String>, userId: String) {
        val currentLoggedInAdmin = userLocalRepository.getCurrentLoggedInUser()
        userRemoteRepository.setParentalHiddenChannels(currentLoggedInAdmin, parentalHiddenChannelIds, userId)
    }

    override fun isLoggedIn(): Boolean {
        return userLocalRepository.hasUsers()
    }

    /**
     * refreshUserList passes the authenticated user, while refreshUserListAsCurrentUser passes the
     * current logged-in user. The remote list is fetched for whichever one is given, and other
     * users are removed.
     */
    private fun refreshUsers(user: UserDto) {
        Logging.info("Refresh user list called")
        val users = userRemoteRepository.listUsers(user.regionId, user.id)
        replaceUsers(user.regionId, user.id, users, true)
    }

    /**
     * The tokens are saved before anything else, so they stay persisted even when the method
     * returns false because the token list is empty. The pairing with the lowest homeGroupUserId
     * is treated as admin: for ids 12, 7 and 30, the users of 7 are fetched. They are stored with
     * no settings and with removal of others. The current user is then cleared, so the user still
     * has to log in.
     */
    private fun provisionFromDeviceTokens(deviceTokens: RegionTokens): Boolean {
        // persist tokens
        userLocalRepository.saveDeviceTokens(deviceTokens)
        // select admin (the one with the lowest home group user id)
        val receivedAdmin = deviceTokens.tokens.minByOrNull(DevicePairing::homeGroupUserId)
        return if (receivedAdmin != null) {
            val users = userRemoteRepository.listUsers(deviceTokens.regionId, receivedAdmin.homeGroupUserId.toString())
            userLocalRepository.saveUsers(users, emptyList(), deviceTokens.regionId, true)
            userLocalRepository.clearCurrentUser()
            configurationRemoteRepository.refreshRegionUser(deviceTokens.regionId, receivedAdmin.homeGroupUserId.toString())
            true
        } else {
            false
        }
    }
}
