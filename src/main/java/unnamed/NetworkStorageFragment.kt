/*
 * Shows network storage actions in a themed list with a back button. The adapter is created in
 * onCreate and so survives view recreation. onActivityCreated attaches it to the new list and
 * starts the presenter, which delivers items through showStorageItems. onDestroyView disposes the
 * presenter and detaches the adapter, pairing each start with one dispose per view.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.peotv.peotvgo.R

import javax.inject.Inject
import tv.fenlebex.base.model.action.UiAction

class NetworkStorageFragment: BaseFragment(), NetworkStorageView {
    @Inject lateinit var presenter: NetworkStoragePresenter
    private lateinit var networkStorageAdapter: NetworkStorageItemAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        networkStorageAdapter = NetworkStorageItemAdapter(context = requireContext(),themeHelper =  themeHelper)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_network_storage, container, false)
    }
    override fun onDestroyView() {
        // Disposed on view teardown, not in onDestroy, because the matching start runs in
        // onActivityCreated for each new view.
        presenter.dispose()
        view?.findViewById<RecyclerView>(R.id.recyclerViewNetworkStorage)?.adapter = null
        super.onDestroyView()
    }
    override fun showStorageItems(items: List<UiAction>) = networkStorageAdapter.setItems(items)
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Attached before presenter.start, so items delivered while the presenter starts appear in
        // this view's list.
        requireView().findViewById<RecyclerView>(R.id.recyclerViewNetworkStorage).adapter = networkStorageAdapter
        presenter.start()
        requireView().findViewById<ImageView>(R.id.backBtn)?.setOnClickListener {
            requireActivity().onBackPressed()
        }
    }
    companion object
}
