/*
 * A profile screen that forwards user actions to ProfilePresenter and draws what the presenter
 * pushes back through the ProfileView callbacks. onCreate builds the options adapter and hands any
 * profile options found in the arguments to the presenter. onActivityCreated then attaches that
 * adapter, a row-click listener and the change-profile button. Each profile's theme is stored in
 * SharedPreferences under packageName + "APPLICATION_THEME" + profile id; writing it recreates the
 * activity, and reading it decides kids mode. Callbacks that touch views check isVisible first and
 * do nothing while the fragment is not shown.
 */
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

abstract class ProfileFragment : BaseFragment(), ProfileView, ProgressView, DialogListener, KeyValueStore {

    @Inject
    lateinit var presenter: ProfilePresenter

    lateinit var profileOptionsAdapter: ProfileOptionAdapter
    @Inject lateinit var imageLoader : ImageLoader
    @Inject lateinit var sharedPreferences: SharedPreferences

    /**
     * Prefix of the theme preference keys; it is set in onCreate, so the theme methods must not
     * run before then.
     */
    lateinit var packageName : String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        packageName = requireContext().packageName
        profileOptionsAdapter = ProfileOptionAdapter(requireContext(), themeHelper)
        // The presenter is used here, so it must be injected by now or the lateinit access throws.
        arguments?.getStringArray(EXTRA_MAIN_PROFILE_OPTIONS)?.let(presenter::setProfileOptions)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_profile, container, false)

    /**
     * The image is requested at 100 dp converted to pixels on both sides, with a circular crop.
     */
    override fun showAvatar(avatarResourceLink: String?) {
        if (isVisible) {
            val size = DimensUtils.convertDpToPx(100, requireContext())
            val options = RequestOptions().override(size, size).circleCrop()
            imageLoader.loadImageWithOptions(avatarResourceLink, options, requireView().findViewById<ImageView>(R.id.avatarImage))
        }
    }

    /**
     * The choice is saved with apply() and the activity is recreated straight after.
     */
    override fun setAppTheme(id: String) {
        sharedPreferences.edit().putString(packageName+"APPLICATION_THEME"+id, "AppTheme").apply()
        requireActivity().recreate()
    }

    override fun setKidsTheme(id: String) {
        sharedPreferences.edit().putString(packageName+"APPLICATION_THEME"+id, "KidsTheme").apply()
        requireActivity().recreate()
    }

    override fun setProfileName(id : String, userName: String) {
        // Kids mode is on only when the stored value is exactly "KidsTheme"; a profile with no key
        // reads as "AppTheme", so it is off.
        presenter.setKidsModeActive(sharedPreferences.getString(packageName+"APPLICATION_THEME"+id, "AppTheme") == "KidsTheme")
        if (isVisible) {
            requireView().findViewById<TextView>(R.id.profileName).text = userName
        }
    }

    override fun setOptions(items: List<UiAction>) {
        profileOptionsAdapter.setItems(items)
    }

    override fun showLogoutDialog() {
        PromptDialogFragment.newInstance("TYPE_LOGOUT_USER_CONFIRMATION").show(childFragmentManager, null)
    }

    override fun showDeauthenticateConfirmation() {
        showPromptDialog("TYPE_DEAUTHENTICATE_USER_CONFIRMATION")
    }

    override fun showTurnOffKidsMode() {
        PinDialogFragment.FACTORY.newInstance("TYPE_TURN_OFF_KIDS_MODE").show(childFragmentManager, null)
    }

    /**
     * The content type and PIN are ignored; any call asks the presenter to turn kids mode off.
     */
    override fun putString(contentType: String, pin: String) {
        presenter.requestKidsModeOff()
    }

    /**
     * Only the two confirmation types act; any other type, or null, is ignored.
     */
    override fun onPositiveClick(dialogType: String?, vararg args: String) {
        when (dialogType) {
            "TYPE_LOGOUT_USER_CONFIRMATION" -> presenter.logout()
            "TYPE_DEAUTHENTICATE_USER_CONFIRMATION" -> presenter.signOut()
        }
    }

    override fun onEvent(contentType: String) {
        presenter.onContentTypeChanged(contentType)
    }

    override fun onNegativeClick(dialogType: String?, vararg args: String) {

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
     * The presenter is started on every onStart and torn down in onStop, so it follows the
     * fragment's visibility rather than its view lifetime.
     */
    override fun onStart() {
        presenter.onStart()
        super.onStart()
    }

    override fun onStop() {
        presenter.onDestroyView()
        super.onStop()
    }

    /**
     * The adapter is created in onCreate and outlives the view, so it is detached before the view
     * goes.
     */
    override fun onDestroyView() {
        view?.findViewById<RecyclerView>(R.id.profileOptionsRecycler)?.adapter = null
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        requireView().findViewById<RecyclerView>(R.id.profileOptionsRecycler).adapter = profileOptionsAdapter

        requireView().findViewById<RecyclerView>(R.id.profileOptionsRecycler)
            .addOnItemTouchListener(OptionsTouchListener(requireContext(), object : OnItemClickListener {
                // Flips the row's Switch if it has one, then reports the position and the new
                // state; the state is null for rows without a switch.
                override fun onItemClick(view: View, position: Int) {
                    val switchView = view.findViewById<Switch>(R.id.switchView)
                    switchView?.apply { isChecked = !isChecked }
                    presenter.onOptionClicked(position, switchView?.isChecked)
                }
            }))

        requireView().findViewById<TextView>(R.id.changeProfile).text =
            translationManager.localize("profile_change")
        // Tapping the change-profile button asks the presenter to refresh the view.
        requireView().findViewById<TextView>(R.id.changeProfile).setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View?) {
                presenter.onViewRefresh()
            }
        })

    }

    companion object {

        /**
         * Argument key for the string array of profile options read in onCreate.
         */
        private const val EXTRA_MAIN_PROFILE_OPTIONS =
            "mobile.fenlebex.ui.BaseProfileFragment.EXTRA_MAIN_PROFILE_OPTIONS"
    }
}
