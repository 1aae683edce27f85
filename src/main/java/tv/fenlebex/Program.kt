/*
 * Holds one program entry. Its id, duration, source and both boolean flags are always set; the
 * times, title, images, channel and age rating may be null.
 */
package tv.fenlebex

class Program(val id: String, val duration: Int, val start: Long?, val end: Long?, val title: String?, val pictureLink: String?, val channelId: String?, val ageRating: Int?, val isRecordable: Boolean, val isBarred: Boolean, val backgroundImageUrl: String?, val date: Long?, val programSource: String)
