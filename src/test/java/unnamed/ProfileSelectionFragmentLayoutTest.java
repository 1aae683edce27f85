/*
 * Inflates ProfileSelectionFragment's layout through onCreateView with no activity, container or
 * saved state. It checks that the title is a TextView and that the profile list is laid out by a
 * three-column GridLayoutManager.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peotv.peotvgo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The login's profile list inflates its real layout: the title and the grid of profiles. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProfileSelectionFragmentLayoutTest {
    @Test
    public void inflatesTitleAndProfileGrid() {
        View root = new ProfileSelectionFragment().onCreateView(
                LayoutInflater.from(RuntimeEnvironment.getApplication()), null, null);
        assertTrue(root.findViewById(R.id.profile_title) instanceof TextView);
        // The next line's cast requires the list to have a GridLayoutManager right after
        // inflation; any other manager fails the test with a ClassCastException.
        RecyclerView users = root.findViewById(R.id.usersList);
        // The span count of 3 is the number of profile columns in the grid.
        assertEquals(3, ((GridLayoutManager) users.getLayoutManager()).getSpanCount());
    }
}
