package tv.fenlebex

import tv.fenlebex.api.data.dto.ProgramSourceDto

/**
 * Converter of [ProgramSourceDto] to and from its name (as a [String])
 */
public class ProgramSourceConverter {
    /**
     * null maps to null both ways. The enum name round-trips through fromName.
     */
    public fun toName(programSource: ProgramSourceDto?): String? = programSource?.name

    /**
     * valueOf throws IllegalArgumentException for a name that matches no constant.
     */
    public fun fromName(programSource: String?): ProgramSourceDto? =
        programSource?.let { ProgramSourceDto.valueOf(it) }
}
