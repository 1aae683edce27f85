package tv.fenlebex.api.data.local.database.dao

import tv.fenlebex.ProgramDetailsEntity
import tv.fenlebex.ProgramEntity
import tv.fenlebex.SeriesProgramInfoEntity
import tv.fenlebex.api.data.dto.ProgramDetailedDto
import tv.fenlebex.api.data.dto.ProgramDto

/**
 * The Long date parameters come from the caller. Reads and clears by date must use the same
 * representation.
 */
internal interface ProgramDao {

    fun getPrograms(userId: String, date: Long): List<ProgramDto>

    fun getPrograms(channelIds: List<String>, userId: String, date: Long): List<ProgramDto>

    fun getProgram(programId: String, userId: String): ProgramDto?

    fun getCurrentProgram(channelId: String, userId: String, date: Long): ProgramDto?

    fun getNextProgram(channelId: String, userId: String, date: Long): ProgramDto?

    fun getPreviousProgram(channelId: String, userId: String, date: Long): ProgramDto?

    fun getChannelPrograms(channelId: String, userId: String, date: Long): List<ProgramDto>

    fun getDetailedPrograms(userId: String, date: Long): List<ProgramDetailedDto>

    fun getProgramDetails(programId: String, userId: String): ProgramDetailedDto?

    fun clearPrograms()

    /**
     * This overload clears only the given date. The parameterless clearPrograms clears everything.
     */
    fun clearPrograms(date: Long)

    fun insertPrograms(entities: List<ProgramEntity>)

    fun insertProgramDetails(entities: List<ProgramDetailsEntity>)

    fun insertSeriesProgramInfos(entities: List<SeriesProgramInfoEntity>)

    /**
     * Only this date's programs are cleared, and other dates are kept. Details and series infos
     * are inserted without their own clear.
     */
    fun upsertPrograms(
        date: Long,
        programEntities: ArrayList<ProgramEntity>,
        programDetailsEntityList: ArrayList<ProgramDetailsEntity>,
        seriesProgramInfoEntityList: ArrayList<SeriesProgramInfoEntity>
    ) {
        clearPrograms(date)
        insertPrograms(programEntities)
        insertProgramDetails(programDetailsEntityList)
        insertSeriesProgramInfos(seriesProgramInfoEntityList)
    }
}
