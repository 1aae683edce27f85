/*
 * Wraps a channel built entirely from blank strings, zeros, nulls and false flags.
 */
package tv.fenlebex.base.model

class UiEmptyChannelItemWrapper : UIChannelItemWrapper(UiMobileChannel("", 0, null, null, 0,
    null, "", false, false, false, false, false, "", null), false)
