/*
 * Turns viewing, purchase, subscription and UI events into JSON payloads and queues each one as a
 * pending row in the local database. It also exposes that queue for reading, counting and
 * deletion. Every track method builds a JSONObject with its own eventId constant, the user's
 * regionId and id, the deviceUid and its own fields, then hands it to storeEvent, which writes one
 * row per call. fetchEvents, countPendingEvents and acknowledgeEvents pass the DAO the same user
 * id and regionId pair that storeEvent writes. fetchAllEvents and flush pass no user at all.
 */
package tv.fenlebex

import javax.inject.Inject
import org.json.JSONObject
import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.local.database.AppDatabase
import tv.fenlebex.api.data.remote.rest.api.serialization.EventRecord

/**
 * Holds no state of its own beyond appDatabase, so every call goes straight to pendingEventDao and
 * nothing is buffered in memory between calls.
 */
class AnalyticsEventRepository @Inject constructor(
    private val appDatabase: AppDatabase
) : ViewingEventTracker {
    /**
     * eventId 2, and the only payload that carries infoUid. client and clientVer may be null, and
     * org.json's put removes a key whose value is null. So with client = null and clientVer =
     * "1.0", the stored payload has a clientVer key but no client key at all, rather than a JSON
     * null.
     */
    override fun trackMediaView(
        user: UserDto,
        deviceUid: String,
        ts: Long,
        infoUid: String,
        mediaUid: String,
        duration: Long,
        client: String?,
        clientVer: String?
    ) {
        val data = JSONObject().apply {
            put("eventId", 2)
            put("regionId", user.regionId)
            put("deviceUid", deviceUid)
            put("profileUid", user.id)
            put("ts", ts)
            put("infoUid", infoUid)
            put("mediaUid", mediaUid)
            put("duration", duration)
            put("client", client)
            put("clientVer", clientVer)
        }
        storeEvent(user, data)
    }

    /**
     * eventId 1. The payload has the same fields as trackChannelView (16) plus channelType, which
     * is stored as the caller's string without checks.
     */
    override fun trackChannelTypeView(
        user: UserDto,
        deviceUid: String,
        ts: Long,
        channelUid: String,
        channelType: String,
        duration: Long,
        client: String?,
        clientVer: String?
    ) {
        val data = JSONObject().apply {
            put("eventId", 1)
            put("regionId", user.regionId)
            put("deviceUid", deviceUid)
            put("profileUid", user.id)
            put("ts", ts)
            put("channelUid", channelUid)
            put("duration", duration)
            put("channelType", channelType)
            put("client", client)
            put("clientVer", clientVer)
        }
        storeEvent(user, data)
    }

    /**
     * eventId 7. Unlike trackMediaProgress (14) for the same mediaUid, this payload carries no
     * duration field.
     */
    override fun trackMediaEnd(
        user: UserDto,
        deviceUid: String,
        ts: Long,
        mediaUid: String,
        client: String?,
        clientVer: String?
    ) {
        val data = JSONObject().apply {
            put("eventId", 7)
            put("regionId", user.regionId)
            put("deviceUid", deviceUid)
            put("profileUid", user.id)
            put("ts", ts)
            put("mediaUid", mediaUid)
            put("client", client)
            put("clientVer", clientVer)
        }
        storeEvent(user, data)
    }

    /**
     * eventId 11. The payload has the same shape as trackProgramStart (8) and trackProgramEnd
     * (10): programUid and ts with no duration. Only the eventId tells these three apart
     * downstream.
     */
    override fun trackProgramProgress(
        user: UserDto,
        deviceUid: String,
        ts: Long,
        programUid: String,
        client: String?,
        clientVer: String?
    ) {
        val data = JSONObject().apply {
            put("eventId", 11)
            put("regionId", user.regionId)
            put("deviceUid", deviceUid)
            put("profileUid", user.id)
            put("ts", ts)
            put("programUid", programUid)
            put("client", client)
            put("clientVer", clientVer)
        }
        storeEvent(user, data)
    }

    /**
     * eventId 33. The payload has the same keys as trackProgramBookmark (3) and trackProgramView
     * (32), so changing this constant would silently file these events as another kind.
     */
    override fun trackProgramWatchTime(
        user: UserDto,
        deviceUid: String,
        ts: Long,
        programUid: String,
        duration: Long,
        client: String?,
        clientVer: String?
    ) {
        val data = JSONObject().apply {
            put("eventId", 33)
            put("regionId", user.regionId)
            put("deviceUid", deviceUid)
            put("profileUid", user.id)
            put("ts", ts)
            put("programUid", programUid)
            put("duration", duration)
            put("client", client)
            put("clientVer", clientVer)
        }
        storeEvent(user, data)
    }

    /**
     * eventId 3. This is programUid plus duration, identical in shape to trackProgramWatchTime and
     * trackProgramView.
     */
    override fun trackProgramBookmark(
        user: UserDto,
        deviceUid: String,
        ts: Long,
        programUid: String,
        duration: Long,
        client: String?,
        clientVer: String?
    ) {
        val data = JSONObject().apply {
            put("eventId", 3)
            put("regionId", user.regionId)
            put("deviceUid", deviceUid)
            put("profileUid", user.id)
            put("ts", ts)
            put("programUid", programUid)
            put("duration", duration)
            put("client", client)
            put("clientVer", clientVer)
        }
        storeEvent(user, data)
    }

    /**
     * eventId 13. The payload has the same keys as trackChannelView (16); the constant is the only
     * difference.
     */
    override fun trackChannelStop(
        user: UserDto,
        deviceUid: String,
        ts: Long,
        channelUid: String,
        duration: Long,
        client: String?,
        clientVer: String?
    ) {
        val data = JSONObject().apply {
            put("eventId", 13)
            put("regionId", user.regionId)
            put("deviceUid", deviceUid)
            put("profileUid", user.id)
            put("ts", ts)
            put("channelUid", channelUid)
            put("duration", duration)
            put("client", client)
            put("clientVer", clientVer)
        }
        storeEvent(user, data)
    }

    /**
     * eventId 14. This is the media counterpart of trackMediaEnd and adds the duration value
     * passed in.
     */
    override fun trackMediaProgress(
        user: UserDto,
        deviceUid: String,
        ts: Long,
        mediaUid: String,
        duration: Long,
        client: String?,
        clientVer: String?
    ) {
        val data = JSONObject().apply {
            put("eventId", 14)
            put("regionId", user.regionId)
            put("deviceUid", deviceUid)
            put("profileUid", user.id)
            put("ts", ts)
            put("mediaUid", mediaUid)
            put("duration", duration)
            put("client", client)
            put("clientVer", clientVer)
        }
        storeEvent(user, data)
    }

    /**
     * eventId 51. It carries no content uid, only the action string. ts is put last here, but JSON
     * fields are read by key, so key order has no effect on the stored meaning.
     */
    override fun trackAction(
        user: UserDto,
        deviceUid: String,
        ts: Long,
        action: String,
        client: String?,
        clientVer: String?
    ) {
        val data = JSONObject().apply {
            put("eventId", 51)
            put("regionId", user.regionId)
            put("deviceUid", deviceUid)
            put("profileUid", user.id)
            put("action", action)
            put("client", client)
            put("clientVer", clientVer)
            put("ts", ts)
        }
        storeEvent(user, data)
    }

    /**
     * eventId 8. It shares its payload shape with trackProgramEnd (10) and trackProgramProgress
     * (11).
     */
    override fun trackProgramStart(
        user: UserDto,
        deviceUid: String,
        ts: Long,
        programUid: String,
        client: String?,
        clientVer: String?
    ) {
        val data = JSONObject().apply {
            put("eventId", 8)
            put("regionId", user.regionId)
            put("deviceUid", deviceUid)
            put("profileUid", user.id)
            put("ts", ts)
            put("programUid", programUid)
            put("client", client)
            put("clientVer", clientVer)
        }
        storeEvent(user, data)
    }

    /**
     * eventId 10. The fields are the same as in trackProgramStart, and a start/end pair for one
     * program shares the same programUid.
     */
    override fun trackProgramEnd(
        user: UserDto,
        deviceUid: String,
        ts: Long,
        programUid: String,
        client: String?,
        clientVer: String?
    ) {
        val data = JSONObject().apply {
            put("eventId", 10)
            put("regionId", user.regionId)
            put("deviceUid", deviceUid)
            put("profileUid", user.id)
            put("ts", ts)
            put("programUid", programUid)
            put("client", client)
            put("clientVer", clientVer)
        }
        storeEvent(user, data)
    }

    /**
     * eventId 19. It records one item by purchaseGroupItemUid, whereas trackPurchase (20) records
     * the group uid plus a subscriptionUid.
     */
    override fun trackPurchaseItem(
        user: UserDto,
        deviceUid: String,
        ts: Long,
        purchaseGroupItemUid: String,
        purchaseGroupType: String,
        client: String?,
        clientVer: String?
    ) {
        val data = JSONObject().apply {
            put("eventId", 19)
            put("regionId", user.regionId)
            put("deviceUid", deviceUid)
            put("profileUid", user.id)
            put("ts", ts)
            put("purchaseGroupItemUid", purchaseGroupItemUid)
            put("purchaseGroupType", purchaseGroupType)
            put("client", client)
            put("clientVer", clientVer)
        }
        storeEvent(user, data)
    }

    /**
     * eventId 18. The parameter order differs from every other track method here: adUid comes
     * before deviceUid. Callers passing arguments by position must put adUid second.
     */
    override fun trackAdView(
        user: UserDto,
        adUid: String,
        deviceUid: String,
        ts: Long,
        client: String?,
        clientVer: String?
    ) {
        val data = JSONObject().apply {
            put("eventId", 18)
            put("regionId", user.regionId)
            put("deviceUid", deviceUid)
            put("profileUid", user.id)
            put("ts", ts)
            put("adUid", adUid)
            put("client", client)
            put("clientVer", clientVer)
        }
        storeEvent(user, data)
    }

    /**
     * eventId 16. This is channelUid plus duration, the same keys as trackChannelStop (13).
     */
    override fun trackChannelView(
        user: UserDto,
        deviceUid: String,
        ts: Long,
        channelUid: String,
        duration: Long,
        client: String?,
        clientVer: String?
    ) {
        val data = JSONObject().apply {
            put("eventId", 16)
            put("regionId", user.regionId)
            put("deviceUid", deviceUid)
            put("profileUid", user.id)
            put("ts", ts)
            put("channelUid", channelUid)
            put("duration", duration)
            put("client", client)
            put("clientVer", clientVer)
        }
        storeEvent(user, data)
    }

    /**
     * eventId 20. It is the only payload with both purchaseGroupUid and subscriptionUid.
     */
    override fun trackPurchase(
        user: UserDto,
        deviceUid: String,
        ts: Long,
        purchaseGroupUid: String,
        subscriptionUid: String,
        purchaseGroupType: String,
        client: String?,
        clientVer: String?
    ) {
        val data = JSONObject().apply {
            put("eventId", 20)
            put("regionId", user.regionId)
            put("deviceUid", deviceUid)
            put("profileUid", user.id)
            put("ts", ts)
            put("purchaseGroupUid", purchaseGroupUid)
            put("subscriptionUid", subscriptionUid)
            put("purchaseGroupType", purchaseGroupType)
            put("client", client)
            put("clientVer", clientVer)
        }
        storeEvent(user, data)
    }

    /**
     * eventId 35. The payload has the same fields as trackSubscription (34) plus validAfter, which
     * is stored as the raw Long passed in.
     */
    override fun trackSubscriptionValidity(
        user: UserDto,
        deviceUid: String,
        ts: Long,
        subscriberUid: String,
        subscriptionUid: String,
        validAfter: Long,
        client: String?,
        clientVer: String?
    ) {
        val data = JSONObject().apply {
            put("eventId", 35)
            put("regionId", user.regionId)
            put("deviceUid", deviceUid)
            put("profileUid", user.id)
            put("ts", ts)
            put("subscriberUid", subscriberUid)
            put("subscriptionUid", subscriptionUid)
            put("validAfter", validAfter)
            put("client", client)
            put("clientVer", clientVer)
        }
        storeEvent(user, data)
    }

    /**
     * eventId 50. It is trackAction's fields plus a screen string, and is also written with ts
     * last.
     */
    override fun trackScreenAction(
        user: UserDto,
        deviceUid: String,
        ts: Long,
        screen: String,
        action: String,
        client: String?,
        clientVer: String?
    ) {
        val data = JSONObject().apply {
            put("eventId", 50)
            put("regionId", user.regionId)
            put("deviceUid", deviceUid)
            put("profileUid", user.id)
            put("screen", screen)
            put("action", action)
            put("client", client)
            put("clientVer", clientVer)
            put("ts", ts)
        }
        storeEvent(user, data)
    }

    /**
     * eventId 32. The shape is identical to trackProgramWatchTime (33) and trackProgramBookmark
     * (3).
     */
    override fun trackProgramView(
        user: UserDto,
        deviceUid: String,
        ts: Long,
        programUid: String,
        duration: Long,
        client: String?,
        clientVer: String?
    ) {
        val data = JSONObject().apply {
            put("eventId", 32)
            put("regionId", user.regionId)
            put("deviceUid", deviceUid)
            put("profileUid", user.id)
            put("ts", ts)
            put("programUid", programUid)
            put("duration", duration)
            put("client", client)
            put("clientVer", clientVer)
        }
        storeEvent(user, data)
    }

    /**
     * Returns every pending row without any user or count argument, unlike fetchEvents, which is
     * scoped to one user and capped by count.
     */
    override fun fetchAllEvents(): List<EventRecord> {
        return appDatabase.pendingEventDao.getAllPendingEvents()
    }

    /**
     * eventId 34. It carries subscriberUid and subscriptionUid but no validAfter.
     */
    override fun trackSubscription(
        user: UserDto,
        deviceUid: String,
        ts: Long,
        subscriberUid: String,
        subscriptionUid: String,
        client: String?,
        clientVer: String?
    ) {
        val data = JSONObject().apply {
            put("eventId", 34)
            put("regionId", user.regionId)
            put("deviceUid", deviceUid)
            put("profileUid", user.id)
            put("ts", ts)
            put("subscriberUid", subscriberUid)
            put("subscriptionUid", subscriptionUid)
            put("client", client)
            put("clientVer", clientVer)
        }
        storeEvent(user, data)
    }

    /**
     * eventId 101. This method takes no timestamp and writes no ts key, so it is the only payload
     * here without one. The channel is stored under the same channelUid and channelType keys that
     * trackChannelTypeView uses.
     */
    override fun trackCurrentChannel(
        user: UserDto,
        deviceUid: String,
        currentlyWatchedChannelUid: String,
        currentlyWatchedChannelType: String,
        client: String?,
        clientVer: String?
    ){
        val data = JSONObject().apply {
            put("eventId", 101)
            put("regionId", user.regionId)
            put("deviceUid", deviceUid)
            put("profileUid", user.id)
            put("channelUid", currentlyWatchedChannelUid)
            put("channelType", currentlyWatchedChannelType)
            put("client", client)
            put("clientVer", clientVer)
        }
        storeEvent(user, data)
    }

    /**
     * The single event is wrapped in a list because insert takes a list, so every track call
     * is its own insert. userId and regionId must match the values that fetchEvents,
     * acknowledgeEvents and countPendingEvents filter on.
     */
    private fun storeEvent(user: UserDto, data: JSONObject) {
        val event = StatisticEventEntity(
            userId = user.id,
            regionId = user.regionId,
            eventData = data
        )
        appDatabase.pendingEventDao.insert(listOf(event))
    }

    /**
     * count is passed to the DAO unchanged. Filtering is by user.id and user.regionId, so rows
     * stored while the same user had another regionId are not returned here.
     */
    override fun fetchEvents(user: UserDto, count: Long): List<EventRecord> {
        return appDatabase.pendingEventDao.getPendingEvents(
            userId = user.id,
            regionId = user.regionId,
            count = count
        )
    }

    /**
     * Calls clearAll with no user filter, so it affects the rows of every profile.
     */
    override fun flush() {
        appDatabase.pendingEventDao.clearAll()
    }

    /**
     * Passes eventIdList together with the user's id and regionId, the same scope fetchEvents
     * reads. An empty list is forwarded as is.
     */
    override fun acknowledgeEvents(
        user: UserDto,
        eventIdList: List<Int>
    ) {
        appDatabase.pendingEventDao.deletePendingEvents(
            userId = user.id,
            regionId = user.regionId,
            eventIdList = eventIdList
        )
    }

    /**
     * Uses the same id and regionId pair as fetchEvents, so the count and the fetched rows
     * describe the same set of pending rows.
     */
    override fun countPendingEvents(user: UserDto): Long {
        return appDatabase.pendingEventDao.getPendingCount(user.id, user.regionId)
    }
}
