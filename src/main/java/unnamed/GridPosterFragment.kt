/*
 * Poster grid for a single VOD category. onActivityCreated reads the category id, title and
 * purchase URL from the arguments, gives the id and URL to the presenter, and sets the title.
 * onResume asks the presenter to load data every time the screen comes back. Item clicks go to the
 * presenter, and so do purchase confirmations from prompt dialogs. Unlocking content makes the
 * presenter reload.
 */
package unnamed

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.peotv.peotvgo.R
import javax.inject.Inject
import tv.fenlebex.base.model.UiTVodSubcategoryInnerItem

class GridPosterFragment : BaseGridPosterFragment(), GridPosterView, DialogListener {
    private var viewCache: HashMap<Int,View?>? = null

    /**
     * Assigned in onActivityCreated, so showPrompt must not run before that.
     */
    private lateinit var purchaseUrl: String

    @Inject
    lateinit var presenter: GridPosterPresenter

    /**
     * Returns the cached view, or looks it up in the current view and caches it. It returns null,
     * without caching, when there is no view or no such id.
     */
    private fun findViewCached(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var cached = viewCache?.get(id)
        if (cached == null) {
            cached = view?.findViewById(id) ?: return null
            viewCache?.put(id, cached)
        }

        return cached
    }

    override fun clearCachedViews() {
        viewCache?.clear()
    }

    override fun onContentUnlocked() {
        presenter.reload()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // A missing URL becomes an empty string, so the property is always assigned.
        purchaseUrl = arguments?.getString("mobile.fenlebex.ui.basehomepage.BaseHomePageFragment.EXTRA_PURCHASE_URL") ?: ""

        presenter.setCategory(arguments?.getString(EXTRA_CATEGORY_ID), purchaseUrl)

        arguments?.getString(EXTRA_CATEGORY_TITLE)?.let {

            // This one title value is replaced with localized text. Any other title is shown as it
            // was passed.
            if (it == "VOD_CONTINUE_WATCHING") {
                (findViewCached(R.id.listTitle) as TextView?)?.text = translationManager.localize("category_section_continue_watching_category_title")
            } else {
                (findViewCached(R.id.listTitle) as TextView?)?.text = it
            }


        }


    }

    override fun onDestroyView() {
        // The cache is cleared after super so that views from the destroyed layout are not reused.
        super.onDestroyView()
        clearCachedViews()
    }

    override fun createItemDecoration() = SpacingItemDecoration(
        resources.getDimensionPixelOffset(R.dimen.show_item_spacing),
        resources.getDimensionPixelOffset(R.dimen.show_item_spacing)
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.fragment_grid_poster, container, false)


    /**
     * An item with bookmark data toggles its bookmark instead of opening, so a click never does
     * both.
     */
    override fun onItemClick(item: UiTVodSubcategoryInnerItem) {
        if (item.uiBookmarkData != null) {
            presenter.toggleBookmark(item)
        } else {
            presenter.openItem(item)
        }
    }

    override fun onItemLongClick(item: UiTVodSubcategoryInnerItem) { }

    /**
     * Focusing an item opens it, the same as a click on an item without bookmark data.
     */
    override fun onItemFocus(item: UiTVodSubcategoryInnerItem) {
        presenter.openItem(item)
    }

    override fun getEmptyText() = "search_no_vod_content"

    override fun onResume() {
        super.onResume()
        presenter.loadData()
    }

    override fun showError(errorMessage: String) {
        showMessageDialog(errorMessage, 0, null, "TYPE_OK")
    }

    override fun onPositiveClick(dialogType: String?, vararg data: String) {
        when (dialogType) {
            "TYPE_PURCHASE_ACTIVE_SUBSCRIPTION", "TYPE_PURCHASE_NON_ACTIVE_SUBSCRIPTION", "TYPE_ERROR_CALL_OPERATOR" -> {
                // A purchase happens only when the dialog passed at least one value, and only the
                // first value is used.
                if (data.isNotEmpty())
                    presenter.purchase(data[0])
            }
        }
    }

    override fun onNegativeClick(dialogType: String?, vararg data: String) { }


    /**
     * Adds the purchase URL stored from the arguments.
     */
    override fun showPrompt(promptDialogType: String, contentId: String) {
        showPromptDialog(promptDialogType, contentId, purchaseUrl)
    }

    companion object {
        const val EXTRA_CATEGORY_ID = "mobile.fenlebex.ui.gridposter.GridPosterFragment.EXTRA_CATEGORY_ID"
        const val EXTRA_CATEGORY_TITLE = "mobile.fenlebex.ui.gridposter.GridPosterFragment.EXTRA_CATEGORY_TITLE"
    }
}
