/*
 * Turns one UiVodDetails into the display strings of the details screen, joining lists with commas
 * and giving an empty string for missing or non-positive values.
 */
package unnamed

import tv.fenlebex.base.model.UiVodDetails

/** The text fields of the VOD details screen, each "" when the details lack it. */
class VodDetailsInfo(details: UiVodDetails, translationManager: Localizer) {
    val genre = details.genres.orEmpty().joinToString(", ")
    /**
     * For example, 12 gives "12+", and 0 or less gives "".
     */
    val age = if (details.ageRating > 0) "${details.ageRating}+" else ""
    /**
     * Collects each video's quality and drops nulls and repeats, so HD, HD, SD gives "HD / SD".
     */
    val quality = details.uiVideoData.orEmpty().mapNotNull { it.uiAdditionalMediaResources?.quality }.distinct().joinToString(" / ")
    val checkedYear = details.year?.takeIf { it > 0 }?.toString() ?: ""
    val duration = details.runtimeInMinutes?.takeIf { it > 0 }
        ?.let { "$it ${translationManager.localize("vod_details_minutes")}".trim() } ?: ""
    val directedBy = details.directors.orEmpty().joinToString(", ")
    val stars = details.cast.orEmpty().joinToString(", ")
    val writers = details.writers.orEmpty().joinToString(", ")
}
