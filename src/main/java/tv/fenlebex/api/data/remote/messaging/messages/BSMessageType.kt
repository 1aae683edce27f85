/*
 * Message kinds read from the envelope's type field; each JSON name is the PascalCase spelling,
 * such as CommandInvoke.
 */
package tv.fenlebex.api.data.remote.messaging.messages

import com.google.gson.annotations.SerializedName

enum class BSMessageType {
    @SerializedName("Generic") GENERIC,
    @SerializedName("CommandInvoke") COMMAND_INVOKE,
    @SerializedName("ResourceChanged") RESOURCE_CHANGED,
    @SerializedName("EasMessage") EAS_MESSAGE,
}
