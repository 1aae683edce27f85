/*
 * Listens to a TabLayout. On selection it gives the tab a custom view drawn with the
 * selected-indicator drawable and tinted with one fixed colour. On unselection the custom view is
 * dropped, so the next selection builds a fresh view.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;
import com.peotv.peotvgo.R;

import tv.fenlebex.base.model.theme.ColorStateListStateColors;

/**
 * Styles tab views as a tinted indicator: onTabSelected gives the tab's custom view the selected-indicator
 * background, and onTabUnselected removes the tab's custom view.
 */
public final class TabIndicatorTinter implements TabLayout.OnTabSelectedListener {
    /**
     * Width and height in pixels of the indicator view built when a tab has no custom view.
     */
    public final int size;
    public final Integer tintColor;
    public final WidgetThemer themeContext;

    public TabIndicatorTinter(int size, Integer tintColor, WidgetThemer themeContext, TabLayout tabLayout, String text) {
        this.size = size;
        this.tintColor = tintColor;
        this.themeContext = themeContext;
    }

    @Override // com.google.android.material.tabs.TabLayout.d
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override // com.google.android.material.tabs.TabLayout.d
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab != null) {
            tab.setCustomView((View) null);
        }
    }

    @Override // com.google.android.material.tabs.TabLayout.d
    public void onTabSelected(TabLayout.Tab tab) {
        View customView;
        // An existing custom view is reused; otherwise a square view of size by size is built from
        // the themer's context.
        if (tab == null || (customView = tab.getCustomView()) == null) {
            customView = new View(this.themeContext.context);
            customView.setLayoutParams(new ViewGroup.LayoutParams(this.size, this.size));
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(customView, "tab?.customView ?: View(\u2026                        }");
        Context context = customView.getContext();
        customView.setBackground(context.getDrawable(R.drawable.tab_indicator_selected));
        Integer color = this.tintColor;
        // The same colour is given for all four states, so the tint stays constant whatever state
        // the view is in.
        customView.setBackgroundTintList(WidgetStyleResolver.createColorStateListDefault(this.themeContext.themeHelper, new ColorStateListStateColors(color, color, color, color), false, false, 6));
        // SRC_ATOP applies the tint only over the drawable's opaque pixels, which keeps the
        // indicator's shape.
        customView.setBackgroundTintMode(PorterDuff.Mode.SRC_ATOP);
        // Attach the freshly created view only when the tab had none
        if ((tab != null ? tab.getCustomView() : null) == null && tab != null) {
            tab.setCustomView(customView);
        }
    }
}
