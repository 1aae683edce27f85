/*
 * Exposes user, favorites, parental, settings and avatar operations as Rx streams, each delegated
 * to ApiManager or the SDK user service. All of them except getFavoriteChannelsIds subscribe on
 * the io scheduler. getAboutData zips the device UID with the messaging status. getAvatars
 * flattens the avatar list and maps each entry to UiAvatarInfo before collecting the list again.
 * The field-by-field updateUserInfo zips up to three update calls and reduces their status strings
 * to one.
 */
package tv.fenlebex.libs.api.user

import java.util.Date

import javax.inject.Inject

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import tv.fenlebex.api.IFenlebexSDK
import tv.fenlebex.api.data.remote.rest.api.serialization.UserGender
import tv.fenlebex.libs.api.ApiManager
import tv.fenlebex.libs.model.user.UiUserProfile
import tv.fenlebex.libs.model.user.userMapper.IUserMapper

class UserInfoProvider @Inject constructor(
    private val apiManager: ApiManager,
    private val userMapper: IUserMapper,
    private val fenlebexSDK: IFenlebexSDK
) {

    /**
     * Holds the device UID and the messaging client status as a string, and is built by
     * AboutDataCombiner.
     */
    data class UiUserData(val deviceUid: String, val messagingClientStatus: String)

    /**
     * Single.zip emits only after both sources succeed and fails as soon as either one fails.
     */
    fun getAboutData(): Single<UiUserData> = Single.zip(
        getDeviceUID(),
        apiManager.getMessagingStatus(),
        AboutDataCombiner
    ).subscribeOn(Schedulers.io())

    fun saveFavoriteChannels(channelIdList: List<String>) = apiManager
        .saveFavoriteChannels(channelIdList)
        .subscribeOn(Schedulers.io())

    /**
     * No subscribeOn is applied here, so the call subscribes on the caller's thread unless the SDK
     * sets its own scheduler. The map keeps only the id of each emitted value.
     */
    fun getFavoriteChannelsIds() = fenlebexSDK.userService()
        .getFavoriteChannels()
        .map { it.id }

    fun addChannelToFavorites(channelId: String) = apiManager
        .addChannelToFavorites(channelId)
        .subscribeOn(Schedulers.io())

    fun removeChannelFromFavorites(channelId: String) = apiManager
        .removeChannelFromFavorites(channelId)
        .subscribeOn(Schedulers.io())

    fun getUsers() = apiManager
        .getUsers()
        .subscribeOn(Schedulers.io())

    fun getUserIdWithAutoLoginEnabled() = apiManager
        .getUserIdWithAutoLoginEnabled()
        .subscribeOn(Schedulers.io())

    /**
     * flattenAsObservable emits one item per avatar and AvatarInfoMapper converts each one. toList
     * then gathers them back into a single list in the same order, so an empty list gives an empty
     * result.
     */
    fun getAvatars() = apiManager
        .getAvatars()
        .flattenAsObservable(AvatarListUnwrapper)
        .map(AvatarInfoMapper)
        .toList()
        .subscribeOn(Schedulers.io())

    fun getDeviceUID() = apiManager
        .getDeviceUID()
        .subscribeOn(Schedulers.io())

    fun getParentalHiddenChannelsForUser(userId: String) = apiManager
        .getParentalHiddenChannelsForUser(userId)
        .subscribeOn(Schedulers.io())

    fun saveParentalHiddenChannelsForUser(channelIds: List<String>, userId: String) = apiManager
        .saveParentalHiddenChannelsForUser(channelIds, userId)
        .subscribeOn(Schedulers.io())

    fun saveTvRecommendationsEnabled(tvRecommendedEnabled: Boolean, userId: String): Single<Unit> = apiManager
        .setTvRecommendations(tvRecommendedEnabled, userId)
        .subscribeOn(Schedulers.io())

    fun setAutoSubtitlesEnabled(autoSubtitlesEnabled: Boolean, userId: String): Single<Unit> = apiManager
        .setAutoSubtitlesEnabled(autoSubtitlesEnabled, userId)
        .subscribeOn(Schedulers.io())

    fun setAutoAudioEnabled(autoAudioEnabled: Boolean, userId: String): Single<Unit> = apiManager
        .setAutoAudioEnabled(autoAudioEnabled, userId)
        .subscribeOn(Schedulers.io())

    fun setNextProgramInfoEnabled(nextProgramEnabled: Boolean, userId: String): Single<Unit> = apiManager
        .setNextProgramInfoEnabled(nextProgramEnabled, userId)
        .subscribeOn(Schedulers.io())

    fun setVodRecommendation(vodRecommendEnabled: Boolean, userId: String): Single<Unit> = apiManager
        .setVodRecommendations(vodRecommendEnabled, userId)
        .subscribeOn(Schedulers.io())

    fun updateAvatarId(userId: String, avatarId: Int): Single<String> = apiManager
        .updateAvatarId(userId, avatarId)
        .subscribeOn(Schedulers.io())

    fun updateUserAgeRating(userId: String, ageRating: Int) = apiManager
        .updateUserAgeRating(userId, ageRating)
        .subscribeOn(Schedulers.io())

    fun updateUserLanguage(languageCode: String) = apiManager
        .updateUserLanguage(languageCode)
        .subscribeOn(Schedulers.io())

    /**
     * Maps the whole profile to its SDK form before sending it, unlike the overload below, which
     * updates only the chosen fields by user id.
     */
    fun updateUserInfo(uiUserProfile: UiUserProfile) = apiManager
        .updateUserInfo(userMapper.toSdkObject(uiUserProfile))
        .subscribeOn(Schedulers.io())

    fun addUser(newProfileName: String, newProfilePin: String) = apiManager
        .addUser(newProfileName, newProfilePin)
        .subscribeOn(Schedulers.io())

    /**
     * A null argument becomes Single.just("API_CALL_SUCCESS"), so its call is skipped but still
     * counts as a success. For example, passing only a name whose call returns a failure string
     * yields that string, and passing all nulls makes no calls and returns success. dateOfBirth
     * has no default value, so callers must pass it even when it is null. An error from any call
     * fails the whole Single.
     */
    fun updateUserInfo(
        userId: String,
        name: String? = null,
        gender: UserGender? = null,
        dateOfBirth: Date?
    ): Single<String> = Single.zip(
        name?.let { apiManager.updateName(userId, name) } ?: Single.just("API_CALL_SUCCESS"),
        gender?.let { apiManager.updateGender(userId, gender) } ?: Single.just("API_CALL_SUCCESS"),
        dateOfBirth?.let { apiManager.updateBirthDate(userId, dateOfBirth) } ?: Single.just("API_CALL_SUCCESS"),
        UpdateResultMerger
    ).subscribeOn(Schedulers.io())

}
