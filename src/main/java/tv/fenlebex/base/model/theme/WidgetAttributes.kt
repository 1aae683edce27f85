/*
 * Describes one tagged set of theme values: a drawable, per-state and hint colors, a font family
 * name and a background color.
 */
package tv.fenlebex.base.model.theme

import android.graphics.drawable.Drawable

/**
 * Only tag is required; every other field defaults to null.
 */
data class WidgetAttributes(
    val tag: String,
    val drawable: Drawable? = null,
    val enabledColor: Int? = null,
    val disabledColor: Int? = null,
    val pressedColor: Int? = null,
    val activatedColor: Int? = null,
    val hintColor: Int? = null,
    val fontFamily: String? = null,
    val backgroundColor: Int? = null
)
