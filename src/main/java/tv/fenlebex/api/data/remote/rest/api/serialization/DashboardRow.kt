package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * id, locked, version and the paging and category links may be null; type, title, list and link
 * may not.
 */
class DashboardRow(
    @pz1("id") val id: String?,
    @pz1("locked") val locked: Boolean?,
    @pz1("version") val version: String?,
    @pz1("type") val type: DashboardRowType,
    @pz1("title") val title: String,
    @pz1("list") val list: List<DashboardItem>,
    @pz1("previousPageLink") val previousPageLink: String?,
    @pz1("link") val link: String,
    @pz1("nextPageLink") val nextPageLink: String?,
    @pz1("categoryLink") val categoryLink: String?,
)
