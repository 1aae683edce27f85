/*
 * Checks the first two screens against a StubServer that is shared by the class and started on a
 * free port, with its address handed to the app through a system property. Each test builds one
 * activity, then keeps idling the main looper and polling for the next activity it starts. The
 * splash test only waits. The login test also types the auth code once its field is shown and
 * submits it with the done action.
 */
package mobile.fenlebex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import com.peotv.peotvgo.R;
import mobile.fenlebex.ui.main.MainActivity;
import mobile.fenlebex.ui.login.LoginActivity;
import mobile.fenlebex.ui.splash.SplashActivity;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubserver.StubServer;

/**
 * The start, through App's own graph and the stand-in backend: the splash screen leads to login, and
 * the auth code signs the device in and opens the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    static StubServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Port 0 lets the stub pick a free port, which port() then reports.
        server = StubServer.start(0);
        // The address is set before any activity is built, so both tests send their requests to
        // this stub.
        System.setProperty("fenlebex.middleware", "http://127.0.0.1:" + server.port());
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Test
    public void splashLeadsToLogin() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        // Polls for up to 15 s: each round runs the looper's posted work, then sleeps 20 ms so
        // background threads can post more. A timeout leaves next null, so the assertion below
        // then fails on it.
        for (long end = System.currentTimeMillis() + 15000; next == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void authCodeLeadsToMain() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent next = null;
        boolean typed = false;
        for (long end = System.currentTimeMillis() + 15000; next == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            EditText code = login.findViewById(R.id.etAuthCode);
            // The field may not exist or be shown until the screen's async work finishes; typed
            // makes sure the code is entered only once.
            if (!typed && code != null && code.isShown()) {
                code.setText("2468101214");
                code.onEditorAction(EditorInfo.IME_ACTION_DONE);
                typed = true;
            }
            next = shadowOf(login).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
