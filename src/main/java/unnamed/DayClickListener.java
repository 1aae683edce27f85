/*
 * Handles a tap on a calendar month grid cell. The position is checked against the adapter's day
 * range, and the day value for that cell is read. If a check on the owning calendar accepts the
 * day, the day is passed on and each registered SelectionListener is told. Then the grid adapters
 * are refreshed.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.datepicker.MaterialCalendarGridView;

import java.util.Iterator;

public class DayClickListener implements AdapterView.OnItemClickListener {
    public final MonthPagerAdapter owner;
    public final MaterialCalendarGridView gridView;

    public DayClickListener(MonthPagerAdapter owner, MaterialCalendarGridView gridView) {
        this.owner = owner;
        this.gridView = gridView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MonthGridAdapter adapter = gridView.getAdapter();
        // Only positions inside the shown month are days
        if (position >= adapter.firstDayPosition() && position <= adapter.lastDayPosition()) {
            MaterialCalendar.e listener = owner.dayClickListener;
            long day = gridView.getAdapter().getItem(position);
            // The owner's listener is cast to MaterialCalendar.d, so a listener of any other type
            // throws ClassCastException.
            MaterialCalendar.d calendarListener = (MaterialCalendar.d) listener;
            if (calendarListener.this$0.d0.j.o(day)) {
                calendarListener.this$0.c0.w(day);
                // Every element of the collection is cast to SelectionListener, and each receives
                // the value read after the day was passed on.
                for (Iterator iterator = calendarListener.this$0.a0.iterator(); iterator.hasNext();) {
                    SelectionListener selectionListener = (SelectionListener) iterator.next();
                    selectionListener.onSelectionChanged(calendarListener.this$0.c0.r());
                }
                calendarListener.this$0.i0.getAdapter().a.b();
                // This second list may be null, so it is refreshed only when present; the first is
                // refreshed unconditionally.
                RecyclerView yearList = calendarListener.this$0.h0;
                if (yearList != null) {
                    yearList.getAdapter().a.b();
                }
            }
        }
    }
}
