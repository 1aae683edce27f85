/*
 * Accumulates pairs of a state spec and a color in two parallel lists on one shared object, and
 * turns them into a ColorStateList. Callers should chain init() first, then the add methods, then
 * build(). Entries from an earlier chain stay in the lists until init() clears them, so skipping
 * init() mixes old and new entries.
 */
package tv.fenlebex.base.utils

import android.content.res.ColorStateList
import androidx.annotation.ColorInt

object ColorStateListBuilder {

    /**
     * Index i of states pairs with index i of colors. Each add method appends to both lists, so
     * they always stay the same length.
     */
    private val states = ArrayList<IntArray>()
    private val colors = ArrayList<Int>()

    fun addActivatedStateColor(@ColorInt statePressedColor: Int): ColorStateListBuilder {
        states.add(intArrayOf(android.R.attr.state_activated))
        colors.add(statePressedColor)
        return this
    }

    fun addCheckedStateColor(@ColorInt stateCheckedColor: Int): ColorStateListBuilder {
        states.add(intArrayOf(android.R.attr.state_checked))
        colors.add(stateCheckedColor)
        return this
    }

    fun addDisabledStateColor(@ColorInt stateDisabledColor: Int): ColorStateListBuilder {
        // A negated attribute matches when the state is absent, so this entry applies to views
        // that are not enabled.
        states.add(intArrayOf(-android.R.attr.state_enabled))
        colors.add(stateDisabledColor)
        return this
    }

    fun addEnabledStateColor(@ColorInt stateEnabledColor: Int): ColorStateListBuilder {
        states.add(intArrayOf(android.R.attr.state_enabled))
        colors.add(stateEnabledColor)
        return this
    }

    fun addPressedStateColor(@ColorInt statePressedColor: Int): ColorStateListBuilder {
        states.add(intArrayOf(android.R.attr.state_pressed))
        colors.add(statePressedColor)
        return this
    }

    fun addUnCheckedStateColor(@ColorInt stateUnCheckedColor: Int): ColorStateListBuilder {
        states.add(intArrayOf(-android.R.attr.state_checked))
        colors.add(stateUnCheckedColor)
        return this
    }

    /**
     * ColorStateList uses the first entry whose states match, so add order sets priority. For
     * example, with pressed added before enabled, a pressed and enabled view gets the pressed
     * color.
     */
    fun build(): ColorStateList {
        val stateArr = states.toTypedArray()
        val colorsArr: IntArray = colors.toIntArray()
        return ColorStateList(stateArr, colorsArr)
    }

    fun init(): ColorStateListBuilder {
        states.clear()
        colors.clear()
        return this
    }
}
