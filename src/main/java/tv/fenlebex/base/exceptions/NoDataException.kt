package tv.fenlebex.base.exceptions

/**
 * A request succeeded but gave nothing to show (an empty list or a missing record).
 */
class NoDataException : Exception()
