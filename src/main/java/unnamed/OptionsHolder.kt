package unnamed

class OptionsHolder : Marker {
	
	/**
	 * Empty companion object so extensions can target OptionsHolder.Companion.
	 */
	companion object
}
