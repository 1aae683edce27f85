package tv.fenlebex

import java.io.IOException
import tv.fenlebex.api.data.exceptions.AutoProvisioningDisabledException
import tv.fenlebex.api.data.exceptions.ContentNotUsersFavorite
import tv.fenlebex.api.data.exceptions.DateTimeException
import tv.fenlebex.api.data.exceptions.DeviceAlreadyConnectedToDifferentSubscriberException
import tv.fenlebex.api.data.exceptions.DeviceLimitReachedException
import tv.fenlebex.api.data.exceptions.DrmException
import tv.fenlebex.api.data.exceptions.GeoBlockingException
import tv.fenlebex.api.data.exceptions.InvalidAuthenticationPinException
import tv.fenlebex.api.data.exceptions.InvalidPinException
import tv.fenlebex.api.data.exceptions.ProductAlreadyPurchasedException
import tv.fenlebex.api.data.exceptions.RecordingQuotaExceededException
import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.api.data.exceptions.SubscriberNotActiveException
import tv.fenlebex.api.data.exceptions.UserDeviceConnectionNotFoundException
import tv.fenlebex.api.data.remote.rest.api.serialization.AdTracking

/**
 * Interface class for [AdvertisementRemoteRepository].
 */
interface AdvertisementRemoteRepository {

    /**
     * Is used to fetch content for pre roll advertisement.
     *
     * @param userId the [String] provides the actual userId.
     * @param regionId the [String] provides the region id.
     * @param deviceId the [String] provides the device id.
     * @param platform the [String] provides the platform.
     * @param placementId the [String]  provides the placementId for the actual playback.
     * @param profileUid the [String] provides the profile uid.
     */
    @Throws(IOException::class, AutoProvisioningDisabledException::class, ContentNotUsersFavorite::class,
            DateTimeException::class, DeviceAlreadyConnectedToDifferentSubscriberException::class,
            DeviceLimitReachedException::class, DrmException::class, GeoBlockingException::class,
            InvalidAuthenticationPinException::class, InvalidPinException::class,
            ProductAlreadyPurchasedException::class, RecordingQuotaExceededException::class,
            RestApiException::class, SubscriberNotActiveException::class,
            UserDeviceConnectionNotFoundException::class)
    fun fetchPlayback(userId: String, regionId: String, deviceId: String, platform: String, placementId: String,
                      profileUid: String): AdTracking

    /**
     * Is used to start tracking impression for a specific conditions.
     *
     * @param impressionTrackerUrl [String] provides the actual impression URL for the tracking request.
     */
    @Throws(RestApiException::class)
    fun logImpression(impressionTrackerUrl: String)

}
