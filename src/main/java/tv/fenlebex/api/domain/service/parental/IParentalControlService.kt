/*
 * Declares the parental control contract: switching the lock on or off, checking whether
 * individual channels, programs, recordings and VOD items are locked, and notifying observers of
 * the enabled state. Only disabling takes a PIN and declares checked failures, covering a wrong
 * PIN, a REST error and a missing logged-in or authenticated user.
 */
package tv.fenlebex.api.domain.service.parental

import tv.fenlebex.api.data.dto.ChannelDto
import tv.fenlebex.api.data.dto.ProgramDto
import tv.fenlebex.api.data.dto.RecordingDto
import tv.fenlebex.api.data.dto.VodCategoryDto
import tv.fenlebex.api.data.dto.VodContentDetailsDto
import tv.fenlebex.api.data.dto.VodContentDto
import tv.fenlebex.api.data.dto.VodContentImageDto
import tv.fenlebex.api.data.exceptions.InvalidPinException
import tv.fenlebex.api.data.exceptions.NoUserAuthenticatedException
import tv.fenlebex.api.data.exceptions.NoUserLoggedInException
import tv.fenlebex.api.data.exceptions.RestApiException

/**
 * Interface that IParentalControlService implementations need to implement.
 */
interface IParentalControlService {

    fun isParentalControlEnabled(): Boolean

    fun enableParentalControl()

    @Throws(InvalidPinException::class, RestApiException::class, NoUserLoggedInException::class,
        NoUserAuthenticatedException::class)
    fun disableParentalControl(parentalPin: String)

    fun isChannelParentallyLocked(channel: ChannelDto): Boolean

    fun isProgramParentallyLocked(program: ProgramDto): Boolean

    fun isRecordingParentallyLocked(recording: RecordingDto): Boolean

    fun isVodParentallyLocked(vodContentDetails: VodContentDetailsDto): Boolean

    fun isVodCategoryParentallyLocked(vodCategory: VodCategoryDto): Boolean

    fun isVodContentImageParentallyLocked(vodContentImage: VodContentImageDto): Boolean

    /**
     * Overloads the VodContentDetailsDto version above; the argument type alone selects which
     * check runs.
     */
    fun isVodParentallyLocked(vodContent: VodContentDto): Boolean

    fun addParentalControlStatusObserver(observer: (parentalControlEnabled: Boolean) -> Unit)

    fun removeParentalControlStatusObserver(observer: (parentalControlEnabled: Boolean) -> Unit)
}
