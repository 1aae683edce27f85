/*
 * Declares the parental control contract: turning protection on and off, reading and observing its
 * state, and deciding whether channels, programs, recordings, VOD content, images, categories and
 * ratings are locked. Only the disable path takes a PIN and declares exceptions, so turning
 * protection off can be refused, while enabling declares no failure.
 */
package tv.fenlebex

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
import tv.fenlebex.api.data.remote.rest.api.serialization.ProgramItem

interface ParentalControlManager {
    fun enableParentalControl()

    @Throws(
        InvalidPinException::class,
        RestApiException::class,
        NoUserLoggedInException::class,
        NoUserAuthenticatedException::class
    )
    /**
     * Callers must handle all four declared exceptions, which cover a rejected PIN and a missing
     * logged-in or authenticated user; Java callers see them as checked.
     */
    fun disableParentalControl(parentalPin: String)

    fun isParentalControlEnabled(): Boolean

    /**
     * To remove an observer later, pass the same function instance, because two separately written
     * lambdas are distinct objects.
     */
    fun addParentalControlStatusObserver(observer: (Boolean) -> Unit)

    fun removeParentalControlStatusObserver(observer: (Boolean) -> Unit)

    fun isChannelParentallyLocked(channel: ChannelDto): Boolean

    fun isProgramParentallyLocked(program: ProgramDto): Boolean

    fun isRecordingParentallyLocked(recording: RecordingDto): Boolean

    /**
     * The channel, program and user must be given.
     */
    fun isChannelProgramLocked(channel: ChannelDto, program: ProgramItem, user: UserDto): Boolean

    fun isVodContentLocked(vodContent: VodContentDto): Boolean

    fun isVodContentImageParentallyLocked(vodContentImage: VodContentImageDto): Boolean

    fun isVodCategoryParentallyLocked(category: VodCategoryDto): Boolean

    fun isUserRatingBlocked(user: UserDto, rating: Int): Boolean
    fun isVodContentDetailsLocked(vodContentDetails: VodContentDetailsDto): Boolean
    fun isProgramDetailedLocked(program: ProgramDetailedDto): Boolean
}
