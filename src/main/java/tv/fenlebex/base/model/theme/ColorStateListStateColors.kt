/*
 * Holds optional color ints for four view states, each defaulting to null.
 */
package tv.fenlebex.base.model.theme

data class ColorStateListStateColors(
    val enabledColor: Int? = null,
    val disabledColor: Int? = null,
    val pressedColor: Int? = null,
    val activatedColor: Int? = null
)
