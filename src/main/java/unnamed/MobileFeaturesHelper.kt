package unnamed

/** The touch zone reported when the touched view is unknown. */
enum class MobileFeaturesHelper { UNKNOWN }
