package tv.fenlebex

import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import kotlin.properties.Delegates
import tv.fenlebex.api.data.dto.ChannelDto
import tv.fenlebex.api.data.dto.ProgramDetailedDto
import tv.fenlebex.api.data.dto.ProgramDto
import tv.fenlebex.api.data.dto.RecordingDto
import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.dto.VodCategoryDto
import tv.fenlebex.api.data.dto.VodContentDetailsDto
import tv.fenlebex.api.data.dto.VodContentDto
import tv.fenlebex.api.data.dto.VodContentImageDto
import tv.fenlebex.api.data.exceptions.InvalidPinException
import tv.fenlebex.api.data.exceptions.NoUserAuthenticatedException
import tv.fenlebex.api.data.exceptions.NoUserLoggedInException
import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.api.data.local.repository.properties.RemotePropertyReader
import tv.fenlebex.api.data.local.repository.properties.RemoteProperty
import tv.fenlebex.api.data.remote.rest.api.serialization.ProgramItem
import timber.log.Timber

/**
 * Most lock checks need both the item's own flag and the enabled state. isChannelProgramLocked
 * does not read the enabled state. Its age check counts an age rating below 1 as no limit: with a
 * limit of 12, rating 16 is blocked but 12 is not.
 */
class ParentalControlManager2 @Inject constructor(
    private val userRepository: UserManager,
    private val remotePropertiesProvider: RemotePropertyReader,
    private val parentalControlStatusObservers: ArrayList<(Boolean) -> Unit> = ArrayList()
) : ParentalControlManager {

    /**
     * Flag to hold whether parental controls are enabled or not
     * If there are any changes, all the observers will be notified
     * of the new value
     */
    @get:Synchronized
    @set:Synchronized
    private var parentalControlEnabled: Boolean by Delegates
        .observable(
            initialValue = true,
            onChange = { _, oldValue, newValue ->
                if (newValue != oldValue) {
                    // Observers run only when the value actually changes, so setting the same
                    // value again notifies nobody. After a timed unlock they run on the timer's
                    // thread.
                    synchronized(parentalControlStatusObservers) {
                        parentalControlStatusObservers.toList()
                    }.forEach {
                        it.invoke(newValue)
                    }
                }
            }
        )

    /**
     * Retrieves parental unlock duration stored in remote properties
     * @return unlock duration in minutes
     */
    private val parentalUnlockDuration: Long
        get() = remotePropertiesProvider.getLong(RemoteProperty.PARENTAL_UNLOCK_DURATION, 1)

    private var parentalLockTimer: Timer? = null

    /**
     * Adds an observer to the list of observers observing to the status of parental controls
     * @param observer an observer function that is triggered anytime the state of parental controls changes
     */
    override fun addParentalControlStatusObserver(observer: (Boolean) -> Unit) {
        // Adding the same lambda twice registers it twice, and it is then called twice per change.
        synchronized(parentalControlStatusObservers) {
            parentalControlStatusObservers += observer
        }
    }

    /**
     * Disables the parental controls and registers callback to enable parental controls after PARENTAL_UNLOCK_DURATION
     * @param parentalPin Pin used to disable parental controls
     */
    @Throws(
        InvalidPinException::class,
        RestApiException::class,
        NoUserLoggedInException::class,
        NoUserAuthenticatedException::class
    )
    override fun disableParentalControl(parentalPin: String) {
        // A wrong PIN leaves the state as it is and is reported as InvalidPinException. Exceptions
        // from the check still propagate.
        if (!userRepository.validateParentalPin(parentalPin)) {
            throw InvalidPinException()
        }

        // The flag is cleared before scheduling, so observers hear about the unlock at once.
        parentalControlEnabled = false

        // The duration is in minutes, defaulting to 1, and is converted to milliseconds: 5 minutes
        // gives 60 * 5 * 1000 = 300000 ms.
        parentalUnlockDuration.let {
            Timber.d("Parental control is disabled for $it minutes")
            // A new Timer is created on every successful disable and any earlier one is
            // cancelled. true makes its thread daemon.
            val timer = Timer("ParentalLockTimer", true)
            synchronized(this) {
                parentalLockTimer?.cancel()
                parentalLockTimer = timer
            }
            timer
                .schedule(object : TimerTask() {
                    override fun run() {
                        timer.cancel()
                        enableParentalControl()
                    }
                }, 60 * it * 1000)
        }
    }

    /**
     * Enable parental controls
     */
    override fun enableParentalControl() {
        Timber.d("Enabling parental control")
        // Observers are notified only if controls were disabled before this call.
        parentalControlEnabled = true
    }

    /**
     * @return true if channel has under parental control property as true and parental control is enabled
     */
    override fun isChannelParentallyLocked(channel: ChannelDto) = channel.underParentalControl && isParentalControlEnabled()

    /**
     * @return the status of parental control
     */
    override fun isParentalControlEnabled(): Boolean = parentalControlEnabled

    /**
     * @return true if program has under parental control property as true and parental control is enabled
     */
    override fun isProgramParentallyLocked(program: ProgramDto): Boolean {
        return program.underParentalControl && isParentalControlEnabled()
    }

    /**
     * @return true if recording has under parental control property as true and parental control is enabled
     */
    override fun isRecordingParentallyLocked(recording: RecordingDto): Boolean = recording.underParentalControl && isParentalControlEnabled()

    /**
     * @return true if vod category has under parental control property as true and parental control is enabled
     */
    override fun isVodCategoryParentallyLocked(category: VodCategoryDto): Boolean {
        return category.underParentalControl && isParentalControlEnabled()
    }

    /**
     * @return true if vod content image has under parental control property as true and parental control is enabled
     */
    override fun isVodContentImageParentallyLocked(vodContentImage: VodContentImageDto): Boolean {
        return vodContentImage.underParentalControl && isParentalControlEnabled()
    }

    /**
     * Removes an observer from the list of observers registered for parental controls
     * @param observer an observer function that is being unregistered from the list of observers of state of parental controls
     */
    override fun removeParentalControlStatusObserver(observer: (Boolean) -> Unit) {
        // Lambdas compare by reference, so the same instance passed to
        // addParentalControlStatusObserver must be passed here. Only the first matching entry is
        // removed.
        synchronized(parentalControlStatusObservers) {
            parentalControlStatusObservers -= observer
        }
    }

    /**
     * @return true if program has under parental control property as true and parental control is enabled
     */
    override fun isProgramDetailedLocked(program: ProgramDetailedDto): Boolean = program.underParentalControl && isParentalControlEnabled()

    /**
     * @return true if channel has under parental control property as true or if user age limit is set and program rating is higher
     */
    override fun isChannelProgramLocked(channel: ChannelDto, program: ProgramItem, user: UserDto): Boolean =
        channel.underParentalControl || isUserRatingBlocked(user, program.ageRating)

    /**
     * @return true if vod content details has under parental control property as true and parental control is enabled
     */
    override fun isVodContentDetailsLocked(vodContentDetails: VodContentDetailsDto): Boolean {
        return vodContentDetails.underParentalControl && isParentalControlEnabled()
    }

    /**
     * @return true if user age limit is set and the program rating is higher than the age limit
     */
    override fun isUserRatingBlocked(user: UserDto, rating: Int) = user.ageRating.let { 1 <= it && it < rating }

    /**
     * @return true if vod content has under parental control property as true and parental control is enabled
     */
    override fun isVodContentLocked(vodContent: VodContentDto): Boolean = vodContent.underParentalControl && isParentalControlEnabled()
}
