/*
 * Reads media samples into a decoder input buffer, reports readiness, skips to a position, and can
 * raise an IOException through maybeThrowError.
 */
package unnamed;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

import java.io.IOException;

public interface SampleReader {
     void maybeThrowError() throws IOException;

     boolean isReady();

     int readData(FormatHolder formatHolder, DecoderInputBuffer decoderInputBuffer, boolean formatRequired);

     int skipData(long positionUs);
}
