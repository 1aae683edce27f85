/*
 * Callback that receives an integer id when an item's value changes.
 */
package tv.fenlebex.base.listener

interface OnItemValueChangedListener {
    fun onItemValueChanged(itemId: Int)
}
