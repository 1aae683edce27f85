/*
 * Switch action whose selected state is a mutable data-class property, so toggling it changes
 * equals and hashCode. It is tagged ACTION_TYPE_VIEW_SWITCH.
 */
package tv.fenlebex.base.model.action

data class UiActionViewSwitch(
    override val id: Int,
    override val contentDescription: Int,
    override var selected: Boolean,
    val viewData: Any?
) : UiAction(id, null, null, contentDescription, selected = selected, actionType = "ACTION_TYPE_VIEW_SWITCH", dynamicText = null)
