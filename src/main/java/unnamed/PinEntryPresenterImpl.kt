/*
 * Drives a PIN entry dialog in several modes chosen by a content type string. setContentType must
 * run first: it stores the lateinit contentType that onPinSubmitted, onForgotPin and the default
 * validation callbacks read, and it sets the view's visibilities and localized texts for that
 * mode. On submit, the mode decides between local checks (match, length) and asynchronous calls to
 * the auth, parental control or config providers. All asynchronous work shares one disposable
 * slot: each new request disposes the previous one, and detachView disposes the current one.
 * Results are observed on the Android main thread and reported back to the view as errors or
 * through onEvent.
 */
package unnamed

import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.view.View.GONE
import android.view.View.VISIBLE
import java.net.UnknownHostException
import javax.inject.Inject
import tv.fenlebex.api.data.exceptions.InvalidPinException
import tv.fenlebex.api.data.remote.rest.api.serialization.PinType
import tv.fenlebex.base.FragmentScope
import tv.fenlebex.libs.api.authenticate.AuthProvider
import tv.fenlebex.libs.api.configuration.ConfigProvider
import tv.fenlebex.libs.api.parentalcontroll.ParentalControlProvider

@FragmentScope
class PinEntryPresenterImpl @Inject constructor(
    @JvmField val view: PinEntryContract.View,
    private val parentalControlProvider: ParentalControlProvider,
    @JvmField val translationManager: Localizer,
    private val authProvider: AuthProvider,
    private val configProvider: ConfigProvider
) : PinEntryPresenter {
    /**
     * Assigned only in setContentType; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var contentType: String
    /**
     * Inclusive length bounds default to 4..8 and stay so unless loadPinLengthLimits replaces them
     * from config; with these defaults, "1234" and "12345678" pass, while "123" and "123456789"
     * fail.
     */
    @JvmField var minPinLength = 4
    @JvmField var maxPinLength = 8
    /**
     * Single slot for whichever request is in flight; the validators, submitPin,
     * loadPinLengthLimits and the parental-control branch each dispose it before replacing it.
     */
    private var disposable: Disposable? = null

    override fun detachView() {
        // Stops the in-flight request so its callbacks no longer reach the view after detach.
        disposable?.dispose()
    }

    override fun setContentType(contentType: String) {
        // Assigned before the mode check, so an unsupported type still ends up stored even though
        // the call throws.
        this.contentType = contentType

        when (contentType) {
            "TYPE_CHECK_CURRENT_USER_PIN" -> {
                // The two check modes, kids mode and parental lock all use this same visibility
                // set, with the header icon and forgot button hidden.
                setPinViewsVisibility(
                        view,
                        reset = VISIBLE,
                        isHeaderIconVisible = GONE,
                        isSubmitBtnVisible = VISIBLE,
                        isForgotBtnVisible = GONE
                )

                setPinDialogTexts(
                        view,
                        header = translationManager.localize("dialog_enter_pin_title"),
                        subHeader = null,
                        hint = translationManager.localize("login_pin_hint"),
                        submitBtnText = translationManager.localize("dialog_continue_button")
                )
            }
            "TYPE_CHECK_USER_PIN" -> {
                setPinViewsVisibility(
                        view,
                        reset = VISIBLE,
                        isHeaderIconVisible = GONE,
                        isSubmitBtnVisible = VISIBLE,
                        isForgotBtnVisible = GONE
                )

                setPinDialogTexts(
                        view,
                        header = translationManager.localize("authentication_please_enter_pin"),
                        subHeader = null,
                        hint = translationManager.localize("login_pin_hint"),
                        submitBtnText = translationManager.localize("dialog_continue_button")
                )
            }
            "TYPE_TURN_OFF_KIDS_MODE" -> {
                setPinViewsVisibility(
                        view,
                        reset = VISIBLE,
                        isHeaderIconVisible = GONE,
                        isSubmitBtnVisible = VISIBLE,
                        isForgotBtnVisible = GONE
                )

                // Kids mode and parental lock pass a null submit text, unlike the two check modes.
                setPinDialogTexts(
                        view,
                        header = translationManager.localize("error_enter_parental_turn_off_kids_mode"),
                        subHeader = null,
                        hint = translationManager.localize("settings_item_parental_pin"),
                        submitBtnText = null
                )
            }
            "TYPE_PARENTAL_LOCK" -> {
                setPinViewsVisibility(
                        view,
                        reset = VISIBLE,
                        isHeaderIconVisible = GONE,
                        isSubmitBtnVisible = VISIBLE,
                        isForgotBtnVisible = GONE
                )

                setPinDialogTexts(
                        view,
                        header = translationManager.localize("parental_lock_locked_title"),
                        subHeader = null,
                        hint = translationManager.localize("settings_item_parental_pin"),
                        submitBtnText = null
                )
            }
            "TYPE_ENTER_NEW_PROFILE_PIN" -> {
                setPinViewsVisibility(
                        view,
                        reset = VISIBLE,
                        isHeaderIconVisible = VISIBLE,
                        isSubmitBtnVisible = VISIBLE,
                        isForgotBtnVisible = VISIBLE
                )

                // Texts are set only after the limit request ends, whether it succeeds or fails,
                // so they appear once the config call finishes.
                loadPinLengthLimits {
                    setPinDialogTexts(view = view,
                            header = translationManager.localize("profile_create_set_pin_code_title"),
                            subHeader = translationManager.localize("profile_create_set_pin_code_description"),
                            pin1Hint = translationManager.localize("profile_auth_pin"),
                            pin2Hint = translationManager.localize("profile_reenter_pin_code"),
                            submitBtnText = translationManager.localize("profile_create_set_pin_save")
                    )
                }
            }
            "TYPE_CHANGE_USER_PIN" -> {
                // The change modes pass VISIBLE for all five layout slots straight to the view
                // instead of going through setPinViewsVisibility.
                view.onLayoutChanged(VISIBLE,
                        VISIBLE,
                        VISIBLE,
                        VISIBLE,
                        VISIBLE
                )

                loadPinLengthLimits {
                    setPinDialogTexts(view = view,
                            header = translationManager.localize("profile_change_pin_titile"),
                            subHeader = null,
                            oldHint = translationManager.localize("profile_old_pin"),
                            pin1Hint = translationManager.localize("profile_new_pin"),
                            pin2Hint = translationManager.localize("profile_reenter_new_pin"),
                            submitBtnText = translationManager.localize("profile_create_set_pin_save")
                    )
                }
            }
            "TYPE_CHANGE_PARENTAL_PIN" -> {
                view.onLayoutChanged(VISIBLE,
                        VISIBLE,
                        VISIBLE,
                        VISIBLE,
                        VISIBLE
                )

                loadPinLengthLimits {
                    setPinDialogTexts(view = view,
                            header = translationManager.localize("parental_control_change_header"),
                            subHeader = null,
                            oldHint = translationManager.localize("settings_old_pin"),
                            pin1Hint = translationManager.localize("settings_new_pin"),
                            pin2Hint = translationManager.localize("settings_confirm_pin"),
                            submitBtnText = translationManager.localize("parental_control_change_button")
                    )
                }
            }
            else -> throw IllegalArgumentException("content type not supported")
        }
    }

    override fun onCancel() {
        view.dismiss()
    }

    /**
     * The meaning of the three arguments depends on the mode: in the check, kids and lock modes
     * only pin0 is used; new-profile mode compares pin0 with pin1; the change modes pass pin0 as
     * the new PIN, pin1 as its re-entry and pin2 as the current PIN.
     */
    override fun onPinSubmitted(pin0: String, pin1: String, pin2: String) {
        when (contentType) {
            "TYPE_CHECK_CURRENT_USER_PIN", "TYPE_CHECK_USER_PIN" -> {
                // No onValid is given, so success takes the default path, which hides the error
                // and reports contentType with the PIN; failures are routed through handleError.
                validateProfilePin(
                        pin0,
                        onFail = { handleError(it) }
                )
            }
            "TYPE_TURN_OFF_KIDS_MODE" -> {
                // Null callbacks select the defaults. Success clears the error and reports
                // contentType with the PIN, and failure shows the generic invalid PIN message.
                validateParentalPin(
                        pin0,
                        onValid = null,
                        onFail = null
                )
            }
            "TYPE_ENTER_NEW_PROFILE_PIN" -> {
                // Matching is checked before length, so "1234" against "1235" reports a mismatch
                // even though both lengths are valid.
                if (pin0 != pin1) {
                    view.onPlaybackState(
                            translationManager.localize("error_pins_dont_match"),
                            true,
                            true
                    )
                } else {
                    // With the default 4..8 limits, entering "12" in both fields reaches this
                    // branch, and because both strings are equal, the third argument is true.
                    if (!isPinLengthValid(pin0)) {
                        view.onPlaybackState(
                                translationManager.localize("error_invalid_profile_pin_length"),
                                true,
                                !isPinLengthValid(pin1)
                        )
                    } else if (!isPinLengthValid(pin1)) {
                        view.onPlaybackState(
                                translationManager.localize("error_invalid_profile_pin_length"),
                                false,
                                true
                        )
                    } else {
                        // Both checks passed, so the new PIN is handed to the view locally without
                        // any network call.
                        view.hideError()
                        view.onEvent(
                                contentType,
                                pin0
                        )
                    }
                }
            }
            "TYPE_CHANGE_USER_PIN" -> {
                // PinType picks the validator for the current PIN and the type sent to setPin.
                changePin(pin0, pin1, pin2, PinType.SYSTEM)
            }
            "TYPE_CHANGE_PARENTAL_PIN" -> {
                changePin(pin0, pin1, pin2, PinType.PARENTAL)
            }
            else -> {
                // Any other content type (e.g. parental lock) disables parental control with the entered pin
                val error = PinErrorCallback(this)

                // The previous request is disposed first, so its callbacks cannot fire after this
                // one starts.
                disposable?.dispose()
                disposable = parentalControlProvider.disableParentalControl(pin0)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                DisableParentalControlSuccessCallback(this, pin0),
                                error
                        )
            }
        }
    }

    override fun onForgotPin() {
        // Forwards the current mode to the view, so setContentType must have run before this call.
        view.onError(contentType)
    }

    override fun onConfigChanged() = view.updateDialogWidth()

    /**
     * The checks run in order: the new PIN's length, then its match with the re-entry, then a
     * remote check of the current PIN, and only after that is the new PIN submitted. For example,
     * with limits 4..8, pin "123" gets the length error whatever rePin holds. pinCurrent is not
     * length-checked here.
     */
    private fun changePin(pin: String, rePin: String, pinCurrent: String, pinType: PinType) {
        if ((pin.length < minPinLength) or (pin.length > maxPinLength)) {
            showErrorMessage(view,
                    translationManager.localize("error_invalid_profile_pin_length"),
                    shouldReenter = true
            )
        } else if (pin != rePin) {
            view.onPlaybackState(
                    translationManager.localize("error_pins_dont_match"),
                    true,
                    true
            )
        } else {
            // A PinType other than PARENTAL or SYSTEM falls through both branches and does
            // nothing.
            if (pinType == PinType.PARENTAL) {
                validateParentalPin(
                        pinCurrent,
                        onValid = { submitPin(pin, pinType) },
                        onFail = { handleError(it) }
                )
            } else if (pinType == PinType.SYSTEM) {
                validateProfilePin(
                        pinCurrent,
                        onValid = { submitPin(pin, pinType) },
                        onFail = { handleError(it) }
                )
            }
        }
    }

    fun handleError(e: Throwable) {
        // Network lookup failures and invalid-PIN errors go to the view as the raw exception;
        // every other error becomes the generic invalid-PIN message with re-entry requested.
        when (e) {
            is UnknownHostException, is InvalidPinException -> view.onException(e)
            else -> showErrorMessage(view, translationManager.localize("error_invalid_pin"), shouldReenter = true)
        }
    }

    /**
     * Null callbacks select the built-in defaults. Unlike validateProfilePin, this chain sets no
     * subscribeOn, so the subscription runs on whatever scheduler the provider's stream uses, or
     * else on the calling thread.
     */
    private fun validateParentalPin(pin: String, onValid: ((Boolean) -> Unit)?, onFail: ((Throwable) -> Unit)?) {
        disposable?.dispose()
        disposable = authProvider.validateAsCurrentParentalPin(pin)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            // The emitted Boolean is passed only to onValid; the default branch
                            // treats any emission as success.
                            if (onValid != null) {
                                onValid(it)
                            } else {
                                view.hideError()
                                view.onEvent(
                                        contentType,
                                        pin
                                )
                            }
                        },
                        {
                            if (onFail != null) {
                                onFail(it)
                            } else {
                                showErrorMessage(view,
                                        translationManager.localize("error_invalid_pin"),
                                        shouldReenter = true
                                )
                            }
                        }
                )
    }

    /**
     * Both callbacks default to null, so callers can omit them and get the same default success
     * and failure handling as validateParentalPin.
     */
    private fun validateProfilePin(pin: String, onValid: ((Boolean) -> Unit)? = null, onFail: ((Throwable) -> Unit)? = null) {
        disposable?.dispose()
        disposable = authProvider.validateAsCurrentProfilePin(pin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            if (onValid != null) {
                                onValid(it)
                            } else {
                                view.hideError()
                                view.onEvent(
                                        contentType,
                                        pin
                                )
                            }
                        },
                        {
                            if (onFail != null) {
                                onFail(it)
                            } else {
                                showErrorMessage(view,
                                        translationManager.localize("error_invalid_pin"),
                                        shouldReenter = true
                                )
                            }
                        }
                )
    }

    private fun submitPin(pin: String, pinType: PinType) {
        disposable?.dispose()
        // Replaces the finished validation subscription with the setPin request; the outcome goes
        // to the success and error callback objects, which receive this presenter (and the PIN on
        // success).
        disposable = authProvider
                .setPin(pin, pinType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        SetPinSuccessCallback(this, pin),
                        SetPinErrorCallback(this)
                )
    }

    /**
     * Both ends are inclusive: with limits 6..10, lengths 6 and 10 pass and 5 fails.
     */
    private fun isPinLengthValid(pin: String) = minPinLength <= pin.length && maxPinLength >= pin.length

    private fun loadPinLengthLimits(onLoaded: () -> Unit) {
        disposable?.dispose()
        // The maximum is requested only after the minimum arrives. For example, if config returns
        // 6 and then 10, the range becomes 6..10.
        disposable = configProvider.getMinUserPinLength()
                .flatMap {
                    // minPinLength is set inside flatMap, on the thread that emits the minimum,
                    // before observeOn switches to the main thread.
                    minPinLength = it
                    configProvider.getMaxUserPinLength()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            maxPinLength = it
                            onLoaded()
                        },
                        {
                            // On failure the limits are kept: if the minimum request fails, both
                            // stay at their old values; if only the maximum request fails, the new
                            // minimum stays with the old maximum. The texts still load either way.
                            onLoaded()
                        }
                )
    }
}
