/*
 * Lists nineteen resource kinds, covering user data, channels, favourites, reminders, recordings,
 * subscriptions, purchases, social lists and bookmarks, with no values attached.
 */
package tv.fenlebex.api.data.dto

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
