/*
 * Shows the user's profile information screen. On view setup it hides the keyboard, locks
 * portrait, labels three change buttons with one localized text and wires the back, edit and
 * change-avatar actions. Edit and change-avatar call the parent presenter's openScreen. onStart
 * and onStop bracket the user settings manager's work around the visible period. Each access to
 * the presenter casts the injected contract to UserProfileInfoPresenter.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.peotv.peotvgo.R

import javax.inject.Inject

class ProfileUserInformationFragment : BaseFragment(), ProfileUserInformationView {

    @Inject lateinit var presenter: UserProfileInfoContract
    @Inject lateinit var imageLoader: ImageLoader
    @Inject lateinit var inputMethodManager: InputMethodManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_profile_user_information, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Loading is switched on, then the presenter is registered as listener before data is
     * requested, so a reply delivered during notifyListeners can still reach it.
     */
    override fun onStart() {
        // Throws ClassCastException if a different UserProfileInfoContract implementation
        // is injected.
        val presenterImpl = presenter as UserProfileInfoPresenter
        presenterImpl.parentPresenter.setLoading(true)
        presenterImpl.userSettingsManager.addListener(presenterImpl)
        presenterImpl.userSettingsManager.notifyListeners(presenterImpl)
        super.onStart()
    }

    override fun onStop() {
        (presenter as UserProfileInfoPresenter).userSettingsManager.clear()
        super.onStop()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Hides the soft keyboard through the container's window token; flag 0 sets no extra hide
        // conditions.
        inputMethodManager.hideSoftInputFromWindow(requireView().findViewById<ConstraintLayout>(R.id.viewContainer).windowToken, 0)
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        val ttm = translationManager
        // All three buttons get the same localized label, which is fetched once and reused.
        val btnList = listOf(
            requireView().findViewById<TextView>(R.id.changeAvatar),
            requireView().findViewById<TextView>(R.id.profile_user_information_change_password),
            requireView().findViewById<TextView>(R.id.profile_user_information_change_mobile_number),
        )
        val buttonText = ttm.localize("edit_profile_change_button")
        btnList.forEach {
            if (it is TextView) {
                it.text = buttonText
            }
        }
        requireView().findViewById<ImageView>(R.id.backBtn)?.setOnClickListener {
            requireActivity().onBackPressed()
        }
        // Both edit and change-avatar open their screens with an empty Bundle, so no arguments are
        // passed to them.
        requireView().findViewById<TextView>(R.id.edit_profile_edit_button)?.setOnClickListener {
            (presenter as UserProfileInfoPresenter).parentPresenter.openScreen("PROFILE_USER_INFORMATION_EDIT", Bundle())
        }
        requireView().findViewById<TextView>(R.id.changeAvatar)?.setOnClickListener {
            (presenter as UserProfileInfoPresenter).parentPresenter.openScreen("PROFILE_USER_INFORMATION_CHANGE_AVATAR", Bundle())
        }
        // The base URL argument is read but not passed on.
        arguments?.getString("mobile.fenlebex.ui.profiles.userinformation.UserInformationFragment.EXTRA_BASE_URL")
    }

    companion object
}
