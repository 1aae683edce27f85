/*
 * Builds a VodContentDetailsDto from serialized VodContentDetails. It copies the fields, maps
 * purchase info, videos and media through other mappers, and flags age restriction from args[0].
 * Only fromSerialized works; the other conversions throw IllegalStateException.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.PurchaseInfoDto
import tv.fenlebex.api.data.dto.VodContentDetailsDto
import tv.fenlebex.api.data.dto.VodMediaDto

class VodContentDetailsMapper : AbstractEntityMapper<VodContentDetailsDto, Any, VodContentDetails>() {

    // args[0] is the age limit; a limit of 0 or less disables the restriction
    override fun fromSerialized(serialized: VodContentDetails, vararg args: String): VodContentDetailsDto {
        // With limit 16 and ageRating 18, the check is 16 in 1 until 18, which is true, so the
        // content is restricted. A limit equal to the rating gives false. args[0] also goes to
        // toPojoList for the videos, so it must be present and numeric. The imdb rating and votes
        // become null when imdb is null.
        return VodContentDetailsDto(
            serialized.id, serialized.title, serialized.type, serialized.ageRating, serialized.favorite,
            serialized.isNew, serialized.poster, serialized.background, serialized.trailer,
            serialized.description, serialized.runtimeInMinutes, serialized.year, serialized.releaseDate,
            serialized.metascore, serialized.tomatoRating, serialized.directors, serialized.cast,
            serialized.writers, serialized.countries, serialized.genres, serialized.userRating,
            serialized.imdb?.rating, serialized.imdb?.totalVotes, serialized.contentInfoId,
            mapPurchaseInfo(serialized.purchaseInfo), toPojoList(serialized.videos, args[0]),
            mapMediaList(serialized.medias), (args[0].toInt() in 1 until serialized.ageRating))
    }

    override fun toEntity(serialized: VodContentDetails, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntityFromPojo(pojo: VodContentDetailsDto, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }

    override fun toPojo(entity: Any): VodContentDetailsDto {
        throw IllegalStateException("Method not implemented")
    }

    /**
     * Creates a new PurchaseInfoMapper on each call.
     */
    private fun mapPurchaseInfo(purchaseInfo: VodPurchaseInfo): PurchaseInfoDto =
        PurchaseInfoMapper().fromSerialized(purchaseInfo)

    /**
     * Creates a new VodMediaMapper on each call and hands it the list, which may be null.
     */
    private fun mapMediaList(mediaList: List<Media>?): kotlin.collections.List<VodMediaDto> {
        return VodMediaMapper().toPojoList(mediaList)
    }
}

/**
 * These private aliases let the DTO call read new as isNew, shareLink as trailer and
 * vodPurchaseInfo as purchaseInfo.
 */
private val VodContentDetails.isNew get() = new
private val VodContentDetails.trailer get() = shareLink
private val VodContentDetails.purchaseInfo get() = vodPurchaseInfo
