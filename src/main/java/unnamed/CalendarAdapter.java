/*
 * Feeds a grid with one cell per day of a month, preceded by blank cells that line the first day
 * up under its weekday column. getCount, getItem and getView share the same offset from Month, so
 * position minus the offset is the zero-based day, and cells outside the month are hidden and
 * yield no item. For each real day getView sets its number and a localized content description. It
 * then picks a style from the validator, the selector's selected days and today, using styles
 * created lazily from the parent's context.
 */
package unnamed;

import android.content.Context;
import android.icu.text.DateFormat;
import android.icu.util.TimeZone;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peotv.peotvgo.R;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** An adapter that manages the days of a month view. */
public class CalendarAdapter extends BaseAdapter {
  /**
   * Upper bound on the week rows a month can span, taken from a UTC calendar's maximum
   * WEEK_OF_MONTH.
   */
  public static final int MAX_WEEKS = UtcDates.getUtcCalendar().getMaximum(Calendar.WEEK_OF_MONTH);
  public final Month month;
  public final tr1Selector selector;
  public final CalendarBounds dateValidator;
  /**
   * Created on the first getView call and reused afterwards; it is not set in the constructor
   * because it needs a Context.
   */
  public CalendarStyle styles;

  public CalendarAdapter(
      Month month,
      tr1Selector selector,
      CalendarBounds dateValidator) {
    this.month = month;
    this.selector = selector;
    this.dateValidator = dateValidator;
  }

  @Override
  public int getCount() {
    // One cell per day plus the leading blanks: with 30 days and an offset of 3 the count is 33.
    return month.daysInMonth + getFirstDayOffset();
  }

  @Override
  public Long getItem(int position) {
    // Positions before the offset or past the last day are blanks and map to null; with offset 3,
    // position 2 is null and position 3 is day 1.
    if (position < month.daysFromStartOfWeekToFirstOfMonth() || position > getLastDayPosition()) {
      return null;
    }
    // Works on a copy so month.firstOfMonth stays untouched; the result is the UTC millis of that
    // day.
    Calendar calendar = UtcDates.getDayCopy(month.firstOfMonth);
    calendar.set(Calendar.DAY_OF_MONTH, position - month.daysFromStartOfWeekToFirstOfMonth() + 1);
    return calendar.getTimeInMillis();
  }

  @Override
  public long getItemId(int position) {
    // The id is the grid row: with 7 days per week, positions 7 to 13 all get id 1.
    return position / month.daysInWeek;
  }

  @Override
  public boolean hasStableIds() {
    return true;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    Context context = parent.getContext();
    if (styles == null) {
      styles = new CalendarStyle(context);
    }

    // A recycled view keeps its earlier state, which is why both branches below set visibility and
    // enabled state explicitly.
    TextView dayTextView = (TextView) convertView;
    if (convertView == null) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      dayTextView = (TextView) inflater.inflate(R.layout.mtrl_calendar_day, parent, false);
    }
    final int dayNumber = position - getFirstDayOffset();
    // Blank leading or trailing cells are hidden and disabled; getItem later returns null for
    // them, so they skip styling.
    if (dayNumber < 0 || dayNumber >= month.daysInMonth) {
      dayTextView.setVisibility(View.GONE);
      dayTextView.setEnabled(false);
    } else {
      final int day = dayNumber + 1;
      dayTextView.setTag(month);
      dayTextView.setText(String.valueOf(day));

      Calendar calendar = UtcDates.getDayCopy(month.firstOfMonth);
      calendar.set(Calendar.DAY_OF_MONTH, day);
      long dateInMillis = calendar.getTimeInMillis();
      // Days in the current year get a description without the year, while days in other years
      // include it.
      if (month.year
          == Month.current().year) {
        Locale locale = Locale.getDefault();
        String formatted;
        // ICU skeleton formatting needs API 24; older devices fall back to java.text's FULL date
        // style in both branches.
        if (Build.VERSION.SDK_INT >= 24) {
          DateFormat format = DateFormat.getInstanceForSkeleton("MMMEd", locale);
          // UTC matches the UTC calendar that produced dateInMillis, so the described day does not
          // shift with the device's offset.
          format.setTimeZone(TimeZone.getTimeZone("UTC"));
          formatted = format.format(new Date(dateInMillis));
        } else {
          java.text.DateFormat format = java.text.DateFormat.getDateInstance(java.text.DateFormat.FULL, locale);
          format.setTimeZone(UtcDates.getTimeZone());
          formatted = format.format(new Date(dateInMillis));
        }
        dayTextView.setContentDescription(formatted);
      } else {
        Locale locale = Locale.getDefault();
        String formatted;
        if (Build.VERSION.SDK_INT >= 24) {
          DateFormat format = DateFormat.getInstanceForSkeleton("yMMMEd", locale);
          format.setTimeZone(TimeZone.getTimeZone("UTC"));
          formatted = format.format(new Date(dateInMillis));
        } else {
          java.text.DateFormat format = java.text.DateFormat.getDateInstance(java.text.DateFormat.FULL, locale);
          format.setTimeZone(UtcDates.getTimeZone());
          formatted = format.format(new Date(dateInMillis));
        }
        dayTextView.setContentDescription(formatted);
      }

      dayTextView.setVisibility(View.VISIBLE);
      dayTextView.setEnabled(true);
    }
    // Re-derives the day millis through getItem; null means a blank cell, which is returned
    // without any style.
    Long day = getItem(position);
    if (day == null) {
      return dayTextView;
    }
    // Days the validator rejects are disabled and get the invalid style, while accepted ones are
    // re-enabled.
    if (dateValidator.validator.isValid(day)) {
      dayTextView.setEnabled(true);
      // Selection wins over the today style: both values are compared through
      // UtcDates.canonicalYearMonthDay, and the first match returns early.
      for (Long date : selector.getSelectedDays()) {
        if (UtcDates.canonicalYearMonthDay(day) == UtcDates.canonicalYearMonthDay(date)) {
          styles.selectedDay.styleItem(dayTextView);
          return dayTextView;
        }
      }
      // Today is detected by exact millis equality with UtcDates' today calendar, not by the
      // canonical comparison used for selection.
      if (UtcDates.getTodayCalendar().getTimeInMillis() == day) {
        styles.todayDay.styleItem(dayTextView);
      } else {
        styles.day.styleItem(dayTextView);
      }
    } else {
      dayTextView.setEnabled(false);
      styles.invalidDay.styleItem(dayTextView);
    }
    return dayTextView;
  }

  public int getFirstDayOffset() {
    return month.daysFromStartOfWeekToFirstOfMonth();
  }

  public int getLastDayPosition() {
    // Index of the final day cell: offset 3 with 30 days gives 32, which is getCount() minus one.
    return month.daysFromStartOfWeekToFirstOfMonth() + month.daysInMonth - 1;
  }
}
