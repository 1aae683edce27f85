/*
 * Action that pairs a title with a display text. It is tagged ACTION_TYPE_TEXT_ARROW and starts
 * unselected.
 */
package tv.fenlebex.base.model.action

data class UiActionTextArrow(
    override val id: Int,
    override val title: String,
    override val contentDescription: Int,
    val text: String
) : UiAction(id, title, null, contentDescription, false, actionType = "ACTION_TYPE_TEXT_ARROW", dynamicText = null)
