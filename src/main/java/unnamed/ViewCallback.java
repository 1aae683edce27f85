/*
 * Callbacks for show and hide events and for clicks at a position.
 */
package unnamed;

import android.view.View;

public interface ViewCallback {
    void onShow();
    void onHide();
    void onClick(int position, View view);
}
