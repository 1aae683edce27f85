/*
 * Holds an id, title and content description for one profile editing action.
 */
package tv.fenlebex.base.model

data class UiEditProfileAction(
        val id : String,
        val title : String,
        val contentDescription : String
)
