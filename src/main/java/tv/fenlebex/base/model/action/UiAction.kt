/*
 * Base model for a UI action entry. Its open properties let each subclass redeclare them, and
 * reads through a UiAction reference return the subclass's value.
 */
package tv.fenlebex.base.model.action

import tv.fenlebex.base.model.theme.ImageWidgetAttributes

open class UiAction(
    open val id: Int,
    open val title: String?,
    val imageWidgetAttributes: ImageWidgetAttributes?,
    open val contentDescription: Int,
    open var selected: Boolean = false,
    open val actionType: String?,
    var dynamicText: String?,
    open val isLastItem: Boolean = false,
) {

}
