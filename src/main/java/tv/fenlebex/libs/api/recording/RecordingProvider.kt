/*
 * Manages recordings: starting, cancelling, adopting and deleting them, reading quota, and
 * building UI rows. Most actions are ApiManager Singles subscribed on the IO scheduler. Series
 * recording and cancellation wrap direct SDK recording-service calls in Single.create, so they
 * take the same shape. getRecordings instead runs synchronously: it reads the SDK's recordings,
 * optionally filters them by type, then joins each with its program and channel from
 * ChannelInfoProvider.
 */
package tv.fenlebex.libs.api.recording

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

import tv.fenlebex.api.IFenlebexSDK
import tv.fenlebex.api.data.dto.QuotaDto
import tv.fenlebex.api.data.dto.RecordingDto
import tv.fenlebex.api.data.remote.rest.api.serialization.RecordingType
import tv.fenlebex.base.model.UiRecording
import tv.fenlebex.libs.api.ApiManager
import tv.fenlebex.libs.api.info.ChannelInfoProvider

import unnamed.Logging

class RecordingProvider @Inject constructor(
    private val apiManager: ApiManager,
    private val fenlebexSDK: IFenlebexSDK,
    private val channelInfoProvider: ChannelInfoProvider
) {

    /**
     * Turns the SDK cancel call into a Single that emits a fixed action string on success. Work
     * starts only at subscription, and the disposed checks skip emitting to a subscriber that has
     * already gone away. Any Exception from the SDK becomes onError.
     */
    private fun cancelSeriesRecordingSingle(
        seriesOriginUid: String,
        channelId: String
    ): Single<String> =
        Single.create<String> { subscriber ->
            try {
                fenlebexSDK.recordingService()
                    .cancelSeriesRecording(seriesOriginUid, channelId)
                if (!subscriber.isDisposed) {
                    subscriber.onSuccess("ACTION_CANCEL_SERIES_RECORDING")
                }
            } catch (e: Exception) {
                if (!subscriber.isDisposed) {
                    subscriber.onError(e)
                }
            }
        }

    /**
     * A null type means no filter, so the same list is returned. Otherwise only matching types
     * remain; for example, three recordings with one of the requested type yield a one-element
     * list.
     */
    private fun filterRecordingDtosByType(
        recordingDtos: List<RecordingDto>,
        recordingType: RecordingType?
    ): List<RecordingDto> {
        return if (recordingType == null) {
            recordingDtos
        } else {
            recordingDtos.filter { it.type == recordingType }
        }
    }

    /**
     * Same pattern as the cancel wrapper, but it starts the series from a program and emits its
     * own fixed action string.
     */
    private fun recordSeriesSingle(programId: String, channelId: String): Single<String> =
        Single.create<String> { subscriber ->
            try {
                fenlebexSDK.recordingService().startSeriesRecording(
                    programId = programId,
                    channelId = channelId
                )
                if (!subscriber.isDisposed) {
                    subscriber.onSuccess("ACTION_RECORD_SERIES")
                }
            } catch (e: Exception) {
                if (!subscriber.isDisposed) {
                    subscriber.onError(e)
                }
            }
        }

    fun adoptEpisode(recordingId: String): Single<String> {
        return apiManager.adoptEpisode(recordingId).subscribeOn(Schedulers.io())
    }

    fun adoptProgram(recordingId: String): Single<String> {
        return apiManager.adoptProgram(recordingId).subscribeOn(Schedulers.io())
    }

    /**
     * subscribeOn moves the SDK call inside the Single.create body onto the IO scheduler.
     */
    fun cancelSeriesRecording(
        seriesOriginUid: String,
        channelId: String
    ): Single<String> =
        cancelSeriesRecordingSingle(
            seriesOriginUid = seriesOriginUid,
            channelId = channelId
        ).subscribeOn(Schedulers.io())

    fun deleteRecording(recordingId: String): Single<String> =
        apiManager.deleteRecording(recordingId).subscribeOn(Schedulers.io())

    fun deleteRecordingForProgram(
        channelId: String,
        programId: String
    ): Single<String> =
        apiManager.deleteRecordingForProgram(channelId, programId).subscribeOn(Schedulers.io())

    /**
     * The whole id list goes in one ApiManager call, which yields a single result string.
     */
    fun deleteRecordings(recordingsIds: List<String>): Single<String> =
        apiManager.deleteRecordings(recordingsIds).subscribeOn(Schedulers.io())

    fun getRecording(
        recordingId: String
    ): Single<RecordingDto> =
        apiManager.getRecording(recordingId).subscribeOn(Schedulers.io())

    fun getRecordingQuota(): Single<QuotaDto> =
        apiManager.getRecordingQuota().subscribeOn(Schedulers.io())

    /**
     * Runs on the caller's thread. It makes one SDK call, then up to two ChannelInfoProvider
     * lookups per recording that passes the filter.
     */
    fun getRecordings(
        recordingType: RecordingType? = null
    ): List<UiRecording> {
        return filterRecordingDtosByType(
            fenlebexSDK.recordingService().getRecordings(), recordingType
        ).mapNotNull { recording ->
            try {
                // The channel is found through the program's channelId, so a failed program lookup
                // also skips the channel lookup.
                val program = channelInfoProvider.getProgram(recording.programId)
                val channel = channelInfoProvider.getChannel(program.channelId)
                // The recording starts unselected and outside selection mode.
                UiRecording(
                    id = recording.id,
                    title = recording.title,
                    underParentalControl = recording.underParentalControl,
                    image = program.backgroundImageUrl,
                    channelName = channel.name,
                    start = program.start,
                    isInStateForSelection = false,
                    isSelected = false,
                    duration = program.duration,
                    end = program.end,
                    purchaseStatus = channel.purchaseStatus.name,
                    channelId = channel.id,
                    programId = program.id
                )
            } catch (e: Exception) {
                // A failure for one recording is logged and its row dropped by mapNotNull, so the
                // rest still appear. For example, five recordings with one missing program yield
                // four rows.
                Logging.instance.error(e)
                null
            }
        }
    }

    fun recordProgram(programId: String): Single<String> =
        apiManager.recordProgram(programId).subscribeOn(Schedulers.io())

    /**
     * Deferred like cancelSeriesRecording: the SDK call starts only when the Single is subscribed,
     * on an IO thread.
     */
    fun recordSeries(
        programId: String,
        channelId: String
    ): Single<String> =
        recordSeriesSingle(
            programId = programId,
            channelId = channelId
        ).subscribeOn(Schedulers.io())
}
