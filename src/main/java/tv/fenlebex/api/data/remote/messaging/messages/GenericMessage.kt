/*
 * Message body holding free-form content as a single string read from bodyString.
 */
package tv.fenlebex.api.data.remote.messaging.messages

import com.google.gson.annotations.SerializedName

data class GenericMessage(
    @field:SerializedName("bodyString") val bodyString: String,
) : MessageBody
