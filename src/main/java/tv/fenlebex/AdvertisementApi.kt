/*
 * Declares the calls for fetching the next advertisement for a platform and placement, and for
 * reporting that an advertisement was shown. There are two fetch variants: one for the default
 * user and one for the logged-in user. Both take the same two strings and may return null instead
 * of an advertisement. Only the logged-in variant also declares NoUserLoggedInException.
 * Impression logging is fire-and-forget with no result. It declares a narrower set of exceptions
 * than the fetches, and IOException is not among them.
 */
package tv.fenlebex

import java.io.IOException

import tv.fenlebex.api.data.dto.AdvertisementDto
import tv.fenlebex.api.data.exceptions.AutoProvisioningDisabledException
import tv.fenlebex.api.data.exceptions.ContentNotUsersFavorite
import tv.fenlebex.api.data.exceptions.DateTimeException
import tv.fenlebex.api.data.exceptions.DeviceAlreadyConnectedToDifferentSubscriberException
import tv.fenlebex.api.data.exceptions.DeviceLimitReachedException
import tv.fenlebex.api.data.exceptions.DrmException
import tv.fenlebex.api.data.exceptions.GeoBlockingException
import tv.fenlebex.api.data.exceptions.InvalidAuthenticationPinException
import tv.fenlebex.api.data.exceptions.InvalidPinException
import tv.fenlebex.api.data.exceptions.LicenseException
import tv.fenlebex.api.data.exceptions.NoUserAuthenticatedException
import tv.fenlebex.api.data.exceptions.NoUserLoggedInException
import tv.fenlebex.api.data.exceptions.ProductAlreadyPurchasedException
import tv.fenlebex.api.data.exceptions.RecordingQuotaExceededException
import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.api.data.exceptions.SubscriberNotActiveException
import tv.fenlebex.api.data.exceptions.UserDeviceConnectionNotFoundException

interface AdvertisementApi {

    /**
     * This is the default-user fetch, and NoUserLoggedInException is missing from its list. The
     * logged-in variant below adds it, so Java callers of that variant must handle it too.
     */
    @Throws(IOException::class, InterruptedException::class, AutoProvisioningDisabledException::class, ContentNotUsersFavorite::class, DateTimeException::class, DeviceAlreadyConnectedToDifferentSubscriberException::class, DeviceLimitReachedException::class, DrmException::class, GeoBlockingException::class, InvalidAuthenticationPinException::class, InvalidPinException::class, LicenseException::class, NoUserAuthenticatedException::class, ProductAlreadyPurchasedException::class, RecordingQuotaExceededException::class, RestApiException::class, SubscriberNotActiveException::class, UserDeviceConnectionNotFoundException::class)
    fun getNextAdvertisementForDefaultUser(platform: String, placementId: String): AdvertisementDto?

    @Throws(IOException::class, InterruptedException::class, AutoProvisioningDisabledException::class, ContentNotUsersFavorite::class, DateTimeException::class, DeviceAlreadyConnectedToDifferentSubscriberException::class, DeviceLimitReachedException::class, DrmException::class, GeoBlockingException::class, InvalidAuthenticationPinException::class, InvalidPinException::class, LicenseException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class, ProductAlreadyPurchasedException::class, RecordingQuotaExceededException::class, RestApiException::class, SubscriberNotActiveException::class, UserDeviceConnectionNotFoundException::class)
    fun getNextAdvertisementForLoggedInUser(platform: String, placementId: String): AdvertisementDto?

    @Throws(InterruptedException::class, LicenseException::class, NoUserAuthenticatedException::class, RestApiException::class)
    fun logImpression(impressionTrackerUrl: String)

}
