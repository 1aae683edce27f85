package unnamed;

import android.view.View;

/** Told of a tap on a list row: the row's view and its adapter position. */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
