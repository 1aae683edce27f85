/*
 * Live TV category overlay and its two contracts. The fragment builds the list in
 * onActivityCreated and sends row taps, back and close to the presenter. It also asks the
 * presenter to load categories for the id in EXTRA_SELECTED_CATEGORY, or null. The presenter
 * answers through LiveTvCategoriesView: it shows a level of categories, toggles the back button
 * and reports a chosen category, which the fragment forwards to onLiveTVCategoryListener.
 * presenter.release() runs when the view is destroyed.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.peotv.peotvgo.R
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import tv.fenlebex.base.model.UiChannelCategory

/** One level of the live TV category tree; a tapped parent category pushes its children. */
data class CategoryLevel(val categories: List<UiChannelCategory>)

interface LiveTvCategoriesView {
    /**
     * Scope of the fragment's view lifecycle: work started in it is cancelled when the view is
     * destroyed.
     */
    fun coroutineScope(): CoroutineScope
    fun setBackVisible(visible: Boolean)
    fun showCategories(categories: List<UiChannelCategory>)
    fun setSelectedCategory(position: Int, category: UiChannelCategory)
    fun showError(message: String, contentDescriptionResId: Int)
}

interface LiveTvCategoriesPresenterContract {
    fun loadCategories(categoryId: String?)
    fun onBack()
    fun onBackPressed()
    fun onCategoryClicked(position: Int)
    fun release()
}

/**
 * Overlay listing the live TV categories. A chosen leaf category goes to onLiveTVCategoryListener,
 * which the host sets.
 */
class LiveTvCategoriesFragment : BaseFragment(), LiveTvCategoriesView {

    @Inject
    lateinit var presenter: LiveTvCategoriesPresenterContract

    /**
     * Set by the host; while it is null, a chosen category goes nowhere.
     */
    var onLiveTVCategoryListener: OnLiveTVCategoryListener? = null

    /**
     * Created in onActivityCreated; calling showCategories before that throws, because the
     * property is not yet initialized.
     */
    private lateinit var categoryAdapter: CategoryFilterAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_live_tv_categories, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        categoryAdapter = CategoryFilterAdapter(requireContext(), themeHelper)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = categoryAdapter
        // One touch listener on the RecyclerView detects taps, and only the tapped position is
        // passed on.
        recyclerView.addOnItemTouchListener(OptionsTouchListener(requireContext(), object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) = presenter.onCategoryClicked(position)
        }))
        // The back button calls onBackPressed, and the close button calls onBack.
        requireView().findViewById<View>(R.id.backBtn).setOnClickListener { presenter.onBackPressed() }
        requireView().findViewById<View>(R.id.closeBtn).setOnClickListener { presenter.onBack() }
        presenter.loadCategories(arguments?.getString(EXTRA_SELECTED_CATEGORY))
    }

    override fun onDestroyView() {
        // Released before the base call, while the view still exists.
        presenter.release()
        super.onDestroyView()
    }

    override fun coroutineScope(): CoroutineScope = viewLifecycleOwner.lifecycleScope

    override fun setBackVisible(visible: Boolean) {
        // INVISIBLE rather than GONE keeps the button's space in the header; the null checks turn
        // the call into a no-op once the view is gone.
        view?.findViewById<View>(R.id.backBtn)?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    override fun showCategories(categories: List<UiChannelCategory>) = categoryAdapter.setItems(categories)

    override fun setSelectedCategory(position: Int, category: UiChannelCategory) {
        onLiveTVCategoryListener?.onChannelCategorySelected(position, category)
    }

    /**
     * Errors go to the base fragment's plain message display.
     */
    override fun showError(message: String, contentDescriptionResId: Int) = showPlainMessage(message, contentDescriptionResId)

    companion object {
        const val EXTRA_SELECTED_CATEGORY = "mobile.fenlebex.ui.baselivetv.livetv.categories.LiveTvCategoriesFragment.selectedcategory"
    }
}
