/*
 * Returns one fixed list of calendar items whatever time is asked for, and reports a single item,
 * no matching index and a zero id.
 */
package unnamed;

import java.util.List;

public final class MonthAdapter implements MonthCalendarAdapter {
    public final List<CalendarItem> items;

    public MonthAdapter(List<CalendarItem> list) {
        this.items = list;
    }

    @Override
    public List<CalendarItem> getItems(long time) {
        return this.items;
    }

    @Override // unnamed.MonthCalendarAdapter
    public int indexOf(long time) {
        return -1;
    }

    @Override // unnamed.MonthCalendarAdapter
    public long getItemId(int position) {
        return 0L;
    }

    @Override // unnamed.MonthCalendarAdapter
    public int getItemCount() {
        return 1;
    }
}
