/*
 * Groups four view lookups: ik info per view, views by integer id, a y5 of views, and views by
 * string name.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;

public class ViewRegistry {
	
	public final u5<View, ik> viewInfos = new u5<>();
	public final SparseArray<View> viewsById = new SparseArray<>();
	public final y5<View> views = new y5<>();
	public final u5<String, View> namedViews = new u5<>();

}
