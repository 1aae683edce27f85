/*
 * Holds a channel id, link and expiration; the constructor leaves timestamp at 0.
 */
package tv.fenlebex

class ChannelLink(channelId: String, expiration: Int, link: String) {
    var channelId: String
    var expiration: Int = 0
    var timestamp: Long = 0
    var link: String

    init {
        this.channelId = channelId
        this.expiration = expiration
        this.link = link
    }
}
