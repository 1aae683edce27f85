/*
 * A constraint layout that inflates view_expanding_info into itself, handles clicks through
 * ExpandingInfoClickListener and shows text set by callers. A companion extension fades the given
 * views in.
 */
package mobile.fenlebex.ui.auth

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.peotv.peotvgo.R

import kotlinx.android.synthetic.main.view_expanding_info.view.*

import unnamed.ExpandingInfoClickListener

class ExpandingInfoView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    init {
        inflate(context, R.layout.view_expanding_info, this)
        setOnClickListener(ExpandingInfoClickListener(this))
    }

    fun setInfoTranslation(translation: String) {
        expanding_info_text.text = translation
    }


    companion object {
        @JvmStatic
        fun ExpandingInfoView.fadeInViews(duration: Long, startDelay: Long, vararg views: View) {
            for (view in views) {
                // The animate() chain starts by itself, so each view fades to full opacity once
                // startDelay has passed. A view already at alpha 1 shows no change.
                view.animate().alpha(1.0f).setStartDelay(startDelay).setDuration(duration)
            }
        }
    }

}
