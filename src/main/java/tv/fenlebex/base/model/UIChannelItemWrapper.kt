/*
 * Pairs a UiMobileChannel with a mutable selected flag and can be subclassed.
 */
package tv.fenlebex.base.model

open class UIChannelItemWrapper(val uiMobileChannel: UiMobileChannel, var selected: Boolean)
