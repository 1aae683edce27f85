package mobile.fenlebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.peotv.peotvgo.R;
import fenlebex.mediacast.CastNotificationBroadcastReceiver;
import fenlebex.mediacast.CastOptionsProvider;
import java.time.Duration;
import java.util.List;
import mobile.fenlebex.ui.main.MainActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import tv.fenlebex.base.model.UiContentAction;
import unnamed.BasePlayerFragment;
import unnamed.CastActionAdapter;
import unnamed.SubcategoryHost;

/** Cast: the receiver id from the setting, a tap on the video, the player's Cast action, the devices screen, the notification's receiver. */
@RunWith(RobolectricTestRunner.class)
public class CastTest extends JobHarness {
    @After public void clearSetting() { System.clearProperty("fenlebex.cast.receiver"); }

    @Test public void castActionOpensTheDevicesScreenAndTheNotificationReachesTheController() throws Exception {
        System.setProperty("fenlebex.cast.receiver", "4F8B3483");
        MainActivity main = signIn("2468101214", "1234");
        assertEquals("4F8B3483", new CastOptionsProvider().getCastOptions(main).getReceiverApplicationId());

        // live TV, channel 1 (its DASH stream): the player gets its actions once playback has started; its controls hide
        nav(main, 1);
        assertTrue(click(main, "1"));
        Fragment details = main.getSupportFragmentManager().findFragmentById(R.id.mainContent);
        BasePlayerFragment player = null;
        for (Fragment f : details.getChildFragmentManager().getFragments()) if (f instanceof BasePlayerFragment) player = (BasePlayerFragment) f;
        RecyclerView row = player.requireView().findViewById(R.id.recyclerView);
        List<?> actions = ((CastActionAdapter) row.getAdapter()).getItems();
        int cast = -1;
        for (int t = 0; t < 100 && (cast < 0 || row.isShown()); t++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the player's clock
            Thread.sleep(20);
            for (int i = 0; i < actions.size(); i++) if ("FLING".equals(((UiContentAction) actions.get(i)).getContentOption())) cast = i;
        }
        assertTrue("no Cast action in " + actions, cast >= 0);
        assertFalse(row.isShown());

        // a tap on the video shows the controls with the action row; a tap on its Cast item: the devices screen, with no device here
        touch(player.requireView().findViewById(R.id.playerView));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(row.isShown());
        touch(row.getChildAt(cast));
        for (int t = 0; t < 50 && findText(main.getWindow().getDecorView(), "No devices available") == null; t++) idle(100);
        assertNotNull(texts(main).toString(), findText(main.getWindow().getDecorView(), "No devices available"));
        boolean shown = false;
        for (Fragment f : details.getChildFragmentManager().getFragments()) shown |= f instanceof SubcategoryHost && f.isVisible();
        assertTrue(shown);

        // the notification's play/pause button broadcasts to the receiver, which is handed the app's cast controller
        Intent playPause = new Intent(main, CastNotificationBroadcastReceiver.class);
        assertEquals(1, main.getPackageManager().queryBroadcastReceivers(playPause, 0).size());
        CastNotificationBroadcastReceiver receiver = new CastNotificationBroadcastReceiver();
        receiver.onReceive(main.getApplicationContext(), playPause);
        assertSame(main.castManager, receiver.castManager);
    }
}
