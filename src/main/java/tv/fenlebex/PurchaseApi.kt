/*
 * Lists a user's purchased assets and purchasable products, and creates new purchases. Each call
 * may throw RestApiException.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.api.data.remote.rest.api.serialization.Asset
import tv.fenlebex.api.data.remote.rest.api.serialization.Product
import tv.fenlebex.api.data.remote.rest.api.serialization.PurchaseItemType

import kotlin.Pair as f82

interface PurchaseApi {
    @Throws(RestApiException::class)
    fun getPurchases(user: UserDto): List<Asset>

    /**
     * f82 is an import alias for kotlin.Pair, so the result holds the product list first and a
     * Long second.
     */
    @Throws(RestApiException::class)
    fun getPurchaseItems(user: UserDto, purchaseItemType: PurchaseItemType): f82<List<Product>, Long>

    /**
     * Returns the Asset that results from the purchase.
     */
    @Throws(RestApiException::class)
    fun createPurchase(user: UserDto, productId: String, offerVersion: String, priceItemId: String, subscriptionID: String): Asset
}
