/*
 * Applies window insets to a sheet: it stores one value from the insets as the owner's
 * bottomInset, refreshes the layout, and passes the insets on.
 */
package unnamed;

import androidx.core.view.WindowInsetsCompat;

import androidx.core.view.OnApplyWindowInsetsListener;

import android.view.View;

public final class InsetsListener2 implements OnApplyWindowInsetsListener {
    public final InsetsUtils.Callback callback;
    public final InsetsUtils.Settings settings;

    public InsetsListener2(InsetsUtils.Callback callback, InsetsUtils.Settings settings) {
        this.callback = callback;
        this.settings = settings;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(
            View view, WindowInsetsCompat insets) {
        InsetsUtils.Callback listener = callback;
        int start = settings.start;
        // Throws ClassCastException if the callback is not a SheetHost.
        SheetHost host = (SheetHost) listener;
        host.owner.bottomInset = insets.a.e().d;
        host.owner.refreshLayout(false);
        // Returns the insets as received, so none of them are consumed.
        return insets;
    }
}
