/*
 * Defines the contract for recording a user's viewing, purchase and interaction events, and for
 * reading back and acknowledging stored events. The readers take a UserDto and return EventRecord
 * lists or a Long count, acknowledgement takes Int ids, and each track method writes one event
 * type. The methods marked @Throws declare JSONException as a checked exception for Java callers,
 * which otherwise would not be forced to handle it; countPendingEvents, acknowledgeEvents and
 * flush declare none. Every track method takes the user first and ends with nullable client and
 * clientVer.
 */
package tv.fenlebex

import org.json.JSONException
import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.remote.rest.api.serialization.EventRecord

interface ViewingEventTracker {

    /**
     * Returns a Long, the same type that fetchEvents takes as count, so the result can be passed
     * along directly.
     */
    fun countPendingEvents(user: UserDto): Long

    @Throws(JSONException::class)
    fun fetchEvents(user: UserDto, count: Long): List<EventRecord>

    /**
     * Unlike fetchEvents, this method takes neither a user nor a count.
     */
    @Throws(JSONException::class)
    fun fetchAllEvents(): List<EventRecord>

    /**
     * The ids are Int here, while the counts elsewhere are Long.
     */
    fun acknowledgeEvents(user: UserDto, eventIdList: List<Int>)

    fun flush()

    /*
       Event Types
     */

    @Throws(JSONException::class)
    fun trackMediaView(
        user: UserDto,
        deviceUid: String,
        ts: Long,
        infoUid: String,
        mediaUid: String,
        duration: Long,
        client: String?,
        clientVer: String?
    )

    /**
     * This method carries no duration, unlike trackMediaView and trackMediaProgress; the same is
     * true of program start, end and progress.
     */
    @Throws(JSONException::class)
    fun trackMediaEnd(
        user: UserDto,
        deviceUid: String,
        ts: Long,
        mediaUid: String,
        client: String?,
        clientVer: String?
    )

    @Throws(JSONException::class)
    fun trackMediaProgress(
        user: UserDto,
        deviceUid: String,
        ts: Long,
        mediaUid: String,
        duration: Long,
        client: String?,
        clientVer: String?
    )

    /**
     * The parameter order differs from the other track methods: adUid comes before deviceUid, and
     * both are String, so a call with them swapped still compiles.
     */
    @Throws(JSONException::class)
    fun trackAdView(user: UserDto, adUid: String, deviceUid: String, ts: Long, client: String?, clientVer: String?)

    @Throws(JSONException::class)
    fun trackChannelView(
        user: UserDto,
        deviceUid: String,
        ts: Long,
        channelUid: String,
        duration: Long,
        client: String?,
        clientVer: String?
    )

    /**
     * Matches trackChannelView, with channelType added between channelUid and duration.
     */
    @Throws(JSONException::class)
    fun trackChannelTypeView(
        user: UserDto,
        deviceUid: String,
        ts: Long,
        channelUid: String,
        channelType: String,
        duration: Long,
        client: String?,
        clientVer: String?
    )

    @Throws(JSONException::class)
    fun trackChannelStop(
        user: UserDto,
        deviceUid: String,
        ts: Long,
        channelUid: String,
        duration: Long,
        client: String?,
        clientVer: String?
    )

    @Throws(JSONException::class)
    fun trackProgramView(
        user: UserDto,
        deviceUid: String,
        ts: Long,
        programUid: String,
        duration: Long,
        client: String?,
        clientVer: String?
    )

    @Throws(JSONException::class)
    fun trackProgramStart(
        user: UserDto,
        deviceUid: String,
        ts: Long,
        programUid: String,
        client: String?,
        clientVer: String?
    )

    @Throws(JSONException::class)
    fun trackProgramEnd(
        user: UserDto,
        deviceUid: String,
        ts: Long,
        programUid: String,
        client: String?,
        clientVer: String?
    )

    @Throws(JSONException::class)
    fun trackProgramProgress(
        user: UserDto,
        deviceUid: String,
        ts: Long,
        programUid: String,
        client: String?,
        clientVer: String?
    )

    @Throws(JSONException::class)
    fun trackProgramWatchTime(
        user: UserDto,
        deviceUid: String,
        ts: Long,
        programUid: String,
        duration: Long,
        client: String?,
        clientVer: String?
    )

    @Throws(JSONException::class)
    fun trackProgramBookmark(
        user: UserDto,
        deviceUid: String,
        ts: Long,
        programUid: String,
        duration: Long,
        client: String?,
        clientVer: String?
    )

    @Throws(JSONException::class)
    fun trackAction(user: UserDto, deviceUid: String, ts: Long, action: String, client: String?, clientVer: String?)

    @Throws(JSONException::class)
    fun trackSubscription(user: UserDto, deviceUid: String, ts: Long, subscriberUid: String, subscriptionUid: String, client: String?, clientVer: String?)

    /**
     * validAfter is a Long that sits between subscriptionUid and client. It follows two adjacent
     * String ids that the compiler cannot tell apart.
     */
    @Throws(JSONException::class)
    fun trackSubscriptionValidity(user: UserDto, deviceUid: String, ts: Long, subscriberUid: String, subscriptionUid: String, validAfter: Long, client: String?, clientVer: String?)

    @Throws(JSONException::class)
    fun trackPurchase(user: UserDto, deviceUid: String, ts: Long, purchaseGroupUid: String, subscriptionUid: String, purchaseGroupType: String, client: String?, clientVer: String?)

    @Throws(JSONException::class)
    fun trackPurchaseItem(user: UserDto, deviceUid: String, ts: Long, purchaseGroupItemUid: String, purchaseGroupType: String, client: String?, clientVer: String?)

    /**
     * This is the only track method without a ts parameter.
     */
    @Throws(JSONException::class)
    fun trackCurrentChannel(user: UserDto, deviceUid: String, currentlyWatchedChannelUid: String, currentlyWatchedChannelType: String, client: String?, clientVer: String?)

    /**
     * screen and action are adjacent Strings, so the compiler does not check their order.
     */
    @Throws(JSONException::class)
    fun trackScreenAction(user: UserDto, deviceUid: String, ts: Long, screen: String, action: String, client: String?, clientVer: String?)

}
