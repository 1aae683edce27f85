/*
 * Checks two entered PINs and, when they match, sets the parental PIN through the auth provider,
 * then shows a success dialog or a retry message on the view. The checks run in a fixed order
 * (blank first PIN, blank second, short first, short second, then equality), and only the first
 * failure is shown. While the request runs, the parent is switched to fullscreen, and either
 * outcome switches it back.
 */
package unnamed

import com.peotv.peotvgo.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import tv.fenlebex.api.data.remote.rest.api.serialization.PinType
import tv.fenlebex.base.FragmentScope
import tv.fenlebex.libs.api.authenticate.AuthProvider

@FragmentScope
class PinChangePresenter2 @Inject constructor(
    private val view: PinChangeView,
    private val authProvider: AuthProvider,
    private val parentPresenter: PlayerControls,
    private val translationManager: Localizer
        ) : PinChangePresenter {

    /**
     * Holds the running setPin subscription; a new request disposes the previous one first, so
     * only the latest result reaches the view.
     */
    private var pinDisposable: Disposable? = null

    override fun changePin(pinOne: String, pinTwo: String) {
        if (pinOne.isBlank()) {
            view.showPinOneRequiredError()
            return
        }
        if (pinTwo.isBlank()) {
            view.showPinTwoRequiredError()
            return
        }
        // Length counts characters, so "123" fails and "1234" passes.
        if (pinOne.length < MIN_PIN_LENGTH) {
            view.showPinOneInvalidError()
            return
        }
        if (pinTwo.length < MIN_PIN_LENGTH) {
            view.showPinTwoInvalidError()
            return
        }
        val pinChangedMessage = DialogMessage(null, translationManager.localize("edit_profile_pin_changed"))
        if (pinOne == pinTwo) {
            parentPresenter.setFullscreen(true)
            pinDisposable?.dispose()
            pinDisposable = authProvider.setPin(pinOne, PinType.PARENTAL)
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    view.showPinChangedDialog(pinChangedMessage, R.string.pin_changed)
                    parentPresenter.setFullscreen(false)
                }, {
                    view.showRetryMessage(
                        translationManager.localize("error_generic"),
                        R.string.error_generic,
                        translationManager.localize("edit_profile_retry_button")
                    )
                    parentPresenter.setFullscreen(false)
                })
        } else {
            // Mismatched PINs send no request and leave the fullscreen state untouched.
            view.showRetryMessage(
                translationManager.localize("edit_profile_pins_do_not_mach"),
                R.string.pins_do_not_mach,
                translationManager.localize("edit_profile_retry_button")
            )
        }
    }

    companion object {
        private const val MIN_PIN_LENGTH = 4
    }
}
