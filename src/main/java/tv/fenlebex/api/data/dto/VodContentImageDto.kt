/*
 * Plain holder pairing an optional poster with a parental-control flag.
 */
package tv.fenlebex.api.data.dto

class VodContentImageDto(
    val poster: String?,
    val underParentalControl: Boolean
)
