package tv.fenlebex.api.data.remote.messaging.messages

import com.google.gson.annotations.SerializedName as pz1

/**
 * Both fields are nullable, so a command may arrive without a type or without arguments.
 */
class CommandBody(
    @field:pz1("command") val command: CommandType?,
    @field:pz1("arguments") val arguments: List<String>?,
)
