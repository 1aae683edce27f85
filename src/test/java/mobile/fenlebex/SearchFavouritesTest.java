/*
 * Drives the signed-in app through the recordings, favourites and search screens under
 * Robolectric, checking both what the views show and which request lines the local server recorded
 * in server.requests. The helpers main and child find the fragment in the main content area and a
 * child fragment of a given type, and search types a query and fires the keyboard's search action.
 * Each test calls signIn first and then waits with VodTest.waitFor rather than asserting at once,
 * because the screens fill in from background requests.
 */
package mobile.fenlebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.peotv.peotvgo.R;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.util.concurrent.TimeUnit;
import mobile.fenlebex.ui.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import unnamed.ChannelListFragment;
import unnamed.ManageFavoriteChannelsFragment;
import unnamed.MyFavoritesFragment;
import unnamed.MyRecordingsFragment;
import unnamed.VodSearchContentFragment;

/** My recordings, my favourites and search from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class SearchFavouritesTest extends JobHarness {

    /**
     * Delegates to VodTest.main, so both test classes read the same fragment slot,
     * R.id.mainContent.
     */
    static Fragment main(MainActivity m) { return VodTest.main(m); }

    /**
     * Returns the first attached child fragment that is an instance of type, or null when none is
     * attached yet; callers poll it inside waitFor until it is non-null.
     */
    static Fragment child(Fragment f, Class<?> type) {
        for (Fragment c : f.getChildFragmentManager().getFragments()) if (type.isInstance(c)) return c;
        return null;
    }

    @Test public void myRecordingsShowsTheLicenceRefusal() throws Exception {
        MainActivity m = signIn("2468101214", "1234");
        nav(m, 4);
        assertTrue(click(m, "My recordings"));
        // the stand-in refuses the list (no PVR licence): the screen stays, with the generic error
        VodTest.waitFor(() -> "Something went wrong. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(main(m) instanceof MyRecordingsFragment);
        // The request line must match exactly, method and path together, as the server records it.
        assertTrue(server.requests.contains("GET /restapi/rest/1/101/recordings"));
    }

    @Test public void myFavouritesAndFavouriteChannels() throws Exception {
        MainActivity m = signIn("2468101214", "1234");
        // in the live player's channel list: Nature added (the stand-in pushes the change), then News 24 removed and Back at once:
        // the channel lists below hold Nature alone
        nav(m, 1);
        assertTrue(click(m, "Mountains"));
        // Waits for both the channel list child and a row text inside it, so the rows are bound
        // before favourite icons are looked up by their channel names.
        VodTest.waitFor(() -> child(main(m), ChannelListFragment.class) != null && findText(m.getWindow().getDecorView(), "Cinema Premium") != null);
        View channels = child(main(m), ChannelListFragment.class).getView();
        ((View) findText(channels, "Nature").getParent()).findViewById(R.id.favoriteIcon).performClick();
        // Gives the add request time to reach the server and the pushed change time to come back
        // before the next click.
        idle(3000);
        // From here on every io() scheduler wraps the real one and delays each task by one second.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(r -> io.scheduleDirect(r, 1, TimeUnit.SECONDS))); // its request leaves a second later, as on a slow network: Back comes first
        ((View) findText(channels, "News 24").getParent()).findViewById(R.id.favoriteIcon).performClick();
        // Cleared right after the click, so only the removal request is delayed; left set, it
        // would slow every later io() task in the test.
        RxJavaPlugins.setIoSchedulerHandler(null);
        m.onBackPressed();
        nav(m, 4);
        assertTrue(click(m, "My favorites"));
        // the stand-in's favourite (Open Skies) from the GraphQL favourites category
        VodTest.waitFor(() -> main(m) instanceof MyFavoritesFragment && find(main(m).getView(), RecyclerView.class).getAdapter().getItemCount() == 1);

        m.onBackPressed();
        VodTest.waitFor(() -> findText(m.getWindow().getDecorView(), "Settings") != null);
        assertTrue(click(m, "Settings"));
        // The settings list is a RecyclerView, so rows outside the viewport are not laid out and
        // cannot be clicked by their text.
        RecyclerView settings = find(main(m).getView(), RecyclerView.class);
        // Brings position 8 into view so that the Manage channel lists row exists before the click
        // below.
        settings.scrollToPosition(8);
        idle(500);
        assertTrue(click(m, "Manage channel lists"));
        VodTest.waitFor(() -> child(main(m), ManageFavoriteChannelsFragment.class) != null);
        RecyclerView favourites = find(child(main(m), ManageFavoriteChannelsFragment.class).getView(), RecyclerView.class);
        // Polled, because the managed list loads asynchronously after the child fragment attaches.
        VodTest.waitFor(() -> favourites.getAdapter().getItemCount() == 1);
        // With one item, getChildAt(0) is that row; its remove icon sends the POST checked below,
        // and the count falling to 0 shows the adapter followed.
        favourites.getChildAt(0).findViewById(R.id.removeIcon).performClick();
        VodTest.waitFor(() -> favourites.getAdapter().getItemCount() == 0);
        assertTrue(server.requests.contains("POST /restapi/rest/1/101/profiles/channels/categories/fav"));
    }

    /**
     * Sets the text, then calls onEditorAction with IME_ACTION_SEARCH, as the keyboard's search
     * key would; idle(1000) lets the first requests go out before callers poll.
     */
    static void search(MainActivity m, String query) throws InterruptedException {
        AutoCompleteTextView box = find(m.getWindow().getDecorView(), AutoCompleteTextView.class);
        box.setText(query);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(1000);
    }

    @Test public void searchWithAndWithoutHits() throws Exception {
        MainActivity m = signIn("2468101214", "1234");
        nav(m, 5);
        search(m, "open");
        // The tab label carries the hit count, so this text match checks the count as well.
        VodTest.waitFor(() -> findText(m.getWindow().getDecorView(), "Movies & series (1)") != null);
        assertTrue(click(m, "Movies & series (1)"));
        VodTest.waitFor(() -> child(main(m), VodSearchContentFragment.class) != null);
        assertEquals(1, find(child(main(m), VodSearchContentFragment.class).getView(), RecyclerView.class).getAdapter().getItemCount());

        search(m, "night");
        VodTest.waitFor(() -> findText(m.getWindow().getDecorView(), "Programs (2)") != null && findText(m.getWindow().getDecorView(), "Night Sky") != null);

        search(m, "zzz");
        VodTest.waitFor(() -> findText(m.getWindow().getDecorView(), "Programs (0)") != null && findText(m.getWindow().getDecorView(), "No programs") != null);
        // Each of the three queries must have produced exactly two search requests: 3 queries × 2
        // = 6 matching lines.
        assertEquals(3 * 2, server.requests.stream().filter(r -> r.equals("GET /restapi/rest/1/101/search")).count());

        // back on the screen, the history holds the earlier queries
        nav(m, 0);
        // Reopening the search screen after leaving it; the box's suggestions must then come from
        // the stored history.
        nav(m, 5);
        AutoCompleteTextView box = find(m.getWindow().getDecorView(), AutoCompleteTextView.class);
        VodTest.waitFor(() -> box.getAdapter().getCount() == 3);
        // The history is newest first: zzz was searched last, so it sits at index 0.
        assertEquals("zzz", box.getAdapter().getItem(0));
    }
}
