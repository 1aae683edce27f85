package unnamed

/** A channel ranked for ordering (ChannelComparator: priority descending, then name, then id). */
class ChannelRanking {
    class ChannelEntry(@JvmField val id: String, @JvmField val name: String, @JvmField val priority: Int)
}
