/*
 * Stores tokens per media resource id, which are read back with a date argument; nothing here
 * deletes them.
 */
package tv.fenlebex.api.data.local.database.dao

import tv.fenlebex.MediaResourceUrl as MediaResourceTokenEntity

interface MediaResourceTokenDao {

    fun getMediaResourceToken(mediaResourceId: Int, date: Long): String?

    fun insertMediaResourceTokens(mediaResourceTokenEntity: List<MediaResourceTokenEntity>)
}
