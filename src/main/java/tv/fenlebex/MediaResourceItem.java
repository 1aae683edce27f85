/*
 * A MediaItem that also carries a mutable url. The constructor passes its first eleven arguments
 * to the MediaItem constructor in the same order and keeps the twelfth as the url.
 */
package tv.fenlebex;

import tv.fenlebex.api.data.remote.rest.api.serialization.MediaResourceProtocol;

public class MediaResourceItem extends MediaItem {
    private String url;

    public MediaResourceItem(String title, String slug, MediaResourceProtocol protocol, String imageUrl, String posterUrl,
                             String backdropUrl, String description, int year, int duration, String rating, boolean favorite, String url) {
        super(title, slug, protocol, imageUrl, posterUrl, backdropUrl, description, year, duration, rating, favorite);
        this.url = url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

}
