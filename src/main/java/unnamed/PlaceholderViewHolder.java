/*
 * Bare RecyclerView holder that wraps a FrameLayout; VIEW_TYPE is 0.
 */
package unnamed;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;

    public PlaceholderViewHolder(FrameLayout frameLayout) {
        super(frameLayout);
    }
}
