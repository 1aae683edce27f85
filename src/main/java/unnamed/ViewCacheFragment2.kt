/*
 * Caches child views of the fragment's root by id, building the map on first lookup. The cache is
 * emptied in onDestroyView, so a recreated view never gets views from an old one.
 */
package unnamed

import android.view.View

class ViewCacheFragment2 : BaseSVodCategoryFragment() {
    private var viewCache: HashMap<Int, View?>? = null
    override fun findCachedViewById(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }
        val viewCache = viewCache!!
        var cachedView: View? = viewCache[id]
        // A missing id stores null, so it is searched again on each call; with no root view, null
        // returns uncached.
        if (cachedView == null) {
            val rootView = view ?: return null
            cachedView = rootView.findViewById(id)
            viewCache[id] = cachedView
        }
        return cachedView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }

    override fun clearCachedViews() {
        viewCache?.clear()
    }

    companion object
}
