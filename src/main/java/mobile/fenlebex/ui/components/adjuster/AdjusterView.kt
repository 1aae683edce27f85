/*
 * Shows a short-lived volume or brightness indicator. The fraction passed to showAdjustment sets
 * how far down the container the icon sits, and the view hides itself three seconds after the last
 * call. The adjusterType setter picks the starting icon, and only the volume type swaps icons as
 * the fraction changes.
 */
package mobile.fenlebex.ui.components.adjuster

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import fenlebex.common.ui.view.elevatedimageview.ElevatedImageView
import com.peotv.peotvgo.R
import androidx.constraintlayout.widget.ConstraintSet

class AdjusterView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    val hideHandler = Handler()
    var adjusterType = -1
        set(value) {
            field = value
            // Only the two known types change the icon; any other value, including the initial -1,
            // keeps the inflated icon.
            when (value) {
                ADJUSTER_TYPE_VOLUME -> {
                    this.findViewById<ElevatedImageView>(R.id.imageViewIcon).setImageResource(R.drawable.ic_volume_high)
                }
                ADJUSTER_TYPE_BRIGHTNESS -> {
                    this.findViewById<ElevatedImageView>(R.id.imageViewIcon).setImageResource(R.drawable.ic_brightness)
                }
            }
        }

    /**
     * Every findViewById lookup below relies on ids from this inflated layout.
     */
    init {
        View.inflate(context, R.layout.view_adjuster, this)
    }

    /**
     * Example for volume: 0.5 is not above 0.66 but is above 0.33, so the mid icon is shown.
     */
    private fun setIconForValue(percentage: Double) {
        when (adjusterType) {
            ADJUSTER_TYPE_VOLUME -> {
                val imageView = this.findViewById<ElevatedImageView>(R.id.imageViewIcon)
                when {
                    (percentage > 0.99f) -> {
                        imageView.setImageResource(R.drawable.ic_volume_none)
                    }
                    percentage > 0.66f -> {
                        imageView.setImageResource(R.drawable.ic_volume_low)
                    }
                    percentage > 0.33f -> {
                        imageView.setImageResource(R.drawable.ic_volume_mid)
                    }
                    else -> {
                        imageView.setImageResource(R.drawable.ic_volume_high)
                    }
                }
            }
        }
    }

    fun showAdjustment(percentage: Double) {
        if (this.visibility != View.VISIBLE) {
            this.visibility = View.VISIBLE
        }
        // Vertical bias puts the icon at 0.0 at the top and 1.0 at the bottom, so 0.25 sits a
        // quarter of the way down.
        ConstraintSet().apply {
            clone(findViewById<ConstraintLayout>(R.id.adjusterContainer))
            getConstraint(findViewById<ElevatedImageView>(R.id.imageViewIcon).id).layout.verticalBias = percentage.toFloat()
            applyTo(findViewById<ConstraintLayout>(R.id.adjusterContainer))
            // Clearing first restarts the 3000 ms timer on each call, so repeated adjustments keep
            // the view shown.
            hideHandler.removeCallbacksAndMessages(null)
            hideHandler.postDelayed({
                visibility = View.GONE
            }, 3000)
        }
        setIconForValue(percentage)

    }

    companion object {
        val ADJUSTER_TYPE_VOLUME = 1
        val ADJUSTER_TYPE_BRIGHTNESS = 0
    }
}
