package mobile.fenlebex;

import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import mobile.fenlebex.ui.login.LoginActivity;
import mobile.fenlebex.ui.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** App-wide: words from the localization resources, and live TV with the stand-in's current programs. */
@RunWith(RobolectricTestRunner.class)
public class AppWideTest extends JobHarness {
    @Test public void afterSignInTheNavigationShowsWordsAndLiveTvTheCurrentProgram() throws Exception {
        MainActivity m = signIn("2468101214", "1234");
        assertTrue(texts(m).toString(), texts(m).containsAll(Arrays.asList("Home", "Live TV", "Library", "Movies & series", "Profile", "Search")));
        nav(m, 1);
        // channel 2's program in the stand-in's EPG starts at the full hour and lasts 60 minutes (data.json)
        for (int t = 0; t < 50 && !texts(m).contains("Mountains"); t++) idle(100);
        assertTrue(texts(m).toString(), texts(m).contains("Mountains"));
    }

    /** Before any profile is signed in, the words come from the SDK's default language. */
    @Test public void beforeSignInTheLoginScreenShowsTheDefaultLanguage() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        for (int t = 0; t < 50 && !texts(login).contains("Sign in"); t++) idle(100);
        assertTrue(texts(login).toString(), texts(login).contains("Sign in"));
    }
}
