/*
 * Applies user setting and profile changes by forwarding each IUserManagementService call, with
 * its arguments unchanged, to the matching method of an injected UserSettingsApi. The class adds
 * no validation, state, caching or ordering, so any exception a method raises comes from that one
 * delegate call. Each method repeats the interface's @Throws list, so Java callers see the same
 * checked exceptions through either type.
 */
package tv.fenlebex.api.domain.service.management

import java.util.Date

import javax.inject.Inject

import tv.fenlebex.UserSettingsApi
import tv.fenlebex.api.data.exceptions.NoUserAuthenticatedException
import tv.fenlebex.api.data.exceptions.NoUserLoggedInException
import tv.fenlebex.api.data.exceptions.PhoneNumberFormatException
import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.api.data.exceptions.user.UserNotAllowedToUpdateProperty
import tv.fenlebex.api.data.remote.rest.api.serialization.UserGender

/**
 * The single dependency is held privately and never reassigned, so every call on one instance goes
 * to the same UserSettingsApi.
 */
class UserManagementService @Inject constructor(
    private val userManagementRepository: UserSettingsApi) : IUserManagementService
{
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class,
        UserNotAllowedToUpdateProperty::class)
    override fun disableAutoAudio(userId: String)
    {
        // The return statement compiles only because the delegate method returns Unit, which
        // matches this method's implicit Unit type. The same pattern appears in every method here,
        // so changing the API's return types would break each of these lines.
        return userManagementRepository.disableAutoAudio(userId)
    }

    // No userId is passed because this path takes none. No exceptions are declared, but anything
    // the delegate throws still propagates, since Kotlin does not check exceptions.
    override fun disableAutoLogin()
    {
        return userManagementRepository.disableAutoLogin()
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class,
        UserNotAllowedToUpdateProperty::class)
    override fun disableAutoSubtitles(userId: String)
    {
        return userManagementRepository.disableAutoSubtitles(userId)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class,
        UserNotAllowedToUpdateProperty::class)
    // Declares no RestApiException, like the next-program-info and pin-for-login methods and
    // enableAutoLogin here. A new checked exception from the delegate would need this list and the
    // interface updated together for Java callers to see it.
    override fun disableNextProgramInfo(userId: String)
    {
        return userManagementRepository.disableNextProgramInfo(userId)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class,
        UserNotAllowedToUpdateProperty::class)
    override fun disableTvRecommendations(userId: String)
    {
        return userManagementRepository.disableTvRecommendations(userId)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class,
        UserNotAllowedToUpdateProperty::class)
    override fun disableUsePinForLogin(userId: String)
    {
        return userManagementRepository.disableUsePinForLogin(userId)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class,
        UserNotAllowedToUpdateProperty::class)
    override fun disableVodRecommendations(userId: String)
    {
        return userManagementRepository.disableVodRecommendations(userId)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class,
        UserNotAllowedToUpdateProperty::class)
    // Enabling and disabling call separate API methods rather than one setter with a flag, so both
    // halves of a pair must be kept in step when a setting changes.
    override fun enableAutoAudio(userId: String)
    {
        return userManagementRepository.enableAutoAudio(userId)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class,
        UserNotAllowedToUpdateProperty::class)
    // Takes a userId while disableAutoLogin does not, so callers address the two directions of
    // auto-login differently.
    override fun enableAutoLogin(userId: String)
    {
        return userManagementRepository.enableAutoLogin(userId)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class,
        UserNotAllowedToUpdateProperty::class)
    override fun enableAutoSubtitles(userId: String)
    {
        return userManagementRepository.enableAutoSubtitles(userId)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class,
        UserNotAllowedToUpdateProperty::class)
    override fun enableNextProgramInfo(userId: String)
    {
        return userManagementRepository.enableNextProgramInfo(userId)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class,
        UserNotAllowedToUpdateProperty::class)
    override fun enableTvRecommendations(userId: String)
    {
        return userManagementRepository.enableTvRecommendations(userId)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class,
        UserNotAllowedToUpdateProperty::class)
    override fun enableUsePinForLogin(userId: String)
    {
        return userManagementRepository.enableUsePinForLogin(userId)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class,
        UserNotAllowedToUpdateProperty::class)
    override fun enableVodRecommendations(userId: String)
    {
        return userManagementRepository.enableVodRecommendations(userId)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class,
        UserNotAllowedToUpdateProperty::class)
    // No range is checked here; 0 or a negative value reaches the API exactly as given.
    override fun updateAgeRating(userId: String, ageRating: Int)
    {
        return userManagementRepository.updateAgeRating(userId, ageRating)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class,
        UserNotAllowedToUpdateProperty::class)
    override fun updateAutoReminderTime(userId: String, autoReminderTime: Int)
    {
        return userManagementRepository.updateAutoReminderTime(userId, autoReminderTime)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class,
        UserNotAllowedToUpdateProperty::class)
    override fun updateAvatarId(userId: String, avatarId: Int)
    {
        return userManagementRepository.updateAvatarId(userId, avatarId)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class,
        UserNotAllowedToUpdateProperty::class)
    // The same Date reference the caller gave is handed on, with no copy or conversion made in
    // this class.
    override fun updateBirthDate(userId: String, birthDate: Date)
    {
        return userManagementRepository.updateBirthDate(userId, birthDate)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class,
        UserNotAllowedToUpdateProperty::class)
    override fun updateEmail(userId: String, email: String)
    {
        return userManagementRepository.updateEmail(userId, email)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class,
        UserNotAllowedToUpdateProperty::class)
    override fun updateGender(userId: String, userGender: UserGender)
    {
        return userManagementRepository.updateGender(userId, userGender)
    }

    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class,
        RestApiException::class)
    // This is the only method here that declares InterruptedException; nothing in this class waits
    // or blocks, so it can only come from the delegate call.
    override fun updateLanguage(languageCode: String)
    {
        return userManagementRepository.updateLanguage(languageCode)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class,
        UserNotAllowedToUpdateProperty::class)
    override fun updateName(userId: String, name: String)
    {
        return userManagementRepository.updateName(userId, name)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class,
        UserNotAllowedToUpdateProperty::class)
    override fun updateNickname(userId: String, nickname: String)
    {
        return userManagementRepository.updateNickname(userId, nickname)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class,
        UserNotAllowedToUpdateProperty::class)
    // Neither pin update takes a userId, and the pin string is forwarded as given, with no length
    // or digit check in this class.
    override fun updateParentalPin(pin: String)
    {
        return userManagementRepository.updateParentalPin(pin)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, PhoneNumberFormatException::class,
        RestApiException::class, UserNotAllowedToUpdateProperty::class)
    // The raw phone-number string is forwarded untouched, so PhoneNumberFormatException can only
    // arise from the delegate call, not from any check here.
    override fun updatePhoneNumber(userId: String, phoneNumber: String)
    {
        return userManagementRepository.updatePhoneNumber(userId, phoneNumber)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class,
        UserNotAllowedToUpdateProperty::class)
    // Mirrors updateParentalPin: the same exceptions, no userId, and the string forwarded
    // unchanged.
    override fun updateSystemPin(pin: String)
    {
        return userManagementRepository.updateSystemPin(pin)
    }
}
