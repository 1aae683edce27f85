/*
 * Keeps a material calendar's month header in step with its scrolling month list: after each
 * scroll it picks a visible position, stores the adapter's value for it on the calendar, and shows
 * that month's label on the toggle button.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.datepicker.MaterialCalendar;

public class CalendarScrollListener extends RecyclerView.r {
    public final MaterialCalendar calendar;
    public final ks1 monthAdapter;
    public final MaterialButton toggleButton;

    public CalendarScrollListener(MaterialCalendar materialCalendar, ks1 adapter, MaterialButton materialButton) {
        this.calendar = materialCalendar;
        this.monthAdapter = adapter;
        this.toggleButton = materialButton;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.r
    public void a(RecyclerView recyclerView, int i) {
        // Only state value 0 triggers the spoken announcement, so the text is read once rather
        // than on every scroll step.
        if (i == 0) {
            recyclerView.announceForAccessibility(this.toggleButton.getText());
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.r
    public void b(RecyclerView recyclerView, int i, int i2) {
        int position;
        // The sign of the horizontal delta decides whether r7().m1() or r7().o1() supplies the
        // position.
        if (i < 0) {
            position = this.calendar.r7().m1();
        } else {
            position = this.calendar.r7().o1();
        }
        this.calendar.e0 = this.monthAdapter.r(position);
        this.toggleButton.setText(this.monthAdapter.c.a.C(position).h);
    }
}
