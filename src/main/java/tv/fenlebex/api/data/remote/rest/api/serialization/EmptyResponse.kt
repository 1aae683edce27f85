/*
 * Has no fields, so Gson maps any JSON object to it and keeps nothing.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

class EmptyResponse
