/*
 * Moves a floating action button sideways to the x position that the bottom app bar computes for a
 * stored offset, then registers a follow-up callback on the button that calls BottomAppBar.v on
 * the same bar.
 */
package unnamed;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FabTranslationAnimator extends FloatingActionButton.a {
    public final BottomAppBar bottomAppBar;
    public final int offset;

    public FabTranslationAnimator(BottomAppBar bottomAppBar, int i) {
        this.bottomAppBar = bottomAppBar;
        this.offset = i;
    }

    @Override // com.google.android.material.floatingactionbutton.FloatingActionButton.a
    public void a(FloatingActionButton floatingActionButton) {
        BottomAppBar bottomAppBar = this.bottomAppBar;
        int i = this.offset;
        int appBarConstant = BottomAppBar.g0;
        // bottomAppBar.A(offset) supplies the horizontal translation; the offset is fixed at
        // construction.
        floatingActionButton.setTranslationX(bottomAppBar.A(i));
        // Registered with true as the second argument; when the button later calls b on it,
        // BottomAppBar.v runs for the bar held by this object.
        floatingActionButton.m(new FloatingActionButton.a() {
            @Override // com.google.android.material.floatingactionbutton.FloatingActionButton.a
            public void b(FloatingActionButton floatingActionButton2) {
                BottomAppBar.v(FabTranslationAnimator.this.bottomAppBar);
            }
        }, true);
    }
}
