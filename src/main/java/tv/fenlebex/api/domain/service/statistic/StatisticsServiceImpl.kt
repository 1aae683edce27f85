/*
 * Sends statistics events by passing each call to the injected StatisticsTracker, with the same
 * arguments in the same order. No timestamp is filled in and no value is checked. Exceptions
 * raised by the tracker, such as JSONException or the user-state exceptions, reach the caller
 * unchanged. Callers supply ts themselves and must keep the positional order, because many
 * neighbouring parameters share a type.
 */
package tv.fenlebex.api.domain.service.statistic

import javax.inject.Inject

import org.json.JSONException

import tv.fenlebex.StatisticsTracker
import tv.fenlebex.api.data.exceptions.NoUserAuthenticatedException
import tv.fenlebex.api.data.exceptions.NoUserLoggedInException

internal class StatisticsServiceImpl @Inject constructor(
	private val statisticsRepository: StatisticsTracker,
) : IStatisticsService {

	@Throws(JSONException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
	override fun sendCurrentlyWatchedLiveTvStatisticEvent(
		currentlyWatchedChannelUid: String,
		currentlyWatchedChannelType: String,
	) {
		// The tracker receives only the channel uid and type. This layer adds no timestamp.
		return statisticsRepository.sendCurrentlyWatchedLiveTvStatisticEvent(
			currentlyWatchedChannelUid,
			currentlyWatchedChannelType,
		)
	}

	@Throws(JSONException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
	override fun sendLiveTvWatchedStatisticEvent(
		channelUid: String,
		channelType: String,
		ts: Long,
		duration: Long,
	) {
		// The arguments follow the interface order, with the channel fields first and ts and
		// duration last. The tracker call must keep that order, because swapped Longs would not be
		// caught.
		return statisticsRepository.sendLiveTvWatchedStatisticEvent(
			channelUid,
			channelType,
			ts,
			duration,
		)
	}

	@Throws(JSONException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
	override fun sendPauseResumeStatisticEvent(
		ts: Long,
		channelUid: String,
		duration: Long,
	) {
		// Here ts leads, ahead of channelUid and duration, unlike the live TV event above.
		return statisticsRepository.sendPauseResumeStatisticEvent(
			ts,
			channelUid,
			duration,
		)
	}

	@Throws(JSONException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
	override fun sendProgramCatchUpWatchedStatisticEvent(
		ts: Long,
		programUid: String,
		duration: Long,
	) {
		// Each method uses return with the tracker's result. This compiles only while the tracker
		// method returns Unit, so changing the tracker's return type breaks these bodies.
		return statisticsRepository.sendProgramCatchUpWatchedStatisticEvent(
			ts,
			programUid,
			duration,
		)
	}

	@Throws(JSONException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
	override fun sendProgramRecordingBookmarkCreatedStatisticEvent(ts: Long, programUid: String) {
		// The recording bookmark, deleted and scheduled events all forward exactly ts and
		// programUid. None of them takes a duration.
		return statisticsRepository.sendProgramRecordingBookmarkCreatedStatisticEvent(ts, programUid)
	}

	@Throws(JSONException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
	override fun sendProgramRecordingDeletedStatisticEvent(ts: Long, programUid: String) {
		return statisticsRepository.sendProgramRecordingDeletedStatisticEvent(ts, programUid)
	}

	@Throws(JSONException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
	override fun sendProgramRecordingScheduledStatisticEvent(ts: Long, programUid: String) {
		return statisticsRepository.sendProgramRecordingScheduledStatisticEvent(ts, programUid)
	}

	@Throws(JSONException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
	override fun sendProgramRecordingWatchedStatisticEvent(
		ts: Long,
		programUid: String,
		duration: Long,
	) {
		// ts and duration are both Long. Their position in this call is the only thing that keeps
		// them apart.
		return statisticsRepository.sendProgramRecordingWatchedStatisticEvent(ts, programUid, duration)
	}

	@Throws(JSONException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
	override fun sendProgramStartOverWatchedStatisticEvent(
		ts: Long,
		programUid: String,
		duration: Long,
	) {
		return statisticsRepository.sendProgramStartOverWatchedStatisticEvent(ts, programUid, duration)
	}

	@Throws(JSONException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
	override fun sendRadioPlayStatisticEvent(
		ts: Long,
		channelUid: String,
		duration: Long,
	) {
		// Radio playback is forwarded with the same ts, uid, duration shape as the program watched
		// events.
		return statisticsRepository.sendRadioPlayStatisticEvent(ts, channelUid, duration)
	}

	@Throws(JSONException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
	override fun sendRecommendationDashboardStatisticEvent(ts: Long, action: String) {
		// action is forwarded as given. Its allowed values are not checked at this layer.
		return statisticsRepository.sendRecommendationDashboardStatisticEvent(ts, action)
	}

	@Throws(JSONException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
	override fun sendRecommendationDashboardUsageStatisticEvent(
		ts: Long,
		screen: String,
		action: String,
	) {
		// screen and action are both Strings, so this call relies on their position matching the
		// tracker's parameters.
		return statisticsRepository.sendRecommendationDashboardUsageStatisticEvent(ts, screen, action)
	}

	@Throws(JSONException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
	override fun sendSubscriptionPurchaseStatisticEvent(ts: Long, subscriptionUid: String) {
		return statisticsRepository.sendSubscriptionPurchaseStatisticEvent(ts, subscriptionUid)
	}

	@Throws(JSONException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
	override fun sendSubscriptionRevokeStatisticEvent(
		ts: Long,
		subscriptionUid: String,
		validAfter: Long,
	) {
		// validAfter is forwarded as given, beside ts, and is not compared with it.
		return statisticsRepository.sendSubscriptionRevokeStatisticEvent(
			ts,
			subscriptionUid,
			validAfter,
		)
	}

	@Throws(JSONException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
	override fun sendTAWatchedOnVodStatisticEvent(adUid: String, ts: Long) {
		// adUid comes before ts, matching the order of this service's own parameters.
		return statisticsRepository.sendTAWatchedOnVodStatisticEvent(adUid, ts)
	}

	@Throws(JSONException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
	override fun sendVodBookmarkCreatedStatisticEvent(mediaUid: String, ts: Long) {
		// mediaUid comes before ts here as well.
		return statisticsRepository.sendVodBookmarkCreatedStatisticEvent(mediaUid, ts)
	}

	@Throws(JSONException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
	override fun sendVodPackagePurchaseStatisticEvent(
		ts: Long,
		purchaseGroupUid: String,
		subscriptionUid: String,
		purchaseGroupType: String,
	) {
		// The three String identifiers keep their declared order. The tracker tells them apart
		// only by position.
		return statisticsRepository.sendVodPackagePurchaseStatisticEvent(
			ts,
			purchaseGroupUid,
			subscriptionUid,
			purchaseGroupType,
		)
	}

	@Throws(JSONException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
	override fun sendVodPurchaseStatisticEvent(
		ts: Long,
		purchaseGroupItemUid: String,
		purchaseGroupType: String,
	) {
		// purchaseGroupItemUid and purchaseGroupType are forwarded unchanged. No check ties the
		// item to its type.
		return statisticsRepository.sendVodPurchaseStatisticEvent(
			ts,
			purchaseGroupItemUid,
			purchaseGroupType,
		)
	}

	@Throws(JSONException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
	override fun sendVodTrailerWatchedStatisticEvent(mediaUid: String, ts: Long, duration: Long) {
		// The mediaUid, ts, duration order is the same as in the VOD bookmark event, with duration
		// added at the end.
		return statisticsRepository.sendVodTrailerWatchedStatisticEvent(mediaUid, ts, duration)
	}

	@Throws(JSONException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
	override fun sendVodWatchedStatisticEvent(
		ts: Long,
		infoUid: String,
		mediaUid: String,
		duration: Long,
	) {
		// infoUid and mediaUid are both Strings, so keeping this order is what sends each uid to
		// the right tracker parameter.
		return statisticsRepository.sendVodWatchedStatisticEvent(
			ts,
			infoUid,
			mediaUid,
			duration,
		)
	}
}
