package unnamed

/** A screen that keeps looked-up views and drops them when its view goes away. */
interface ClearableView {
    fun clearCachedViews()
}
