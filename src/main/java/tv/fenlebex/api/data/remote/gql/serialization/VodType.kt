/*
 * Enumerates the two kinds of VOD item: single video or collection.
 */
package tv.fenlebex.api.data.remote.gql.serialization

public enum class VodType {
    VIDEO,
    VIDEO_COLLECTION;
}
