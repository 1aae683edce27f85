/*
 * Fills a poster grid from a base URL given in the fragment arguments and hands loading and clicks
 * to the injected presenter. onActivityCreated and onRefresh both read that URL and pass it to
 * presenter.accept, and nothing is requested when the argument is absent. Item clicks go to
 * presenter.onItemClick, while long clicks and focus are ignored. Once the view exists, the
 * empty-state image is made to mirror the visibility of the empty text view.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.peotv.peotvgo.R
import javax.inject.Inject
import tv.fenlebex.base.model.UiTVodSubcategoryInnerItem

class MyFavoritesFragment : BaseGridPosterFragment(), FavoritesView {

    /**
     * Because this is lateinit, any call below made before the injector sets it throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: StringCallback

    override fun createItemDecoration(): SpacingItemDecoration =
        SpacingItemDecoration(
            resources.getDimensionPixelOffset(R.dimen.show_item_spacing),
            resources.getDimensionPixelOffset(R.dimen.show_item_spacing)
        )

    override fun getEmptyText(): String = "my_favorites_no_content"

    /**
     * Unlocking parental control plays the item that asked for the PIN.
     */
    override fun onContentUnlocked() {
        presenter.playSelectedItem()
    }

    override fun onItemLongClick(item: UiTVodSubcategoryInnerItem) {
        // No op
    }

    override fun onItemFocus(item: UiTVodSubcategoryInnerItem) {
        // No op
    }

    override fun onItemClick(item: UiTVodSubcategoryInnerItem) {
       presenter.onItemClick(item)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_profile_my_favorites, container, false)

    /** Reloads the favourites (the layout has no pull-to-refresh indicator to set). */
    fun onRefresh() {
        // Uses the same argument key as onActivityCreated. When arguments is null or the key is
        // missing, the safe calls skip presenter.accept.
        arguments?.getString("fenlebex.common.ui.gridposter.BaseGridFragment.EXTRA_BASE_URL")?.let { presenter.accept(it) }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val baseUrl = arguments?.getString("fenlebex.common.ui.gridposter.BaseGridFragment.EXTRA_BASE_URL")

        if (baseUrl != null) {
            presenter.accept(baseUrl)
        }

        requireView().findViewById<TextView>(R.id.listTitle).text = translationManager.localize("settings_item_my_favorites")

        // The empty image follows the visibility of the empty text once it has been laid out
        val visibilityAnchor= requireView().findViewById<TextView>(R.id.emptyView)
        // The copy is made at once only when the text view is laid out with no layout pending.
        // Otherwise it waits for the next layout pass, when the visibility has settled.
        if (visibilityAnchor.isLaidOut && !visibilityAnchor.isLayoutRequested) {
            requireView().findViewById<ImageView>(R.id.emptyImageView)?.visibility = visibilityAnchor.visibility
        } else {
            visibilityAnchor.addOnLayoutChangeListener(
                object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The listener removes itself first, so it runs once. Later visibility
                        // changes of the text view are not mirrored.
                        visibilityAnchor.removeOnLayoutChangeListener(this)
                        // This uses view? rather than requireView() because the fragment view may
                        // be gone when layout fires, and then nothing is set.
                        view?.findViewById<ImageView>(R.id.emptyImageView)?.visibility = visibilityAnchor.visibility
                    }
                }
            )
        }

    }

    companion object
}
