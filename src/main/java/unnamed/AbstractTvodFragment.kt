/*
 * Shows TVOD categories in a portrait-locked RecyclerView and sends taps to the injected
 * presenter, which pushes category lists back through showCategories. onCreate builds the adapter
 * and initialises the presenter, so both exist before onActivityCreated starts the presenter and
 * attaches the adapter. onStop stops the presenter and sets a flag, and onStart restarts it only
 * when that flag is set, so the first start comes from onActivityCreated and not from onStart.
 * onDestroyView detaches the adapter because the fragment keeps the adapter after its view is
 * gone.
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

abstract class AbstractTvodFragment : EmptyListFragment(), VodCategoryView {
    @Inject
    lateinit var presenter: VodCategoryPresenter

    @Inject
    lateinit var imageLoader: ImageLoader
    lateinit var linearPosterListAdapter: CategoryAdapter
    /**
     * True only between onStop and the next onStart, which keeps onStart from starting the
     * presenter a second time on first launch.
     */
    private var presenterStopped = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built before presenter.init, so a showCategories call made by the presenter finds the
        // adapter ready.
        linearPosterListAdapter = CategoryAdapter(requireContext(), imageLoader, themeHelper)
        presenter.init()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_tvod, container, false)
    }

    override fun onStart() {
        super.onStart()
        if (presenterStopped) {
            presenterStopped = false
            presenter.start()
        }
    }

    override fun onStop() {
        // Stops the presenter before the base class stops.
        presenter.stop()
        presenterStopped = true
        super.onStop()
    }

    override fun showCategories(items: List<UiTVodCategory>) {
        linearPosterListAdapter.setItems(items)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        presenter.start()
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = linearPosterListAdapter
        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .addOnItemTouchListener(OptionsTouchListener(
                requireContext(),
                object : OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        presenter.onCategoryClick(position)
                    }
                }
            ))
    }

    override fun getEmptyText(): String {
        return "search_no_vod_content"
    }

    override fun onDestroyView() {
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter = null
        super.onDestroyView()
    }

    override fun shouldSaveState(): Boolean {
        return false
    }

    companion object {
    }
}
