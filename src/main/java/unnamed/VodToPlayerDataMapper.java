/*
 * Turns VOD details into player data for playback. The id, title, cover image, parental flag and
 * purchase status come from the details, and the base URL comes from the presenter. The remaining
 * slots get fixed values, such as the type string "VOD", zero times, nulls and flags.
 */
package unnamed;

import tv.fenlebex.base.model.UiPlayerData;
import tv.fenlebex.base.model.UiVodDetails;

public final class VodToPlayerDataMapper implements io.reactivex.functions.Function<UiVodDetails, UiPlayerData> {
    public final VodSubcategoryPresenter viewModel;

    @Override
    public final UiPlayerData apply(UiVodDetails uiVodDetails) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uiVodDetails, "it");
        // The whole details object is also passed along, right after the presenter's base URL.
        return new UiPlayerData(uiVodDetails.getUiVideoData(), uiVodDetails.getId(), uiVodDetails.getTitle(), "", null, null, uiVodDetails.getCoverImage(), 0L, 0L, 0L, uiVodDetails.getUnderParentalControl(), "VOD", null, false, true, Boolean.TRUE, false, null, null, null, false, viewModel.getBaseUrl(), uiVodDetails, false, uiVodDetails.getUiPurchaseInfo().getStatus(), null, null, null, null);
    }

    public VodToPlayerDataMapper(VodSubcategoryPresenter viewModel) {
        this.viewModel = viewModel;
    }
}
