package unnamed

import android.content.SharedPreferences
import io.reactivex.disposables.Disposable
import tv.fenlebex.libs.api.parentalcontroll.ParentalControlProvider

/**
 * Holds the parental-control state of the session: whether the SDK reports parental control on
 * for the profile, and whether the PIN was entered since the last lock.
 */
class ParentalLockManager(
    val parentalControlService: ParentalControlProvider,
    val preferences: SharedPreferences
) {
    var statusSubscription: Disposable? = null
    var observerRemovalSubscription: Disposable? = null

    /** Status reports are taken only while the host observes them. */
    var isObserving = true

    /** Parental control as last reported by the SDK's status observer; on at first, as the SDK's own flag, which reports only changes. */
    var parentalControlEnabled = true
        set(value) { if (isObserving) { field = value; if (!value) unlocked = false } }

    /** Set once the parental PIN was accepted; cleared when locked content changes. */
    var unlocked = false

    /** Set when the channel list is opened from the player. */
    var channelListVisible = false

    /** Content under parental control asks for the PIN while this is true. */
    fun isParentalLockEnabled(): Boolean = parentalControlEnabled && !unlocked
}
