/*
 * Declares what a TV guide screen can be told to do: toggle refresh, loading and empty states, set
 * its title, react to resume, and open channel, program or category details.
 */
package unnamed;

import tv.fenlebex.base.model.UiChannelCategory;
import tv.fenlebex.base.model.UiMobileChannel;

public interface TvGuideCallbacks {

    void setRefreshing(Boolean visible);

    void showEmptyView();

    void showLoading();

    void hideLoading();

    void showTitle(String title);

    void onPageResumed();

    void showChannelDetails(UiMobileChannel channel);

    void showProgramDetails(OnLiveTVCategoryListener item);

    void showCategory(UiChannelCategory category);
}
