/*
 * Inflates the ad item layout and exposes its image and countdown views. Each getter looks its
 * view up again on every call rather than caching it, and the constructor sets the image scaling
 * once.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peotv.peotvgo.R;

public final class AdViewHolder {
    public final View rootView;

    public AdViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        // Passing the parent with attachToRoot false lets the parent supply layout params without
        // adding the view, so the caller decides when to attach rootView.
        View inflate = layoutInflater.inflate(R.layout.item_ad, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "layoutInflater.inflate(R\u2026em_ad, viewHolder, false)");
        this.rootView = inflate;
        // Center-crop fills the view and trims whatever overflows, so ads of other aspect ratios
        // leave no empty bands.
        getImageHolder().setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public final ImageView getImageHolder() {
        // The cast assumes the imageHolder id is an ImageView in item_ad; a missing id fails the
        // not-null check.
        View findViewById = this.rootView.findViewById(R.id.imageHolder);
        Intrinsics.checkNotNullExpressionValue(findViewById, "rootView.imageHolder");
        return (ImageView) findViewById;
    }

    public final TextView getCountdownTimer() {
        View findViewById = this.rootView.findViewById(R.id.countdownTimer);
        Intrinsics.checkNotNullExpressionValue(findViewById, "rootView.countdownTimer");
        return (TextView) findViewById;
    }
}
