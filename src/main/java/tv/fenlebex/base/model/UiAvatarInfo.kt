/*
 * Avatar entry holding a mutable selected flag; not Parcelable.
 */
package tv.fenlebex.base.model

data class UiAvatarInfo(
    val id: Int,
    val name: String,
    val url: String,
    var selected: Boolean
)
