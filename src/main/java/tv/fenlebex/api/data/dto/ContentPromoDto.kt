/*
 * Promo entry with a numeric id, series and optional season ids, a placeholder picture and VOD
 * resources.
 */
package tv.fenlebex.api.data.dto

class ContentPromoDto(
        val id: Long,
        val seriesId: String,
        val seasonId: String?,
        val placeholderPicture: String,
        val mediaResources: List<VodMediaResourceDto>
)
