/*
 * Holds a single program's timing, display, parental and source data, with optional series info
 * and extra details.
 */
package tv.fenlebex.api.data.dto

/**
 * A plain class rather than a data class, so two instances are equal only when they are the same
 * object.
 */
class ProgramDetailedDto(
    val duration: Int,
    val end: Long,
    val start: Long,
    val title: String,
    val pictureLink: String?,

    val id: String,
    val channelId: String,
    val ageRating: Int,
    val recordable: Boolean,
    val barred: Boolean,
    val backgroundImageUrl: String?,

    val programSource: ProgramSourceDto,

    val underParentalControl: Boolean,

    val seriesProgramInfoDto: SeriesProgramInfoDto?,
    val programDetailsDto: ProgramDetailsDto?
)
