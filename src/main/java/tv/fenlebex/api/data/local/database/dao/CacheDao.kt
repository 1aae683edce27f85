/*
 * Declares an empty abstract DAO with no queries or write methods.
 */
package tv.fenlebex.api.data.local.database.dao

abstract class CacheDao
