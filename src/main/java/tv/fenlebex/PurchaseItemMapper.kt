/*
 * Maps a TypedId from the API to a PurchaseItemWithLabel. Only toEntity is implemented; every
 * other mapping method throws IllegalStateException when it is called.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.ProductPurchaseItemDto
import tv.fenlebex.api.data.remote.rest.api.serialization.PurchaseItemType
import tv.fenlebex.api.data.remote.rest.api.serialization.TypedId

/**
 * The type arguments are the DTO, the entity and the serialized form, in that order, which matches
 * the parameter and return types of the overrides below.
 */
class PurchaseItemMapper :
    AbstractEntityMapper<ProductPurchaseItemDto, PurchaseItemWithLabel, TypedId>() {
    override fun fromSerialized(
        serialized: TypedId,
        vararg args: String
    ): ProductPurchaseItemDto =
        throw IllegalStateException("Method not implemented")

    override fun toEntityFromPojo(
        pojo: ProductPurchaseItemDto,
        vararg args: String
    ): PurchaseItemWithLabel = throw IllegalStateException("Method not implemented")

    /**
     * Label comes from args[0], so calling without args throws ArrayIndexOutOfBoundsException. The
     * raw type string is resolved through PurchaseItemType.findByType.
     */
    override fun toEntity(serialized: TypedId, vararg args: String): PurchaseItemWithLabel =
        PurchaseItemWithLabel(
            args[0],
            serialized.id,
            PurchaseItemType.findByType(serialized.type)
        )

    override fun toPojo(entity: PurchaseItemWithLabel): ProductPurchaseItemDto =
        throw IllegalStateException("Method not implemented")
}
