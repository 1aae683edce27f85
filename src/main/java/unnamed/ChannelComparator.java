/*
 * Orders channel entries by priority, highest first, then by name, then by id, so the id only
 * decides between entries with equal priority and equal name.
 */
package unnamed;

import java.util.Comparator;

public final class ChannelComparator implements Comparator<ChannelRanking.ChannelEntry> {
    public static final ChannelComparator INSTANCE = new ChannelComparator();

    @Override
    public final int compare(ChannelRanking.ChannelEntry entry1, ChannelRanking.ChannelEntry entry2) {
        // The arguments are swapped, so a priority of 5 sorts before a priority of 2.
        int byPriority = Integer.compare(entry2.priority, entry1.priority);
        if (byPriority != 0) return byPriority;

        int byName = entry1.name.compareTo(entry2.name);
        if (byName != 0) return byName;

        return entry1.id.compareTo(entry2.id);
    }
}
