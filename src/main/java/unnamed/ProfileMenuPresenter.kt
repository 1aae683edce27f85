/*
 * Drives the profile menu. Option clicks open screens through the parent presenter or show dialogs
 * on the view, and logout, sign-out and user loading run as Rx requests observed on the main
 * thread. Profile and kids-mode events arrive from the settings manager through the callback
 * methods. One disposable holds the pending request, and the actions list is changed in place and
 * pushed back to the view. setProfileOptions must run before a profile event that carries no
 * operations, because the option arrays are lateinit.
 */
package unnamed

import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import android.os.Bundle
import com.peotv.peotvgo.R

import tv.fenlebex.base.FragmentScope
import tv.fenlebex.base.model.action.UiAction
import tv.fenlebex.libs.api.authenticate.AuthProvider
import tv.fenlebex.libs.api.device.DeviceProvider
import tv.fenlebex.libs.api.user.UserInfoProvider
import tv.fenlebex.libs.model.user.UiUserProfile

import javax.inject.Inject

@FragmentScope
class ProfileMenuPresenter
@Inject
constructor(
    @JvmField val view: ProfileView,
    @JvmField val parentPresenter: PlayerControls,
    private val settingsManager: UserProfileManager,
    @JvmField val translationManager: Localizer,
    private val authProvider: AuthProvider,
    private val logger: ErrorMessageHandler,
    private val stateManager: StateManager,
    private val userInfoProvider: UserInfoProvider,
    deviceProvider: DeviceProvider
) : ProfilePresenter, ProfileCallbacks {

    // Only one request is live at a time. Each new logout, sign-out or user load disposes the
    // previous one, so a pending result is dropped once a newer request starts.
    private var subscription: Disposable? = null
    // onOptionClicked reads this list by position, so its order must match the list last passed to
    // view.setOptions.
    @JvmField val actions: MutableList<UiAction> = ArrayList()
    // Reading this before setProfileOptions throws UninitializedPropertyAccessException.
    internal lateinit var profileOptions: Array<String>
    // Keeps the unfiltered options. filter builds a new array, so this one stays whole across
    // profile changes.
    private lateinit var allProfileOptions: Array<String>

    // Both fields start out pointing to the same array. Only a later profile event with no
    // operations replaces profileOptions.
    override fun setProfileOptions(profileOptions: Array<String>) {
        this.profileOptions = profileOptions
        this.allProfileOptions = profileOptions
        parentPresenter.setProgress(4)
        parentPresenter.setTrackSelection(false)
    }

    override fun onStart() {
        parentPresenter.setFullscreen(true)
        // The listener is registered before notifyListeners runs, so this presenter is already on
        // the list when the notification goes out.
        settingsManager.addListener(this)
        settingsManager.notifyListeners(this)
    }

    override fun onDestroyView() {
        // Clears the manager and disposes the pending request, so no result reaches the view after
        // it is destroyed.
        settingsManager.clear()
        subscription?.dispose()
    }

    override fun logout() {
        parentPresenter.setFullscreen(true)
        subscription?.dispose()
        // A failure sets fullscreen back to false and shows the generic message. Success keeps it
        // true.
        subscription = authProvider.logoutCurrentUser()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    parentPresenter.onPlaybackStarted()
                    parentPresenter.setFullscreen(true)
                },
                {
                    logger.logError(it)
                    view.showPlainMessage(translationManager.localize("error_generic"), R.string.error_generic)
                    parentPresenter.setFullscreen(false)
                }
            )

    }

    override fun onViewRefresh() {
        view.showLogoutDialog()
    }

    // Updates the kids-mode item in place and pushes the whole list again, so the view redraws
    // every option.
    override fun setKidsModeActive(active: Boolean) {
        actions.forEach {
            if (it.id == R.id.option_kids_mode) {
                it.selected = active
            }
        }
        view.setOptions(actions)
    }

    override fun requestKidsModeOff() {
        settingsManager.notifyListeners(this, false, "OPERATION_TURN_OFF_KIDS_MODE")
    }

    // The state map is cleared before the request starts, so it stays empty even if sign-out
    // fails. Unlike logout, a failure shows no message.
    override fun signOut() {
        parentPresenter.setFullscreen(true)
        stateManager.stateMap.clear()
        subscription?.dispose()
        subscription = authProvider.signOut()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    parentPresenter.onPlaybackStarted()

                },
                {
                    logger.logError(it)
                    parentPresenter.setFullscreen(false)

                }
            )
    }

    override fun onOptionClicked(position: Int, checked: Boolean?) {
        // A position outside actions throws IndexOutOfBoundsException. Subscriptions,
        // notifications, downloads and parental PIN do nothing, and any other id throws.
        when (actions[position].id) {
            R.id.option_user_information -> parentPresenter.openScreen("PROFILE_USER_INFORMATION", Bundle())
            R.id.option_privacy -> parentPresenter.openScreen("PROFILE_PRIVACY", Bundle())
            R.id.option_my_favorites -> parentPresenter.openScreen("PROFILE_MY_FAVORITES", Bundle())
            R.id.option_profiles -> parentPresenter.openScreen("PROFILE_PROFILES", Bundle())
            R.id.option_kids_mode -> {
                // With checked = false the view asks for confirmation before turning kids mode
                // off. With null or true, the turn-on operation is sent straight away.
                if (checked != null && !checked) view.showTurnOffKidsMode()
                else settingsManager.notifyListeners(
                        this, false,
                        "OPERATION_TURN_ON_KIDS_MODE"
                    )
            }
            R.id.option_about -> {
                parentPresenter.onBackPressed()
            }
            R.id.option_sign_out -> view.showDeauthenticateConfirmation()
            R.id.option_settings -> {
                parentPresenter.openScreen("PROFILE_SETTINGS", Bundle())
            }
            R.id.option_subscriptions -> {
            }
            R.id.option_my_recordings -> parentPresenter.openScreen("PROFILE_MY_RECORDINGS", Bundle())
            R.id.option_notifications -> {
            }
            R.id.option_downloads -> {
            }
            R.id.option_parental_pin -> {
            }
            else -> throw IllegalArgumentException("option not supported")
        }
    }

    override fun onContentTypeChanged(contentType: String) {
        for (action in actions) {
            // Only the turn-off content type marks kids mode as selected. The list is pushed to
            // the view for any value.
            if (CONTENT_TYPE_TURN_OFF_KIDS_MODE == contentType &&
                action.id == R.id.option_kids_mode) {
                action.selected = true
            }
        }
        view.setOptions(actions)
    }

    override fun onProfileSelected(currentUser: UiUserProfile, vararg operationEvent: String) {
        // Events are handled in order. An unknown event throws after earlier themes have already
        // been applied, so ["OPERATION_TURN_ON_KIDS_MODE", "X"] sets the kids theme and then
        // throws.
        if (operationEvent.isNotEmpty()) {
            for (operation in operationEvent) {
                when (operation) {
                    "OPERATION_TURN_ON_KIDS_MODE" ->
                        view.setKidsTheme(currentUser.id)
                    "OPERATION_TURN_OFF_KIDS_MODE" ->
                        view.setAppTheme(currentUser.id)
                    else -> throw IllegalArgumentException("Operation not supported")
                }
            }
        } else {
            // Hide the profiles option for non-default users
            profileOptions = allProfileOptions.filter {
                // For example, ["option_profiles", "option_about"] becomes ["option_about"] for a
                // non-default user. Filtering always starts from the full array, so a removed
                // option returns for a later default user.
                !(it == "option_profiles" && !currentUser.defaultUser)
            }.toTypedArray()
            subscription?.dispose()
            // Success goes to ProfileOptionsLoader with this presenter and the selected user.
            // Failure goes to UsersErrorConsumer. Both run on the main thread.
            subscription = userInfoProvider.getUsers()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ProfileOptionsLoader(this, currentUser),
                    UsersErrorConsumer(this))
        }
    }

    override fun onProfileError(exception: Throwable) {
        // Only the message is shown. Fullscreen is left as it is, unlike the logout and user-load
        // failures.
        view.showPlainMessage(translationManager.localize("error_generic"), R.string.error_generic)
    }

    override fun onDismiss() {
    }


    companion object {
        const val CONTENT_TYPE_TURN_OFF_KIDS_MODE = "TYPE_TURN_OFF_KIDS_MODE"
    }
}

/** The profile menu as its presenter sees it. */
interface ProfileView {
    fun showAvatar(avatarResourceLink: String?)
    fun setAppTheme(id: String)
    fun setKidsTheme(id: String)
    fun setProfileName(id: String, userName: String)
    fun setOptions(items: List<UiAction>)
    fun showLogoutDialog()
    fun showDeauthenticateConfirmation()
    fun showTurnOffKidsMode()
    fun setChangeProfileVisible(showButton: Boolean)
    /**
     * The presenter passes R.string.error_generic here together with the localized text of the
     * same key.
     */
    fun showPlainMessage(message: String, contentDescriptionResId: Int)
}

/** The profile menu's presenter. */
interface ProfilePresenter {
    fun setProfileOptions(profileOptions: Array<String>)
    fun onStart()
    fun onDestroyView()
    fun logout()
    fun onViewRefresh()
    fun setKidsModeActive(active: Boolean)
    fun requestKidsModeOff()
    fun signOut()
    fun onOptionClicked(position: Int, checked: Boolean?)
    fun onContentTypeChanged(contentType: String)
}

/** A failed profile list load shows the generic error and ends the loading state. */
class UsersErrorConsumer(private val presenter: ProfileMenuPresenter) : io.reactivex.functions.Consumer<Throwable> {
    override fun accept(t: Throwable) {
        presenter.view.showPlainMessage(presenter.translationManager.localize("error_generic"), R.string.error_generic)
        // Ends the state set by logout, which turned fullscreen on before the request started.
        presenter.parentPresenter.setFullscreen(false)
    }
}
