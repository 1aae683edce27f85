/*
 * Works out, per purchase item type, whether each product is free, purchased, pre-ordered,
 * payable, offered through another subscription or unavailable, and answers content queries and
 * purchase requests from that. calculatePurchaseStatus recomputes only when the type's cache entry
 * is missing or expired: it loads products, public and active subscriptions and purchased
 * products, resolves each product's status, groups products by purchase item id and hands them to
 * storeLocalRepository. The content queries call it first and then read from storeLocalRepository.
 * restorePurchases deletes every type's entry to force a recompute. Best-product lookup picks the
 * cheapest price reachable through an active subscription.
 */
package tv.fenlebex

import javax.inject.Inject

import kotlin.math.min

import tv.fenlebex.api.data.dto.ActiveSubscriptionDto
import tv.fenlebex.api.data.dto.PriceItemDto
import tv.fenlebex.api.data.dto.ProductDto
import tv.fenlebex.api.data.dto.ProductPurchaseInfoDto
import tv.fenlebex.api.data.dto.PurchaseInfoDto
import tv.fenlebex.api.data.dto.PurchaseStatus
import tv.fenlebex.api.data.dto.PurchasedProductDto
import tv.fenlebex.api.data.dto.SubscriptionDto
import tv.fenlebex.api.data.dto.VodPurchaseInfoDto
import tv.fenlebex.api.data.exceptions.ContentAvailableInOtherSubscription
import tv.fenlebex.api.data.exceptions.ProductAlreadyPurchasedException
import tv.fenlebex.api.data.exceptions.ProductNotFoundException
import tv.fenlebex.api.data.exceptions.PurchaseException
import tv.fenlebex.api.data.local.cache.ILocalCache
import tv.fenlebex.api.data.local.cache.LocalCacheKey
import tv.fenlebex.api.data.remote.rest.api.serialization.PurchaseItemType

import kotlin.Pair as f82
import timber.log.Timber

class ProductPurchaseManager @Inject constructor(
    private val storeLocalRepository: PurchaseCache,
    private val subscriptionRepository: SubscriptionService,
    private val productRepository: PurchaseService2,
    private val localCache: ILocalCache
) : PurchaseService {

    /**
     * Each purchase item type has its own cache entry. The when has no else, so it must cover
     * every PurchaseItemType, and a new type needs a key here before this compiles.
     */
    private fun getCacheKey(purchaseItemType: PurchaseItemType): LocalCacheKey {
        return when (purchaseItemType) {
            PurchaseItemType.LIVE ->
                LocalCacheKey.LIVE_PRODUCTS_PURCHASE_DETAILS
            PurchaseItemType.PAY_PER_VIEW ->
                LocalCacheKey.PAY_PER_VIEW_PRODUCTS_PURCHASE_DETAILS
            PurchaseItemType.NPVR_QUOTA ->
                LocalCacheKey.NPVR_QUOTA_PURCHASE_DETAILS
            PurchaseItemType.ON_DEMAND ->
                LocalCacheKey.VOD_PURCHASE_DETAILS
            PurchaseItemType.BEE_APP ->
                LocalCacheKey.APP_PURCHASE_DETAILS
            PurchaseItemType.CATCH_UP_TV_WINDOW ->
                LocalCacheKey.CATCH_UP_TV_WINDOW_PURCHASE_DETAILS
            PurchaseItemType.PERMANENT_RECORDINGS ->
                LocalCacheKey.PERMANENT_RECORDINGS_PURCHASE_DETAILS
            PurchaseItemType.SERIES ->
                LocalCacheKey.SERIES_PURCHASE_DETAILS
            PurchaseItemType.SEASON ->
                LocalCacheKey.SEASON_PURCHASE_DETAILS
            PurchaseItemType.EPISODE ->
                LocalCacheKey.EPISODE_PURCHASE_DETAILS
            PurchaseItemType.MISCELLANEOUS ->
                LocalCacheKey.MISCELLANEOUS_PURCHASE_DETAILS
        }
    }

    override fun calculatePurchaseStatus(purchaseItemType: PurchaseItemType) {
        Timber.d("Calculate purchase status for $purchaseItemType products")

        val cacheKey = getCacheKey(purchaseItemType)
        // The second element of the returned pair is read as the expired flag. A missing entry and
        // an expired one both lead to a full recompute.
        val valueWithExpiry = localCache.getValueAndIsExpiredFlag(cacheKey, null)
        if (valueWithExpiry != null && !valueWithExpiry.second) {
            Timber.d("Products purchase status is already cached and valid ")
        } else {
            // Maps each purchase item id to every product that lists it, so an item reachable
            // through several products keeps all of them.
            val gatheredPurchases = HashMap<String, MutableSet<ProductDto>>()
            val products = productRepository.getProductsByType(purchaseItemType)
            val publicSubscriptions = subscriptionRepository.getPurchasableSubscriptions()
            val activeSubscriptions = subscriptionRepository.getActiveSubscriptions()
            val purchasedProducts = productRepository.getPurchasedProducts()
            // This value passes through every product. Each call receives the current value and
            // returns one that is never larger, so after the loop it holds the earliest end from
            // any matched active subscription or purchase. For example, product A matched to a
            // subscription ending at 3000 gives 3000, and then product B with a purchase ending at
            // 2000 gives 2000. If nothing matched, it stays Long.MAX_VALUE.
            var availableTo = Long.MAX_VALUE
            // When the repository returns null, nothing is gathered, but an empty map with
            // Long.MAX_VALUE is still saved below.
            products?.let { productList ->
                Timber.d("Calculating purchase status for ${productList.size} products")
                productList.forEach { product ->
                    val resolvePurchaseStatus = resolvePurchaseStatus(
                        product.purchaseInfo,
                        publicSubscriptions,
                        activeSubscriptions,
                        purchasedProducts,
                        availableTo
                    )
                    // The status is written onto the product object itself, so the sets saved
                    // below carry it.
                    product.purchaseStatus = resolvePurchaseStatus.first
                    availableTo = resolvePurchaseStatus.second
                    product.purchaseItems.forEach {
                        val productSet =
                            if (gatheredPurchases.containsKey(it.id))
                                gatheredPurchases[it.id]!!
                            else
                                hashSetOf()
                        productSet.add(product)
                        gatheredPurchases[it.id] = productSet
                    }
                }

            }
            storeLocalRepository.savePurchases(
                gatheredPurchases,
                purchaseItemType,
                availableTo,
                cacheKey
            )
        }
    }

    override fun getAvailablePublicSubscriptionsForContent(
        contentId: String,
        purchaseItemType: PurchaseItemType
    ): List<SubscriptionDto> {
        // Refreshes this type's stored data first, so the content lookup below reads current
        // entries.
        calculatePurchaseStatus(purchaseItemType)
        // A HashSet, so a subscription reached through several products or purchase infos is
        // returned once.
        val mutableSetOf = HashSet<SubscriptionDto>()
        val productIds = storeLocalRepository.getPurchasedContentIds(contentId)
        val publicSubscriptions = subscriptionRepository.getPurchasableSubscriptions()
        productIds.forEach {
            // Ids the repository cannot resolve to a product are skipped.
            val product = productRepository.getProduct(it, purchaseItemType)
            if (product != null)
                mutableSetOf.addAll(getPublicSubscriptionsForProduct(product, publicSubscriptions))
        }
        return mutableSetOf.toList()
    }

    override fun getBestProductForContent(
        contentId: String,
        purchaseItemType: PurchaseItemType
    ): ProductDto {
        calculatePurchaseStatus(purchaseItemType)
        val productIds = storeLocalRepository.getPurchasedContentIds(contentId)
        return findBestProduct(productIds, purchaseItemType)
    }


    /**
     * Unlike the content-based variants, this does not call calculatePurchaseStatus. The product
     * ids come straight from the given purchase info.
     */
    override fun getBestProductForPurchaseInfo(
        purchaseInfo: PurchaseInfoDto,
        purchaseItemType: PurchaseItemType
    )
            : ProductDto = findBestProduct(purchaseInfo.productIds, purchaseItemType)

    override fun getPurchaseStatusForContent(
        contentId: String,
        purchaseItemType: PurchaseItemType
    ): PurchaseStatus {
        Timber.d("Get purchase status for content $contentId - $purchaseItemType")
        calculatePurchaseStatus(purchaseItemType)
        // Content for which the store holds no status is reported as UNAVAILABLE.
        return storeLocalRepository.getPurchaseStatus(contentId) ?: PurchaseStatus.UNAVAILABLE
    }

    /**
     * Only the product id and the price item id are required. The subscription id and offer
     * version pass through unchecked, and unlike purchaseProduct no purchase-status check is made.
     */
    override fun purchaseContent(vodPurchaseInfo: VodPurchaseInfoDto) {
        productRepository.purchaseProduct(
            vodPurchaseInfo.productId ?: throw PurchaseException("Product id is null"),
            vodPurchaseInfo.subscriptionId,
            vodPurchaseInfo.offerVersion,
            vodPurchaseInfo.priceItemId ?: throw PurchaseException("VodPrice item id is null")
        )
    }

    /**
     * Among purchase infos whose subscription is active, returns the lowest-priced item. Returns
     * null when no active subscription covers the product or every matching price list is empty.
     */
    private fun findCheapestPriceItem(
        product: ProductDto,
        activeSubscriptions: List<ActiveSubscriptionDto>
    ): PriceItemDto? {
        val activeSubscriptionPurchaseInfo =
            getActiveSubscriptionPurchaseInfo(product.purchaseInfo, activeSubscriptions)
        var priceItemDto: PriceItemDto? = null
        activeSubscriptionPurchaseInfo.forEach { productPurchaseInfo ->
            val cheapestPrice = findCheapestPrice(productPurchaseInfo.priceList)
            // While nothing is held, each info's cheapest item is taken, even when it is null.
            // Once an item is held, only a strictly lower price replaces it, so ties keep the
            // earlier one.
            if (priceItemDto == null || (cheapestPrice != null && cheapestPrice.price < priceItemDto!!.price))
                priceItemDto = cheapestPrice
        }
        return priceItemDto
    }

    override fun restorePurchases() {
        Timber.d("Invalidating product purchase details")
        // This only invalidates: every type's cache key is deleted, so the next status query for
        // any type reloads from the repositories.
        localCache.deleteValues(PurchaseItemType.values().map { getCacheKey(it) })
    }

    /**
     * Returns the status paired with an availability end that is never later than expirationDate.
     * Active subscriptions decide first: the first purchase info whose subscription id matches an
     * active one settles the result. Public subscriptions are checked only when no info matches,
     * or when activeSubscriptions is null.
     */
    private fun resolvePurchaseStatus(
        productPurchaseInfoList: List<ProductPurchaseInfoDto>,
        publicSubscriptions: List<SubscriptionDto>?,
        activeSubscriptions: List<ActiveSubscriptionDto>?,
        purchasedProducts: List<PurchasedProductDto>,
        expirationDate: Long
    ): f82<PurchaseStatus, Long> {
        // Active subscriptions are checked before public subscriptions
        activeSubscriptions?.also {
            // Set only when a matching active subscription is found. A later active subscription
            // with the same id overwrites the earlier value for this info.
            var availableTo = Long.MAX_VALUE
            productPurchaseInfoList.forEach { productPurchaseInfo ->
                var activeSubscriptionFound = false
                it.forEach { activeSubscription ->
                    if (productPurchaseInfo.subscriptionId.equals(activeSubscription.subscriptionId, false)
                    ) {
                        activeSubscriptionFound = true
                        availableTo = min(
                            activeSubscription.availableTo,
                            expirationDate
                        )
                        // A price item of exactly zero under a matching active subscription makes
                        // the product FREE at once, before purchases are looked at.
                        productPurchaseInfo.priceList.forEach { priceItem ->
                            if (priceItem.price.compareTo(0.0) == 0) {
                                return f82(
                                    PurchaseStatus.FREE,
                                    availableTo
                                )
                            }
                        }
                    }
                }
                // Reaching here ends the whole method, so later purchase infos are never examined.
                if (activeSubscriptionFound) {
                    val purchasedProduct =
                        purchasedProducts.firstOrNull { purchasedProduct ->
                            purchasedProduct.id == productPurchaseInfo.productId
                        }
                    //products is purchased
                    purchasedProduct?.let {
                        availableTo = min(it.availableTo, availableTo)
                        // Checked against the current clock: a purchase that starts in the future
                        // is PRE_ORDERED, one whose end has passed falls back to PAYABLE, and any
                        // other is PURCHASED. The end returned is the earlier of the purchase end
                        // and the subscription end, so a subscription ending at 3000 and a
                        // purchase ending at 2000 give 2000.
                        return when {
                            it.availableFrom > System.currentTimeMillis() -> f82(
                                PurchaseStatus.PRE_ORDERED,
                                availableTo
                            )
                            it.availableTo < System.currentTimeMillis() -> f82(
                                PurchaseStatus.PAYABLE,
                                availableTo
                            )
                            else -> f82(
                                PurchaseStatus.PURCHASED,
                                availableTo
                            )
                        }
                    }
                    // The product is covered by an active subscription but is neither free nor
                    // purchased.
                    return f82(
                        PurchaseStatus.PAYABLE,
                        availableTo
                    )
                }
            }
        }

        // Ids are compared case-sensitively, as in the active check. Any match returns
        // IN_OTHER_SUBSCRIPTION with expirationDate unchanged.
        publicSubscriptions?.also { publicSubscriptionList ->
            productPurchaseInfoList.forEach {
                publicSubscriptionList.forEach { publicSubscription ->
                    if (publicSubscription.id.equals(it.subscriptionId, false))
                        return f82(
                            PurchaseStatus.IN_OTHER_SUBSCRIPTION,
                            expirationDate
                        )
                }
            }
        }
        return f82(
            PurchaseStatus.UNAVAILABLE,
            expirationDate
        )
    }

    /**
     * Never returns null. It throws ProductNotFoundException for an empty id list or when nothing
     * matches, and ContentAvailableInOtherSubscription when only public subscriptions cover the
     * products.
     */
    private fun findBestProduct(
        productIdList: List<String>,
        purchaseItemType: PurchaseItemType
    ): ProductDto {
        if (productIdList.isNotEmpty()) {
            val products = productRepository.getProducts(productIdList, purchaseItemType)
            val activeSubscriptions = subscriptionRepository.getActiveSubscriptions()
            /*
               Find product with cheapest item
             */
            var cheapestPriceItem: PriceItemDto? = null
            var bestProduct: ProductDto? = null
            products.forEach { product ->
                val priceItem = findCheapestPriceItem(product, activeSubscriptions)
                // Strict less-than keeps the first product on a price tie. Products with no price
                // under an active subscription are never chosen.
                if (priceItem != null && (cheapestPriceItem == null || priceItem.price < cheapestPriceItem!!.price)) {
                    cheapestPriceItem = priceItem
                    bestProduct = product
                }
            }
            return bestProduct ?: run {
                /*
                    Looks like all active subscriptions cannot see content,
                    but maybe content is available to some public subscriptions
                 */
                val publicSubscriptions = subscriptionRepository.getPurchasableSubscriptions()
                var publicSubscriptionAvailable = false
                products.forEach {
                    if (getPublicSubscriptionsForProduct(it, publicSubscriptions).isNotEmpty()) {
                        publicSubscriptionAvailable = true
                        // return@forEach only ends this iteration, so the loop goes on over the
                        // remaining products, but the flag stays true once set.
                        return@forEach
                    }
                }
                //if public subscription are available throw appropriate exception
                if (publicSubscriptionAvailable)
                    throw ContentAvailableInOtherSubscription()
                else
                    throw ProductNotFoundException("Best product for content type $purchaseItemType not found!")
            }
        } else
            throw ProductNotFoundException("Best product for content type $purchaseItemType not found!")
    }

    /**
     * Uses an exact id match. A subscription is added once per matching purchase info, so
     * duplicates are possible; callers either collect the result into a set or only test whether
     * it is empty.
     */
    private fun getPublicSubscriptionsForProduct(
        productDto: ProductDto,
        publicSubscriptions: List<SubscriptionDto>
    ): List<SubscriptionDto> {
        //match all public subscriptions with purchase info
        val subscriptions = ArrayList<SubscriptionDto>()
        productDto.purchaseInfo.forEach {
            publicSubscriptions.forEach { subscription ->
                if (subscription.id == it.subscriptionId)
                    subscriptions.add(subscription)
            }
        }
        return subscriptions
    }

    /**
     * An info is added once for each active subscription with its id, so it may appear more than
     * once.
     */
    private fun getActiveSubscriptionPurchaseInfo(
        purchaseInfoList: List<ProductPurchaseInfoDto>,
        activeSubscriptions: List<ActiveSubscriptionDto>
    ): List<ProductPurchaseInfoDto> {
        //match all active subscriptions with purchase info
        val productPurchaseInfos = ArrayList<ProductPurchaseInfoDto>()
        purchaseInfoList.forEach { info ->
            activeSubscriptions.forEach { subscription ->
                if (info.subscriptionId == subscription.subscriptionId)
                    productPurchaseInfos.add(info)
            }
        }
        return productPurchaseInfos
    }

    /**
     * On a tie the first lowest price wins. Returns null for an empty list.
     */
    private fun findCheapestPrice(priceItems: List<PriceItemDto>): PriceItemDto? {
        var cheapestPriceItem: PriceItemDto? = null
        priceItems.forEach {
            if (cheapestPriceItem == null || it.price < cheapestPriceItem!!.price)
                cheapestPriceItem = it
        }
        return cheapestPriceItem
    }

    override fun purchaseProduct(
        productId: String,
        purchaseItemType: PurchaseItemType,
        purchaseInfo: ProductPurchaseInfoDto,
        priceItem: PriceItemDto
    ) {
        // ON_DEMAND purchases skip the status lookup and are treated as PAYABLE. Every other type
        // is resolved fresh from the repositories, not from the cache.
        val purchaseStatus = if (purchaseItemType == PurchaseItemType.ON_DEMAND)
            PurchaseStatus.PAYABLE else getPurchaseStatusForProduct(productId, purchaseItemType)
        // FREE, PURCHASED, UNAVAILABLE and IN_OTHER_SUBSCRIPTION are refused. Any other status,
        // such as PAYABLE or PRE_ORDERED, goes on to the purchase.
        when (purchaseStatus) {
            PurchaseStatus.FREE ->
                throw PurchaseException("Product is free, it cannot be bought!")
            PurchaseStatus.PURCHASED -> throw ProductAlreadyPurchasedException()
            PurchaseStatus.UNAVAILABLE ->
                throw PurchaseException("Product is not available!")
            PurchaseStatus.IN_OTHER_SUBSCRIPTION ->
                throw PurchaseException("Product is not available in my subscriptions!")
            else -> {
                // The subscription named in the purchase info must still be active. The purchase
                // is then sent with that active subscription's id, the info's offer version and
                // the chosen price item's id.
                val activeSubscription =
                    subscriptionRepository.getActiveSubscription(purchaseInfo.subscriptionId)
                        ?: throw PurchaseException("Cannot buy product. Subscription with ID ${purchaseInfo.subscriptionId} is not active subscription!")
                productRepository.purchaseProduct(
                    productId,
                    activeSubscription.subscriptionId,
                    purchaseInfo.offerVersion,
                    priceItem.priceItemId
                )
            }

        }

    }

    private fun getPurchaseStatusForProduct(
        productId: String,
        purchaseItemType: PurchaseItemType
    ): PurchaseStatus {
        var purchaseStatus = PurchaseStatus.UNAVAILABLE
        // A purchase reported by the repository decides the status outright, without the date
        // checks that resolvePurchaseStatus applies.
        if (productRepository.isProductPurchased(productId))
            purchaseStatus = PurchaseStatus.PURCHASED
        else {
            val publicSubscriptions = subscriptionRepository.getPurchasableSubscriptions()
            val activeSubscriptions = subscriptionRepository.getActiveSubscriptions()
            // A product id the repository cannot resolve throws rather than giving UNAVAILABLE.
            val product = productRepository.getProduct(productId, purchaseItemType)
                ?: throw ProductNotFoundException("Product with id $productId not found!")
            // Only the status half of the result is used, so the 0 passed as expirationDate does
            // not affect what is returned.
            purchaseStatus = resolvePurchaseStatus(
                product.purchaseInfo,
                publicSubscriptions,
                activeSubscriptions,
                productRepository.getPurchasedProducts(),
                0
            ).first
        }
        return purchaseStatus
    }
}
