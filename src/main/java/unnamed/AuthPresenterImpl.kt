/*
 * Handles sign-in by authentication code. The code is checked locally, then one reactive chain
 * authenticates it, fetches the user id with auto-login enabled and logs that user in, delivering
 * results on the main thread. Success goes to the parent presenter's navigation, and failures go
 * to retry dialogs or the error handler. The loading flag is raised at the start and lowered on
 * each completed path.
 */
package unnamed

import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

import com.peotv.peotvgo.R

import tv.fenlebex.api.data.exceptions.DeviceLimitReachedException
import tv.fenlebex.api.data.exceptions.InvalidAuthenticationPinException
import tv.fenlebex.base.FragmentScope
import tv.fenlebex.libs.api.authenticate.AuthProvider
import tv.fenlebex.libs.api.user.UserInfoProvider

@FragmentScope
class AuthPresenterImpl @Inject constructor(
    private val view: AuthView,
    private val authProvider: AuthProvider,
    private val userInfoProvider: UserInfoProvider,
    private val parentPresenter: ParentPresenter,
    private val logger: ErrorMessageHandler,
    private val translationManager: Localizer
) : AuthPresenter {

    private var disposable: Disposable? = null

    override fun dispose() {
        disposable?.dispose()
    }

    /**
     * Loading is switched on before validation, so both early returns below must switch it off
     * again.
     */
    override fun authenticateUser(authCode: String) {
        parentPresenter.setLoading(true)

        // Checked before length, so a code of only spaces, such as ten blanks, gets the "required"
        // message instead of passing the length check.
        if (authCode.isBlank()) {
            view.showMessageDialog(
                translationManager.localize("authentication_code_required"),
                R.string.auth_required_cd,
                translationManager.localize("edit_profile_retry_button"),
                "TYPE_RETRY"
            )
            parentPresenter.setLoading(false)
            return
        }

        // Authentication codes must be exactly 10 characters long
        if (authCode.length < 10 || authCode.length > 10) {
            view.showMessageDialog(
                translationManager.localize("authentication_code_length_error"),
                R.string.auth_length_cd,
                translationManager.localize("edit_profile_retry_button"),
                "TYPE_RETRY"
            )
            parentPresenter.setLoading(false)
            return
        }

        var userId: String? = null
        // Cancels any earlier attempt so its result cannot navigate or show a dialog after this
        // one starts.
        disposable?.dispose()
        // Each step starts only after the previous one succeeds; an error at any step skips the
        // rest and goes to the error handler.
        disposable = authProvider.authenticateUser(authCode)
            .flatMap {
                userInfoProvider.getUserIdWithAutoLoginEnabled()
            }
            .flatMap {
                // The id is kept outside the chain because loginUser's result replaces it
                // downstream, while the success handler still needs it.
                userId = it
                authProvider.loginUser(it, null)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { success -> 
                    userId?.let { 
                        // let returns navigateToHome's result, and profile selection is shown when
                        // the id assigned above is null.
                        parentPresenter.navigateToHome(it)
                    } ?: parentPresenter.showProfileSelection()
                    parentPresenter.setLoading(false)
                },
                { error ->
                    when (error) {
                        is InvalidAuthenticationPinException -> {
                            view.showMessageDialog(
                                translationManager.localize("authentication_error_invalid_auth_pin"),
                                R.string.auth_invalid_cd,
                                translationManager.localize("edit_profile_retry_button"),
                                "TYPE_RETRY"
                            )
                        }
                        is DeviceLimitReachedException -> {
                            view.showMessageDialog(
                                translationManager.localize("authentication_error_device_quota_exceeding"),
                                R.string.device_quota_exceeding,
                                translationManager.localize("edit_profile_retry_button"),
                                "TYPE_RETRY"
                            )
                        }
                        else -> {
                            // Any other error goes to the shared ErrorMessageHandler instead of a
                            // retry dialog.
                            logger.showError(error)
                        }
                    }
                    // Runs after every error branch, so loading ends whatever the error type.
                    parentPresenter.setLoading(false)
                }
            )
    }

    companion object {
    }
}
