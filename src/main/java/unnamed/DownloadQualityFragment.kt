/*
 * Shows a list of selectable items and forwards taps to an injected presenter. onCreate builds the
 * adapter and asks the presenter to load from the base URL and settings array passed as arguments;
 * the presenter answers through showItems, which fills that adapter. onActivityCreated attaches
 * the adapter to the RecyclerView and wires item taps and the back button, and onDestroyView
 * detaches it, so one adapter outlives each view. The presenter is released in onDestroy.
 */
package unnamed

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.peotv.peotvgo.R
import javax.inject.Inject
import tv.fenlebex.base.model.UiSelectableItem

class DownloadQualityFragment : BaseFragment(), DownloadQualityView {

    @Inject
    lateinit var presenter: DownloadQualityPresenter
    private lateinit var selectableItemAdapter: SelectableItemAdapter

    companion object {

        private const val EXTRA_BASE_URL = "mobile.fenlebex.ui.settings.downloadquality.DownloadQualityFragment.EXTRA_BASE_URL"
        private const val EXTRA_PROFILE_SETTINGS = "mobile.fenlebex.ui.settings.downloadquality.DownloadQualityFragment.EXTRA_PROFILE_SETTINGS"

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter is created before load runs, so it already exists if the presenter
        // pushes items while loading.
        selectableItemAdapter = SelectableItemAdapter(requireContext(), themeHelper)
        //get arguments
        val baseUrl = arguments?.getString(EXTRA_BASE_URL)
        val settings = arguments?.getStringArray(EXTRA_PROFILE_SETTINGS)
        // If either argument is missing, load is never called and the list stays empty.
        if (baseUrl != null && settings != null) presenter.load(settings, baseUrl)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_profile_settings_download_quality, container, false)
    }


    override fun onDestroyView() {
        // Setting the adapter to null unregisters the RecyclerView from the adapter, which lives
        // on with the fragment, so the adapter stops referencing the destroyed view.
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        presenter.release()
        super.onDestroy()
    }

    override fun showItems(items: List<UiSelectableItem>) {
        selectableItemAdapter.setItems(items)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = selectableItemAdapter
        val onTouchListener = OptionsTouchListener(requireContext(), object : OnItemClickListener {
            // position is the tapped row's position and goes to the presenter unchanged.
            override fun onItemClick(view: View?, position: Int) {
                presenter.onItemSelected(position)
            }
        })
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addOnItemTouchListener(onTouchListener)
        val back = requireView().findViewById<ImageView>(R.id.backBtn)
        back?.setOnClickListener {
            requireActivity().onBackPressed()
        }
    }


}
