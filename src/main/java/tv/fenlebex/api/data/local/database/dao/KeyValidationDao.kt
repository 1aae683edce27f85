/*
 * Stores keyed validation entries, each under an optional userId, on top of BaseUpsertAdapter, and
 * looks them up against a time argument.
 */
package tv.fenlebex.api.data.local.database.dao

import tv.fenlebex.KeyValidationEntity

abstract class KeyValidationDao : BaseUpsertAdapter<KeyValidationEntity>() {

    abstract fun getValidationKey(key: String,
                         userId: String?,
                         validationDate: Long?): KeyValidationEntity?

    abstract fun getValidationKeyValue(key: String,
                              userId: String?,
                              currentTime: Long?): String?

    abstract fun deleteValidationKey(key: String, userId: String?)

    /**
     * Batch form of deleteValidationKey, taking the same nullable userId.
     */
    abstract fun deleteValidationKeys(keys: List<String>, userId: String?)

    abstract fun deleteValidationKeysLike(keyLike: String, userId: String?)
}
