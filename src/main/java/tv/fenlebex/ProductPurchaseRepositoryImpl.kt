/*
 * Serves products and purchases from the local store and refreshes that store from PurchaseApi
 * when the matching cache entry requires it. Product lookups first run validateCachedProducts for
 * their type, which refetches when the LocalCacheKey entry is missing or expired. Purchase lookups
 * run ensurePurchasedProductsCached, which refetches only when the PURCHASED_PRODUCTS entry is
 * absent. Every public method first resolves the logged-in user through UserManager, so the
 * declared NoUser exceptions come before any cache or network work. purchaseProduct writes the new
 * purchase into the local store once the remote call returns.
 */
package tv.fenlebex

import android.util.Pair

import javax.inject.Inject

import tv.fenlebex.api.data.dto.ProductDto
import tv.fenlebex.api.data.dto.PurchasedProductDto
import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.exceptions.NoUserAuthenticatedException
import tv.fenlebex.api.data.exceptions.NoUserLoggedInException
import tv.fenlebex.api.data.exceptions.ProductAlreadyPurchasedException
import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.api.data.local.cache.ILocalCache
import tv.fenlebex.api.data.local.cache.LocalCacheKey
import tv.fenlebex.api.data.remote.rest.api.serialization.Asset
import tv.fenlebex.api.data.remote.rest.api.serialization.PurchaseItemType

import unnamed.Logging

class ProductPurchaseRepositoryImpl @Inject constructor(private val productLocalRepository: PurchaseRepository2,
                                                        private val productRemoteRepository: PurchaseApi,
                                                        private val userRepository: UserManager,
                                                        private val localCache: ILocalCache) : PurchaseService2 {
    @Throws(RestApiException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
    override fun getProduct(productId: String, purchaseItemType: PurchaseItemType): ProductDto? {
        // Validation runs before the read, so when the entry had expired the lookup already sees
        // rows refreshed in this same call.
        validateCachedProducts(userRepository.getCurrentLoggedInUser(), purchaseItemType)
        return productLocalRepository.getProduct(productId, purchaseItemType)
    }

    @Throws(RestApiException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
    override fun getProducts(productIdList: List<String>, purchaseItemType: PurchaseItemType): List<ProductDto> {
        validateCachedProducts(userRepository.getCurrentLoggedInUser(), purchaseItemType)
        return productLocalRepository.getProductsByIds(productIdList, purchaseItemType)
    }
    @Throws(RestApiException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
    override fun getProductsByType(purchaseItemType: PurchaseItemType): List<ProductDto> {
        validateCachedProducts(userRepository.getCurrentLoggedInUser(), purchaseItemType)
        return productLocalRepository.getProducts(purchaseItemType)
    }

    @Throws(RestApiException::class)
    private fun validateCachedProducts(currentUser: UserDto, purchaseItemType: PurchaseItemType) {
        Logging.log("Checking " + purchaseItemType + " products validity")
        val localCacheKey = toLocalCacheKey(purchaseItemType)
        // The pair holds the cached string and an expired flag; a null pair means there is no
        // entry for this key.
        val cachedObjectPair: Pair<String?, Boolean>? = localCache.getValueAndIsExpiredFlag(localCacheKey, null)
        when {
            // Refetch when the entry is missing or expired; otherwise existing rows are used.
            cachedObjectPair == null -> fetchAndCacheProducts(currentUser, purchaseItemType, localCacheKey)
            // Example: an entry whose validity has since passed yields second == true, so the type
            // is fetched again and saveProducts sets a new expiry. If the fetch throws, the
            // exception reaches the caller and the old rows are not served.
            cachedObjectPair.second as Boolean -> fetchAndCacheProducts(currentUser, purchaseItemType, localCacheKey)
            else -> {}
        }
    }

    @Throws(RestApiException::class)
    private fun refreshPurchasedProducts(currentUser: UserDto) {
        // The fetched list goes to savePurchasedProducts, which also writes the PURCHASED_PRODUCTS
        // entry that ensurePurchasedProductsCached checks.
        val freshPurchasedProductsFromBackEnd: List<Asset> = productRemoteRepository.getPurchases(currentUser)
        // overwrite local cached products
        productLocalRepository.savePurchasedProducts(freshPurchasedProductsFromBackEnd)
    }

    @Throws(RestApiException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
    override fun isProductPurchased(productId: String): Boolean {
        // ensure cache is filled
        ensurePurchasedProductsCached(userRepository.getCurrentLoggedInUser())
        // fetched cached products
        return productLocalRepository.hasPurchasedProduct(productId)
    }

    @Throws(RestApiException::class)
    private fun fetchAndCacheProducts(currentUser: UserDto, productType: PurchaseItemType, localCacheKey: LocalCacheKey) {
        // The remote call returns the products together with their validity in milliseconds, and
        // that validity becomes the cache expiry for this type.
        val freshProductsFromBackEnd = productRemoteRepository.getPurchaseItems(currentUser, productType)
        // overwrite local cached products
        productLocalRepository.saveProducts(freshProductsFromBackEnd.first, productType, localCacheKey, freshProductsFromBackEnd.second)
    }

    private fun toLocalCacheKey(purchaseItemType: PurchaseItemType): LocalCacheKey {
        // The when is exhaustive over PurchaseItemType, so a new enum constant will not compile
        // until it is given its own cache key here.
        return when (purchaseItemType) {
            PurchaseItemType.LIVE -> LocalCacheKey.LIVE_PRODUCTS
            PurchaseItemType.NPVR_QUOTA -> LocalCacheKey.NPVR_PRODUCTS
            PurchaseItemType.PAY_PER_VIEW -> LocalCacheKey.PAY_PER_VIEW_PRODUCTS
            PurchaseItemType.ON_DEMAND -> LocalCacheKey.VOD_PRODUCTS
            PurchaseItemType.CATCH_UP_TV_WINDOW -> LocalCacheKey.CATCH_UP_TV_WINDOW_PRODUCTS
            PurchaseItemType.BEE_APP -> LocalCacheKey.APP_PRODUCTS
            PurchaseItemType.PERMANENT_RECORDINGS -> LocalCacheKey.PERMANENT_RECORDING_PRODUCTS
            PurchaseItemType.SERIES -> LocalCacheKey.SERIES_PRODUCTS
            PurchaseItemType.SEASON -> LocalCacheKey.SEASON_PRODUCTS
            PurchaseItemType.EPISODE -> LocalCacheKey.EPISODE_PRODUCTS
            PurchaseItemType.MISCELLANEOUS -> LocalCacheKey.MISCELLANEOUS_PRODUCTS
        }
    }

    @Throws(RestApiException::class)
    private fun ensurePurchasedProductsCached(currentUser: UserDto) {
        // Only presence counts here: a stored entry of any age prevents a refetch.
        val purchasedProductsCachedResult = localCache.getValue(LocalCacheKey.PURCHASED_PRODUCTS)

        // If purchased products cache is empty, fetch those from backend
        if (purchasedProductsCachedResult == null) {
            refreshPurchasedProducts(currentUser)
        }
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun getPurchasedProducts(): List<PurchasedProductDto> {
        // ensure cache is filled
        ensurePurchasedProductsCached(userRepository.getCurrentLoggedInUser())
        // fetched cached products
        return productLocalRepository.getPurchasedProducts()
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun getPurchasedProductsForContent(contentId: String): List<PurchasedProductDto> {
        // ensure cache is filled
        ensurePurchasedProductsCached(userRepository.getCurrentLoggedInUser())
        // fetched cached products
        return productLocalRepository.getPurchasedProductsForContent(contentId)
    }

    @Throws(NoUserLoggedInException::class, ProductAlreadyPurchasedException::class, RestApiException::class,
            NoUserAuthenticatedException::class)
    /**
     * There is no local check for an existing purchase before the remote call, and nothing is
     * written locally unless createPurchase returns an asset.
     */
    override fun purchaseProduct(productId: String, subscriptionId: String, offerVersion: String, priceItemId: String) {
        val currentUser: UserDto = userRepository.getCurrentLoggedInUser()

        // purchase the asset at backend
        val purchase = productRemoteRepository.createPurchase(currentUser, productId, offerVersion, priceItemId, subscriptionId)

        // overwrite local cache with purchased asset
        productLocalRepository.savePurchasedProducts(mutableListOf(purchase))
    }
}
