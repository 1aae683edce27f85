package unnamed

/** A screen that shows a loading indicator. */
interface ProgressView {
    fun showLoading(isVisible: Boolean)
}
