/*
 * Sample stream that never yields data: f always returns true, every read sets the buffer's a
 * field to 4 and returns -4, and o returns 0 for any position.
 */
package unnamed;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

public final class EmptySampleStream implements oo0 {


    @Override
    public boolean f() {
        return true;
    }

    @Override
    public void b() {
        // Do nothing.
    }

    @Override
    public int j(r90 formatHolder, DecoderInputBuffer buffer, boolean formatRequired) {
        buffer.a = 4;
        return -4;
    }

    @Override
    public int o(long positionUs) {
        return 0;
    }
}
