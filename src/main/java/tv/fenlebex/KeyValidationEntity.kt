package tv.fenlebex

/**
 * A row of the `cache` table: a value stored under cacheKey for userId (null for no user), valid
 * from validFrom to validTo (epoch ms, validTo null for no expiry). cachedForDate is the start of
 * the day the key is bound to, or null. An id of 0 lets the table assign one on insert.
 */
class KeyValidationEntity(
    val id: Long = 0,
    val userId: String?,
    val cacheKey: String,
    var value: String?,
    val validFrom: Long?,
    var validTo: Long?,
    val cachedForDate: Long?
)
