package unnamed

import io.reactivex.functions.Consumer as f52

import timber.log.Timber


/**
 * Consumer for handling errors during license validation.
 *
 * Logs error messages related to license checks.
 */
object LicenseCheckErrorHandler : f52<Throwable> {
	/**
	 * The throwable is ignored, and only a fixed message is logged.
	 */
	override fun accept(t: Throwable) {
		Timber.d("onPlayerPause - Failed to check ADVERTISING license")
	}
}
