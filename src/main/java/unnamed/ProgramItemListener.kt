package unnamed

import tv.fenlebex.base.model.UiMobileChannel

/** Told of a tap on a found program's row, with the channel it airs on. */
interface ProgramItemListener {
    fun onChannelClick(mobileChannel: UiMobileChannel)
}
