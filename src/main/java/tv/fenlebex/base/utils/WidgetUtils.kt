/*
 * Applies a ColorStateList tint to a TextView's compound drawables, and does nothing when either
 * argument is null.
 */
package tv.fenlebex.base.utils

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Build
import android.widget.TextView

object WidgetUtils {

    /**
     * Tints the compound drawables of [view] with [colorStateList]; below API 23 only the top drawable is tinted.
     */
    fun setColorStateListForCompoundDrawable(view: TextView?, colorStateList: ColorStateList?) {
        if (view != null && colorStateList != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // SRC_ATOP paints the tint color over the drawable's opaque pixels, so the
                // drawable keeps its shape.
                view.compoundDrawableTintMode = PorterDuff.Mode.SRC_ATOP
                view.compoundDrawableTintList = colorStateList
            } else {
                val drawables = view.compoundDrawables
                // compoundDrawables is ordered left, top, right, bottom, so index 1 is the top
                // drawable. Slots without a drawable hold null.
                if (drawables.isNotEmpty() && drawables[1] != null) {
                    drawables[1].setTintMode(PorterDuff.Mode.SRC_ATOP)
                    drawables[1].setTintList(colorStateList)
                }
            }
        }
    }
}
