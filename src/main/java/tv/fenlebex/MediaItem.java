/*
 * Abstract holder of display metadata for a media entry: title, slug, resource protocol, three
 * image URLs, description, year, duration, a rating string, a favorite flag and a progress value.
 * Every value is a plain field with a matching getter and setter. None are validated, and there is
 * no synchronization, so callers sharing one instance see each other's changes.
 */
package tv.fenlebex;

import tv.fenlebex.api.data.remote.rest.api.serialization.MediaResourceProtocol;

public abstract class MediaItem {
   /**
    * Progress is the only field the constructor leaves out, so it starts at 0 until setProgress is
    * called.
    */
   private int progress;
   private String title;
   private String slug;
   private MediaResourceProtocol protocol;
   private String imageUrl;
   private String posterUrl;
   private String backdropUrl;
   private String description;
   private int year;
   private int duration;
   /**
    * Rating is kept as free text, not a number.
    */
   private String rating;
   private boolean favorite;

   /**
    * Takes every field except progress, in their declaration order. Null is accepted for every
    * object argument.
    */
   public MediaItem(String title, String slug, MediaResourceProtocol protocol, String imageUrl, String posterUrl, String backdropUrl, String description, int year, int duration, String rating, boolean favorite) {
      this.title = title;
      this.slug = slug;
      this.protocol = protocol;
      this.imageUrl = imageUrl;
      this.posterUrl = posterUrl;
      this.backdropUrl = backdropUrl;
      this.description = description;
      this.year = year;
      this.duration = duration;
      this.rating = rating;
      this.favorite = favorite;
   }

   public void setProtocol(MediaResourceProtocol protocol) {
      this.protocol = protocol;
   }

   /**
    * No range check: negative values, or values above duration, are stored as given.
    */
   public void setProgress(int progress) {
      this.progress = progress;
   }

   public int getProgress() {
      return this.progress;
   }

   public String getImageUrl() {
      return this.imageUrl;
   }

   public void setSlug(String slug) {
      this.slug = slug;
   }

   public void setTitle(String title) {
      this.title = title;
   }

   public String getPosterUrl() {
      return this.posterUrl;
   }

   public MediaResourceProtocol getProtocol() {
      return this.protocol;
   }

   public String getSlug() {
      return this.slug;
   }

   public String getTitle() {
      return this.title;
   }

   public String getRating() {
      return this.rating;
   }

   public boolean isFavorite() {
      return this.favorite;
   }

   public String getBackdropUrl() {
      return this.backdropUrl;
   }

   public void setImageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
   }

   public void setDescription(String description) {
      this.description = description;
   }

   public void setPosterUrl(String posterUrl) {
      this.posterUrl = posterUrl;
   }

   public int getDuration() {
      return this.duration;
   }

   public String getDescription() {
      return this.description;
   }

   public void setRating(String rating) {
      this.rating = rating;
   }

   public void setBackdropUrl(String backdropUrl) {
      this.backdropUrl = backdropUrl;
   }

   public int getYear() {
      return this.year;
   }

   public void setDuration(int duration) {
      this.duration = duration;
   }

   /**
    * Year and duration are plain ints with no bounds, so 0 is possible both from the constructor
    * and from these setters.
    */
   public void setYear(int year) {
      this.year = year;
   }

   public void setFavorite(boolean favorite) {
      this.favorite = favorite;
   }
}
