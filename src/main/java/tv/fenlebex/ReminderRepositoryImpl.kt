/*
 * Reads, creates and deletes program reminders through ReminderApi, with the region and user id
 * given as arguments. Reading goes through the inherited callForBody, which turns failures into
 * the many declared exceptions. Creating and deleting execute the Retrofit call directly and
 * return true only for a successful HTTP status. Both write calls add the device id from
 * DeviceLocalRepository as a query parameter.
 */
package tv.fenlebex

import java.io.IOException
import javax.inject.Inject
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

class ReminderRepositoryImpl @Inject constructor(
    private val reminderRestApi: ReminderApi,
    private val deviceLocalRepository: DeviceLocalRepository
) : RestCallExecutor(), RecordingRepository2 {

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
     * A null response list is returned as an empty list, so callers never get null; errors reach
     * the caller as the exceptions callForBody throws.
     */
    override fun getRecordings(regionId: String, userId: String): List<ProgramActivation> {
        return callForBody(
            reminderRestApi.getReminders(
                regionId = regionId,
                userId = userId
            )
        ).response ?: emptyList()
    }

    @Throws(IOException::class)
    override fun deleteReminder(regionId: String, userId: String, programId: String): Boolean {
        val queries = mutableMapOf<String, String>()
        queries[DEVICE_UID] = deviceLocalRepository.getDeviceId()

        // Runs the call synchronously on the calling thread; a non-2xx status gives false, while a
        // network failure throws IOException.
        return reminderRestApi.deleteReminder(regionId, userId, programId, queries)
            .execute()
            .isSuccessful
    }

    @Throws(IOException::class)
    override fun createReminder(regionId: String, userId: String, programId: String, offset: Int): Boolean {
        val queries = mutableMapOf<String, String>()
        // The offset is sent as text, so an offset of 15 becomes reminder_offset=15 in the query
        // string.
        queries[REMINDER_OFFSET_KEY] = offset.toString()
        queries[DEVICE_UID] = deviceLocalRepository.getDeviceId()

        // Like deleteReminder, this executes synchronously and reports only whether the status was
        // successful.
        return reminderRestApi.createReminder(regionId, userId, programId, queries)
            .execute()
            .isSuccessful
    }

    companion object {
        private const val REMINDER_OFFSET_KEY = "reminder_offset"
        private const val DEVICE_UID = "device_uid"
    }
}
