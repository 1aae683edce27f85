package tv.fenlebex.api.data.exceptions.user

/**
 * Thrown when the user may not change the property an update asks for.
 */
class UserNotAllowedToUpdateProperty : Exception()
