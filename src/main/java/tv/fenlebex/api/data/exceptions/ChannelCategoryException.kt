/*
 * Plain Exception subclass whose only state is a required, non-null message.
 */
package tv.fenlebex.api.data.exceptions

class ChannelCategoryException(message: String) : Exception(message)
