/*
 * A BaseMessage carrying a command type and a nullable argument list.
 */
package tv.fenlebex.api.data.dto

data class CommandInvokedMessageDto(
        val commandType: CommandType,
        val arguments: List<String>?
) : BaseMessage()
