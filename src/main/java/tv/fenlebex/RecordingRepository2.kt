/*
 * Declares repository operations for a user's recordings and program reminders, each scoped by
 * region id and user id. The @Throws lists put these exceptions into the signatures that Java
 * callers see.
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
import tv.fenlebex.api.data.remote.rest.api.serialization.ProgramActivation

interface RecordingRepository2 {
    /**
     * getRecordings declares IOException together with every domain exception listed here, so a
     * Java caller sees each of them in the method signature.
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
    fun getRecordings(regionId: String, userId: String): List<ProgramActivation>

    /**
     * The reminder calls declare only IOException and report their outcome as a Boolean; programId
     * identifies the program, and createReminder also takes an Int offset.
     */
    @Throws(IOException::class)
    fun deleteReminder(regionId: String, userId: String, programId: String): Boolean

    @Throws(IOException::class)
    fun createReminder(
        regionId: String,
        userId: String,
        programId: String,
        offset: Int
    ): Boolean
}
