package tv.fenlebex.api.data.remote.gql.serialization

/**
 * Picture quality of a VOD media; GraphQL sends the constant names.
 */
public enum class Quality {
    SD,
    HD,
    UHD,
    NOT_AVAILABLE;
}
