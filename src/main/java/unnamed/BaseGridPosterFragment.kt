/*
 * Shows a poster grid whose adapter is built once in onCreate from the arguments, attached to the
 * RecyclerView in onActivityCreated and detached in onDestroyView, so one adapter serves each
 * recreated view. Items come in through setItems, and a PIN reported through putString redraws the
 * grid before onContentUnlocked runs.
 */
package unnamed

import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.peotv.peotvgo.R
import tv.fenlebex.base.model.UiTVodSubcategoryInnerItem
import javax.inject.Inject

abstract class BaseGridPosterFragment : EmptyListFragment(), KeyValueStore,
    SubcategoryItemListener {
    @Inject
    lateinit var imageLoader: ImageLoader
    @Inject
    lateinit var parentalLockedManager: ParentalLockManager

    private lateinit var gridPosterAdapter: PosterGridAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both extras are needed: without the base URL the lateinit adapter stays unset, and
        // setItems or onActivityCreated then throw.
        arguments?.getString(EXTRA_BASE_URL)?.also { baseUrl ->
            val showPosterTitles = arguments?.getBoolean(EXTRA_IS_SHOWING_POSTER_TITLES) ?: return

            gridPosterAdapter = PosterGridAdapter(
                requireContext(),
                imageLoader,
                baseUrl,
                showPosterTitles,
                parentalLockedManager,
                this,
                themeHelper,
                translationManager
            )
        }
    }

    fun setItems(items: List<UiTVodSubcategoryInnerItem>) {
        gridPosterAdapter.setItems(items)
    }

    override fun putString(pinDialogType: String, pin: String) {
        // The PIN type and value are ignored; every poster is rebound before the subclass reacts.
        gridPosterAdapter.notifyDataSetChanged()
        onContentUnlocked()
    }

    fun showParentalLockDialog() {
        // No tag is given, so each call shows another dialog instance.
        PinDialogFragment.newInstance("TYPE_PARENTAL_LOCK").show(childFragmentManager,
            null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        view?.findViewById<RecyclerView>(R.id.recyclerView)?.also { view ->
            view.adapter = gridPosterAdapter

            val decoration = createItemDecoration()

            if (decoration != null) {
                // Only subclasses that override createItemDecoration add spacing.
                view.addItemDecoration(decoration)
            }
        }

        view?.findViewById<ImageView?>(R.id.backBtn)?.setOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    override fun onDestroyView() {
        // Detaching before super leaves the long-lived adapter free to attach to the next view.
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter = null
        super.onDestroyView()
    }

    open fun createItemDecoration(): SpacingItemDecoration? = null

    // Called after the parental lock PIN was accepted and the adapter refreshed.
    abstract fun onContentUnlocked()

    /**
     * SubcategoryItemListener events are ignored here.
     */
    override fun onEvent(contentType: String) {}

    companion object {
        const val EXTRA_BASE_URL = "fenlebex.common.ui.gridposter.BaseGridFragment.EXTRA_BASE_URL"
        const val EXTRA_IS_SHOWING_POSTER_TITLES =
            "fenlebex.common.ui.gridposter.BaseGridFragment.EXTRA_IS_SHOWING_POSTER_TITLES"
    }
}
