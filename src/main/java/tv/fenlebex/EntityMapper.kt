/*
 * Declares conversions among a plain form P, an entity form E and a serialized form S, singly or
 * as lists; toPojoList is the only method taking a nullable list.
 */
package tv.fenlebex

interface EntityMapper<P, E, S> {
    fun toPojo(entity: E): P

    fun fromSerialized(serialized: S, vararg args: String): P

    fun toPojos(entities: List<E>): List<P>

    fun toEntities(pojos: List<P>, vararg args: String): List<E>

    fun toEntity(serialized: S, vararg args: String): E

    fun toEntityList(serialized: List<S>, vararg args: String): List<E>

    fun toEntityFromPojo(pojo: P, vararg args: String): E

    fun toPojoList(pojos: List<S>?, vararg args: String): List<P>
}
