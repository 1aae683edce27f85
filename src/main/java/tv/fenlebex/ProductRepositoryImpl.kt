package tv.fenlebex

import javax.inject.Inject
import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.remote.rest.api.serialization.Asset
import tv.fenlebex.api.data.remote.rest.api.serialization.Product
import tv.fenlebex.api.data.remote.rest.api.serialization.PurchaseItemType
import kotlin.Pair as f82

internal class ProductRepositoryImpl @Inject constructor(
    private val productRestApi: StoreApi,
    private val paginationRestService: RemoteRequester,
    private val deviceLocalRepository: DeviceLocalRepository
) : RestCallExecutor(), PurchaseApi {

    override fun getPurchaseItems(user: UserDto, purchaseItemType: PurchaseItemType): f82<List<Product>, Long> {
        val parameters = HashMap<String, String>().apply {
            // A page size of 10000 lets one request return lists up to that size.
            put("page_size", "10000")
            put("include_details", "true")
            put("language", user.languageCode)
            put("purchase_item_type", purchaseItemType.type)
        }
        val restResponse =
            paginationRestService.request(
                productRestApi.getProducts(user.regionId, parameters),
                ContentListCache::class.java, ContentListCache()
            )
        val products: List<Product> = restResponse.response.list
        // The response count is treated as seconds and returned in milliseconds as the second
        // value.
        val millis = secondsToMillis(restResponse.count)
        return f82(products, millis)
    }

    override fun getPurchases(user: UserDto): List<Asset> {
        val parameters = HashMap<String, String>().apply {
            put("page_size", "10000")
            put("include_details", "true")
            put("language", user.languageCode)
        }
        // Uses a separate cache type from the product list.
        val restResponse = paginationRestService.request(
            productRestApi.getPurchasedProducts(user.regionId, user.id, parameters),
            LicenseConfigCache::class.java, LicenseConfigCache()
        )
        return restResponse.response.list
    }

    /**
     * All five values are sent as given, with no checks for empty strings.
     */
    override fun createPurchase(
        user: UserDto,
        productId: String,
        offerVersion: String,
        priceItemId: String,
        subscriptionID: String
    ): Asset {
        val parameters = HashMap<String, String>().apply {
            put("purchase_group_id", productId)
            put("price_item_id", priceItemId)
            put("offer_version", offerVersion)
            put("subscription_id", subscriptionID)
            // The purchase is tied to the id of the device making the request.
            put("device_uid", deviceLocalRepository.deviceId)
        }
        with(callForResponse(productRestApi.postPurchasedProducts(user.regionId, user.id, parameters))) {
            // Throws NullPointerException if the response carries no body.
            return first!!
        }
    }
}
