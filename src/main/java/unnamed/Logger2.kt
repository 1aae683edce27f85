package unnamed

/** The SDK data utilities' name for the logging façade. */
typealias Logger2 = Logging
