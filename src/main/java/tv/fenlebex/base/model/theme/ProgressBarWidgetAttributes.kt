/*
 * Holds nullable color state lists for a progress bar's background, primary progress and secondary
 * progress.
 */
package tv.fenlebex.base.model.theme

import android.content.res.ColorStateList

data class ProgressBarWidgetAttributes(
    val backgroundColor: ColorStateList?,
    val progressColor: ColorStateList?,
    val secondaryProgressColor: ColorStateList?
)
