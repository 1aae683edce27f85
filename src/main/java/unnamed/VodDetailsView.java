package unnamed;

import java.util.List;

import tv.fenlebex.base.model.UiContentOptionsData;
import tv.fenlebex.base.model.UiMediaData;
import tv.fenlebex.base.model.UiVodDetails;

/**
 * Operations for a view that displays VOD details.
 */

public interface VodDetailsView {
    /**
     * Shows the given VOD details.
     */
    void showVodDetails(UiVodDetails vodDetails, String title, String noMediaLabel, String addToFavoritesText, String shareText);

    /**
     * Shows the given banner data.
     */
    void showBanner(String imageUrl);

    /**
     * Shows the given notice.
     */
    void showNotice(String notice);

    /**
     * Shows the given label.
     */
    void showLabel(String label);

    /**
     * Shows the given title.
     */
    void showTitle(String title);

    /**
     * Shows the list of details for the given set of media.
     */
    void showMediaList(List<UiMediaData> mediaList, String moreText);

    /**
     * Shows extra info.
     */
    void showInfo(String selectType, String selectableText);

    /**
     * Shows the given content options.
     */
    void showContentOptions(UiContentOptionsData optionList, String mediaCountText, String watchAgainText, String startOverText);

    /**
     * Shows the given genres, subgenres and services.
     */
    void showGenres(List<Integer> genres, List<Integer> subgenres, List<Integer> services);

    /**
     * Returns whether this view currently has content.
     */
    boolean hasContent();

    /**
     * Returns whether this view is ready to display content.
     */
    boolean isReady();

    /**
     * Returns whether this view is currently visible to the user.
     */
    boolean isVisible();
}
