package unnamed

/**
 * Consumer for handling errors during license validation.
 *
 * Logs error messages related to license checks.
 */
object LicenseCheckErrorHandler : f52<Throwable> {
	/**
	 * The throwable is ignored, and only a fixed message is logged.
	 */
	override fun b(t: Throwable) {
		g24.c.a("onPlayerPause - Failed to check ADVERTISING license")
	}
}
