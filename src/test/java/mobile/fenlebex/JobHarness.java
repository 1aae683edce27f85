/*
 * Sets up each job test and gives it helpers. Before each test it sets up a Wi-Fi network and the
 * brightness setting and starts a fresh StubServer whose address goes into the app's backend
 * property. After the test it closes every activity in the static started list and stops the
 * server. signIn walks from SplashActivity through each activity the app starts, feeding the auth
 * code and then the PIN into empty fields, or else tapping a list's first row, until MainActivity
 * appears. The other helpers walk the shown view tree depth-first to read texts, find views by
 * text or type, and tap them, idling the looper between steps.
 */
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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;
import mobile.fenlebex.ui.main.MainActivity;
import mobile.fenlebex.ui.splash.SplashActivity;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import stubserver.StubServer;

/** Base of the job tests: the stand-in backend on a free port, sign-in from SplashActivity, helpers to look and tap. */
public abstract class JobHarness {
    protected StubServer server;
    protected List<String> log = new ArrayList<>();

    @Before public void startServer() throws Exception {
        // Sets the brightness mode to 0, which is manual mode in Android's settings, because
        // Robolectric's settings provider holds no value for it by default.
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, 0);
        // the device is on Wi-Fi (Robolectric's own default may say otherwise)
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // Reports an active Wi-Fi connection that is connected and available.
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        server = StubServer.start(0);
        System.setProperty("fenlebex.middleware", "http://127.0.0.1:" + server.port());
    }
    /** The activities a test started; closing them releases their players and timers before the next test. */
    protected static final List<org.robolectric.android.controller.ActivityController<?>> started = new ArrayList<>();

    /**
     * Each controller is paused, stopped and destroyed in that order. A Throwable from one is
     * ignored so the rest still close and the server is still stopped.
     */
    @After public void stopServer() {
        for (org.robolectric.android.controller.ActivityController<?> c : started) try { c.pause().stop().destroy(); } catch (Throwable ignored) { }
        started.clear();
        // server stays null if startServer failed before assigning it.
        if (server != null) server.stop();
    }

    /** Splash -> Login (auth code, then profile PIN if asked) -> MainActivity, which is returned. */
    protected MainActivity signIn(String authCode, String pin) throws Exception {
        java.util.Deque<String> inputs = new java.util.ArrayDeque<>();
        // A null pin queues only the auth code, so a PIN field would then get a row tap instead.
        inputs.add(authCode); if (pin != null) inputs.add(pin);
        Class<? extends Activity> type = SplashActivity.class; Intent intent = null;
        while (true) {
            // setup() runs create, start and resume. For the first screen intent is null, so
            // SplashActivity gets a default intent.
            org.robolectric.android.controller.ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent).setup();
            started.add(c);
            Activity a = c.get();
            // MainActivity is returned after 3 s of idling and is neither printed nor acted on.
            if (a instanceof MainActivity) { idle(3000); return (MainActivity) a; }
            List<String> shown = null; intent = null;
            // Each time the screen changes, t resets, so the 10 s limit (200 rounds of 50 ms)
            // counts from the last change rather than from the start.
            for (long t = 0; intent == null && t < 10000; t += 50) {
                pump();
                List<String> now = texts(a);
                // On a new screen it types the next queued input, or else taps the first list row.
                // For example, the login field takes the auth code, and the next empty field takes
                // the PIN.
                if (!now.equals(shown)) { shown = now; t = 0; print(type.getSimpleName(), now); if (!type(a.getWindow().getDecorView(), inputs)) tapFirst(a.getWindow().getDecorView()); }
                intent = shadowOf(a).getNextStartedActivity();
                Thread.sleep(50);
            }
            // No activity started within 10 s of the last change means the flow cannot move on.
            if (intent == null) throw new AssertionError("stuck on " + type.getSimpleName());
            // The next screen is built from the class named in the started intent's component, and
            // that intent is passed to it.
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        }
    }

    protected static void pump() { shadowOf(Looper.getMainLooper()).idle(); }
    /** Lets background threads (Rx, OkHttp) finish and the main looper run what they post. */
    protected static void idle(long ms) throws InterruptedException { for (long t = 0; t < ms; t += 50) { pump(); Thread.sleep(50); } pump(); }

    protected static List<String> texts(Activity a) { List<String> l = new ArrayList<>(); collect(a.getWindow().getDecorView(), l); return l; }
    /**
     * Only shown views count, and hidden subtrees are skipped. Texts come in depth-first order,
     * and empty ones are left out.
     */
    static void collect(View v, List<String> texts) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) texts.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
    }
    protected static void print(String title, List<String> texts) { System.out.println("== " + title + "\n  " + String.join("\n  ", texts)); }
    protected static void show(Activity a, String title) { print(title, texts(a)); }

    /**
     * Fills the first shown, empty EditText in depth-first order, but only while inputs remain.
     * The done action triggers the field's editor listener. The result tells signIn whether to tap
     * a row instead.
     */
    static boolean type(View v, java.util.Deque<String> inputs) {
        if (!v.isShown()) return false;
        if (v instanceof EditText && ((EditText) v).getText().length() == 0 && !inputs.isEmpty()) {
            ((EditText) v).setText(inputs.poll()); ((EditText) v).onEditorAction(EditorInfo.IME_ACTION_DONE); return true;
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (type(((ViewGroup) v).getChildAt(i), inputs)) return true;
        return false;
    }
    static boolean tapFirst(View v) {
        if (!v.isShown()) return false;
        // Takes the RecyclerView's first laid-out child, which is the topmost visible row and not
        // necessarily adapter position 0.
        if (v instanceof RecyclerView && ((RecyclerView) v).getChildCount() > 0) { touch(((RecyclerView) v).getChildAt(0)); return true; }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (tapFirst(((ViewGroup) v).getChildAt(i))) return true;
        return false;
    }
    /** A real tap (down, up) at the middle of a view, sent through its parent. */
    protected static void touch(View item) {
        // The view's left and top are in its parent's coordinates, so sending the events to the
        // parent lands them on the view's centre. For example, left 0 width 300 and top 120 height
        // 80 give the point (150, 160).
        View p = (View) item.getParent();
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        // Down and up share one timestamp with no meta state, so they form a single short tap.
        long t = SystemClock.uptimeMillis();
        for (int act : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) p.dispatchTouchEvent(MotionEvent.obtain(t, t, act, x, y, 0));
    }

    /** Taps the bottom navigation item at this position (0 home, 1 live TV, 2 SVOD library, 3 VOD, 4 profile, 5 search). */
    protected static void nav(Activity a, int position) throws InterruptedException {
        GridView g = find(a.getWindow().getDecorView(), GridView.class);
        // Uses the grid child at the same index as the position, so every item must be laid out
        // from index 0.
        g.performItemClick(g.getChildAt(position), position, g.getAdapter().getItemId(position));
        idle(3000);
    }

    /** Finds the shown view whose text is exactly this, then clicks it, its list item or its first clickable ancestor. */
    protected static boolean click(Activity a, String text) throws InterruptedException {
        View v = findText(a.getWindow().getDecorView(), text);
        if (v == null) { System.out.println("!! no view shows '" + text + "'"); return false; }
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            // A row's own click listener runs if it has one. Otherwise a touch goes through the
            // RecyclerView for item-touch handlers. Every path then idles 3 s.
            if (c.getParent() instanceof RecyclerView) { c.performClick(); if (!c.hasOnClickListeners()) touch(c); idle(3000); return true; }
            // Rows of an AdapterView go through performItemClick with the position the view holds,
            // so the adapter's item listener fires.
            if (c.getParent() instanceof AdapterView) { AdapterView<?> av = (AdapterView<?>) c.getParent(); int pos = av.getPositionForView(c); av.performItemClick(c, pos, av.getItemIdAtPosition(pos)); idle(3000); return true; }
            if (c.hasOnClickListeners()) { c.performClick(); idle(3000); return true; }
        }
        // With no clickable ancestor it touches the text view itself and still reports success.
        touch(v); idle(3000); return true;
    }
    protected static View findText(View v, String text) {
        if (!v.isShown()) return null;
        // contentEquals needs the whole text to match, so "1" does not match "10".
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) { View r = findText(((ViewGroup) v).getChildAt(i), text); if (r != null) return r; }
        return null;
    }
    @SuppressWarnings("unchecked") protected static <T extends View> T find(View v, Class<T> type) {
        // Only a match must be shown. Descending a hidden group finds nothing, because its
        // children are not shown either.
        if (type.isInstance(v) && v.isShown()) return (T) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) { T r = find(((ViewGroup) v).getChildAt(i), type); if (r != null) return r; }
        return null;
    }
    /** Types into the first shown, empty EditText and presses done. */
    protected static void typeText(Activity a, String s) throws InterruptedException {
        // A queue of one value. If no shown field is empty nothing is typed, but the 3 s idle
        // still runs.
        java.util.Deque<String> q = new java.util.ArrayDeque<>(); q.add(s); type(a.getWindow().getDecorView(), q); idle(3000);
    }
    /** The fragments on screen, by class, for the log. */
    protected static String fragments(androidx.fragment.app.FragmentActivity a) {
        StringBuilder b = new StringBuilder();
        // Lists only the activity's top-level fragments, with "(hidden)" after those not visible;
        // child fragments are not included.
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) b.append(f.getClass().getSimpleName()).append(f.isVisible() ? "" : "(hidden)").append(' ');
        return b.toString();
    }
}
