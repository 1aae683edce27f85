/*
 * Measures how long media is played and reports start, watch, bookmark and pause/resume events
 * through ApiManager. startWatch clears every running timer and stamps the one matching the media
 * type. Player state changes then record pauses and, on end or error, turn the matching stamp into
 * a duration that is sent to the API and then cleared. All timers share one pause timestamp: while
 * it is set, most durations stop at it, and on resume its length is added to the pausable start
 * stamps. Each send stores its subscription so that the next send can dispose it.
 */
package tv.fenlebex.statistics

import javax.inject.Inject
import tv.fenlebex.base.model.UiPlayerData
import tv.fenlebex.base.utils.ProgramUtils
import tv.fenlebex.libs.api.ApiManager
import io.reactivex.disposables.Disposable
import timber.log.Timber

class StatisticsManager @Inject constructor(
    private val apiManager: ApiManager
) {
    /**
     * Only the latest request handle is kept. Each send disposes the previous one before storing
     * its own; the currently watched live TV send keeps its own handle below.
     */
    private var disposable: Disposable? = null

    /**
     * Kept apart from disposable so a later watched or bookmark send does not dispose the
     * currently watched live TV send; it is replaced only when a new live TV session starts.
     */
    private var currentlyWatchedDisposable: Disposable? = null

    /**
     * Epoch-millisecond start stamps, one per session kind; null means no session of that kind is
     * running. Each is set by its start method, cleared by its log method after sending, and all
     * are cleared by resetCurrentTimes.
     */
    private var vodWatchStart: Long? = null
    /**
     * The live TV and radio durations always run to the current time and ignore pauseTimestamp.
     */
    private var liveTvWatchStart: Long? = null
    private var programRecordingStart: Long? = null
    private var programStartOverStart: Long? = null
    private var programRecordingCatchUpStart: Long? = null
    private var trailerWatchStart: Long? = null
    private var radioPlayStart: Long? = null

    /**
     * Set when the player pauses and cleared on resume or reset; a second pause before a resume
     * overwrites it.
     */
    private var pauseTimestamp: Long? = null

    val pauseTimeInMillis: Long
        get() = System.currentTimeMillis().let { it - (pauseTimestamp ?: it) }

    /**
     * True while a VOD, recording, catch-up or start-over session is timed; the live TV, trailer
     * and radio stamps are not checked.
     */
    fun hasBeenStartTimeRecorded(): Boolean = programRecordingStart != null ||
            vodWatchStart != null ||
            programRecordingCatchUpStart != null ||
            programStartOverStart != null


    fun startWatch(uiPlayerData: UiPlayerData?) {
        Timber.d("Start watch ${uiPlayerData?.uiInternalMediaType}")
        // Clears all stamps and the pause first, so a new item never inherits an earlier session
        // or pause; with null data, a null media type or an unmatched type, nothing is restarted.
        resetCurrentTimes()
        uiPlayerData?.uiInternalMediaType?.also {
            when (it) {
                "VOD" -> if (uiPlayerData.isPlayingTrailer) {
                    startTrailerWatch()
                } else {
                    startVODWatch()
                }

                "PROGRAM_RECORDING" -> startProgramRecordingWatch()
                "LIVE_TV" -> {
                    startLiveTvWatch()
                    // Only live TV sends an event at start, and it uses its own handle.
                    logCurrentlyWatchedLiveTv(uiPlayerData)
                }

                "RADIO" -> startRadioPlay()
                "TIMESHIFT_RECORDING" -> startTimeShiftRecording(
                    uiPlayerData,
                    uiPlayerData.startOver
                )
            }
        }
    }

    /**
     * For live TV, closes the live session by sending its duration and opens a time-shift one. For
     * time shift, switches to catch-up only for a past program not already timed as catch-up, so
     * repeated calls do not restart the catch-up timer.
     */
    fun startOver(uiPlayerData: UiPlayerData, currentMediaPosition: Int) {
        when (uiPlayerData.uiInternalMediaType) {
            "TIMESHIFT_RECORDING" -> {
                if (!ProgramUtils.isCurrentProgram(uiPlayerData.uiProgramDetails)
                    && programRecordingCatchUpStart == null
                ) {
                    // Sends the running time-shift session (start-over first, else catch-up)
                    // before the catch-up stamp is set.
                    logWatched(uiPlayerData, currentMediaPosition)
                    startProgramCatchUpWatch()
                }
            }

            "LIVE_TV" -> {
                logWatched(uiPlayerData, currentMediaPosition)
                // Passes true whatever the data's own startOver flag says; whether start-over or
                // catch-up is timed still depends on broadcasting and on the program being
                // current.
                startTimeShiftRecording(uiPlayerData, startOver = true)
            }


            "VOD",
            "PROGRAM_RECORDING",
            "RADIO" -> {
                //do nothing
            }
        }
    }

    /**
     * Disposes the handle of the most recent send and of the currently watched live TV send.
     */
    fun onDestroy() {
        disposable?.dispose()
        currentlyWatchedDisposable?.dispose()
    }

    /**
     * VOD bookmarks need mediaId and are skipped when it is null; recording bookmarks use the
     * program id, falling back to the content id.
     */
    fun logBookmarkCreated(uiPlayerData: UiPlayerData?, mediaId: String? = null) {
        uiPlayerData ?: return
        when (uiPlayerData.uiInternalMediaType) {
            "VOD" -> mediaId?.let { logVodBookmarkCreated(it) }
            "TIMESHIFT_RECORDING",
            "PROGRAM_RECORDING" -> logProgramRecordingBookmarkCreated(
                uiPlayerData.programID ?: uiPlayerData.contentID
            )

            "LIVE_TV",
            "RADIO" -> {
                //do nothing
            }
        }
    }

    /**
     * Each per-type sender sends only when its start stamp is set and then clears it, so calling
     * this twice for one session sends once.
     */
    fun logWatched(uiPlayerData: UiPlayerData?, currentMediaPosition: Int) {
        uiPlayerData ?: return
        Timber.d("Log watched event for media type ${uiPlayerData.uiInternalMediaType}")
        when (uiPlayerData.uiInternalMediaType) {
            "PROGRAM_RECORDING" -> logProgramRecordingWatched(uiPlayerData)
            "LIVE_TV" -> logLiveTvWatched(uiPlayerData)
            "VOD" -> logVodOrTrailerWatched(uiPlayerData, currentMediaPosition)
            "RADIO" -> logRadioPlay(uiPlayerData)
            "TIMESHIFT_RECORDING" -> logTimeShiftWatched(uiPlayerData)
        }
    }

    fun logOnPlayerStateChange(
        uiPlayerData: UiPlayerData?,
        playerState: String,
        currentMediaPosition: Int
    ) {
        Timber.d("Player state changed: $playerState")

        // Playing states end a pause and paused states begin one, using the channel uid for every
        // media type. Ended and error states send the watched event only for the types their state
        // family covers; an ended broadcast sends live TV or radio but not VOD.
        when (playerState) {
            "PLAYER_STATE_PLAYING_BROADCAST" -> logPauseResume(uiPlayerData?.channelUid, false)
            "PLAYER_STATE_ERROR_BROADCAST",
            "PLAYER_STATE_ENDED_BROADCAST" -> uiPlayerData?.uiInternalMediaType?.also {
                when (it) {
                    "LIVE_TV" -> {
                        logLiveTvWatched(uiPlayerData)
                    }

                    "RADIO" -> {
                        logRadioPlay(uiPlayerData)
                    }

                    "TIMESHIFT_RECORDING",
                    "PROGRAM_RECORDING",
                    "VOD" -> {
                        //do nothing
                    }
                }
            }

            "PLAYER_STATE_PAUSED_BROADCAST" -> logPauseResume(uiPlayerData?.channelUid, true)
            "PLAYER_STATE_PLAYING_RECORDING" -> logPauseResume(uiPlayerData?.channelUid, false)
            "PLAYER_STATE_PAUSED_RECORDING" -> logPauseResume(uiPlayerData?.channelUid, true)
            "PLAYER_STATE_PAUSED_VOD" -> logPauseResume(uiPlayerData?.channelUid, true)
            "PLAYER_STATE_PLAYING_VOD" -> logPauseResume(uiPlayerData?.channelUid, false)
            "PLAYER_STATE_ENDED_RECORDING", "PLAYER_STATE_ERROR_RECORDING" -> {
                uiPlayerData?.uiInternalMediaType?.also {
                    when (it) {
                        "TIMESHIFT_RECORDING" -> {
                            logTimeShiftWatched(uiPlayerData)
                        }

                        "PROGRAM_RECORDING" -> {
                            logProgramRecordingWatched(uiPlayerData)
                        }

                        "LIVE_TV",
                        "VOD",
                        "RADIO" -> {

                            //do nothing
                        }
                    }
                }
            }

            "PLAYER_STATE_ENDED_VOD", "PLAYER_STATE_ERROR_VOD" -> {
                // Whether this is logged as a trailer or as VOD is decided inside, from
                // isPlayingTrailer.
                if (uiPlayerData?.uiInternalMediaType == "VOD") logVodOrTrailerWatched(
                    uiPlayerData,
                    currentMediaPosition
                )
            }

            else -> {
                //do nothing
            }
        }
    }

    private fun logVodBookmarkCreated(mediaUid: String) {
        // Disposing first drops the previous send's subscription, which cancels it if still
        // running; every sender using disposable repeats this step.
        disposable?.dispose()
        disposable = apiManager
            .sendVodBookmarkCreated(mediaUid, System.currentTimeMillis())
            .evoke()
    }

    private fun logProgramRecordingBookmarkCreated(programUid: String) {
        disposable?.dispose()
        disposable = apiManager
            .sendProgramRecordingBookmarkCreated(System.currentTimeMillis(), programUid)
            .evoke()
    }

    private fun logVodOrTrailerWatched(uiPlayerData: UiPlayerData, currentMediaPosition: Int) {
        // getOrNull turns an out-of-range or negative position into a null id, which is sent as an
        // empty string, as is a missing content info id.
        val mediaUid: String? =
            uiPlayerData.uiMediaData?.getOrNull(currentMediaPosition)?.id

        if (uiPlayerData.isPlayingTrailer) {
            logVodTrailerWatched(mediaUid ?: "")
        } else {
            val contentInfoUid = uiPlayerData.uiVodDetails?.contentInfoId
            logVODWatched(contentInfoUid ?: "", mediaUid ?: "")
        }
    }

    private fun logProgramRecordingWatched(uiPlayerData: UiPlayerData) {
        val programUid = uiPlayerData.programID ?: uiPlayerData.contentID
        // Duration runs from the start to the pause stamp if paused, else to now, then is
        // truncated to seconds: started at 10_000 and paused at 72_500 gives 62 s.
        programRecordingStart?.let { startTime ->
            disposable?.dispose()
            disposable = apiManager.sendProgramRecordingWatched(
                startTime,
                programUid,
                (pauseTimestamp ?: System.currentTimeMillis()).minus(startTime).toSeconds()
            ).evoke()
        }
        // Cleared even when nothing was sent, so a later call without a new start does nothing.
        programRecordingStart = null
    }

    private fun logTimeShiftWatched(uiPlayerData: UiPlayerData) {
        val programUid = uiPlayerData.programID ?: uiPlayerData.contentID

        when {
            // Start-over takes precedence; otherwise catch-up is tried, and it sends nothing when
            // its stamp is null.
            programStartOverStart != null -> logStartOverProgramWatched(programUid)
            else -> logProgramCatchUpWatched(programUid)
        }
    }

    private fun logLiveTvWatched(uiPlayerData: UiPlayerData) {
        // Falls back to the content id and the media type when the data lacks a channel uid or
        // channel type.
        val channelUid = uiPlayerData.channelUid ?: uiPlayerData.contentID
        val channelType = uiPlayerData.channelType ?: uiPlayerData.uiInternalMediaType

        liveTvWatchStart?.also { startTime ->
            disposable?.dispose()
            disposable = apiManager.sendLiveTvWatched(
                channelUid,
                channelType,
                startTime,
                System.currentTimeMillis().minus(startTime).toSeconds()
            ).evoke()
        }

        liveTvWatchStart = null
    }

    /**
     * Reports which live channel is being watched, without a duration; only the previous currently
     * watched send is disposed.
     */
    private fun logCurrentlyWatchedLiveTv(uiPlayerData: UiPlayerData?) {
        uiPlayerData?.also {
            currentlyWatchedDisposable?.dispose()
            currentlyWatchedDisposable = apiManager.sendCurrentlyWatchedLiveTv(
                uiPlayerData.channelUid ?: uiPlayerData.contentID,
                uiPlayerData.uiInternalMediaType
            ).evoke()
        }
    }

    private fun logRadioPlay(uiPlayerData: UiPlayerData) {
        val channelUid = uiPlayerData.channelUid ?: uiPlayerData.contentID

        radioPlayStart?.also { startTime ->
            val endTime = System.currentTimeMillis()

            disposable?.dispose()
            // Unlike the senders that pass the start stamp, radio, trailer and start-over pass the
            // end time as the event time.
            disposable = apiManager.sendRadioPlay(
                endTime,
                channelUid,
                endTime.minus(startTime).toSeconds()
            ).evoke()
        }

        radioPlayStart = null
    }

    private fun logVODWatched(contentInfoUid: String, mediaUid: String) {
        vodWatchStart?.also { startTime ->
            disposable?.dispose()
            disposable = apiManager
                .sendVODWatched(
                    startTime,
                    contentInfoUid,
                    mediaUid,
                    (pauseTimestamp ?: System.currentTimeMillis()).minus(startTime).toSeconds()
                )
                .evoke()
        }

        vodWatchStart = null
    }

    private fun logVodTrailerWatched(mediaUid: String) {
        trailerWatchStart?.also { startTime ->
            val endTime = System.currentTimeMillis()

            disposable?.dispose()
            disposable = apiManager
                .sendVodTrailerWatched(
                    mediaUid,
                    endTime,
                    (pauseTimestamp ?: endTime).minus(startTime).toSeconds()
                )
                .evoke()
        }

        trailerWatchStart = null
    }

    private fun logProgramCatchUpWatched(programUid: String) {

        programRecordingCatchUpStart?.also { startTime ->
            disposable?.dispose()
            disposable = apiManager
                .sendProgramCatchUpWatched(
                    startTime,
                    programUid,
                    (pauseTimestamp ?: System.currentTimeMillis()).minus(startTime).toSeconds()
                )
                .evoke()
        }

        programRecordingCatchUpStart = null
    }

    private fun logStartOverProgramWatched(programUid: String) {
        // The end time is taken before the stamp check; the duration stops at the pause stamp when
        // paused.
        val endTime = System.currentTimeMillis()

        programStartOverStart?.also { startTime ->
            disposable?.dispose()
            disposable = apiManager
                .sendProgramStartOverWatched(
                    endTime,
                    programUid,
                    (pauseTimestamp ?: endTime).minus(startTime).toSeconds()
                )
                .evoke()
        }

        programStartOverStart = null
    }

    /**
     * Pausing only records the time. Resuming after a pause sends the pause length when a uid is
     * known, shifts the pausable start stamps forward by that length and clears the pause; a
     * resume without a pause does nothing.
     */
    private fun logPauseResume(broadcastUid: String?, isPause: Boolean) {
        val currentTimestamp = System.currentTimeMillis()

        if (isPause) {
            pauseTimestamp = currentTimestamp
        } else {
            val pauseTime: Long? = pauseTimestamp?.let { currentTimestamp.minus(it) }
            if (pauseTime != null) {
                broadcastUid?.also {
                    disposable?.dispose()
                    disposable = apiManager
                        .sendPauseResume(
                            currentTimestamp,
                            it,
                            pauseTime.toSeconds()
                        )
                        .evoke()
                }
                // Runs even when broadcastUid is null, so watch durations exclude the pause
                // whether or not it was reported.
                subtractPauseTimeFromEvents(pauseTime)
                pauseTimestamp = null
            }
        }
    }

    private fun startVODWatch() {
        vodWatchStart = System.currentTimeMillis()
    }

    private fun startProgramRecordingWatch() {
        programRecordingStart = System.currentTimeMillis()
    }

    private fun startProgramWatchFromStart() {
        programStartOverStart = System.currentTimeMillis()
    }

    private fun startLiveTvWatch() {
        liveTvWatchStart = System.currentTimeMillis()
    }

    private fun startTrailerWatch() {
        trailerWatchStart = System.currentTimeMillis()
    }

    /**
     * A null or false startOver, an item that is not broadcasting or a program that is not current
     * all lead to catch-up timing.
     */
    private fun startTimeShiftRecording(uiPlayerData: UiPlayerData, startOver: Boolean?) {
        when {
            uiPlayerData.broadcasting &&
                    ProgramUtils.isCurrentProgram(uiPlayerData.uiProgramDetails) &&
                    startOver == true -> startProgramWatchFromStart()

            else -> startProgramCatchUpWatch()
        }
    }

    private fun startProgramCatchUpWatch() {
        programRecordingCatchUpStart = System.currentTimeMillis()
    }

    private fun startRadioPlay() {
        radioPlayStart = System.currentTimeMillis()
    }

    /**
     * when player pauses and resumes, we need to exclude time from watch time
     */
    private fun subtractPauseTimeFromEvents(pausedTime: Long) {
        // Moving a start forward by the pause length shortens the later duration by that amount:
        // start 10_000 plus a 5_000 ms pause becomes 15_000. The live TV and radio stamps are not
        // shifted.
        vodWatchStart = vodWatchStart?.plus(pausedTime)
        programRecordingStart = programRecordingStart?.plus(pausedTime)
        trailerWatchStart = trailerWatchStart?.plus(pausedTime)
        programRecordingCatchUpStart = programRecordingCatchUpStart?.plus(pausedTime)
        programStartOverStart = programStartOverStart?.plus(pausedTime)
    }

    private fun resetCurrentTimes() {
        liveTvWatchStart = null
        vodWatchStart = null
        programRecordingStart = null
        trailerWatchStart = null
        radioPlayStart = null
        programRecordingCatchUpStart = null
        programStartOverStart = null
        // Clearing the pause as well keeps a pause from an earlier item from changing the next
        // item's durations.
        pauseTimestamp = null
    }
}
