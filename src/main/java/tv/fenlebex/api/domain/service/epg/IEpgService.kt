package tv.fenlebex.api.domain.service.epg

import java.time.ZonedDateTime

import tv.fenlebex.api.data.dto.ContentOption
import tv.fenlebex.api.data.dto.ProgramDetailedDto
import tv.fenlebex.api.data.dto.ProgramDto
import tv.fenlebex.api.data.exceptions.ChannelCategoryException
import tv.fenlebex.api.data.exceptions.NoUserAuthenticatedException
import tv.fenlebex.api.data.exceptions.NoUserLoggedInException
import tv.fenlebex.api.data.exceptions.RestApiException

/**
 * Interface with epg related business logic
 */
interface IEpgService {

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun addProgramToFavorite(programId: String)

    fun clearCache()

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun deleteFavoriteProgram(programId: String)

    /**
     * This declares InterruptedException, so it may block and belongs off the main thread.
     */
    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
    fun getCurrentlyPlayingProgramOnChannel(channelId: String): ProgramDto

    /**
     * Fetch detailed epg info for channels in given category
     * @param channelCategoryId category of channels related with epg to fetch
     * @param startDate date and time from which epg should be fetched
     * @return Map where channels' ids are keys and their lists of programs are values
     */
    @Throws(InterruptedException::class, ChannelCategoryException::class, NoUserAuthenticatedException::class,
        NoUserLoggedInException::class, RestApiException::class)
    /**
     * Unlike the per-channel lookups, this declares ChannelCategoryException because it resolves a
     * whole category.
     */
    fun getDetailedEpg(channelCategoryId: String, startDate: ZonedDateTime): Map<String, List<ProgramDetailedDto>>

    /**
     * Fetch epg info for channels in given category
     * @param channelCategoryId category of channels related with epg to fetch
     * @param startDate date and time from which epg should be fetched
     * @return Map where channels' ids are keys and their lists of programs are values
     */
    @Throws(InterruptedException::class, ChannelCategoryException::class, NoUserAuthenticatedException::class,
        NoUserLoggedInException::class, RestApiException::class)
    fun getEpg(channelCategoryId: String, startDate: ZonedDateTime): Map<String, List<ProgramDto>>

    /**
     * Retrieves maximum number of days to look epg back into days
     * @return Maximum number of days to offset epg data in days
     */
    fun getEpgMaxDaysOffset(): Int

    /**
     * This returns program ids as Strings, the same type taken by the other favorite methods.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getFavoritePrograms(): List<String>

    /**
     * currentProgramEndTimestamp is passed through unchanged, so its unit is whatever the
     * repository expects.
     */
    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
    fun getNextProgramOnChannel(channelId: String, currentProgramEndTimestamp: Long): ProgramDto

    /**
     * This declares no checked exceptions, unlike every other program lookup here.
     */
    fun getProgram(programId: String): ProgramDto

    fun getProgramDetailed(programId: String): ProgramDetailedDto

    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class,
        RestApiException::class)
    /**
     * In EpgService this comes from ContentOptionsProvider rather than the program repository, so
     * clearCache does not reset it.
     */
    fun getProgramOptions(programId: String): List<ContentOption>

    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
    fun getPrograms(channelId: String, startDate: ZonedDateTime): List<ProgramDto>

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun isProgramFavorite(programId: String): Boolean

    /**
     * Playability, like options, comes from ContentOptionsProvider, which is separate from the
     * cached EPG data.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun isProgramPlayable(programId: String): Boolean

}
