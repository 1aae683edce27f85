package tv.fenlebex.api.data.local.database.dao

import tv.fenlebex.RequestTokenEntity
import tv.fenlebex.api.data.dto.RequestTokenDto

internal interface RequestTokenDao {

    /**
     * The token lookup depends on both id and the caller-supplied date.
     */
    fun getRequestToken(id: String, date: Long): RequestTokenDto?

    fun deleteRequestToken(id: String)

    fun insertRequestToken(requestTokenEntity: RequestTokenEntity)
}
