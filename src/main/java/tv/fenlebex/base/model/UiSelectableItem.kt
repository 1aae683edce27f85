package tv.fenlebex.base.model

/**
 * Equality includes selected, so toggling it changes equals and hashCode.
 */
data class UiSelectableItem(val id : Int , val name : String,  var selected : Boolean)
