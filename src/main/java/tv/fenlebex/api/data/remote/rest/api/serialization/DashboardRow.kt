/*
 * Describes one dashboard row as Gson reads it: a typed, titled list of DashboardItem entries plus
 * links to the row, its category and the neighbouring pages, of which the previous and next page
 * links are nullable.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

class DashboardRow(
    @SerializedName("id") val id: String?,
    @SerializedName("locked") val locked: Boolean?,
    @SerializedName("version") val version: String?,
    @SerializedName("type") val type: DashboardRowType,
    @SerializedName("title") val title: String,
    @SerializedName("list") val list: List<DashboardItem>,
    @SerializedName("previousPageLink") val previousPageLink: String?,
    @SerializedName("link") val link: String,
    @SerializedName("nextPageLink") val nextPageLink: String?,
    @SerializedName("categoryLink") val categoryLink: String?,
)
