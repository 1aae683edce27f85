package mobile.fenlebex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.peotv.peotvgo.R;
import mobile.fenlebex.ui.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import unnamed.ProgramDetailsFragment;

/** A program's details opened from a search result: its options, the favourite lookup, the refused start-over. */
@RunWith(RobolectricTestRunner.class)
public class ProgramDetailsTest extends JobHarness {

    @Test public void programDetailsFromASearchResult() throws Exception {
        MainActivity m = signIn("2468101214", "1234");
        nav(m, 5);
        SearchFavouritesTest.search(m, "weather");
        VodTest.waitFor(() -> findText(m.getWindow().getDecorView(), "Weather Now") != null);
        assertTrue(click(m, "Weather Now"));
        VodTest.waitFor(() -> SearchFavouritesTest.child(SearchFavouritesTest.main(m), ProgramDetailsFragment.class) != null
            && findText(m.getWindow().getDecorView(), "Forecast.") != null && findText(m.getWindow().getDecorView(), "Share") != null);
        // the options only look the favourite up; recording is not offered without the PVR licence
        assertTrue(server.requests.contains("GET /restapi/rest/1/101/live/tv-programs/favourites/p14"));
        assertFalse(server.requests.contains("POST /restapi/rest/1/101/live/tv-programs/favourites/p14"));
        assertNull(findText(m.getWindow().getDecorView(), "Record"));

        // a program that has started: its play button asks for the time-shifted recording, which the stand-in refuses
        SearchFavouritesTest.search(m, "morning");
        assertTrue(click(m, "Morning Briefing"));
        VodTest.waitFor(() -> findText(m.getWindow().getDecorView(), "Headlines of the day.") != null);
        m.findViewById(R.id.playContentBtnSmall).performClick();
        VodTest.waitFor(() -> "Something went wrong. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
    }
}
