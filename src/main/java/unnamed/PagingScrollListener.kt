package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PagingScrollListener(
    private val owner: TvGuideFragment,
    private val layoutManager: LinearLayoutManager
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Stores the raw RecyclerView scroll state on the fragment unchanged.
        owner.scrollDisabled = newState
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Only vertical movement drives paging; purely horizontal scrolls are ignored.
        if (dy > 0 || dy < 0) {
            owner.let {
                it.visibleCount = layoutManager.childCount
                it.lastIndex = layoutManager.itemCount
                it.firstVisibleIndex = layoutManager.findFirstVisibleItemPosition()
                it.presenter.updateFirstVisibleIndex(it.firstVisibleIndex)
                // Request another page when the list gets close to either end.
                if (!it.isLoading) {
                    // Near the end, e.g. first visible 10 + 3 + 5 visible >= 18 items loads the
                    // next page.
                    if (it.firstVisibleIndex + 3 + it.visibleCount >= it.lastIndex) {
                        it.isLoading = true
                        it.presenter.loadNextPage()
                    }
                    // isLoading is never cleared here; the previous page is only requested when
                    // no load was started above.
                    if (!it.isLoading && it.firstVisibleIndex < 3) {
                        it.isLoading = true
                        it.presenter.loadPreviousPage()
                    }
                }
            }
        }
    }
}
