/*
 * Groups search matches into separate lists of channels, programs and VOD content.
 */
package tv.fenlebex.api.data.dto

data class SearchResultDto(
    val channelList: List<ChannelDto>,
    val programList: List<ProgramDto>,
    val vodList: List<VodContentDto>
)
