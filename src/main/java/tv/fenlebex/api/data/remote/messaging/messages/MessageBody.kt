/*
 * Marker interface with no members, implemented by the command, generic and resource-changed
 * bodies.
 */
package tv.fenlebex.api.data.remote.messaging.messages

interface MessageBody
