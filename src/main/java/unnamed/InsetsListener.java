/*
 * Window-insets listener that passes each insets dispatch to the owner fragment's
 * applyWindowInsets, then returns ViewCompat's default handling of the same insets, so the view
 * still gets the normal processing and its result propagates.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public final class InsetsListener implements OnApplyWindowInsetsListener {
    public final BasePlayerFragment2 owner;

    public InsetsListener(BasePlayerFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        BasePlayerFragment2 fragment = owner;
        Intrinsics.checkNotNullExpressionValue(v, "v");
        int flags = BasePlayerFragment2.NO_FLAGS;
        fragment.applyWindowInsets(v, insets);
        return ViewCompat.onApplyWindowInsets(v, insets);
    }
}
