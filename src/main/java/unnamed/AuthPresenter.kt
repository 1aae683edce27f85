package unnamed

/**
 * The auth code screen's presenter: sends the entered code and drops the attempt in flight.
 */
interface AuthPresenter {
    fun authenticateUser(authCode: String)
    fun dispose()
}
