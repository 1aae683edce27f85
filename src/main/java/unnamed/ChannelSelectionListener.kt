package unnamed

import tv.fenlebex.base.model.UiMobileChannel

/** Told of a tap on a channel row. */
interface ChannelSelectionListener {
    fun onChannelSelected(mobileChannel: UiMobileChannel)
}
