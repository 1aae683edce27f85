/*
 * Video-on-demand operations: browsing categories and their content, resolving content details
 * from info, product, content or media ids, reading and writing playback bookmarks, fetching
 * purchase details and media, and marking favorites. Nearly every method declares the two
 * user-state exceptions plus RestApiException. Kotlin does not enforce these declarations, so
 * Kotlin callers get no compile-time reminder to catch them, while Java callers must handle them.
 */
package tv.fenlebex

import java.io.IOException

import tv.fenlebex.api.data.dto.BookmarkDto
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

interface VodApi {
    /**
     * Liste aller Kategorien
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getCategories(): List<VodCategoryDto>

    /**
     * Looks up content by media ids. getVodContentForInfos and getVodContent do the same lookup
     * keyed by info ids and content ids.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getVodContentForMedias(contentMediaIds: List<String>): List<VodContentDto>
    /**
     * The return type is nullable, so callers must handle null. categoryId is optional, and the
     * product, content and media id variants below share this shape.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getVodContentDetailsForInfoId(contentInfoId: String, categoryId: String?): VodContentDetailsDto?

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getVodContentForInfos(contentInfoIds: List<String>): List<VodContentDto>

    /**
     * Returns every bookmark, whereas getBookmarks limits the result to one media id.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getAllBookmarks(): List<BookmarkDto>

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getBookmarks(contentMediaId: String): List<BookmarkDto>

    /**
     * Saves a bookmark at the given offset and type for the media. Audio and subtitle languages
     * may be null.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun setBookmark(contentMediaId: String, offset: Long, bookmarkType: BookmarkType, audioLanguage: String?, subtitleLanguage: String?)

    /**
     * Identifies the bookmark by the same media id, offset and type that setBookmark takes,
     * without the language fields.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun deleteBookmark(contentMediaId: String, offset: Long, bookmarkType: BookmarkType)

    /**
     * Besides the common exceptions, this call declares VodNotFoundException and
     * VodNotPurchasableException, so callers can handle a missing or non-purchasable title
     * separately.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class,
            VodNotFoundException::class, VodNotPurchasableException::class)
    fun getVodPurchaseDetails(id: String): List<VodPurchaseDetailsDto>

    /**
     * Unlike the single details lookups, this returns a non-null VodMediaDto.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getMedia(mediaId: String): VodMediaDto
    /**
     * Here contentCount is a plain Int, whereas getVodContentForCategory takes a nullable count.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getContentForCategories(categoryTypes: List<VodCategoryType>, contentCount: Int): List<VodContentDto>
    /**
     * Lists the child categories of a category id, using the same DTO type as getCategories.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getSubcategoriesForCategory(categoryId: String): List<VodCategoryDto>
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getVodContent(contentIds: List<String>): List<VodContentDto>
    /**
     * Batch form of the details lookup: it returns a list for many media ids instead of one
     * nullable value.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getVodContentDetailsForMedias(contentMediaIds: List<String>, categoryId: String?): List<VodContentDetailsDto>
    /**
     * Resolves details from a product id; the content id and media id variants that follow take
     * the same optional categoryId.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getVodContentDetailsForProductId(productId: String, categoryId: String?): VodContentDetailsDto?
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getVodContentDetailsForContentId(contentId: String, categoryId: String?): VodContentDetailsDto?
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getVodContentDetailsForMediaId(mediaId: String, categoryId: String?): VodContentDetailsDto?
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getVodContentForCategory(categoryId: String, contentCount: Int?): List<VodContentDto>
    /**
     * Favorite marking takes the full details DTO rather than an id. It declares IOException
     * instead of RestApiException, so callers catch a different set of exceptions here.
     */
    @Throws(IOException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
    fun markContentAsFavorite(vodContentDetails: VodContentDetailsDto)
    /**
     * Counterpart of markContentAsFavorite, with the same parameter and exceptions.
     */
    @Throws(IOException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
    fun unmarkContentAsFavorite(vodContentDetails: VodContentDetailsDto)

}
