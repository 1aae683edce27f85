/*
 * Contract for changing a user's settings and profile: boolean preferences come as enable/disable
 * pairs, and other fields come as update methods taking the new value. Most calls name the target
 * by userId, but disableAutoLogin, updateLanguage, updateParentalPin and updateSystemPin take
 * none. The @Throws lists differ per method and are the checked exceptions Java callers must
 * handle; Kotlin callers are not forced to catch them.
 */
package tv.fenlebex.api.domain.service.management

import java.util.Date

import tv.fenlebex.api.data.exceptions.NoUserAuthenticatedException
import tv.fenlebex.api.data.exceptions.NoUserLoggedInException
import tv.fenlebex.api.data.exceptions.PhoneNumberFormatException
import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.api.data.exceptions.user.UserNotAllowedToUpdateProperty
import tv.fenlebex.api.data.remote.rest.api.serialization.UserGender

interface IUserManagementService
{
    // Every toggle that takes a userId gets it as a plain String; the contract sets no format for
    // it and says nothing about an empty id.
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class,
        UserNotAllowedToUpdateProperty::class)
    fun disableAutoAudio(userId: String)

    // Unlike enableAutoLogin, this takes no userId and declares no exceptions, so a change to one
    // signature does not carry over to its counterpart.
    fun disableAutoLogin()

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class,
        UserNotAllowedToUpdateProperty::class)
    fun disableAutoSubtitles(userId: String)

    // Like the other next-program-info and pin-for-login toggles and enableAutoLogin, this omits
    // RestApiException, so Java callers are not made to handle it here.
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class,
        UserNotAllowedToUpdateProperty::class)
    fun disableNextProgramInfo(userId: String)

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class,
        UserNotAllowedToUpdateProperty::class)
    fun disableTvRecommendations(userId: String)

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class,
        UserNotAllowedToUpdateProperty::class)
    fun disableUsePinForLogin(userId: String)

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class,
        UserNotAllowedToUpdateProperty::class)
    fun disableVodRecommendations(userId: String)

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class,
        UserNotAllowedToUpdateProperty::class)
    fun enableAutoAudio(userId: String)

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class,
        UserNotAllowedToUpdateProperty::class)
    fun enableAutoLogin(userId: String)

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class,
        UserNotAllowedToUpdateProperty::class)
    fun enableAutoSubtitles(userId: String)

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class,
        UserNotAllowedToUpdateProperty::class)
    fun enableNextProgramInfo(userId: String)

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class,
        UserNotAllowedToUpdateProperty::class)
    fun enableTvRecommendations(userId: String)

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class,
        UserNotAllowedToUpdateProperty::class)
    fun enableUsePinForLogin(userId: String)

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class,
        UserNotAllowedToUpdateProperty::class)
    fun enableVodRecommendations(userId: String)

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class,
        UserNotAllowedToUpdateProperty::class)
    // ageRating is a raw Int, and this contract sets no range for it; the same holds for
    // autoReminderTime and avatarId.
    fun updateAgeRating(userId: String, ageRating: Int)

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class,
        UserNotAllowedToUpdateProperty::class)
    fun updateAutoReminderTime(userId: String, autoReminderTime: Int)

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class,
        UserNotAllowedToUpdateProperty::class)
    fun updateAvatarId(userId: String, avatarId: Int)

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class,
        UserNotAllowedToUpdateProperty::class)
    fun updateBirthDate(userId: String, birthDate: Date)

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class,
        UserNotAllowedToUpdateProperty::class)
    fun updateEmail(userId: String, email: String)

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class,
        UserNotAllowedToUpdateProperty::class)
    fun updateGender(userId: String, userGender: UserGender)

    // This is the only method here that declares InterruptedException, and the only update method
    // without UserNotAllowedToUpdateProperty; the contract states no format for the language code.
    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class,
        RestApiException::class)
    fun updateLanguage(languageCode: String)

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class,
        UserNotAllowedToUpdateProperty::class)
    fun updateName(userId: String, name: String)

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class,
        UserNotAllowedToUpdateProperty::class)
    fun updateNickname(userId: String, nickname: String)

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class,
        UserNotAllowedToUpdateProperty::class)
    // Takes only the new pin, with no userId, as updateSystemPin does; no length or format is
    // stated.
    fun updateParentalPin(pin: String)

    // Only this method adds PhoneNumberFormatException to its list, so Java callers must handle it
    // alongside RestApiException.
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, PhoneNumberFormatException::class,
        RestApiException::class, UserNotAllowedToUpdateProperty::class)
    fun updatePhoneNumber(userId: String, phoneNumber: String)

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class,
        UserNotAllowedToUpdateProperty::class)
    fun updateSystemPin(pin: String)
}
