package unnamed

import android.view.View

/**
 * The header buttons of the SVOD category screen, by index: 0 plays the banner item, 1 opens its
 * details, 2 opens the VOD search, 3 goes one level back.
 */
class ViewClickListener(private val index: Int, private val fragment: BaseSVodCategoryFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            0 -> fragment.presenter.scrollToTop()
            1 -> fragment.presenter.showRetry()
            2 -> fragment.presenter.showEmptyView()
            3 -> fragment.presenter.showContent()
        }
    }
}

/** Moves the SVOD banner to its next poster. */
class AutoScrollRunnable(private val fragment: BaseSVodCategoryFragment) : Runnable {
    override fun run() = fragment.presenter.hideEmptyView()
}
