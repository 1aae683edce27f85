/*
 * Checks that ExoPlayerFragment builds a DashMediaSource for a .mpd URL and an HlsMediaSource for
 * a .m3u8 URL. It starts a local StubServer on a free port and injects a data source factory into
 * the fragment's private field by reflection. It then calls prepare with each URL and reads back
 * the private currentMediaSource field.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import stubserver.StubServer;

/** The player builds a DASH source for the stand-in's .mpd stream and an HLS source for its .m3u8 stream. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExoPlayerMediaSourceTest {

    /**
     * Writes the named private field only when value is non-null, then returns its current value;
     * passing null makes this a plain read.
     */
    private static Object field(ExoPlayerFragment fragment, String name, Object value) throws Exception {
        Field f = ExoPlayerFragment.class.getDeclaredField(name);
        f.setAccessible(true);
        if (value != null) f.set(fragment, value);
        return f.get(fragment);
    }

    private static MediaSource sourceFor(ExoPlayerFragment fragment, String url) throws Exception {
        // The same URL goes in both as the parsed Uri and as the last string argument. The other
        // content fields are empty strings, and the remaining prepare arguments are null, 0 and
        // false.
        fragment.prepare(new ContentData("a", "", "", "", "", "", Uri.parse(url), url), null, 0L, false);
        return (MediaSource) field(fragment, "currentMediaSource", null);
    }

    @Test
    public void dashAndHlsStreamsGetTheirSourceTypes() throws Exception {
        // Port 0 lets the server choose a free port, which port() reports back.
        StubServer server = StubServer.start(0);
        try {
            String base = "http://127.0.0.1:" + server.port() + "/media/";
            ExoPlayerFragment fragment = new ExoPlayerFragment();
            // The fragment is created but never attached, so the factory it builds sources from is
            // supplied here by reflection.
            field(fragment, "mediaDataSourceFactory", new DefaultDataSourceFactory(RuntimeEnvironment.getApplication(), "test"));

            // The two URLs differ only in their file extension, so that extension alone decides
            // the expected source type.
            assertTrue(sourceFor(fragment, base + "stream.mpd") instanceof DashMediaSource);
            assertTrue(sourceFor(fragment, base + "stream.m3u8") instanceof HlsMediaSource);
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop();
        }
    }
}
