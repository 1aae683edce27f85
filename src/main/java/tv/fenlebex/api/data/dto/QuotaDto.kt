/*
 * Holds nullable limit and free amounts for the permanent, temporary and series quota categories.
 */
package tv.fenlebex.api.data.dto

data class QuotaDto(
    val permanentLimit: Long?,
    val permanentFree: Long?,
    val temporaryLimit: Long?,
    val temporaryFree: Long?,
    val seriesLimit: Long?,
    val seriesFree: Long?,
)
