package mobile.fenlebex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import mobile.fenlebex.ui.main.MainActivity;
import mobile.fenlebex.ui.splash.SplashActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.StubServer;

/**
 * Runs the app as its host would: the stand-in backend, App and SplashActivity, then every activity
 * the app starts. Prints what each screen shows, types the auth code (-Dauth.code) and the profile
 * PIN (-Dpin) into the input fields as they come up and taps the first entry of a list shown alone.
 * Once signed in (MainActivity), it starts the app once more: the profile list, then the PIN.
 * mvn test -Dtest=AppRunner -Dauth.code=... -Dpin=...
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {

    @Test
    public void run() throws Exception {
        // a device's own setting, which MainActivity reads (Robolectric starts without it)
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, 0);
        StubServer server = StubServer.start(0);
        System.setProperty("fenlebex.middleware", "http://127.0.0.1:" + server.port());
        Deque<String> inputs = new ArrayDeque<>();
        for (String k : new String[] {"auth.code", "pin"}) if (System.getProperty(k) != null) inputs.add(System.getProperty(k));
        Class<? extends Activity> type = SplashActivity.class;
        Intent intent = null;
        boolean restarted = false;
        try {
            while (type != null) {
                Activity activity = Robolectric.buildActivity(type, intent).setup().get();
                List<String> shown = null;
                intent = null;
                for (long idle = 0; intent == null && idle < 8000; idle += 50) {
                    shadowOf(Looper.getMainLooper()).idle();
                    List<String> texts = new ArrayList<>();
                    View root = activity.getWindow().getDecorView();
                    collect(root, texts);
                    if (!texts.equals(shown)) {
                        System.out.println("== " + type.getSimpleName() + "\n  " + String.join("\n  ", texts));
                        shown = texts;
                        idle = 0;
                        // the first main screen is only shown
                        if ((restarted || !(activity instanceof MainActivity)) && !act(root, inputs, true)) act(root, inputs, false);
                    }
                    intent = shadowOf(activity).getNextStartedActivity();
                    Thread.sleep(50);
                }
                type = intent == null ? null : Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                // Signed in, the app starts once more as after a restart: profile choice and PIN.
                if (type == null && activity instanceof MainActivity && !restarted) { restarted = true; type = SplashActivity.class; }
            }
        } finally {
            server.stop();
        }
    }

    static void collect(View v, List<String> texts) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) texts.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
    }

    /** Fills the first empty input field with the next input (typing), or else taps the first entry of a list. */
    static boolean act(View v, Deque<String> inputs, boolean typing) {
        if (!v.isShown()) return false;
        if (typing && v instanceof EditText && ((EditText) v).getText().length() == 0 && !inputs.isEmpty()) {
            ((EditText) v).setText(inputs.poll());
            ((EditText) v).onEditorAction(EditorInfo.IME_ACTION_DONE);
            return true;
        }
        if (!typing && v instanceof RecyclerView && ((RecyclerView) v).getChildCount() > 0) {
            View item = ((RecyclerView) v).getChildAt(0);
            float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
            long t = SystemClock.uptimeMillis();
            for (int a : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) v.dispatchTouchEvent(MotionEvent.obtain(t, t, a, x, y, 0));
            return true;
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (act(((ViewGroup) v).getChildAt(i), inputs, typing)) return true;
        return false;
    }
}
