/*
 * Shows the chosen profile's name and a PIN field, and sends the PIN to a presenter that logs the
 * profile in. On success the host presenter opens the home screen; on a wrong PIN the fragment
 * clears the field and shows a retry dialog. The profile arrives in the fragment's arguments. The
 * presenter holds one login request, which the fragment disposes when its view goes, and the
 * module binds the fragment as the presenter's view.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.peotv.peotvgo.R
import dagger.Binds
import dagger.Module
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import tv.fenlebex.api.data.exceptions.InvalidPinException
import tv.fenlebex.base.FragmentScope
import tv.fenlebex.libs.api.authenticate.AuthProvider
import tv.fenlebex.libs.model.user.UiUserProfile

/**
 * The profile PIN screen of the login host: the chosen profile logs in with its PIN and the host
 * opens the main screen with it.
 */
class ProfileLoginFragment : BaseFragment(), ProfileLoginView {

    @Inject
    lateinit var presenter: ProfileLoginPresenter

    /**
     * Read from the arguments on each access; the arguments must hold a profile under
     * UI_PROFILE_DATA, or this throws.
     */
    private val profile: UiUserProfile
        get() = requireArguments().getParcelable(UI_PROFILE_DATA)!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_profile_login, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.profileLoginName).text = profile.name
        val pinField = view.findViewById<TextInputEditText>(R.id.etProfilePin)
        pinField.hint = translationManager.localize("login_pin_hint")
        view.findViewById<Button>(R.id.dialog_continue_button).setOnClickListener {
            presenter.login(profile, pinField.text.toString())
        }
        // Returns true only for Done, which consumes that action and logs in; other editor actions
        // keep their default handling.
        pinField.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_DONE).also { if (it) presenter.login(profile, pinField.text.toString()) }
        }
    }

    /**
     * Ends a running login before the view goes, so no result reaches a destroyed view.
     */
    override fun onDestroyView() {
        presenter.dispose()
        super.onDestroyView()
    }

    override fun showInvalidPin() {
        // Empties the field so the user types the PIN afresh; this is skipped when there is no
        // view.
        view?.findViewById<TextInputEditText>(R.id.etProfilePin)?.text?.clear()
        showMessageDialog(translationManager.localize("error_invalid_pin"), R.string.profile_invalid_cd,
            translationManager.localize("edit_profile_retry_button"), "TYPE_RETRY")
    }

    companion object {
        const val UI_PROFILE_DATA = "mobile.fenlebex.ui.login.loginprofile.ProfileLoginFragment.UI_PROFILE_DATA"
    }
}

interface ProfileLoginView {
    fun showInvalidPin()
}

/**
 * Logs the profile in with its PIN (checked by the backend); a wrong PIN is shown on the screen,
 * other failures go to the error handler.
 */
@FragmentScope
class ProfileLoginPresenter @Inject constructor(
    private val view: ProfileLoginView,
    private val authProvider: AuthProvider,
    private val parentPresenter: ParentPresenter,
    private val logger: ErrorMessageHandler
) {
    private var disposable: Disposable? = null

    fun login(profile: UiUserProfile, pin: String) {
        parentPresenter.setLoading(true)
        // Cancels an earlier login, so two quick submits leave only the later request running.
        disposable?.dispose()
        disposable = authProvider.loginUser(profile.id, pin)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ loggedIn ->
                parentPresenter.setLoading(false)
                // A false result is treated as a wrong PIN too.
                if (loggedIn) parentPresenter.navigateToHome(profile.id) else view.showInvalidPin()
            }) { error ->
                parentPresenter.setLoading(false)
                // An InvalidPinException counts as a wrong PIN; every other error goes to the
                // shared error handler.
                if (error is InvalidPinException) view.showInvalidPin() else logger.showError(error)
            }
    }

    fun dispose() = disposable?.dispose()
}

@Module
abstract class ProfileLoginModule {
    @Binds
    abstract fun view(fragment: ProfileLoginFragment): ProfileLoginView
}
