/*
 * Tracks one animation's lifecycle on a zs1 host. On start it calls host.s.b with 0 and the
 * reverse flag, sets host.o to 2 and stores the animator in host.j. On end it resets o to 0,
 * clears j and, if a listener was given, fires it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class ExpandAnimatorListener extends AnimatorListenerAdapter {
    public final zs1 host;
    public final zs1.f listener;
    public final boolean reverse;

    public ExpandAnimatorListener(zs1 host, boolean reverse, zs1.f listener) {
        this.host = host;
        this.reverse = reverse;
        this.listener = listener;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        // Host state is reset before the listener runs, so the callback sees no stored animator.
        this.host.o = 0;
        this.host.j = null;
        zs1.f listener = this.listener;
        if (listener != null) {
            // The listener must be a ws1; any other zs1.f implementation throws ClassCastException
            // here.
            ws1 callback = (ws1) listener;
            callback.a.b(callback.b);
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        this.host.s.b(0, this.reverse);
        this.host.o = 2;
        this.host.j = animator;
    }
}
