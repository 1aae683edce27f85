/*
 * Implements IVodService by forwarding each call, with its arguments unchanged, to one of two
 * injected collaborators. Content options and the playability check go to ContentOptionsProvider,
 * and every other method goes to VodApi. The class adds no caching, validation, mapping or state,
 * so each result, null or exception is whatever the delegate produces. The @Throws annotations
 * only shape the signatures that Java sees, since Kotlin has no checked exceptions.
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
import tv.fenlebex.ContentOptionsProvider
import tv.fenlebex.VodApi
import java.io.IOException
import javax.inject.Inject

/**
 * Both dependencies arrive through the javax.inject constructor and are held for the life of the
 * instance. vodRepository serves all calls except getVodContentOptions and isVodPlayable.
 */
class VodServiceImpl @Inject constructor(
    private val vodRepository: VodApi,
    private val contentOptionsRepository: ContentOptionsProvider
) : IVodService {

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun deleteBookmark(
        contentMediaId: String,
        offset: Long,
        bookmarkType: BookmarkType
    ) {
        // Passes the media ID, offset and type in the same order as they were received.
        vodRepository.deleteBookmark(contentMediaId, offset, bookmarkType)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun getAllBookmarks(): List<BookmarkDto> {
        return vodRepository.getAllBookmarks()
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun getBookmarks(contentMediaId: String): List<BookmarkDto> {
        return vodRepository.getBookmarks(contentMediaId)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun getCategories(): List<VodCategoryDto> {
        return vodRepository.getCategories()
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun getContentForCategories(
        categoryTypes: List<VodCategoryType>,
        contentCount: Int
    ): List<VodContentDto> {
        // Passes the required count through unchanged, so any limit on it is applied by VodApi.
        return vodRepository.getContentForCategories(categoryTypes, contentCount)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun getMedia(mediaId: String): VodMediaDto? {
        return vodRepository.getMedia(mediaId)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun getSubcategoriesForCategory(categoryId: String): List<VodCategoryDto> {
        return vodRepository.getSubcategoriesForCategory(categoryId)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun getVodContent(contentIds: List<String>): List<VodContentDto> {
        return vodRepository.getVodContent(contentIds)
    }

    /**
     * categoryId has no default written here but inherits null from IVodService, so callers can
     * still omit it when they hold this class directly.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun getVodContentDetailsForContentId(
        contentId: String,
        categoryId: String?
    ): VodContentDetailsDto? {
        return vodRepository.getVodContentDetailsForContentId(contentId, categoryId)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun getVodContentDetailsForInfoId(
        contentInfoId: String,
        categoryId: String?
    ): VodContentDetailsDto? {
        return vodRepository.getVodContentDetailsForInfoId(contentInfoId, categoryId)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun getVodContentDetailsForMediaId(mediaId: String, categoryId: String?): VodContentDetailsDto? {
        // Only this lookup passes categoryId by name, so it binds to the VodApi parameter called
        // categoryId wherever that parameter sits.
        return vodRepository.getVodContentDetailsForMediaId(mediaId, categoryId = categoryId)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun getVodContentDetailsForMedias(
        contentMediaIds: List<String>,
        categoryId: String?
    ): List<VodContentDetailsDto> {
        // Returns exactly the list that VodApi produces, so its length can differ from
        // contentMediaIds if VodApi drops IDs it cannot resolve.
        return vodRepository.getVodContentDetailsForMedias(contentMediaIds, categoryId)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun getVodContentDetailsForProductId(
        productId: String,
        categoryId: String?
    ): VodContentDetailsDto? {
        return vodRepository.getVodContentDetailsForProductId(productId, categoryId)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun getVodContentForCategory(
        categoryId: String,
        contentCount: Int?
    ): List<VodContentDto> {
        // contentCount may be null here, and what null means is left to VodApi.
        return vodRepository.getVodContentForCategory(categoryId, contentCount)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun getVodContentForInfos(contentInfoIds: List<String>): List<VodContentDto> {
        return vodRepository.getVodContentForInfos(contentInfoIds)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun getVodContentForMedias(contentMediaIds: List<String>): List<VodContentDto> {
        return vodRepository.getVodContentForMedias(contentMediaIds)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun getVodContentOptions(id: String): List<ContentOption> {
        // Content options come from ContentOptionsProvider rather than VodApi, so they can differ
        // from what the content lookups report.
        return contentOptionsRepository.getContentOptions(id)
    }

    @Throws(
        NoUserAuthenticatedException::class,
        NoUserLoggedInException::class,
        RestApiException::class,
        VodNotFoundException::class,
        VodNotPurchasableException::class
    )
    /**
     * The not-found and not-purchasable exceptions can only come from VodApi, because this method
     * adds no checks of its own.
     */
    override fun getVodPurchaseDetails(id: String): List<VodPurchaseDetailsDto> {
        return vodRepository.getVodPurchaseDetails(id)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun isVodPlayable(id: String): Boolean {
        // Playability is decided by the same provider that supplies the content options.
        return contentOptionsRepository.isVodPlayable(id)
    }

    /**
     * Declares IOException instead of RestApiException, matching the interface's favorite methods.
     */
    @Throws(IOException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
    override fun markContentAsFavorite(vodContentDetails: VodContentDetailsDto) {
        vodRepository.markContentAsFavorite(vodContentDetails)
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun setBookmark(
        contentMediaId: String,
        offset: Long,
        bookmarkType: BookmarkType,
        audioLanguage: String?,
        subtitleLanguage: String?
    ) {
        // All five arguments are positional, and audioLanguage and subtitleLanguage are both
        // String?. If the two were swapped, or VodApi changed their order, the code would still
        // compile but would store the wrong languages.
        vodRepository.setBookmark(
            contentMediaId,
            offset,
            bookmarkType,
            audioLanguage,
            subtitleLanguage
        )
    }

    @Throws(IOException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
    override fun unmarkContentAsFavorite(vodContentDetails: VodContentDetailsDto) {
        // Hands over the same details object that the caller passed to markContentAsFavorite, so
        // both calls identify the favorite from one DTO.
        vodRepository.unmarkContentAsFavorite(vodContentDetails)
    }
}
