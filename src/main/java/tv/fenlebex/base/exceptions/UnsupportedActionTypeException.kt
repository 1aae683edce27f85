package tv.fenlebex.base.exceptions

/**
 * A list row was given an action of a type that its adapter cannot show.
 */
class UnsupportedActionTypeException : Exception()
