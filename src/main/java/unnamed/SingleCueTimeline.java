/*
 * Cue source holding at most one item, which applies from time zero onward; EMPTY holds none.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class SingleCueTimeline implements MonthCalendarAdapter {
  public static final SingleCueTimeline EMPTY =
          new SingleCueTimeline();

  public final List<CalendarItem> periods;

  public SingleCueTimeline(CalendarItem data) {
    this.periods = Collections.singletonList(data);
  }

  private SingleCueTimeline() {
    periods = Collections.emptyList();
  }

  @Override
  public int getIndexOfCue(long positionUs) {
    // Negative positions report index 0, and any position at or after zero reports -1.
    return positionUs < 0 ? 0 : -1;
  }

  @Override
  public int getCueCount() {
    return 1;
  }

  @Override
  public long getDurationUs(int cueIndex) {
    // Only index 0 is accepted; any other index fails the argument check.
    Assertions.checkArgument(cueIndex == 0);
    return 0;
  }

  @Override
  public List<CalendarItem> getCuesAtTime(long timeUs) {
    // Time 5 returns the held list, while time -1 returns an empty list.
    return timeUs >= 0 ? periods : Collections.emptyList();
  }

}
