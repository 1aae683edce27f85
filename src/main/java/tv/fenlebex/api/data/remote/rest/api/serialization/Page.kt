package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * Generic page of results; nextPageLink may be null, and list holds this page's items.
 */
class Page<T>(
        @pz1("nextPageLink") val nextPageLink: String?,
        @pz1("pageNumber") val pageNumber: Int,
        @pz1("pageSize") val pageSize: Int,
        @pz1("rowCount") val rowCount: Int,
        @pz1("list") val list: List<T>
)
