package tv.fenlebex

import tv.fenlebex.api.data.dto.ProductPurchaseItemDto
import tv.fenlebex.api.data.remote.rest.api.serialization.PurchaseItemType
import tv.fenlebex.api.data.remote.rest.api.serialization.TypedId

/**
 * Only toEntity is supported. The other directions throw IllegalStateException.
 */
class ProductPurchaseItemMapper :
    AbstractEntityMapper<ProductPurchaseItemDto, PurchaseItemReference, TypedId>() {
    override fun fromSerialized(serialized: TypedId, vararg args: String): ProductPurchaseItemDto {
        throw IllegalStateException("Method not implemented")
    }
    override fun toEntityFromPojo(pojo: ProductPurchaseItemDto, vararg args: String): PurchaseItemReference {
        throw IllegalStateException("Method not implemented")
    }

    /**
     * The product id comes from args[0], which callers must supply. The item id and type come from
     * the TypedId, with the type parsed by PurchaseItemType.findByType.
     */
    override fun toEntity(serialized: TypedId, vararg args: String): PurchaseItemReference =
        PurchaseItemReference(
            args[0],
            serialized.id,
            PurchaseItemType.findByType(serialized.type)
        )

    override fun toPojo(entity: PurchaseItemReference): ProductPurchaseItemDto {
        throw IllegalStateException("Method not implemented")
    }
}
