package mobile.fenlebex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** JobHarness plus what the profile and settings jobs need: the shown dialog's window, the activity after a recreate, the stand-in's data. */
public abstract class DialogJobHarness extends JobHarness {
    protected Activity current;

    @Before public void trackActivities() {
        ((Application) RuntimeEnvironment.getApplication()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) { current = a; }
            public void onActivityStarted(Activity a) {}
            public void onActivityResumed(Activity a) { current = a; }
            public void onActivityPaused(Activity a) {}
            public void onActivityStopped(Activity a) {}
            public void onActivitySaveInstanceState(Activity a, Bundle b) {}
            public void onActivityDestroyed(Activity a) {}
        });
    }

    static void dialogs(FragmentManager fm, List<DialogFragment> out) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) out.add((DialogFragment) f);
            if (f.isAdded()) dialogs(f.getChildFragmentManager(), out);
        }
    }

    /** The window on top: the last shown dialog's, else the activity's. */
    protected static View top(Activity a) {
        List<DialogFragment> l = new ArrayList<>();
        dialogs(((FragmentActivity) a).getSupportFragmentManager(), l);
        return l.isEmpty() ? a.getWindow().getDecorView() : l.get(l.size() - 1).getDialog().getWindow().getDecorView();
    }

    protected static List<String> shown(Activity a) { List<String> l = new ArrayList<>(); collect(top(a), l); return l; }

    /** Taps the view of the top window that shows this text (a list row by a touch, else its clickable ancestor). */
    protected static void tap(Activity a, String text) throws InterruptedException {
        View v = findText(top(a), text);
        if (v == null) throw new AssertionError("no view shows '" + text + "' in " + shown(a));
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            if (c.getParent() instanceof RecyclerView) { press(c); return; }
            if (c.hasOnClickListeners()) { c.performClick(); idle(2000); return; }
        }
        press(v);
    }

    /** A real tap on this view; the clock moves on first (a second tap within the double-tap time is not a tap). */
    protected static void press(View v) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(v); idle(2000);
    }

    /** The list row (the child of a RecyclerView) that shows this text. */
    protected static View row(Activity a, String text) {
        View v = findText(top(a), text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Fills the shown fields of the top window in their order. */
    protected static void fill(Activity a, String... values) {
        List<EditText> l = new ArrayList<>(); edits(top(a), l);
        for (int i = 0; i < values.length; i++) l.get(i).setText(values[i]);
    }

    /** Fills the fields, then presses done on the last of them. */
    protected static void enter(Activity a, String... values) throws InterruptedException {
        List<EditText> l = new ArrayList<>(); edits(top(a), l);
        for (int i = 0; i < values.length; i++) l.get(i).setText(values[i]);
        l.get(values.length - 1).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        idle(2000);
    }

    static void edits(View v, List<EditText> out) {
        if (!v.isShown()) return;
        if (v instanceof EditText) out.add((EditText) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) edits(((ViewGroup) v).getChildAt(i), out);
    }

    /** Polls until the top window shows this text (bounded). */
    protected static void await(Activity a, String text) throws InterruptedException {
        for (int i = 0; i < 100 && findText(top(a), text) == null; i++) idle(100);
        if (findText(top(a), text) == null) throw new AssertionError("'" + text + "' not shown in " + shown(a));
    }

    /** What the stand-in holds now (its data map, as the requests changed it). */
    @SuppressWarnings("unchecked")
    protected Map<String, Object> standIn(String key) throws Exception {
        java.lang.reflect.Field f = server.getClass().getDeclaredField("d");
        f.setAccessible(true);
        return (Map<String, Object>) ((Map<String, Object>) f.get(server)).get(key);
    }

    @SuppressWarnings("unchecked")
    protected List<Map<String, Object>> standInList(String key) throws Exception {
        java.lang.reflect.Field f = server.getClass().getDeclaredField("d");
        f.setAccessible(true);
        return (List<Map<String, Object>>) ((Map<String, Object>) f.get(server)).get(key);
    }

    protected Map<String, Object> profile(String id) throws Exception {
        for (Map<String, Object> p : standInList("profiles")) if (id.equals(String.valueOf(p.get("idProfile")))) return p;
        return null;
    }
}
