package tv.fenlebex.api.data.remote.messaging.messages

import com.google.gson.annotations.SerializedName as pz1

/**
 * bodyString is non-null, unlike ResourceChangedMessage.resource, which may be null.
 */
data class GenericMessage(
    @field:pz1("bodyString") val bodyString: String,
) : MessageBody
