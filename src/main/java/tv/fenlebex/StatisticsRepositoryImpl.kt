/*
 * Stores viewing, program, purchase and other statistic events locally and uploads them in batches
 * from coroutine jobs. Each public send method checks for a logged-in user and that statistics are
 * enabled and licensed. It then records one event through ViewingEventTracker and calls
 * sendIfThresholdReached. Uploads run in jobs that startStatisticsJob launches on the injected
 * scope: after an optional delay, sendStatistics fetches a batch, sends it, acknowledges it on
 * success and schedules the next run from the remote interval. start begins the cycle and stop
 * cancels it; each new job first cancels the scope's children, so a new schedule replaces the
 * pending one.
 */
package tv.fenlebex

import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import tv.fenlebex.api.data.exceptions.NoUserAuthenticatedException
import tv.fenlebex.api.data.exceptions.NoUserLoggedInException
import tv.fenlebex.api.data.local.repository.properties.RemoteProperty
import tv.fenlebex.api.data.local.repository.properties.RemotePropertyReader
import tv.fenlebex.api.data.remote.rest.api.serialization.LicenseServiceName
import tv.fenlebex.api.domain.repository.device.IDeviceRepository
import unnamed.Logger2

/**
 * Every send job runs on the injected coroutineScope, and cancelChildren on its context cancels
 * every child of that scope's Job, including coroutines other code launched there, and does
 * nothing if the scope has no Job.
 */
class StatisticsRepositoryImpl @Inject constructor(
    private val deviceRepository: IDeviceRepository,
    private val statisticEventLocalRepository: ViewingEventTracker,
    private val statisticsRemoteRepository: AnalyticsEventSender,
    private val userRepository: UserManager,
    private val licenseRepository: LicenseChecker2,
    private val remotePropertiesProvider: RemotePropertyReader,
    private val coroutineScope: CoroutineScope
) : StatisticsTracker {

    companion object {

        /**
         * Batch size used when the remote MAX_EVENTS_TO_SEND property is unset; it is both the
         * fetch limit per upload and the pending count that forces an immediate upload.
         */
        private const val DEFAULT_MAX_EVENTS_TO_SEND: Long = 100
        /**
         * Delay before the first upload after start, 1000 * 5 = 5000 ms; later delays come from
         * the remote STATISTICS_INTERVAL property instead.
         */
        private const val DEFAULT_SENDING_INTERVAL_MS: Long = 1000 * 5 // 5s

    }

    /**
     * Re-read on every access, so a remote flag or license change applies to the next event
     * without a restart. The flag defaults to false when unset, and && skips the license check
     * while the flag is false.
     */
    private val isStatisticsEnabled: Boolean
        get() = remotePropertiesProvider.getBoolean(RemoteProperty.STATISTICS_ENABLED, false) && isUserStatisticsLicensed

    //region Statistic sending and management
    @Throws(Exception::class)
    private fun sendStatistics() {
        // Runs inside a send job; exceptions are not caught here but reach
        // StatisticsExceptionHandler.
        Logger2.debug("Statistic interval passed...")
        val currentUser = userRepository.getCurrentLoggedInUser()
        val maxEventsToSend = maxEventsToSend
        // Fetches at most maxEventsToSend of the current user's events, leaving the rest for later
        // runs; e.g. 250 pending with a limit of 100 go out as 100, 100 and 50 over three runs.
        val statisticEvents = statisticEventLocalRepository
            .fetchEvents(currentUser, maxEventsToSend)
        if (statisticEvents.isEmpty()) {
            Logger2.debug("No statistics collected!")
        } else {
            Logger2.debug("Sending %s statistic events", statisticEvents.size)
            val statisticEventsData = statisticEvents.map { event ->
                Logger2.debug("Statistic event = %s", event.eventData.toString())
                event.eventData
            }
            // Events are acknowledged only when sendEvents returns true, so a failed upload leaves
            // them unacknowledged for a later run.
            if (statisticsRemoteRepository.sendEvents(currentUser, statisticEventsData)) {
                Logger2.debug("Statistic events sent successfully, flushing database...")
                // Acknowledges by the ids of exactly the batch that was sent, not by a new query,
                // so events recorded during the upload are not acknowledged with it.
                val statisticEventIds = statisticEvents.map { it.id }
                statisticEventLocalRepository.acknowledgeEvents(currentUser, statisticEventIds)
            } else {
                Logger2.debug("Statistic events were not successfully sent")
            }
        }
        // Reached after both successful and failed sends; if the remote interval is unset no
        // further job is scheduled, and uploads resume only through sendIfThresholdReached or
        // start.
        scheduleNextStatisticsSend()
    }
    //endregion

    //region Configuration management
    private val maxEventsToSend: Long
        get() {
            // getLong yields null when the property is unset, which falls back to 100.
            val maxEventsToSend = remotePropertiesProvider.getLong(RemoteProperty.MAX_EVENTS_TO_SEND)
            return maxEventsToSend ?: DEFAULT_MAX_EVENTS_TO_SEND
        }

    private val minTvWatch: Long?
        get() {
            // Returned as is: null when the property is unset, which
            // sendLiveTvWatchedStatisticEvent treats as failing its minimum check.
            val minTvWatch = remotePropertiesProvider.getLong(RemoteProperty.MIN_TV_WATCH)
            return minTvWatch
        }

    private val statisticsInterval: Long?
        get() {
            val statisticsInterval =
                remotePropertiesProvider.getLong(RemoteProperty.STATISTICS_INTERVAL)
            // The remote value is in seconds and is converted to milliseconds for delay, e.g. 30
            // becomes 30000; an unset value stays null and stops rescheduling.
            return statisticsInterval?.let { interval ->
                Logger2.debug("Statistics sending interval is set to $interval s")
                TimeUnit.SECONDS.toMillis(interval)
            }
        }

    private val isUserStatisticsLicensed: Boolean
        get() = try {
            // Any exception from the license check counts as not licensed, so statistics turn off
            // instead of the event call failing.
            licenseRepository.isServiceLicensed(LicenseServiceName.USERSTATISTICS)
        } catch (ignored: Exception) {
            false
        }

    /**
     * Called after each recorded event. When the stored pending count reaches the batch size, the
     * delayed job is replaced by one that uploads at once. Example: limit 100 and 100 pending
     * gives 100 >= 100, so an upload starts now; 99 pending waits for the timer.
     */
    private fun sendIfThresholdReached() {
        // Send events when threshold has been reached
        val currentUser = userRepository.getCurrentLoggedInUser()
        val maxEvents = maxEventsToSend
        val pendingEventsCount = statisticEventLocalRepository.countPendingEvents(currentUser)
        if (pendingEventsCount >= maxEvents) {
            // Send immediately by cancelling previous job
            stop()

            // Then start a job without delay
            startStatisticsJob()
        }
    }

    /**
     * Schedules only when STATISTICS_INTERVAL is set; a set value of 0 or less launches a job with
     * no delay, because startStatisticsJob skips the delay for such values.
     */
    private fun scheduleNextStatisticsSend() {
        statisticsInterval?.also {
            startStatisticsJob(it)
        }
    }

    //endregion

    //region Live tv

    override fun sendCurrentlyWatchedLiveTvStatisticEvent(currentlyWatchedChannelUid: String, currentlyWatchedChannelType: String) {
        Logger2.debug("SendCurrentlyWatchedLiveTvStatisticEvent")
        // Pattern shared by the send methods: nothing is recorded without a logged-in user or when
        // statistics are disabled. Otherwise the event is stored with the device UID, key and
        // model, then the threshold is checked. Here isStatisticsEnabled runs only after a user is
        // found.
        userRepository.getCurrentLoggedInUser()?.takeIf { isStatisticsEnabled }?.let { user ->
            statisticEventLocalRepository.trackCurrentChannel(
                user = user,
                deviceUid = deviceRepository.getDeviceUID(),
                currentlyWatchedChannelUid = currentlyWatchedChannelUid,
                currentlyWatchedChannelType = currentlyWatchedChannelType,
                client = deviceRepository.getDeviceKey(),
                clientVer = deviceRepository.getDeviceModel()
            )
            // Runs on the caller's thread, so the pending-count query and any job relaunch happen
            // synchronously within this call.
            sendIfThresholdReached()
        }
    }

    override fun sendLiveTvWatchedStatisticEvent(channelUid: String, channelType: String, ts: Long, duration: Long) {
        Logger2.debug("SendLiveTvWatchedStatisticEvent")
        // takeIf is applied to the nullable user without ?., so isStatisticsEnabled is evaluated
        // even with no user; a null user still gives null and skips the let block.
        userRepository.getCurrentLoggedInUser().takeIf { isStatisticsEnabled }
            ?.let { currentUser ->
                if (minTvWatch?.let { it <= duration } != true) {
                    Logger2.debug("Live TV watched event duration is below minimum duration!")
                    return
                }
                statisticEventLocalRepository.trackChannelTypeView(
                    user = currentUser,
                    deviceUid = deviceRepository.getDeviceUID(),
                    ts = ts,
                    channelUid = channelUid,
                    channelType = channelType,
                    duration = duration,
                    client = deviceRepository.getDeviceKey(),
                    clientVer = deviceRepository.getDeviceModel()
                )
                sendIfThresholdReached()
            }
    }

    //endregion

    //region Pause resume
    override fun sendPauseResumeStatisticEvent(ts: Long, channelUid: String, duration: Long) {
        Logger2.debug("SendPauseResumeStatisticEvent")
        userRepository.getCurrentLoggedInUser()?.takeIf { isStatisticsEnabled }?.let { user ->
            statisticEventLocalRepository.trackChannelStop(
                user = user, deviceUid = deviceRepository.getDeviceUID(),
                ts = ts,
                channelUid = channelUid,
                duration = duration,
                client = deviceRepository.getDeviceKey(),
                clientVer = deviceRepository.getDeviceModel()
            )
            sendIfThresholdReached()
        }
    }

    //endregion

    //region Programs

    override fun sendProgramCatchUpWatchedStatisticEvent(ts: Long, programUid: String, duration: Long) {
        Logger2.debug("SendProgramCatchUpWatchedStatisticEvent")
        // duration is passed through unchecked; of all the methods here, only the live TV watched
        // event applies the minTvWatch filter.
        userRepository.getCurrentLoggedInUser()?.takeIf { isStatisticsEnabled }?.let { user ->
            statisticEventLocalRepository.trackProgramView(
                user = user,
                deviceUid = deviceRepository.getDeviceUID(),
                ts = ts,
                programUid = programUid,
                duration = duration,
                client = deviceRepository.getDeviceKey(),
                clientVer = deviceRepository.getDeviceModel()
            )
            sendIfThresholdReached()
        }
    }

    override fun sendProgramRecordingBookmarkCreatedStatisticEvent(ts: Long, programUid: String) {
        Logger2.debug("SendProgramRecordingBookmarkCreatedStatisticEvent")
        userRepository.getCurrentLoggedInUser()?.takeIf { isStatisticsEnabled }?.let { user ->
            statisticEventLocalRepository.trackProgramStart(
                user = user,
                deviceUid = deviceRepository.getDeviceUID(),
                ts = ts,
                programUid = programUid,
                client = deviceRepository.getDeviceKey(),
                clientVer = deviceRepository.getDeviceModel()
            )
            sendIfThresholdReached()
        }
    }

    override fun sendProgramRecordingDeletedStatisticEvent(ts: Long, programUid: String) {
        Logger2.debug("SendProgramRecordingDeletedStatisticEvent")
        userRepository.getCurrentLoggedInUser()?.takeIf { isStatisticsEnabled }?.let { user ->
            statisticEventLocalRepository.trackProgramProgress(
                user = user, deviceUid = deviceRepository.getDeviceUID(),
                ts = ts,
                programUid = programUid,
                client = deviceRepository.getDeviceKey(),
                clientVer = deviceRepository.getDeviceModel()
            )
            sendIfThresholdReached()
        }
    }

    override fun sendProgramRecordingScheduledStatisticEvent(ts: Long, programUid: String) {
        Logger2.debug("SendProgramRecordingScheduledStatisticEvent")
        userRepository.getCurrentLoggedInUser()?.takeIf { isStatisticsEnabled }?.let { user ->
            statisticEventLocalRepository.trackProgramEnd(
                user = user,
                deviceUid = deviceRepository.getDeviceUID(),
                ts = ts,
                programUid = programUid,
                client = deviceRepository.getDeviceKey(),
                clientVer = deviceRepository.getDeviceModel()
            )
            sendIfThresholdReached()
        }
    }

    override fun sendProgramRecordingWatchedStatisticEvent(ts: Long, programUid: String, duration: Long) {
        Logger2.debug("SendProgramRecordingWatchedStatisticEvent")
        userRepository.getCurrentLoggedInUser()?.takeIf { isStatisticsEnabled }?.let { user ->
            statisticEventLocalRepository.trackProgramBookmark(
                user = user,
                deviceUid = deviceRepository.getDeviceUID(),
                ts = ts,
                programUid = programUid,
                duration = duration,
                client = deviceRepository.getDeviceKey(),
                clientVer = deviceRepository.getDeviceModel()
            )
            sendIfThresholdReached()
        }
    }

    override fun sendProgramStartOverWatchedStatisticEvent(ts: Long, programUid: String, duration: Long) {
        Logger2.debug("SendProgramStartOverWatchedStatisticEvent")
        userRepository.getCurrentLoggedInUser()?.takeIf { isStatisticsEnabled }?.let { user ->
            statisticEventLocalRepository.trackProgramWatchTime(
                user = user,
                deviceUid = deviceRepository.getDeviceUID(),
                ts = ts,
                programUid = programUid,
                duration = duration,
                client = deviceRepository.getDeviceKey(),
                clientVer = deviceRepository.getDeviceModel()
            )
            sendIfThresholdReached()
        }
    }

    //endregion

    //region Radio

    override fun sendRadioPlayStatisticEvent(ts: Long, channelUid: String, duration: Long) {
        Logger2.debug("SendRadioPlayStatisticEvent")
        userRepository.getCurrentLoggedInUser()?.takeIf { isStatisticsEnabled }?.let { user ->
            statisticEventLocalRepository.trackChannelView(
                user = user,
                deviceUid = deviceRepository.getDeviceUID(),
                ts = ts,
                channelUid = channelUid,
                duration = duration,
                client = deviceRepository.getDeviceKey(),
                clientVer = deviceRepository.getDeviceModel()
            )
            sendIfThresholdReached()
        }
    }

    //endregion

    //region Recommendation

    override fun sendRecommendationDashboardStatisticEvent(ts: Long, action: String) {
        // This method and the next three log nothing on entry, unlike the other send methods, but
        // apply the same user and enabled checks.
        userRepository.getCurrentLoggedInUser()?.takeIf { isStatisticsEnabled }?.let { user ->
            statisticEventLocalRepository.trackAction(
                user = user, deviceUid = deviceRepository.getDeviceUID(), ts = ts, action = action,
                client = deviceRepository.getDeviceKey(),
                clientVer = deviceRepository.getDeviceModel()
            )
            sendIfThresholdReached()
        }
    }

    override fun sendRecommendationDashboardUsageStatisticEvent(ts: Long, screen: String, action:  String) {
        userRepository.getCurrentLoggedInUser()?.takeIf { isStatisticsEnabled }?.let { user ->
            statisticEventLocalRepository.trackScreenAction(
                user = user,
                deviceUid = deviceRepository.getDeviceUID(),
                ts = ts,
                screen = screen,
                action = action,
                client = deviceRepository.getDeviceKey(),
                clientVer = deviceRepository.getDeviceModel()
            )
            sendIfThresholdReached()
        }
    }

    //endregion

    //region Subscription

    override fun sendSubscriptionPurchaseStatisticEvent(ts: Long, subscriptionUid: String) {
        userRepository.getCurrentLoggedInUser()?.takeIf { isStatisticsEnabled }?.let { user ->
            statisticEventLocalRepository.trackSubscription(
                user = user, deviceUid = deviceRepository.getDeviceUID(), ts = ts,
                subscriberUid = "",
                subscriptionUid = subscriptionUid,
                client = deviceRepository.getDeviceKey(),
                clientVer = deviceRepository.getDeviceModel()
            )
            sendIfThresholdReached()
        }
    }

    override fun sendSubscriptionRevokeStatisticEvent(ts: Long, subscriptionUid: String, validAfter: Long) {
        // validAfter is passed through unchanged next to ts; no ordering between the two is
        // checked.
        userRepository.getCurrentLoggedInUser()?.takeIf { isStatisticsEnabled }?.let { user ->
            statisticEventLocalRepository.trackSubscriptionValidity(
                user = user,
                deviceUid = deviceRepository.getDeviceUID(),
                ts = ts,
                subscriberUid = "",
                subscriptionUid = subscriptionUid,
                validAfter = validAfter,
                client = deviceRepository.getDeviceKey(),
                clientVer = deviceRepository.getDeviceModel()
            )
            sendIfThresholdReached()
        }
    }

    //endregion

    //region TA

    override fun sendTAWatchedOnVodStatisticEvent(adUid: String, ts: Long) {
        Logger2.debug("SendTAWatchedOnVodStatisticEvent")
        // Same nullable takeIf form as the live TV watched method, also used by each Vod method
        // below: the enabled check runs even without a user, yet a null user still skips
        // recording.
        userRepository.getCurrentLoggedInUser().takeIf { isStatisticsEnabled }?.let { user ->
            statisticEventLocalRepository.trackAdView(
                user = user,
                adUid = adUid,
                deviceUid = deviceRepository.getDeviceUID(),
                ts = ts,
                client = deviceRepository.getDeviceKey(),
                clientVer = deviceRepository.getDeviceModel()
            )
            sendIfThresholdReached()
        }
    }

    //endregion

    //region Vod

    override fun sendVodBookmarkCreatedStatisticEvent(mediaUid: String, ts: Long) {
        Logger2.debug("SendVodBookmarkCreatedStatisticEvent")
        userRepository.getCurrentLoggedInUser().takeIf { isStatisticsEnabled }?.let { user ->
            statisticEventLocalRepository.trackMediaEnd(
                user = user, deviceUid = deviceRepository.getDeviceUID(),
                ts = ts,
                mediaUid = mediaUid,
                client = deviceRepository.getDeviceKey(),
                clientVer = deviceRepository.getDeviceModel()
            )
            sendIfThresholdReached()
        }
    }

    override fun sendVodPackagePurchaseStatisticEvent(ts: Long, purchaseGroupUid: String, subscriptionUid: String,  purchaseGroupType: String) {
        Logger2.debug("SendVodPackagePurchaseStatisticEvent")
        userRepository.getCurrentLoggedInUser().takeIf { isStatisticsEnabled }?.let { user ->
            statisticEventLocalRepository.trackPurchase(
                user = user,
                deviceUid = deviceRepository.getDeviceUID(),
                ts = ts,
                purchaseGroupUid = purchaseGroupUid,
                subscriptionUid = subscriptionUid,
                purchaseGroupType = purchaseGroupType,
                client = deviceRepository.getDeviceKey(),
                clientVer = deviceRepository.getDeviceModel()
            )
            sendIfThresholdReached()
        }
    }

    override fun sendVodPurchaseStatisticEvent(ts: Long, purchaseGroupItemUid: String, purchaseGroupType: String) {
        Logger2.debug("SendVodPurchaseStatisticEvent")
        userRepository.getCurrentLoggedInUser().takeIf { isStatisticsEnabled }?.let { user ->
            statisticEventLocalRepository.trackPurchaseItem(
                user = user, deviceUid = deviceRepository.getDeviceUID(),
                ts = ts,
                purchaseGroupItemUid = purchaseGroupItemUid,
                purchaseGroupType = purchaseGroupType,
                client = deviceRepository.getDeviceKey(),
                clientVer = deviceRepository.getDeviceModel()
            )
            sendIfThresholdReached()
        }
    }

    override fun sendVodTrailerWatchedStatisticEvent(mediaUid: String, ts: Long, duration: Long) {
        Logger2.debug("SendVodTrailerWatchedStatisticEvent")
        userRepository.getCurrentLoggedInUser().takeIf { isStatisticsEnabled }?.let { user ->
            statisticEventLocalRepository.trackMediaProgress(
                user = user, deviceUid = deviceRepository.getDeviceUID(),
                ts = ts,
                mediaUid = mediaUid,
                duration = duration,
                client = deviceRepository.getDeviceKey(),
                clientVer = deviceRepository.getDeviceModel()
            )
            sendIfThresholdReached()
        }
    }

    override fun sendVodWatchedStatisticEvent(ts: Long, infoUid: String, mediaUid: String, duration: Long) {
        Logger2.debug("SendVodWatchedStatisticEvent")
        userRepository.getCurrentLoggedInUser().takeIf { isStatisticsEnabled }?.let { user ->
            statisticEventLocalRepository.trackMediaView(
                user = user,
                deviceUid = deviceRepository.getDeviceUID(),
                ts = ts,
                infoUid = infoUid,
                mediaUid = mediaUid,
                duration = duration,
                client = deviceRepository.getDeviceKey(),
                clientVer = deviceRepository.getDeviceModel()
            )
            sendIfThresholdReached()
        }
    }

    //endregion

    override fun start() {
        // Starts the cycle with a fixed 5 s first delay; each finished or failed run then
        // reschedules from the remote interval. Calling start again cancels the pending job and
        // restarts the 5 s wait.
        Logger2.debug("Start sending statistics")
        startStatisticsJob(DEFAULT_SENDING_INTERVAL_MS)
    }

    private fun startStatisticsJob(interval: Long? = null) {
        // Cancels any pending job before launching, so the new schedule replaces it. When called
        // at the end of sendStatistics, this also cancels the running job itself, which is about
        // to finish; the new job is launched after the cancellation and is unaffected.
        coroutineScope.coroutineContext.cancelChildren()
        // A new handler per job, so a run that throws is logged and still schedules the next one.
        coroutineScope.launch(StatisticsExceptionHandler()) {
            // A null, zero or negative interval means no delay, which is how
            // sendIfThresholdReached gets an immediate upload; delay is cancellable, so stop
            // during the wait ends the job here.
            interval.takeIf { it != null && it > 0 }?.let { delay(it) }
            // Skips the upload if the job was cancelled by the time it reaches this point.
            if (isActive) {
                sendStatistics()
            }
        }
    }

    override fun stop() {
        Logger2.debug("Stop sending statistics")
        // Cancels a job waiting in delay; a sendStatistics call already running has no suspension
        // point, so it finishes and reschedules itself. Recorded events are kept, and a full batch
        // after stop still launches an immediate upload.
        coroutineScope.coroutineContext.cancelChildren()
    }

    private fun handleStatisticError(exception: Throwable) {
        // The two no-user exceptions are logged at debug level as an expected state, anything else
        // as an error; the handler reschedules in every case, so a logged-out period keeps
        // retrying at the remote interval.
        when (exception) {
            is NoUserLoggedInException -> Logger2.debug("Statistic not sending. No user is logged in currently")
            is NoUserAuthenticatedException -> Logger2.debug("Statistic not sending. No user is logged in currently")
            else -> Logger2.error(exception)
        }
    }

    /**
     * Inner so it can call handleStatisticError and scheduleNextStatisticsSend; registered under
     * the CoroutineExceptionHandler key so the launched coroutine uses it for uncaught exceptions.
     */
    private inner class StatisticsExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            handleStatisticError(exception)
            // Replaces the scheduleNextStatisticsSend call at the end of sendStatistics that the
            // exception skipped, keeping the periodic cycle alive after a failure.
            scheduleNextStatisticsSend()
        }
    }

}
