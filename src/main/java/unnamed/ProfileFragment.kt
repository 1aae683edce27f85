package unnamed

import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.peotv.peotvgo.R
import javax.inject.Inject
import tv.fenlebex.base.model.action.UiAction
import tv.fenlebex.base.utils.DimensUtils

abstract class ProfileFragment : BaseFragment(), ProfileView, ProgressView, DialogListener {

    @Inject
    lateinit var presenter: ProfilePresenter

    lateinit var profileOptionsAdapter: ProfileOptionAdapter
    @Inject lateinit var imageLoader : ImageLoader
    @Inject lateinit var sharedPreferences: SharedPreferences

    lateinit var packageName : String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        packageName = requireContext().packageName
        profileOptionsAdapter = ProfileOptionAdapter(requireContext(), themeHelper)
        // Skipped when there are no arguments or no array under the key.
        arguments?.getStringArray(EXTRA_MAIN_PROFILE_OPTIONS)?.let(presenter::setMainProfileOptions)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_profile, container, false)

    override fun showAvatar(avatarResourceLink: String) {
        // Skipped while the fragment isn't visible, so requireView is only reached while a view
        // exists.
        if (isVisible) {
            val size = DimensUtils.convertPxToDp(100, requireContext())
            val options = RequestOptions().override(size, size).circleCrop()
            imageLoader.loadImageWithOptions(avatarResourceLink, options, requireView().findViewById<ImageView>(R.id.avatarImage))
        }
    }

    override fun setAppTheme(id: String) {
        // Theme is stored per profile id under package name plus "APPLICATION_THEME" plus id.
        // Recreating the activity lets the stored value be read again.
        sharedPreferences.edit().putString(packageName+"APPLICATION_THEME"+id, "AppTheme").apply()
        requireActivity().recreate()
    }

    override fun setKidsTheme(id: String) {
        sharedPreferences.edit().putString(packageName+"APPLICATION_THEME"+id, "KidsTheme").apply()
        requireActivity().recreate()
    }

    override fun setProfileName(id : String, userName: String) {
        // Kids mode is on only when this id's stored theme is "KidsTheme"; an unset key counts as
        // "AppTheme".
        presenter.updateKidsMode(sharedPreferences.getString(packageName+"APPLICATION_THEME"+id, "AppTheme") == "KidsTheme")
        if (isVisible) {
            requireView().findViewById<TextView>(R.id.profileName).text = userName
        }
    }

    override fun setOptions(items: List<UiAction>) {
        profileOptionsAdapter.setItems(items)
    }

    override fun showLogoutDialog() {
        PromptDialogFragment.create("TYPE_LOGOUT_USER_CONFIRMATION").show(parentFragmentManager, null)
    }

    override fun showDeauthenticateConfirmation() {
        showPromptDialog("TYPE_DEAUTHENTICATE_USER_CONFIRMATION")
    }

    override fun showTurnOffKidsMode() {
        PinCodeDialogFragment.create("TYPE_TURN_OFF_KIDS_MODE").show(parentFragmentManager, null)
    }

    /**
     * Neither the content type nor the PIN is checked here; any entry is reported to the presenter
     * as success.
     */
    override fun onPinEntered(contentType: String, pin: String) {
        presenter.onPinSuccess()
    }

    /**
     * Null or unknown dialog types are ignored.
     */
    override fun onPromptConfirmed(dialogType: String?, vararg args: String) {
        when (dialogType) {
            "TYPE_LOGOUT_USER_CONFIRMATION" -> presenter.logout()
            "TYPE_DEAUTHENTICATE_USER_CONFIRMATION" -> presenter.deauthenticate()
        }
    }

    override fun onContentTypeSelected(contentType: String) {
        presenter.onContentTypeSelected(contentType)
    }

    override fun onPromptDismissed(dialogType: String?, vararg args: String) {

    }

    override fun setChangeProfileVisible(showButton : Boolean) {
        if (isVisible) {
            if (showButton) {
                requireView().findViewById<TextView>(R.id.changeProfile).visibility = View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.changeProfile).visibility = View.GONE
            }
        }
    }

    /**
     * The presenter is started before the base class onStart.
     */
    override fun onStart() {
        presenter.onStart()
        super.onStart()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        presenter.load()
        // Locks the host activity to portrait; nothing here resets it when the fragment goes away.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        requireView().findViewById<RecyclerView>(R.id.profileOptionsRecycler).adapter = profileOptionsAdapter

        requireView().findViewById<RecyclerView>(R.id.profileOptionsRecycler)
            .addOnItemTouchListener(OptionsTouchListener(requireContext(), object : OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    // Rows without a switch pass null to the presenter. Rows with one are flipped
                    // first, so the presenter gets the new state.
                    val switchView = view.findViewById<Switch>(R.id.switchView)
                    switchView?.apply { isChecked = !isChecked }
                    presenter.onOptionToggled(position, switchView?.isChecked)
                }
            }))

        requireView().findViewById<TextView>(R.id.changeProfile).text =
            translationManager.localize("profile_change")
        requireView().findViewById<TextView>(R.id.changeProfile).setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View?) {
                presenter.onChangeProfileClicked()
            }
        })

    }

    companion object {

        /**
         * Argument key for the string array read in onCreate.
         */
        private const val EXTRA_MAIN_PROFILE_OPTIONS =
            "mobile.fenlebex.ui.BaseProfileFragment.EXTRA_MAIN_PROFILE_OPTIONS"
    }
}
