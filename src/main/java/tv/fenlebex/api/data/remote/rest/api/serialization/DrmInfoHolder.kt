/*
 * Holds one DrmKeyServerInfo; without SerializedName, Gson matches the key drmInfo.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

class DrmInfoHolder(
    val drmInfo: DrmKeyServerInfo
)
