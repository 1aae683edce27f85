/*
 * Converts a content promo DTO into a season placeholder entity, inside the mapping scheme defined
 * by AbstractEntityMapper.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.ContentPromoDto
import tv.fenlebex.api.data.remote.rest.api.serialization.Placeholder

public class ContentPromoMapper : AbstractEntityMapper<ContentPromoDto, SeasonPlaceholderEntity, Placeholder>() {
    override fun fromSerialized(serialized: Placeholder, vararg args: String): ContentPromoDto {
        throw IllegalStateException("Method not implemented")
    }

    /**
     * Copies id, series id, season id and placeholder picture one-to-one. The vararg args are
     * ignored, so callers may pass none.
     */
    override fun toEntityFromPojo(pojo: ContentPromoDto, vararg args: String): SeasonPlaceholderEntity =
        SeasonPlaceholderEntity(
            id = pojo.id,
            seriesId = pojo.seriesId,
            seasonId = pojo.seasonId,
            placeholderPicture = pojo.placeholderPicture,
        )

    override fun toEntity(serialized: Placeholder, vararg args: String): SeasonPlaceholderEntity {
        throw IllegalStateException("Method not implemented")
    }

    override fun toPojo(entity: SeasonPlaceholderEntity): ContentPromoDto {
        throw IllegalStateException("Method not implemented")
    }
}
