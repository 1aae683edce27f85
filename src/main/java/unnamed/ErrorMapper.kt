/*
 * Turns a thrown error into an error dialog by building an ErrorData and passing it to
 * ErrorDialogFragment.create. Each ErrorData holds a localized message, optional button text, a
 * string resource id and a type tag. An invalid PIN gets a retry prompt, and an unknown host is
 * split by the network monitor. Anything else gets a generic message with no button text.
 */
package unnamed

import com.peotv.peotvgo.R
import java.net.UnknownHostException
import javax.inject.Inject
import tv.fenlebex.api.data.exceptions.InvalidPinException

class ErrorMapper @Inject constructor(
    private val translationManager: Localizer,
    private val connectivityManager: NetworkStateMonitor
) {

    /**
     * Branches are checked in order, so only the first matching exception type decides the dialog.
     */
    fun mapError(throwable: Throwable): ErrorDialogFragment {
        return ErrorDialogFragment.create(
            when {
                throwable is InvalidPinException -> ErrorData(
                    translationManager.localize("error_invalid_pin"),
                    translationManager.localize("edit_profile_retry_button"),
                    R.string.profile_invalid_cd,
                    "TYPE_RETRY"
                )
                throwable is UnknownHostException -> {
                    val message = translationManager.localize("error_no_network_message")
                    val buttonText = translationManager.localize("edit_profile_retry_button")

                    // With a connection present, the host failure is shown as a generic error with
                    // an OK button and no retry. The no-network message and retry text computed
                    // above are used only in the offline branch.
                    if (connectivityManager.hasNetworkConnection()) {
                        ErrorData(
                            translationManager.localize("error_generic"),
                            translationManager.localize("general_ok_title"),
                            R.string.error_generic,
                            "TYPE_NONE"
                        )
                    } else {
                        ErrorData(
                            message,
                            buttonText,
                            R.string.error_generic,
                            "TYPE_RETRY"
                        )
                    }

                }
                else -> ErrorData(
                    translationManager.localize("error_generic"),
                    null,
                    R.string.error_generic,
                    "TYPE_NONE"
                )
            }
        )
    }
}
