/*
 * Serves channel and channel-category data for the current user by reading a local repository and
 * filling or renewing it from a remote service first. Most public reads call refreshChannelData
 * (channel cache, per-user channels, mosaic channels, then a LIVE purchase-status recalculation),
 * or refreshCategoriesAndChannels, which runs the category refresh before that. Each cache step
 * checks the local cache: a missing entry fetches only the shared list, an expired one fetches the
 * shared list and the per-user lists. Writes go to the remote service first and are then mirrored
 * locally. A chain of fallbacks picks the channel and category to start playback with.
 */
package tv.fenlebex.api.domain.repository.channel

import javax.inject.Inject
import tv.fenlebex.UserManager
import tv.fenlebex.UserSettingsApi3
import tv.fenlebex.MediaResourceOrchestrator
import tv.fenlebex.PurchaseService
import tv.fenlebex.TimeshiftRepository
import tv.fenlebex.api.data.dto.AudioAndSubtitleLanguageDto
import tv.fenlebex.api.data.dto.ChannelAndCategoryDto
import tv.fenlebex.api.data.dto.ChannelCategoryDto
import tv.fenlebex.api.data.dto.ChannelDto
import tv.fenlebex.api.data.dto.ChannelInfoDto
import tv.fenlebex.api.data.dto.ChannelMediaResourceDto
import tv.fenlebex.api.data.dto.ChannelNameInfoDto
import tv.fenlebex.api.data.dto.ChannelNumberInfoDto
import tv.fenlebex.api.data.dto.OrchestrationType
import tv.fenlebex.api.data.dto.PurchaseStatus
import tv.fenlebex.api.data.dto.TimeshiftChannelInfoDto
import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.exceptions.ChannelCategoryException
import tv.fenlebex.api.data.local.cache.ILocalCache
import tv.fenlebex.api.data.local.cache.LocalCacheKey
import tv.fenlebex.api.data.local.repository.channel.IChannelLocalRepository
import tv.fenlebex.api.data.local.repository.properties.RemoteProperty
import tv.fenlebex.api.data.local.repository.properties.RemotePropertyReader
import tv.fenlebex.api.data.remote.rest.api.serialization.ChannelCategoryType
import tv.fenlebex.api.data.remote.rest.api.serialization.PurchaseItemType
import tv.fenlebex.api.data.util.ChannelNumberLookup
import unnamed.Logging
import tv.fenlebex.Strings

/**
 * The remote and local repositories are always given the current user or user id, so cached
 * per-user data is kept apart from the shared channel and category lists.
 */
class ChannelRepositoryImpl @Inject constructor(
    private val channelLocalRepository: IChannelLocalRepository,
    private val channelRemoteRepository: UserSettingsApi3,
    private val storeRepository: PurchaseService,
    private val userRepository: UserManager,
    private val timeshiftRepository: TimeshiftRepository,
    private val mediaResourceRepository: MediaResourceOrchestrator,
    private val localCache: ILocalCache,
    private val remotePropertiesProvider: RemotePropertyReader
) : IChannelRepository {

    /**
     * Both lookups below run a full refresh of their own before reading, so this can trigger
     * remote fetches.
     */
    private fun findLastPlayedChannelAndCategory(ignoreParental: Boolean): ChannelAndCategoryDto? {
        userRepository.getLastPlayedChannelAndCategory()?.let {
            val channel = getChannel(it.channelId)
            val category = getCategory(it.channelCategoryId)

            // With ignoreParental set, any stored pair whose channel and category both still
            // resolve is returned; otherwise a channel under parental control yields null so the
            // caller falls back.
            if ((channel != null && !channel.underParentalControl || ignoreParental) && (channel != null && category != null)) {
                return ChannelAndCategoryDto(channel, category)
            }
        }
        return null
    }

    /**
     * Throws rather than returning null, so every favorites operation fails with
     * ChannelCategoryException when the user has no FAVORITES category.
     */
    private fun getFavoriteChannelCategoryId() = this.getChannelCategory(ChannelCategoryType.FAVORITES)?.id
        ?: throw ChannelCategoryException("Favorite channel category not found!")

    /**
     * The remote result is a (timestamp, items) pair; only the items are kept, stored under the
     * user's id.
     */
    private fun fetchUserChannels(currentLoggedInUser: UserDto) {
        Logging.v("Fetching user channels")
        val userChannelsObj = this.channelRemoteRepository.getReminders(currentLoggedInUser)
        this.channelLocalRepository.saveUserChannels(currentLoggedInUser.id, userChannelsObj.items)
    }

    /**
     * Categories are refreshed before channel data, so category lookups and channel lookups see
     * the same refresh round.
     */
    private fun refreshCategoriesAndChannels(currentLoggedInUser: UserDto) {
        this.refreshChannels(currentLoggedInUser)
        this.refreshChannelData(currentLoggedInUser)
    }

    /**
     * The cache entry holds a value and an expired flag; a valid, unexpired entry causes no remote
     * call at all.
     */
    private fun refreshChannelCategoriesCache(user: UserDto) {
        localCache.getValueAndIsExpiredFlag(LocalCacheKey.CHANNEL_CATEGORIES, null).let {
            // On a first request only the shared categories are fetched here; the per-user
            // categories are loaded right after by ensureUserChannelCategories in refreshChannels.
            if (it == null) {
                //this is first time we are requesting categories
                this.fetchChannelCategories(user)
            } else if (it.second) {
                // On expiry the per-user categories are fetched unconditionally, because
                // ensureUserChannelCategories would skip them while an older copy is still cached.
                this.fetchChannelCategories(user)
                //must fetch user channel categories too
                this.fetchUserChannelCategories(user)
            }
        }
    }

    /**
     * Same pattern as the category cache: nothing happens while the channel list is present and
     * unexpired.
     */
    private fun refreshChannelsCache(user: UserDto) {
        localCache.getValueAndIsExpiredFlag(LocalCacheKey.CHANNELS, null).let {
            if (it == null) {
                //this is first time we are requesting channels
                this.fetchChannels(user)
            } else if (it.second) {
                // On expiry the per-user and mosaic lists are refetched directly, since the ensure
                // steps that follow only fetch when nothing is cached.
                this.fetchChannels(user)
                //must fetch user channels and mosaic channels too
                this.fetchUserChannels(user)
                this.fetchMosaicChannels(user)
            }
        }
    }

    /**
     * Fetches only when nothing is cached; an expired mosaic list is renewed by
     * refreshChannelsCache, not here.
     */
    private fun ensureMosaicChannels(user: UserDto) {
        val mosaicChannels = localCache.getValue(LocalCacheKey.MOSAIC_CHANNELS)
        if (mosaicChannels == null) {
            this.fetchMosaicChannels(user)
        }
    }

    private fun ensureUserChannelCategories(user: UserDto) {
        val userChannels = localCache.getValue(LocalCacheKey.USER_CHANNEL_CATEGORIES, user.id)
        if (userChannels == null) {
            this.fetchUserChannelCategories(user)
        }
    }

    private fun ensureUserChannels(user: UserDto) {
        val userChannels = localCache.getValue(LocalCacheKey.USER_CHANNELS, user.id)
        if (userChannels == null) {
            this.fetchUserChannels(user)
        }
    }

    /**
     * Appends the channel to the end of the favorites and saves the whole list through
     * saveChannelsForCategory, which enforces the category's reorderable or resizable rule and
     * writes locally only on remote success.
     */
    override fun addChannelToFavorites(channelId: String) {
        Logging.v("Add channel id $channelId to favorites")

        val userId = this.userRepository.getCurrentUserId()
        // A channel already in the favorites maps to null, turning the call into a no-op instead
        // of adding a duplicate.
        val favoriteChannelIds = channelLocalRepository
            .getFavoriteChannelIds(userId)
            .run { if (channelId in this) null else this }

        favoriteChannelIds?.run {
            val channelIdsMutable = this.toMutableList()
            channelIdsMutable.add(channelId)

            val categoryId = this@ChannelRepositoryImpl.getFavoriteChannelCategoryId()
            this@ChannelRepositoryImpl.saveChannelsForCategory(categoryId, channelIdsMutable)
        }
    }

    /**
     * The remote INITIAL_CHANNEL value is looked up as a channel name, not an id, and the result
     * is paired with the ALL category; parental control is not checked here.
     */
    override fun getDefaultChannelAndCategory(): ChannelAndCategoryDto? {
        Logging.v("Requesting initial channel and category")
        val channelId = getCurrentChannelId()
        // Returns null when the property is unset, when no channel has that name, or when there is
        // no ALL category.
        channelId?.let {
            this.getChannelByName(it)?.let { channel ->
                this.getChannelCategory(ChannelCategoryType.ALL)?.let { category ->
                    return ChannelAndCategoryDto(channel, category)
                }
            }
        }
        return null
    }

    /**
     * Refreshes channel data first so the per-user channel list is loaded before it is read.
     */
    override fun getParentalControlChannelIds(): List<String> {
        Logging.v("Requesting channel ids under parental control")

        val user = this.userRepository.getCurrentLoggedInUser()
        this.refreshChannelData(user)
        return this.channelLocalRepository.getUserChannelIds(user.id)
    }

    /**
     * The local copy is written whatever the remote update returns.
     */
    override fun changeChannelNames(channelNameInfos: List<ChannelNameInfoDto>) {
        val user = this.userRepository.getCurrentLoggedInUser()
        this.channelRemoteRepository.updateChannelNames(user, channelNameInfos)
        this.channelLocalRepository.saveChannelNameInfos(user.id, channelNameInfos)
    }

    /**
     * Gives a channel a new number and shifts the neighbours between its old and new position by
     * one, stopping early at a numbering gap. The full list is sent to the remote service, but
     * only changed entries are saved locally. Nothing happens when the channel is unknown or
     * already has that number.
     */
    override fun changeChannelNumber(channelId: String, channelNumber: Int) {
        var changedChannels: ChannelNumberInfoDto? = null
        val user = this.userRepository.getCurrentLoggedInUser()

        val channelNumberInfoIds = channelLocalRepository.getChannelNumberInfos(user.id)
        // channelId must parse as a Long; a non-numeric id throws NumberFormatException before
        // anything is changed.
        val channelNumberLookup = ChannelNumberLookup.findByChannelId(channelNumberInfoIds, channelId.toLong())

        if (channelNumberLookup != null) {
            if (channelNumberLookup.number != channelNumber) changedChannels = channelNumberLookup
        }
        changedChannels?.let {
            // A working copy: every shifted entry is removed from it, so what remains is the set
            // of entries whose numbers stay the same.
            val allChannelNumberInfos = ArrayList(channelNumberInfoIds)
            val changedChannelsIndexNeighbour = ArrayList<ChannelNumberInfoDto>()

            // Index of the entry that currently holds the target number; when no entry holds it,
            // no neighbour is shifted and only the moved channel gets the new number.
            val spliceStartIndex = ChannelNumberLookup
                .indexOfChannelNumber(channelNumberInfoIds, channelNumber)
            if (spliceStartIndex != null) {
                var start = spliceStartIndex.toInt()
                // Index of the channel being moved; start and end bound the run of neighbours that
                // may shift.
                val end = channelNumberInfoIds.indexOf(changedChannels)
                // Removes at start, not at index: each removal shifts the copy left, so repeated
                // removals at start take out the original entries start, start+1, … in step with
                // the loop.
                fun addNeighbour(index: Int) {
                    changedChannelsIndexNeighbour.add(
                        ChannelNumberInfoDto(
                            channelId = channelNumberInfoIds[index].channelId,
                            number = channelNumberInfoIds[index].number + 1
                        )
                    )
                    allChannelNumberInfos.removeAt(start)
                }
                when {
                    // Moving to a lower number: entries from the target position up to just before
                    // the moved channel are each increased by one. Example with numbers
                    // [1,2,3,5,6], moving 6 to 2: start=1, end=4; 2→3, then 3→4, then the stop
                    // check fires because 5 is already free.
                    start <= end -> {
                        var index = start
                        while (index < end) {
                            //Increase number from given index up to the index before
                            //change element
                            addNeighbour(index)
                            // Stops when the next entry's number is above this entry's new number,
                            // since the shift no longer collides with it; the last index has no
                            // next entry and is skipped.
                            val possibleGapIndex = index + 1
                            if (possibleGapIndex <= channelNumberInfoIds.lastIndex) {
                                val gap =
                                    channelNumberInfoIds[possibleGapIndex].number - (channelNumberInfoIds[index].number + 1)
                                if (gap > 0) break
                            }
                            index++
                        }
                    }
                    // Moving to a higher number: entries from the target position down to just
                    // after the moved channel are each decreased by one. Example with [1,2,3,4,5],
                    // moving 2 to 4: start=3, end=1; 4→3, then 3→2, then the loop reaches the
                    // moved channel and stops.
                    start >= end -> {
                        while (true) {
                            //Decrease number from given index down to the index after
                            //change element
                            changedChannelsIndexNeighbour.add(
                                ChannelNumberInfoDto(
                                    channelId = channelNumberInfoIds[start].channelId,
                                    number = channelNumberInfoIds[start].number - 1
                                )
                            )
                            allChannelNumberInfos.removeAt(start)
                            // The moved channel's own entry is never shifted; the loop ends once
                            // the next index down would be it.
                            val changeElementReached = start - 1 == end
                            // A gap below means the decreased number is still free, so no further
                            // entries need to shift.
                            val gapFound =
                                start - 1 >= 0 && channelNumberInfoIds[start].number - 1 - channelNumberInfoIds[start - 1].number > 0
                            if (gapFound || changeElementReached) break
                            start--
                        }
                    }
                }
            }
            // The moved channel is added last among the changed entries and its old entry is
            // removed from the copy by equality, wherever the removals have left it.
            changedChannelsIndexNeighbour.add(ChannelNumberInfoDto(channelId = channelId.toLong(), number = channelNumber))
            allChannelNumberInfos.remove(changedChannels)

            // Changed entries come first and unchanged ones follow; the remote service receives
            // the full numbering while the local store gets only the changes, and the remote
            // result is not checked.
            val channelInfos = changedChannelsIndexNeighbour + allChannelNumberInfos
            this.channelRemoteRepository.updateChannelNumbers(user, channelInfos)
            this.channelLocalRepository.saveChannelNumberInfos(
                user.id,
                changedChannelsIndexNeighbour
            )
        }
    }

    /**
     * Runs the full category and channel refresh before reading the category's channel ids for
     * this user.
     */
    override fun getChannelIdsForCategory(categoryId: String): List<String> {
        Logging.v(Strings.describe(categoryId, "categoryId", "Requesting channel ids for channel category id: ", categoryId))

        val user = this.userRepository.getCurrentLoggedInUser()
        this.refreshCategoriesAndChannels(user)
        return this.channelLocalRepository.getCategoryChannelIds(categoryId, user.id)
    }

    /**
     * Any exception from the property read is swallowed and treated as no initial channel.
     */
    override fun getCurrentChannelId(): String? {
        return try {
            remotePropertiesProvider.getString(RemoteProperty.INITIAL_CHANNEL).run {
                // This return leaves getCurrentChannelId itself, so both a missing value and "-1"
                // yield null.
                if (this == null || this == "-1") {
                    return null
                }
                this
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Channel data is refreshed first so the per-user language settings are loaded before the
     * lookup.
     */
    override fun getAudioAndSubtitleLanguageForChannel(channelId: String): AudioAndSubtitleLanguageDto? {
        Logging.v(Strings.describe(channelId, "channelId", "Requesting Audio and Subtitles for channelId: ", channelId))

        val user = this.userRepository.getCurrentLoggedInUser()
        this.refreshChannelData(user)
        return this.channelLocalRepository.getChannelLanguageSettings(channelId, user.id)
    }

    override fun getCategories(): List<ChannelCategoryDto> {
        Logging.v("Requesting channel categories")

        val user = this.userRepository.getCurrentLoggedInUser()
        this.refreshCategoriesAndChannels(user)
        return this.channelLocalRepository.getChannelCategories(user.id)
    }

    override fun getChannel(channelId: String): ChannelDto? {
        Logging.v(Strings.describe(channelId, "channelId", "Requesting channel by id: ", channelId))

        val user = this.userRepository.getCurrentLoggedInUser()
        this.refreshChannelData(user)
        return this.channelLocalRepository.getChannelById(channelId, user.id)
    }

    override fun getChannelByUid(channelUid: String): ChannelDto? {
        Logging.v(Strings.describe(channelUid, "channelUid", "Requesting channel by uid: ", channelUid))

        val user = this.userRepository.getCurrentLoggedInUser()
        this.refreshChannelData(user)
        return this.channelLocalRepository.getChannelByUid(channelUid, user.id)
    }

    override fun getChannelInfos(categoryType: ChannelCategoryType): List<ChannelInfoDto> {
        Logging.v("Requesting channel info for category type $categoryType")

        val user = this.userRepository.getCurrentLoggedInUser()
        this.refreshCategoriesAndChannels(user)
        return this.channelLocalRepository.getChannelInfos(user.id, categoryType)
    }

    /**
     * Local resources for the channel are passed to the media orchestrator with the LIVE type, and
     * its result is returned as is.
     */
    override fun getChannelMediaResources(channelId: String): List<ChannelMediaResourceDto> {
        Logging.v(Strings.describe(channelId, "channelId", "Get channel media resources for channel id: ", channelId))

        val user = this.userRepository.getCurrentLoggedInUser()
        this.refreshChannelData(user)
        val resourcesList = this.channelLocalRepository.getChannelMediaResources(channelId)
        return this.mediaResourceRepository.orchestrateChannelMedia(resourcesList, OrchestrationType.LIVE)
    }

    override fun getChannels(categoryId: String): List<ChannelDto> {
        Logging.v(Strings.describe(categoryId, "categoryId", "Requesting channels for channel category id: ", categoryId))

        val user = this.userRepository.getCurrentLoggedInUser()
        this.refreshCategoriesAndChannels(user)
        return this.channelLocalRepository.getCategoryChannels(categoryId, user.id)
    }

    /**
     * getChannels runs the full refresh, including the LIVE purchase-status recalculation, before
     * this filter drops channels whose status is IN_OTHER_SUBSCRIPTION.
     */
    override fun getChannelsFromActiveSubscriptions(categoryId: String): List<ChannelDto> {
        Logging.v(Strings.describe(categoryId, "categoryId", "Requesting channels from active subscriptions for channel category id: ", categoryId))
        return this.getChannels(categoryId).filter { ((it.purchaseStatus) != PurchaseStatus.IN_OTHER_SUBSCRIPTION) }
    }

    override fun getFavoriteChannels(): List<ChannelDto> {
        Logging.v("Requesting favorite channels")
        val category = this.getFavoriteChannelCategoryId()
        return this.getChannels(category)
    }

    /**
     * Never returns null: each step runs only when the earlier one gave null, and an Exception is
     * thrown when all three fail.
     */
    override fun getLastPlayedChannelAndCategory(ignoreParental: Boolean): ChannelAndCategoryDto {
        // Fallback mechanisms. 1. last played 2. default 3. current 4. exception
        val channelAndCategory = findLastPlayedChannelAndCategory(ignoreParental)
        // The default step ignores parental control, and the current step prefers an unrestricted
        // channel but falls back to a restricted one.
        return channelAndCategory ?: (getDefaultChannelAndCategory() ?: (getCurrentChannelAndCategory()))
        ?: throw Exception("Last played channel and category not found!")
    }

    override fun getTimeshiftChannelInfo(channelId: String): TimeshiftChannelInfoDto? {
        return this.timeshiftRepository.getTimeshiftChannelInfo(channelId)
    }

    /**
     * Ids come from getChannelIdsForCategory, so the full refresh runs before the timeshift
     * lookup.
     */
    override fun getTimeshiftChannelInfos(categoryId: String): List<TimeshiftChannelInfoDto> {
        val channelIds = this.getChannelIdsForCategory(categoryId)
        return this.timeshiftRepository.getTimeshiftChannelInfos(channelIds)
    }

    /**
     * A no-op when the channel is not a favorite; otherwise its first occurrence is removed and
     * the shortened list is saved through saveChannelsForCategory.
     */
    override fun removeChannelFromFavorites(channelId: String) {
        Logging.v("Remove channel id $channelId from favorites")

        val userId = this.userRepository.getCurrentUserId()
        val favoriteChannelIds = this.channelLocalRepository
            .getFavoriteChannelIds(userId)
            .run { if (channelId in this) this else null }

        favoriteChannelIds?.run {
            val channelIdsMutable = this.toMutableList()
            channelIdsMutable.remove(channelId)

            val categoryId = this@ChannelRepositoryImpl.getFavoriteChannelCategoryId()
            this@ChannelRepositoryImpl.saveChannelsForCategory(categoryId, channelIdsMutable)
        }
    }

    /**
     * Sends the user's name settings back to the values from getChannelNameInfos, which takes no
     * user id, both remotely and locally.
     */
    override fun resetChannelNames() {
        val user = this.userRepository.getCurrentLoggedInUser()

        this.refreshChannelData(user)
        val channelNameInfoDtos = this.channelLocalRepository.getChannelNameInfos()
        this.channelRemoteRepository.updateChannelNames(user, channelNameInfoDtos)
        this.channelLocalRepository.saveChannelNameInfos(user.id, channelNameInfoDtos)
    }

    /**
     * Pushes the list from getAllChannelNumberInfos, which takes no user id, to the remote service
     * and saves it as the user's numbering, whatever the remote result.
     */
    override fun resetChannelNumbers() {
        val user = this.userRepository.getCurrentLoggedInUser()

        this.refreshChannelData(user)
        val channelNumberInfoDtos = this.channelLocalRepository.getAllChannelNumberInfos()
        this.channelRemoteRepository.updateChannelNumbers(user, channelNumberInfoDtos)
        this.channelLocalRepository.saveChannelNumberInfos(user.id, channelNumberInfoDtos)
    }

    override fun saveAudioAndSubtitleLanguageForChannel(
        audioAndSubtitleLanguageDto: AudioAndSubtitleLanguageDto,
        channelId: String,
    ) {
        val user = this.userRepository.getCurrentLoggedInUser()

        this.refreshChannelData(user)
        val storedLanguages = this.channelLocalRepository.getChannelLanguageSettings(channelId, user.id)
        // An unchanged setting (equal by ==) causes no remote call.
        if (storedLanguages == audioAndSubtitleLanguageDto) return

        val result = this.channelRemoteRepository.setChannelAudioSubtitleLanguage(
            channelId,
            audioAndSubtitleLanguageDto,
            user
        )
        // The local copy is updated only when the remote call reports success, so a failed request
        // leaves the stored setting as it was.
        if (result) {
            this.channelLocalRepository.saveChannelLanguageSettings(
                channelId,
                audioAndSubtitleLanguageDto,
                user.id
            )
        }
    }

    /**
     * Replaces a category's channel list. It throws ChannelCategoryException when the category is
     * unknown or is neither reorderable nor resizable. The list is written locally only when the
     * remote call succeeds; a remote failure is silent.
     */
    override fun saveChannelsForCategory(categoryId: String, channelIdList: List<String>) {
        Logging.v("Saving channels for category id: $categoryId")

        // getCategory runs the full refresh; the block ends with a Unit value, so the throw after
        // it fires only when the category is not found.
        this.getCategory(categoryId)?.run {
            if (!this@run.reorderable && !this@run.resizable) {
                throw ChannelCategoryException("Channel category must be reorderable or resizable")
            }

            val user = this@ChannelRepositoryImpl.userRepository.getCurrentLoggedInUser()
            val result = this@ChannelRepositoryImpl.channelRemoteRepository.setCategoryChannels(user, categoryId, channelIdList)

            if (result) {
                this@ChannelRepositoryImpl.channelLocalRepository.saveCategoryChannelIds(categoryId, channelIdList, user.id)
            }
        } ?: throw ChannelCategoryException("Channel category with id $categoryId not found!")
    }

    /**
     * Merges rather than replaces: existing favorites are kept, so this call can never remove a
     * favorite.
     */
    override fun saveFavoriteChannels(channelIdList: List<String>) {
        Logging.v("Saving favorite channels")

        val favoriteChannelIds = this.channelLocalRepository
            .getFavoriteChannelIds(this.userRepository.getCurrentLoggedInUser().id, false)

        // union keeps the new list's order first, then adds existing ids not yet present; for new
        // [a,b] and existing [b,c] the saved list is [a,b,c].
        val impressions = channelIdList.union(favoriteChannelIds)
        val category = this.getFavoriteChannelCategoryId()
        this.saveChannelsForCategory(category, impressions.distinct())
    }

    /**
     * Mosaic channels come from the getWatchHistory remote call and are stored under the user's
     * id.
     */
    private fun fetchMosaicChannels(user: UserDto) {
        Logging.v("Fetching mosaic channels")

        val mosaicChannelsObj = this.channelRemoteRepository.getWatchHistory(user)
        this.channelLocalRepository.saveMosaicChannels(mosaicChannelsObj.items, user.id)
    }

    /**
     * The per-user categories come from getChannelGroups and are saved under the user's id,
     * separate from the shared categories cached by fetchChannelCategories.
     */
    private fun fetchUserChannelCategories(user: UserDto) {
        Logging.v("Fetching user channel categories")

        val categoriesObj = this.channelRemoteRepository.getChannelGroups(user)
        this.channelLocalRepository.saveCategories(user.id, categoriesObj.items)
    }

    override fun searchChannels(name: String): List<ChannelDto> {
        Logging.v(Strings.describe(name, "name", "Requesting channels containing name: ", name))

        val user = this.userRepository.getCurrentLoggedInUser()
        this.refreshChannelData(user)
        return this.channelLocalRepository.getChannelsByName(name, user.id)
    }

    /**
     * Uses the ALL category and picks its first channel not under parental control, else its first
     * channel; returns null when that category is missing or empty.
     */
    override fun getCurrentChannelAndCategory(): ChannelAndCategoryDto? {
        Logging.v("Requesting first available channel and category")
        return getChannelCategory(ChannelCategoryType.ALL)?.let {
            val defaultChannel = this.getChannels(it.id).let { channels ->
                channels.find { channel -> !channel.underParentalControl }
                    ?: channels.firstOrNull()
            }

            defaultChannel?.let { selectedChannel ->
                ChannelAndCategoryDto(selectedChannel, it)
            }
        }
    }

    /**
     * Writes favorite ids only to the local store, with no remote call and no refresh.
     */
    override fun saveChannelIdsForUser(userId: String, channelIds: List<String>) {
        this.channelLocalRepository.saveFavoriteChannelIds(userId, channelIds)
    }

    override fun getCategory(categoryId: String): ChannelCategoryDto? {
        Logging.v(Strings.describe(categoryId, "categoryId", "Get channel category with id: ", categoryId))

        val user = this.userRepository.getCurrentLoggedInUser()
        this.refreshCategoriesAndChannels(user)
        return this.channelLocalRepository.getCategory(categoryId, user.id)
    }

    /**
     * Returns channel ids from the local repository after the full refresh.
     */
    override fun getChannelNames(): List<String> {
        Logging.v("Requesting all channel ids")

        this.refreshCategoriesAndChannels(this.userRepository.getCurrentLoggedInUser())
        return this.channelLocalRepository.getChannelIds()
    }

    /**
     * Shared categories come from getFavouriteChannels and are cached with the response timestamp,
     * unlike per-user data, which is saved without one.
     */
    private fun fetchChannelCategories(user: UserDto) {
        Logging.v("Fetching channel categories")

        val categoriesObj = this.channelRemoteRepository.getFavouriteChannels(user)
        this.channelLocalRepository.cacheCategories(
            categoriesObj.items,
            categoriesObj.timestamp
        )
    }

    /**
     * Order matters: the shared channel cache is handled first, so the ensure steps only fill
     * per-user and mosaic lists still missing after it, and purchase status is recalculated last.
     */
    override fun refreshChannelData(currentLoggedInUser: UserDto) {
        Logging.v("Refresh channels called")

        this.refreshChannelsCache(currentLoggedInUser)
        this.ensureUserChannels(currentLoggedInUser)
        this.ensureMosaicChannels(currentLoggedInUser)
        this.storeRepository.calculatePurchaseStatus(PurchaseItemType.LIVE)
    }

    override fun getChannelCategory(categoryType: ChannelCategoryType): ChannelCategoryDto? {
        Logging.v("Requesting channel category by type")

        val user = this.userRepository.getCurrentLoggedInUser()
        this.refreshCategoriesAndChannels(user)
        return this.channelLocalRepository.getChannelCategory(categoryType, user.id)
    }

    /**
     * Shared channels come from getRecordings and are cached with the response timestamp.
     */
    private fun fetchChannels(user: UserDto) {
        Logging.v("Fetching channels")

        val channelsObj = this.channelRemoteRepository.getRecordings(user)
        this.channelLocalRepository.cacheChannels(
            channelsObj.items,
            channelsObj.timestamp
        )
    }

    /**
     * Refreshes channel data and then looks the channel up by name for the current user;
     * getDefaultChannelAndCategory relies on this for the initial channel.
     */
    override fun getChannelByName(channelName: String): ChannelDto? {
        Logging.v(Strings.describe(channelName, "channelName", "Requesting channel by name: ", channelName))

        val user = this.userRepository.getCurrentLoggedInUser()
        this.refreshChannelData(user)
        return this.channelLocalRepository.getChannelByName(channelName, user.id)
    }

    /**
     * Handles only category data: the shared category cache first, then the per-user categories if
     * none are cached.
     */
    override fun refreshChannels(currentLoggedInUser: UserDto) {
        Logging.v("Refresh channel categories called")

        this.refreshChannelCategoriesCache(currentLoggedInUser)
        this.ensureUserChannelCategories(currentLoggedInUser)
    }
}

/**
 * Remote responses are (timestamp, items) pairs; these properties name the two parts so the fetch
 * methods read .items and .timestamp instead of first and second.
 */
private val <T> Pair<Long, List<T>>.items get() = second
private val Pair<Long, *>.timestamp get() = first
