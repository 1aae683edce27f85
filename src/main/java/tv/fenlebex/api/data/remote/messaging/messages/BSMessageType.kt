package tv.fenlebex.api.data.remote.messaging.messages

import com.google.gson.annotations.SerializedName as pz1

/**
 * Annotated strings are PascalCase while constants are upper snake case, so the two differ for
 * every value.
 */
enum class BSMessageType {
    @pz1("Generic") GENERIC,
    @pz1("CommandInvoke") COMMAND_INVOKE,
    @pz1("ResourceChanged") RESOURCE_CHANGED,
    @pz1("EasMessage") EAS_MESSAGE,
}
