/*
 * Drives the app under Robolectric from the splash screen into LoginActivity and checks what the
 * user sees: auth-code and PIN errors read from error dialogs, a sign-in that survives rotation or
 * backgrounding, the empty ad slot, and a channel number changed over HTTP by a second client.
 * startApp follows the intent the splash starts into a LoginActivity and keeps its controller in
 * loginCtl, which later steps use to recreate or cycle that activity. Waiting is done by polling:
 * next, dismissDialog and the test loops call idle in fixed steps until a screen, dialog or text
 * appears or a step limit runs out. otherDevice and post call the local server on server.port()
 * directly, not through the app.
 */
package mobile.fenlebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.peotv.peotvgo.R;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import mobile.fenlebex.ui.login.LoginActivity;
import mobile.fenlebex.ui.main.MainActivity;
import mobile.fenlebex.ui.splash.SplashActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.AuthFragment;

/** Sign-in errors, the profile PIN, the login screen's advert, and a change pushed by the server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends JobHarness {

    /**
     * Each case pairs a typed code with the error text expected first in its dialog, and the code
     * itself is the assertion message, so a failure names the input.
     */
    @Test public void eachWrongAuthCodeShowsItsErrorAndTheRightOneThenSignsIn() throws Exception {
        LoginActivity login = startApp();
        String[][] cases = {{"", "Please enter your authorization code"}, {"12345", "The authorization code is too short"},
            {"0000000000", "The authorization code is not valid"}};
        for (String[] c : cases) {
            typeText(login, c[0]);
            assertEquals(c[0], c[1], dismissDialog(login));
            login.<android.widget.EditText>findViewById(R.id.etAuthCode).setText("");
        }
        // the right code typed, then the phone turns: the auth-code screen stays on top with the code, which signs in
        login.<android.widget.EditText>findViewById(R.id.etAuthCode).setText("2468101214");
        // recreate hands back a new activity instance, so login is reassigned and the old
        // reference is no longer used.
        login = loginCtl.recreate().get();
        idle(3000);
        Fragment top = login.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        assertTrue(fragments(login), top instanceof AuthFragment);
        android.widget.EditText code = top.requireView().findViewById(R.id.etAuthCode);
        assertEquals("2468101214", code.getText().toString());
        // Sends the keyboard's Done action, so the sign-in starts from the restored field without
        // the authorize button.
        code.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
    }

    /** Authorize tapped, then the app goes to the background and comes back before the answer: the sign-in still completes. */
    @Test public void theAppLeftAndResumedWhileTheCodeIsCheckedStillSignsIn() throws Exception {
        LoginActivity login = startApp();
        login.<android.widget.EditText>findViewById(R.id.etAuthCode).setText("2468101214");
        login.findViewById(R.id.authentication_authorize_button).performClick();
        // The full pause-to-resume cycle runs straight after the click, before idling lets the
        // code check answer.
        loginCtl.pause().stop().start().resume();
        Intent i = next(login);
        // A null intent becomes a readable failure message instead of a NullPointerException.
        assertEquals(MainActivity.class.getName(), i == null ? "no next screen" : i.getComponent().getClassName());
    }

    @Test public void aWrongPinShowsItsErrorAndTheRightOneOpensMain() throws Exception {
        signIn("2468101214", null);
        LoginActivity login = startApp();
        click(login, "Parent");
        typeText(login, "9999");
        assertEquals("Wrong PIN", dismissDialog(login));
        typeText(login, "1234");
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
    }

    /** The stand-in refuses the advertising licence: the login screen asks for it and its ad slot stays empty. */
    @Test public void theLoginScreenAsksForTheAdvertisingLicenceAndShowsNoAd() throws Exception {
        signIn("2468101214", null);
        // Requests are counted first so that only those made while the login screen starts are
        // searched.
        int before = server.requests.size();
        LoginActivity login = startApp();
        assertTrue(texts(login).toString(), texts(login).contains("Parent"));
        assertTrue(server.requests.subList(before, server.requests.size()).contains("GET /restapi/rest/1/101/access/features"));
        // No child views in the holder means no ad view was added to it.
        assertEquals(0, login.<FrameLayout>findViewById(R.id.adViewHolder).getChildCount());
    }

    /** Another device renumbers a channel through the API: the stand-in pushes CHANNELS and the live TV list follows. */
    @Test public void aChannelRenumberedElsewhereReachesTheLiveTvList() throws Exception {
        MainActivity main = signIn("2468101214", "1234");
        nav(main, 1);
        // Waits at most 50 × 100 ms = 5 s for channel number 2 to show.
        for (int t = 0; t < 50 && !texts(main).contains("2"); t++) idle(100);
        assertTrue(texts(main).toString(), texts(main).contains("2") && !texts(main).contains("7"));
        String token = otherDevice("2468101214");
        // The body is form-encoded with the JSON array in the json field, authorized with the
        // second client's token.
        post("/restapi/rest/1/101/profiles/channels/numbers", token, "json=" + URLEncoder.encode("[{\"channelId\":\"1002\",\"number\":7}]", "UTF-8"));
        // Allows up to 10 s for the pushed change to reach the list.
        for (int t = 0; t < 100 && !texts(main).contains("7"); t++) idle(100);
        assertTrue(texts(main).toString(), texts(main).contains("7") && !texts(main).contains("2"));
    }

    /**
     * Set by startApp and used afterwards to recreate, pause or resume the same LoginActivity.
     */
    private org.robolectric.android.controller.ActivityController<LoginActivity> loginCtl;

    /** Splash, then the login screen it opens, with its first screen shown. */
    private LoginActivity startApp() throws Exception {
        // The splash's next started intent is passed on, so LoginActivity receives whatever extras
        // the splash put in it.
        Intent intent = next(Robolectric.buildActivity(SplashActivity.class).setup().get());
        loginCtl = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        LoginActivity login = loginCtl.get();
        idle(3000);
        return login;
    }

    private static Intent next(Activity a) throws InterruptedException {
        Intent i = null;
        // Polls at most 200 times at 50 ms, about 10 s, and returns null if no activity was
        // started by then.
        for (int t = 0; t < 200 && i == null; t++) { idle(50); i = shadowOf(a).getNextStartedActivity(); }
        return i;
    }

    /** The text of the error dialog on screen, after tapping its button. */
    private static String dismissDialog(Activity a) throws InterruptedException {
        DialogFragment d = null;
        for (int t = 0; t < 50 && d == null; t++) { idle(100); d = shownDialog(((LoginActivity) a).getSupportFragmentManager()); }
        List<String> l = new ArrayList<>();
        // Texts are gathered before the button is tapped, while the dialog's views still exist.
        collect(d.getDialog().getWindow().getDecorView(), l);
        findText(d.getDialog().getWindow().getDecorView(), "Try again").performClick();
        idle(500);
        // Tapping the button must leave no dialog showing.
        assertEquals(null, shownDialog(((LoginActivity) a).getSupportFragmentManager()));
        // The first text in the decor view's tree order is taken as the error message.
        return l.get(0);
    }

    /**
     * Searches depth-first through every child fragment manager and returns the first
     * DialogFragment whose dialog is showing, or null.
     */
    private static DialogFragment shownDialog(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) return (DialogFragment) f;
            DialogFragment d = shownDialog(f.getChildFragmentManager());
            if (d != null) return d;
        }
        return null;
    }

    /** Signs another device in with an auth code through the stand-in's OAuth pages; its access token. */
    private String otherDevice(String authCode) throws Exception {
        // The regex keeps only the oauth_token value from the form-encoded reply, giving the
        // request token.
        String rt = post("/restapi/oauth/request_token", null, "").replaceAll(".*oauth_token=([^&]*).*", "$1");
        // Reading the body to its end makes sure the authorize GET, with the auth code as
        // auth_pin, is fully processed before the exchange.
        try (InputStream in = new URL("http://127.0.0.1:" + server.port() + "/restapi/oauth/authorize?oauth_token=" + rt + "&auth_pin=" + authCode).openStream()) { in.readAllBytes(); }
        // The request token is sent as the OAuth header and exchanged for an access token.
        return post("/restapi/oauth/access_token", rt, "").replaceAll(".*oauth_token=([^&]*).*", "$1");
    }

    private String post(String path, String token, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // A null token sends no Authorization header, as the request-token call needs.
        if (token != null) c.setRequestProperty("Authorization", "OAuth oauth_token=\"" + token + "\"");
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        // Reading the response completes the request; HttpURLConnection throws an IOException here
        // when the server answers with an error status.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
