package mobile.fenlebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Switch;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.peotv.peotvgo.R;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import mobile.fenlebex.ui.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import unnamed.ChannelReorderAdapter;
import unnamed.ManageFavoriteChannelsFragment;

/** The settings screens, each from the app's start as profile 101 (profile menu, then Settings). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class SettingsTest extends DialogJobHarness {

    MainActivity settings() throws Exception {
        MainActivity m = signIn("2468101214", "1234");
        nav(m, 4);
        tap(m, "Settings");
        await(m, "Automatic audio");
        return m;
    }

    static boolean switchOf(MainActivity m, String label) { return ((Switch) row(m, label).findViewById(R.id.switchView)).isChecked(); }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName() + "_preferences", 0);
    }

    /** A request to the stand-in's API, as another device makes it. */
    String api(String method, String path, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("Authorization", "OAuth oauth_token=\"" + token + "\"");
        return new String(c.getInputStream().readAllBytes()).replaceAll(".*oauth_token=([^&]*).*", "$1");
    }

    /** The rows (no network storage: the recordings licence is refused) and the toggles: stored by the stand-in or on the device; one changed elsewhere shows. */
    @Test public void toggles() throws Exception {
        MainActivity m = settings();
        assertNull(findText(top(m), "Network storage"));
        tap(m, "Automatic audio");
        assertTrue(switchOf(m, "Automatic audio"));
        assertEquals(true, profile("101").get("autoAudio"));
        String rt = api("POST", "/restapi/oauth/request_token", null);
        api("GET", "/restapi/oauth/authorize?oauth_token=" + rt + "&auth_pin=2468101214", null);
        api("PUT", "/restapi/rest/1/101/profiles/101?auto_audio=false", api("POST", "/restapi/oauth/access_token", rt));
        for (int i = 0; i < 50 && switchOf(m, "Automatic audio"); i++) idle(100);
        assertFalse(switchOf(m, "Automatic audio"));
        assertTrue(switchOf(m, "Automatic sign-in"));
        tap(m, "Automatic sign-in");
        assertFalse(switchOf(m, "Automatic sign-in"));
        tap(m, "Play over Wi-Fi only");
        assertTrue(prefs().getBoolean("SHARED_PREFERENCES_KEY_PLAY_VIA_WIFI_ONLY", false));
    }

    /** German for the profile: the stand-in stores it and the labels change, on the settings and the menu (with the profile's name) too. */
    @Test public void language() throws Exception {
        MainActivity m = settings();
        tap(m, "Language");
        tap(m, "German");
        await(m, "Sprache");
        assertEquals("de", profile("101").get("language"));
        m.onBackPressed();
        await(m, "Ton automatisch");
        m.onBackPressed();
        await(m, "Benutzerinformationen");
        assertNotNull(findText(top(m), "Parent"));
    }

    /** The chosen download quality is the one marked. */
    @Test public void downloadQuality() throws Exception {
        MainActivity m = settings();
        tap(m, "Download quality");
        tap(m, "Medium");
        for (String q : List.of("High", "Medium", "Low"))
            assertEquals(q, q.equals("Medium") ? View.VISIBLE : View.INVISIBLE, row(m, q).findViewById(R.id.checkMark).getVisibility());
    }

    /** Downloads: the Wi-Fi switch is stored, the quality row opens the quality choice. */
    @Test public void downloads() throws Exception {
        MainActivity m = settings();
        tap(m, "Downloads");
        await(m, "Internal storage");
        tap(m, "Download over Wi-Fi only");
        assertTrue(prefs().getBoolean("SHARED_PREFERENCES_KEY_DOWNLOAD_VIA_WIFI_ONLY", false));
        tap(m, "Download quality");
        await(m, "Medium");
    }

    /** Removes the other tablet (cancelled once): the stand-in drops it and the list shows it gone. */
    @Test public void devices() throws Exception {
        MainActivity m = settings();
        tap(m, "Manage devices");
        await(m, "Kids' tablet");
        row(m, "Kids' tablet").findViewById(R.id.removeItemButton).performClick();
        idle(1000);
        tap(m, "Cancel");
        assertEquals(3, standInList("devices").size());
        row(m, "Kids' tablet").findViewById(R.id.removeItemButton).performClick();
        idle(1000);
        tap(m, "Confirm");
        await(m, "Living room");
        assertNull(findText(top(m), "Kids' tablet"));
        assertTrue(standInList("devices").stream().noneMatch(d -> "tab-0002".equals(d.get("deviceUid"))));
    }

    /** Adds Cinema Premium to the favourites from the live player's channel list; in Settings, renumbers Nature (12345 refused first), moves Cinema Premium first, resets the numbers. */
    @Test public void channelLists() throws Exception {
        MainActivity m = signIn("2468101214", "1234");
        Map<?, ?> user = (Map<?, ?>) standIn("userData").get("101");
        nav(m, 1);
        click(m, "Mountains");
        await(m, "Channels");
        press(row(m, "Cinema Premium").findViewById(R.id.favoriteIcon));
        Map<?, ?> favourites = ((List<Map<?, ?>>) user.get("channelGroups")).get(0);
        assertEquals(List.of("1001", "1003"), favourites.get("channelIds"));
        m.onBackPressed();
        nav(m, 4);
        tap(m, "Settings");
        await(m, "Manage channel lists");
        tap(m, "Manage channel lists");
        await(m, "Nature");
        row(m, "Nature").findViewById(R.id.orderIcon).performClick();
        idle(1000);
        fill(m, "12345");
        tap(m, "Confirm");
        await(m, "This number is not valid");
        fill(m, "7");
        tap(m, "Confirm");
        await(m, "7");
        assertEquals(7L, ((Map<?, ?>) ((Map<?, ?>) user.get("channelChanges")).get("1002")).get("number"));

        RecyclerView list = null;
        for (Fragment f : m.getSupportFragmentManager().findFragmentById(R.id.mainContent).getChildFragmentManager().getFragments())
            if (f instanceof ManageFavoriteChannelsFragment) list = f.requireView().findViewById(R.id.recyclerView);
        // a drag of the second favourite to the top, as ItemTouchHelper reports it: picked up, moved, then dropped
        ChannelReorderAdapter adapter = (ChannelReorderAdapter) list.getAdapter();
        RecyclerView.ViewHolder dragged = list.findViewHolderForAdapterPosition(1);
        adapter.onItemSelected(dragged);
        adapter.onItemMove(1, 0, dragged);
        adapter.onItemClear(dragged);
        assertEquals(1f, dragged.itemView.findViewById(R.id.channelItemContainer).getAlpha(), 0f);
        idle(2000);
        assertEquals(List.of("1003", "1001"), favourites.get("channelIds"));

        tap(m, "Reset");
        tap(m, "Confirm");
        await(m, "2");
        assertEquals(2L, ((Map<?, ?>) ((Map<?, ?>) user.get("channelChanges")).get("1002")).get("number"));
    }

    /** About lists the device and versions; privacy opens the terms. */
    @Test public void aboutPrivacyTerms() throws Exception {
        MainActivity m = signIn("2468101214", "1234");
        nav(m, 4);
        tap(m, "About");
        assertTrue(shown(m).containsAll(List.of("Version", "Device ID", "Messaging status")));
        m.onBackPressed();
        idle(2000);
        tap(m, "Privacy and help");
        tap(m, "Terms of use");
        await(m, "These are the terms of use of the service.");
    }
}
