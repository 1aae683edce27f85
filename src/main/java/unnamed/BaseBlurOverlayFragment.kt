/*
 * Positions the close button of a blurred overlay screen according to orientation and ties the
 * blur layout to the content it covers. Margins are set once the view exists and set again on each
 * configuration change that reaches this fragment. The blur layout receives the container view
 * once the activity has been created. Every view is looked up by id with safe calls, so a layout
 * without one of these views is skipped.
 */
package unnamed

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import fenlebex.common.ui.bluroverlay.BlurOverlayLayout
import tv.fenlebex.base.utils.DimensUtils
import tv.fenlebex.base.utils.DisplayUtils
import tv.fenlebex.libs.baseplayer.R

abstract class BaseBlurOverlayFragment : BaseFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateCloseButtonMargins()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateCloseButtonMargins()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Each lookup can return null, and then the blur layout is left without a scoped view.
        view?.let { rootView ->
            rootView.findViewById<BlurOverlayLayout>(R.id.blurLayout)
                ?.setScopedView(rootView.findViewById(R.id.container))
        }
    }

    // Moves the close button out of the way of the navigation bar in landscape.
    fun updateCloseButtonMargins() {
        view?.findViewById<ImageButton>(R.id.closeBtn)?.let { closeButton ->
            val params = closeButton.layoutParams as ConstraintLayout.LayoutParams
            // Other orientation values fall through with no branch, so the margins stay as they
            // were.
            when (resources.configuration.orientation) {
                Configuration.ORIENTATION_PORTRAIT -> {
                    params.topMargin = DimensUtils.convertDpToPx(23, requireContext())
                    params.marginEnd = DimensUtils.convertDpToPx(18, requireContext())
                }
                Configuration.ORIENTATION_LANDSCAPE -> {
                    val navigationBarHeight = DisplayUtils.getNavigationBarHeight(requireActivity())
                    params.topMargin = DimensUtils.convertDpToPx(30, requireContext())
                    // The end margin grows by the navigation bar's pixel height: for example, 23dp
                    // at density 2 gives 46px, plus a 96px bar gives 142px.
                    params.marginEnd = DimensUtils.convertDpToPx(23, requireContext()) + navigationBarHeight
                }
            }
            // The changed params are assigned back so that the new margins take effect.
            closeButton.layoutParams = params
        }
    }

    companion object
}
