package mobile.fenlebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo;
import com.google.android.material.tabs.TabLayout;
import com.peotv.peotvgo.R;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import mobile.fenlebex.ui.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import tv.fenlebex.base.model.UiContentAction;
import unnamed.CastActionAdapter;
import unnamed.ExoPlayerFragment;
import unnamed.ProgramDetailsFragment;
import unnamed.TabbedDetailsFragment;

/** The player's options from the app's start: sharing a program, the volume and brightness swipes, the track pickers. */
@RunWith(RobolectricTestRunner.class)
public class PlayerOptionsTest extends JobHarness {

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int t = 0; t < 10000 && !done.getAsBoolean(); t += 200) idle(200);
        assertTrue(done.getAsBoolean());
    }

    static <T> T child(Fragment f, Class<T> type) {
        for (Fragment c : f.getChildFragmentManager().getFragments()) if (type.isInstance(c)) return type.cast(c);
        return null;
    }

    /** Live TV, then a tap on the program of the free channel Nature: the tabbed player screen. */
    TabbedDetailsFragment playNature(MainActivity m) throws Exception {
        nav(m, 1);
        assertTrue(click(m, "Mountains"));
        waitFor(() -> m.getSupportFragmentManager().findFragmentById(R.id.mainContent) instanceof TabbedDetailsFragment);
        TabbedDetailsFragment tabbed = (TabbedDetailsFragment) m.getSupportFragmentManager().findFragmentById(R.id.mainContent);
        waitFor(() -> child(tabbed, ExoPlayerFragment.class) != null);
        return tabbed;
    }

    /** A vertical drag on the video after a long press, in the third of the screen at x. */
    static void drag(View video, float x, float... ys) {
        long t = SystemClock.uptimeMillis();
        video.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, ys[0], 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        for (float y : ys) video.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
        video.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, ys[ys.length - 1], 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test public void shareAProgramFromItsDetails() throws Exception {
        MainActivity m = signIn("2468101214", "1234");
        TabbedDetailsFragment tabbed = playNature(m);
        // an app that takes a plain-text share
        ComponentName target = new ComponentName("share.target", "share.target.ShareTarget");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        shadowOf(m.getPackageManager()).addActivityIfNotPresent(target);
        shadowOf(m.getPackageManager()).addIntentFilterForActivity(target, filter);
        // the player's share (its options come once Nature's HLS stream is ready): the program on the channel
        ExoPlayerFragment player = child(tabbed, ExoPlayerFragment.class);
        player.getPresenter().onQualityChanged(option(((CastActionAdapter) player.requireView().<RecyclerView>findViewById(R.id.recyclerView).getAdapter()).getItems(), "SHARE"));
        String title = shadowOf(m).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TITLE);
        assertTrue(title, title.startsWith("Mountains on Nature"));

        ((TabLayout) tabbed.getView().findViewById(R.id.tabLayout)).getTabAt(1).select();
        waitFor(() -> findText(tabbed.getView(), "Mountains") != null);
        assertTrue(click(m, "Mountains"));
        waitFor(() -> child(tabbed, ProgramDetailsFragment.class) != null && findText(m.getWindow().getDecorView(), "Share") != null);
        assertTrue(click(m, "Share"));
        Intent chooser = shadowOf(m).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).contains("Mountains"));
        assertNotNull(send.getStringExtra(Intent.EXTRA_TITLE));
    }

    @Test public void volumeAndBrightnessSwipes() throws Exception {
        MainActivity m = signIn("2468101214", "1234");
        TabbedDetailsFragment tabbed = playNature(m);
        // the device turns to landscape: the player goes full screen, where swipes adjust
        Configuration landscape = new Configuration(m.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        m.onConfigurationChanged(landscape);
        idle(500);
        View video = child(tabbed, ExoPlayerFragment.class).getView().findViewById(R.id.playerContainer);
        int w = video.getWidth(), h = video.getHeight();

        AudioManager audio = (AudioManager) m.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        drag(video, w * 5 / 6f, h / 2f, h / 2f + 20);  // right third, downwards
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) < 7);
        assertEquals(View.VISIBLE, m.findViewById(R.id.volumeAdjusterView).getVisibility());

        Settings.System.putInt(m.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 100);
        drag(video, w / 6f, h / 2f, h / 2f - 20);      // left third, upwards
        assertTrue(Settings.System.getInt(m.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS) > 100);
        assertEquals(View.VISIBLE, m.findViewById(R.id.brightnessAdjusterView).getVisibility());
    }

    /** The format of the track that the selection override on the player's renderer of this type picks. */
    static Format picked(DefaultTrackSelector selector, int type) {
        MappedTrackInfo info = selector.getCurrentMappedTrackInfo();
        for (int r = 0; r < info.getRendererCount(); r++) if (info.getRendererType(r) == type) {
            DefaultTrackSelector.SelectionOverride o = selector.getParameters().getSelectionOverride(r, info.getTrackGroups(r));
            return o == null ? null : info.getTrackGroups(r).get(o.groupIndex).getFormat(o.tracks[0]);
        }
        return null;
    }

    /** The position of this option in the player's option row, once the row shows it. */
    static int option(List<?> actions, String name) throws InterruptedException {
        int[] at = {-1};
        waitFor(() -> {
            for (int i = 0; i < actions.size(); i++) if (name.equals(((UiContentAction) actions.get(i)).getContentOption())) at[0] = i;
            return at[0] >= 0;
        });
        return at[0];
    }

    @Test public void subtitleAndVideoQualityPickers() throws Exception {
        MainActivity m = signIn("2468101214", "1234");
        // live TV, channel 1 (its DASH stream: two video qualities, English and German subtitles)
        nav(m, 1);
        assertTrue(click(m, "1"));
        ExoPlayerFragment player = child(m.getSupportFragmentManager().findFragmentById(R.id.mainContent), ExoPlayerFragment.class);
        List<?> actions = ((CastActionAdapter) player.requireView().<RecyclerView>findViewById(R.id.recyclerView).getAdapter()).getItems();

        // the audio/subtitle option (as the option row's tap passes it): the stream's subtitles; German is picked and kept for the channel
        player.getPresenter().onQualityChanged(option(actions, "AUDIO_SUBTITLE_FRAGMENT"));
        waitFor(() -> findText(m.getWindow().getDecorView(), "German") != null);
        assertTrue(click(m, "German"));
        assertEquals("de", picked(player.getTrackSelector(), C.TRACK_TYPE_TEXT).language);
        waitFor(() -> server.requests.contains("PUT /restapi/rest/1/101/profiles/channel-changes/1001"));
        m.onBackPressed();
        idle(500);

        // the video quality option: Auto and the two qualities; the higher one is picked
        player.getPresenter().onQualityChanged(option(actions, "VIDEO_QUALITY"));
        waitFor(() -> findText(m.getWindow().getDecorView(), "Auto (800 kbps)") != null && findText(m.getWindow().getDecorView(), "800 kbps") != null);
        assertTrue(click(m, "1600 kbps"));
        assertEquals(1600000, picked(player.getTrackSelector(), C.TRACK_TYPE_VIDEO).bitrate);
        // Auto can be chosen back: no override
        player.getPresenter().onQualityChanged(option(actions, "VIDEO_QUALITY"));
        waitFor(() -> findText(m.getWindow().getDecorView(), "Auto (800 kbps)") != null);
        assertTrue(click(m, "Auto (800 kbps)"));
        assertNull(picked(player.getTrackSelector(), C.TRACK_TYPE_VIDEO));
        // the channel change pushed after the subtitle pick kept the Channels tab's list (all channels)
        assertNotNull(findText(m.getWindow().getDecorView(), "Cinema Premium"));
    }

    /** A movie's subtitle picker, open when the activity is recreated (a system setting changed), opened again: its pick reaches the new player. */
    @Test public void subtitlePickerAfterRecreate() throws Exception {
        MainActivity m = signIn("2468101214", "1234");
        touch(((RecyclerView) VodTest.row(m, "Continue watching").findViewById(R.id.recycler_view_list)).getChildAt(0));
        waitFor(() -> VodTest.player(m) != null);
        ExoPlayerFragment player = VodTest.player(m);
        player.getPresenter().onQualityChanged(option(((CastActionAdapter) player.requireView().<RecyclerView>findViewById(R.id.recyclerView).getAdapter()).getItems(), "AUDIO_SUBTITLE_FRAGMENT"));
        waitFor(() -> findText(m.getWindow().getDecorView(), "German") != null);
        MainActivity again = (MainActivity) started.get(started.size() - 1).recreate().get();
        idle(3000);
        ExoPlayerFragment player2 = VodTest.player(again);
        player2.getPresenter().onQualityChanged(option(((CastActionAdapter) player2.requireView().<RecyclerView>findViewById(R.id.recyclerView).getAdapter()).getItems(), "AUDIO_SUBTITLE_FRAGMENT"));
        waitFor(() -> findText(again.getWindow().getDecorView(), "German") != null);
        assertTrue(click(again, "German"));
        Format text = picked(player2.getTrackSelector(), C.TRACK_TYPE_TEXT);
        assertEquals("de", text == null ? null : text.language);
    }
}
