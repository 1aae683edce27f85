/*
 * Maps license service names, given as plain strings, to enum constants. No Gson annotation is
 * used here: each constant carries its string in licenseName, and findByLicenseName looks it up by
 * exact, case-sensitive comparison, falling back to NOT_DEFINED for anything unknown.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

enum class LicenseServiceName(val licenseName: String) {
    ADVANCEDHOTELSERVICES("advancedhotelservices"),
    ADVERTISING("advertising"),
    BILLING("billing"),
    CHAT("chat"),
    CONTACTS("contacts"),
    CSL_SERVICE("csl_service"),
    DRM_API("drm_api"),
    EPG("epg"),
    EPGPVR("epgpvr"),
    EXTENDED_MESSAGING_SERVICE("extended_messaging_service"),
    FACEBOOK("facebook"),
    GAMES("games"),
    GEO_RESTRICTION_SERVICE("geo_restriction_service"),
    HELPMENU("helpmenu"),
    HOMEPVR("homepvr"),
    HOTELSERVICES("hotelservices"),
    INSTANTPVR("instantpvr"),
    LIVETV("livetv"),
    LOCALPVR("localpvr"),
    LPVR_INSTANT_RECORDING("lpvr-instant-recording"),
    LPVR_PAUSE_RESUME("lpvr-pause-resume"),
    LPVR_PROGRAM_RECORDING("lpvr-program-recording"),
    MEDIASHARING("mediasharing"),
    MOD("mod"),
    MOSAICS("mosaics"),
    NVOD("nvod"),
    OFFLINE_VIEWING("offline_viewing"),
    OPENAPI("openapi"),
    PAY_GATEWAY_SERVICE("pay_gateway_service"),
    PAYPERVIEW("payperview"),
    PICTURES("pictures"),
    PIP("pip"),
    PREPAID("prepaid"),
    PROMOTIONS("promotions"),
    RECOMMENDLIVETV("recommendlivetv"),
    RECOMMENDVOD("recommendvod"),
    RECORDINGS_ADOPTION("recordings_adoption"),
    RECORDSERIES("recordseries"),
    RSSREADER("rssreader"),
    SEARCH("search"),
    STARTOVERTV("startovertv"),
    TARGETADVERT("targetadvert"),
    THUMBNAIL_SERVICE("thumbnail_service"),
    TIMESHIFTING("timeshifting"),
    TVCOMMERCE("tvcommerce"),
    TVINTERRUPT("tvinterrupt"),
    TWITTER("twitter"),
    USERSERVICES("userservices"),
    USERSTATISTICS("userstatistics"),
    VOD("vod"),
    VOIPCALLCONTROL("voipcallcontrol"),
    VOIPCALLINDICATOR("voipcallindicator"),
    VOIPLOG("voiplog"),
    VOIPMWI("voipmwi"),
    WEATHER("weather"),
    WEBACCESS("webaccess"),
    WEBTV("webtv"),
    /**
     * These three reuse the strings of the LPVR constants above. Because the lookup returns the
     * first match in declaration order, lpvr-instant-recording always resolves to
     * LPVR_INSTANT_RECORDING and never to these.
     */
    LOCALPVR_INSTANT_RECORDING("lpvr-instant-recording"),
    LOCALPVR_PROGRAM_RECORDING("lpvr-program-recording"),
    LOCALPVR_PAUSE_RESUME("lpvr-pause-resume"),
    /**
     * The two recommendation dashboard entries differ only by a hyphen, so recommendationdashboard
     * and recommendation-dashboard map to separate constants.
     */
    RECOMMENDATIONDASHBOARD("recommendationdashboard"),
    RECOMMENDATION_DASHBOARD("recommendation-dashboard"),
    NOT_DEFINED("New license service name");

    companion object {
        /**
         * Scans values() in order and returns the first constant whose licenseName equals name.
         * For example, vod gives VOD, while VOD or Vod gives NOT_DEFINED.
         */
        fun findByLicenseName(name: String): LicenseServiceName {
            return values().find { it.licenseName == name } ?: NOT_DEFINED
        }
    }
}
