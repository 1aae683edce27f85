/*
 * Profile settings screen: it shows a list of option rows from the presenter, turns row taps into
 * onOptionChecked calls, and opens PIN and information dialogs when the presenter asks. Its
 * startup data arrive as a base URL and a string array in the fragment arguments, handed to the
 * presenter once in onCreate. putString maps a PIN dialog type to the presenter action that
 * follows it. The presenter is told of resume and destroy. The option adapter is created once and
 * detached from its RecyclerView when the view goes away.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Switch
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.peotv.peotvgo.R
import javax.inject.Inject
import tv.fenlebex.base.model.action.UiAction

class ProfileSettingsFragment :  BaseFragment(), ProfileSettingsView,
    ProgressView {

    lateinit var profileOptionsAdapter: ProfileOptionAdapter

    @Inject
    lateinit var presenter: ProfileSettingsContract
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate rather than with the view, so the same adapter is reattached after
        // the view is recreated.
        profileOptionsAdapter =
            ProfileOptionAdapter(requireContext(), themeHelper)

        // initialize runs only when arguments exist and hold both extras; otherwise the presenter
        // is left uninitialized.
        arguments?.let {
            val baseUrl = it.getString(EXTRA_BASE_URL)
            val ctos = it.getStringArray(EXTRA_PROFILE_SETTINGS)
            if (baseUrl != null && ctos != null) {
                presenter.initialize(ctos, baseUrl)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_profile_settings, container, false)
    }

    override fun onContentTypeSelected(contentType: String) {
    }

    override fun onResume() {
        super.onResume()
        // The presenter reloads on every resume if a setting was changed meanwhile. It is
        // destroyed only in onDestroy, before the superclass call.
        presenter.onResume()
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    /**
     * authPin may be null and is passed into the dialog message as is.
     */
    override fun showAuthorizationCode(authPin: String?) {
        showInfoDialog(
            DialogMessage(null, translationManager.localize(SHOW_AUTH_CODE_DIALOG_TITLE), authPin),
            R.string.option_settings_show_authorization_code
        )
    }

    override fun showProfileOptions(items: List<UiAction>) {
        profileOptionsAdapter.setItems(items)
    }

    companion object {
        private const val EXTRA_BASE_URL =
            "mobile.fenlebex.ui.settings.ProfileSettingsFragment.EXTRA_BASE_URL"
        private const val EXTRA_PROFILE_SETTINGS =
            "mobile.fenlebex.ui.settings.ProfileSettingsFragment.EXTRA_PROFILE_SETTINGS"
        private const val SHOW_AUTH_CODE_DIALOG_TITLE = "dialog_show_auth_code_title"
        private const val EDIT_PROFILE_PARENTAL_PIN_CHANGED = "edit_profile_parental_pin_changed"
        private const val EDIT_PROFILE_USER_PIN_CHANGED = "edit_profile_user_pin_changed"
        private const val TYPE_CHANGE_USER_PIN = "TYPE_CHANGE_USER_PIN"
        private const val TYPE_CHECK_USER_PIN = "TYPE_CHECK_USER_PIN"
        private const val TYPE_CHECK_CURRENT_USER_PIN = "TYPE_CHECK_CURRENT_USER_PIN"
        private const val TYPE_CHANGE_PARENTAL_PIN = "TYPE_CHANGE_PARENTAL_PIN"
    }

    /**
     * Lets the presenter open a PIN dialog of any type string it chooses.
     */
    override fun showPinDialog2(pinDialogType: String) {
        showPinDialog(pinDialogType)
    }

    override fun showParentalPinChanged() {
        showInfoDialog(DialogMessage(null, translationManager.localize(EDIT_PROFILE_PARENTAL_PIN_CHANGED)), 0)
    }

    override fun showUserPinChanged() {
        showInfoDialog(DialogMessage(null, translationManager.localize(EDIT_PROFILE_USER_PIN_CHANGED)), 0)
    }

    override fun putString(
        pinDialogType: String,
        pin: String
    ) {
        // Example: TYPE_CHECK_USER_PIN and TYPE_CHECK_CURRENT_USER_PIN both request the
        // authorization PIN; any type outside the four constants falls through and nothing
        // happens.
        when(pinDialogType){
            TYPE_CHANGE_USER_PIN -> presenter.showChangeUserPin()
            TYPE_CHECK_USER_PIN -> presenter.requestAuthPin()
            TYPE_CHECK_CURRENT_USER_PIN -> presenter.requestAuthPin()
            TYPE_CHANGE_PARENTAL_PIN -> presenter.showChangeParentalPin()
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // The adapter and touch listener are attached here, after the view exists, because
        // requireView throws while no view is present.
        requireView().findViewById<RecyclerView>(R.id.profileOptionsRecycler).adapter = profileOptionsAdapter
        requireView().findViewById<RecyclerView>(R.id.profileOptionsRecycler).addOnItemTouchListener(
            OptionsTouchListener(requireContext(),
                object : OnItemClickListener {
                    override fun onItemClick(itemView: View, position: Int) {
                        // Rows with a switch are toggled here first and the new state is reported,
                        // e.g. an off switch becomes on and the presenter gets (position, true);
                        // rows without one always report false.
                        val switchView = itemView.findViewById<Switch>(R.id.switchView)
                        if (switchView != null) {
                            switchView.isChecked = !switchView.isChecked
                            presenter.onOptionChecked(position, switchView.isChecked)
                        } else {
                            presenter.onOptionChecked(position, false)
                        }
                    }
                })
        )

        requireView().findViewById<ImageView>(R.id.backBtn)?.setOnClickListener{requireActivity().onBackPressed()}
    }

    override fun showChangeUserPinDialog() {
        showPinDialog(TYPE_CHANGE_USER_PIN)
    }

    override fun showChangeParentalPinDialog() {
        showPinDialog(TYPE_CHANGE_PARENTAL_PIN)
    }

    override fun onDestroyView() {
        // Nulling the adapter unhooks it from the old RecyclerView, since the fragment keeps the
        // adapter across view recreation.
        view?.findViewById<RecyclerView>(R.id.profileOptionsRecycler)?.adapter = null
        super.onDestroyView()
    }
}
