/*
 * The channel-number dialog's view takes error, confirm and dismiss calls; its presenter takes a
 * channel id and the entered number.
 */
package unnamed

/** View of the channel-number dialog. */
interface ChannelNumberView {
    fun showError()
    fun onChannelNumberConfirmed()
    fun onDismissRequested()
}

interface ChannelNumberContract {
    fun unsubscribe()
    fun setChannelId(channelId: String?)
    fun onChannelNumberEntered(channelNumber: String)
}
