/*
 * Declares an empty marker interface with no members.
 */
package tv.fenlebex

interface Marker
