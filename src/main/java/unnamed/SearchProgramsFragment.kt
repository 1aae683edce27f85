/*
 * Lists live TV program search results in a RecyclerView and handles the purchase and PIN dialogs
 * raised for them. Channels passed as a parcelable list in the arguments go to
 * presenter.showChannels, and showChannels fills the adapter. Item clicks go to the presenter,
 * which can ask this view for a purchase prompt or a parental PIN dialog. A confirmed purchase
 * prompt sends its channel id to presenter.onChannelSelected. A PIN result arriving through
 * putString refreshes the rows and restarts the presenter. Channel details open in the parent
 * SearchFragment's detailsContainer.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.peotv.peotvgo.R

import javax.inject.Inject
import javax.inject.Provider

import kotlinx.android.synthetic.main.fragment_search_content_programs.*

import tv.fenlebex.base.model.UiMobileChannel

class SearchProgramsFragment : EmptyListFragment(), SearchProgramsContract, ProgramItemListener, KeyValueStore,
        ClearableView, OnPromptDialogEventListener {

    @Inject lateinit var presenter: LiveTvSearchPresenter
    @Inject lateinit var searchProgramItemSubComponent: Provider<ProgramItemSubComponent.Builder>

    private lateinit var searchProgramAdapter: SearchProgramAdapter

    /**
     * Read from the arguments in onCreate, empty when absent, and passed to every purchase prompt.
     */
    private lateinit var purchaseUrl: String

    override fun getEmptyText(): String = "search_no_program_content"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        purchaseUrl = arguments?.getString(
                "mobile.fenlebex.ui.search.livetv.programms.LiveTvSearchContentFragment.EXTRA_PURCHASE_URL") ?: ""
        // Built in onCreate, before any view exists, so it lives as long as the fragment and
        // across view recreation.
        searchProgramAdapter =
                SearchProgramAdapter(requireContext(), searchProgramItemSubComponent, this,
                        themeHelper)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_search_content_programs, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Redraws all rows each time the fragment resumes, and the isInitialized check keeps an
        // unset adapter from throwing.
        if (::searchProgramAdapter.isInitialized) {
            searchProgramAdapter.notifyDataSetChanged()
        }
    }

    override fun openChannelDetails(mobileChannel: UiMobileChannel) {
        // Acts only when nested in a SearchFragment, otherwise the click does nothing. The
        // transaction replaces the detail pane, adds no back stack entry and commits
        // asynchronously.
        parentFragment?.let { fragment ->
            if (fragment is SearchFragment) {
                fragment.childFragmentManager.beginTransaction().replace(R.id.detailsContainer,

                        ProgramDetailsFragment.newInstance(mobileChannel, "https://client.example",
                                false,
                                false)).commit()
            }
        }
    }

    override fun showChannels(uiMobileChannels: List<UiMobileChannel>) {
        searchProgramAdapter.setItems(uiMobileChannels)
    }

    /**
     * Both arguments are ignored, and any call refreshes every row and calls presenter.onStart
     * again.
     */
    override fun putString(pinDialogType: String, pin: String) {
        searchProgramAdapter.notifyDataSetChanged()
        presenter.onStart()
    }

    override fun onChannelClick(mobileChannel: UiMobileChannel) {
        presenter.onChannelClicked(mobileChannel)
    }

    override fun showActiveSubscriptionDialog(id: String) {
        // This dialog type string must match the one checked in onPositiveClick, and id comes back
        // as args[0].
        PromptDialogFragment.newInstance("TYPE_PURCHASE_ACTIVE_SUBSCRIPTION", id, purchaseUrl).show(childFragmentManager, null)
    }

    override fun showNonActiveSubscriptionDialog(id: String) {
        PromptDialogFragment.newInstance("TYPE_PURCHASE_NON_ACTIVE_SUBSCRIPTION", id, purchaseUrl).show(childFragmentManager, null)
    }

    override fun showParentalLockDialog() {
        PinDialogFragment.FACTORY.newInstance("TYPE_PARENTAL_LOCK").show(childFragmentManager, null)
    }

    /**
     * Only the two purchase prompt types with at least one argument act, and any other dialog type
     * or empty args does nothing.
     */
    override fun onPositiveClick(dialogType: String?, vararg args: String) {
        if (args.isNotEmpty() && (dialogType == "TYPE_PURCHASE_ACTIVE_SUBSCRIPTION" || dialogType == "TYPE_PURCHASE_NON_ACTIVE_SUBSCRIPTION")){
            val id = args[0]
            presenter.onChannelSelected(id)
        }
    }

    override fun onNegativeClick(dialogType: String?, vararg args: String) {
        // empty
    }

    fun onContentTypeChanged(contentType: String) {
    }

    override fun hideTvSeriesHint() {
        // The hint belongs to the parent's view, so nothing happens when the parent is another
        // type or has no view yet.
        parentFragment?.let { fragment ->
            if (fragment is SearchFragment) {
                val search = fragment.view?.findViewById<TextView>(R.id.search_try_searching_tv_series)
                search?.visibility = View.GONE
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val channels = arguments?.getParcelableArrayList<UiMobileChannel>(
                "mobile.fenlebex.ui.search.livetv.programms.LiveTvSearchContentFragment.uimobilechannels")
        // When the argument is missing, presenter.showChannels is skipped.
        if (channels != null) {
            presenter.showChannels(channels)
        }

        // The layout manager and adapter are attached only after the view exists, because
        // recyclerView is a view reference.
        recyclerView.setLayoutManager(LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false))
        recyclerView.setAdapter(searchProgramAdapter)
    }

    override fun onDestroyView() {
        // Detaching first keeps the fragment-lived adapter from holding on to the destroyed
        // RecyclerView.
        recyclerView.setAdapter(null)
        super.onDestroyView()
    }


    companion object {
    }
}
