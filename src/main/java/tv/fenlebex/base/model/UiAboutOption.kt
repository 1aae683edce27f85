/*
 * Holds an id, a title and a value, compared by all three.
 */
package tv.fenlebex.base.model

data class UiAboutOption(val id: String, val title: String, val value: String)
