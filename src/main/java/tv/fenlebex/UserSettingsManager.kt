/*
 * Changes user settings and profile properties, most of them by resolving the current logged-in
 * user, checking that this user may edit the target id, sending the property to the remote
 * UserPropertyUpdater as a key and string-value pair, and then mirroring the change in the local
 * UserProfileUpdater. Because the remote call comes before the local write, a RestApiException
 * leaves the local copy unchanged. Some settings are only stored locally (auto login, next program
 * info, PIN for login), while the two PINs are only sent remotely. Changing the language also
 * switches the LanguageManager2 language and refreshes the event cache.
 */
package tv.fenlebex

import android.telephony.PhoneNumberUtils

import java.util.Date

import javax.inject.Inject

import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.exceptions.NoUserAuthenticatedException
import tv.fenlebex.api.data.exceptions.NoUserLoggedInException
import tv.fenlebex.api.data.exceptions.PhoneNumberFormatException
import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.api.data.exceptions.user.UserNotAllowedToUpdateProperty
import tv.fenlebex.api.data.remote.rest.api.serialization.UserGender
import tv.fenlebex.api.domain.repository.device.IDeviceRepository
import tv.fenlebex.api.domain.repository.event.EventHandler

import unnamed.Logging

class UserSettingsManager @Inject constructor(
        private val eventRepository: EventHandler,
        private val deviceRepository: IDeviceRepository,
        private val userLocalRepository: UserLocalRepository,
        private val localizationRepository: LanguageManager2,
        private val userManagementLocalRepository: UserProfileUpdater,
        private val userManagementRemoteRepository: UserPropertyUpdater
) : UserSettingsApi {
    // Only the default user may change the settings of another user
    @Throws(UserNotAllowedToUpdateProperty::class)
    private fun checkUpdatePermission(user: UserDto, userId: String): Boolean {
        // Returns true or throws; it never returns false, so callers ignore the result. A default
        // user may edit any id; a non-default user with id "a" may edit "a" but gets
        // UserNotAllowedToUpdateProperty for "b".
        if (user.defaultUser || user.id == userId) {
            return true
        } else {
            throw UserNotAllowedToUpdateProperty()
        }
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class, UserNotAllowedToUpdateProperty::class)
    override fun disableAutoAudio(userId: String) {
        val user = userLocalRepository.getCurrentLoggedInUser()
        checkUpdatePermission(user, userId)
        userManagementRemoteRepository.updateUserProperty(Pair("auto_audio", false.toString()), userId, user)
        userManagementLocalRepository.disableAutoAudio(userId)
    }

    /**
     * Takes no user id and performs no permission check or remote call; the change is local only.
     */
    override fun disableAutoLogin() {
        Logging.log("Disabling auto login")
        userManagementLocalRepository.disableAutoLogin()
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class, UserNotAllowedToUpdateProperty::class)
    override fun disableAutoSubtitles(userId: String) {
        val user = userLocalRepository.getCurrentLoggedInUser()
        checkUpdatePermission(user, userId)
        userManagementRemoteRepository.updateUserProperty(Pair("auto_sub", false.toString()), userId, user)
        userManagementLocalRepository.disableAutoSubtitles(userId)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, UserNotAllowedToUpdateProperty::class)
    override fun disableNextProgramInfo(userId: String) {
        // Local only: no remote property is sent for next program info.
        checkUpdatePermission(userLocalRepository.getCurrentLoggedInUser(), userId)
        userManagementLocalRepository.disableNextProgramInfo(userId)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class, UserNotAllowedToUpdateProperty::class)
    override fun disableTvRecommendations(userId: String) {
        val user = userLocalRepository.getCurrentLoggedInUser()
        checkUpdatePermission(user, userId)
        userManagementRemoteRepository.updateUserProperty(Pair("tv_recommend", false.toString()), userId, user)
        userManagementLocalRepository.disableTvRecommendations(userId)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, UserNotAllowedToUpdateProperty::class)
    override fun disableUsePinForLogin(userId: String) {
        // Local only, like the next-program-info setting; the permission check still runs first.
        checkUpdatePermission(userLocalRepository.getCurrentLoggedInUser(), userId)
        userManagementLocalRepository.disableUsePinForLogin(userId)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class, UserNotAllowedToUpdateProperty::class)
    override fun disableVodRecommendations(userId: String) {
        val user = userLocalRepository.getCurrentLoggedInUser()
        checkUpdatePermission(user, userId)
        userManagementRemoteRepository.updateUserProperty(Pair("vod_recommend", false.toString()), userId, user)
        userManagementLocalRepository.disableVodRecommendations(userId)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class, UserNotAllowedToUpdateProperty::class)
    override fun enableAutoAudio(userId: String) {
        val user = userLocalRepository.getCurrentLoggedInUser()
        checkUpdatePermission(user, userId)
        userManagementRemoteRepository.updateUserProperty(Pair("auto_audio", true.toString()), userId, user)
        userManagementLocalRepository.enableAutoAudio(userId)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, UserNotAllowedToUpdateProperty::class)
    override fun enableAutoLogin(userId: String) {
        // Unlike disableAutoLogin, enabling needs a target id and passes the permission check
        // before the local write.
        checkUpdatePermission(userLocalRepository.getCurrentLoggedInUser(), userId)
        Logging.log("Enabling auto login for user id $userId")
        userManagementLocalRepository.enableAutoLogin(userId)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class, UserNotAllowedToUpdateProperty::class)
    override fun enableAutoSubtitles(userId: String) {
        val user = userLocalRepository.getCurrentLoggedInUser()
        checkUpdatePermission(user, userId)
        userManagementRemoteRepository.updateUserProperty(Pair("auto_sub", true.toString()), userId, user)
        userManagementLocalRepository.enableAutoSubtitles(userId)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, UserNotAllowedToUpdateProperty::class)
    override fun enableNextProgramInfo(userId: String) {
        checkUpdatePermission(userLocalRepository.getCurrentLoggedInUser(), userId)
        userManagementLocalRepository.enableNextProgramInfo(userId)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class, UserNotAllowedToUpdateProperty::class)
    override fun enableTvRecommendations(userId: String) {
        val user = userLocalRepository.getCurrentLoggedInUser()
        checkUpdatePermission(user, userId)
        userManagementRemoteRepository.updateUserProperty(Pair("tv_recommend", true.toString()), userId, user)
        userManagementLocalRepository.enableTvRecommendations(userId)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, UserNotAllowedToUpdateProperty::class)
    override fun enableUsePinForLogin(userId: String) {
        checkUpdatePermission(userLocalRepository.getCurrentLoggedInUser(), userId)
        userManagementLocalRepository.enableUsePinForLogin(userId)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class, UserNotAllowedToUpdateProperty::class)
    override fun enableVodRecommendations(userId: String) {
        val user = userLocalRepository.getCurrentLoggedInUser()
        checkUpdatePermission(user, userId)
        userManagementRemoteRepository.updateUserProperty(Pair("vod_recommend", true.toString()), userId, user)
        userManagementLocalRepository.enableVodRecommendations(userId)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class, UserNotAllowedToUpdateProperty::class)
    override fun updateAgeRating(userId: String, ageRating: Int) {
        val user = userLocalRepository.getCurrentLoggedInUser()
        checkUpdatePermission(user, userId)
        userManagementRemoteRepository.updateUserProperty(Pair("age_rating", ageRating.toString()), userId, user)
        userManagementLocalRepository.updateAgeRating(userId, ageRating)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class, UserNotAllowedToUpdateProperty::class)
    override fun updateAutoReminderTime(userId: String, autoReminderTime: Int) {
        val user = userLocalRepository.getCurrentLoggedInUser()
        checkUpdatePermission(user, userId)
        userManagementRemoteRepository.updateUserProperty(Pair("auto_reminder_time", autoReminderTime.toString()), userId, user)
        userManagementLocalRepository.updateAutoReminderTime(userId, autoReminderTime)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class, UserNotAllowedToUpdateProperty::class)
    override fun updateAvatarId(userId: String, avatarId: Int) {
        val user = userLocalRepository.getCurrentLoggedInUser()
        checkUpdatePermission(user, userId)
        // The local store receives the avatar id, image uid and resource link from the returned
        // profile rather than the requested avatarId, so the local copy follows whatever the
        // remote side reports.
        val userProfile = userManagementRemoteRepository.fetchUserFromMiddleware(Pair("id_avatar", avatarId.toString()), userId, user)
        userManagementLocalRepository.updateAvatar(userId, userProfile.idAvatar, userProfile.avatarImageUid, userProfile.avatarResourceLink)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class, UserNotAllowedToUpdateProperty::class)
    override fun updateBirthDate(userId: String, birthDate: Date) {
        val user = userLocalRepository.getCurrentLoggedInUser()
        checkUpdatePermission(user, userId)
        // If formatting yields null, neither the remote nor the local update runs and no exception
        // is raised, so the call finishes without any change.
        val formattedDate = DateUtils.formatDate(birthDate)
        if (formattedDate != null) {
            userManagementRemoteRepository.updateUserProperty(Pair("birth_date", formattedDate), userId, user)
            userManagementLocalRepository.updateBirthDate(userId, birthDate)
        }
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class, UserNotAllowedToUpdateProperty::class)
    override fun updateEmail(userId: String, email: String) {
        val user = userLocalRepository.getCurrentLoggedInUser()
        checkUpdatePermission(user, userId)
        userManagementRemoteRepository.updateUserProperty(Pair("email", email), userId, user)
        userManagementLocalRepository.updateEmail(userId, email)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class, UserNotAllowedToUpdateProperty::class)
    override fun updateGender(userId: String, userGender: UserGender) {
        val user = userLocalRepository.getCurrentLoggedInUser()
        checkUpdatePermission(user, userId)
        // The enum constant's name is the wire value, so renaming a UserGender constant changes
        // what is sent.
        userManagementRemoteRepository.updateUserProperty(Pair("gender", userGender.name), userId, user)
        userManagementLocalRepository.updateGender(userId, userGender)
    }

    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun updateLanguage(languageCode: String) {
        val user = userLocalRepository.getCurrentLoggedInUser()
        val languageName = localizationRepository.getLanguageName(languageCode)
        userManagementRemoteRepository.updateUserProperty(Pair("language", languageName), user.id, user)
        userManagementLocalRepository.updateLanguage(user.id, languageName)
        localizationRepository.setLanguage(languageName)
        eventRepository.refreshCache()
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class, UserNotAllowedToUpdateProperty::class)
    override fun updateName(userId: String, name: String) {
        val user = userLocalRepository.getCurrentLoggedInUser()
        checkUpdatePermission(user, userId)
        userManagementRemoteRepository.updateUserProperty(Pair("name", name), userId, user)
        userManagementLocalRepository.updateName(userId, name)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class, UserNotAllowedToUpdateProperty::class)
    override fun updateNickname(userId: String, nickname: String) {
        val user = userLocalRepository.getCurrentLoggedInUser()
        checkUpdatePermission(user, userId)
        userManagementRemoteRepository.updateUserProperty(Pair("nickname", nickname), userId, user)
        userManagementLocalRepository.updateNickname(userId, nickname)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class, UserNotAllowedToUpdateProperty::class)
    override fun updateParentalPin(pin: String) {
        val user = userLocalRepository.getCurrentLoggedInUser()
        // The check always passes here because the target id is the user's own id. The PIN is only
        // sent remotely and is not written locally.
        checkUpdatePermission(user, user.id)
        userManagementRemoteRepository.updateUserProperty(Pair("parental_pin", pin), user.id, user)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, PhoneNumberFormatException::class, RestApiException::class, UserNotAllowedToUpdateProperty::class)
    override fun updatePhoneNumber(userId: String, phoneNumber: String) {
        // The trimmed value is what gets validated, sent and stored. Validation runs before the
        // user lookup, so a badly formed number throws PhoneNumberFormatException even when no
        // user is logged in.
        val number = phoneNumber.trim()
        if (!PhoneNumberUtils.isGlobalPhoneNumber(number)) {
            throw PhoneNumberFormatException()
        }
        val user = userLocalRepository.getCurrentLoggedInUser()
        checkUpdatePermission(user, userId)
        userManagementRemoteRepository.updateUserProperty(Pair("phone_num", number), userId, user)
        userManagementLocalRepository.updatePhoneNumber(userId, number)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class, UserNotAllowedToUpdateProperty::class)
    override fun updateSystemPin(pin: String) {
        val user = userLocalRepository.getCurrentLoggedInUser()
        // Same pattern as updateParentalPin: the self-check always passes and the PIN is only sent
        // remotely.
        checkUpdatePermission(user, user.id)
        userManagementRemoteRepository.updateUserProperty(Pair("system_pin", pin), user.id, user)
    }
}
