/*
 * Inflates PromptDialogFragment's layout by calling onCreateView directly under Robolectric and
 * checks that the prompt text view and both buttons exist with the expected widget types.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.peotv.peotvgo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The prompt dialog inflates its real layout with the views that it fills and wires. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PromptDialogFragmentLayoutTest {
    @Test
    public void inflatesPromptAndBothButtons() {
        // A null container and bundle mean nothing is attached or restored, so only the layout
        // itself is exercised.
        View root = new PromptDialogFragment().onCreateView(
                LayoutInflater.from(RuntimeEnvironment.getApplication()), null, null);
        assertTrue(root.findViewById(R.id.dialogPrompt) instanceof TextView);
        assertTrue(root.findViewById(R.id.general_ok_title) instanceof Button);
        assertTrue(root.findViewById(R.id.general_cancel_title) instanceof Button);
    }
}
