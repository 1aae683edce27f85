package tv.fenlebex.api.data.dto

/**
 * Origin of a program: the middleware EPG, or a filler for a gap without a program.
 */
enum class ProgramSourceDto {
    MW,
    NO_PROGRAM
}
