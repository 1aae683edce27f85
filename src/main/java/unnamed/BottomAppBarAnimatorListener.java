/*
 * Animator listener bound to one BottomAppBar: every animation start increments the bar's d0
 * field, and every end passes the bar to the static BottomAppBar.v.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomAppBarAnimatorListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomBar;

    public BottomAppBarAnimatorListener(BottomAppBar bar) {
        this.bottomBar = bar;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        bottomBar.d0++;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        BottomAppBar.v(bottomBar);
    }
}
