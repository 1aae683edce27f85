/*
 * Holds one channel's display and state data as a mutable bean: title and subtitle, logo URL,
 * channel number and ChannelType, a set of boolean flags, a list position, EPG identifiers and
 * radio and recording markers. The sixteen-argument constructor fills every field at once, and
 * each of the sixteen fields has a plain getter and setter. No method validates or transforms a
 * value, so setters overwrite fields exactly as given and getters return them unchanged.
 */
package tv.fenlebex;

import tv.fenlebex.api.data.remote.rest.api.serialization.ChannelType;

public class ChannelInfo {
    private String title;
    private String subtitle;
    private String logoUrl;
    /**
     * Channel number as given by the caller. It is kept apart from position, and no code here ties
     * the two together.
     */
    private int number;
    private ChannelType type;

    /**
     * Each flag is set only from its own argument or setter. Nothing derives one flag from
     * another; for example, adult does not imply locked.
     */
    private boolean hasCatchup;
    private boolean favorite;
    private boolean locked;
    private boolean hidden;
    private boolean adult;
    private boolean blocked;
    /**
     * Ordering slot, set independently of number. Neither is range-checked, so negative or
     * duplicate values are stored unchanged.
     */
    private int position;

    /**
     * The EPG identifier and title are separate from the channel's own title and subtitle. Either
     * may be null, since the constructor takes them unchecked.
     */
    private String epgId;
    private String epgTitle;

    private boolean radio;
    private boolean recording;

    /**
     * Arguments are positional and many neighbours share a type, such as the six booleans from
     * hasCatchup to blocked. Swapping two of them still compiles but stores the flags under the
     * wrong names.
     */
    public ChannelInfo(String title, String subtitle, String logoUrl,
                       int number, ChannelType type, boolean hasCatchup, boolean favorite, boolean locked,
                       boolean hidden, boolean adult, boolean blocked, int position,
                       String epgId, String epgTitle, boolean radio, boolean recording) {
        this.title = title;
        this.subtitle = subtitle;
        this.logoUrl = logoUrl;
        this.number = number;
        this.type = type;
        this.hasCatchup = hasCatchup;
        this.favorite = favorite;
        this.locked = locked;
        this.hidden = hidden;
        this.adult = adult;
        this.blocked = blocked;
        this.position = position;
        this.epgId = epgId;
        this.epgTitle = epgTitle;
        this.radio = radio;
        this.recording = recording;
    }

    public void setType(ChannelType type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

    public String getLogoUrl() {
        return this.logoUrl;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getEpgTitle() {
        return this.epgTitle;
    }

    public ChannelType getType() {
        return this.type;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public boolean isFavorite() {
        return this.favorite;
    }

    public boolean hasCatchup() {
        return this.hasCatchup;
    }

    public boolean isBlocked() {
        return this.blocked;
    }

    public boolean isRadio() {
        return this.radio;
    }

    public boolean isAdult() {
        return this.adult;
    }

    public boolean isRecording() {
        return this.recording;
    }

    public boolean isLocked() {
        return this.locked;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setEpgTitle(String epgTitle) {
        this.epgTitle = epgTitle;
    }

    public int getNumber() {
        return this.number;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public int getPosition() {
        return this.position;
    }

    public void setHasCatchup(boolean hasCatchup) {
        this.hasCatchup = hasCatchup;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public void setRadio(boolean radio) {
        this.radio = radio;
    }

    public void setAdult(boolean adult) {
        this.adult = adult;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getEpgId() {
        return this.epgId;
    }

    public void setEpgId(String epgId) {
        this.epgId = epgId;
    }
}
