package tv.fenlebex

/**
 * Abstract mapper, Mapper for transformation from json to Entity Objects and from entity objects
 * to Pojo and Json objects. E: transformed Entity, P: Pojo, S: remote data model serialized json
 */
abstract class AbstractEntityMapper<P, E, S> : Mapper<P, E, S> {
    /**
     * The extra string args are passed unchanged to the conversion of every element.
     */
    override fun toEntityList(serialized: List<S>, vararg args: String): List<E> =
            serialized.map { toEntity(it, *args) }

    override fun toEntities(pojos: List<P>, vararg args: String): List<E> =
            pojos.map { toEntityFromPojo(it, *args) }

    override fun toPojos(entities: List<E>): List<P> = entities.map { toPojo(it) }

    /**
     * A null input list gives an empty list, so callers never get null back.
     */
    override fun toPojoList(pojos: List<S>?, vararg args: String): List<P> = pojos?.map { fromSerialized(it, *args) }.orEmpty()
}
