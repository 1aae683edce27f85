/*
 * Holds the purchase state of an on-demand title, as parsed by Gson from the JSON keys named in
 * the annotations, which match the property names.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.PurchaseStatus
import com.google.gson.annotations.SerializedName as pz1

data class VodPurchaseInfo(
    @pz1("validTill")
    val validTill: Long,
    @pz1("status")
    val status: PurchaseStatus,
    @pz1("priceInfo")
    val priceInfo: PriceInfo,
    @pz1("subscriptionIds")
    val subscriptionIds: List<String>,
    @pz1("productIds")
    val productIds: List<String>,
    @pz1("purchasedProductIds")
    val purchasedProductIds: List<String>
)
