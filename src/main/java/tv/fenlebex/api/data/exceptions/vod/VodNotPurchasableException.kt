package tv.fenlebex.api.data.exceptions.vod

/**
 * Thrown if a particular VOD is not available to be purchased
 */
class VodNotPurchasableException(message: String) : Exception(message)
