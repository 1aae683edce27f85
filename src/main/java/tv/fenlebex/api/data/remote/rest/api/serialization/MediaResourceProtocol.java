/*
 * Maps protocol name tokens to enum constants without regard to case, checking a few aliases
 * before the general lookup.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization;

public enum MediaResourceProtocol {

    DVBC("dvbc"),
    DVBT("dvbt"),
    DVBS("dvbs"),
    MCAST("mcast"),
    RTSP("rtsp"),
    MPD("mpd"),
    HLS("hls"),
    HTTP("http"),
    RTP("rtp"),
    RTMP("rtmp"),
    FLV("flv");

    private String protocol;

    private MediaResourceProtocol(String protocol) {
        this.protocol = protocol;
    }

    /**
     * Returns null when nothing matches, including for a null source, because
     * equalsIgnoreCase(null) is false.
     */
    public static MediaResourceProtocol getFromString(String source) {
        // A combined "http,hls" value in either order resolves to HLS, since it would not match
        // any single token below.
        if("http,hls".equalsIgnoreCase(source) || "hls,http".equalsIgnoreCase(source)) {
            return HLS;
        }
        if("mpeg_dash".equalsIgnoreCase(source)) {
            return MPD;
        }
        for(MediaResourceProtocol mrp : values()) {
            if(mrp.protocol.equalsIgnoreCase(source)) {
                return mrp;
            }
        }
        return null;
    }
}
