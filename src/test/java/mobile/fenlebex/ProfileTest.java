package mobile.fenlebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;
import com.peotv.peotvgo.R;
import java.util.List;
import java.util.Map;
import mobile.fenlebex.ui.login.LoginActivity;
import mobile.fenlebex.ui.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The profile menu, profiles, profile information, a profile's parental settings, PINs; each from the app's start as profile 101. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ProfileTest extends DialogJobHarness {

    /** Kids mode on and off (a wrong parental PIN first), change profile, then sign out: the device is removed and the auth code is asked. */
    @Test public void profileMenu() throws Exception {
        MainActivity m = signIn("2468101214", "1234");
        nav(m, 4);
        tap(m, "Kids mode");
        Activity kids = current;
        assertTrue(kids != m);
        assertEquals(R.style.KidsTheme, (int) shadowOf(kids).callGetThemeResId());
        await(kids, "Kids mode");
        tap(kids, "Kids mode");
        enter(kids, "9999");
        await(kids, "Wrong PIN");
        enter(kids, "0000");
        Activity back = current;
        assertEquals(R.style.AppThemeFenlebex, (int) shadowOf(back).callGetThemeResId());

        await(back, "Change profile");
        tap(back, "Change profile");
        tap(back, "Confirm");
        Intent login = shadowOf(back).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        Activity choice = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        idle(3000);
        assertTrue(texts(choice).containsAll(List.of("Who is watching?", "Parent", "Kids")));

        MainActivity again = signIn("1234", null);
        nav(again, 4);
        tap(again, "Sign out");
        tap(again, "Confirm");
        Activity auth = Robolectric.buildActivity(LoginActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        idle(3000);
        assertTrue(texts(auth).contains("Sign in"));
        assertEquals(List.of("stb-0001", "tab-0002"), standInList("devices").stream().map(d -> d.get("deviceUid")).toList());
    }

    /** Creates a profile (an empty name and a PIN mismatch first) and deletes it again. */
    @Test public void profiles() throws Exception {
        MainActivity m = signIn("2468101214", "1234");
        nav(m, 4);
        tap(m, "Profiles");
        tap(m, "Add profile");
        assertEquals("Profile name", find(top(m), android.widget.EditText.class).getHint().toString());
        enter(m, " ");
        await(m, "Please enter a name");
        tap(m, "OK");
        tap(m, "Add profile");
        enter(m, "Guest");
        enter(m, "4321", "4322");
        await(m, "The PINs do not match");
        enter(m, "4321", "4321");
        await(m, "The profile Guest was created");
        Map<String, Object> guest = null;
        for (Map<String, Object> p : standInList("profiles")) if ("Guest".equals(p.get("name"))) guest = p;
        assertTrue(shown(m).containsAll(List.of((String) guest.get("authPin"), "4321")));
        tap(m, "OK");
        await(m, "Guest");

        tap(m, "Guest");
        enter(m, "1234");
        tap(m, "Delete profile");
        enter(m, "1234");
        tap(m, "OK");
        await(m, "Add profile");
        assertNull(findText(top(m), "Guest"));
        assertTrue(standInList("profiles").stream().noneMatch(p -> "Guest".equals(p.get("name"))));
    }

    /** A new profile under a name in use ("Kids") is refused, and the spinner goes when the refusal shows. */
    @Test public void profileNameInUse() throws Exception {
        MainActivity m = signIn("2468101214", "1234");
        nav(m, 4);
        tap(m, "Profiles");
        tap(m, "Add profile");
        enter(m, "Kids");
        enter(m, "4321", "4321");
        await(m, "The profile could not be created");
        tap(m, "OK");
        assertFalse(m.findViewById(R.id.progressBarView).isShown());
    }

    /** Renames the profile from its information screen and picks another avatar. */
    @Test public void information() throws Exception {
        MainActivity m = signIn("2468101214", "1234");
        nav(m, 4);
        tap(m, "User information");
        await(m, "Parent");
        tap(m, "Edit");
        fill(m, "Mum");
        tap(m, "Save");
        m.onBackPressed();
        await(m, "Mum");
        assertEquals("Mum", profile("101").get("name"));

        tap(m, "Change");
        androidx.recyclerview.widget.RecyclerView avatars = top(m).findViewById(R.id.recyclerView);
        assertEquals(2, avatars.getAdapter().getItemCount());
        press(avatars.getChildAt(1));
        tap(m, "Save");
        assertEquals(2L, profile("101").get("idAvatar"));
    }

    /** The Kids profile's parental settings (a wrong PIN first): age rating 16 and the Nature channel hidden. */
    @Test public void parentalSettings() throws Exception {
        MainActivity m = signIn("2468101214", "1234");
        nav(m, 4);
        tap(m, "Profiles");
        tap(m, "Kids");
        enter(m, "1111");
        await(m, "Wrong PIN");
        tap(m, "Try again");
        enter(m, "1234");
        await(m, "Age rating");
        find(top(m), Spinner.class).setSelection(16);
        tap(m, "Nature");
        top(m).findViewById(R.id.backBtn).performClick();
        idle(3000);
        assertEquals(16L, profile("102").get("ageRating"));
        assertEquals(List.of("1002"), ((Map<?, ?>) standIn("userData").get("102")).get("hiddenChannels"));

        tap(m, "Kids");
        enter(m, "1234");
        await(m, "Age rating");
        assertEquals("16", find(top(m), Spinner.class).getSelectedItem());
    }

    /** Kids's first sign-in (Nature hidden for Kids), Kids mode on and off: the 16+ channel shows its lock, Nature asks for the parental PIN (a wrong one first), then plays. */
    @SuppressWarnings("unchecked")
    @Test public void kidsParentalLock() throws Exception {
        ((Map<String, Object>) standIn("userData").get("102")).put("hiddenChannels", List.of("1002"));
        MainActivity m = signIn("1357911131", null);
        nav(m, 4);
        tap(m, "Kids mode");
        await(current, "Kids mode");
        tap(current, "Kids mode");
        enter(current, "0000");
        Activity back = current;
        nav(back, 1);
        assertTrue(row(back, "3").findViewById(R.id.lockedIcon).isShown());
        press(row(back, "2"));
        enter(back, "9999");
        await(back, "Wrong PIN");
        enter(back, "0000");
        await(back, "Mountains"); // Nature's program of this hour, in the player's guide
    }

    /** Changes the user PIN (a mismatch and a short PIN first; 5 digits, by the keyboard's Done) and the parental PIN (a wrong current PIN first). */
    @Test public void pins() throws Exception {
        MainActivity m = signIn("2468101214", "1234");
        nav(m, 4);
        tap(m, "Settings");
        tap(m, "User PIN");
        fill(m, "1234", "5678", "5679");
        tap(m, "Save");
        await(m, "The PINs do not match");
        fill(m, "1234", "56", "56");
        tap(m, "Save");
        await(m, "The PIN has too few or too many digits");
        enter(m, "1234", "97531", "97531");
        await(m, "Your user PIN was changed");
        assertEquals("97531", profile("101").get("systemPin"));
        tap(m, "OK");

        tap(m, "Parental PIN");
        fill(m, "1111", "2468", "2468");
        tap(m, "Change");
        await(m, "Wrong PIN");
        assertEquals("0000", profile("101").get("parentalPin"));
        tap(m, "Try again");
        fill(m, "0000", "2468", "2468");
        tap(m, "Change");
        await(m, "Your parental PIN was changed");
        assertEquals("2468", profile("101").get("parentalPin"));
    }
}
