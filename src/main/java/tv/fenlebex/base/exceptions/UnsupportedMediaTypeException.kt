package tv.fenlebex.base.exceptions

/**
 * A media type that has no content option list.
 */
class UnsupportedMediaTypeException : Exception()
