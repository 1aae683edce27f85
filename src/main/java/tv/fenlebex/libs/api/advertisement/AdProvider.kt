/*
 * Fetches the next advertisement for a screen from the SDK's advertisement service and reports
 * impressions back to it, wrapping each blocking call in an RxJava Single. Private helpers make
 * the raw call and turn its outcome into one success or error. Public methods add IO scheduling
 * and, for ads, map the DTO to a UiAd. Nothing runs until a caller subscribes.
 */
package tv.fenlebex.libs.api.advertisement

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import tv.fenlebex.api.IFenlebexSDK
import tv.fenlebex.api.data.dto.AdvertisementDto
import tv.fenlebex.base.model.UiAd
import tv.fenlebex.libs.model.ad.IAdMapper

class AdProvider @Inject constructor(
        private val fenlebexSDK: IFenlebexSDK,
        private val iAdMapper: IAdMapper
)
{
    //region Private - Constants and fields

    companion object {

        private const val PLATFORM = "OTT"
        private const val PLACEMENT_ID_APP = "bamax"

    }

    //endregion


    //region Private - Helper methods

    private fun getAdForDefaultUserSingle(screenPlacementId: String): Single<AdvertisementDto> {
        // The SDK call runs inside create, so it executes on subscription. Results are dropped
        // once the subscriber is disposed, and a null ad becomes an error because a Single cannot
        // emit null.
        return Single.create { subscriber ->
            try {
                // The placement id is the app prefix, a hyphen and the screen id; for example,
                // screen id home gives "bamax-home".
                val ad = fenlebexSDK.advertisementService().getNextAdvertisementForDefaultUser(PLATFORM, "$PLACEMENT_ID_APP-$screenPlacementId")
                if (!subscriber.isDisposed) {
                    if (ad == null) {
                        subscriber.onError(NullPointerException("Server returned no ad"))
                    } else {
                        subscriber.onSuccess(ad)
                    }
                }
            } catch (e: Exception) {
                if (!subscriber.isDisposed) {
                    subscriber.onError(e)
                }
            }
        }
    }


    private fun getAdForLoggedInUserSingle(screenPlacementId: String): Single<AdvertisementDto> {
        return Single.create { subscriber ->
            try {
                // Same contract as the default-user variant, but asks the service for an ad for
                // the logged-in user.
                val ad = fenlebexSDK.advertisementService().getNextAdvertisementForLoggedInUser(PLATFORM, "$PLACEMENT_ID_APP-$screenPlacementId")
                if (!subscriber.isDisposed) {
                    if (ad == null) {
                        subscriber.onError(NullPointerException("Server returned no ad"))
                    } else {
                        subscriber.onSuccess(ad)
                    }
                }
            } catch (e: Exception) {
                if (!subscriber.isDisposed) {
                    subscriber.onError(e)
                }
            }
        }
    }


    private fun getLogImpressionSingle(logImpressionLinks: List<String>): Single<Boolean> {
        return Single.create { subscriber ->
            try {

                // Links are logged one at a time, in order. The first failing call skips the rest
                // and errors the Single, and an empty list succeeds with true at once.
                for (url in logImpressionLinks) {
                    fenlebexSDK.advertisementService().logImpression(url)
                }

                if (!subscriber.isDisposed) {
                    subscriber.onSuccess(true)
                }
            } catch (e: Exception) {
                if (!subscriber.isDisposed) {
                    subscriber.onError(e)
                }
            }
        }
    }

    //endregion


    //region Public - Methods

    fun getAdForDefaultUser(screenPlacementId: String): Single<UiAd> {
        return getAdForDefaultUserSingle(screenPlacementId)
                .map { dto ->
                    val returnValue = iAdMapper.toAppObject(dto)
                    // Overwrites whatever the mapper set with the screen id this request used.
                    returnValue.screenPlacementId = screenPlacementId
                    return@map returnValue
                }
                .subscribeOn(Schedulers.io())
    }


    fun getAdForLoggedInUser(screenPlacementId: String): Single<UiAd> {
        return getAdForLoggedInUserSingle(screenPlacementId)
                .map { dto ->
                    val returnValue = iAdMapper.toAppObject(dto)
                    returnValue.screenPlacementId = screenPlacementId
                    return@map returnValue
                }
                .subscribeOn(Schedulers.io())
    }

    fun logImpression(logImpressionLinks: List<String>): Single<Boolean> {
        // subscribeOn moves the blocking logging loop, like the ad fetches, onto the IO scheduler
        // instead of the subscribing thread.
        return getLogImpressionSingle(logImpressionLinks).subscribeOn(Schedulers.io())
    }


    //endregion
}
