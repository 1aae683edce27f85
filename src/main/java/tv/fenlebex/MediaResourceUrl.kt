/*
 * Pairs a media resource id with its URL; only validTill is mutable, so the expiry can be updated
 * in place.
 */
package tv.fenlebex

class MediaResourceUrl(val mediaResourceId: Int, val url: String, var validTill: Long)
