/*
 * Builds a PurchaseInfoDto from the serialized VOD purchase info. It copies status and the id
 * lists unchanged, turns validTill into text, and delegates the nested price to PriceInfoMapper.
 * The entity type is Any, because no database entity is involved.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.PriceInfoDto
import tv.fenlebex.api.data.dto.PurchaseInfoDto

/**
 * @suppress
 */
class PurchaseInfoMapper : AbstractEntityMapper<PurchaseInfoDto, Any, VodPurchaseInfo>() {

    override fun fromSerialized(serialized: VodPurchaseInfo, vararg args: String): PurchaseInfoDto {
        // validTill goes through toString, so the DTO receives whatever text its type renders
        // rather than a parsed value.
        return PurchaseInfoDto(
            serialized.validTill.toString(),
            serialized.status,
            toPriceInfoDto(serialized.priceInfo),
            serialized.subscriptionIds,
            serialized.productIds,
            serialized.purchasedProductIds
        )
    }

    override fun toEntity(serialized: VodPurchaseInfo, vararg args: String): Any = throw IllegalStateException(
        "Method not implemented"
    )

    override fun toPojo(entity: Any): PurchaseInfoDto = throw IllegalStateException(
        "Method not implemented"
    )

    override fun toEntityFromPojo(pojo: PurchaseInfoDto, vararg args: String): Any = throw IllegalStateException(
        "Method not implemented"
    )

    /**
     * A new PriceInfoMapper is created on each call and fromSerialized is called with no args.
     */
    private fun toPriceInfoDto(priceInfo: PriceInfo): PriceInfoDto {
        return PriceInfoMapper().fromSerialized(priceInfo)
    }

}
