/*
 * Converts between dp and pixels using the display density from the given context's resources.
 */
package tv.fenlebex.base.utils

import android.content.Context

object DimensUtils {

    fun convertDpToPx(dp: Int, context: Context): Int {
        val resources = context.resources
        val metrics = resources.displayMetrics
        // toInt truncates, so 3 dp at density 1.5 is 4.5 px and returns 4. The Float overload
        // keeps the fraction.
        return (dp * metrics.density).toInt()
    }

    fun convertPxToDp(px: Int, context: Context): Int {
        val resources = context.resources
        val metrics = resources.displayMetrics
        return (px / metrics.density).toInt()
    }

    fun convertDpToPx(dp: Float, context: Context): Float {
        val resources = context.resources
        val metrics = resources.displayMetrics
        return dp * metrics.density
    }
}
