/*
 * Defines purchase operations for products: listing them by id or type, buying one, and checking
 * past purchases. Each method declares RestApiException along with the no-user exceptions, so
 * callers must handle a missing or unauthenticated user as well as network failures.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.ProductDto
import tv.fenlebex.api.data.dto.PurchasedProductDto
import tv.fenlebex.api.data.exceptions.NoUserAuthenticatedException
import tv.fenlebex.api.data.exceptions.NoUserLoggedInException
import tv.fenlebex.api.data.exceptions.ProductAlreadyPurchasedException
import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.api.data.remote.rest.api.serialization.PurchaseItemType

interface PurchaseService2 {
    @Throws(RestApiException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
    fun getProducts(productIdList: List<String>, purchaseItemType: PurchaseItemType): List<ProductDto>

    @Throws(RestApiException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
    fun getProductsByType(purchaseItemType: PurchaseItemType): List<ProductDto>

    /**
     * Returns null rather than throwing when no product matches the id and type.
     */
    @Throws(RestApiException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
    fun getProduct(productId: String, purchaseItemType: PurchaseItemType): ProductDto?

    @Throws(
        NoUserLoggedInException::class,
        ProductAlreadyPurchasedException::class,
        RestApiException::class,
        NoUserAuthenticatedException::class
    )
    /**
     * Returns nothing, so failure shows only as an exception; ProductAlreadyPurchasedException is
     * thrown if the product has already been bought.
     */
    fun purchaseProduct(productId: String, subscriptionId: String, offerVersion: String, priceItemId: String)

    @Throws(RestApiException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
    fun isProductPurchased(productId: String): Boolean

    @Throws(RestApiException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
    fun getPurchasedProducts(): List<PurchasedProductDto>

    @Throws(RestApiException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
    fun getPurchasedProductsForContent(contentId: String): List<PurchasedProductDto>
}
