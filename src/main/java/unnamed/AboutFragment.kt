/*
 * Shows the app's about options in a list. onCreate builds the adapter and reads the base URL,
 * option array and player type from the fragment arguments; only when all three are present does
 * it pass them to the injected presenter, together with the installed version name.
 * showAboutOptions, the AboutView callback, hands items to that adapter, and onActivityCreated
 * attaches it to the RecyclerView and wires the back button. The adapter outlives each view, so it
 * is detached in onDestroyView, while the presenter is disposed only in onDestroy.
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

import tv.fenlebex.base.model.UiAboutOption

class AboutFragment : BaseFragment(), AboutView {

    /**
     * Argument keys read in onCreate; if any of the three is missing, nothing is loaded.
     */
    companion object {
        const val EXTRA_ABOUT_OPTIONS: String =
            "mobile.fenlebex.ui.about.AboutFragment.EXTRA_ABOUT_OPTIONS"
        const val EXTRA_BASE_URL: String = "mobile.fenlebex.ui.about.AboutFragment.EXTRA_BASE_URL"
        const val EXTRA_PLAYER_TYPE: String =
            "mobile.fenlebex.ui.about.AboutFragment.EXTRA_PLAYER_TYPE"
    }

    @Inject
    lateinit var presenter: AboutPresenter
    lateinit var aboutOptionsAdapter: AboutOptionAdapter

    @Inject
    lateinit var eventTracker: ImageLoader

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_about, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created with the fragment rather than the view, so it exists before onActivityCreated
        // attaches it and survives view recreation.
        aboutOptionsAdapter = AboutOptionAdapter(requireContext(), themeHelper)
        val baseUrl = arguments?.getString(EXTRA_BASE_URL)
        val aboutOptions = arguments?.getStringArray(EXTRA_ABOUT_OPTIONS)
        val playerType = arguments?.getString(EXTRA_PLAYER_TYPE)
        if (baseUrl != null && aboutOptions != null && playerType != null) {
            // Version name of this app's own package, sent to the presenter along with the
            // options.
            val version = requireContext().packageManager.getPackageInfo(requireActivity().packageName, 0).versionName
            presenter.loadAboutOptions(aboutOptions, version, playerType, baseUrl)
        }
    }

    override fun showAboutOptions(items: List<UiAboutOption>) {
        aboutOptionsAdapter.setItems(items)
    }

    override fun onDestroyView() {
        // Detaching lets the destroyed RecyclerView drop its reference to the fragment-lifetime
        // adapter.
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Released once per fragment, matching onCreate, not once per view.
        presenter.dispose()
        super.onDestroy()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // view is non-null here because onCreateView returned the inflated layout.
        val recyclerView = view!!.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = aboutOptionsAdapter
        val backButton = view!!.findViewById<ImageView>(R.id.backBtn)

        backButton.setOnClickListener {
            requireActivity().onBackPressed()
        }
    }


}
