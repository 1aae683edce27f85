/*
 * Text view action whose viewData is untyped, so code that uses it has to cast it. It is tagged
 * ACTION_TYPE_TEXT_VIEW.
 */
package tv.fenlebex.base.model.action

data class UiActionTextView(
    override val id: Int,
    override val title: String,
    override val contentDescription: Int,
    val viewData: Any?
) : UiAction(id, title, null, contentDescription, false, actionType = "ACTION_TYPE_TEXT_VIEW", dynamicText = null)
