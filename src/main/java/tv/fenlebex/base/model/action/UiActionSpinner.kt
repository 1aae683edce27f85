/*
 * Spinner action that offers a list of string values, with a mutable selectedValue and the fixed
 * type ACTION_TYPE_SPINNER.
 */
package tv.fenlebex.base.model.action

data class UiActionSpinner(
    override val id: Int,
    override val title: String,
    override val contentDescription: Int,
    val values: List<String>,
    var selectedValue: String
) : UiAction(id, title, null, 0, false, actionType = "ACTION_TYPE_SPINNER", dynamicText = null)
