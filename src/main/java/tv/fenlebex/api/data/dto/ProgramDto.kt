/*
 * Carries one program's schedule, access flags and source as an immutable data class.
 */
package tv.fenlebex.api.data.dto

/**
 * Only pictureLink and backgroundImageUrl may be null.
 */
data class ProgramDto(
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
)
