/*
 * Holds nullable text and button color state lists for a themed button.
 */
package tv.fenlebex.base.model.theme

import android.content.res.ColorStateList

data class ButtonWidgetAttributes(
    val textColorStateList: ColorStateList?,
    val buttonColorStateList: ColorStateList?
)
