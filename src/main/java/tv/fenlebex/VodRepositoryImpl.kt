/*
 * Implements VodApi by resolving the current logged-in user in every public method and forwarding
 * the call to the remote VodRepository. Where a method takes a specific kind of id, it first adds
 * a "ci-", "cm-" or "p-" prefix. Serialized bookmarks are turned into BookmarkDto through
 * bookmarkMapper. Purchase options come from getVodPurchaseDetails, which loads the content
 * details and rejects blocked statuses via ensurePurchasable. Then, depending on the content type,
 * it joins subscription offers from SubscriptionService with on-demand product offers from
 * PurchaseService2 into flat VodPurchaseDetailsDto lists, keeping product offers only when their
 * subscription id is among those from getSubscriptionIds.
 */
package tv.fenlebex

import javax.inject.Inject

import tv.fenlebex.api.data.dto.BookmarkDto
import tv.fenlebex.api.data.dto.MediaInfoDto
import tv.fenlebex.api.data.dto.PriceItemDto
import tv.fenlebex.api.data.dto.ProductPurchaseInfoDto
import tv.fenlebex.api.data.dto.PurchaseStatus
import tv.fenlebex.api.data.dto.SubscriptionDto
import tv.fenlebex.api.data.dto.SubscriptionPurchaseInfoDto
import tv.fenlebex.api.data.dto.VodCategoryDto
import tv.fenlebex.api.data.dto.VodContentDetailsDto
import tv.fenlebex.api.data.dto.VodContentDto
import tv.fenlebex.api.data.dto.VodMediaDto
import tv.fenlebex.api.data.dto.VodPurchaseDetailsDto
import tv.fenlebex.api.data.dto.VodPurchaseInfoDto
import tv.fenlebex.api.data.dto.VodPurchaseType
import tv.fenlebex.api.data.exceptions.vod.VodNotFoundException
import tv.fenlebex.api.data.exceptions.vod.VodNotPurchasableException
import tv.fenlebex.api.data.remote.gql.serialization.VodCategoryType
import tv.fenlebex.api.data.remote.gql.serialization.VodType
import tv.fenlebex.api.data.remote.rest.api.serialization.Bookmark
import tv.fenlebex.api.data.remote.rest.api.serialization.BookmarkType
import tv.fenlebex.api.data.remote.rest.api.serialization.PurchaseItemType

/**
 * Holds no mutable state of its own; every result comes from the injected collaborators.
 */
internal class VodRepositoryImpl @Inject constructor(
    private val vodRemoteRepository: VodRepository,
    private val userRepository: UserManager,
    private val productRepository: PurchaseService2,
    private val subscriptionRepository: SubscriptionService,
    private val bookmarkMapper: EntityMapper<BookmarkDto, Any, Bookmark>
) : VodApi {

    /**
     * Narrower than ensurePurchasable: only PAYABLE and PRE_ORDER count here. A media with any
     * other status, even one that ensurePurchasable lets through, is dropped in
     * getMediaPurchaseDetails.
     */
    private fun isPurchasable(purchaseStatus: PurchaseStatus) =
        purchaseStatus == PurchaseStatus.PAYABLE || purchaseStatus == PurchaseStatus.PRE_ORDER

    /**
     * Builds purchase options for the content as a whole, with no MediaInfoDto, reading
     * subscription and product ids from the content's own purchaseInfo.
     */
    private fun getSubscriptionAndProductPurchaseDetails(vodDetails: VodContentDetailsDto): List<VodPurchaseDetailsDto> {
        // Fetched once and used as a filter on product offers: a product purchase info whose
        // subscriptionId is not in this set yields no entries.
        val subscriptionIds = subscriptionRepository.getSubscriptionIds()

        // Subscription vods
        val subscriptionPurchaseInfo =
            subscriptionRepository.getSubscriptionsById(vodDetails.purchaseInfo.subscriptionIds)

        val subscriptionVodPurchaseDetails = subscriptionPurchaseInfo.map { dto ->
            val vodPurchaseInfoDto = dto.toSubscriptionVodPurchaseInfoDto()
            // Each subscription returned here must carry purchaseInfo, since the !! here and
            // inside toSubscriptionVodPurchaseInfoDto throws NullPointerException when it is null.
            val priceItemDto = dto.purchaseInfo!!.toPriceItemDto()

            // One entry per subscription, with media info null because the offer covers the whole
            // content.
            VodPurchaseDetailsDto(vodPurchaseInfoDto, priceItemDto, null)
        }

        // Product vods
        val products =
            productRepository.getProducts(
                vodDetails.purchaseInfo.productIds,
                PurchaseItemType.ON_DEMAND
            )

        // Example: one product has purchase infos in subscriptions S1 and S2, getSubscriptionIds
        // returns [S1], and S1's price list holds two price items. That gives two entries, each
        // carrying its own priceItemId.
        val productVodPurchaseDetails = products
            .flatMap { product ->
                product.purchaseInfo
                    .filter { purchaseInfo -> purchaseInfo.subscriptionId in subscriptionIds }
            }
            .flatMap { productPurchaseInfo ->
                productPurchaseInfo.priceList.map { priceItemDto ->
                    val vodPurchaseInfoDto =
                        productPurchaseInfo.toProductVodPurchaseInfoDto(priceItemDto.priceItemId)
                    VodPurchaseDetailsDto(vodPurchaseInfoDto, priceItemDto, null)
                }
            }

        // Subscription entries come first, then product entries in product and price-list order.
        // Empty results from both sources give an empty list, not an error.
        return (subscriptionVodPurchaseDetails + productVodPurchaseDetails).toList()
    }

    /**
     * Throws VodNotPurchasableException, naming the content id, for the three blocking statuses.
     * It returns normally for every other status, so the caller goes on to build options.
     */
    private fun ensurePurchasable(vodContentDetails: VodContentDetailsDto) {
        val status = vodContentDetails.purchaseInfo.status
        when (status) {
            PurchaseStatus.PAYABLE,
            PurchaseStatus.PRE_ORDER -> {
                //no-op
            }
            PurchaseStatus.CALL_OPERATOR ->
                throw VodNotPurchasableException("Vod ${vodContentDetails.id} is not purchasable. Call operator.")
            PurchaseStatus.IN_OTHER_SUBSCRIPTION ->
                throw VodNotPurchasableException("Vod ${vodContentDetails.id} is available in other subscription")
            PurchaseStatus.UNAVAILABLE ->
                throw VodNotPurchasableException("Vod ${vodContentDetails.id} is not purchasable. Status is unavailable.")
            else -> {
                // remaining statuses do not block a purchase
            }
        }
    }

    override fun deleteBookmark(
        contentMediaId: String,
        offset: Long,
        bookmarkType: BookmarkType
    ) {
        // Every public method starts here, passing the resolved user as userId to the remote
        // repository.
        val userId = userRepository.getCurrentLoggedInUser()
        vodRemoteRepository.deleteBookmark(userId, contentMediaId, offset, bookmarkType)
    }

    override fun getAllBookmarks(): List<BookmarkDto> {
        val userId = userRepository.getCurrentLoggedInUser()
        return vodRemoteRepository.getBookmarks(userId)
            .map {
                // Each serialized Bookmark is converted with bookmarkMapper, and the list keeps
                // the remote order and size.
                bookmarkMapper.fromSerialized(it)
            }
    }

    override fun getBookmarks(contentMediaId: String): List<BookmarkDto> {
        val userId = userRepository.getCurrentLoggedInUser()
        // Bookmarks for one media come from getMediaList, then go through the same mapper as in
        // getAllBookmarks.
        return vodRemoteRepository.getMediaList(userId, contentMediaId)
            .map {
                bookmarkMapper.fromSerialized(it)
            }
    }

    override fun getCategories(): List<VodCategoryDto> {
        val userId = userRepository.getCurrentLoggedInUser()
        return vodRemoteRepository.getCategories(userId)
    }

    override fun getContentForCategories(
        categoryTypes: List<VodCategoryType>,
        contentCount: Int
    ): List<VodContentDto> {
        val userId = userRepository.getCurrentLoggedInUser()
        return vodRemoteRepository.getContentsByType(userId, categoryTypes, contentCount)
    }

    override fun getMedia(mediaId: String): VodMediaDto {
        val userId = userRepository.getCurrentLoggedInUser()
        return vodRemoteRepository.getMedia(userId, mediaId)
    }

    override fun getSubcategoriesForCategory(categoryId: String): List<VodCategoryDto> {
        val userId = userRepository.getCurrentLoggedInUser()
        return vodRemoteRepository.getSubcategories(userId, categoryId)
    }

    override fun getVodContent(contentIds: List<String>): List<VodContentDto> {
        val userId = userRepository.getCurrentLoggedInUser()
        return vodRemoteRepository.getContentsByIds(userId, contentIds)
    }

    override fun getVodContentDetailsForContentId(
        contentId: String,
        categoryId: String?
    ): VodContentDetailsDto? {
        val userId = userRepository.getCurrentLoggedInUser()
        // contentId is passed unchanged, while the sibling lookups below add a prefix to their id.
        return vodRemoteRepository.getContentDetailsByCategory(userId, contentId, categoryId)
    }

    override fun getVodContentDetailsForInfoId(
        contentInfoId: String,
        categoryId: String?
    ): VodContentDetailsDto? {
        val userId = userRepository.getCurrentLoggedInUser()
        // Example: contentInfoId "42" is sent as "ci-42"; categoryId may be null and is forwarded
        // as is.
        return vodRemoteRepository.getContentDetailsByCategory(
            userId,
            "ci-$contentInfoId",
            categoryId
        )
    }

    override fun getVodContentDetailsForMediaId(
        mediaId: String,
        categoryId: String?
    ): VodContentDetailsDto? {
        val userId = userRepository.getCurrentLoggedInUser()
        return vodRemoteRepository.getContentDetailsByCategory(userId, "cm-$mediaId", categoryId)
    }

    override fun getVodContentDetailsForMedias(
        contentMediaIds: List<String>,
        categoryId: String?
    ): List<VodContentDetailsDto> {
        val userId = userRepository.getCurrentLoggedInUser()
        // Every media id gets the "cm-" prefix, so ["1", "2"] is sent as ["cm-1", "cm-2"] in a
        // single call.
        return vodRemoteRepository.getContentDetailsList(
            userId,
            contentMediaIds.map { "cm-$it" },
            categoryId
        )
    }

    override fun getVodContentDetailsForProductId(
        productId: String,
        categoryId: String?
    ): VodContentDetailsDto? {
        val userId = userRepository.getCurrentLoggedInUser()
        // Product ids take the "p-" prefix, so productId "7" is looked up as "p-7".
        return vodRemoteRepository.getContentDetailsByCategory(userId, "p-$productId", categoryId)
    }

    override fun getVodContentForCategory(categoryId: String, contentCount: Int?): List<VodContentDto> {
        val userId = userRepository.getCurrentLoggedInUser()
        // contentCount is nullable here and forwarded as is, unlike in getContentForCategories.
        return vodRemoteRepository.getContents(userId, categoryId, contentCount)
    }

    override fun getVodContentForInfos(contentInfoIds: List<String>): List<VodContentDto> {
        val userId = userRepository.getCurrentLoggedInUser()
        return vodRemoteRepository.getContentsByIds(userId, contentInfoIds.map { "ci-$it" })
    }

    override fun getVodContentForMedias(contentMediaIds: List<String>): List<VodContentDto> {
        val userId = userRepository.getCurrentLoggedInUser()
        return vodRemoteRepository.getContentsByIds(userId, contentMediaIds.map { "cm-$it" })
    }

    /**
     * id is passed unchanged, with no prefix added and no category.
     */
    override fun getVodPurchaseDetails(id: String): List<VodPurchaseDetailsDto> {
        val userId = userRepository.getCurrentLoggedInUser()
        // Missing content ends the call with VodNotFoundException before any purchase data is
        // fetched.
        val vodDetails = vodRemoteRepository.getContentDetailsByCategory(userId, id, null)
            ?: throw VodNotFoundException("VOD $id not found!")

        // Runs before any subscription or product lookup, so blocked content triggers no further
        // repository calls.
        ensurePurchasable(vodDetails)

        // VIDEO content gets per-media options that carry MediaInfoDto; VIDEO_COLLECTION content
        // gets options for the content as a whole.
        return when (vodDetails.type) {
            VodType.VIDEO ->
                this.getMediaPurchaseDetails(vodDetails)
            VodType.VIDEO_COLLECTION ->
                this.getSubscriptionAndProductPurchaseDetails(vodDetails)
        }
    }

    override fun markContentAsFavorite(vodContentDetails: VodContentDetailsDto) {
        val mediaIds = vodContentDetails.vodMedias.map { it.id }
        val userId = userRepository.getCurrentLoggedInUser()
        vodRemoteRepository.deleteMedia(userId, mediaIds)
    }

    override fun setBookmark(
        contentMediaId: String,
        offset: Long,
        bookmarkType: BookmarkType,
        audioLanguage: String?,
        subtitleLanguage: String?
    ) {
        val userId = userRepository.getCurrentLoggedInUser()
        // Audio and subtitle languages may be null and are forwarded unchanged alongside offset
        // and type.
        vodRemoteRepository.setBookmarkWithLanguages(
            userId,
            contentMediaId,
            offset,
            bookmarkType,
            audioLanguage,
            subtitleLanguage
        )
    }

    override fun unmarkContentAsFavorite(vodContentDetails: VodContentDetailsDto) {
        val mediaIds = vodContentDetails.vodMedias.map { it.id }
        val userId = userRepository.getCurrentLoggedInUser()
        vodRemoteRepository.clearMedia(userId, mediaIds)
    }
    /**
     * Uses the same joining as getSubscriptionAndProductPurchaseDetails, but runs it per
     * purchasable media using each media's own purchaseInfo, and attaches that media's
     * MediaInfoDto to every entry.
     */
    private fun getMediaPurchaseDetails(vodDetails: VodContentDetailsDto): List<VodPurchaseDetailsDto> {
        // Fetched once for all medias rather than inside the per-media loop.
        val subscriptionIds = subscriptionRepository.getSubscriptionIds()
        // Media vods
        val purchasableMedias =
            vodDetails.vodMedias.filter { isPurchasable(it.purchaseInfo.status) }
        // Example: two purchasable medias, each with one subscription and one allowed product
        // purchase info of three price items, give 2 × (1 + 3) = 8 entries. With no purchasable
        // media, the result is empty.
        return purchasableMedias.flatMap { vodMediaDto ->
            val purchaseInfo = vodMediaDto.purchaseInfo

            // Subscription vods
            val subscriptions =
                subscriptionRepository.getSubscriptionsById(purchaseInfo.subscriptionIds)

            val subscriptionVodPurchaseDetails = subscriptions.map { dto ->
                val vodPurchaseInfoDto = dto.toSubscriptionVodPurchaseInfoDto()
                // As in the content-level path, a subscription without purchaseInfo makes this !!
                // throw.
                val priceItemDto = dto.purchaseInfo!!.toPriceItemDto()
                val mediaInfoDto = vodMediaDto.toMediaInfoDto()

                VodPurchaseDetailsDto(vodPurchaseInfoDto, priceItemDto, mediaInfoDto)
            }

            // Product vods
            val products =
                productRepository.getProducts(
                    purchaseInfo.productIds,
                    PurchaseItemType.ON_DEMAND
                )

            val productVodPurchaseDetails =
                products
                    .flatMap { product ->
                        product.purchaseInfo
                            .filter { purchaseInfo -> purchaseInfo.subscriptionId in subscriptionIds }
                    }
                    .flatMap { productPurchaseInfo ->
                        productPurchaseInfo.priceList.map { priceItemDto ->
                            val vodPurchaseInfoDto =
                                productPurchaseInfo.toProductVodPurchaseInfoDto(priceItemDto.priceItemId)
                            val mediaInfoDto = vodMediaDto.toMediaInfoDto()

                            VodPurchaseDetailsDto(vodPurchaseInfoDto, priceItemDto, mediaInfoDto)
                        }
                    }

            // Within each media, subscription entries precede product entries; flatMap
            // concatenates the medias in vodMedias order.
            subscriptionVodPurchaseDetails + productVodPurchaseDetails
        }
    }

    /**
     * Copies only the language, quality and 3D fields of the media into the info attached to each
     * offer.
     */
    private fun VodMediaDto.toMediaInfoDto() =
        MediaInfoDto(
            subtitleLanguages = this.subtitles,
            audioLanguages = this.audios,
            quality = this.quality,
            is3d = this.is3d
        )

    /**
     * A subscription offer has no price item of its own, so priceItemId is an empty string and
     * productPurchaseInfoId is null.
     */
    private fun SubscriptionPurchaseInfoDto.toPriceItemDto() =
        PriceItemDto(
            priceItemId = "",
            productPurchaseInfoId = null,
            price = this.price,
            priceType = this.priceType,
            symbol = this.symbol,
            billingType = this.billingType,
            rentalPeriodUnit = this.rentalPeriodUnit,
            rentalPeriod = this.rentalPeriod
        )

    /**
     * priceItemId comes from the caller's price item, so one product purchase info yields a
     * separate purchase info per price item.
     */
    private fun ProductPurchaseInfoDto.toProductVodPurchaseInfoDto(priceItemId: String) =
        VodPurchaseInfoDto(
            purchasableOnClient = clientPurchaseEnabled,
            vodPurchaseType = VodPurchaseType.TRANSACTION_BASED,
            productId = productId,
            subscriptionId = subscriptionId,
            offerVersion = offerVersion,
            priceItemId = priceItemId
        )

    /**
     * A subscription offer has no product or price item, so both ids are null and the
     * subscription's own id identifies the offer.
     */
    private fun SubscriptionDto.toSubscriptionVodPurchaseInfoDto() =
        VodPurchaseInfoDto(
            purchasableOnClient = this.purchaseInfo!!.clientPurchaseEnabled,
            vodPurchaseType = VodPurchaseType.SUBSCRIPTION_BASED,
            productId = null,
            subscriptionId = this.id,
            offerVersion = this.purchaseInfo!!.offerVersion,
            priceItemId = null
        )
}
