package unnamed;

import tv.fenlebex.base.model.UiPlayerData;
import tv.fenlebex.base.model.UiVodDetails;

public final class VodToPlayerDataMapper<T, R> implements MapFunction {
    public final VodSubcategoryPresenter viewModel;

    @Override
    public final Object apply(Object t) {
        UiVodDetails uiVodDetails = (UiVodDetails) t;
        Checks.checkNotNullParameter(uiVodDetails, "it");
        return new UiPlayerData(uiVodDetails.getUiVideoData(), uiVodDetails.getId(), uiVodDetails.getTitle(), "", null, null, uiVodDetails.getCoverImage(), 0L, 0L, 0L, uiVodDetails.getUnderParentalControl(), "VOD", null, false, true, Boolean.TRUE, false, null, null, null, false, viewModel.playlist, uiVodDetails, false, uiVodDetails.getUiPurchaseInfo().getStatus(), null, null, null, null, 268435456, null);
    }

    public VodToPlayerDataMapper(VodSubcategoryPresenter viewModel) {
        this.viewModel = viewModel;
    }
}
