package unnamed

import android.view.View
import android.widget.TextView
import com.peotv.peotvgo.R
import mobile.fenlebex.ui.auth.ExpandingInfoView
import mobile.fenlebex.ui.auth.ExpandingInfoView.Companion.fadeInViews

/**
 * A tap on the info view folds its text away, or unfolds it again with a fade-in.
 */
class ExpandingInfoClickListener(private val infoView: ExpandingInfoView) : View.OnClickListener {
    override fun onClick(v: View?) {
        val text = infoView.findViewById<TextView>(R.id.expanding_info_text)
        if (text.visibility == View.VISIBLE) {
            text.visibility = View.GONE
        } else {
            text.alpha = 0f
            text.visibility = View.VISIBLE
            infoView.fadeInViews(300L, 0L, text)
        }
    }
}
