/*
 * Inflates BaseTVodCategoryFragment's layout under the app theme and asserts that every listed
 * view id can be found. Three typed lookups cover the pager, the tab indicator and the list, and a
 * loop covers the remaining ids, naming any missing one on failure.
 */
package unnamed;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.peotv.peotvgo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The TVOD catalogue screen inflates its real layout with every view the fragment binds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TVodCategoryLayoutTest {

    @Test
    public void inflatesCategoryLayoutWithBoundViews() {
        // Wrapping the application in R.style.AppThemeFenlebex means theme attributes the layout
        // refers to are resolved from that style.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppThemeFenlebex);
        View root = new BaseTVodCategoryFragment().onCreateView(LayoutInflater.from(context), null, null);

        assertNotNull(root.<ViewPager>findViewById(R.id.pager));
        assertNotNull(root.<TabLayout>findViewById(R.id.tabDots));
        assertNotNull(root.<RecyclerView>findViewById(R.id.recyclerView));
        // Each id here is checked only for presence, not for widget type.
        int[] ids = {R.id.guideline8, R.id.scrollView, R.id.emptyView, R.id.playContentBtn, R.id.addToFavoritesBtn,
                R.id.showDetailsBtn, R.id.searchBtn, R.id.backBtn, R.id.listTitle, R.id.logo, R.id.bottomShadow, R.id.viewShadow};
        // getResourceName turns each id into its resource name for the failure message, so a
        // missing view is reported by name rather than as a number.
        for (int id : ids) assertNotNull(root.getResources().getResourceName(id), root.findViewById(id));
    }
}
