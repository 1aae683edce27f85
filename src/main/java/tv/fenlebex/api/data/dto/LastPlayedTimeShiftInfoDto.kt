package tv.fenlebex.api.data.dto

/**
 * Data related to last played time shift info.
 */
class LastPlayedTimeShiftInfoDto(
    val recording: RecordingDto,
    val offset: Int
)
