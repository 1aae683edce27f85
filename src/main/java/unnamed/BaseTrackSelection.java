/*
 * Holds a fixed, sorted set of formats taken from one track group and lets callers exclude single
 * tracks for a span of time. The constructor copies the chosen formats out of the group, sorts
 * them with ut0.a, and records for each the value group.a gives it. Every later index refers to
 * that sorted order, not to the order of the track arguments. c() writes exclusion deadlines into
 * excludeUntilTimes, and isBlacklisted() reads them against a time value. Several interface
 * methods are passed on to static au0 helpers, and equality and hashing depend only on the group's
 * identity and the formatSupport values.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public abstract class BaseTrackSelection implements bu0 {
    public final int[] formatSupport;
    /**
     * Zero means not yet computed; a hash that really is zero is simply recomputed on each call.
     */
    public int hashCodeCache;
    public final q90[] formats;
    public final int length;
    /**
     * Per-track deadline in elapsedRealtime milliseconds. All start at zero, so no track is
     * excluded at any non-negative time until c() sets one.
     */
    public final long[] excludeUntilTimes;
    public final so0 trackGroup;

    public BaseTrackSelection(so0 group, int... tracks) {
        int i = 0;
        nw0.d(tracks.length > 0);
        Objects.requireNonNull(group);
        this.trackGroup = group;
        int length = tracks.length;
        this.length = length;
        this.formats = new q90[length];
        for (int i2 = 0; i2 < tracks.length; i2++) {
            // Each entry of tracks is an index into group.h; a repeated index yields the same
            // format twice.
            this.formats[i2] = group.h[tracks[i2]];
        }
        // Sorting before the other arrays are filled makes formats, formatSupport and
        // excludeUntilTimes share one index, so f(i), h(i) and isBlacklisted(i, ...) all refer to
        // the same track.
        Arrays.sort(this.formats, ut0.a);
        this.formatSupport = new int[this.length];
        int i3;
        while (true) {
            i3 = this.length;
            if (i >= i3) {
                break;
            }
            this.formatSupport[i] = group.a(this.formats[i]);
            i++;
        }
        this.excludeUntilTimes = new long[i3];
    }

    public final boolean isBlacklisted(int i, long j) {
        // Strict comparison: at exactly the deadline the track counts as usable again.
        return this.excludeUntilTimes[i] > j;
    }

    @Override
    public final so0 a() {
        return this.trackGroup;
    }

    @Override
    public boolean d(long j, ap0 chunk, List list) {
        return au0.d(this, j, chunk, list);
    }

    @Override
    public void e(boolean z) {
        au0.b(this, z);
    }

    @Override
    public final q90 f(int i) {
        return this.formats[i];
    }

    @Override
    public final int h(int i) {
        return this.formatSupport[i];
    }

    public int hashCode() {
        if (this.hashCodeCache == 0) {
            this.hashCodeCache = Arrays.hashCode(this.formatSupport) + (System.identityHashCode(this.trackGroup) * 31);
        }
        return this.hashCodeCache;
    }

    @Override
    public int j(long j, List<? extends ip0> list) {
        return list.size();
    }

    @Override
    public final int k(q90 format) {
        for (int i = 0; i < this.length; i++) {
            // Matches by reference, so an equal but distinct format object gives -1.
            if (this.formats[i] == format) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final int length() {
        // Equals length, since formatSupport is built with one entry per format.
        return this.formatSupport.length;
    }

    @Override
    public final int m() {
        // b() supplies the current index; m() and n() read the two parallel arrays at it.
        return this.formatSupport[b()];
    }

    @Override
    public final q90 n() {
        return this.formats[b()];
    }

    @Override
    public final int t(int i) {
        for (int i2 = 0; i2 < this.length; i2++) {
            if (this.formatSupport[i2] == i) {
                return i2;
            }
        }
        return -1;
    }

    @Override
    public final boolean c(int i, long j) {
        boolean isBlacklisted;
        // One clock reading serves every check below, so all tracks are compared against the same
        // instant.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        boolean isBlacklisted2 = isBlacklisted(i, elapsedRealtime);
        int i2 = 0;
        // The loop stops at the first other track that is not excluded, leaving the flag true; the
        // flag is also true from the start if track i is already excluded. Example: with two
        // tracks, track 1 excluded and i = 0, the flag stays false, so the last usable track is
        // not excluded and false is returned.
        while (true) {
            if (i2 >= this.length || isBlacklisted2) {
                break;
            }
            if (i2 == i || isBlacklisted(i2, elapsedRealtime)) {
                isBlacklisted = false;
            } else {
                isBlacklisted = true;
            }
            isBlacklisted2 = isBlacklisted;
            i2++;
        }
        if (isBlacklisted2) {
            long[] untilTimes = this.excludeUntilTimes;
            // Taking the max with the previous deadline means a shorter duration never cuts an
            // existing exclusion short.
            long previousUntil = untilTimes[i];
            long until = elapsedRealtime + j;
            // Saturates at Long.MAX_VALUE when the addition overflows.
            untilTimes[i] = Math.max(previousUntil, ((j ^ until) & (elapsedRealtime ^ until)) >= 0L ? until : Long.MAX_VALUE);
            return true;
        }
        return false;
    }

    @Override
    public void g() {
    }

    @Override
    public void i() {
    }

    @Override
    public void p(float speed) {
    }

    @Override
    public void r() {
        au0.a(this);
    }

    @Override
    public void s() {
        au0.c(this);
    }

    public boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        // Requires the exact same runtime class, so instances of different subclasses are never
        // equal.
        if (obj != null && getClass() == obj.getClass()) {
            BaseTrackSelection baseTrackSelection = (BaseTrackSelection) obj;
            // The group is compared by reference, matching the identityHashCode used in
            // hashCode().
            if (this.trackGroup != baseTrackSelection.trackGroup || !Arrays.equals(this.formatSupport, baseTrackSelection.formatSupport)) {
                z = false;
            }
            return z;
        }
        return false;
    }
}
