/*
 * Declares the video-on-demand operations that callers use: bookmarks, categories, content lists,
 * content details looked up by several kinds of ID, media, content options, playability, purchase
 * details and favorites. Every method is synchronous, and each one lists in @Throws the exceptions
 * that Java callers must handle. Most list the two no-user exceptions and RestApiException. The
 * favorite methods list IOException in place of RestApiException, and the purchase lookup adds
 * not-found and not-purchasable. Single-item lookups return nullable DTOs and plural lookups
 * return lists, so an item that is not found shows up as null or as a missing entry.
 */
package tv.fenlebex.api.domain.service.vod

import tv.fenlebex.api.data.dto.BookmarkDto
import tv.fenlebex.api.data.dto.ContentOption
import tv.fenlebex.api.data.dto.VodCategoryDto
import tv.fenlebex.api.data.dto.VodContentDetailsDto
import tv.fenlebex.api.data.dto.VodContentDto
import tv.fenlebex.api.data.dto.VodMediaDto
import tv.fenlebex.api.data.dto.VodPurchaseDetailsDto
import tv.fenlebex.api.data.exceptions.NoUserAuthenticatedException
import tv.fenlebex.api.data.exceptions.NoUserLoggedInException
import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.api.data.exceptions.vod.VodNotFoundException
import tv.fenlebex.api.data.exceptions.vod.VodNotPurchasableException
import tv.fenlebex.api.data.remote.gql.serialization.VodCategoryType
import tv.fenlebex.api.data.remote.rest.api.serialization.BookmarkType
import java.io.IOException

interface IVodService {
    /**
     * Takes the media ID, offset and BookmarkType, the same leading arguments as setBookmark, but
     * no audio or subtitle language.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun deleteBookmark(
        contentMediaId: String,
        offset: Long,
        bookmarkType: BookmarkType
    )

    /**
     * Has no media filter, while getBookmarks narrows the result to one contentMediaId.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getAllBookmarks(): List<BookmarkDto>

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getBookmarks(contentMediaId: String): List<BookmarkDto>

    /**
     * Returns the category list. Children of a single category are fetched separately with
     * getSubcategoriesForCategory, which takes a category ID.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getCategories(): List<VodCategoryDto>

    /**
     * Selects categories by VodCategoryType rather than by ID, and contentCount is a required Int
     * here. In getVodContentForCategory the count is an optional Int? that defaults to null.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getContentForCategories(
        categoryTypes: List<VodCategoryType>,
        contentCount: Int
    ): List<VodContentDto>

    /**
     * The result is nullable, so callers must handle a media ID that resolves to nothing.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getMedia(mediaId: String): VodMediaDto?

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getSubcategoriesForCategory(categoryId: String): List<VodCategoryDto>

    /**
     * getVodContentForInfos and getVodContentForMedias return the same kind of list for info IDs
     * and media IDs.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getVodContent(contentIds: List<String>): List<VodContentDto>

    /**
     * The details lookups for content, info, media and product IDs all take an optional categoryId
     * that defaults to null. Kotlin overrides inherit these defaults and cannot declare their own,
     * so the defaults set here apply to every implementation.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getVodContentDetailsForContentId(
        contentId: String,
        categoryId: String? = null
    ): VodContentDetailsDto?

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getVodContentDetailsForInfoId(
        contentInfoId: String,
        categoryId: String? = null
    ): VodContentDetailsDto?

    /**
     * Retrieves the media detail for the given media ID.
     *
     * @param mediaId The ID of the media.
     * @return The [VodContentDetailsDto] for the given media ID.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getVodContentDetailsForMediaId(mediaId: String, categoryId: String? = null): VodContentDetailsDto?

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getVodContentDetailsForMedias(
        contentMediaIds: List<String>,
        categoryId: String? = null
    ): List<VodContentDetailsDto>

    /**
     * Same shape as the other single details lookups, keyed by product ID.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getVodContentDetailsForProductId(
        productId: String,
        categoryId: String? = null,
    ): VodContentDetailsDto?

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getVodContentForCategory(
        categoryId: String,
        contentCount: Int? = null
    ): List<VodContentDto>

    /**
     * Takes info IDs, so it must not be given content IDs or media IDs.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getVodContentForInfos(contentInfoIds: List<String>): List<VodContentDto>

    /**
     * Takes media IDs, the same kind of ID that the bookmark methods use.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getVodContentForMedias(contentMediaIds: List<String>): List<VodContentDto>

    /**
     * Takes a single ID and returns a list, which may be empty when there are no options.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getVodContentOptions(id: String): List<ContentOption>

    /**
     * Only this method declares VodNotFoundException and VodNotPurchasableException, so callers
     * must handle those two as well as the common failures.
     */
    @Throws(
        NoUserAuthenticatedException::class,
        NoUserLoggedInException::class,
        RestApiException::class,
        VodNotFoundException::class,
        VodNotPurchasableException::class
    )
    fun getVodPurchaseDetails(id: String): List<VodPurchaseDetailsDto>

    /**
     * Checks if the VOD content with the given ID is playable.
     *
     * @param id The ID of the VOD content.
     * @return `true` if the content is playable, `false` otherwise.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun isVodPlayable(id: String): Boolean

    /**
     * Marks a VOD content as a favorite.
     *
     * @param vodContentDetails The VOD content details to be marked as a favorite.
     */
    @Throws(IOException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
    fun markContentAsFavorite(vodContentDetails: VodContentDetailsDto)

    /**
     * The audio and subtitle languages are nullable, so a bookmark can be stored without them.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun setBookmark(
        contentMediaId: String,
        offset: Long,
        bookmarkType: BookmarkType,
        audioLanguage: String?,
        subtitleLanguage: String?
    )

    /**
     * Unmarks a VOD content as a favorite from the given VOD content details.
     *
     * @param vodContentDetails The VOD content details to unmark as a favorite.
     */
    @Throws(IOException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
    fun unmarkContentAsFavorite(vodContentDetails: VodContentDetailsDto)
}
