/*
 * Holds a nullable color state list and drawable for an image, plus an alternate drawable that
 * defaults to null.
 */
package tv.fenlebex.base.model.theme

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable

data class ImageWidgetAttributes(
    val colorStateList: ColorStateList?,
    val drawable: Drawable?,
    val altDrawable: Drawable? = null
)
