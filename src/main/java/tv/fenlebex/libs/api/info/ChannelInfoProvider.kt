/*
 * Wraps the SDK's channel, EPG and recording services, the API manager and the user-info provider
 * behind one injectable class for channel screens. Blocking methods call the SDK on the caller's
 * thread and map DTOs to UI models. Methods returning Single either chain API manager calls or
 * wrap SDK calls in Single.create, and most of them add subscribeOn(Schedulers.io()). Channel
 * lists are built in stages: getChannelsById creates bare channels, addCurrentProgramInfoToChannel
 * copies each one with its current program, and markFavoriteChannels then sets the favorite flag
 * in place. Option lists pass through identity Iterable mappers before each ContentOption becomes
 * a UI option.
 */
package tv.fenlebex.libs.api.info

import java.time.ZonedDateTime
import javax.inject.Inject
import tv.fenlebex.api.IFenlebexSDK
import tv.fenlebex.api.data.dto.AudioAndSubtitleLanguageDto
import tv.fenlebex.api.data.dto.BookmarkDto
import tv.fenlebex.api.data.dto.ChannelCategoryDto
import tv.fenlebex.api.data.dto.ChannelDto
import tv.fenlebex.api.data.dto.ContentOption
import tv.fenlebex.api.data.dto.LastPlayedTimeShiftInfoDto
import tv.fenlebex.api.data.dto.ProgramDetailedDto
import tv.fenlebex.api.data.dto.ProgramDto
import tv.fenlebex.api.data.dto.RecordingDto
import tv.fenlebex.api.data.exceptions.NoUserAuthenticatedException
import tv.fenlebex.api.data.exceptions.NoUserLoggedInException
import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.api.data.remote.rest.api.serialization.BookmarkType
import tv.fenlebex.api.data.remote.rest.api.serialization.ChannelCategoryType
import tv.fenlebex.base.exceptions.NoDataException
import tv.fenlebex.base.model.UIChannelItemWrapper
import tv.fenlebex.base.model.UiChannelCategory
import tv.fenlebex.base.model.UiContentOption
import tv.fenlebex.base.model.UiMediaAudioSubtitle
import tv.fenlebex.base.model.UiMediaData
import tv.fenlebex.base.model.UiMediaResourceData
import tv.fenlebex.base.model.UiMobileChannel
import tv.fenlebex.base.model.UiProgramDetails
import tv.fenlebex.base.model.UiShowItem
import tv.fenlebex.libs.api.ApiManager
import tv.fenlebex.libs.api.base.BaseMediaProvider
import tv.fenlebex.libs.api.user.UserInfoProvider
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class ChannelInfoProvider @Inject constructor(
    private val apiManager: ApiManager,
    private val fenlebexSDK: IFenlebexSDK,
    private val userInfoProvider: UserInfoProvider
) : BaseMediaProvider() {

    /**
     * Each record becomes one wrapper, in the order received. An empty list from the API gives an
     * empty list. Both the fetch and the mapping run on the io scheduler.
     */
    fun getChannelInfos(categoryType: ChannelCategoryType): Single<List<UIChannelItemWrapper>> {
        return apiManager.getChannelInfos(categoryType)
            .flattenAsObservable(ChannelInfoListFlattener)
            .map(ChannelInfoItemWrapperMapper)
            .toList()
            .subscribeOn(Schedulers.io())
    }


    /**
     * Maps each top-level category and, through mapToChannelCategory, its whole subcategory tree;
     * every category's last flag starts false. This runs synchronously, so both first-category
     * methods call the SDK on their caller's thread.
     */
    fun getChannelCategories() =
        fenlebexSDK.channelService().getCategories()
            .map {
                UiChannelCategory(
                    it.id,
                    it.parentId,
                    it.name,
                    mapChannelCategoryType(it.categoryType),
                    it.subcategories.map { subcategory -> mapToChannelCategory(subcategory) },
                    it.leaf,
                    false
                )
            }


    /**
     * Uses the first category in the SDK's order. An empty category list throws NoDataException
     * rather than the NoSuchElementException that first() would throw.
     */
    @Throws(NoDataException::class)
    fun getFirstCategoryChannels(showActiveSubChannels: Boolean): List<UiMobileChannel> {
        val categories = getChannelCategories()
        if (categories.isEmpty()) throw NoDataException()
        val mainCategories = categories.first()

        // The channels come back bare: no current program, and favorite false.
        return getChannelsById(mainCategories.id, showActiveSubChannels)
    }

    /**
     * The flag picks the SDK source: only channels from active subscriptions, or every channel in
     * the category. The channel number fills both number fields, the current-program slot is null,
     * and favorite stays false until the later stages fill them.
     */
    fun getChannelsById(categoryId: String, showActiveSubChannels: Boolean): List<UiMobileChannel> {
        return (if (showActiveSubChannels) fenlebexSDK.channelService()
            .getChannelsFromActiveSubscriptions(categoryId)
        else fenlebexSDK.channelService().getChannels(categoryId))
            .map {
                UiMobileChannel(
                    it.id,
                    it.number,
                    it.name,
                    it.icon,
                    it.number,
                    null,
                    it.type.toString(),
                    it.underParentalControl,
                    it.broadcasting,
                    it.pauseAndResume,
                    it.timeshiftable,
                    false,
                    it.uid,
                    it.purchaseStatus.name
                )
            }

    }

    /**
     * Order matters: each channel is first copied with its current program, and
     * markFavoriteChannels then sets the flag on those copies. Everything runs synchronously, with
     * one current-program lookup and one timeshift lookup per channel, plus one favorites read.
     */
    fun getChannelsWithCurrentProgramInfoAndFavoriteStatus(
        categoryId: String,
        showChannelsFromActiveSubscriptions: Boolean
    ) = markFavoriteChannels(
        getChannelsById(
            categoryId,
            showChannelsFromActiveSubscriptions
        ).map { addCurrentProgramInfoToChannel(it) }
    )


    /**
     * Builds a copy with the channel's current program filled in. Any exception from the EPG or
     * timeshift lookup returns the original channel instead, so one failing channel does not break
     * the whole list.
     */
    fun addCurrentProgramInfoToChannel(channel: UiMobileChannel): UiMobileChannel {
        return try {
            return UiMobileChannel(
                channel.id, channel.channelNumber, channel.name, channel.icon,
                channel.number, getCurrentProgram(channel.id), channel.type,
                channel.underParentalControl, channel.broadcasting, channel.pauseAndResume,
                channel.timeshiftable, channel.favorite, channel.uid, channel.purchaseStatus
            )
        } catch (e: Exception) {
            channel
        }
    }

    /**
     * Picks the category the same way as getFirstCategoryChannels: the first one, with
     * NoDataException when the list is empty.
     */
    fun getFirstCategoryChannelsWrappersWithCurrentProgramInfoAndFavoriteStatus(showActiveSubChannels: Boolean): List<UIChannelItemWrapper> {
        val categories = getChannelCategories()
        if (categories.isEmpty()) throw NoDataException()
        val mainCategories = categories.first()
        // Wraps each channel with its second flag set to false.
        return getChannelsWithCurrentProgramInfoAndFavoriteStatus(
            mainCategories.id,
            showActiveSubChannels
        ).map { UIChannelItemWrapper(it, false) }
    }

    /**
     * Reads the stored languages inside Single.create on the io scheduler and maps them with
     * AudioSubtitleMapper; SDK exceptions reach onError.
     */
    fun getAudioAndSubtitleLanguageForChannel(channelId: String): Single<UiMediaAudioSubtitle> {
        return getAudioAndSubtitleLanguageForChannelSingle(channelId)
            .map(AudioSubtitleMapper)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Toggles based on the channel's current flag: a favorite is removed, and any other channel is
     * added. It does not change uiMobileChannel.favorite, and it returns the user-info provider's
     * Single without setting a scheduler.
     */
    fun getFavoriteCompletable(uiMobileChannel: UiMobileChannel): Single<String> {
        return if (uiMobileChannel.favorite) {
            userInfoProvider.removeChannelFromFavorites(uiMobileChannel.id)
        } else {
            userInfoProvider.addChannelToFavorites(uiMobileChannel.id)
        }
    }

    /**
     * Passes the complete id list to the user-info provider and, like the toggle, sets no
     * scheduler.
     */
    fun updateChannelFavorites(favoriteIds: List<String>): Single<String> =
        userInfoProvider.saveFavoriteChannels(favoriteIds)

    /**
     * Emits the expiration as an Int, computed on the io scheduler.
     */
    fun getChannelTimeshiftExpiration(channelId: String): Single<Int> {
        return getChannelTimeshiftExpirationSingle(channelId).subscribeOn(Schedulers.io())
    }


    /**
     * A null timeshift info gives an expiration of 0. onSuccess and onError are only called while isDisposed
     * is false.
     */
    private fun getChannelTimeshiftExpirationSingle(channelId: String) =
        Single.create<Int>() {
            try {
                val timeshiftChannelInfoDto =
                    fenlebexSDK.channelService().getTimeshiftChannelInfo(channelId)
                val expiration = timeshiftChannelInfoDto?.expiration ?: 0
                if (!it.isDisposed) it.onSuccess(expiration)
            } catch (e: Exception) {
                if (!it.isDisposed) it.onError(e)
            }
        }

    /**
     * Asks the recording service whether the program is timeshiftable and returns a copy with that
     * flag. The lookup runs before the try block, so the fallback to the unchanged program covers
     * only building the copy.
     */
    fun isProgramTimeshiftable(program: UiShowItem) =
        isProgramTimeshiftAble(program.id).let { timeshiftable ->
            try {
                UiShowItem(
                    program.id, program.title, program.desc,
                    program.coverImage, program.startTime, program.airTime, program.endTime,
                    program.recordable, timeshiftable, program.underParentalControl
                )
            } catch (e: Exception) {
                program
            }
        }

    /**
     * Reads the favorite ids once and sets each channel's favorite flag in place; the returned
     * list is the same instance that was passed in. Duplicate ids make no difference because only
     * membership is checked.
     */
    private fun markFavoriteChannels(channels: List<UiMobileChannel>): List<UiMobileChannel> {
        val favChannelsIds = userInfoProvider.getFavoriteChannelsIds()
        channels.forEach { it.favorite = favChannelsIds.contains(it.id) }
        return channels
    }

    /**
     * A null from the SDK becomes a plain Exception that names the channel id.
     */
    fun getChannel(channelId: String): ChannelDto {
        return fenlebexSDK.channelService().getChannel(channelId)
            ?: throw Exception("Channel for channelId $channelId not found")
    }

    /**
     * This method and resetChannelNumbers only forward to the API manager and subscribe on the io
     * scheduler.
     */
    fun changeChannelNumber(channelId: String, channelNumber: Int): Single<String> {
        return apiManager.changeChannelNumber(channelId, channelNumber)
            .subscribeOn(Schedulers.io())
    }

    fun resetChannelNumbers(): Single<String> {
        return apiManager.resetChannelNumbers().subscribeOn(Schedulers.io())
    }

    /**
     * Options are emitted one by one through an identity Iterable mapper, renamed by
     * mapContentOption, and collected in the API's order.
     */
    fun getChannelOptions(channelId: String): Single<List<UiContentOption>> {
        return apiManager.getChannelOptions(channelId)
            .flattenAsObservable(ChannelOptionsIterableMapper)
            .map(::mapContentOption)
            .toList()
            .subscribeOn(Schedulers.io())
    }

    fun getProgramOptions(programId: String): Single<List<UiContentOption>> {
        return apiManager.getProgramOptions(programId)
            .flattenAsObservable(ProgramOptionsIterableMapper)
            .map(::mapContentOption)
            .toList()
            .subscribeOn(Schedulers.io())
    }

    /**
     * Unlike channel and program options, VOD options go through ContentOptionToUiMapper, so
     * SWITCH_TO_CHANNEL keeps its own name.
     */
    fun getVodOptions(id: String): Single<List<UiContentOption>> {
        return apiManager.getVodOptions(id)
            .flattenAsObservable(VodOptionsIterableMapper)
            .map(ContentOptionToUiMapper)
            .toList()
            .subscribeOn(Schedulers.io())
    }

    // Program options followed by the channel's options, without duplicates
    fun getProgramAndChannelOptions(
        programId: String,
        channelId: String
    ): Single<List<UiContentOption>> {
        // The two API calls run one after the other: the channel call starts only after the
        // program list is collected. An error from either call fails the whole Single.
        return apiManager.getProgramOptions(programId)
            .flattenAsObservable(ProgramAndChannelOptionsIterableMapper)
            .map(::mapContentOption)
            .toList()
            .flatMap {
                // mList is the list produced by the first toList, and it is extended in place with
                // the channel options.
                val mList = it
                apiManager.getChannelOptions(channelId)
                    .flattenAsObservable(ChannelOptionsRefreshIterableMapper)
                    .map(::mapContentOption)
                    .toList()
                    .map {
                        mList.addAll(it)
                        // distinct() keeps the first occurrence under UiContentOption's equals, so
                        // program options keep their positions. For example, a program
                        // SWITCH_TO_CHANNEL has already become WATCH_LIVE, and a channel
                        // WATCH_LIVE equal to it is dropped.
                        return@map mList.distinct().toList()
                    }
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Built from getProgram, so a missing program throws. The description and cover image are
     * null, and timeshiftable is false.
     */
    @Throws(Exception::class)
    fun getUiShowItem(programId: String): UiShowItem {
        return getProgram(programId).let {
            UiShowItem(
                it.id, it.title, null, null,
                it.start, it.duration, it.end, it.recordable, false, it.underParentalControl
            )
        }
    }

    /**
     * The !! turns a null recording from the SDK into a NullPointerException.
     */
    fun getTimeshiftRecording(channelId: String, programID: String): RecordingDto {
        return fenlebexSDK.recordingService().getTimeshiftRecording(channelId, programID)!!
    }

    /**
     * A null program from the EPG becomes a plain Exception that names the program id.
     */
    @Throws(Exception::class)
    fun getProgram(programId: String): ProgramDto {
        return fenlebexSDK.epgService().getProgram(programId)
            ?: throw Exception("Program for programId $programId not found")
    }

    /**
     * Passes the SDK result straight to mapToProgramDetails.
     */
    fun getProgramDetailed(programID: String): UiProgramDetails {
        return mapToProgramDetails(fenlebexSDK.epgService().getProgramDetailed(programID))
    }

    @Throws(
        InterruptedException::class,
        NoUserAuthenticatedException::class,
        NoUserLoggedInException::class,
        NoDataException::class
    )
    /**
     * A null list from the EPG throws NoDataException, while an empty list returns empty. Items
     * keep the EPG's order, have no description, and have timeshiftable false;
     * sortProgramListByStartTime can reorder them.
     */
    fun getProgramsForChannel(channelId: String, dateTime: ZonedDateTime): List<UiShowItem> {
        return fenlebexSDK.epgService().getPrograms(channelId, dateTime)?.map {
            UiShowItem(
                it.id,
                it.title,
                null,
                it.pictureLink,
                it.start,
                it.duration,
                it.end,
                it.recordable,
                false,
                it.underParentalControl
            )
        } ?: throw NoDataException()
    }

    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
    fun getCurrentProgram(channelId: String): UiShowItem {
        return fenlebexSDK.epgService().getCurrentlyPlayingProgramOnChannel(channelId).let { program ->
            UiShowItem(
                program.id,
                program.title,
                null,
                program.pictureLink,
                program.start,
                program.duration,
                program.end,
                program.recordable,
                fenlebexSDK.recordingService().isProgramTimeshiftable(program.id),
                program.underParentalControl
            )
        }
    }

    @Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
    fun getNextProgramOnChannel(channelId: String, currentProgramEndTimestamp: Long): UiShowItem {
        return fenlebexSDK.epgService()
            .getNextProgramOnChannel(channelId, currentProgramEndTimestamp).let { program ->
                UiShowItem(
                    program.id,
                    program.title,
                    null,
                    program.pictureLink,
                    program.start,
                    program.duration,
                    program.end,
                    program.recordable,
                    false,
                    program.underParentalControl
                )
            }
    }

    /**
     * Emits the result of saveAudioAndSubtitleLanguageForChannelSingle on the io scheduler.
     */
    fun saveAudioAndSubtitleLanguageForChannel(
        audioAndSubtitleLanguageDto: AudioAndSubtitleLanguageDto,
        channelId: String
    ): Single<String> {
        return saveAudioAndSubtitleLanguageForChannelSingle(
            audioAndSubtitleLanguageDto,
            channelId
        ).subscribeOn(Schedulers.io())
    }

    /**
     * Each detail field is null when programDetailsDto is null, and the series origin uid is null
     * when seriesProgramInfoDto is null. The duration is widened with toLong, one slot is always
     * null, and the program source becomes its enum name.
     */
    fun mapToProgramDetails(dto: ProgramDetailedDto): UiProgramDetails {
        return UiProgramDetails(
            dto.id,
            dto.title,
            dto.programDetailsDto?.description,
            dto.backgroundImageUrl,
            dto.programDetailsDto?.directors,
            dto.programDetailsDto?.actors,
            dto.programDetailsDto?.genres,
            dto.duration.toLong(),
            dto.underParentalControl,
            null,
            dto.start,
            dto.end,
            dto.recordable,
            dto.programDetailsDto?.year,
            dto.programDetailsDto?.countries,
            dto.programDetailsDto?.externalUrl,
            dto.seriesProgramInfoDto?.seriesOriginUid,
            dto.programSource.name
        )
    }

    @Throws(
        InterruptedException::class,
        NoUserAuthenticatedException::class,
        NoUserLoggedInException::class,
        RestApiException::class
    )
    /**
     * Each media resource becomes one UiMediaResourceData with its protocol as text. All of them
     * go into a single UiMediaData, so the result always has exactly one element, even when the
     * channel has no resources.
     */
    fun getChannelVideoData(channelId: String): List<UiMediaData> {
        val mediaResources = fenlebexSDK
            .channelService().getChannelMediaResources(channelId).map {
                UiMediaResourceData(
                    it.id, it.src, it.duration,
                    it.protocol.toString(), it.profiles, it.offset, it.capabilities,
                    it.location, it.oTag, it.other, it.provider, it.signOauth
                )
            }
        return listOf(UiMediaData("", mediaResources, null, null))
    }

    /**
     * The timeshift and bookmark methods below forward to the API manager unchanged and only move
     * subscription onto the io scheduler.
     */
    fun getLastPlayedTimeShiftInfo(channelId: String): Single<LastPlayedTimeShiftInfoDto> {
        return apiManager.getLastPlayedTimeShiftInfo(channelId)
            .subscribeOn(Schedulers.io())
    }

    fun saveLastPlayedTimeshiftInfo(programId: String, offset: Int): Single<String> {
        return apiManager.saveLastPlayedTimeshiftInfo(programId, offset)
            .subscribeOn(Schedulers.io())
    }

    fun deleteLastPlayedTimeshiftInfo(): Single<String> {
        return apiManager.deleteLastPlayedTimeShiftInfo()
            .subscribeOn(Schedulers.io())
    }

    fun getContentMediaBookmarks(recordingId: String): Single<List<BookmarkDto>> {
        return apiManager.getRecordingServiceContentMediaBookmarks(recordingId)
            .subscribeOn(Schedulers.io())
    }

    fun deleteBookmark(recordingId: String, offset: Long, bookmarkType: BookmarkType): Single<String> {
       return apiManager.deleteRecordingBookmark(recordingId, offset, bookmarkType)
            .subscribeOn(Schedulers.io())
    }

    fun setBookmark(
        recordingId: String,
        audioLanguage: String,
        offset: Long,
        subtitleLanguage: String,
        bookmarkType: BookmarkType
    ): Single<String> {
        return apiManager.setRecordingBookmark(
            recordingId,
            audioLanguage,
            offset,
            subtitleLanguage,
            bookmarkType
        ).subscribeOn(Schedulers.io())
    }

    /**
     * Follows the same forwarding pattern for the EPG day range.
     */
    fun getEpgMaxDaysOffset(): Single<Int> {
        return apiManager.getEpgMaxDaysOffset()
            .subscribeOn(Schedulers.io())
    }

    /**
     * A synchronous recording-service call, also used by isProgramTimeshiftable.
     */
    fun isProgramTimeshiftAble(programID: String): Boolean {
        return fenlebexSDK.recordingService().isProgramTimeshiftable(programID)
    }


    /**
     * Emits a fixed success string once the SDK save returns without throwing, and sends an SDK
     * exception to onError. Both are skipped if the subscriber has already disposed.
     */
    private fun saveAudioAndSubtitleLanguageForChannelSingle(
        audioAndSubtitleLanguageDto: AudioAndSubtitleLanguageDto, channelId: String
    ) = Single.create<String>() {
        try {
            fenlebexSDK.channelService()
                .saveAudioAndSubtitleLanguageForChannel(audioAndSubtitleLanguageDto, channelId)
            if (!it.isDisposed) it.onSuccess("API_CALL_SUCCESS")
        } catch (exception: Exception) {
            if (!it.isDisposed) it.onError(exception)
        }
    }

    /**
     * Follows the same pattern: the SDK result goes to onSuccess and an exception goes to onError,
     * and neither is sent after disposal.
     */
    private fun getAudioAndSubtitleLanguageForChannelSingle(channelId: String) =
        Single.create<AudioAndSubtitleLanguageDto>() {
            try {
                val audioAndSubtitleLanguageDto =
                    fenlebexSDK.channelService().getAudioAndSubtitleLanguageForChannel(channelId)
                if (!it.isDisposed) it.onSuccess(audioAndSubtitleLanguageDto)
            } catch (exception: Exception) {
                if (!it.isDisposed) it.onError(exception)
            }
        }

    /**
     * Recurses through every level of subcategories, using the same mapping as the top level in
     * getChannelCategories; the recursion depth equals the tree depth.
     */
    private fun mapToChannelCategory(dto: ChannelCategoryDto): UiChannelCategory {
        return UiChannelCategory(
            dto.id, dto.parentId, dto.name, mapChannelCategoryType(dto.categoryType),
            dto.subcategories.map { category -> mapToChannelCategory(category) }, dto.leaf, false
        )
    }

    data class CategoriesDataWrapper(
        val allCategories: List<UiChannelCategory>,
        val mainCategories: List<UiChannelCategory>,
        val childCategories: List<UiChannelCategory>
    )


    /**
     * An exhaustive when expression over the four enum constants, so adding a constant to
     * ChannelCategoryType stops this from compiling until a string is given for it.
     */
    private fun mapChannelCategoryType(categoryType: ChannelCategoryType) =
        when (categoryType) {
            ChannelCategoryType.FAVORITES -> "FAVORITES"
            ChannelCategoryType.ALL -> "ALL"
            ChannelCategoryType.STANDARD -> "STANDARD"
            ChannelCategoryType.MOSAIC -> "MOSAIC"
        }

    /**
     * SWITCH_TO_CHANNEL is shown as WATCH_LIVE; every other option keeps its toString() text.
     */
    private fun mapContentOption(contentOption: ContentOption) =
        if (contentOption == ContentOption.SWITCH_TO_CHANNEL) UiContentOption(ContentOption.WATCH_LIVE.toString())
        else UiContentOption(contentOption.toString())

    /**
     * Returns a new list and leaves the input as is. sortedBy is stable, so items with equal start
     * times keep their input order.
     */
    fun sortProgramListByStartTime(showItems: List<UiShowItem>): List<UiShowItem> =
        showItems.sortedBy { it.startTime }
}
