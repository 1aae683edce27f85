/*
 * Handles a click on a year: it moves the owner's calendar to the same month in that year, kept
 * within the constraint bounds, and then switches back to day selection.
 */
package unnamed;

import android.view.View;

import com.google.android.material.datepicker.MaterialCalendar;

public class DayClickListener2 implements View.OnClickListener {
    public final CalendarOwner owner;
    public final int year;

    public DayClickListener2(CalendarOwner calendarOwner, int i) {
        this.owner = calendarOwner;
        this.year = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only the year changes here; the month is taken from the calendar's current month.
        CalendarMonth month = CalendarMonth.of(this.year, this.owner.calendar.current.month);
        DateBounds bounds = this.owner.calendar.calendarConstraints;
        // Keep the chosen month within the allowed range
        if (month.compareTo(bounds.start) < 0) {
            month = bounds.start;
        } else if (month.compareTo(bounds.end) > 0) {
            month = bounds.end;
        }
        // The kept month is applied before the selector switches back to the day view.
        this.owner.calendar.setCurrentMonth(month);
        this.owner.calendar.setSelector(MaterialCalendar.CalendarSelector.DAY);
    }

}
