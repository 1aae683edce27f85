/*
 * Holds a session's id, token and token secret; only validTill can be changed after construction.
 */
package tv.fenlebex

class AuthSession(val id: String, val token: String, val tokenSecret: String, var validTill: Long)
