/*
 * Declares a service that starts and stops statistics reporting and sends one statistics event per
 * viewer or purchase action. These actions include subscription purchase and revoke, VOD purchases
 * and viewing, live TV and radio play, program start-over, catch-up and recording actions, and
 * recommendation dashboard use. Every send method declares the same checked exceptions for Java
 * callers: no logged-in user, no authenticated user and JSON errors. Timestamps and durations are
 * plain Long values, and ids and types are plain Strings. Because parameter order differs between
 * methods, arguments of the same type can be swapped without a compile error.
 */
package tv.fenlebex

import org.json.JSONException

import tv.fenlebex.api.data.exceptions.NoUserAuthenticatedException
import tv.fenlebex.api.data.exceptions.NoUserLoggedInException

interface StatisticsTracker {
    fun start()
    fun stop()
    @Throws(NoUserLoggedInException::class, JSONException::class, NoUserAuthenticatedException::class)
    fun sendSubscriptionPurchaseStatisticEvent(ts: Long, subscriptionUid: String)

    @Throws(NoUserLoggedInException::class, JSONException::class, NoUserAuthenticatedException::class)
    fun sendSubscriptionRevokeStatisticEvent(ts: Long, subscriptionUid: String, validAfter: Long)

    @Throws(NoUserLoggedInException::class, JSONException::class, NoUserAuthenticatedException::class)
    fun sendVodPurchaseStatisticEvent(ts: Long, purchaseGroupItemUid: String, purchaseGroupType: String)

    @Throws(NoUserLoggedInException::class, JSONException::class, NoUserAuthenticatedException::class)
    fun sendVodWatchedStatisticEvent(ts: Long, infoUid: String, mediaUid: String, duration: Long)

    @Throws(NoUserLoggedInException::class, JSONException::class, NoUserAuthenticatedException::class)
    fun sendVodTrailerWatchedStatisticEvent(mediaUid: String, ts: Long, duration: Long)

    @Throws(NoUserLoggedInException::class, JSONException::class, NoUserAuthenticatedException::class)
    fun sendVodPackagePurchaseStatisticEvent(ts: Long, purchaseGroupUid: String, subscriptionUid: String, purchaseGroupType: String)

    @Throws(NoUserLoggedInException::class, JSONException::class, NoUserAuthenticatedException::class)
    fun sendVodBookmarkCreatedStatisticEvent(mediaUid: String, ts: Long)

    @Throws(NoUserLoggedInException::class, JSONException::class, NoUserAuthenticatedException::class)
    fun sendTAWatchedOnVodStatisticEvent(adUid: String, ts: Long)

    @Throws(NoUserLoggedInException::class, JSONException::class, NoUserAuthenticatedException::class)
    fun sendLiveTvWatchedStatisticEvent(channelUid: String, channelType: String, ts: Long, duration: Long)

    @Throws(NoUserLoggedInException::class, JSONException::class, NoUserAuthenticatedException::class)
    fun sendRadioPlayStatisticEvent(ts: Long, channelUid: String, duration: Long)

    @Throws(NoUserLoggedInException::class, JSONException::class, NoUserAuthenticatedException::class)
    fun sendPauseResumeStatisticEvent(ts: Long, channelUid: String, duration: Long)

    @Throws(NoUserLoggedInException::class, JSONException::class, NoUserAuthenticatedException::class)
    fun sendProgramStartOverWatchedStatisticEvent(ts: Long, programUid: String, duration: Long)

    @Throws(NoUserLoggedInException::class, JSONException::class, NoUserAuthenticatedException::class)
    fun sendProgramCatchUpWatchedStatisticEvent(ts: Long, programUid: String, duration: Long)

    @Throws(NoUserLoggedInException::class, JSONException::class, NoUserAuthenticatedException::class)
    fun sendProgramRecordingScheduledStatisticEvent(ts: Long, programUid: String)

    @Throws(NoUserLoggedInException::class, JSONException::class, NoUserAuthenticatedException::class)
    fun sendProgramRecordingDeletedStatisticEvent(ts: Long, programUid: String)

    @Throws(NoUserLoggedInException::class, JSONException::class, NoUserAuthenticatedException::class)
    fun sendProgramRecordingWatchedStatisticEvent(ts: Long, programUid: String, duration: Long)

    @Throws(NoUserLoggedInException::class, JSONException::class, NoUserAuthenticatedException::class)
    fun sendProgramRecordingBookmarkCreatedStatisticEvent(ts: Long, programUid: String)

    @Throws(NoUserLoggedInException::class, JSONException::class, NoUserAuthenticatedException::class)
    fun sendCurrentlyWatchedLiveTvStatisticEvent(currentlyWatchedChannelUid: String, currentlyWatchedChannelType: String)

    @Throws(NoUserLoggedInException::class, JSONException::class, NoUserAuthenticatedException::class)
    fun sendRecommendationDashboardStatisticEvent(ts: Long, action: String)

    @Throws(NoUserLoggedInException::class, JSONException::class, NoUserAuthenticatedException::class)
    fun sendRecommendationDashboardUsageStatisticEvent(ts: Long, screen: String, action: String)
}
