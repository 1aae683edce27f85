/*
 * Immutable DASH manifest model holding timing values and a list of periods, plus a copy that
 * keeps only the representations named by a list of stream keys. A period's duration is the gap
 * between its b value and the next period's, and the last period is measured against durationUs.
 * The copy walks the periods in order and drops those no key names. It then shifts the b values of
 * kept periods, and the total duration, back by the time removed.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class DashManifest implements dn0 {

  public final long availabilityStartTimeMs;
  public final long durationUs;
  public final long minBufferTimeUs;
  public final boolean dynamic;
  public final long minUpdatePeriodMs;
  public final long timeShiftBufferDepthUs;
  public final long heartbeatIntervalUs;
  public final long publishTimeMs;
  public final cq0 programInformation;
  public final jq0 utcTiming;
  public final Uri location;
  public final gq0 serviceDescription;
  public final List<bq0> periods;

  public DashManifest(
      long availabilityStartTimeMs,
      long durationUs,
      long minBufferTimeUs,
      boolean dynamic,
      long minUpdatePeriodMs,
      long timeShiftBufferDepthUs,
      long heartbeatIntervalUs,
      long publishTimeMs,
      cq0 programInformation,
      jq0 utcTiming,
      gq0 serviceDescription,
      Uri location,
      List<bq0> periods) {
    this.availabilityStartTimeMs = availabilityStartTimeMs;
    this.durationUs = durationUs;
    this.minBufferTimeUs = minBufferTimeUs;
    this.dynamic = dynamic;
    this.minUpdatePeriodMs = minUpdatePeriodMs;
    this.timeShiftBufferDepthUs = timeShiftBufferDepthUs;
    this.heartbeatIntervalUs = heartbeatIntervalUs;
    this.publishTimeMs = publishTimeMs;
    this.programInformation = programInformation;
    this.utcTiming = utcTiming;
    this.location = location;
    this.serviceDescription = serviceDescription;
    // A null list becomes an empty one, so getPeriodCount returns 0 instead of failing.
    this.periods = periods == null ? Collections.emptyList() : periods;
  }

  public final bq0 getPeriod(int index) {
    return periods.get(index);
  }

  public final int getPeriodCount() {
    return periods.size();
  }

  // -9223372036854775807L marks an unset time.
  public final long getPeriodDurationUs(int index) {
    // Example: b values 0, 10000000 and 25000000 with durationUs 40000000 give durations of 10 s,
    // 15 s and 15 s. The index must lie within the list.
    if (index == periods.size() - 1) {
      return durationUs == -9223372036854775807L ? -9223372036854775807L : (durationUs - periods.get(index).b);
    } else {
      return periods.get(index + 1).b - periods.get(index).b;
    }
  }

  public final long getPeriodDurationMs(int index) {
    return f90.a(getPeriodDurationUs(index));
  }

  @Override
  public Object a(List streamKeys) {
    LinkedList<fn0> copyStreamKeys = new LinkedList<>(streamKeys);
    // The loops below group consecutive keys first by a and then by h, so the keys of one period
    // and adaptation set must sit next to each other after this sort.
    Collections.sort(copyStreamKeys);
    copyStreamKeys.add(new fn0(-1, -1, -1)); // Add a stopping element.
    ArrayList<bq0> copyPeriods = new ArrayList<>();
    long shiftUs = 0;
    for (int periodIndex = 0; periodIndex < getPeriodCount(); periodIndex++) {
      // peek never returns null here: the stop key's a of -1 matches no period index, so the inner
      // loops end on it and push it back.
      if (copyStreamKeys.peek().a != periodIndex) {
        long periodDurationUs = getPeriodDurationUs(periodIndex);
        if (periodDurationUs != -9223372036854775807L) {
          // Unset durations add nothing. Example: periods last 10 s, 15 s and 15 s and keys name
          // only the third. shiftUs then reaches 25 s, that period's b drops from 25 s to 0, and
          // the new duration is 15 s.
          shiftUs += periodDurationUs;
        }
      } else {
        bq0 period = getPeriod(periodIndex);
        List<wp0> adaptationSets = period.c;
        fn0 streamKey = copyStreamKeys.poll();
        int streamPeriodIndex = streamKey.a;
        ArrayList<wp0> copyAdaptationSets = new ArrayList<>();
        do {
          int adaptationSetIndex = streamKey.h;
          wp0 adaptationSet = adaptationSets.get(adaptationSetIndex);
          List<eq0> representations = adaptationSet.c;
          ArrayList<eq0> copyRepresentations = new ArrayList<>();
          do {
            // Each key's i picks one representation; representations no key names are left out of
            // the copy.
            copyRepresentations.add(representations.get(streamKey.i));
            streamKey = copyStreamKeys.poll();
          } while (streamKey.a == streamPeriodIndex && streamKey.h == adaptationSetIndex);
          copyAdaptationSets.add(
              new wp0(
                  adaptationSet.a,
                  adaptationSet.b,
                  copyRepresentations,
                  adaptationSet.d,
                  adaptationSet.e,
                  adaptationSet.f));
        } while (streamKey.a == streamPeriodIndex);
        // streamKey is now the first key from the next period.
        copyStreamKeys.addFirst(streamKey);
        copyPeriods.add(new bq0(period.a, period.b - shiftUs, copyAdaptationSets, period.d));
      }
    }
    // Dropped periods after the last kept one also count, so keys only for the first period above
    // give a duration of 10 s.
    long newDuration = durationUs != -9223372036854775807L ? (durationUs - shiftUs) : -9223372036854775807L;
    return new DashManifest(
        availabilityStartTimeMs,
        newDuration,
        minBufferTimeUs,
        dynamic,
        minUpdatePeriodMs,
        timeShiftBufferDepthUs,
        heartbeatIntervalUs,
        publishTimeMs,
        programInformation,
        utcTiming,
        serviceDescription,
        location,
        copyPeriods);
  }
}
