/*
 * Holds a series' placeholder picture, optionally per season; fields are private, readable only
 * through getters, and never change after construction.
 */
package tv.fenlebex

class SeasonPlaceholderEntity(
    private val id: Long? = null,
    private val seriesId: String,
    private val seasonId: String? = null,
    private val placeholderPicture: String? = null
) {
    fun getId() = id
    fun getPlaceholderPicture() = placeholderPicture
    fun getSeasonId() = seasonId
    fun getSeriesId() = seriesId
}
