/*
 * Contract for changing one user profile setting per call. Paired enable and disable methods
 * switch preferences such as auto audio, subtitles, PIN login and recommendations. Update methods
 * set a single value such as avatar, language, age rating, birth date or contact data. All methods
 * except disableAutoLogin take the userId of the profile to change.
 */
package tv.fenlebex

import java.util.Date

import tv.fenlebex.api.data.remote.rest.api.serialization.UserGender

/**
 * Contains all User profile options
 */
interface UserProfileUpdater {
    fun updateAvatar(userId: String, avatarId: Int, avatarImageUid: String, avatarResourceLink: String)
    fun updateLanguage(userId: String, languageCode: String)

    fun disableAutoAudio(userId: String)
    /**
     * The only method without a userId, although enableAutoLogin takes one.
     */
    fun disableAutoLogin()
    fun disableAutoSubtitles(userId: String)
    fun disableNextProgramInfo(userId: String)
    fun disableTvRecommendations(userId: String)
    fun disableUsePinForLogin(userId: String)
    fun disableVodRecommendations(userId: String)
    fun enableAutoAudio(userId: String)
    fun enableAutoLogin(userId: String)
    fun enableAutoSubtitles(userId: String)
    fun enableNextProgramInfo(userId: String)
    fun enableTvRecommendations(userId: String)
    fun enableUsePinForLogin(userId: String)
    fun enableVodRecommendations(userId: String)

    fun updateAgeRating(userId: String, ageRating: Int)
    fun updateAutoReminderTime(userId: String, autoReminderTime: Int)
    fun updateBirthDate(userId: String, birthDate: Date)
    fun updateEmail(userId: String, email: String)
    fun updateGender(userId: String, userGender: UserGender)
    fun updateName(userId: String, name: String)
    fun updateNickname(userId: String, nickname: String)
    fun updatePhoneNumber(userId: String, phoneNumber: String)
}
