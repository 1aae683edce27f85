/*
 * Click handler bound to one show item; it forwards each click, with that item, to the presenter
 * of the holding layout.
 */
package unnamed;

import android.view.View;

import mobile.fenlebex.ui.baselivetv.livetv.tvguide.adapter.TvGuideHoldingLayout;

import tv.fenlebex.base.model.UiShowItem;

public final class TvGuideShowClickListener implements View.OnClickListener {
    public final TvGuideHoldingLayout layout;
    public final UiShowItem showItem;

    public TvGuideShowClickListener(TvGuideHoldingLayout tvGuideHoldingLayout, UiShowItem uiShowItem) {
        this.layout = tvGuideHoldingLayout;
        this.showItem = uiShowItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The presenter is read from the layout on every click, not stored when the listener is
        // built.
        this.layout.presenter.onShowClicked(this.showItem);
    }
}
