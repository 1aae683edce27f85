/*
 * Contract for purchase operations: restoring purchases, buying a product or VOD content,
 * recalculating purchase status, and finding subscriptions or the best product for a content.
 * Failures are reported through the exceptions listed in @Throws, which makes them checked for
 * Java callers, while Kotlin callers are not forced to catch them. Six of the eight methods also
 * take a PurchaseItemType.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.PriceItemDto
import tv.fenlebex.api.data.dto.ProductDto
import tv.fenlebex.api.data.dto.ProductPurchaseInfoDto
import tv.fenlebex.api.data.dto.PurchaseInfoDto
import tv.fenlebex.api.data.dto.PurchaseStatus
import tv.fenlebex.api.data.dto.SubscriptionDto
import tv.fenlebex.api.data.dto.VodPurchaseInfoDto
import tv.fenlebex.api.data.exceptions.ContentAvailableInOtherSubscription
import tv.fenlebex.api.data.exceptions.InvalidProductException
import tv.fenlebex.api.data.exceptions.NoUserAuthenticatedException
import tv.fenlebex.api.data.exceptions.NoUserLoggedInException
import tv.fenlebex.api.data.exceptions.ProductAlreadyPurchasedException
import tv.fenlebex.api.data.exceptions.ProductNotFoundException
import tv.fenlebex.api.data.exceptions.PurchaseException
import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.api.data.remote.rest.api.serialization.PurchaseItemType

interface PurchaseService {

    /**
     * Declares no exceptions, unlike every other method here.
     */
    fun restorePurchases()
    /**
     * Buys productId at the given price item. Besides login, authentication and REST errors, it
     * declares already-purchased, not-found, invalid-product and general PurchaseException
     * failures.
     */
    @Throws(NoUserLoggedInException::class, PurchaseException::class, ProductAlreadyPurchasedException::class,
            ProductNotFoundException::class, InvalidProductException::class, RestApiException::class,
            NoUserAuthenticatedException::class)
    fun purchaseProduct(productId: String, purchaseItemType: PurchaseItemType, purchaseInfo: ProductPurchaseInfoDto, priceItem: PriceItemDto)
    /**
     * Returns nothing; only authentication, login and REST failures are declared.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun calculatePurchaseStatus(purchaseItemType: PurchaseItemType)
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getAvailablePublicSubscriptionsForContent(contentId: String, purchaseItemType: PurchaseItemType): List<SubscriptionDto>
    /**
     * Both best-product lookups return a non-null ProductDto and declare ProductNotFoundException.
     * This one starts from a content id; the next one starts from a PurchaseInfoDto.
     */
    @Throws(NoUserLoggedInException::class, ProductNotFoundException::class, RestApiException::class,
            NoUserAuthenticatedException::class)
    fun getBestProductForContent(contentId: String, purchaseItemType: PurchaseItemType): ProductDto
    /**
     * The only method that declares ContentAvailableInOtherSubscription.
     */
    @Throws(NoUserLoggedInException::class, ProductNotFoundException::class,
            ContentAvailableInOtherSubscription::class, RestApiException::class, NoUserAuthenticatedException::class)
    fun getBestProductForPurchaseInfo(purchaseInfo: PurchaseInfoDto, purchaseItemType: PurchaseItemType): ProductDto
    /**
     * Returns a non-null status, whereas PurchaseCache.getPurchaseStatus may return null.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getPurchaseStatusForContent(contentId: String, purchaseItemType: PurchaseItemType): PurchaseStatus
    /**
     * Declares the same exceptions as purchaseProduct but takes all its input as one
     * VodPurchaseInfoDto.
     */
    @Throws(NoUserLoggedInException::class, PurchaseException::class, ProductAlreadyPurchasedException::class,
            ProductNotFoundException::class, InvalidProductException::class, RestApiException::class,
            NoUserAuthenticatedException::class)
    fun purchaseContent(vodPurchaseInfo: VodPurchaseInfoDto)

}
