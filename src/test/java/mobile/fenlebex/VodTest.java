/*
 * End-to-end VOD tests under Robolectric, with static helpers that SearchFavouritesTest uses too.
 * waitFor polls a condition while idling the app up to a fixed limit and then asserts it; main,
 * player, row and posters find the main fragment, the player fragment, a category row and a poster
 * count. The player tests read ExoPlayerFragment's private player field by reflection to check the
 * playback position, and advance the main looper's clock by hand where ExoPlayer's own timing must
 * pass. Request checks count the request lines recorded by the local server.
 */
package mobile.fenlebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.peotv.peotvgo.R;
import io.reactivex.plugins.RxJavaPlugins;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import mobile.fenlebex.ui.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.ExoPlayerFragment;
import unnamed.GridPosterFragment;
import unnamed.PromptDialogFragment;
import unnamed.VodDetailsFragment;

/** VOD from the app's start: home rows, TVOD catalogue, SVOD library, category grid, VOD details. */
@RunWith(RobolectricTestRunner.class)
public class VodTest extends JobHarness {

    /**
     * Calls idle(200) until done holds or 10000 ms of idling have added up (50 rounds), then
     * asserts done once more, so a timeout fails as an assertion instead of passing silently.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int t = 0; t < 10000 && !done.getAsBoolean(); t += 200) idle(200);
        assertTrue(done.getAsBoolean());
    }

    /**
     * The fragment currently in R.id.mainContent, or null when none is there.
     */
    static Fragment main(MainActivity m) { return m.getSupportFragmentManager().findFragmentById(R.id.mainContent); }

    /**
     * The first ExoPlayerFragment among the activity's top-level fragments, or null while no
     * player is open.
     */
    static ExoPlayerFragment player(MainActivity m) {
        for (Fragment f : m.getSupportFragmentManager().getFragments()) if (f instanceof ExoPlayerFragment) return (ExoPlayerFragment) f;
        return null;
    }

    /** The row (VodCategoryAdapter) whose title is this. */
    static View row(MainActivity m, String title) {
        // Finds the title's text view, then climbs parents until the one with id itemContainer,
        // the row's root; the assert names the title when no such ancestor exists.
        View v = findText(m.getWindow().getDecorView(), title);
        while (v != null && v.getId() != R.id.itemContainer) v = (View) v.getParent();
        assertNotNull(title, v);
        return v;
    }

    /**
     * Counts through the adapter of the first RecyclerView under root, so items not laid out on
     * screen are counted too.
     */
    static int posters(View root) { return find(root, RecyclerView.class).getAdapter().getItemCount(); }

    /** A grid of the category's items, titled with the category. */
    static void assertGrid(MainActivity m, String title, int items) throws InterruptedException {
        // Waits for both the grid fragment and its title, since the grid replaces the previous
        // screen asynchronously.
        waitFor(() -> main(m) instanceof GridPosterFragment && findText(main(m).getView(), title) != null);
        assertEquals(items, posters(main(m).getView()));
    }

    /**
     * Counts exact matches of a recorded request line, so a line with anything appended to the
     * given text does not count.
     */
    static int requests(JobHarness h, String request) { return (int) h.server.requests.stream().filter(request::equals).count(); }

    @Test public void homeRowsAndResumeFromContinueWatching() throws Exception {
        MainActivity m = signIn("2468101214", "1234");
        java.util.List<Throwable> unhandled = new java.util.ArrayList<>();
        // Every error that reaches RxJava's global handler, that is, one no subscriber handled, is
        // collected; the list must be empty at the end.
        RxJavaPlugins.setErrorHandler(unhandled::add);
        assertTrue(texts(m).toString(), texts(m).containsAll(java.util.Arrays.asList("Continue watching", "New", "My favourites", "My purchases")));
        assertEquals(1, posters(row(m, "Continue watching")));
        // the stand-in's bookmark of Open Skies (30 s): the row resumes it in the player
        touch(((RecyclerView) row(m, "Continue watching").findViewById(R.id.recycler_view_list)).getChildAt(0));
        waitFor(() -> player(m) != null);
        // player is private in ExoPlayerFragment, so it is read by reflection.
        Field f = ExoPlayerFragment.class.getDeclaredField("player");
        f.setAccessible(true);
        // A one-element array lets the lambda hand the player out, since a local variable captured
        // by a lambda must be effectively final.
        SimpleExoPlayer[] player = new SimpleExoPlayer[1];
        // While the fragment or its player is not set yet, the cast or call throws, the catch
        // returns false and waitFor keeps polling until the position is exactly 30000 ms.
        waitFor(() -> { try { player[0] = (SimpleExoPlayer) f.get(player(m)); return player[0].getCurrentPosition() == 30000; } catch (Exception e) { return false; } });
        // The stream must come from the local server's media path, with a hex id, as an MPD
        // manifest.
        assertTrue(player[0].getCurrentMediaItem().playbackProperties.uri.toString().matches("http://127\\.0\\.0\\.1:\\d+/media/[0-9a-f]+/stream\\.mpd"));
        // The bookmarks list must have been fetched exactly once by this point.
        assertEquals(1, requests(this, "GET /restapi/rest/1/101/content/media/bookmarks/v1"));
        LiveTvTest.untilReady(m); // Back as soon as it plays, while the player still loads its options
        m.onBackPressed();
        // the empty "My purchases" category shows its empty text
        waitFor(() -> findText(m.getWindow().getDecorView(), "My purchases") != null);
        assertTrue(click(m, "My purchases"));
        waitFor(() -> findText(m.getWindow().getDecorView(), "No movies or series") != null);
        // a live channel then plays, and nothing was left unhandled
        nav(m, 1);
        assertTrue(click(m, "1"));
        LiveTvTest.untilReady(m);
        // The handler is reset before the assertion, so a failure here does not leave it installed
        // for other tests.
        RxJavaPlugins.setErrorHandler(null);
        // The collected errors are printed in the failure message when the list is not empty.
        assertTrue(unhandled.toString(), unhandled.isEmpty());
    }

    /** Leaving the player (Back) stores the position as the auto bookmark; the row then resumes there. */
    @Test public void leavingThePlayerStoresTheBookmark() throws Exception {
        MainActivity m = signIn("2468101214", "1234");
        touch(((RecyclerView) row(m, "Continue watching").findViewById(R.id.recycler_view_list)).getChildAt(0));
        Field f = ExoPlayerFragment.class.getDeclaredField("player");
        f.setAccessible(true);
        // Ready means STATE_READY and a position at or past the 30000 ms resume point; any
        // reflection or null failure counts as not ready.
        BooleanSupplier ready = () -> { try { return ((SimpleExoPlayer) f.get(player(m))).getPlaybackState() == Player.STATE_READY && ((SimpleExoPlayer) f.get(player(m))).getCurrentPosition() >= 30000; } catch (Exception e) { return false; } };
        waitFor(ready);
        // 25 steps of 200 ms advance the paused main looper; the short sleeps let background
        // threads run between steps.
        for (int t = 0; t < 25; t++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); Thread.sleep(20); } // 5 s of the player's clock
        m.onBackPressed();
        // The offset is in whole seconds: resuming at 30 and playing about 5 more gives 34 to 36,
        // which 3[4-6] accepts.
        waitFor(() -> server.requests.stream().anyMatch(r -> r.matches("POST /restapi/rest/1/101/content/media/bookmarks/v1/3[4-6]")));
        // Takes the first bookmark POST and keeps the text after its last slash, the stored offset
        // in seconds.
        String offset = server.requests.stream().filter(r -> r.startsWith("POST /restapi/rest/1/101/content/media/bookmarks/v1/")).findFirst().get().replaceAll(".*/", "");
        // the home page reloads the row
        waitFor(() -> requests(this, "GET /restapi/rest/1/101/content/media/bookmarks") >= 2 && findText(m.getWindow().getDecorView(), "Continue watching") != null
            && ((RecyclerView) row(m, "Continue watching").findViewById(R.id.recycler_view_list)).getChildCount() > 0);
        // Touches the reloaded row's first item, which now carries the stored bookmark.
        touch(((RecyclerView) row(m, "Continue watching").findViewById(R.id.recycler_view_list)).getChildAt(0));
        // The player must start exactly at the stored offset in milliseconds, for example 35 →
        // 35000.
        waitFor(() -> { try { return ((SimpleExoPlayer) f.get(player(m))).getCurrentPosition() == Long.parseLong(offset) * 1000; } catch (Exception e) { return false; } });
    }

    @Test public void tvodCatalogueLevels() throws Exception {
        MainActivity m = signIn("2468101214", "1234");
        nav(m, 3);
        // The row titles are printed in the failure message when any of the three is missing.
        assertTrue(texts(m).toString(), texts(m).containsAll(java.util.Arrays.asList("New", "My favourites", "All")));
        // "All" holds subcategories: its "see all" opens their level
        row(m, "All").findViewById(R.id.category_section_header_see_all).performClick();
        // Both subcategory rows must show before one of them is counted.
        waitFor(() -> findText(m.getWindow().getDecorView(), "Movies") != null && findText(m.getWindow().getDecorView(), "Series") != null);
        assertEquals(1, posters(row(m, "Series")));
    }

    @Test public void svodLibraryOpensACategory() throws Exception {
        MainActivity m = signIn("2468101214", "1234");
        assertTrue(click(m, "Library")); // the bottom bar's item names the SVOD library it opens
        assertTrue(texts(m).toString(), texts(m).containsAll(java.util.Arrays.asList("All", "New", "My favourites", "My purchases")));
        assertTrue(click(m, "All"));
        // The All grid of the SVOD library holds three items.
        assertGrid(m, "All", 3);
    }

    /** "See all" on a category without subcategories (home and TVOD) shows the category's items. */
    @Test public void categoryGridFromSeeAll() throws Exception {
        MainActivity m = signIn("2468101214", "1234");
        row(m, "New").findViewById(R.id.category_section_header_see_all).performClick();
        // The home New row's See all opens a grid of two items; the TVOD New row below must give
        // the same.
        assertGrid(m, "New", 2);
        nav(m, 3);
        row(m, "New").findViewById(R.id.category_section_header_see_all).performClick();
        assertGrid(m, "New", 2);
        // the payable item asks for a purchase on the selfcare site; nothing is bought
        touch(find(main(m).getView(), RecyclerView.class).getChildAt(0));
        // Waits until the details screen has replaced the grid and shows the touched title.
        waitFor(() -> main(m) instanceof VodDetailsFragment && findText(main(m).getView(), "The Last Harbour") != null);
        m.findViewById(R.id.playContentBtn).performClick();
        // The purchase prompt is a child of the details fragment, so it is looked for in its child
        // fragment manager.
        waitFor(() -> main(m).getChildFragmentManager().getFragments().stream().anyMatch(PromptDialogFragment.class::isInstance));
        // The same lookup as the wait above, now keeping the dialog to read its texts.
        PromptDialogFragment prompt = (PromptDialogFragment) main(m).getChildFragmentManager().getFragments().stream().filter(PromptDialogFragment.class::isInstance).findFirst().get();
        java.util.List<String> words = new java.util.ArrayList<>();
        // Gathers the texts of every view in the dialog's window into words.
        collect(prompt.getDialog().getWindow().getDecorView(), words);
        assertTrue(words.toString(), words.stream().anyMatch(w -> w.contains("https://selfcare.example/")));
        // No DRM access, media link or PUT to purchased products may have been requested; && binds
        // tighter than ||, so only the purchased-products match needs the PUT method.
        assertFalse(server.requests.toString(), server.requests.stream().anyMatch(r -> r.contains("/access/drm") || r.contains("/media/link/") || r.contains("purchased-products") && r.startsWith("PUT")));
    }

    @Test public void vodDetailsFavouriteRemoveAndAdd() throws Exception {
        MainActivity m = signIn("2468101214", "1234");
        // The home row holds one favourite before the loop removes it.
        assertEquals(1, posters(row(m, "My favourites")));
        // the home banner offers Details but no Favorite: its presenter has no favourite path
        assertTrue(texts(m).toString(), texts(m).contains("Details") && !texts(m).contains("Favorite"));
        // The first pass removes the favourite with DELETE, the second adds it back with POST; the
        // expected button label and request line follow from the method.
        for (String request : new String[] {"DELETE", "POST"}) {
            assertTrue(click(m, "Details"));
            waitFor(() -> main(m) instanceof VodDetailsFragment && findText(main(m).getView(), "Open Skies") != null
                && findText(main(m).getView(), request.equals("DELETE") ? "Remove from favorites" : "Add to favorites") != null);
            assertTrue(click(m, request.equals("DELETE") ? "Remove from favorites" : "Add to favorites"));
            // Exactly one request of that method, so each pass sends one and no more.
            waitFor(() -> requests(this, request + " /restapi/rest/1/101/content/media/favourites/v1") == 1);
            m.findViewById(R.id.backBtn).performClick();
            // the home row follows
            waitFor(() -> findText(m.getWindow().getDecorView(), "My favourites") != null
                && row(m, "My favourites").findViewById(R.id.recycler_view_list).isShown() == request.equals("POST"));
        }
        // the banner's Play on the payable The Last Harbour: the refused stream ends in the player's error overlay
        ((androidx.viewpager.widget.ViewPager) m.findViewById(R.id.pager)).setCurrentItem(1);
        // The Play button on the banner's second page, now current.
        assertTrue(click(m, "Play"));
        // Up to 50 steps of 200 ms of looper time, stopping as soon as the error image shows.
        for (int t = 0; t < 50 && !m.findViewById(R.id.videoErrorImage).isShown(); t++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); Thread.sleep(20); } // ExoPlayer's retry back-off runs on the clock
        assertTrue(m.findViewById(R.id.videoErrorImage).isShown() && m.findViewById(R.id.backButtonError).isShown());
    }

    /** Kids, no PIN entered: Back, then a swipe down, from a free title's details shows the grid again, with the 16+ title still locked. */
    @Test public void backFromDetailsKeepsTheParentalLock() throws Exception {
        MainActivity m = signIn("1357911131", null);
        nav(m, 3);
        row(m, "New").findViewById(R.id.category_section_header_see_all).performClick();
        // Waits for the grid with its Locked marker before any title is touched.
        waitFor(() -> main(m) instanceof GridPosterFragment && findText(main(m).getView(), "Locked") != null);
        // The first pass leaves the details with the Back button, the second with a downward swipe
        // on the scroll view.
        for (boolean swipe : new boolean[] {false, true}) {
            // Position 1 is the free title, as the wait below checks by its name.
            touch(find(main(m).getView(), RecyclerView.class).getChildAt(1));
            waitFor(() -> main(m) instanceof VodDetailsFragment && findText(main(m).getView(), "Little Explorers") != null);
            // A DOWN at y=100 and then an UP at y=400, both at x=200: a 300-pixel drag downwards
            // on the scroll view.
            if (swipe) for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_UP, 400}})
                m.findViewById(R.id.scrollView).dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 200, e[1], 0));
            else m.findViewById(R.id.backBtn).performClick();
            // Two laid-out children show the grid is back with both items bound.
            waitFor(() -> main(m) instanceof GridPosterFragment && find(main(m).getView(), RecyclerView.class) != null
                && find(main(m).getView(), RecyclerView.class).getChildCount() == 2);
            // The 16+ title must still show its Locked marker after each way of leaving.
            assertNotNull(texts(m).toString(), findText(main(m).getView(), "Locked"));
        }
    }
}
