package unnamed

/**
 * What the player's host and helpers (progress updates, error reporting, teardown) call on the player screen.
 */
interface PlayerContract {
    fun onProgressUpdated()
    fun showError(message: String, contentDescriptionResId: Int)
    fun release()
}
