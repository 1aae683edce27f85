/*
 * Kinds of resource that a resource-changed message can name. Without SerializedName annotations,
 * Gson matches these by their exact constant names, such as USER_INFO, and case matters.
 */
package tv.fenlebex.api.data.remote.messaging.messages

enum class ChangedResource {
    USER_INFO,
    USER_LIST,
    CHANNELS,
    CHANNEL_CATEGORIES,
    FAVOURITE_MOVIES,
    FAVOURITE_MEDIA,
    FAVOURITE_PRODUCTS,
    FAVOURITE_SERIES,
    FAVOURITE_SEASONS,
    FAVOURITE_TV_PROGRAMS,
    REMINDERS,
    RECORDINGS,
    SERIES,
    ACTIVE_SUBSCRIPTIONS,
    PURCHASED_PRODUCTS,
    BUDDY_LIST,
    GIFT_LIST,
    USER_TO_USER_RECOMMENDATIONS,
    BOOKMARKS
}
