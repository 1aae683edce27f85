/*
 * Shows the user a selectable list of languages and passes the chosen position to the presenter.
 * onCreate builds the adapter and, given both arguments, initializes the presenter.
 * onActivityCreated attaches the adapter and routes list taps to presenter.selectLanguage. The
 * presenter calls back into showLanguages to fill the list and refreshLanguageLabel after a
 * change. The presenter is released only in onDestroy, matching its init in onCreate.
 */
package unnamed

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.peotv.peotvgo.R
import kotlinx.android.synthetic.main.fragment_profile_settings_change_language.*
import tv.fenlebex.base.model.UiSelectableItem
import javax.inject.Inject

class ChangeLanguageFragment : BaseFragment(),
        ChangeLanguageView {

    companion object {
        const val EXTRA_BASE_URL = "mobile.fenlebex.ui.settings.changelanguage.ChangeLanguageFragment.EXTRA_BASE_URL"
        const val EXTRA_PROFILE_SETTINGS = "mobile.fenlebex.ui.settings.changelanguage.ChangeLanguageFragment.EXTRA_PROFILE_SETTINGS"
    }

    @Inject
    lateinit var presenter: ChangeLanguagePresenter
    private lateinit var selectableItemAdapter: SelectableItemAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter is built before presenter.init so that it already exists if the presenter
        // delivers items through showLanguages.
        selectableItemAdapter = SelectableItemAdapter(requireContext(), themeHelper)
        val url = arguments?.getString(EXTRA_BASE_URL)
        val profileSettings = arguments?.getStringArray(EXTRA_PROFILE_SETTINGS)
        // If either argument is missing, the presenter is never initialized.
        if (url != null && profileSettings != null) {
            presenter.init(profileSettings, url)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_profile_settings_change_language, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        recyclerView.adapter = selectableItemAdapter

        // The touched adapter position goes straight to the presenter, so the presenter's language
        // order must match the adapter's item order.
        recyclerView.addOnItemTouchListener(OptionsTouchListener(requireContext(), object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) = presenter.selectLanguage(position)
        }))

        backBtn?.setOnClickListener { requireActivity().onBackPressed() }
    }

    override fun onDestroyView() {
        // The adapter outlives the view because it is created in onCreate. Detaching it here lets
        // the old RecyclerView be released, and the next onActivityCreated attaches the same
        // adapter again.
        recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun showLanguages(items: MutableList<UiSelectableItem>) = selectableItemAdapter.setItems(items)

    override fun onDestroy() {
        presenter.release()
        super.onDestroy()
    }

    override fun refreshLanguageLabel() {
        // The label is relocalized in place because the view is not recreated after a language
        // change.
        settings_item_language.text = translationManager.localize("settings_item_language")
        // The hosting activity is notified only if it implements the listener. Otherwise only this
        // label updates.
        if (activity is OnUserLanguageChangeListener) (activity as OnUserLanguageChangeListener).onUserLanguageChanged()
    }
}
