/*
 * Generic paged result. T is erased, so Gson types the list elements only when given the full
 * parameterized type, such as through a TypeToken.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

class Page<T>(
        @SerializedName("nextPageLink") val nextPageLink: String?,
        @SerializedName("pageNumber") val pageNumber: Int,
        @SerializedName("pageSize") val pageSize: Int,
        @SerializedName("rowCount") val rowCount: Int,
        @SerializedName("list") val list: List<T>
)
