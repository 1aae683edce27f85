package mobile.fenlebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.material.tabs.TabLayout;
import com.peotv.peotvgo.R;
import io.reactivex.plugins.RxJavaPlugins;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import mobile.fenlebex.ui.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.ChannelListFragment;
import unnamed.ExoPlayerFragment;
import unnamed.ProgramDetailsFragment;
import unnamed.PromptDialogFragment;
import unnamed.TabbedDetailsFragment;
import unnamed.TvGuideFragment;
import unnamed.ViewCacheFragment;

/** Live TV from the app's start: the channel list and its category filter, playing a channel, the TV guide. */
@RunWith(RobolectricTestRunner.class)
public class LiveTvTest extends JobHarness {

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int t = 0; t < 10000 && !done.getAsBoolean(); t += 200) idle(200);
        assertTrue(done.getAsBoolean());
    }

    static Fragment main(MainActivity m) { return m.getSupportFragmentManager().findFragmentById(R.id.mainContent); }

    static <T> T child(Fragment f, Class<T> type) {
        for (Fragment c : f.getChildFragmentManager().getFragments()) if (type.isInstance(c)) return type.cast(c);
        return null;
    }

    /** Live TV, then a tap on the program of the free channel Nature: the tabbed player screen. */
    MainActivity playNature() throws Exception {
        MainActivity m = signIn("2468101214", "1234");
        nav(m, 1);
        assertTrue(click(m, "Mountains"));
        waitFor(() -> main(m) instanceof TabbedDetailsFragment && child(main(m), ExoPlayerFragment.class) != null);
        return m;
    }

    /** Runs the main looper in short steps until the player on screen is ready, the moment it asks for its options. */
    static void untilReady(MainActivity m) throws Exception {
        Field f = ExoPlayerFragment.class.getDeclaredField("player");
        f.setAccessible(true);
        for (int t = 0; t < 20000; t += 20) {
            pump();
            Thread.sleep(20);
            Fragment p = main(m) instanceof ExoPlayerFragment ? main(m) : main(m) == null ? null : child(main(m), ExoPlayerFragment.class);
            if (p != null && f.get(p) != null && ((SimpleExoPlayer) f.get(p)).getPlaybackState() == Player.STATE_READY) return;
        }
        throw new AssertionError("no player got ready");
    }

    @Test public void channelListWithCategoryFilter() throws Exception {
        MainActivity m = signIn("2468101214", "1234");
        nav(m, 1);
        View root = m.getWindow().getDecorView();
        // each channel (its number) with its current program from the stand-in's EPG
        assertNotNull(findText(root, "1"));
        assertNotNull(findText(root, "3"));
        assertNotNull(findText(root, "Mountains"));
        assertTrue(click(m, "Categories"));
        assertNotNull(findText(root, "All channels"));
        assertTrue(click(m, "Documentaries"));
        waitFor(() -> findText(root, "1") == null && findText(root, "3") == null);
        assertNotNull(findText(root, "Mountains"));
        assertEquals("Documentaries", m.getSupportActionBar().getTitle().toString());
    }

    @Test public void playingAChannelAndBack() throws Exception {
        MainActivity m = playNature();
        ExoPlayerFragment player = child(main(m), ExoPlayerFragment.class);
        Field f = ExoPlayerFragment.class.getDeclaredField("player");
        f.setAccessible(true);
        waitFor(() -> { try { return ((SimpleExoPlayer) f.get(player)).getCurrentMediaItem() != null; } catch (Exception e) { return false; } });
        // the tokenised link the stand-in issued for Nature's stream
        String uri = ((SimpleExoPlayer) f.get(player)).getCurrentMediaItem().playbackProperties.uri.toString();
        assertTrue(uri, uri.matches("http://127\\.0\\.0\\.1:\\d+/media/[0-9a-f]+/stream\\.m3u8"));
        untilReady(m); // its tracks known: the next player may not report them to this one

        m.onBackPressed();
        waitFor(() -> main(m) instanceof ViewCacheFragment && findText(m.getWindow().getDecorView(), "3") != null);
        assertTrue(click(m, "Categories")); // the category filter (All channels) used and left: the push below no longer reaches it
        assertTrue(click(m, "All channels"));
        // channel 1 twice, Back as soon as it is ready (its options still loading); the second time a favourite
        // changed in its list makes the stand-in push a change, which no list left behind takes (nothing unhandled)
        List<Throwable> unhandled = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(unhandled::add);
        for (int i = 0; i < 2; i++) {
            View row = findText(main(m).getView(), "1");
            while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            touch(row);
            untilReady(m);
            if (i == 1) {
                child(main(m), ChannelListFragment.class).requireView().findViewById(R.id.favoriteIcon).performClick();
                waitFor(() -> server.requests.stream().anyMatch(r -> r.startsWith("POST /restapi/rest/1/101/profiles/channels/categories/")));
                idle(1000);
            }
            m.onBackPressed();
            waitFor(() -> main(m) instanceof ViewCacheFragment && findText(m.getWindow().getDecorView(), "3") != null);
        }
        RxJavaPlugins.setErrorHandler(null);
        assertTrue(unhandled.toString(), unhandled.isEmpty());
        // the payable channel asks for a purchase instead of playing
        assertTrue(click(m, "3"));
        waitFor(() -> child(main(m), PromptDialogFragment.class) != null);
        assertTrue(main(m) instanceof ViewCacheFragment);
    }

    @Test public void tvGuide() throws Exception {
        MainActivity m = playNature();
        ((TabLayout) main(m).getView().findViewById(R.id.tabLayout)).getTabAt(1).select();
        idle(1000);
        TvGuideFragment guide = child(main(m), TvGuideFragment.class);
        View root = guide.getView();
        // the channel's programs of the day from the stand-in's EPG
        waitFor(() -> findText(root, "Mountains") != null);
        assertNotNull(findText(root, "Nature"));
        // a program's details over the player: their X returns to the player
        assertTrue(click(m, "Mountains"));
        waitFor(() -> child(main(m), ProgramDetailsFragment.class) != null);
        m.findViewById(R.id.closeBtn).performClick();
        waitFor(() -> child(main(m), ProgramDetailsFragment.class) == null && child(main(m), ExoPlayerFragment.class) != null);
        // the player works on: once its controls hid on their timer, a tap on the video shows them
        ExoPlayerFragment player = child(main(m), ExoPlayerFragment.class);
        View controls = player.requireView().findViewById(R.id.mediaControls);
        waitFor(() -> !controls.isShown());
        touch(player.requireView().findViewById(R.id.playerContainer));
        waitFor(controls::isShown);
        // the app goes to the background and comes back: once the controls hid again, a tap on the video shows them
        started.get(started.size() - 1).pause().stop().start().resume();
        waitFor(() -> !controls.isShown());
        touch(player.requireView().findViewById(R.id.playerContainer));
        waitFor(controls::isShown);
        RecyclerView list = root.findViewById(R.id.recyclerView);
        int today = list.getAdapter().getItemCount();
        // the program on air shows its progress bar in place of the separator line
        View live = java.util.stream.IntStream.range(0, list.getChildCount()).mapToObj(list::getChildAt)
            .filter(r -> r.findViewById(R.id.currentProgramProgress) != null && r.findViewById(R.id.currentProgramProgress).getVisibility() == View.VISIBLE).findFirst().get();
        assertNotEquals(View.VISIBLE, live.findViewById(R.id.separatorLine).getVisibility());
        list.scrollToPosition(0); // from the day's top: near midnight the live program ends the day and opens the list at its end
        idle(500);
        list.scrollBy(0, 2000);
        // moving through the guide adds the next day (its header)
        waitFor(() -> list.getAdapter().getItemCount() > today);
        // another channel chosen in the Channels tab: the guide shows its programs
        assertTrue(click(m, "News 24"));
        waitFor(() -> findText(root, "News 24") != null && findText(root, "Nature") == null);
        // and the player asks for its stream
        waitFor(() -> server.requests.contains("GET /restapi/media/link/live-dash") && server.requests.stream().anyMatch(r -> r.endsWith("/stream.mpd")));
    }
}
