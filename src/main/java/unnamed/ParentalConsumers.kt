package unnamed

import io.reactivex.functions.Consumer
import timber.log.Timber

/*
 * Callbacks of the main screen's parental-control calls: re-enabling the control when another
 * profile logs in, and following the SDK's status reports while the screen lives.
 */

class ParentalControlEnabledConsumer(
    private val manager: ParentalLockManager,
    private val profileId: String,
    private val lastLoggedInUserId: String
) : Consumer<String> {
    // The new profile starts locked: an earlier PIN entry does not carry over.
    override fun accept(result: String) {
        manager.parentalControlEnabled = true
        manager.unlocked = false
        Timber.d("Parental control enabled for %s after %s: %s", profileId, lastLoggedInUserId, result)
    }
}

class ParentalControlErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) = Timber.e(t, "Enabling parental control failed")

    companion object {
        @JvmField val INSTANCE = ParentalControlErrorConsumer()
    }
}

/** Takes the SDK's parental-control status into the manager; equal per manager, so removal finds it. */
open class ParentalStatusObserver(private val manager: ParentalLockManager) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        manager.parentalControlEnabled = enabled
    }

    override fun equals(other: Any?) = other is ParentalStatusObserver && other.manager === manager

    override fun hashCode() = manager.hashCode()
}

class ParentalStatusRemovalCallback(manager: ParentalLockManager) : ParentalStatusObserver(manager)
