/*
 * Declares one method for each kind of statistics event: live TV, pause/resume, catch-up,
 * start-over, recordings, radio, recommendation dashboard, subscriptions, targeted ads on VOD, and
 * VOD viewing and purchases. Every method returns nothing and may fail with a JSONException or
 * when no user is logged in or authenticated. Many parameters share a type and their order varies
 * between methods, so callers must check each signature.
 */
package tv.fenlebex.api.domain.service.statistic

import org.json.JSONException

import tv.fenlebex.api.data.exceptions.NoUserAuthenticatedException
import tv.fenlebex.api.data.exceptions.NoUserLoggedInException

interface IStatisticsService {

	/**
	 * This event alone takes no timestamp, only the channel uid and the channel type.
	 */
	@Throws(NoUserLoggedInException::class, JSONException::class, NoUserAuthenticatedException::class)
	fun sendCurrentlyWatchedLiveTvStatisticEvent(
		currentlyWatchedChannelUid: String,
		currentlyWatchedChannelType: String,
	)

	/**
	 * The channel uid and type come before ts here, while most other events put ts first. Keep
	 * this order when calling.
	 */
	@Throws(NoUserLoggedInException::class, JSONException::class, NoUserAuthenticatedException::class)
	fun sendLiveTvWatchedStatisticEvent(
		channelUid: String,
		channelType: String,
		ts: Long,
		duration: Long,
	)

	/**
	 * ts and duration are both Long, so passing them swapped still compiles. Only the order shown
	 * keeps them apart.
	 */
	@Throws(NoUserLoggedInException::class, JSONException::class, NoUserAuthenticatedException::class)
	fun sendPauseResumeStatisticEvent(
		ts: Long,
		channelUid: String,
		duration: Long,
	)

	@Throws(NoUserLoggedInException::class, JSONException::class, NoUserAuthenticatedException::class)
	fun sendProgramCatchUpWatchedStatisticEvent(
		ts: Long,
		programUid: String,
		duration: Long,
	)

	@Throws(NoUserLoggedInException::class, JSONException::class, NoUserAuthenticatedException::class)
	fun sendProgramRecordingBookmarkCreatedStatisticEvent(
		ts: Long,
		programUid: String,
	)

	@Throws(NoUserLoggedInException::class, JSONException::class, NoUserAuthenticatedException::class)
	fun sendProgramRecordingDeletedStatisticEvent(
		ts: Long,
		programUid: String,
	)

	@Throws(NoUserLoggedInException::class, JSONException::class, NoUserAuthenticatedException::class)
	fun sendProgramRecordingScheduledStatisticEvent(
		ts: Long,
		programUid: String,
	)

	/**
	 * The recording, catch-up and start-over watched events share this ts, programUid, duration
	 * shape. They differ only in the method chosen.
	 */
	@Throws(NoUserLoggedInException::class, JSONException::class, NoUserAuthenticatedException::class)
	fun sendProgramRecordingWatchedStatisticEvent(
		ts: Long,
		programUid: String,
		duration: Long,
	)

	@Throws(NoUserLoggedInException::class, JSONException::class, NoUserAuthenticatedException::class)
	fun sendProgramStartOverWatchedStatisticEvent(
		ts: Long,
		programUid: String,
		duration: Long,
	)

	@Throws(NoUserLoggedInException::class, JSONException::class, NoUserAuthenticatedException::class)
	fun sendRadioPlayStatisticEvent(
		ts: Long,
		channelUid: String,
		duration: Long,
	)

	@Throws(NoUserLoggedInException::class, JSONException::class, NoUserAuthenticatedException::class)
	fun sendRecommendationDashboardStatisticEvent(
		ts: Long,
		action: String,
	)

	@Throws(NoUserLoggedInException::class, JSONException::class, NoUserAuthenticatedException::class)
	fun sendRecommendationDashboardUsageStatisticEvent(
		ts: Long,
		screen: String,
		action: String,
	)

	@Throws(NoUserLoggedInException::class, JSONException::class, NoUserAuthenticatedException::class)
	fun sendSubscriptionPurchaseStatisticEvent(
		ts: Long,
		subscriptionUid: String,
	)

	/**
	 * ts and validAfter are both Long, so their order must follow this signature.
	 */
	@Throws(NoUserLoggedInException::class, JSONException::class, NoUserAuthenticatedException::class)
	fun sendSubscriptionRevokeStatisticEvent(
		ts: Long,
		subscriptionUid: String,
		validAfter: Long,
	)

	/**
	 * adUid comes before ts, the reverse of most events in this interface.
	 */
	@Throws(NoUserLoggedInException::class, JSONException::class, NoUserAuthenticatedException::class)
	fun sendTAWatchedOnVodStatisticEvent(
		adUid: String,
		ts: Long,
	)

	/**
	 * mediaUid comes before ts, as in the trailer event and unlike most others.
	 */
	@Throws(NoUserLoggedInException::class, JSONException::class, NoUserAuthenticatedException::class)
	fun sendVodBookmarkCreatedStatisticEvent(
		mediaUid: String,
		ts: Long,
	)

	/**
	 * purchaseGroupUid, subscriptionUid and purchaseGroupType are all Strings. Only their position
	 * tells them apart.
	 */
	@Throws(NoUserLoggedInException::class, JSONException::class, NoUserAuthenticatedException::class)
	fun sendVodPackagePurchaseStatisticEvent(
		ts: Long,
		purchaseGroupUid: String,
		subscriptionUid: String,
		purchaseGroupType: String,
	)

	@Throws(NoUserLoggedInException::class, JSONException::class, NoUserAuthenticatedException::class)
	fun sendVodPurchaseStatisticEvent(
		ts: Long,
		purchaseGroupItemUid: String,
		purchaseGroupType: String,
	)

	@Throws(NoUserLoggedInException::class, JSONException::class, NoUserAuthenticatedException::class)
	fun sendVodTrailerWatchedStatisticEvent(
		mediaUid: String,
		ts: Long,
		duration: Long,
	)

	/**
	 * infoUid and mediaUid are both Strings, and ts and duration are both Long. Passing either
	 * pair swapped still compiles.
	 */
	@Throws(NoUserLoggedInException::class, JSONException::class, NoUserAuthenticatedException::class)
	fun sendVodWatchedStatisticEvent(
		ts: Long,
		infoUid: String,
		mediaUid: String,
		duration: Long,
	)
}
