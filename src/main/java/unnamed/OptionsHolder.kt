/*
 * Empty class implementing the marker interface, with an empty companion object.
 */
package unnamed

class OptionsHolder : tv.fenlebex.Marker {
	
	companion object
}
