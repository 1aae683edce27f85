/*
 * Groups a channel id, program id, integer offset and user id into one immutable request value.
 */
package tv.fenlebex

class ChannelProgramRequest(val channelId: String, val programId: String, val offset: Int, val userId: String)
