/*
 * Applies user profile and preference changes by forwarding each call to UserSettingsDao, with no
 * checks or caching in between. Every call is scoped by userId except disableAutoLogin, which
 * takes no user. That user-less call is also the first step of enableAutoLogin, so enabling
 * auto-login for one user first clears it through the DAO without a user filter.
 */
package tv.fenlebex

import java.util.Date

import javax.inject.Inject

import tv.fenlebex.api.data.local.database.dao.UserSettingsDao
import tv.fenlebex.api.data.remote.rest.api.serialization.UserGender

class UserSettingsRepository
@Inject
constructor(
    private val userManagementDao: UserSettingsDao
) : UserProfileUpdater {
    // Avatar id, image uid and resource link are written in a single DAO call, so callers must
    // pass all three together.
    override fun updateAvatar(userId: String, avatarId: Int, avatarImageUid: String, avatarResourceLink: String) {
        userManagementDao.updateAvatar(userId, avatarId, avatarImageUid, avatarResourceLink)
    }

    override fun disableAutoAudio(userId: String) = userManagementDao.disableAutoAudio(userId)

    override fun disableAutoLogin() = userManagementDao.disableAutoLogin()

    override fun disableAutoSubtitles(userId: String) = userManagementDao.disableAutoSubtitles(userId)

    override fun disableNextProgramInfo(userId: String) = userManagementDao.disableNextProgramInfo(userId)

    override fun disableTvRecommendations(userId: String) = userManagementDao.disableTvRecommendations(userId)

    override fun disableUsePinForLogin(userId: String) = userManagementDao.disableUsePinForLogin(userId)

    override fun disableVodRecommendations(userId: String) = userManagementDao.disableVodRecommendations(userId)

    override fun enableAutoAudio(userId: String) = userManagementDao.enableAutoAudio(userId)

    // Order matters: the user-less disableAutoLogin runs first, so the enableAutoLogin(userId)
    // that follows is not undone by it, and swapping the two would clear the flag just set. The
    // two calls are separate, so if the second throws, the first call's effect remains.
    override fun enableAutoLogin(userId: String) {
        userManagementDao.disableAutoLogin()
        userManagementDao.enableAutoLogin(userId)
    }

    override fun enableAutoSubtitles(userId: String) = userManagementDao.enableAutoSubtitles(userId)

    override fun enableNextProgramInfo(userId: String) = userManagementDao.enableNextProgramInfo(userId)

    override fun enableTvRecommendations(userId: String) = userManagementDao.enableTvRecommendations(userId)

    override fun enableUsePinForLogin(userId: String) = userManagementDao.enableUsePinForLogin(userId)

    override fun enableVodRecommendations(userId: String) = userManagementDao.enableVodRecommendations(userId)

    override fun updateAgeRating(userId: String, ageRating: Int) =
        userManagementDao.updateAgeRating(userId, ageRating)

    override fun updateAutoReminderTime(userId: String, autoReminderTime: Int) =
        userManagementDao.updateAutoReminderTime(userId, autoReminderTime)

    override fun updateBirthDate(userId: String, birthDate: Date) =
        userManagementDao.updateBirthDate(userId, birthDate)

    override fun updateEmail(userId: String, email: String) =
        userManagementDao.updateEmail(userId, email)

    override fun updateGender(userId: String, userGender: UserGender) =
        userManagementDao.updateGender(userId, userGender)

    override fun updateName(userId: String, name: String) =
        userManagementDao.updateName(userId, name)

    override fun updateNickname(userId: String, nickname: String) =
        userManagementDao.updateNickname(userId, nickname)

    override fun updatePhoneNumber(userId: String, phoneNumber: String) =
        userManagementDao.updatePhoneNumber(userId, phoneNumber)

    // The interface's language setting goes to the DAO's updateLanguageCode, and languageCode is
    // passed as given without any format check here.
    override fun updateLanguage(userId: String, languageCode: String) =
        userManagementDao.updateLanguageCode(userId, languageCode)
}
