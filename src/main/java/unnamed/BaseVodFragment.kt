/*
 * Shows VOD categories in a list supplied by an injected presenter. onCreate builds the adapter
 * and initialises the presenter. onActivityCreated locks portrait, starts the presenter, attaches
 * the adapter and forwards item taps to the presenter by position. The presenter pushes data back
 * through showCategories. The onStop and onStart pair stops and restarts the presenter, and
 * onDestroyView detaches the adapter from the list.
 */
package unnamed

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.peotv.peotvgo.R

import javax.inject.Inject

import tv.fenlebex.base.model.UiTVodCategory

abstract class BaseVodFragment : EmptyListFragment(), VodCategoryView {
    @Inject
    lateinit var presenter: VodCategoryPresenter
    private lateinit var linearPosterListAdapter: CategoryAdapter
    /**
     * Set only in onStop, so the first onStart after creation skips presenter.start;
     * onActivityCreated has already made that first start, and this flag keeps it from running
     * twice.
     */
    private var presenterStopped = false

    @Inject
    lateinit var imageLoader: ImageLoader

    override fun getEmptyText(): String = "search_no_vod_content"

    /**
     * The adapter is created once per fragment, not per view, so it outlives view recreation. The
     * presenter is initialised here, started in onActivityCreated, stopped in onStop and started
     * again in onStart.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        linearPosterListAdapter = CategoryAdapter(requireContext(), imageLoader, themeHelper)
        presenter.init()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_svod, container, false)
    }

    override fun onStop() {
        presenter.stop()
        presenterStopped = true
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        if (presenterStopped) {
            presenterStopped = false
            presenter.start()
        }
    }

    override fun showCategories(vodCategoryList: List<UiTVodCategory>) {
        linearPosterListAdapter.setItems(vodCategoryList)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        presenter.start()
        // The adapter is attached again every time a view is created, because the adapter outlives
        // each view.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = linearPosterListAdapter
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addOnItemTouchListener(
            OptionsTouchListener(
                requireContext(),
                object : OnItemClickListener {
                    // The touch position is passed unchanged as the category index, which relies
                    // on the list rows being in the same order as the categories given to
                    // setItems.
                    override fun onItemClick(view: View, position: Int) = presenter.onCategoryClick(index = position)
                }
            )
        )
    }

    override fun onDestroyView() {
        // Clearing the adapter lets the long-lived adapter let go of the destroyed RecyclerView,
        // since RecyclerView unregisters itself from an adapter that is replaced.
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter = null
        super.onDestroyView()
    }

    companion object {}
    override fun shouldSaveState(): Boolean = false
}
