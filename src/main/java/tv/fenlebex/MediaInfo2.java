/*
 * Mutable holder for a media item's title, subtitle, tag list and image URL; the constructor sets
 * each one and setters can change them.
 */
package tv.fenlebex;

import java.util.List;

public class MediaInfo2
{
    private  String title;
    private String subtitle;
    private List<String > tags;
    private String imageUrl;


    public MediaInfo2(String title , String subtitle , List<String> tags, String imageUrl) {
        this.title = title;
        this.subtitle = subtitle;
        this.tags = tags;
        this.imageUrl = imageUrl;
    }

    /**
     * Stores the list reference as given, so later changes to the caller's list show through
     * getTags; null is kept as is.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public List<String> getTags() {
        return this.tags;
    }

    public void setImageUrl(String url)
    {
        this.imageUrl = url;
    }

}
