package mobile.fenlebex.ui.baselivetv.livetv.tvguide.adapter

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.widget.LinearLayout
import javax.inject.Inject
import unnamed.ParentalLockManager
import unnamed.Localizer
import unnamed.TvGuidePresenter

/**
 * Clicks are wired in onFinishInflate. The injected fields must be set before the first click, or
 * the lateinit access throws.
 */
class TvGuideHoldingLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val cachedViews = SparseArray<View>()

    /** Looks a child view up once and keeps it for the next binds of this row; null where the row's layout lacks it. */
    @Suppress("UNCHECKED_CAST")
    fun <T : View?> findCachedView(id: Int): T =
        (cachedViews[id] ?: findViewById<View>(id).also { cachedViews.put(id, it) }) as T

    @Inject
    internal lateinit var presenter: TvGuidePresenter
    @Inject
    internal lateinit var parentalLockedManager: ParentalLockManager
    @Inject
    internal lateinit var translationManager: Localizer

    var eventItem: TvGuidePresenter.ContentItem? = null
    var tagText: String = ""

    override fun onFinishInflate() {
        super.onFinishInflate()
        setOnClickListener {
            // Clicks before eventItem is bound do nothing.
            eventItem?.let { presenter.onItemClicked(it) }
        }
    }
}
