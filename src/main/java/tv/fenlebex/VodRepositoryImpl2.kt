/*
 * Loads video-on-demand categories, contents, details and bookmarks for a user, and writes
 * bookmarks and per-media changes back. Each read builds a query object and puts its query text
 * under the "query" key of a fresh map. It posts that map through the content media REST API with
 * the user's region and id, then maps the result to DTOs, passing the user's age rating as a
 * string. Every query shares the filter from buildContentQuery, which reads the device type and a
 * system property listing media protocols. The extension properties at the bottom supply the short
 * names the methods use for query and response fields.
 */
package tv.fenlebex

import javax.inject.Inject
import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.dto.VodCategoryDto
import tv.fenlebex.api.data.dto.VodContentDetailsDto
import tv.fenlebex.api.data.dto.VodContentDto
import tv.fenlebex.api.data.dto.VodMediaDto
import tv.fenlebex.api.data.exceptions.vod.VodNotFoundException
import tv.fenlebex.api.data.local.repository.properties.SystemProperties
import tv.fenlebex.api.data.local.repository.properties.SystemPropertyReader
import tv.fenlebex.api.data.remote.gql.serialization.VodCategoryType
import tv.fenlebex.api.data.remote.rest.api.serialization.Bookmark
import tv.fenlebex.api.data.remote.rest.api.serialization.BookmarkType
import tv.fenlebex.api.data.remote.rest.api.serialization.MediaResourceProtocol
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.gson.JsonObject
import tv.fenlebex.ContentMediaApi as ContentMediaRestApi

/**
 * Holds no mutable state; each call builds its own query, request map, mapper and Gson instance.
 */
class VodRepositoryImpl2 @Inject constructor(
    private val deviceLocalRepository: DeviceLocalRepository,
    private val propertiesProvider: SystemPropertyReader,
    private val vodRestApi: ContentMediaRestApi
) : RestCallExecutor(), VodRepository {

    /**
     * The filter is not in category mode (false); a null anywhere in data, category or
     * subcategories hands null to the mapper.
     */
    override fun getSubcategories(user: UserDto, categoryId: String): List<VodCategoryDto> {
        val query = CategoryQuery2.Builder()
            .setCategoryId(categoryId)
            .setContentFilter(buildContentQuery(false))
            .build()

        val request: MutableMap<String, String> = HashMap()
        request["query"] = query.queryString

        val response = callForResponse(
            vodRestApi.queryListData(
                user.regionId,
                user.id,
                request
            )
        ).first
        return toCategoryDtos(
            response.vodCategoryData?.category?.subcategoriesValue,
            user.ageRating
        )
    }

    /**
     * contentCount may be null and is passed to the builder unchanged; the query goes through
     * queryFavouritesData, and contents are read from the category's content connection.
     */
    override fun getContents(
        user: UserDto,
        categoryId: String,
        contentCount: Int?
    ): List<VodContentDto> {
        val query = CategoryQuery3.Builder()
            .setCategoryId(categoryId)
            .setContentFilter(buildContentQuery(false))
            .setContentCount(contentCount)
            .build()

        val request: MutableMap<String, String> = HashMap()
        request["query"] = query.queryString

        val response = callForResponse(
            vodRestApi.queryFavouritesData(
                user.regionId,
                user.id,
                request
            )
        ).first
        return toContentDtos(
            response.vodCategoryData?.category?.contentConnectionValue?.contents,
            user.ageRating
        )
    }

    override fun getContentsByIds(user: UserDto, contentIds: List<String>): List<VodContentDto> {
        // The builder takes a MutableList<String?>, so the ids are copied into one.
        val query = VodContentQuery2.Builder()
            .setContentIds(contentIds.toMutableList<String?>())
            .setContentFilter(buildContentQuery(false))
            .build()

        val request: MutableMap<String, String> = HashMap()
        request["query"] = query.query

        // Uses the same queryDetailsData endpoint as getContentDetailsList, but maps to
        // VodContentDto instead of VodContentDetailsDto.
        val response = callForResponse(
            vodRestApi.queryDetailsData(
                user.regionId,
                user.id,
                request
            )
        ).first
        return toContentDtos(response.contents?.contents, user.ageRating)
    }

    override fun getCategories(user: UserDto): List<VodCategoryDto> {
        // Requests every VodCategoryType, with the content filter in category mode (true).
        val filter = CategoryFilter.Builder()
            .setVodCategoryTypes(allCategoryTypes)
            .build()

        val query = VodLibraryQuery.Builder()
            .withContentFilter(buildContentQuery(true))
            .withCategoryFilter(filter)
            .build()

        val request: MutableMap<String, String> = HashMap()
        request["query"] = query.queryString

        val response = callForResponse(
            vodRestApi.queryContentData(
                user.regionId,
                user.id,
                request
            )
        ).first
        return toCategoryDtos(
            response.data?.vodLibraryValue?.categories,
            user.ageRating
        )
    }

    /**
     * Contents of all returned categories are flattened in category order, so an item in two
     * categories appears twice.
     */
    override fun getContentsByType(
        user: UserDto,
        categoryTypes: List<VodCategoryType>,
        contentCount: Int
    ): List<VodContentDto> {
        val categoryFilter = CategoryFilter.Builder()
            .setVodCategoryTypes(categoryTypes)
            .build()

        val query = VodQuery.Builder()
            .setContentFilter(buildContentQuery(true))
            .setCategoryFilter(categoryFilter)
            .setContentCount(contentCount)
            .build()

        val request: MutableMap<String, String> = HashMap()
        request["query"] = query.query

        val response = callForResponse(
            vodRestApi.queryProductData(
                user.regionId,
                user.id,
                request
            )
        ).first
        return toContentList(
            response.data?.vodLibrary?.categories,
            user.ageRating
        )
    }

    /**
     * Details are mapped from response.contents.contents; categoryId may be null and is passed to
     * the builder.
     */
    override fun getContentDetailsList(
        user: UserDto,
        contentIds: List<String>,
        categoryId: String?
    ): List<VodContentDetailsDto> {
        val query = ContentQuery.Builder()
            .setContentIds(contentIds)
            .setCategoryId(categoryId)
            .setContentFilter(buildContentQuery(false))
            .build()

        val request: MutableMap<String, String> = HashMap()
        request["query"] = query.queryString

        val response = callForResponse(
            vodRestApi.queryDetailsData(
                user.regionId,
                user.id,
                request
            )
        ).first
        return toContentDetailsDtos(response.contents?.contents, user.ageRating)
    }

    override fun getContentDetailsByCategory(
        user: UserDto,
        contentId: String,
        categoryId: String?
    ): VodContentDetailsDto? {
        // Null when the response holds no contents.
        return getContentDetailsList(user, listOf(contentId), categoryId).firstOrNull()
    }

    override fun getMedia(user: UserDto, mediaId: String): VodMediaDto {
        // Media are looked up as contents: mediaId "42" becomes content id "cm-42", with no
        // category.
        val contentId = "cm-$mediaId"
        val contentDetailsDto = getContentDetailsByCategory(
            user,
            contentId,
            null
        )
        // Throws VodNotFoundException both when no details come back and when the details hold no
        // media.
        return contentDetailsDto?.vodMedias?.firstOrNull() ?: throw VodNotFoundException("Media $mediaId not found!")
    }

    override fun getContent(user: UserDto, contentId: String): VodContentDto {
        val query = VodContentQuery.Builder()
            .setContentId(contentId)
            .setContentFilter(buildContentQuery(false))
            .build()

        val requestBody: MutableMap<String, String> = HashMap()
        requestBody["query"] = query.query

        val response = callForResponse(
            vodRestApi.queryUserData(
                user.regionId,
                user.id,
                requestBody
            )
        ).first
        // response.data.data resolves through the extensions below to vodContentData.content; a
        // null content throws VodNotFoundException in toContentDto.
        return toContentDto(response.data.data, user.ageRating)
    }

    override fun getBookmarks(user: UserDto): List<Bookmark> {
        // A result of any other type makes this cast throw.
        val jsonObject = callForResponse(
            vodRestApi.getBookmarks(
                user.regionId,
                user.id
            )
        ).first as JsonObject
        val bookmarks = jsonObject.n("list")

        // Gson parses the "list" member with a type token that keeps the List<Bookmark> element
        // type.
        return Gson().fromJson(bookmarks, UserBookmarksTypeToken().type)
    }

    /**
     * Parses the same way as getBookmarks, for the bookmarks of one contentMediaId.
     */
    override fun getMediaList(user: UserDto, contentMediaId: String): List<Bookmark> {
        val jsonObject = callForResponse(
            vodRestApi.getBookmark(
                user.regionId,
                user.id,
                contentMediaId
            )
        ).first as JsonObject
        val bookmarks = jsonObject.n("list")

        return Gson().fromJson(bookmarks, ContentBookmarksTypeToken().type)
    }

    override fun deleteBookmark(
        user: UserDto,
        contentMediaId: String,
        offset: Long,
        bookmarkType: BookmarkType
    ) {
        // The offset travels as its decimal string, so 1500L becomes "1500"; the body names the
        // bookmark type by its enum name and identifies the device.
        val requestBody: MutableMap<String, String> = HashMap()
        requestBody["bookmark_type"] = bookmarkType.name
        requestBody["device_uid"] = deviceLocalRepository.deviceId
        callForResponse(
            vodRestApi.deleteBookmarkOffset(
                user.regionId,
                user.id,
                contentMediaId,
                offset.toString(),
                requestBody
            )
        )
    }

    override fun setBookmarkWithLanguages(
        user: UserDto,
        contentMediaId: String,
        offset: Long,
        bookmarkType: BookmarkType,
        audioLanguage: String?,
        subtitleLanguage: String?
    ) {
        val requestBody: MutableMap<String, String> = HashMap()
        requestBody["bookmark_type"] = bookmarkType.name
        requestBody["device_uid"] = deviceLocalRepository.deviceId
        requestBody["device_desc"] = deviceLocalRepository.deviceType.name
        // Languages are added only when non-null: audio "en" with no subtitle sends bookmark_type,
        // device_uid, device_desc and audio_language only.
        subtitleLanguage?.let { requestBody["subtitle_language"] = it }
        audioLanguage?.let { requestBody["audio_language"] = it }
        callForResponse(
            vodRestApi.updateBookmarkOffset(
                user.regionId,
                user.id,
                contentMediaId,
                offset.toString(),
                requestBody
            )
        )
    }

    /**
     * Sends one request per id, in order, each with its own body holding the device id. An empty
     * list sends nothing, responses are not inspected, and an exception from execute stops the ids
     * after it.
     */
    override fun clearMedia(user: UserDto, mediaIds: List<String>) {
        for (mediaId in mediaIds) {
            val requestBody: MutableMap<String, String> = HashMap()
            requestBody["device_uid"] = deviceLocalRepository.deviceId
            vodRestApi.deleteFavourite(user.regionId, user.id, mediaId, requestBody).execute()
        }
    }

    /**
     * Runs the same per-id loop as clearMedia, sending each id through addFavourite.
     */
    override fun deleteMedia(user: UserDto, mediaIds: List<String>) {
        for (mediaId in mediaIds) {
            val requestBody: MutableMap<String, String> = HashMap()
            requestBody["device_uid"] = deviceLocalRepository.deviceId
            vodRestApi.addFavourite(user.regionId, user.id, mediaId, requestBody).execute()
        }
    }

    private fun toContentList(
        vodCategories: List<VodCategory>?,
        userAgeRating: Int
    ): List<VodContentDto> {
        // A null category list gives an empty result; each category is mapped with a new
        // VodContentMapper2.
        val resultList: MutableList<VodContentDto> = ArrayList()
        if (vodCategories != null) {
            for (content in vodCategories) {
                resultList.addAll(
                    VodContentMapper2().fromSerialized(content, userAgeRating.toString())
                )
            }
        }
        return resultList
    }

    /**
     * Null details throw VodNotFoundException with no message, unlike the one getMedia builds.
     */
    private fun toContentDto(vodContentDetails: VodContentDetails?, userAgeRating: Int): VodContentDto {
        if (vodContentDetails != null) {
            return VodContentMapper().fromSerialized(vodContentDetails, userAgeRating.toString())
        } else {
            throw VodNotFoundException()
        }
    }

    /**
     * These helpers only convert the age rating to a string, 12 becoming "12", and leave null
     * handling to the mappers.
     */
    private fun toContentDetailsDtos(
        vodContentDetailsList: List<VodContentDetails>?,
        userAgeRating: Int
    ): List<VodContentDetailsDto> {
        return VodContentDetailsMapper().toPojoList(vodContentDetailsList, userAgeRating.toString())
    }

    private fun toContentDtos(
        vodContentDetailsList: List<VodContentDetails>?,
        userAgeRating: Int
    ): List<VodContentDto> {
        return VodContentMapper().toPojoList(vodContentDetailsList, userAgeRating.toString())
    }

    private fun toCategoryDtos(
        vodCategory: List<VodCategory>?,
        userAgeRating: Int
    ): List<VodCategoryDto> {
        return VodCategoryMapper().toPojoList(vodCategory, userAgeRating.toString())
    }

    /**
     * Category mode is the only input that varies. The profile list holds just the device type,
     * and the age rating is fixed at 0, while the user's rating goes only to the mappers.
     */
    private fun buildContentQuery(filteringContentForCategory: Boolean): ContentFilter {
        return ContentFilter.Builder()
            .setFilteringForCategory(filteringContentForCategory)
            .setMediaResourceProfiles(listOf(deviceLocalRepository.deviceType))
            .setMediaResourceProtocols(supportedMediaProtocols)
            .setAgeRating(0)
            .build()
    }

    /**
     * Recomputed on each access from the enum's declared values.
     */
    private val allCategoryTypes: List<VodCategoryType>
        get() = VodCategoryType.values().toList()

    private val supportedMediaProtocols: List<MediaResourceProtocol>
        get() {
            // An unset property yields no protocols.
            val propertyString =
                propertiesProvider.getString(SystemProperties.SUPPORTED_MEDIA_PROTOCOLS)
                    ?: return emptyList()
            // Names are joined by '-': "X-Y" gives valueOf("X") and valueOf("Y"), and a name that
            // is not a MediaResourceProtocol constant throws IllegalArgumentException.
            return propertyString.split('-')
                .map { MediaResourceProtocol.valueOf(it) }
        }

    /**
     * Both tokens capture List<Bookmark> for Gson; getBookmarks uses one and getMediaList the
     * other.
     */
    private class UserBookmarksTypeToken : TypeToken<List<Bookmark>>()
    private class ContentBookmarksTypeToken : TypeToken<List<Bookmark>>()
}

/**
 * These aliases map the names used above onto query and response fields; for example,
 * VodQuery.query reads vodForCategoryTypeQuery.
 */
private val CategoryQuery3.queryString get() = vodForCategoryQueryString
private val VodLibraryQuery.queryString get() = categoriesQueryString
private val VodQuery.query get() = vodForCategoryTypeQuery
/**
 * Returns the member under key via JsonObject.get, or null when it is absent.
 */
private fun JsonObject.n(key: String) = get(key)
private val VodLibraryData.vodLibraryValue get() = vodLibrary
private val VodForCategoryResponse.data get() = vodForCategoryData
private val VodContentResponse.data get() = vodContentData
private val VodContentData.data get() = content
