/*
 * Stores request tokens one at a time, reads one by id together with a date, and deletes by id
 * alone.
 */
package tv.fenlebex.api.data.local.database.dao

import tv.fenlebex.AuthSession as RequestTokenEntity
import tv.fenlebex.api.data.dto.RequestTokenDto

interface RequestTokenDao {

    fun getRequestToken(id: String, date: Long): RequestTokenDto?

    fun deleteRequestToken(id: String)

    fun insertRequestToken(requestTokenEntity: RequestTokenEntity)
}
