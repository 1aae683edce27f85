/*
 * Serves the programme guide: per-user reads by channel, id and time, plus detailed variants, all
 * relative to a date the caller supplies. insertPrograms refreshes the store by removing rows
 * before that date and then adding programmes, their details and series info.
 */
package tv.fenlebex.api.data.local.database.dao

import tv.fenlebex.ProgramInfo2 as ProgramDetailsEntity
import tv.fenlebex.Program as ProgramEntity
import tv.fenlebex.ProgramInfo as SeriesProgramInfoEntity
import tv.fenlebex.api.data.dto.ProgramDetailedDto
import tv.fenlebex.api.data.dto.ProgramDto

interface ProgramDao {

    fun getPrograms(userId: String, date: Long): List<ProgramDto>

    fun getProgramsForChannels(channelIds: List<String>, userId: String, date: Long): List<ProgramDto>

    fun getProgram(programId: String, userId: String): ProgramDto?

    fun getCurrentProgram(channelId: String, userId: String, date: Long): ProgramDto?

    fun getNextProgram(channelId: String, userId: String, date: Long): ProgramDto?

    fun getProgramAt(channelId: String, userId: String, date: Long): ProgramDto?

    fun getProgramsForChannel(channelId: String, userId: String, date: Long): List<ProgramDto>

    fun getDetailedPrograms(userId: String, date: Long): List<ProgramDetailedDto>

    fun getDetailedProgram(programId: String, userId: String): ProgramDetailedDto?

    fun deletePrograms()

    fun deleteProgramsBefore(date: Long)

    fun insertProgramEntities(entities: List<ProgramEntity>)

    fun insertProgramDetails(entities: List<ProgramDetailsEntity>)

    fun insertSeriesProgramInfos(entities: List<SeriesProgramInfoEntity>)

    /**
     * Takes ArrayList parameters rather than List, unlike the other DAOs' insert helpers.
     */
    fun insertPrograms(
        date: Long,
        programEntities: ArrayList<ProgramEntity>,
        programDetailsEntityList: ArrayList<ProgramDetailsEntity>,
        seriesProgramInfoEntityList: ArrayList<SeriesProgramInfoEntity>
    ) {
        // Only rows before date are removed, so newer programmes already stored stay next to the
        // inserted ones; deletePrograms is the full clear.
        deleteProgramsBefore(date)
        insertProgramEntities(programEntities)
        insertProgramDetails(programDetailsEntityList)
        insertSeriesProgramInfos(seriesProgramInfoEntityList)
    }
}
