package unnamed;

import android.view.View;

public final class InsetsListener implements InsetsApplier {
    public final BasePlayerFragment2 owner;

    public InsetsListener(BasePlayerFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public final gb onApplyInsets(View v, gb insets) {
        BasePlayerFragment2 fragment = owner;
        Intrinsics.d(v, "v");
        int flags = BasePlayerFragment2.INSET_FLAGS;
        // The fragment applies the insets first; the return value is derived from the same
        // arguments.
        fragment.applyWindowInsets(v, insets);
        return xa.l(v, insets);
    }
}
