/*
 * Empty interface with no members; AppComponent2 exposes it through getMarker.
 */
package tv.fenlebex

interface Marker {
}
