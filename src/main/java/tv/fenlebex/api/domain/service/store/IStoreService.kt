/*
 * Declares the store operations the app uses to buy content and subscriptions: finding which
 * public subscriptions unlock a content item, picking a product for content or for purchase info,
 * checking purchase status, and making purchases. Every method is synchronous and reports failure
 * by exception rather than by return value, so callers need handling for the declared types around
 * each call. The interface holds no state and imposes no call order of its own.
 */
package tv.fenlebex.api.domain.service.store

import tv.fenlebex.api.data.dto.PriceItemDto
import tv.fenlebex.api.data.dto.ProductDto
import tv.fenlebex.api.data.dto.ProductPurchaseInfoDto
import tv.fenlebex.api.data.dto.PurchaseInfoDto
import tv.fenlebex.api.data.dto.PurchaseStatus
import tv.fenlebex.api.data.dto.SubscriptionDto
import tv.fenlebex.api.data.dto.VodPurchaseInfoDto
import tv.fenlebex.api.data.exceptions.ClientPurchaseNotAllowedException
import tv.fenlebex.api.data.exceptions.ContentAvailableInOtherSubscription
import tv.fenlebex.api.data.exceptions.InvalidProductException
import tv.fenlebex.api.data.exceptions.NoUserAuthenticatedException
import tv.fenlebex.api.data.exceptions.NoUserLoggedInException
import tv.fenlebex.api.data.exceptions.ProductAlreadyPurchasedException
import tv.fenlebex.api.data.exceptions.ProductNotFoundException
import tv.fenlebex.api.data.exceptions.PurchaseException
import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.api.data.exceptions.SubscriptionNotFoundException
import tv.fenlebex.api.data.remote.rest.api.serialization.PurchaseItemType

interface IStoreService {
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getAvailablePublicSubscriptionsForContent(contentId: String, purchaseItemType: PurchaseItemType): List<SubscriptionDto>
    @Throws(NoUserLoggedInException::class, ProductNotFoundException::class, RestApiException::class, NoUserAuthenticatedException::class)
    fun getBestProductForContent(contentId: String, purchaseItemType: PurchaseItemType): ProductDto
    /**
     * Of the lookups, only this one declares ContentAvailableInOtherSubscription, so its callers
     * must be ready for that case as well as for a missing product.
     */
    @Throws(ContentAvailableInOtherSubscription::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class, ProductNotFoundException::class, RestApiException::class)
    fun getBestProductForPurchaseInfo(purchaseInfo: PurchaseInfoDto, purchaseItemType: PurchaseItemType): ProductDto
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getPurchaseStatusForContent(contentId: String, purchaseItemType: PurchaseItemType): PurchaseStatus
    /**
     * There are two purchaseContent overloads: this one takes the product id, item type, purchase
     * info and chosen price item separately, and the other takes a single VodPurchaseInfoDto.
     */
    @Throws(NoUserLoggedInException::class, PurchaseException::class, ProductAlreadyPurchasedException::class, ProductNotFoundException::class, InvalidProductException::class, RestApiException::class, NoUserAuthenticatedException::class)
    fun purchaseContent(productId: String, purchaseItemType: PurchaseItemType, purchaseInfo: ProductPurchaseInfoDto, priceItem: PriceItemDto)
    @Throws(InvalidProductException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class, ProductAlreadyPurchasedException::class, ProductNotFoundException::class, PurchaseException::class, RestApiException::class)
    fun purchaseContent(vodPurchaseInfo: VodPurchaseInfoDto)
    /**
     * Only this method declares ClientPurchaseNotAllowedException and
     * SubscriptionNotFoundException, and unlike the content purchases it returns a Boolean result.
     */
    @Throws(RestApiException::class, NoUserLoggedInException::class, ClientPurchaseNotAllowedException::class, NoUserAuthenticatedException::class, SubscriptionNotFoundException::class)
    fun purchaseSubscription(subscriptionId: String): Boolean
}
