/*
 * Data-class action that wraps a UiUserDevice. The base gets a null title, image and dynamicText,
 * and selected starts as false.
 */
package tv.fenlebex.base.model.action

import tv.fenlebex.base.model.UiUserDevice

data class UiActionManageDevice(
    override val id: Int,
    override val contentDescription: Int,
    val uiUserDevice: UiUserDevice,
    override val actionType: String?,
    override val isLastItem: Boolean
) : UiAction(id, null, null, contentDescription, false, actionType, null, isLastItem)
