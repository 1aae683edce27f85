/*
 * Repository contract for purchased products and purchasable products.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.ProductDto
import tv.fenlebex.api.data.dto.PurchasedProductDto
import tv.fenlebex.api.data.local.cache.LocalCacheKey
import tv.fenlebex.api.data.remote.rest.api.serialization.Asset
import tv.fenlebex.api.data.remote.rest.api.serialization.Product
import tv.fenlebex.api.data.remote.rest.api.serialization.PurchaseItemType

interface PurchaseRepository2 {

    fun getPurchasedProducts(): List<PurchasedProductDto>

    /**
     * This variant narrows the purchased list to a single content id.
     */
    fun getPurchasedProductsForContent(contentId: String): List<PurchasedProductDto>

    /**
     * Looks up several products at once by id, within one purchase item type.
     */
    fun getProductsByIds(
        productIdList: List<String>,
        purchaseItemType: PurchaseItemType
    ): List<ProductDto>

    fun getProducts(purchaseItemType: PurchaseItemType): List<ProductDto>

    /**
     * Unlike the list lookups, a single product lookup can return null.
     */
    fun getProduct(productId: String, purchaseItemType: PurchaseItemType): ProductDto?

    fun savePurchasedProducts(purchasedProducts: List<Asset>)

    /**
     * validityInMillis is in milliseconds, not seconds.
     */
    fun saveProducts(
        products: List<Product>,
        purchaseItemType: PurchaseItemType,
        localCacheKey: LocalCacheKey,
        validityInMillis: Long
    )

    /**
     * Reports whether a product id is among the purchased products.
     */
    fun hasPurchasedProduct(productId: String): Boolean
}
