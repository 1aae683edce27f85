/*
 * Implements the store operations by forwarding each call unchanged to one of two injected
 * collaborators. Content lookups and content purchases go to the PurchaseService held as
 * storeRepository, and the subscription purchase goes to the SubscriptionService held as
 * subscriptionRepository. No method transforms arguments, caches results or catches exceptions, so
 * any exception from a collaborator reaches the caller as it is. The class keeps no mutable state
 * of its own.
 */
package tv.fenlebex.api.domain.service.store

import javax.inject.Inject
import tv.fenlebex.PurchaseService
import tv.fenlebex.SubscriptionService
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

class StoreServiceImpl @Inject constructor(
    private val storeRepository: PurchaseService,
    private val subscriptionRepository: SubscriptionService
): IStoreService {
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun getAvailablePublicSubscriptionsForContent(contentId: String, purchaseItemType: PurchaseItemType): List<SubscriptionDto> =
        storeRepository.getAvailablePublicSubscriptionsForContent(contentId, purchaseItemType)
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, ProductNotFoundException::class, RestApiException::class)
    override fun getBestProductForContent(contentId: String, purchaseItemType: PurchaseItemType): ProductDto =
        storeRepository.getBestProductForContent(contentId, purchaseItemType)
    /**
     * The PurchaseInfoDto is passed straight through, so any ContentAvailableInOtherSubscription
     * comes from storeRepository and not from this class.
     */
    @Throws(ContentAvailableInOtherSubscription::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class, ProductNotFoundException::class, RestApiException::class)
    override fun getBestProductForPurchaseInfo(purchaseInfo: PurchaseInfoDto, purchaseItemType: PurchaseItemType): ProductDto =
        storeRepository.getBestProductForPurchaseInfo(purchaseInfo, purchaseItemType)
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun getPurchaseStatusForContent(contentId: String, purchaseItemType: PurchaseItemType): PurchaseStatus =
        storeRepository.getPurchaseStatusForContent(contentId, purchaseItemType)
    /**
     * The id-based overload maps to storeRepository.purchaseProduct, not to a method named
     * purchaseContent, so changing one overload's target does not affect the other.
     */
    @Throws(InvalidProductException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class, ProductAlreadyPurchasedException::class, ProductNotFoundException::class, PurchaseException::class, RestApiException::class)
    override fun purchaseContent(productId: String, purchaseItemType: PurchaseItemType, purchaseInfo: ProductPurchaseInfoDto, priceItem: PriceItemDto) {
        storeRepository.purchaseProduct(productId, purchaseItemType, purchaseInfo, priceItem)
    }
    /**
     * This is the only call routed to subscriptionRepository here, and the Boolean it returns is
     * passed back unchanged.
     */
    @Throws(RestApiException::class, NoUserLoggedInException::class, ClientPurchaseNotAllowedException::class, NoUserAuthenticatedException::class, SubscriptionNotFoundException::class)
    override fun purchaseSubscription(subscriptionId: String): Boolean =
        subscriptionRepository.purchaseSubscription(subscriptionId)

    /**
     * The VodPurchaseInfoDto overload passes the whole object to storeRepository.purchaseContent
     * without unpacking its fields here.
     */
    @Throws(InvalidProductException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class, ProductAlreadyPurchasedException::class, ProductNotFoundException::class, PurchaseException::class, RestApiException::class)
    override fun purchaseContent(vodPurchaseInfo: VodPurchaseInfoDto) {
        storeRepository.purchaseContent(vodPurchaseInfo)
    }
}
