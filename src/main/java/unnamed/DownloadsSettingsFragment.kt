/*
 * Screen of download options. onCreate builds a ProfileOptionsAdapter from the fragment arguments
 * and asks the presenter to load the options, and the presenter pushes the results back through
 * showDownloadOptions. In onActivityCreated the recycler gets the adapter and a touch listener: a
 * tap flips a row's switch and reports the position and the new state to the presenter. Views are
 * looked up through an id-to-view cache that is created lazily and cleared when the view is
 * destroyed.
 */
package unnamed

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Switch
import androidx.recyclerview.widget.RecyclerView
import com.peotv.peotvgo.R
import javax.inject.Inject
import tv.fenlebex.base.model.action.UiAction

class DownloadsSettingsFragment : BaseFragment(), DownloadsView {
    /**
     * Stays null until the first lookup creates it.
     */
    private var viewCache: HashMap<Int,View?>? = null

    @Inject
    lateinit var presenter: DownloadsPresenter

    lateinit var downloadsAdapter: ProfileOptionsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val baseUrl = arguments?.getString(EXTRA_BASE_URL)
        val downloadsOptionsArray = arguments?.getStringArray(EXTRA_DOWNLOADS_OPTIONS)
        // The string stored under EXTRA_APP_NAME is what the adapter receives as its
        // eraseAfterDays argument.
        val eraseAfterDays = arguments?.getString(EXTRA_APP_NAME)
        downloadsAdapter = ProfileOptionsAdapter(requireContext(), themeHelper, eraseAfterDays, translationManager.localize("general_free"), translationManager.localize("general_used"))

        // Options are requested only when both the base URL and the option array were passed.
        // Otherwise the list stays empty.
        if (baseUrl != null && downloadsOptionsArray != null) {
            presenter.loadOptions(downloadsOptionsArray, baseUrl)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.fragment_profile_settings_downloads, container, false)

    override fun onDestroyView() {
        (findViewCached(R.id.downloadsOptionsRecycler) as RecyclerView?)?.adapter = null
        // The adapter is detached before super so the recycler stops referring to it. The adapter
        // field outlives the view.
        super.onDestroyView()
        // Clearing the cache after the view is gone keeps a recreated view from being served views
        // from the old layout.
        viewCache?.clear()
    }


    override fun showDownloadOptions(items: List<UiAction>) {
        downloadsAdapter.setItems(items)
    }

    /**
     * Returns the cached view, or otherwise looks the id up in the current view and stores the
     * result. When there is no view, or the id is not found, it returns null without caching, so a
     * later call tries again.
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

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Locks this screen to portrait while it is shown.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        (findViewCached(R.id.downloadsOptionsRecycler) as RecyclerView).adapter = downloadsAdapter
        (findViewCached(R.id.downloadsOptionsRecycler) as RecyclerView).addOnItemTouchListener(

                OptionsTouchListener(requireContext(), object : OptionsTouchListener.OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        // A row without a switch always reports false.
                        val switchView = view.findViewById<Switch?>(R.id.switchView)
                        if(switchView != null){
                            // The switch is flipped before reporting, so the presenter receives
                            // the new state. For example, a checked switch becomes unchecked and
                            // false is reported.
                            switchView.isChecked = !switchView.isChecked
                            presenter.onOptionToggled(position, switchView.isChecked)
                        }else{
                            presenter.onOptionToggled(position, false)
                        }

                    }
                })
        )

        (findViewCached(R.id.backBtn) as ImageView?)?.setOnClickListener {
            requireActivity().onBackPressed()
        }

    }

    companion object {
        const val EXTRA_BASE_URL = "mobile.fenlebex.ui.settings.downloads.DownloadsFragment.EXTRA_BASE_URL"
        const val EXTRA_DOWNLOADS_OPTIONS = "mobile.fenlebex.ui.settings.downloads.DownloadsFragment.EXTRA_DOWNLOADS_OPTIONS"
        const val EXTRA_APP_NAME = "mobile.fenlebex.ui.settings.downloads.DownloadsFragment.EXTRA_APP_NAME"
    }
}
