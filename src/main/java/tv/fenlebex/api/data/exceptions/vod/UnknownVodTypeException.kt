package tv.fenlebex.api.data.exceptions.vod

/**
 * Thrown if a particular VodType is not known.
 */
class UnknownVodTypeException(message: String) : Exception(message)
