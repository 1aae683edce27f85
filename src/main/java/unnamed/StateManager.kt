package unnamed

/**
 * App-wide screen state: values kept across screens (last live TV category) and the flags that
 * tell screens to reload.
 */
class StateManager {
    val stateMap: MutableMap<String, Any?> = HashMap()

    /** Set when the backend reports a changed resource. */
    var resourceChanged = false

    /** Set when a VOD bookmark was saved. */
    var bookmarksUpdated = false

    /** Set when a profile setting was changed elsewhere; read and reset by the settings screen. */
    var settingsChanged = false

    fun isRefreshNeeded(): Boolean = resourceChanged || bookmarksUpdated

    fun containsKey(key: String): Boolean = stateMap.containsKey(key)

    fun retrieve(key: String): Any? = stateMap[key]
}
