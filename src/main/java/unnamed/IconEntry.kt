package unnamed

/**
 * A loader's fetch result: the time-to-live reported by the server (null when none) and the
 * fetched content.
 */
typealias IconEntry<A, B> = Pair<A?, B>
