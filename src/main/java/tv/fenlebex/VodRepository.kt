package tv.fenlebex

import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.dto.VodCategoryDto
import tv.fenlebex.api.data.dto.VodContentDetailsDto
import tv.fenlebex.api.data.dto.VodContentDto
import tv.fenlebex.api.data.dto.VodMediaDto
import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.api.data.exceptions.vod.VodNotFoundException
import tv.fenlebex.api.data.remote.gql.serialization.VodCategoryType
import tv.fenlebex.api.data.remote.rest.api.serialization.BookmarkType
import tv.fenlebex.api.data.remote.rest.api.serialization.Bookmark
import java.io.IOException

/**
 * Interface repository module for vod [categories, content, ..]
 *
 */
interface VodRepository {
    /**
     * Gets the categories for the given user.
     *
     * @param user the current user for which the categories are loaded
     * @return a list of category DTO objects.
     */
    @Throws(RestApiException::class)
    fun getCategories(user: UserDto): List<VodCategoryDto>

    /**
     * Gets the media data for a media id.
     *
     * @param user The user for which the media is loaded.
     * @param mediaId The id of the media to load.
     *
     * @return A single `VodMediaDto` instance with all the media info.
     */
    @Throws(RestApiException::class)
    fun getMedia(user: UserDto, mediaId: String): VodMediaDto

    /**
     * Returns bookmark entries for the given content media id of the user.
     */
    @Throws(RestApiException::class)
    fun getMediaList(user: UserDto, contentMediaId: String): List<Bookmark>

    /**
     * Gets the subcategories listing for the given category.
     *
     * @param user the user for which the categories are loaded.
     * @param categoryId the categoryId for which we want to load the subcategories.
     * @return A list of [VodCategoryDto] objects related to given category
     */
    @Throws(RestApiException::class)
    fun getSubcategories(user: UserDto, categoryId: String): List<VodCategoryDto>

    /**
     * Fetches the content list under the given category.
     *
     * @param user the user for which the contents are loaded.
     * @param categoryId the categoryId for which the contents are loaded.
     * @param contentCount the number of contents to be retrieved for this category.
     * @return A list of [VodContentDto] belonging to given category.
     */
    @Throws(RestApiException::class)
    fun getContents(user: UserDto, categoryId: String, contentCount: Int?): List<VodContentDto>

    /**
     * Fetches the list of content for the given category types.
     *
     * @param user the user for which the contents are loaded.
     * @param categoryTypes a list of category types.
     * @param contentCount the number of contents to be retrieved.
     * @return A list of [VodContentDto] for the given [VodCategoryType] list.
     */
    @Throws(RestApiException::class)
    fun getContentsByType(
        user: UserDto,
        categoryTypes: List<VodCategoryType>,
        contentCount: Int
    ): List<VodContentDto>
    /**
     * Returns details for several content ids resolved within one category. Declares
     * RestApiException on remote failure.
     */
    @Throws(RestApiException::class)
    fun getContentDetailsList(user: UserDto, contentIds: List<String>, categoryId: String?): List<VodContentDetailsDto>

    /**
     * Deletes the bookmark at the given offset for given content and media id.
     *
     * @param user the user whose bookmark is deleted.
     * @param contentMediaId The media id whose bookmark is deleted.
     * @param offset the bookmark's offset in the content.
     * @param bookmarkType the desired type of [BookmarkType]
     */
    @Throws(RestApiException::class)
    fun deleteBookmark(user: UserDto, contentMediaId: String, offset: Long, bookmarkType: BookmarkType)

    /**
     * Sets the bookmark offset for given content and media id.
     *
     * @param user the user for which the bookmark is set.
     * @param contentMediaId The media id for which we set the offset of bookmark.
     * @param offset the seek offset of the content.
     * @param bookmarkType the desired type of [BookmarkType]
     * @param audioLanguage the audio language.
     * @param subtitleLanguage the subtitle language.
     */
    @Throws(RestApiException::class)
    fun setBookmarkWithLanguages(
        user: UserDto, contentMediaId: String, offset: Long, bookmarkType: BookmarkType, audioLanguage: String?, subtitleLanguage: String?
    )
    /**
     * Returns all bookmarks stored for the user.
     */
    @Throws(RestApiException::class)
    fun getBookmarks(user: UserDto): List<Bookmark>
    /**
     * Declares IOException rather than RestApiException, so callers must handle a different
     * failure type than the other remote reads.
     */
    @Throws(IOException::class)
    fun deleteMedia(user: UserDto, mediaIds: List<String>)
    /**
     * The id list type allows null entries.
     */
    @Throws(RestApiException::class)
    fun getContentsByIds(user: UserDto, contentIds: List<String>): List<VodContentDto>
    /**
     * Both contentId and categoryId may be null here.
     */
    @Throws(RestApiException::class)
    fun getContentDetailsByCategory(user: UserDto, contentId: String, categoryId: String?): VodContentDetailsDto?

    /**
     * Gets VodContent by content id.
     *
     * @param user the user for which the content is loaded.
     * @param contentId the id for which the content is loaded.
     *
     * @return a  content object.
     */
    @Throws(RestApiException::class, VodNotFoundException::class)
    fun getContent(user: UserDto, contentId: String): VodContentDto
    /**
     * Like deleteMedia, this declares IOException. The id list type allows null entries.
     */
    @Throws(IOException::class)
    fun clearMedia(user: UserDto, mediaIds: List<String>)
}
