/*
 * Exposes a fixed list of items as a timeline with one event at time 0: the list applies from time
 * 0 onward, and nothing applies before it.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class StaticCueList implements MonthCalendarAdapter {

    public final List<CalendarItem> cues;

    public StaticCueList(List<CalendarItem> cues) {
        this.cues = Collections.unmodifiableList(cues);
    }

    @Override
    public long getEventTime(int index) {
        // Only index 0 exists, so any other index fails this check.
        Validation.checkArgument(index == 0);
        return 0L;
    }

    @Override
    public List<CalendarItem> getCues(long timeUs) {
        return timeUs >= 0 ? cues : Collections.emptyList();
    }

    @Override
    public int getEventTimeIndex(long timeUs) {
        // Negative times come before the only event, giving index 0; from 0 on, -1 means there is
        // no later event.
        return timeUs < 0 ? 0 : -1;
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }
}
