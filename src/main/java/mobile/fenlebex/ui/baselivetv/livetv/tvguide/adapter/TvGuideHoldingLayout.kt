package mobile.fenlebex.ui.baselivetv.livetv.tvguide.adapter

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import javax.inject.Inject
import unnamed.ParentalLockManager
import unnamed.Localizer
import unnamed.TvGuideModel
import unnamed.TvGuidePresenter

/**
 * Clicks are wired in onFinishInflate. The injected fields must be set before the first click, or
 * the lateinit access throws.
 */
class TvGuideHoldingLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    @Inject
    internal lateinit var presenter: TvGuidePresenter
    @Inject
    internal lateinit var parentalLockedManager: ParentalLockManager
    @Inject
    internal lateinit var translationManager: Localizer

    var eventItem: TvGuideModel.ContentItem? = null
    var tagText: String = ""

    override fun onFinishInflate() {
        super.onFinishInflate()
        setOnClickListener {
            // Clicks before eventItem is bound do nothing.
            eventItem?.let { presenter.onItemClicked(it) }
        }
    }
}
