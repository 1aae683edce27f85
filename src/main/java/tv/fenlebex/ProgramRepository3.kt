/*
 * Declares program and EPG lookups for a channel, per-user favorite programs, and a cache reset.
 * EPG calls return maps from string keys to program lists, in a detailed and a plain form. They
 * can fail on interruption, channel category errors, missing authentication or login, and REST
 * errors. Favorite operations need an authenticated, logged-in user and may raise
 * RestApiException. The current-program, next-program and program-list lookups declare
 * InterruptedException instead of RestApiException, while getProgram and getProgramDetailed
 * declare no checked exceptions.
 */
package tv.fenlebex

import java.time.ZonedDateTime
import tv.fenlebex.api.data.dto.ProgramDetailedDto
import tv.fenlebex.api.data.dto.ProgramDto
import tv.fenlebex.api.data.exceptions.ChannelCategoryException
import tv.fenlebex.api.data.exceptions.NoUserAuthenticatedException
import tv.fenlebex.api.data.exceptions.NoUserLoggedInException
import tv.fenlebex.api.data.exceptions.RestApiException

interface ProgramRepository3 {

    fun getEpgMaxDaysOffset() : Int

    fun getProgramDetailed(programId: String): ProgramDetailedDto

    @Throws(
        InterruptedException::class,
        ChannelCategoryException::class,
        NoUserAuthenticatedException::class,
        NoUserLoggedInException::class,
        RestApiException::class
    )
    fun getDetailedEpg(channelId: String, dateTime: ZonedDateTime): Map<String, List<ProgramDetailedDto>>

    @Throws(
        InterruptedException::class,
        ChannelCategoryException::class,
        NoUserAuthenticatedException::class,
        NoUserLoggedInException::class,
        RestApiException::class
    )
    /**
     * Takes the same inputs and declares the same failures as getDetailedEpg, but its lists hold
     * ProgramDto instead of ProgramDetailedDto.
     */
    fun getEpg(channelId: String, dateTime: ZonedDateTime): Map<String, List<ProgramDto>>

    fun getProgram(programId: String): ProgramDto

    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
    fun getCurrentlyPlayingProgramOnChannel(channelId: String): ProgramDto

    /**
     * Besides the channel, the caller supplies the current program's end timestamp, which
     * getCurrentlyPlayingProgramOnChannel can provide.
     */
    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
    fun getNextProgramOnChannel(channelId: String, currentProgramEndTimestamp: Long): ProgramDto

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getFavoritePrograms(): List<String>

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun isProgramFavorite(programId: String): Boolean

    /**
     * Unlike the EPG calls, returns a flat list for the channel starting from dateStart, and
     * declares neither ChannelCategoryException nor RestApiException.
     */
    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
    fun getPrograms(channelId: String, dateStart: ZonedDateTime): List<ProgramDto>

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun addProgramToFavorite(programId: String)

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun deleteFavoriteProgram(programId: String)

    fun clearCache()

    fun isProgramAvailable(program: ProgramDto): Boolean
}
