/*
 * Message body wrapping a command payload; data-class equality compares that payload by reference.
 */
package tv.fenlebex.api.data.remote.messaging.messages

data class CommandInvokedMessage(val commandBody: CommandBody) : MessageBody
