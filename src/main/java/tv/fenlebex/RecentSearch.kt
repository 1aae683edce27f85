package tv.fenlebex

/**
 * Captures a recent search of a user.
 */
class RecentSearch(
        val searchQuery: String,
        val userId: String,
        val timestamp: Long
)
