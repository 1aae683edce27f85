/*
 * Inflates ChannelNumberDialogFragment's own layout under Robolectric by calling onCreateView
 * directly, with no activity, container or saved state. It checks the widget type of each view the
 * dialog looks up by id, and that the error text starts hidden as GONE.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.peotv.peotvgo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The channel-number dialog inflates its real layout with the views that it reads and wires. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChannelNumberDialogFragmentLayoutTest {
    @Test
    public void inflatesNumberFieldErrorAndButtons() {
        // A null container and bundle mean the view is neither attached to a parent nor restored
        // from state.
        View root = new ChannelNumberDialogFragment().onCreateView(
                LayoutInflater.from(RuntimeEnvironment.getApplication()), null, null);
        assertTrue(root.findViewById(R.id.channelNumber) instanceof EditText);
        assertTrue(root.findViewById(R.id.errorIcon) instanceof ImageView);
        // Only the error text's visibility is checked; the error icon is checked for its type
        // alone.
        assertEquals(View.GONE, root.findViewById(R.id.edit_profile_manage_new_channel_error_text).getVisibility());
        assertTrue(root.findViewById(R.id.general_confirm_title) instanceof Button);
        assertTrue(root.findViewById(R.id.general_cancel_title) instanceof Button);
        // Only presence is required for the root container, not its widget type.
        assertTrue(root.findViewById(R.id.rootContainer) != null);
    }
}
