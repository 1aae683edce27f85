/*
 * Answers whether the backend is available by passing one call to the injected
 * ServiceAvailabilityChecker2. Nothing is caught, retried or mapped here, so whatever the checker
 * returns or throws reaches the caller unchanged.
 */
package tv.fenlebex.api.domain.service.connectivity

import java.io.IOException

import javax.inject.Inject

import tv.fenlebex.ServiceAvailabilityChecker2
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

internal class DefaultConnectivityService @Inject constructor(
    private val connectivityRepository: ServiceAvailabilityChecker2
) : IConnectivityService {

    /**
     * This list is the same as the one on IConnectivityService. Kotlin does not enforce it. It
     * only adds a throws clause for Java callers, who must handle the checked types among these,
     * such as IOException.
     */
    @Throws(
        IOException::class,
        AutoProvisioningDisabledException::class,
        ContentNotUsersFavorite::class,
        DateTimeException::class,
        DeviceAlreadyConnectedToDifferentSubscriberException::class,
        DeviceLimitReachedException::class,
        DrmException::class,
        GeoBlockingException::class,
        InvalidAuthenticationPinException::class,
        InvalidPinException::class,
        ProductAlreadyPurchasedException::class,
        RecordingQuotaExceededException::class,
        RestApiException::class,
        SubscriberNotActiveException::class,
        UserDeviceConnectionNotFoundException::class
    )
    /**
     * The checker's result is returned as is. Its inferred type has to stay Boolean for this
     * override to compile.
     */
    override fun isServiceAvailable() = connectivityRepository.isServiceAvailable()
}
