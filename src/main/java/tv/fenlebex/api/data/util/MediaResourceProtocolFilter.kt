package tv.fenlebex.api.data.util

import tv.fenlebex.api.data.remote.rest.api.serialization.MediaResourceProtocol

/**
 * Each constant holds a single distinct bit, which toBitmask and contains rely on.
 */
enum class MediaResourceProtocolFilter(val mask: Int) {
    HLS(0b0000_0000_0001),
    HTTP(0b0000_0000_0010),
    MCAST(0b0000_0000_0100),
    RTSP(0b0000_0000_1000),
    RTP(0b0000_0001_0000),
    RTMP(0b0000_0010_0000),
    DVBC(0b0000_0100_0000),
    DVBT(0b0000_1000_0000),
    DVBS(0b0001_0000_0000),
    FLV(0b0010_0000_0000),
    MPD(0b0100_0000_0000);

    fun contains(otherMask: Int) = (otherMask and mask) != 0

    companion object {
        @JvmStatic
        fun toBitmask(protocolList: List<MediaResourceProtocol>): Int {
            // The bits are combined with a bitwise OR, e.g. HLS plus MPD gives
            // 0b0100_0000_0001; a repeated protocol sets its bit only once.
            return protocolList.fold(0) { acc, protocol -> acc or protocol.toFilter().mask }
        }

        /**
         * A null protocol never matches.
         */
        fun isSupported(protocol: MediaResourceProtocol?, mask: Int): Boolean {
            if (protocol == null) return false
            return protocol.toFilter().contains(mask)
        }

        /**
         * The when has no else, so every MediaResourceProtocol value must be mapped here for this
         * to compile.
         */
        private fun MediaResourceProtocol.toFilter(): MediaResourceProtocolFilter {
            return when(this) {
                MediaResourceProtocol.HLS -> HLS
                MediaResourceProtocol.HTTP -> HTTP
                MediaResourceProtocol.MCAST -> MCAST
                MediaResourceProtocol.RTSP -> RTSP
                MediaResourceProtocol.RTP -> RTP
                MediaResourceProtocol.RTMP -> RTMP
                MediaResourceProtocol.DVBC -> DVBC
                MediaResourceProtocol.DVBT -> DVBT
                MediaResourceProtocol.DVBS -> DVBS
                MediaResourceProtocol.FLV -> FLV
                MediaResourceProtocol.MPD -> MPD
            }
        }
    }
}
