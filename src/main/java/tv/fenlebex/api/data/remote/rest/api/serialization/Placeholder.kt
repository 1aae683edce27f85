package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * Pairs a placeholder picture with the media resources listed for it.
 */
class Placeholder(
        @pz1("placeholderPicture") val placeholderPicture: String,
        @pz1("mediaResources") val mediaResources: List<StreamSource>
)
