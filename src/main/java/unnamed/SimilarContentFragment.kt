/*
 * Shows similar content items in a RecyclerView. Loading starts in onCreate, and the presenter
 * delivers items through showSimilarContent, which fills the adapter and hides the loading
 * indicator. The adapter lives as long as the fragment, is attached to each newly created view and
 * is detached when that view is destroyed.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.peotv.peotvgo.R
import javax.inject.Inject
import tv.fenlebex.base.model.UiSimilarContentData

class SimilarContentFragment : BaseFragment(), SimilarContentView {

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var presenter: SimilarContentPresenter

    lateinit var similarContentListAdapter: SimilarContentAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before loading starts so that an early showSimilarContent call finds it
        // initialized.
        similarContentListAdapter = SimilarContentAdapter(requireContext(), imageLoader)

        presenter.loadSimilarContent()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_similar_content, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)

        recyclerView.setAdapter(similarContentListAdapter)
    }

    override fun onDestroyView() {
        // Clears the RecyclerView's hold on the adapter, which outlives the view.
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.setAdapter(null)
        super.onDestroyView()
    }

    override fun onResume() {
        presenter.resume()
        super.onResume()
    }

    override fun showSimilarContent(items: List<UiSimilarContentData>) {
        similarContentListAdapter.updateItems(items)
        showLoading(false)
    }
}
