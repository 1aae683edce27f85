/*
 * Updates single user settings, each for one userId, with flags set by paired enable and disable
 * methods rather than a Boolean argument.
 */
package tv.fenlebex.api.data.local.database.dao

import java.util.Date
import tv.fenlebex.api.data.remote.rest.api.serialization.UserGender

interface UserSettingsDao {
    fun updateLanguageCode(userId: String, languageCode: String)

    /**
     * Takes a java.util.Date rather than the Long timestamps the other DAOs use.
     */
    fun updateBirthDate(userId: String, birthDate: Date)

    fun updatePhoneNumber(userId: String, phoneNumber: String)

    fun updateEmail(userId: String, email: String)

    fun updateAgeRating(userId: String, ageRating: Int)

    /**
     * Sets the avatar id, image uid and resource link in one call, so the three fields change
     * together.
     */
    fun updateAvatar(
        userId: String,
        avatarId: Int,
        avatarImageUid: String,
        avatarResourceLink: String
    )

    fun updateGender(userId: String, userGender: UserGender)

    fun enableAutoLogin(userId: String)

    /**
     * The only method here without a userId, so it is not tied to one user the way enableAutoLogin
     * is.
     */
    fun disableAutoLogin()

    fun disableUsePinForLogin(userId: String)

    fun enableUsePinForLogin(userId: String)

    fun updateName(userId: String, name: String)

    fun updateNickname(userId: String, nickname: String)

    fun enableAutoAudio(userId: String)

    fun disableAutoAudio(userId: String)

    fun enableAutoSubtitles(userId: String)

    fun disableAutoSubtitles(userId: String)

    fun updateAutoReminderTime(userId: String, autoReminderTime: Int)

    fun enableTvRecommendations(userId: String)

    fun disableTvRecommendations(userId: String)

    fun enableVodRecommendations(userId: String)

    fun disableVodRecommendations(userId: String)

    fun enableNextProgramInfo(userId: String)

    fun disableNextProgramInfo(userId: String)
}
