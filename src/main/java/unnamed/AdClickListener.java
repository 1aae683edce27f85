/*
 * Click listener that ignores the clicked view and passes the item position to the host's
 * presenter through onItemSelected.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class AdClickListener implements OnItemClickListener {
    public final SubcategoryHost host;

    public AdClickListener(SubcategoryHost subcategoryHost) {
        this.host = subcategoryHost;
    }

    @Override
    public final void onItemClick(View view, int i) {
        CastContract presenter = this.host.presenter;
        if (presenter != null) {
            presenter.onItemSelected(i);
        } else {
            // Reading an unset presenter raises Kotlin's uninitialized-property exception; since
            // that call always throws, the following throw null is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }
}
