/*
 * Forwards EPG, program and favorite requests to two repositories and keeps no state of its own.
 * ProgramRepository3 serves schedules, single programs, favorites and the cache.
 * ContentOptionsProvider answers only the questions about a program's options and whether it is
 * playable. Each method returns the repository's result unchanged. Exceptions from the
 * repositories pass straight through, as listed in the @Throws annotations.
 */
package tv.fenlebex.api.domain.service.epg

import java.time.ZonedDateTime

import javax.inject.Inject

import tv.fenlebex.ContentOptionsProvider
import tv.fenlebex.ProgramRepository3
import tv.fenlebex.api.data.dto.ContentOption
import tv.fenlebex.api.data.dto.ProgramDetailedDto
import tv.fenlebex.api.data.dto.ProgramDto
import tv.fenlebex.api.data.exceptions.ChannelCategoryException
import tv.fenlebex.api.data.exceptions.NoUserAuthenticatedException
import tv.fenlebex.api.data.exceptions.NoUserLoggedInException
import tv.fenlebex.api.data.exceptions.RestApiException

internal class EpgService @Inject constructor(
    private val epgRepository: ProgramRepository3,
    private val contentOptionsRepository: ContentOptionsProvider

) : IEpgService {

    /**
     * With an expression body, the return type is taken from the repository call, so that call
     * must return Unit to match the interface.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun addProgramToFavorite(programId: String) = epgRepository.addProgramToFavorite(programId)

    /**
     * Only the program repository's cache is cleared; the content options provider is not touched.
     */
    override fun clearCache() = epgRepository.clearCache()

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun deleteFavoriteProgram(programId: String) = epgRepository.deleteFavoriteProgram(programId)

    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
    override fun getCurrentlyPlayingProgramOnChannel(channelId: String): ProgramDto = epgRepository.getCurrentlyPlayingProgramOnChannel(channelId)

    @Throws(InterruptedException::class, ChannelCategoryException::class, NoUserAuthenticatedException::class,
        NoUserLoggedInException::class, RestApiException::class)
    /**
     * The parameter is named zonedDateTime here but startDate in the interface. Named-argument
     * calls through IEpgService must use startDate. The result maps channel ids to their program
     * lists.
     */
    override fun getDetailedEpg(channelCategoryId: String, zonedDateTime: ZonedDateTime): Map<String, List<ProgramDetailedDto>> =
        epgRepository.getDetailedEpg(channelCategoryId, zonedDateTime)

    @Throws(InterruptedException::class, ChannelCategoryException::class, NoUserAuthenticatedException::class,
        NoUserLoggedInException::class, RestApiException::class)
    override fun getEpg(channelCategoryId: String, zonedDateTime: ZonedDateTime): Map<String, List<ProgramDto>> =
        epgRepository.getEpg(channelCategoryId, zonedDateTime)

    /**
     * No exceptions are declared, unlike the network-backed methods around it.
     */
    override fun getEpgMaxDaysOffset(): Int = epgRepository.getEpgMaxDaysOffset()

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun getFavoritePrograms(): List<String> = epgRepository.getFavoritePrograms()

    /**
     * The end timestamp is passed unchanged, so its unit is whatever the repository expects.
     */
    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
    override fun getNextProgramOnChannel(channelId: String, currentProgramEndTimestamp: Long): ProgramDto =
        epgRepository.getNextProgramOnChannel(channelId, currentProgramEndTimestamp)

    override fun getProgram(programId: String): ProgramDto = epgRepository.getProgram(programId)

    override fun getProgramDetailed(programId: String): ProgramDetailedDto = epgRepository.getProgramDetailed(programId)

    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class,
        RestApiException::class)
    /**
     * Options come from the content options provider, not the program repository.
     */
    override fun getProgramOptions(programId: String): List<ContentOption> = contentOptionsRepository.getProgramOptions(programId)

    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
    override fun getPrograms(channelId: String, zonedDateTime: ZonedDateTime): List<ProgramDto> =
        epgRepository.getPrograms(channelId, zonedDateTime)

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun isProgramFavorite(programId: String): Boolean = epgRepository.isProgramFavorite(programId)

    /**
     * Playability is answered by the same content options provider as getProgramOptions.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun isProgramPlayable(programId: String): Boolean = contentOptionsRepository.isProgramPlayable(programId)

}
