/*
 * Marker interface with no members.
 */
package tv.fenlebex

interface SessionObserver
