/*
 * Groups nullable styling values for a list item, nesting the progress bar colors in their own
 * object.
 */
package tv.fenlebex.base.model.theme

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.Drawable

/**
 * No field has a default, so callers must pass every value, null included.
 */
data class ListItemWidgetAttributes(
    val colorStateList: ColorStateList?,
    val typeface: Typeface?,
    val drawable: Drawable?,
    val drawableColorStateList: ColorStateList?,
    val backgroundColor: Int?,
    val progressBarWidgetAttributes: ProgressBarWidgetAttributes?
)
