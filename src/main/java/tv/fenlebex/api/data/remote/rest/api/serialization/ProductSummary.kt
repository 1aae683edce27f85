/*
 * Gson model that holds only a product's id and title.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

class ProductSummary(
        @pz1("productId") val productId: String,
        @pz1("productTitle") val productTitle: String
)
