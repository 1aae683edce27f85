/*
 * Implements ProgramRepository on top of ProgramDao. ZonedDateTime arguments are turned into epoch
 * or start-of-day milliseconds through TimeUtils2 before each query. storePrograms is the write
 * path: it deletes programs older than the given day, maps gap-filler placeholders and the
 * received ProgramItems to Program entities, and collects their details and series info. It then
 * inserts everything in one DAO call. toProgramDto and toDetailedProgram only map a network
 * ProgramItem to a DTO, passing the parental-control flag to the mapper as a string.
 */
package tv.fenlebex

import java.time.ZonedDateTime
import javax.inject.Inject
import tv.fenlebex.api.data.dto.ProgramDetailedDto
import tv.fenlebex.api.data.dto.ProgramDetailsDto
import tv.fenlebex.api.data.dto.ProgramDto
import tv.fenlebex.api.data.dto.ProgramSourceDto
import tv.fenlebex.api.data.dto.SeriesProgramInfoDto
import tv.fenlebex.api.data.local.database.dao.ProgramDao
import tv.fenlebex.api.data.remote.rest.api.serialization.EpisodeInfo
import tv.fenlebex.api.data.remote.rest.api.serialization.MovieMetadata
import tv.fenlebex.api.data.remote.rest.api.serialization.ProgramItem
import tv.fenlebex.api.data.util.ProgramGapFiller
import tv.fenlebex.api.data.util.TimeUtils2

class ProgramRepositoryImpl2 @Inject constructor(
    private val programDao: ProgramDao,
    private val programMapper: EntityMapper<ProgramDto, Program, ProgramItem>,

    private val programDetailsMapper: EntityMapper<ProgramDetailsDto, ProgramInfo2, MovieMetadata>,
    private val seriesProgramInfoMapper: EntityMapper<SeriesProgramInfoDto, ProgramInfo, EpisodeInfo>,
    private val programDetailedMapper: EntityMapper<ProgramDetailedDto, Any, ProgramItem>

) : ProgramRepository {

    override fun getProgram(programId: String, userId: String): ProgramDto? =
        programDao.getProgram(programId, userId)

    override fun getDetailedProgram(programId: String, userId: String): ProgramDetailedDto? =
        programDao.getDetailedProgram(programId, userId)

    override fun getProgramsForChannel(
        channelId: String,
        userId: String,
        zonedDateTime: ZonedDateTime
    ): List<ProgramDto>? {
        // The DAO looks programs up by the start of the given day, so any time within that day
        // selects the same stored set.
        val programList = programDao.getProgramsForChannel(
            channelId, userId,
            TimeUtils2.toStartOfDayMillis(zonedDateTime)
        )
        // An empty DAO result is returned as null, so callers get null rather than an empty list
        // when the channel has nothing stored for that day.
        return if (programList.isNotEmpty()) programList else null
    }

    override fun getProgramAt(
        channelId: String,
        userId: String,
        zonedDateTime: ZonedDateTime
    ): ProgramDto? {
        // This lookup uses the exact instant, unlike the day-based queries above.
        val timestamp = TimeUtils2.toEpochMillis(zonedDateTime)
        return programDao.getNextProgram(channelId, userId, timestamp)
    }

    override fun storePrograms(
        programs: List<ProgramItem>,
        channelIds: List<String>,
        zonedDateTime: ZonedDateTime
    ) {
        // The start of the day does two jobs. It is the cut-off for deleting older programs, and,
        // as a string, it is the argument given to every mapped entity. All entities from one call
        // therefore carry the same day marker.
        val fromDateTimeMillis = TimeUtils2.toStartOfDayMillis(zonedDateTime)
        val midNightMS = fromDateTimeMillis.toString()
        // Deletion runs before anything is mapped or inserted, even when programs is empty.
        programDao.deleteProgramsBefore(fromDateTimeMillis)

        val programDatabaseEntries = arrayListOf<Program>()
        val programInfos = arrayListOf<ProgramInfo2>()
        val seriesInfos = arrayListOf<ProgramInfo>()

        // Placeholder items that ProgramGapFiller creates for the requested channels are added
        // first, tagged NO_PROGRAM as their source. This tag keeps them apart from received
        // programs, which are tagged MW.
        programDatabaseEntries += ProgramGapFiller
            .fillGaps(programs, channelIds, zonedDateTime)
            .map {
                programMapper.toEntity(
                    it,
                    midNightMS,
                    ProgramSourceDto.NO_PROGRAM.toString()
                )
            }

        programs.forEach { programItem ->
            programDatabaseEntries += programMapper.toEntity(
                programItem,
                midNightMS,
                ProgramSourceDto.MW.toString()
            )
            programItem.details?.let {
                // Details and series info are linked to their program through the item's id,
                // passed as the mapper argument. Items without details or series info add only
                // their Program entity.
                programInfos += programDetailsMapper.toEntity(it, programItem.id)
            }

            programItem.seriesInfo?.let {
                seriesInfos += seriesProgramInfoMapper.toEntity(it, programItem.id)
            }
        }
        // Programs, details and series info go to the DAO together with the start-of-day millis in
        // a single call.
        programDao.insertPrograms(
            date = fromDateTimeMillis,
            programEntities = programDatabaseEntries,
            programDetailsEntityList = programInfos,
            seriesProgramInfoEntityList = seriesInfos
        )
    }


    override fun getCurrentProgram(channelId: String, userId: String, timestamp: Long): ProgramDto? =
        programDao.getNextProgram(channelId, userId, timestamp)

    override fun getNextProgram(channelId: String, userId: String, timestamp: Long): ProgramDto? =
        programDao.getProgramAt(channelId, userId, timestamp)

    override fun getProgramsForChannels(
        channelIds: List<String>,
        userId: String,
        zonedDateTime: ZonedDateTime
    ): List<ProgramDto>? = programDao.getPrograms(userId, TimeUtils2.toStartOfDayMillis(zonedDateTime))

    override fun toProgramDto(program: ProgramItem, underParentalControl: Boolean): ProgramDto {
        // The parental-control flag reaches the mapper's args as the string "true" or "false".
        return programMapper.fromSerialized(program, underParentalControl.toString())
    }

    override fun getDetailedProgramsForChannels(
        channelIds: List<String>,
        userId: String,
        zonedDateTime: ZonedDateTime
    ): List<ProgramDetailedDto>? =
        programDao.getDetailedPrograms(userId, TimeUtils2.toStartOfDayMillis(zonedDateTime))

    override fun toDetailedProgram(program: ProgramItem, underParentalControl: Boolean) =
        programDetailedMapper.fromSerialized(program, underParentalControl.toString())


}
