/*
 * Action holding storage text and a Float bar value. It is not a data class, so two instances are
 * equal only when they are the same object.
 */
package tv.fenlebex.base.model.action

class UiActionNetworkStorage(
    override val id: Int,
    override val title: String?,
    val allStorageAvailable: String?,
    val freeStorageAvailable: String?,
    val storageBarPercentage: Float,
    override val actionType: String?

) : UiAction(id, title, null, 0, false, actionType = actionType, dynamicText = null)
