/*
 * Reads and persists channels, their media resources, categories and per-user channel settings by
 * combining two DAOs, a set of mappers that turn remote serialization objects into stored entities
 * and DTOs, and a local cache. Each bulk save writes its entities through a DAO and then stores an
 * empty value under a LocalCacheKey, with an expiry for channels and categories. Category reads
 * rebuild a tree on every call from the user's category infos and the ids from
 * channelDao.allChannelIds, so nothing is memoised here. Lookups that need a category and cannot
 * find it throw ChannelCategoryException instead of returning an empty list. saveMosaicChannels
 * reads age ratings of stored channels and updates channel rows, so it gives useful results only
 * after cacheChannels has stored them.
 */
package tv.fenlebex.api.data.local.repository.channel

import javax.inject.Inject

import tv.fenlebex.api.data.dto.AudioAndSubtitleLanguageDto
import tv.fenlebex.api.data.dto.ChannelCategoryDto
import tv.fenlebex.api.data.dto.ChannelCategoryInfoDto
import tv.fenlebex.api.data.dto.ChannelDto
import tv.fenlebex.api.data.dto.ChannelInfoDto
import tv.fenlebex.api.data.dto.ChannelMediaResourceDto
import tv.fenlebex.api.data.dto.ChannelNameInfoDto
import tv.fenlebex.api.data.dto.ChannelNumberInfoDto
import tv.fenlebex.api.data.dto.MosaicDto
import tv.fenlebex.api.data.exceptions.ChannelCategoryException
import tv.fenlebex.api.data.local.cache.ILocalCache
import tv.fenlebex.api.data.local.cache.LocalCacheKey
import tv.fenlebex.api.data.local.database.dao.ChannelCategoryDao
import tv.fenlebex.api.data.local.database.dao.ChannelDao
import tv.fenlebex.api.data.local.repository.properties.SystemProperties
import tv.fenlebex.api.data.local.repository.properties.SystemPropertyReader
import tv.fenlebex.api.data.remote.rest.api.serialization.ChannelCategoryType
import tv.fenlebex.api.data.remote.rest.api.serialization.Channel
import tv.fenlebex.api.data.remote.rest.api.serialization.Channel2
import tv.fenlebex.api.data.remote.rest.api.serialization.DeviceType
import tv.fenlebex.api.data.remote.rest.api.serialization.StreamSource
import tv.fenlebex.api.data.util.ChannelCategoryTree
import tv.fenlebex.ChannelCategory
import tv.fenlebex.ChannelGroup
import tv.fenlebex.ChannelInfo
import tv.fenlebex.ChannelSettings
import tv.fenlebex.CommaListUtils
import tv.fenlebex.EntityMapper
import tv.fenlebex.MediaInfo2
import tv.fenlebex.ProtectedMediaResource

import unnamed.Logging

/**
 * All collaborators come through the injected constructor; the mapper type parameters fix which
 * DTO, entity and remote type each conversion links, so a new stored field has to be carried
 * through the matching mapper.
 */
class ChannelRepository
@Inject
constructor(
    private val channelDao: ChannelDao,
    private val channelCategoryDao: ChannelCategoryDao,
    private val localCache: ILocalCache,
    private val deviceType: DeviceType,
    private val propertiesProvider: SystemPropertyReader,
    private val channelMapper: EntityMapper<ChannelDto?, ChannelInfo, Channel>,
    private val userChannelMapper: EntityMapper<Any?, ChannelSettings, tv.fenlebex.api.data.remote.rest.api.serialization.ChannelInfo>,
    private val mosaicChannelMapper: EntityMapper<MosaicDto?, MediaInfo2, Channel2>,
    private val channelMediaResourceMapper:
    EntityMapper<ChannelMediaResourceDto?, ProtectedMediaResource, StreamSource>,
    private val channelCategoryInfoMapper: EntityMapper<ChannelCategoryDto, ChannelCategory, ChannelCategoryInfoDto>,
    private val channelCategoryMapper: EntityMapper<ChannelCategoryDto?, ChannelCategory, tv.fenlebex.api.data.remote.rest.api.serialization.ChannelCategory>,
    private val userChannelCategoryMapper: EntityMapper<Any?, ChannelGroup, tv.fenlebex.api.data.remote.rest.api.serialization.ChannelGroup>
) : IChannelLocalRepository {

    // Rebuilds the whole category list via getChannelCategories and returns the first entry whose
    // type matches, or null; unlike getCategory it checks only the entries of that returned list
    // and does not go through ChannelCategoryTree.findCategoryById.
    override fun getChannelCategory(channelCategoryType: ChannelCategoryType, userId: String): ChannelCategoryDto? {
        Logging.log("Requesting category by type: $channelCategoryType")

        return getChannelCategories(userId).find { it.categoryType == channelCategoryType }
    }

    override fun getChannelByName(channelName: String, userId: String): ChannelDto? {
        Logging.log("Requesting channel by channel name: $channelName")

        return channelDao.getChannelByName(channelName, userId)
    }

    override fun getChannelLanguageSettings(channelId: String, userId: String): AudioAndSubtitleLanguageDto? {
        Logging.log("Requesting audio and subtitles by channelId: $channelId")

        return channelDao.getLanguageSettings(channelId, userId)
    }

    override fun getChannelByUid(channelUid: String, userId: String): ChannelDto? {
        Logging.log("Requesting channel by channel uid: $channelUid")

        return channelDao.getChannelByUid(channelUid, userId)
    }

    override fun getChannelById(channelId: String, userId: String): ChannelDto? {
        Logging.log("Requesting channel by channel id: $channelId")

        return channelDao.getChannel(channelId, userId)
    }

    // Throws ChannelCategoryException when the category id is unknown for this user, rather than
    // returning an empty list.
    @Throws(ChannelCategoryException::class)
    override fun getCategoryChannels(categoryId: String, userId: String): List<ChannelDto> {
        Logging.log("Requesting channels for categoryId: $categoryId")

        val category = channelCategoryDao.getCategory(categoryId, userId)
            ?: throw ChannelCategoryException("Channel category with id $categoryId not found!")

        val channelIds = category.channelIds

        Logging.log("Requesting channels for ids (size = ${channelIds.size})")

        val channels = channelDao.getChannelsByIds(channelIds, userId)

        // Favorites keep the user's own order: with channelIds [c7, c2] and channels loaded as
        // [c2, c7], the result is [c7, c2]; every other category is sorted by channel number.
        return when (category.categoryType) {
            ChannelCategoryType.FAVORITES ->
                channels.sortedWith(ChannelIdComparator(channelIds))
            else ->
                channels.sortedWith(ChannelNumberComparator())
        }
    }

    @Throws(ChannelCategoryException::class)
    override fun getCategoryChannelIds(categoryId: String, userId: String): List<String> {
        Logging.log("Requesting channel ids for categoryId: $categoryId")

        // Unlike getCategoryChannels, the ids are returned in whatever order getPlayableChannelIds
        // gives them, without any comparator.
        val category = channelCategoryDao.getCategory(categoryId, userId)
            ?: throw ChannelCategoryException("Channel category with id $categoryId not found!")

        val channelIds = category.channelIds

        Logging.log("Requesting channel ids (size = ${channelIds.size})")

        // 1 keeps only the channels playable on the current device
        return channelDao.getPlayableChannelIds(channelIds, 1)
    }

    override fun getChannelMediaResources(channelId: String): List<ChannelMediaResourceDto> {
        Logging.log("Requesting channel media resources by channelId: $channelId")

        return channelDao.getChannelMediaResources(channelId)
    }

    // Every call rebuilds the full category list from the database before searching it, and yields
    // null when no category has this id.
    override fun getCategory(categoryId: String, userId: String): ChannelCategoryDto? {
        Logging.log("Requesting category with categoryId: $categoryId")

        val categories = getChannelCategories(userId)

        return ChannelCategoryTree.findCategoryById(categories, categoryId)
    }

    private fun getCategoryInfos(userId: String): List<ChannelCategoryInfoDto> {
        val categories = channelCategoryDao.getCategoryInfos(userId)

        Logging.log("Number of channel category infos: ${categories.size}")

        return categories
    }

    // Reads the category entities without a user id; saveCategories uses them as the base that
    // user categories are merged into.
    private fun getCategoryEntities(): List<ChannelCategory> {
        return channelCategoryDao.getChannelCategories()
    }

    // Each channel with any DRM-enabled stream is stored as protected; for example streams [no
    // src, clear, DRM] give two media resources and the channel mapper receives "true".
    override fun cacheChannels(channels: List<Channel>, validityInMillis: Long) {
        Logging.log("Persisting channels (count = ${channels.size})")

        val mediaResourceEntities: MutableList<ProtectedMediaResource> = ArrayList()
        // Read once per call and passed to the media resource mapper as a decimal string together
        // with the device type.
        val supportedProtocolsMask = propertiesProvider.getInt(
            SystemProperties.SUPPORTED_MEDIA_PROTOCOLS_MASK
        )
        val channelEntityList: MutableList<ChannelInfo> = ArrayList(channels.size)
        for (channel in channels) {
            // Reset for every channel so protection from one channel never carries over to the
            // next.
            var channelIsProtected = false

            for (streamSource in channel.streams) {
                // Streams without a src are dropped entirely: they produce no media resource and
                // cannot mark the channel as protected.
                if (streamSource.src != null) {
                    val mediaResource = channelMediaResourceMapper.toEntity(
                        streamSource,
                        channel.id,
                        deviceType.type,
                        supportedProtocolsMask.toString()
                    )

                    if (mediaResource.isDrmEnabled) {
                        channelIsProtected = true
                    }

                    mediaResourceEntities.add(mediaResource)
                }
            }

            // The protection flag reaches the channel mapper as the text "true" or "false", not as
            // a Boolean.
            val channelEntity = channelMapper.toEntity(channel, channelIsProtected.toString())

            channelEntityList.add(channelEntity)
        }

        // Channels and all collected media resources go to the DAO in a single call; the cache
        // entry below is written only after it returns, so a failing insert leaves the CHANNELS
        // entry untouched.
        channelDao.insertChannelEntities(channelEntityList, mediaResourceEntities)

        // The stored value is empty and the second argument is null, while the user-scoped saves
        // pass userId there; validityInMillis sets when this entry expires.
        localCache.setValueWithExpiration(LocalCacheKey.CHANNELS, null, "", validityInMillis)
    }

    // Not filtered by user, unlike getChannelNumberInfos, which takes a userId.
    override fun getAllChannelNumberInfos(): List<ChannelNumberInfoDto> {
        return channelDao.allChannelNumbers
    }

    // Issues one DAO update per entry, converting channelId to a String; if an update throws
    // partway, the entries before it have already been written by their own calls.
    override fun saveChannelNumberInfos(userId: String, channelNumberInfos: List<ChannelNumberInfoDto>) {
        channelNumberInfos.forEach {
            channelDao.updateChannelNumber(
                userId,
                it.channelId.toString(),
                it.number
            )
        }
    }

    // User channels are mapped with the userId, stored, then marked under USER_CHANNELS for that
    // user with no expiry.
    override fun saveUserChannels(userId: String, userChannels: List<tv.fenlebex.api.data.remote.rest.api.serialization.ChannelInfo>) {
        Logging.log("Persisting user channels")

        val userChannelInfos = userChannelMapper.toEntityList(userChannels, userId)

        channelDao.insertUserChannels(userId, userChannelInfos)

        localCache.setValue(LocalCacheKey.USER_CHANNELS, userId, "")
    }

    override fun getChannelIds(): List<String> {
        Logging.log("Requesting all channel ids")

        return channelDao.channelIds
    }

    // This list from channelDao.allChannelIds is what getChannelCategories passes to
    // ChannelCategoryTree as the playable channel ids.
    private fun getPlayableChannelIds(): List<String> {
        val channels = channelDao.allChannelIds

        Logging.log("Number of playable channels: ${channels.size}")

        return channels
    }

    // Two database reads and a tree build on each call; getCategory and getChannelCategory both go
    // through here, so repeated lookups repeat that work.
    override fun getChannelCategories(userId: String): List<ChannelCategoryDto> {
        Logging.log("Requesting channel categories from DB")

        val categories = ChannelCategoryTree.buildPlayableCategoryTree(
            getCategoryInfos(userId),
            getPlayableChannelIds()
        )

        return channelCategoryInfoMapper.toPojoList(categories)
    }

    // The favorites category must exist or ChannelCategoryException is thrown. A null flag returns
    // the ids unfiltered, true keeps those the DAO reports with 1 and false those with 0; if the
    // DAO returns null the unfiltered list is kept.
    @Throws(ChannelCategoryException::class)
    override fun getFavoriteChannelIds(userId: String, playableOnCurrentDevice: Boolean?): List<String> {
        Logging.log("Requesting favorite channel ids")

        // Resolves to the private overload that looks the category up by type, not the public one
        // taking a category id.
        var channelIds = getCategoryChannelIds(ChannelCategoryType.FAVORITES, userId)
        if (playableOnCurrentDevice != null) {
            Logging.log("Filtering channel ids (size = ${channelIds.size})")

            channelIds = channelDao.getPlayableChannelIds(channelIds, if (playableOnCurrentDevice) 1 else 0)
                ?: channelIds
        }

        return channelIds
    }

    // One DAO update per entry, keyed by user and channel id.
    override fun saveChannelNameInfos(userId: String, channelNameInfos: List<ChannelNameInfoDto>) {
        channelNameInfos.forEach { channelDao.updateChannelName(userId, it.channelId, it.name) }
    }

    // Favorites are loaded first, so a missing favorites category throws even when another
    // category type is requested. favoritesCategoryId holds the favorite channel id list; it is
    // passed to the DAO together with the ids of the requested category.
    @Throws(ChannelCategoryException::class)
    override fun getChannelInfos(userId: String, categoryType: ChannelCategoryType): List<ChannelInfoDto> {
        Logging.log("Requesting channel info for all channels")

        val favoritesCategoryId = getFavoriteChannelIds(userId, null)
        val listedChannelIds = getCategoryChannelIds(categoryType, userId)
        val channelInfos = channelDao.getChannelInfos(userId, listedChannelIds, favoritesCategoryId)

        // For FAVORITES the rows follow the order of the favorite id list; for any other type they
        // are sorted by channel number.
        return filterChannelInfos(
            categoryType,
            channelInfos,
            favoritesCategoryId
        )
    }

    // Replaces the stored categories with the mapped list, then writes the expiring
    // CHANNEL_CATEGORIES entry with an empty value.
    override fun cacheCategories(categories: List<tv.fenlebex.api.data.remote.rest.api.serialization.ChannelCategory>, validityInMillis: Long) {
        Logging.log("Persisting channel categories")

        channelCategoryDao.replaceCategories(channelCategoryMapper.toEntityList(categories))

        localCache.setValueWithExpiration(
            LocalCacheKey.CHANNEL_CATEGORIES,
            null,
            "",
            validityInMillis
        )
    }

    // For each mosaic channel, resources with a src are attached to linkedChannelId, and that
    // channel's rating becomes the highest rating among the channels in listChannelId.
    override fun saveMosaicChannels(mosaicChannels: List<Channel2>, userId: String) {
        Logging.log("Persisting mosaic channels")

        val channelEntities: MutableList<ProtectedMediaResource> = ArrayList()
        val supportedProtocolsMask = propertiesProvider.getInt(
            SystemProperties.SUPPORTED_MEDIA_PROTOCOLS_MASK
        )
        val mosaicChannelEntities: MutableList<MediaInfo2> = ArrayList(mosaicChannels.size)
        for (channel in mosaicChannels) {
            // Taken from channels already in the database; for listed ratings [12, 16, 0] this
            // yields 16, and 0 when none are found.
            val maxAgeRating = getMaxAgeRating(channel.listChannelId)
            var channelIsProtected = false

            for (mediaResource in channel.mediaResources) {
                if (mediaResource.src != null) {
                    val mediaResourceEntity = channelMediaResourceMapper.toEntity(
                        mediaResource,
                        channel.linkedChannelId,
                        deviceType.type,
                        supportedProtocolsMask.toString()
                    )

                    if (mediaResourceEntity.isDrmEnabled) {
                        channelIsProtected = true
                    }

                    channelEntities.add(mediaResourceEntity)
                }
            }

            // When any resource is DRM-enabled the linked channel gets the rating and the flag 1
            // in one update; otherwise only its rating is changed.
            if (channelIsProtected) {
                channelDao.updateAgeRatingAndPlayable(channel.linkedChannelId, maxAgeRating, 1)
            } else {
                channelDao.updateMaxAgeRating(channel.linkedChannelId, maxAgeRating)
            }

            mosaicChannelEntities.add(mosaicChannelMapper.toEntity(channel))
        }

        // Media resources and mosaic entities are inserted together, after all per-channel rating
        // updates have already been written.
        channelDao.insertMediaResourcesAndMosaic(channelEntities, mosaicChannelEntities)

        // Written with a null second argument and no expiry.
        localCache.setValue(LocalCacheKey.MOSAIC_CHANNELS, null, "")
    }

    override fun getUserChannelIds(userId: String): List<String> {
        Logging.log("Requesting channels under parental control")

        return channelDao.getChannelIdsForUser(userId)
    }

    // User groups are mapped with the userId and merged with the stored category entities by
    // ChannelCategoryTree.addMissingUserCategories, and the merged tree is stored for that user,
    // so the results depend on categories already saved by cacheCategories.
    override fun saveCategories(userId: String, categories: List<tv.fenlebex.api.data.remote.rest.api.serialization.ChannelGroup>) {
        Logging.log("Persisting user channel categories")

        val userCategoryEntities = userChannelCategoryMapper.toEntityList(categories, userId)
        val fullCategoryTree = ChannelCategoryTree.addMissingUserCategories(
            userId,
            getCategoryEntities(),
            userCategoryEntities
        )

        channelCategoryDao.insertUserCategories(userId, fullCategoryTree)

        localCache.setValue(LocalCacheKey.USER_CHANNEL_CATEGORIES, userId, "")
    }

    // Throws ChannelCategoryException naming the type when the user has no category of that type,
    // so callers never receive null.
    @Throws(ChannelCategoryException::class)
    private fun getCategoryChannelIds(categoryType: ChannelCategoryType, userId: String): List<String> {
        return channelCategoryDao.getCategoryByType(categoryType, userId)?.channelIds
            ?: throw ChannelCategoryException("$categoryType category not found!")
    }

    override fun getChannelNameInfos(): List<ChannelNameInfoDto> {
        return channelDao.channelNames
    }

    // Picks the largest ageRating among the listed channels, returning 0 for an empty result.
    private fun getMaxAgeRating(channelIds: List<String>): Int {
        val ageRatings = channelDao.getChannelAgeRatings(channelIds)

        return ageRatings.maxByOrNull {
            it.ageRating
        }?.ageRating ?: 0
    }

    // The ids are stored as one comma-separated string, and an empty string is written when
    // toCommaSeparated gives null.
    override fun saveCategoryChannelIds(categoryId: String, channelIdList: List<String>, userId: String) {
        Logging.log("Saving channels for categoryId: $categoryId")

        val channelIds = CommaListUtils.toCommaSeparated(channelIdList)

        channelCategoryDao.updateCategoryChannels(userId, categoryId, channelIds ?: "")
    }

    override fun saveChannelLanguageSettings(channelId: String, audioAndSubtitleLanguageDto: AudioAndSubtitleLanguageDto, userId: String) {
        Logging.log("Requesting channel media resources by channelId: $channelId")

        channelDao.updateLanguages(channelId, audioAndSubtitleLanguageDto.audioLanguage, audioAndSubtitleLanguageDto.subtitleLanguage, userId)
    }

    // The name is wrapped in % so a LIKE pattern matches it anywhere inside a channel name, e.g.
    // "news" matches "World News 24" only if the query's case rules allow it.
    override fun getChannelsByName(name: String, userId: String): List<ChannelDto> {
        Logging.log("Requesting channels containing name: $name")

        return channelDao.getChannelsContaining("%$name%", userId)
    }

    override fun getChannelNumberInfos(userId: String): List<ChannelNumberInfoDto> {
        return channelDao.getChannelNumbers(userId)
    }

    override fun saveFavoriteChannelIds(userId: String, channelIds: List<String>) {
        channelDao.updateChannelIds(userId, channelIds)
    }

    // Reorders and never removes entries; ids missing from channelIds get index -1 and sort ahead
    // of listed ones.
    private fun filterChannelInfos(
        categoryType: ChannelCategoryType,
        channels: List<ChannelInfoDto>,
        channelIds: List<String>
    ): List<ChannelInfoDto> {
        return when (categoryType) {
            ChannelCategoryType.FAVORITES ->
                channels.sortedWith(ChannelInfoIdComparator(channelIds))
            else ->
                channels.sortedWith(ChannelInfoNumberComparator())
        }
    }
}
