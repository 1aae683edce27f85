package tv.fenlebex

/**
 * The name under which the SDK graph asks for an [EntityMapper]; every [AbstractEntityMapper] is one.
 */
interface Mapper<P, E, S> : EntityMapper<P, E, S>
