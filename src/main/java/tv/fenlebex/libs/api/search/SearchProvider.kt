/*
 * Turns one SDK search into lists of programs, channels and VOD items that the UI can use.
 * searchForContent makes a single ALL-type search and maps each result list with the private
 * converters. It then looks up each program's channel through ChannelInfoProvider and copies that
 * channel's details onto the program items. Programs are sorted by start time, and each channel is
 * flagged as a favorite if its id is among the user's favorites. The program items are changed in
 * place during this step, so the wrapper's copy holds the same objects.
 */
package tv.fenlebex.libs.api.search

import javax.inject.Inject

import tv.fenlebex.api.IFenlebexSDK
import tv.fenlebex.api.data.dto.ChannelDto
import tv.fenlebex.api.data.dto.ProgramDto
import tv.fenlebex.api.data.dto.SearchCriteria
import tv.fenlebex.api.data.dto.SearchResultDto
import tv.fenlebex.api.data.dto.SearchTypeDto
import tv.fenlebex.api.data.dto.VodContentDto
import tv.fenlebex.api.data.remote.rest.api.serialization.ChannelType
import tv.fenlebex.base.model.UiMobileChannel
import tv.fenlebex.base.model.UiShowItem
import tv.fenlebex.base.model.UiTVodSubcategoryInnerItem
import tv.fenlebex.libs.api.ApiManager
import tv.fenlebex.libs.api.info.ChannelInfoProvider
import tv.fenlebex.libs.api.user.UserInfoProvider

class SearchProvider @Inject constructor(
    private val apiManager: ApiManager,
    private val userInfoProvider: UserInfoProvider,
    private val channelInfoProvider: ChannelInfoProvider,
    private val fenlebexSDK: IFenlebexSDK
) {

    fun getSearchHistory(): List<String> = fenlebexSDK.searchService().getSearchHistory()

    fun searchForContent(searchQuery: String, searchCriteria: List<SearchCriteria>): SearchResultDataWrapper {
        val combinedDto = fenlebexSDK.searchService().search(searchQuery, searchCriteria, SearchTypeDto.ALL)
        val wrapper = SearchResultDataWrapper(getPrograms(combinedDto), getFavoriteChannelsAndMarkThemFavorite(combinedDto), getVod(combinedDto))
        // One channel lookup runs per program, keyed by the program's channel id, so two programs
        // on the same channel fetch it twice. The resulting list follows the order of uiPrograms,
        // but the later matching is done by id, not by position.
        val channelsDtos = wrapper.uiPrograms.map { channelInfoProvider.getChannel(it.id) }

        //fill programs with the data of the channels they run on
        return wrapper.copy(
                uiPrograms = setChannelDataToPrograms(wrapper.uiPrograms, channelsDtos)
        )
    }

    /**
     * Each program becomes a channel-shaped item whose uiShowItem carries the program details.
     */
    private fun getPrograms(combinedDto: SearchResultDto): List<UiMobileChannel> {
        val programs = mutableListOf<UiMobileChannel>()
        for (program in combinedDto.programList) {
            programs.add(getProgram(program))
        }
        // Ordering is ascending by the show item's startTime. A list of zero or one items is
        // returned as built.
        if(programs.size > 1){
            programs.sortBy { it.uiShowItem?.startTime }
        }
        return programs
    }

    private fun getFavoriteChannelsAndMarkThemFavorite(combinedDto: SearchResultDto): List<UiMobileChannel> {
        val channels = mutableListOf<UiMobileChannel>()
        // The favorite ids are fetched once per search and then shared by every channel
        // conversion.
        val favoritesIds = userInfoProvider.getFavoriteChannelsIds()
        for (channel in combinedDto.channelList) {
            channels.add(getChannel(channel, favoritesIds))
        }
        return channels
    }

    /**
     * This overload builds the list, and the single-item overload below converts each VOD entry.
     */
    private fun getVod(combinedDto: SearchResultDto): List<UiTVodSubcategoryInnerItem> {
        val vod = mutableListOf<UiTVodSubcategoryInnerItem>()
        for (v in combinedDto.vodList) {
            vod.add(getVod(v))
        }
        return vod
    }

    /**
     * The channel type is always the VIDEO string, whatever the DTO holds. The favorite flag is
     * true only when the id is in favoritesIds: with ids ["5","9"], channel "9" gets true and
     * channel "3" gets false.
     */
    private fun getChannel(channel: ChannelDto, favoritesIds: List<String>): UiMobileChannel {
        return UiMobileChannel(
                channel.id,
                channel.number,
                channel.name,
                channel.icon,
                0,
                null,
                ChannelType.VIDEO.toString(),
                channel.underParentalControl,
                channel.broadcasting,
                channel.pauseAndResume,
                channel.timeshiftable,
                favoritesIds.contains(channel.id),
                channel.uid,
                channel.purchaseStatus.name
        )
    }

    /**
     * The item's id is the program's channelId. Its number 0, empty name and null icon are
     * overwritten later by setChannelDataToPrograms, once the channel is known.
     */
    private fun getProgram(program: ProgramDto): UiMobileChannel {
        return UiMobileChannel(
                program.channelId,
                0,
                "",
                null,
                0,
                UiShowItem(
                        id = program.id,
                        title = program.title,
                        desc = "",
                        coverImage = program.pictureLink,
                        startTime = program.start,
                        airTime = program.duration,
                        endTime = program.end,
                        recordable = program.recordable,
                        timeShiftable = false,
                        underParentalControl = program.underParentalControl
                ),
                ChannelType.VIDEO.toString(),
                program.underParentalControl,
                true,
                false,
                false,
                false,
                program.channelId,
                null
        )
    }

    /**
     * Fields the search result does not supply get fixed values: null category, bookmark and
     * purchase status, zero duration and no favorite flag.
     */
    private fun getVod(vod: VodContentDto): UiTVodSubcategoryInnerItem {
        return UiTVodSubcategoryInnerItem(
                id = vod.id,
                categoryId = null,
                name = vod.title,
                image = vod.poster,
                underParentalControl = vod.underParentalControl,
                duration = 0,
                uiBookmarkData = null,
                purchaseStatus = null,
                favorite = false
        )
    }

    private fun setChannelDataToPrograms(searchedPrograms: List<UiMobileChannel>, channelList: List<ChannelDto>): List<UiMobileChannel> {
        searchedPrograms.forEach { program ->
            val foundChannelImage = channelList.first { channel -> channel.id == program.id }
            program.uid = foundChannelImage.uid
            program.icon = foundChannelImage.icon
            program.name = foundChannelImage.name
            program.channelNumber = foundChannelImage.number
            // This replaces the false timeshiftable value set in getProgram with the channel's
            // real setting.
            program.timeshiftable = foundChannelImage.timeshiftable
        }
        return searchedPrograms
    }


    /**
     * Holds the three converted result lists, in the order programs, channels, VOD.
     */
    data class SearchResultDataWrapper constructor(
        val uiPrograms: List<UiMobileChannel>,
        val uiMobileChannels: List<UiMobileChannel>,
        val uiTVodSubcategoryInnerItems: List<UiTVodSubcategoryInnerItem>
    )
}
