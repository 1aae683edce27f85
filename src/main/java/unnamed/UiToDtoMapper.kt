/*
 * Converts UI-layer VOD models back into API DTOs. Strings are matched against enum toString
 * values, with a fixed fallback when nothing matches. Null prices still produce DTOs whose fields
 * are null. toVodContentDetailsDto recurses into child videos and delegates purchase info and
 * media resources to the other mappers.
 */
package unnamed

import tv.fenlebex.api.data.dto.PayPointsDto
import tv.fenlebex.api.data.dto.PriceDto
import tv.fenlebex.api.data.dto.PriceInfoDto
import tv.fenlebex.api.data.dto.PurchaseInfoDto
import tv.fenlebex.api.data.dto.PurchaseStatus
import tv.fenlebex.api.data.dto.VodContentDetailsDto
import tv.fenlebex.api.data.dto.VodMediaDto
import tv.fenlebex.api.data.dto.VodMediaResourceDto
import tv.fenlebex.api.data.remote.gql.serialization.Quality
import tv.fenlebex.api.data.remote.gql.serialization.VodType
import tv.fenlebex.base.model.UiMediaResourceData
import tv.fenlebex.base.model.UiPrice
import tv.fenlebex.base.model.UiPurchaseInfo
import tv.fenlebex.base.model.UiVodDetails
import tv.fenlebex.libs.api.util.ApiMapper

object UiToDtoMapper {
    /**
     * Resources without a src are dropped. For example, three resources where one has a null src
     * yield two DTOs. The protocol is converted by ApiMapper.
     */
    fun mapMediaResources(mediaResources: List<UiMediaResourceData>): List<VodMediaResourceDto> =
        mediaResources
            .mapNotNull { resource ->
                resource.src?.let {
                    VodMediaResourceDto(
                        src = it,
                        provider = resource.provider,
                        protocol = ApiMapper.mapMediaResourceProtocol(resource.protocol),
                        location = resource.location,
                        profiles = resource.profiles,
                        capabilities = resource.capabilities,
                        other = resource.other,
                        duration = resource.duration,
                        offset = resource.offset,
                        oTag = resource.oTag,
                        signOauth = resource.signOauth
                    )
                }
            }

    /**
     * A null uiPrice gives a DTO with all three fields null, never a null DTO.
     */
    fun toPayPointsDto(uiPrice: UiPrice?): PayPointsDto =
        PayPointsDto(uiPrice?.currency, uiPrice?.currencySymbol, uiPrice?.value)

    fun toPriceDto(uiPrice: UiPrice?): PriceDto =
        PriceDto(uiPrice?.currency, uiPrice?.currencySymbol, uiPrice?.value)

    fun toPurchaseInfoDto(uiPurchaseInfo: UiPurchaseInfo): PurchaseInfoDto =
        PurchaseInfoDto(
            validTill = uiPurchaseInfo.validTill,
            status = when (uiPurchaseInfo.status) {
                // The status string must equal an enum's toString exactly. Anything else,
                // including null, maps to IN_OTHER_SUBSCRIPTION.
                PurchaseStatus.UNAVAILABLE.toString() -> PurchaseStatus.UNAVAILABLE
                PurchaseStatus.FREE.toString() -> PurchaseStatus.FREE
                PurchaseStatus.PURCHASED.toString() -> PurchaseStatus.PURCHASED
                PurchaseStatus.PAYABLE.toString() -> PurchaseStatus.PAYABLE
                PurchaseStatus.CALL_OPERATOR.toString() -> PurchaseStatus.CALL_OPERATOR
                PurchaseStatus.PRE_ORDER.toString() -> PurchaseStatus.PRE_ORDER
                else -> PurchaseStatus.IN_OTHER_SUBSCRIPTION
            },
            priceInfo = uiPurchaseInfo.priceInfo.let { priceInfo ->
                PriceInfoDto(
                    minPrice = toPriceDto(priceInfo?.minPrice),
                    maxPrice = toPriceDto(priceInfo?.maxPrice),
                    minPayPoints = toPayPointsDto(priceInfo?.minPayPoints),
                    maxPayPoints = toPayPointsDto(priceInfo?.maxPayPoints),
                )
            },
            subscriptionIds = uiPurchaseInfo.subscriptionIds,
            productIds = uiPurchaseInfo.productIds,
            purchasedProductIds = uiPurchaseInfo.purchasedProductIds
        )

    /**
     * Child videos are converted recursively with this same method, and null lists of videos or
     * media become empty lists.
     */
    fun toVodContentDetailsDto(uiVodDetails: UiVodDetails): VodContentDetailsDto =
        VodContentDetailsDto(
            id = uiVodDetails.id,
            title = uiVodDetails.title,
            type = when (uiVodDetails.vodType) {
                // Only the exact VIDEO string maps to VIDEO. Any other value, including null,
                // becomes VIDEO_COLLECTION.
                VodType.VIDEO.toString() -> VodType.VIDEO
                else -> VodType.VIDEO_COLLECTION
            },
            ageRating = uiVodDetails.ageRating,
            favorite = uiVodDetails.favorite,
            new = uiVodDetails.new,
            poster = uiVodDetails.coverImage,
            background = uiVodDetails.background,
            shareLink = uiVodDetails.shareLink,
            description = uiVodDetails.description,
            runtimeInMinutes = uiVodDetails.runtimeInMinutes,
            releaseDate = uiVodDetails.releaseDate,
            year = uiVodDetails.year,
            metascore = uiVodDetails.metascore,
            tomatoRating = uiVodDetails.tomatoRating,
            directors = uiVodDetails.directors,
            cast = uiVodDetails.cast,
            writers = uiVodDetails.writers,
            countries = uiVodDetails.countries,
            genres = uiVodDetails.genres,
            userRating = uiVodDetails.userRating,
            imdbRating = uiVodDetails.imdbRating,
            imdbTotalVotes = uiVodDetails.imdbTotalVotes,
            contentInfoId = uiVodDetails.contentInfoId,
            purchaseInfo = toPurchaseInfoDto(uiVodDetails.uiPurchaseInfo),
            videos = uiVodDetails.videos.orEmpty().map { vodDetails -> toVodContentDetailsDto(vodDetails) },
            vodMedias =
                uiVodDetails.uiVideoData
                    .orEmpty()
                    .mapNotNull { vodMediaInfo ->
                        val additionalMediaResources = vodMediaInfo.uiAdditionalMediaResources
                        val trailers = vodMediaInfo.trailerResources

                        // Media without additional resources or trailers is skipped
                        if (additionalMediaResources != null && trailers != null) {
                            // Both resource lists go through mapMediaResources, so entries without
                            // a src are dropped here as well.
                            VodMediaDto(
                                id = additionalMediaResources.id,
                                purchaseInfo = toPurchaseInfoDto(additionalMediaResources.purchaseInfo),
                                audios = additionalMediaResources.audios,
                                subtitles = additionalMediaResources.subtitles,
                                quality = when (additionalMediaResources.quality) {
                                    // Unrecognised or null quality strings map to NOT_AVAILABLE.
                                    Quality.HD.toString() -> Quality.HD
                                    Quality.SD.toString() -> Quality.SD
                                    Quality.UHD.toString() -> Quality.UHD
                                    else -> Quality.NOT_AVAILABLE
                                },
                                is3d = additionalMediaResources.is3d,
                                mediaResources = mapMediaResources(vodMediaInfo.mediaResources),
                                trailerResources = mapMediaResources(trailers)
                            )
                        } else {
                            null
                        }
                    },
            underParentalControl = uiVodDetails.underParentalControl
        )
}
