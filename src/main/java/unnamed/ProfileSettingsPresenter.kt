/*
 * Presenter for a profile settings screen. It asks userSettingsManager to run operations, passing
 * itself as caller, and gets results back through onProfileSelected or onProfileError.
 * onOptionChecked maps each tapped row's resource id to an action: opening a screen through
 * parentPresenter, showing a dialog, writing a local preference, or sending a toggle to the auth
 * or user info provider. initialize must run first, because it sets the lateinit option arrays and
 * registers the listener; onDestroy disposes the resource and license subscriptions.
 */
package unnamed

import android.content.SharedPreferences
import android.os.Bundle
import androidx.core.content.edit
import com.peotv.peotvgo.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import tv.fenlebex.api.data.dto.ChangedResource
import tv.fenlebex.api.data.remote.rest.api.serialization.LicenseServiceName
import tv.fenlebex.base.FragmentScope
import tv.fenlebex.base.model.action.UiAction
import tv.fenlebex.libs.api.authenticate.AuthProvider
import tv.fenlebex.libs.api.info.LicenseInfoProvider
import tv.fenlebex.libs.api.user.UserInfoProvider
import tv.fenlebex.libs.model.user.UiUserProfile
import javax.inject.Inject

@FragmentScope
class ProfileSettingsPresenter @Inject constructor(
    @JvmField val view: ProfileSettingsView,
    @JvmField val parentPresenter: PlayerControls,
    @JvmField val userSettingsManager: UserProfileManager,
    @JvmField val translationManager: Localizer,
    private val authProvider: AuthProvider,
    private val userInfoProvider: UserInfoProvider,
    private val licenseInfoProvider: LicenseInfoProvider,
    private val resourceChangedMessagingManager: ResourceChangeListener,
    @JvmField val languageManager: TranslationManagerHolder,
    private val stateManager: StateManager
) : ProfileSettingsContract,
    ProfileCallbacks {

    /**
     * Shared by every toggle request, so starting a new toggle cancels the one still in flight and
     * only the latest request's handlers run.
     */
    private var pendingRequest: Disposable? = null
    /**
     * Replaced on each settings load that reaches onProfileSelected, so repeated reloads never
     * stack license checks.
     */
    private var licenseSubscription: Disposable? = null
    /**
     * Set once in initialize; each USER_INFO change event triggers a fresh settings load.
     */
    private var resourceSubscription: Disposable? = null

    /**
     * Field-injected rather than passed to the constructor, so it is only usable after injection;
     * here it holds only the Wi-Fi-only playback flag.
     */
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    override fun onDestroy() {

        resourceSubscription?.dispose()
        licenseSubscription?.dispose()
    }

    /**
     * Option keys currently offered. Both arrays start as the same array in initialize, and
     * onProfileSelected replaces this one with a filtered copy.
     */
    lateinit var profileOptions: Array<String>
    /**
     * Unfiltered keys from initialize. Every filter pass starts from this array, never from the
     * last result.
     */
    private lateinit var allProfileOptions: Array<String>
    /**
     * onOptionChecked looks up the tapped row's id here by position, so the list must match the
     * rows the view shows; a position outside the list throws.
     */
    @JvmField val options = mutableListOf<UiAction>()

    override fun initialize(profileOptions: Array<String>, baseUrl: String) {

        this.profileOptions = profileOptions
        this.allProfileOptions = profileOptions

        // Loading is turned off in onProfileSelected only when the option list is non-empty.
        parentPresenter.setLoading(true)
        // The listener is registered before the first load so that load's result reaches
        // onProfileSelected.
        userSettingsManager.addListener(this)

        loadUserSettings()

        parentPresenter.setProgress(4)
        parentPresenter.setTrackSelection(false)

        // Reload the settings whenever the user info changes
        resourceSubscription = resourceChangedMessagingManager.subscribeToResources(listOf(ChangedResource.USER_INFO)) {
            loadUserSettings()
        }
    }

    /**
     * The checked flag matters only for the Wi-Fi preference and the server-backed toggles; the
     * other branches ignore it.
     */
    override fun onOptionChecked(position: Int, checked: Boolean) {

        val id = options[position].id

        when (id) {
            R.id.option_settings_user_pin -> {
                view.showChangeUserPinDialog()
            }
            R.id.option_settings_parental_pin -> {
                view.showChangeParentalPinDialog()
            }
            R.id.option_settings_parental_pin_at_kids_mode_exit -> {
                view.showToast("Feature coming soon!")
            }
            R.id.option_settings_language -> {
                parentPresenter.openScreen("PROFILE_SETTINGS_CHANGE_LANGUAGE", Bundle())
            }

            R.id.option_settings_play_video_wifi_only -> {
                // Written locally with no server call, so there is no loading state and nothing to
                // roll back.
                sharedPreferences.edit { putBoolean("SHARED_PREFERENCES_KEY_PLAY_VIA_WIFI_ONLY", checked) }
            }

            R.id.option_settings_download_quality -> {
                parentPresenter.openScreen("PROFILE_SETTINGS_DOWNLOAD_QUALITY", Bundle())
            }

            R.id.option_settings_manage_channel_lists -> {
                parentPresenter.openScreen("PROFILE_SETTINGS_MANAGE_CHANNEL_LISTS", Bundle())
            }

            R.id.option_settings_manage_devices -> {
                parentPresenter.openScreen("PROFILE_SETTINGS_MANAGE_DEVICES", Bundle())
            }

            R.id.option_settings_auto_login -> {

                parentPresenter.setLoading(true)

                // Disposing first drops any earlier toggle's pending result, so a stale success or
                // error handler cannot run after a newer tap.
                pendingRequest?.dispose()
                pendingRequest = authProvider.setAutoLogin(checked).observeOn(AndroidSchedulers.mainThread()).subscribe(AutoLoginSuccessHandler(this), AutoLoginErrorHandler(this))
            }
            R.id.option_settings_tv_recommended -> {

                // With no loaded profile this returns silently, before any loading indicator or
                // request.
                val userId = userSettingsManager.userProfile?.id ?: return

                parentPresenter.setLoading(true)

                pendingRequest?.dispose()
                pendingRequest =
                        userInfoProvider.saveTvRecommendationsEnabled(checked, userId).observeOn(AndroidSchedulers.mainThread()).subscribe(TvRecommendedSuccessHandler(this, checked), TvRecommendedErrorHandler(this, checked))
            }
            R.id.option_settings_vod_recommended -> {

                // Unlike the TV and auto-login branches, this one and the ones below never set the
                // loading state.
                val userId = userSettingsManager.userProfile?.id ?: return

                pendingRequest?.dispose()
                pendingRequest =
                        userInfoProvider.setVodRecommendation(checked, userId).observeOn(AndroidSchedulers.mainThread()).subscribe(VodRecommendedSuccessHandler(this, checked), VodRecommendedErrorHandler(this, checked))
            }

            R.id.option_settings_next_program_info -> {

                val userId = userSettingsManager.userProfile?.id ?: return

                pendingRequest?.dispose()
                pendingRequest =
                        userInfoProvider.setNextProgramInfoEnabled(checked, userId).observeOn(AndroidSchedulers.mainThread()).subscribe(NextProgramSuccessHandler(this, checked), NextProgramErrorHandler(this, checked))
            }
            R.id.option_settings_auto_subtitle -> {

                val userId = userSettingsManager.userProfile?.id ?: return

                pendingRequest?.dispose()
                pendingRequest =
                        userInfoProvider.setAutoSubtitlesEnabled(checked, userId).observeOn(AndroidSchedulers.mainThread()).subscribe(AutoSubtitlesSuccessHandler(this, checked), AutoSubtitlesErrorHandler(this, checked))
            }

            R.id.option_settings_auto_audio -> {

                val userId = userSettingsManager.userProfile?.id ?: return

                pendingRequest?.dispose()
                pendingRequest =
                        userInfoProvider.setAutoAudioEnabled(checked, userId).observeOn(AndroidSchedulers.mainThread()).subscribe(AutoAudioSuccessHandler(this, checked), AutoAudioErrorHandler(this, checked))
            }

            R.id.option_settings_allow_notifications,
            R.id.option_settings_download_video_wifi_only -> {
                // Nothing to do for these options
            }

            R.id.option_settings_downloads -> {
                parentPresenter.openScreen("PROFILE_SETTINGS_DOWNLOADS", Bundle())
            }

            R.id.option_settings_network_storage -> {
                parentPresenter.openScreen("PROFILE_SETTINGS_NETWORK_STORAGE", Bundle())
            }
            R.id.option_settings_show_authorization_code -> {
                view.showPinDialog2("TYPE_CHECK_CURRENT_USER_PIN")

            }
            else -> {
                // Any id not listed, including ones added to the layout later, ends here and
                // throws.
                throw IllegalArgumentException("option not supported")
            }
        }
    }

    override fun showChangeUserPin() {

        view.showUserPinChanged()
    }

    /**
     * The operation name routes the result to the auth PIN branch of onProfileSelected; false is
     * passed where a settings load passes true.
     */
    override fun requestAuthPin() {
        userSettingsManager.notifyListeners(
                this,
                false,
                "OPERATION_GET_USER_AUTH_PIN"
        )
    }

    override fun showChangeParentalPin() {
        view.showParentalPinChanged()
    }

    /**
     * The result arrives asynchronously through onProfileSelected, because initialize registered
     * this presenter as a listener.
     */
    fun loadUserSettings() {
        userSettingsManager.notifyListeners(this, true, "OPERATION_GET_USER_SETTINGS")
    }

    override fun onResume() {

        // The flag is read and cleared before reloading, so one edit causes at most one reload
        // across resumes.
        val isSettingsEdited = stateManager.settingsChanged
        stateManager.settingsChanged = false

        if (isSettingsEdited) {
            loadUserSettings()
        }
    }


    override fun onDismiss() {

    }

    /**
     * Recomputes profileOptions on every callback, even one with no events. Example: keys
     * [language, option_settings_manage_devices, downloads] for a non-default user become
     * [language, downloads].
     */
    override fun onProfileSelected(currentUser: UiUserProfile, vararg operationEvent: String) {

        var f = allProfileOptions

        // Device management is only offered to the default user
        if (!currentUser.defaultUser) {
            f = f.filter { it != "option_settings_manage_devices" }.toTypedArray()
        }

        // Filtering always starts from the full array, so a removed entry returns for a later
        // default user.
        profileOptions = f

        // With no events, only the option filtering above takes effect.
        if (operationEvent.isEmpty()) {
            return
        }

        for (event in operationEvent) {

            when (event) {

                "OPERATION_GET_USER_SETTINGS" -> {


                    // If filtering leaves no options, neither the license check nor clearing the
                    // loading state happens, so loading stays on.
                    if (profileOptions.isNotEmpty()) {

                        licenseSubscription?.dispose()
                        // The EPGPVR license result goes to ProfileSettingsOptions with this
                        // presenter, and failures go to LicenseErrorHandler.
                        licenseSubscription = licenseInfoProvider.isServiceLicensed(LicenseServiceName.EPGPVR).observeOn(AndroidSchedulers.mainThread()).subscribe(
                                ProfileSettingsOptions(
                                        this
                                ), LicenseErrorHandler(this)
                        )

                        parentPresenter.setLoading(false)
                    }

                }
                "OPERATION_GET_USER_AUTH_PIN" -> {

                    // Reads the profile held by the manager rather than currentUser; when it is
                    // null, no code is shown.
                    userSettingsManager.userProfile?.let {

                        view.showAuthorizationCode(it.authPin)
                    }
                }
            }
        }
    }

    override fun onProfileError(exception: Throwable) {
        // Every failure gets the same generic localized message, and the loading state is left as
        // it was.
        view.showPlainMessage(translationManager.localize("error_generic"), R.string.error_generic)
    }

    companion object {

        const val INITIAL_STATE = 0
    }
}
