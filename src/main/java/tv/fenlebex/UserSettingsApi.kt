/*
 * Declares the operations that change a user's settings. Boolean options come as enable and
 * disable pairs, and the other settings as update methods taking the new value. Each @Throws list
 * makes those exceptions checked for Java callers, while Kotlin callers are not forced to handle
 * them. The lists differ from method to method, so callers should check each one rather than
 * assume a common set.
 */
package tv.fenlebex

import java.util.Date
import tv.fenlebex.api.data.exceptions.NoUserAuthenticatedException
import tv.fenlebex.api.data.exceptions.NoUserLoggedInException
import tv.fenlebex.api.data.exceptions.PhoneNumberFormatException
import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.api.data.exceptions.user.UserNotAllowedToUpdateProperty
import tv.fenlebex.api.data.remote.rest.api.serialization.UserGender

interface UserSettingsApi {

    /**
     * Most methods name the target user explicitly through userId; updateLanguage, the two PIN
     * updates and disableAutoLogin take none.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class, UserNotAllowedToUpdateProperty::class)
    fun enableAutoAudio(userId: String)

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class, UserNotAllowedToUpdateProperty::class)
    fun disableAutoAudio(userId: String)

    /**
     * Only updateLanguage declares InterruptedException, and it is the one updater that does not
     * declare UserNotAllowedToUpdateProperty.
     */
    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun updateLanguage(languageCode: String)

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class, UserNotAllowedToUpdateProperty::class)
    fun updateEmail(userId: String, email: String)

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class, UserNotAllowedToUpdateProperty::class)
    fun updateBirthDate(userId: String, birthDate: Date)

    /**
     * Only this update adds PhoneNumberFormatException to the usual set.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, PhoneNumberFormatException::class, RestApiException::class, UserNotAllowedToUpdateProperty::class)
    fun updatePhoneNumber(userId: String, phoneNumber: String)

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class, UserNotAllowedToUpdateProperty::class)
    fun enableAutoSubtitles(userId: String)

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class, UserNotAllowedToUpdateProperty::class)
    fun disableAutoSubtitles(userId: String)

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class, UserNotAllowedToUpdateProperty::class)
    fun updateName(userId: String, name: String)

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class, UserNotAllowedToUpdateProperty::class)
    fun updateNickname(userId: String, nickname: String)

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class, UserNotAllowedToUpdateProperty::class)
    fun updateGender(userId: String, userGender: UserGender)

    /**
     * The next-program-info and PIN-login toggles, along with enableAutoLogin, declare no
     * RestApiException, unlike the other toggles.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, UserNotAllowedToUpdateProperty::class)
    fun enableNextProgramInfo(userId: String)

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, UserNotAllowedToUpdateProperty::class)
    fun disableNextProgramInfo(userId: String)

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, UserNotAllowedToUpdateProperty::class)
    fun enableUsePinForLogin(userId: String)

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, UserNotAllowedToUpdateProperty::class)
    fun disableUsePinForLogin(userId: String)

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class, UserNotAllowedToUpdateProperty::class)
    fun enableTvRecommendations(userId: String)

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class, UserNotAllowedToUpdateProperty::class)
    fun disableTvRecommendations(userId: String)

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class, UserNotAllowedToUpdateProperty::class)
    fun enableVodRecommendations(userId: String)

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class, UserNotAllowedToUpdateProperty::class)
    fun disableVodRecommendations(userId: String)

    /**
     * Neither PIN update takes a userId, and both share the same four declared exceptions.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class, UserNotAllowedToUpdateProperty::class)
    fun updateSystemPin(pin: String)

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class, UserNotAllowedToUpdateProperty::class)
    fun updateParentalPin(pin: String)

    /**
     * The reminder time, avatar id and age rating are passed as plain Int values, with no range
     * stated in this interface.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class, UserNotAllowedToUpdateProperty::class)
    fun updateAutoReminderTime(userId: String, autoReminderTime: Int)

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class, UserNotAllowedToUpdateProperty::class)
    fun updateAvatarId(userId: String, avatarId: Int)

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class, UserNotAllowedToUpdateProperty::class)
    fun updateAgeRating(userId: String, ageRating: Int)

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, UserNotAllowedToUpdateProperty::class)
    fun enableAutoLogin(userId: String)

    /**
     * Unlike enableAutoLogin, this takes no userId and declares no exceptions.
     */
    fun disableAutoLogin()
}
