/*
 * Gson model that pairs a placeholder picture with its StreamSource media resources.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

class Placeholder(
        @SerializedName("placeholderPicture") val placeholderPicture: String,
        @SerializedName("mediaResources") val mediaResources: List<StreamSource>
)
