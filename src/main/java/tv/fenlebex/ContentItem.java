/*
 * Abstract base holding display fields for a content entry: title, subtitle, synopsis, image URL,
 * type, a ref string, a tag list and a timestamp. Every field can be changed later through its
 * setter.
 */
package tv.fenlebex;

import java.util.ArrayList;

public abstract class ContentItem {
    private String type;
    /**
     * The constructor does not take this field, so it stays 0 until setTimestamp is called; a
     * freshly built item reports 0.
     */
    private long timestamp = 0;
    private String title;
    private String subtitle;
    private String synopsis;
    private String ref;
    private ArrayList<String> tags;
    private String imageUrl;

    /**
     * Stores the tags list reference as given, without copying, so later changes the caller makes
     * to that list show through getTags; a null list stays null.
     */
    public ContentItem(String title, String subtitle, String imageUrl, String type, String synopsis, String ref, ArrayList<String> tags) {
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.type = type;
        this.synopsis = synopsis;
        this.ref = ref;
        this.tags = tags;
    }


    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getRef() {
        return ref;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    /**
     * Returns the stored list itself, so callers can change this item's tags in place.
     */
    public ArrayList<String> getTags() {
        return tags;
    }

    public String getType() {
        return type;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }


}
