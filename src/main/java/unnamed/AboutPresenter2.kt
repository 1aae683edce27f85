/*
 * Builds the about-screen rows the caller asks for. Each requested id becomes a localized label
 * paired with a value taken from the method arguments, from the device build, or from user data
 * fetched in the background. While the fetch runs, loadAboutOptions puts the parent presenter in
 * fullscreen and turns it off again after success or error. A single disposable tracks the current
 * fetch, so a new load or dispose() cancels it. The same aboutOptions list is cleared and refilled
 * on every result.
 */
package unnamed

import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

import android.os.Build

import javax.inject.Inject

import tv.fenlebex.base.FragmentScope
import tv.fenlebex.base.model.UiAboutOption
import tv.fenlebex.libs.api.ApiManager
import tv.fenlebex.libs.api.authenticate.AuthProvider
import tv.fenlebex.libs.api.user.UserInfoProvider

@FragmentScope
class AboutPresenter2 @Inject
internal constructor(private val view: AboutView,
                     private val parentPresenter: PlayerControls,
                     authProvider: AuthProvider,
                     private val logger: ErrorMessageHandler,
                     private val userInfoProvider: UserInfoProvider,
                     private val translationManager: Localizer,
                     apiManager: ApiManager) : AboutPresenter {
    // Holds only the latest fetch. Each load replaces it, and dispose() cancels it.
    private var disposable: Disposable? = null
    // The same instance is handed to the view on every result, so a later load clears and refills
    // the list the view already holds.
    private val aboutOptions: MutableList<UiAboutOption> = ArrayList()

    // Disposing mid-load stops both callbacks for that fetch, so neither of their
    // setFullscreen(false) calls runs.
    override fun dispose() {
        if (disposable != null) disposable!!.dispose()
    }

    // Rows follow the order of options, and a repeated id gives a repeated row. An unknown id
    // throws IllegalArgumentException inside the success callback before showAboutOptions is
    // reached, so the rows added so far are not shown.
    override fun loadAboutOptions(options: Array<String>, versionName: String, playerType: String, baseUrl: String) {
        // Track selection is switched off and fullscreen on before the fetch starts. Both
        // callbacks only switch fullscreen back off.
        parentPresenter.setTrackSelection(false)
        parentPresenter.setFullscreen(true)
        // Cancels any earlier fetch so that two results cannot fill the shared list.
        if (disposable != null) disposable!!.dispose()
        // Subscription work runs on the io scheduler; the view is filled on the main thread.
        disposable = userInfoProvider.getAboutData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ aboutData: UserInfoProvider.UiUserData ->
                aboutOptions.clear()
                // Example: options ["option_about_device_name", "option_about_version_number"]
                // gives two rows in that order, with Build.MODEL first and versionName second.
                for (aboutOptionId in options) {
                    when (aboutOptionId) {
                        "option_about_version_number" -> aboutOptions.add(
                            UiAboutOption("option_about_version_number",
                                translationManager.localize("about_version_number"),
                                versionName))
                        "option_about_player_type" -> aboutOptions.add(
                            UiAboutOption("option_about_player_type",
                                translationManager.localize("about_media_player"),
                                playerType))
                        "option_about_device_uid" -> aboutOptions.add(
                            UiAboutOption("option_about_device_uid",
                                translationManager.localize("about_device_uid"),
                                aboutData.deviceUid))
                        "option_about_mw_address" -> aboutOptions.add(
                            UiAboutOption("option_about_mw_address",
                                translationManager.localize("about_mw_address"),
                                baseUrl))
                        "option_about_sdk_version_compliance" -> aboutOptions.add(
                            UiAboutOption("option_about_sdk_version_compliance",
                                translationManager.localize("about_sdk_version_compliance"),
                                "12.1"))
                        "option_about_device_info" -> aboutOptions.add(
                            UiAboutOption("option_about_device_info",
                                translationManager.localize("about_device_info"),
                                ""))
                        "option_about_device_name" -> aboutOptions.add(
                            UiAboutOption("option_about_device_name",
                                translationManager.localize("about_device_name"),
                                Build.MODEL))
                        "option_about_messaging_status" -> aboutOptions.add(
                            UiAboutOption("option_about_messaging_status",
                                translationManager.localize("about_messaging_status"),
                                aboutData.messagingClientStatus))
                        "option_about_device_os_version" -> aboutOptions.add(
                            UiAboutOption("option_about_device_os_version",
                                translationManager.localize("about_device_os_version"),
                                Build.VERSION.RELEASE))
                        else -> throw IllegalArgumentException("Option not supported")
                    }
                }
                // The view receives the list only after every requested id has been mapped.
                view.showAboutOptions(aboutOptions)
                parentPresenter.setFullscreen(false)
            }) { throwable: Throwable ->
                logger.showError(throwable)
                // The error path also leaves fullscreen, just as the success path does.
                parentPresenter.setFullscreen(false)
            }
    }
}
