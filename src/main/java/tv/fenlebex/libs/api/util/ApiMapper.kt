/*
 * Maps a protocol string back to a MediaResourceProtocol constant and falls back to MPD when
 * nothing matches.
 */
package tv.fenlebex.libs.api.util

import tv.fenlebex.api.data.remote.rest.api.serialization.MediaResourceProtocol

object ApiMapper {
    /**
     * The input must equal a constant's toString() text exactly, so a string produced by
     * X.toString() in the media-resource mappers maps back to X. Null, empty or differently cased
     * text reaches the else branch and becomes MPD. If two constants shared the same toString()
     * text, the earlier branch would win.
     */
    fun mapMediaResourceProtocol(protocol: String?): MediaResourceProtocol =
        when {
            protocol == MediaResourceProtocol.HLS.toString()  -> MediaResourceProtocol.HLS
            protocol == MediaResourceProtocol.HTTP.toString() -> MediaResourceProtocol.HTTP
            protocol == MediaResourceProtocol.MCAST.toString() -> MediaResourceProtocol.MCAST
            protocol == MediaResourceProtocol.RTSP.toString()  -> MediaResourceProtocol.RTSP
            protocol == MediaResourceProtocol.RTP.toString()   -> MediaResourceProtocol.RTP
            protocol == MediaResourceProtocol.RTMP.toString()  -> MediaResourceProtocol.RTMP
            protocol == MediaResourceProtocol.DVBC.toString() -> MediaResourceProtocol.DVBC
            protocol == MediaResourceProtocol.DVBT.toString() -> MediaResourceProtocol.DVBT
            protocol == MediaResourceProtocol.DVBS.toString() -> MediaResourceProtocol.DVBS
            protocol == MediaResourceProtocol.FLV.toString() -> MediaResourceProtocol.FLV

            else                          -> MediaResourceProtocol.MPD
        }
}
