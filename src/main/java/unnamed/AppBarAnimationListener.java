/*
 * Relays each frame of a ValueAnimator to an AppBarOffsetListener as a Float offset, so the
 * animator it is attached to must produce Float values.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final AppBarOffsetListener offsetListener;

    public AppBarAnimationListener(AppBarLayout appBarLayout, AppBarOffsetListener offsetListener) {
        this.offsetListener = offsetListener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Object animatedValue = animation.getAnimatedValue();
        // A non-Float animated value throws ClassCastException here.
        offsetListener.onOffsetChanged((Float) animatedValue);
    }
}
