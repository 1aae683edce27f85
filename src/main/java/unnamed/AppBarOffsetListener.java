/*
 * Drives the app bar offset during an animation: on each frame it passes the coordinator, the app
 * bar and the animator's current value to the behavior's K method.
 */
package unnamed;

import android.animation.ValueAnimator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarOffsetListener implements ValueAnimator.AnimatorUpdateListener {
    public final AppBarLayout.BaseBehavior behavior;
    public final CoordinatorLayout coordinatorLayout;
    public final AppBarLayout appBarLayout;

    public AppBarOffsetListener(AppBarLayout.BaseBehavior baseBehavior, CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout) {
        this.behavior = baseBehavior;
        this.coordinatorLayout = coordinatorLayout;
        this.appBarLayout = appBarLayout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animated value is cast to Integer, so the animator must produce ints (as
        // ValueAnimator.ofInt does); a float animator fails with ClassCastException.
        this.behavior.K(this.coordinatorLayout, this.appBarLayout, (Integer) valueAnimator.getAnimatedValue());
    }
}
