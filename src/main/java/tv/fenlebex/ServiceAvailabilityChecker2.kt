/*
 * Declares one Boolean check of whether the service can be used. The @Throws annotation lists
 * these exceptions as checked for Java callers, who must catch or declare them; Kotlin callers are
 * not forced to handle them.
 */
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

interface ServiceAvailabilityChecker2 {
    /**
     * The list covers network I/O and REST errors plus account, device, DRM, geoblocking, PIN,
     * purchase and recording conditions. An implementation may therefore report a reason by
     * throwing instead of returning false.
     */
    @Throws(
        IOException::class, AutoProvisioningDisabledException::class, ContentNotUsersFavorite::class,
        DateTimeException::class, DeviceAlreadyConnectedToDifferentSubscriberException::class,
        DeviceLimitReachedException::class, DrmException::class, GeoBlockingException::class,
        InvalidAuthenticationPinException::class, InvalidPinException::class,
        ProductAlreadyPurchasedException::class, RecordingQuotaExceededException::class, RestApiException::class,
        SubscriberNotActiveException::class, UserDeviceConnectionNotFoundException::class
    )
    fun isServiceAvailable(): Boolean
}
