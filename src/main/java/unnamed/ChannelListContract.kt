package unnamed

/** Presenter of the renumber tab (RenumberChannelListFragment). */
interface ChannelListContract {
    fun loadChannels()
}
