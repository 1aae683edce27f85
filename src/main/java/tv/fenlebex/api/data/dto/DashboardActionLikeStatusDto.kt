package tv.fenlebex.api.data.dto

/**
 * Like status of a dashboard content; toString gives the wire string that the like update sends.
 */
enum class DashboardActionLikeStatusDto(private val wireName: String) {
    LIKE("like"),
    DISLIKE("dislike"),
    NONE("none");

    override fun toString(): String = wireName
}
