package unnamed

import android.graphics.drawable.GradientDrawable
import com.google.android.material.tabs.TabLayout

/**
 * Draws the tabs of a dot-styled TabLayout as dots: the selected one [selectedDotSizePx] wide in
 * [mainColor], the others half as wide in the secondary text colour. A data class, so TabLayout
 * keeps only one listener for the same layout and tag.
 */
data class TabIndicatorTinter(
    val selectedDotSizePx: Int,
    val mainColor: Int?,
    val themer: WidgetThemer,
    val tabLayout: TabLayout,
    val tag: String
) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) = tint(tab, true)

    override fun onTabUnselected(tab: TabLayout.Tab) = tint(tab, false)

    override fun onTabReselected(tab: TabLayout.Tab) = tint(tab, true)

    private fun tint(tab: TabLayout.Tab, selected: Boolean) {
        val size = if (selected) selectedDotSizePx else selectedDotSizePx / 2
        tab.icon = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setSize(size, size)
            setColor(if (selected) mainColor ?: themer.getThemeColor("color-primary") else themer.getThemeColor("color-text-secondary"))
        }
    }
}
