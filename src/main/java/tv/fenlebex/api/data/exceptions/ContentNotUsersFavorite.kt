package tv.fenlebex.api.data.exceptions

/**
 * Thrown when a content that is not among the user's favourites is removed from them.
 */
class ContentNotUsersFavorite : Exception()
