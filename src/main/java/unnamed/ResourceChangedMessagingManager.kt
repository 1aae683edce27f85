package unnamed

/** The SDK resource-change messages, filtered per subscriber. */
typealias ResourceChangedMessagingManager = ResourceChangeListener
