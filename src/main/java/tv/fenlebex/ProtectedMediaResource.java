/*
 * Extends MediaItem with DRM data: a license URL and an enabled flag, both of which can be changed
 * after construction.
 */
package tv.fenlebex;

import tv.fenlebex.api.data.remote.rest.api.serialization.MediaResourceProtocol;

public class ProtectedMediaResource extends MediaItem {
    /**
     * Stored independently of drmEnabled. Nothing here requires a URL when the flag is true or
     * clears it when the flag is false.
     */
    private String drmLicenseUrl;
    private boolean drmEnabled;

    /**
     * The first eleven arguments go unchanged to the MediaItem constructor in the same order; only
     * the last two are kept here.
     */
    public ProtectedMediaResource(String title, String logoUrl, MediaResourceProtocol protocol,
                                  String baseUrl, String sourceUrl, String contentId,
                                  String type, int duration, int quality,
                                  String channelPackId, boolean watchedStatus,
                                  String drmLicenseUrl, boolean drmEnabled) {
        super(title, logoUrl, protocol, baseUrl, sourceUrl, contentId, type, duration, quality, channelPackId, watchedStatus);
        this.drmLicenseUrl = drmLicenseUrl;
        this.drmEnabled = drmEnabled;
    }

    public void setDrmEnabled(boolean drmEnabled) {
        this.drmEnabled = drmEnabled;
    }

    public void setDrmLicenseUrl(String drmLicenseUrl) {
        this.drmLicenseUrl = drmLicenseUrl;
    }

    public String getDrmLicenseUrl() {
        return this.drmLicenseUrl;
    }

    public boolean isDrmEnabled() {
        return this.drmEnabled;
    }
}
