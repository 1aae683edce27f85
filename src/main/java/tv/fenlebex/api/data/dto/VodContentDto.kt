/*
 * Immutable value holder for one video-on-demand item's listing fields, where the type, poster and
 * background may be absent.
 */
package tv.fenlebex.api.data.dto

import tv.fenlebex.api.data.remote.gql.serialization.VodType

data class VodContentDto(
    val id: String,
    val title: String,
    val type: VodType?,
    val ageRating: Int,
    val favorite: Boolean,
    val new: Boolean,
    val poster: String?,
    val background: String?,
    val underParentalControl: Boolean
)
