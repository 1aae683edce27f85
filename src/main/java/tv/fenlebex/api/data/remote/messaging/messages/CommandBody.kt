/*
 * Gson-mapped command payload: which command to run and its string arguments, both possibly null.
 */
package tv.fenlebex.api.data.remote.messaging.messages

import com.google.gson.annotations.SerializedName

class CommandBody(
    @field:SerializedName("command") val command: CommandType?,
    @field:SerializedName("arguments") val arguments: List<String>?,
)
