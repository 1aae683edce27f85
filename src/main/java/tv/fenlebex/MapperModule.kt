/*
 * Supplies the app's EntityMapper instances to Dagger. Each method of MapperModule is a provider
 * that answers a request for one exact EntityMapper type, and all three type arguments form the
 * lookup key. Most providers only construct a mapper. The rest take mappers bound in this same
 * module as parameters, so Dagger builds those leaf mappers before the composite ones. The
 * dashboard mappers form the deepest trees: the seasons mapper needs the row mapper, which needs
 * the item mapper, which needs the movie, series and show mappers, which need the content-rating
 * mapper. Method order in the class has no effect on this wiring.
 */
package tv.fenlebex

import dagger.Module
import dagger.Provides

import tv.fenlebex.api.data.dto.ActiveSubscriptionDto
import tv.fenlebex.api.data.dto.AdvertisementDto
import tv.fenlebex.api.data.dto.AvatarDto
import tv.fenlebex.api.data.dto.BookmarkDto
import tv.fenlebex.api.data.dto.ChannelCategoryDto
import tv.fenlebex.api.data.dto.ChannelCategoryInfoDto
import tv.fenlebex.api.data.dto.ChannelDto
import tv.fenlebex.api.data.dto.ChannelMediaResourceDto
import tv.fenlebex.api.data.dto.CommandInvokedMessageDto
import tv.fenlebex.api.data.dto.DashboardActionAdoptRecordingDto
import tv.fenlebex.api.data.dto.DashboardActionBuyDto
import tv.fenlebex.api.data.dto.DashboardActionBuyPriceDto
import tv.fenlebex.api.data.dto.DashboardActionBuyProductDto
import tv.fenlebex.api.data.dto.DashboardActionBuySubscriptionDto
import tv.fenlebex.api.data.dto.DashboardActionBuyTypeDto
import tv.fenlebex.api.data.dto.DashboardActionDeleteRecordingDto
import tv.fenlebex.api.data.dto.DashboardActionDetailsDto
import tv.fenlebex.api.data.dto.DashboardActionDislikeDto
import tv.fenlebex.api.data.dto.DashboardActionDto
import tv.fenlebex.api.data.dto.DashboardActionLikeDto
import tv.fenlebex.api.data.dto.DashboardActionLikeStatusDto
import tv.fenlebex.api.data.dto.DashboardActionNextDto
import tv.fenlebex.api.data.dto.DashboardActionPlayMovieDto
import tv.fenlebex.api.data.dto.DashboardActionPlayShowDto
import tv.fenlebex.api.data.dto.DashboardActionResumePlayDto
import tv.fenlebex.api.data.dto.DashboardActionSimilarDto
import tv.fenlebex.api.data.dto.DashboardActionWatchDto
import tv.fenlebex.api.data.dto.DashboardCategoryDto
import tv.fenlebex.api.data.dto.DashboardContentDetailsDto
import tv.fenlebex.api.data.dto.DashboardContentRatingDto
import tv.fenlebex.api.data.dto.DashboardForMeDto
import tv.fenlebex.api.data.dto.DashboardItemDto
import tv.fenlebex.api.data.dto.DashboardMediaResourceDto
import tv.fenlebex.api.data.dto.DashboardMovieDto
import tv.fenlebex.api.data.dto.DashboardRecommendationProfileDto
import tv.fenlebex.api.data.dto.DashboardRowDto
import tv.fenlebex.api.data.dto.DashboardSeriesDto
import tv.fenlebex.api.data.dto.DashboardSeriesSeasonsDto
import tv.fenlebex.api.data.dto.DashboardShowDto
import tv.fenlebex.api.data.dto.EpisodeDto
import tv.fenlebex.api.data.dto.GenericMessageDto
import tv.fenlebex.api.data.dto.LanguageInfoDto
import tv.fenlebex.api.data.dto.MediaOrchestrationRulesDto
import tv.fenlebex.api.data.dto.MosaicDto
import tv.fenlebex.api.data.dto.PriceItemDto
import tv.fenlebex.api.data.dto.ProductDto
import tv.fenlebex.api.data.dto.ProductPurchaseInfoDto
import tv.fenlebex.api.data.dto.ProductPurchaseItemDto
import tv.fenlebex.api.data.dto.ProgramDetailedDto
import tv.fenlebex.api.data.dto.ProgramDetailsDto
import tv.fenlebex.api.data.dto.ProgramDto
import tv.fenlebex.api.data.dto.PurchasedProductDto
import tv.fenlebex.api.data.dto.PurchasedProductPurchaseInfoDto
import tv.fenlebex.api.data.dto.QuotaDto
import tv.fenlebex.api.data.dto.RecordingDto
import tv.fenlebex.api.data.dto.RecordingMediaResourceDto
import tv.fenlebex.api.data.dto.ReminderDto
import tv.fenlebex.api.data.dto.RequestTokenDto
import tv.fenlebex.api.data.dto.ResourceChangedMessageDto
import tv.fenlebex.api.data.dto.SeasonDto
import tv.fenlebex.api.data.dto.SeriesDto
import tv.fenlebex.api.data.dto.SeriesInfoDto
import tv.fenlebex.api.data.dto.SeriesProgramInfoDto
import tv.fenlebex.api.data.dto.SeriesRecordingDto
import tv.fenlebex.api.data.dto.StatisticEventDto
import tv.fenlebex.api.data.dto.SubscriptionDto
import tv.fenlebex.api.data.dto.SubscriptionPurchaseInfoDto
import tv.fenlebex.api.data.dto.TimeshiftChannelInfoDto
import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.dto.VerimatrixDrmInfoDto
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardActionBuyType
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardActionLikeStatus
import tv.fenlebex.api.data.remote.messaging.messages.CommandInvokedMessage
import tv.fenlebex.api.data.remote.messaging.messages.GenericMessage
import tv.fenlebex.api.data.remote.messaging.messages.ResourceChangedMessage
import tv.fenlebex.api.data.remote.rest.api.serialization.VerimatrixDrmInfo2
import tv.fenlebex.api.data.remote.rest.api.serialization.SeriesEpisode
import tv.fenlebex.api.data.remote.rest.api.serialization.LanguageInfo
import tv.fenlebex.api.data.remote.rest.api.serialization.OrchestrationRules
import tv.fenlebex.api.data.remote.rest.api.serialization.TimedLink
import tv.fenlebex.api.data.remote.rest.api.serialization.Channel2
import tv.fenlebex.api.data.remote.rest.api.serialization.Product
import tv.fenlebex.api.data.remote.rest.api.serialization.SubscriptionOffer
import tv.fenlebex.api.data.remote.rest.api.serialization.TypedId
import tv.fenlebex.api.data.remote.rest.api.serialization.MovieMetadata
import tv.fenlebex.api.data.remote.rest.api.serialization.ProgramItem
import tv.fenlebex.api.data.remote.rest.api.serialization.Asset
import tv.fenlebex.api.data.remote.rest.api.serialization.Subscription2
import tv.fenlebex.api.data.remote.rest.api.serialization.RecordingQuotas
import tv.fenlebex.api.data.remote.rest.api.serialization.Recording
import tv.fenlebex.api.data.remote.rest.api.serialization.StreamSource
import tv.fenlebex.api.data.remote.rest.api.serialization.ProgramActivation
import tv.fenlebex.api.data.remote.rest.api.serialization.SeasonDetail
import tv.fenlebex.api.data.remote.rest.api.serialization.SeriesInfo
import tv.fenlebex.api.data.remote.rest.api.serialization.ShowDetail
import tv.fenlebex.api.data.remote.rest.api.serialization.EpisodeInfo
import tv.fenlebex.api.data.remote.rest.api.serialization.RecordingSeries
import tv.fenlebex.api.data.remote.rest.api.serialization.Subscription
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardAction
import tv.fenlebex.api.data.remote.rest.api.serialization.EventRecord
import tv.fenlebex.api.data.remote.rest.api.serialization.AdTracking
import tv.fenlebex.api.data.remote.rest.api.serialization.SubscriptionPackage
import tv.fenlebex.api.data.remote.rest.api.serialization.UserAvatar
import tv.fenlebex.api.data.remote.rest.api.serialization.Bookmark
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardItem
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardRow
import tv.fenlebex.api.data.remote.rest.api.serialization.Channel
import tv.fenlebex.api.data.remote.rest.api.serialization.Ratings
import tv.fenlebex.api.data.remote.rest.api.serialization.StreamSource2
import tv.fenlebex.api.data.remote.rest.api.serialization.VideoDetails
import tv.fenlebex.api.data.remote.rest.api.serialization.UserPreferences
import tv.fenlebex.api.data.remote.rest.api.serialization.WatchDashboard
import tv.fenlebex.api.data.remote.rest.api.serialization.ProductSummary
import tv.fenlebex.api.data.remote.rest.api.serialization.SubscriptionSummary
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardPrice

/**
 * Holds no state and only declares bindings. EntityMapper, ApplicationScope2 and the concrete
 * mapper classes have no import, so they resolve from the tv.fenlebex package. Serialization types
 * whose simple names clash with those are written with their full package name wherever they
 * appear in a signature. These are RentalOffer, PriceOffer, ChannelLink, ChannelGroup,
 * ChannelInfo, UserProfile and ChannelCategory.
 */
@Module
class MapperModule {
    /**
     * Every provider here has the same shape: ApplicationScope2 and Provides on a method whose
     * declared return type is the binding key. Because Any is part of that key, a consumer has to
     * ask for EntityMapper<VerimatrixDrmInfoDto, Any, VerimatrixDrmInfo2> exactly. A parameter
     * declared with any other middle type finds no binding, and the component fails to compile.
     */
    @ApplicationScope2
    @Provides
    fun provideVerimatrixDrmInfoMapper(): EntityMapper<VerimatrixDrmInfoDto, Any, VerimatrixDrmInfo2> {
        // The body builds a new VerimatrixDrmInfoMapper each time Dagger invokes the method; the
        // concrete class only has to be assignable to the declared EntityMapper type.
        return VerimatrixDrmInfoMapper()
    }

    @ApplicationScope2
    @Provides
    fun provideEpisodeMapper(): EntityMapper<EpisodeDto, EpisodeEntity, SeriesEpisode> {
        return EpisodeMapper()
    }

    /**
     * The third type argument of this key comes from the messaging.messages package, not from the
     * REST serialization package used by most bindings here. The ResourceChangedMessage and
     * CommandInvokedMessage providers follow the same pattern.
     */
    @ApplicationScope2
    @Provides
    fun provideGenericMessageMapper(): EntityMapper<GenericMessageDto, Any, GenericMessage> {
        return GenericMessageMapper()
    }

    @ApplicationScope2
    @Provides
    fun provideLanguageInfoMapper(): EntityMapper<LanguageInfoDto, LanguageDetails, LanguageInfo> {
        return LanguageInfoMapper()
    }

    @ApplicationScope2
    @Provides
    fun provideMediaOrchestrationRulesMapper(): EntityMapper<MediaOrchestrationRulesDto, OrchestrationSettings, OrchestrationRules> {
        return MediaOrchestrationRulesMapper()
    }

    /**
     * The first type argument is Any, as it is for the ChannelGroup and ChannelSettings bindings
     * further down. These three keys stay apart only through their second and third arguments. If
     * they were made equal to another Any-first binding, Dagger would report a duplicate binding.
     */
    @ApplicationScope2
    @Provides
    fun provideObjectMapper(): EntityMapper<Any, MediaResourceUrl, TimedLink> {
        return ResourceEntityMapper()
    }

    @ApplicationScope2
    @Provides
    fun provideMosaicMapper(): EntityMapper<MosaicDto, MediaInfo2, Channel2> {
        return MosaicMapper()
    }

    @ApplicationScope2
    @Provides
    fun provideProductMapper(): EntityMapper<ProductDto, PurchaseItem2, Product> {
        return ProductMapper()
    }

    /**
     * The middle argument is the unqualified PriceOffer from tv.fenlebex and the third is the
     * serialization RentalOffer. Check the package of each name before editing this signature.
     */
    @ApplicationScope2
    @Provides
    fun providePriceItemMapper(): EntityMapper<PriceItemDto, PriceOffer, tv.fenlebex.api.data.remote.rest.api.serialization.RentalOffer> {
        return PriceItemMapper()
    }


    @ApplicationScope2
    @Provides
    fun provideProductPurchaseInfoMapper(): EntityMapper<ProductPurchaseInfoDto, PurchaseOffer, SubscriptionOffer> {
        return ProductPurchaseInfoMapper()
    }

    /**
     * This binding and the alternative one below both start with ProductPurchaseItemDto and end
     * with TypedId. Only the middle argument, PurchaseItemWithLabel here, keeps their keys
     * distinct, so a consumer picks one of the two mappers purely by the middle type it declares.
     */
    @ApplicationScope2
    @Provides
    fun provideProductPurchaseItemMapper(): EntityMapper<ProductPurchaseItemDto, PurchaseItemWithLabel, TypedId> {
        return PurchaseItemMapper()
    }

    @ApplicationScope2
    @Provides
    fun provideProgramDetailsMapper(): EntityMapper<ProgramDetailsDto, ProgramInfo2, MovieMetadata> {
        return ProgramDetailsMapper()
    }

    @ApplicationScope2
    @Provides
    fun provideProgramMapper(): EntityMapper<ProgramDto, Program, ProgramItem> {
        return ProgramMapper()
    }


    @ApplicationScope2
    @Provides
    fun providePurchasedProductMapper(): EntityMapper<PurchasedProductDto, PurchaseItem4, Asset> {
        return PurchasedProductMapper()
    }


    @ApplicationScope2
    @Provides
    fun providePurchasedProductPurchaseInfoMapper(): EntityMapper<PurchasedProductPurchaseInfoDto, RentalProduct, Subscription2> {
        return PurchasedProductInfoMapper()
    }

    @ApplicationScope2
    @Provides
    fun provideProductPurchaseItemAltMapper(): EntityMapper<ProductPurchaseItemDto, PurchaseItemReference, TypedId> {
        // Returns ProductPurchaseItemMapper, a different class from the PurchaseItemMapper bound
        // for the same DTO under the PurchaseItemWithLabel key.
        return ProductPurchaseItemMapper()
    }

    @ApplicationScope2
    @Provides
    fun provideQuotaMapper(): EntityMapper<QuotaDto, Any, RecordingQuotas> {
        return QuotaMapper()
    }

    @ApplicationScope2
    @Provides
    fun provideRecordingMapper(): EntityMapper<RecordingDto, RecordingInfo, Recording> {
        return RecordingMapper()
    }

    /**
     * Shares StreamSource as its third argument with the channel media resource binding; their DTO
     * and middle types keep the two keys apart. The dashboard media resource binding uses
     * StreamSource2 instead.
     */
    @ApplicationScope2
    @Provides
    fun provideRecordingMediaResourceMapper(): EntityMapper<RecordingMediaResourceDto, RecordingMediaResourceEntity, StreamSource> {
        return RecordingMediaResourceMapper2()
    }


    @ApplicationScope2
    @Provides
    fun provideReminderMapper(): EntityMapper<ReminderDto, ReminderEntity, ProgramActivation> {
        return ReminderMapper()
    }

    /**
     * This is the one binding in the module whose third type argument is Any, so a consumer must
     * declare Any in that position to receive it.
     */
    @ApplicationScope2
    @Provides
    fun provideRequestTokenMapper(): EntityMapper<RequestTokenDto, AuthSession, Any> {
        return RequestTokenMapper()
    }

    @ApplicationScope2
    @Provides
    fun provideResourceChangedMessageMapper(): EntityMapper<ResourceChangedMessageDto, Any, ResourceChangedMessage> {
        return ChangedResourceMessageMapper()
    }

    @ApplicationScope2
    @Provides
    fun provideSeasonMapper(): EntityMapper<SeasonDto, SeasonEntity, SeasonDetail> {
        return SeasonMapper()
    }

    @ApplicationScope2
    @Provides
    fun provideSeriesInfoMapper(): EntityMapper<SeriesInfoDto, Any, SeriesInfo> {
        return SeriesInfoMapper()
    }

    @ApplicationScope2
    @Provides
    fun provideSeriesMapper(): EntityMapper<SeriesDto, MovieDetails, ShowDetail> {
        return SeriesMapper()
    }

    @ApplicationScope2
    @Provides
    fun provideSeriesProgramInfoMapper(): EntityMapper<SeriesProgramInfoDto, ProgramInfo, EpisodeInfo> {
        return SeriesProgramInfoMapper()
    }

    /**
     * ProgramDetailedMapper is composed from two bindings of this module, the ProgramDetails and
     * SeriesProgramInfo mappers. Dagger fills these parameters by exact type match. If the generic
     * arguments of either of those providers change and these parameter types do not, this
     * provider becomes a missing-binding compile error.
     */
    @ApplicationScope2
    @Provides
    fun provideProgramDetailedMapper(
        programDetailsMapper: EntityMapper<ProgramDetailsDto, ProgramInfo2, MovieMetadata>,
        seriesProgramInfoMapper: EntityMapper<SeriesProgramInfoDto, ProgramInfo, EpisodeInfo>
    ): EntityMapper<ProgramDetailedDto, Any, ProgramItem> {
        // The two mappers are passed by position, details mapper first, so their order must line
        // up with the constructor's parameters.
        return ProgramDetailedMapper(programDetailsMapper, seriesProgramInfoMapper)
    }

    @ApplicationScope2
    @Provides
    fun provideSeriesRecordingMapper(): EntityMapper<SeriesRecordingDto, SeriesRecording, RecordingSeries> {
        return SeriesRecordingMapper()
    }

    @ApplicationScope2
    @Provides
    fun provideActiveSubscriptionMapper(): EntityMapper<ActiveSubscriptionDto, SubscriptionInfo, Subscription> {
        return ActiveSubscriptionMapper()
    }

    @ApplicationScope2
    @Provides
    fun provideStatisticEventMapper(): EntityMapper<StatisticEventDto, StatisticEventEntity, EventRecord> {
        return StatisticEventMapper()
    }

    /**
     * Needs the like-status binding from provideLikeStatusMapper. provideDislikeMapper takes the
     * same key, so both the like and the dislike mapper are built on whatever Dagger supplies for
     * that one key.
     */
    @ApplicationScope2
    @Provides
    fun provideDashboardLikeMapper(dashboardLikeStatusMapper: EntityMapper<DashboardActionLikeStatusDto, Any, DashboardActionLikeStatus>): EntityMapper<DashboardActionLikeDto, Any, DashboardAction> {
        return DashboardActionLikeMapper(dashboardLikeStatusMapper)
    }

    @ApplicationScope2
    @Provides
    fun provideSubscriptionMapper(): EntityMapper<SubscriptionDto, SubscriptionProduct, SubscriptionPackage> {
        return SubscriptionMapper()
    }

    @ApplicationScope2
    @Provides
    fun provideAvatarMapper(): EntityMapper<AvatarDto, Any, UserAvatar> {
        return AvatarMapper()
    }

    /**
     * Here the middle argument is the tv.fenlebex RentalOffer and the third is the serialization
     * PriceOffer. This is the reverse of the simple names in the PriceItem binding.
     */
    @ApplicationScope2
    @Provides
    fun provideSubscriptionPurchaseInfoMapper(): EntityMapper<SubscriptionPurchaseInfoDto, RentalOffer, tv.fenlebex.api.data.remote.rest.api.serialization.PriceOffer> {
        return SubscriptionPurchaseInfoMapper()
    }

    @ApplicationScope2
    @Provides
    fun provideBookmarkMapper(): EntityMapper<BookmarkDto, Any, Bookmark> {
        return BookmarkMapper()
    }

    /**
     * Depends on the DashboardMediaResource binding. The play-movie provider takes the same key,
     * so both play mappers rest on it.
     */
    @ApplicationScope2
    @Provides
    fun providePlayShowMapper(dashboardMediaResourceMapper: EntityMapper<DashboardMediaResourceDto, Any, StreamSource2>): EntityMapper<DashboardActionPlayShowDto, Any, DashboardAction> {
        return DashboardActionPlayShowMapper(dashboardMediaResourceMapper)
    }

    @ApplicationScope2
    @Provides
    fun provideTimeshiftChannelInfoMapper(): EntityMapper<TimeshiftChannelInfoDto, ChannelLink, tv.fenlebex.api.data.remote.rest.api.serialization.ChannelLink> {
        return TimeshiftChannelInfoMapper()
    }

    /**
     * Takes the content-rating binding, which the series and show providers also consume. Altering
     * the content-rating provider's signature breaks all three at compile time.
     */
    @ApplicationScope2
    @Provides
    fun provideDashboardMovieMapper(dashboardContentRatingMapper: EntityMapper<DashboardContentRatingDto, Any, Ratings>): EntityMapper<DashboardMovieDto, Any, DashboardItem> {
        return DashboardMovieMapper(dashboardContentRatingMapper)
    }

    /**
     * A second Any-first binding, kept apart from the TimedLink and ChannelSettings ones by its
     * ChannelGroup type arguments. The method name does not describe the key, so go by the return
     * type when injecting.
     */
    @ApplicationScope2
    @Provides
    fun provideAnyObjectMapper(): EntityMapper<Any, ChannelGroup, tv.fenlebex.api.data.remote.rest.api.serialization.ChannelGroup> {
        return ListEntityMapper()
    }

    /**
     * Builds the row mapper on the dashboard item binding, which in turn needs five item-kind
     * mappers. The seasons provider then builds on this row binding.
     */
    @ApplicationScope2
    @Provides
    fun provideDashboardRowMapper(dashboardItemMapper: EntityMapper<DashboardItemDto, Any, DashboardItem>): EntityMapper<DashboardRowDto, Any, DashboardRow> {
        return DashboardRowMapper(dashboardItemMapper)
    }

    @ApplicationScope2
    @Provides
    fun provideUserObjectMapper(): EntityMapper<Any, ChannelSettings, tv.fenlebex.api.data.remote.rest.api.serialization.ChannelInfo> {
        return ContentEntityMapper()
    }

    @ApplicationScope2
    @Provides
    fun provideDashboardSeriesMapper(dashboardContentRatingMapper: EntityMapper<DashboardContentRatingDto, Any, Ratings>): EntityMapper<DashboardSeriesDto, Any, DashboardItem> {
        return DashboardSeriesMapper(dashboardContentRatingMapper)
    }

    @ApplicationScope2
    @Provides
    fun provideUserMapper(): EntityMapper<UserDto, UserProfile, tv.fenlebex.api.data.remote.rest.api.serialization.UserProfile> {
        return UserMapper2()
    }

    /**
     * The middle argument ProtectedMediaResource separates this key from the recording media
     * resource binding, which also ends in StreamSource.
     */
    @ApplicationScope2
    @Provides
    fun provideChannelMediaResourceMapper(): EntityMapper<ChannelMediaResourceDto, ProtectedMediaResource, StreamSource> {
        return ChannelMediaResourceMapper2()
    }

    /**
     * Worked chain: this key needs the row binding. The row binding needs the item binding, which
     * needs the movie, series, show, category and for-me bindings, and the first three of those
     * need the content-rating binding. So eight other bindings from this module must resolve
     * before this provider can run.
     */
    @ApplicationScope2
    @Provides
    fun provideDashboardSeasonsMapper(dashboardRowMapper: EntityMapper<DashboardRowDto, Any, DashboardRow>): EntityMapper<DashboardSeriesSeasonsDto, Any, WatchDashboard> {
        return DashboardSeriesSeasonsMapper(dashboardRowMapper)
    }

    @ApplicationScope2
    @Provides
    fun provideCommandInvokedMessageMapper(): EntityMapper<CommandInvokedMessageDto, Any, CommandInvokedMessage> {
        return CommandInvokedMapper()
    }

    @ApplicationScope2
    @Provides
    fun provideDashboardShowMapper(dashboardContentRatingMapper: EntityMapper<DashboardContentRatingDto, Any, Ratings>): EntityMapper<DashboardShowDto, Any, DashboardItem> {
        return DashboardShowMapper(dashboardContentRatingMapper)
    }

    /**
     * Consumed by provideBuyMapper, together with the buy-subscription binding below and the
     * buy-price binding.
     */
    @ApplicationScope2
    @Provides
    fun provideBuyProductMapper(): EntityMapper<DashboardActionBuyProductDto, Any, ProductSummary> {
        return DashboardActionBuyProductMapper()
    }

    @ApplicationScope2
    @Provides
    fun provideBuySubscriptionMapper(): EntityMapper<DashboardActionBuySubscriptionDto, Any, SubscriptionSummary> {
        return DashboardActionBuySubscriptionMapper()
    }

    /**
     * Consumed only by provideBuyPriceMapper, which makes it the deepest leaf of the buy subtree.
     * Buy type feeds buy price, which feeds buy, which feeds the top-level action mapper.
     */
    @ApplicationScope2
    @Provides
    fun provideBuyTypeMapper(): EntityMapper<DashboardActionBuyTypeDto, Any, DashboardActionBuyType> {
        return DashboardActionBuyTypeMapper()
    }

    @ApplicationScope2
    @Provides
    fun provideDeleteRecordingMapper(): EntityMapper<DashboardActionDeleteRecordingDto, Any, DashboardAction> {
        return DashboardActionDeleteRecordingMapper()
    }

    @ApplicationScope2
    @Provides
    fun provideDetailsMapper(): EntityMapper<DashboardActionDetailsDto, Any, DashboardAction> {
        return DashboardActionDetailsMapper()
    }

    /**
     * Leaf binding shared by the like and dislike providers; it takes no dependencies itself.
     */
    @ApplicationScope2
    @Provides
    fun provideLikeStatusMapper(): EntityMapper<DashboardActionLikeStatusDto, Any, DashboardActionLikeStatus> {
        return DashboardActionLikeStatusMapper()
    }

    @ApplicationScope2
    @Provides
    fun provideNextMapper(): EntityMapper<DashboardActionNextDto, Any, DashboardAction> {
        return DashboardActionNextMapper()
    }

    @ApplicationScope2
    @Provides
    fun provideResumePlayMapper(): EntityMapper<DashboardActionResumePlayDto, Any, DashboardAction> {
        return ResumePlayMapper()
    }

    @ApplicationScope2
    @Provides
    fun provideSimilarMapper(): EntityMapper<DashboardActionSimilarDto, Any, DashboardAction> {
        return DashboardActionSimilarMapper()
    }

    @ApplicationScope2
    @Provides
    fun provideWatchMapper(): EntityMapper<DashboardActionWatchDto, Any, DashboardAction> {
        return DashboardActionWatchMapper()
    }

    @ApplicationScope2
    @Provides
    fun provideDashboardCategoryMapper(): EntityMapper<DashboardCategoryDto, Any, DashboardItem> {
        return DashboardCategoryMapper()
    }

    @ApplicationScope2
    @Provides
    fun provideContentDetailsMapper(): EntityMapper<DashboardContentDetailsDto, Any, VideoDetails> {
        return DashboardContentDetailsMapper()
    }

    /**
     * Leaf binding consumed by the movie, series and show item providers. It needs nothing itself,
     * so it sits at the bottom of the dashboard item tree.
     */
    @ApplicationScope2
    @Provides
    fun provideContentRatingMapper(): EntityMapper<DashboardContentRatingDto, Any, Ratings> {
        return DashboardContentRatingMapper()
    }

    @ApplicationScope2
    @Provides
    fun provideForMeMapper(): EntityMapper<DashboardForMeDto, Any, DashboardItem> {
        return DashboardForMeMapper()
    }

    /**
     * Leaf binding consumed by the play-movie and play-show action providers.
     */
    @ApplicationScope2
    @Provides
    fun provideMediaResourceMapper(): EntityMapper<DashboardMediaResourceDto, Any, StreamSource2> {
        return DashboardMediaResourceMapper()
    }

    @ApplicationScope2
    @Provides
    fun provideRecommendationProfileMapper(): EntityMapper<DashboardRecommendationProfileDto, Any, UserPreferences> {
        return DashboardRecommendationProfileMapper()
    }

    /**
     * Combines one mapper per dashboard item kind into the single DashboardItemDto binding that
     * the row provider needs. Every parameter has DashboardItem as its third argument and Any as
     * its second, so the first argument is what tells them apart to Dagger.
     */
    @ApplicationScope2
    @Provides
    fun provideDashboardItemMapper(
        dashboardMovieMapper: EntityMapper<DashboardMovieDto, Any, DashboardItem>,
        dashboardSeriesMapper: EntityMapper<DashboardSeriesDto, Any, DashboardItem>,
        dashboardShowMapper: EntityMapper<DashboardShowDto, Any, DashboardItem>,
        dashboardCategoryMapper: EntityMapper<DashboardCategoryDto, Any, DashboardItem>,
        dashboardForMeMapper: EntityMapper<DashboardForMeDto, Any, DashboardItem>
    ): EntityMapper<DashboardItemDto, Any, DashboardItem> {
        // The five mappers go to the constructor by position, in the order movie, series, show,
        // category, for-me. This order has to match the constructor's parameter order.
        return DashboardItemMapper(
            dashboardMovieMapper,
            dashboardSeriesMapper,
            dashboardShowMapper,
            dashboardCategoryMapper,
            dashboardForMeMapper
        )
    }

    @ApplicationScope2
    @Provides
    fun provideDislikeMapper(dashboardLikeStatusMapper: EntityMapper<DashboardActionLikeStatusDto, Any, DashboardActionLikeStatus>): EntityMapper<DashboardActionDislikeDto, Any, DashboardAction> {
        return DashboardActionDislikeMapper(dashboardLikeStatusMapper)
    }

    @ApplicationScope2
    @Provides
    fun provideAdvertisementMapper(): EntityMapper<AdvertisementDto, Any, AdTracking> {
        return AdvertisementMapper()
    }

    @ApplicationScope2
    @Provides
    fun providePlayMovieMapper(dashboardMediaResourceMapper: EntityMapper<DashboardMediaResourceDto, Any, StreamSource2>): EntityMapper<DashboardActionPlayMovieDto, Any, DashboardAction> {
        return DashboardActionPlayMovieMapper(dashboardMediaResourceMapper)
    }

    /**
     * provideChannelCategoryInfoMapper returns ChannelCategoryMapper, while
     * provideChannelCategoryMapper returns ChannelCategoryMapper2. Both keys start with
     * ChannelCategoryDto and ChannelCategory and differ only in the third argument:
     * ChannelCategoryInfoDto here, the serialization ChannelCategory below.
     */
    @ApplicationScope2
    @Provides
    fun provideChannelCategoryInfoMapper(): EntityMapper<ChannelCategoryDto, ChannelCategory, ChannelCategoryInfoDto> {
        return ChannelCategoryMapper()
    }

    @ApplicationScope2
    @Provides
    fun provideChannelCategoryMapper(): EntityMapper<ChannelCategoryDto, ChannelCategory, tv.fenlebex.api.data.remote.rest.api.serialization.ChannelCategory> {
        return ChannelCategoryMapper2()
    }

    /**
     * The unqualified ChannelInfo in the middle is the tv.fenlebex type, not the serialization
     * ChannelInfo used by the ChannelSettings binding.
     */
    @ApplicationScope2
    @Provides
    fun provideChannelMapper(): EntityMapper<ChannelDto, ChannelInfo, Channel> {
        return ChannelMapper()
    }

    /**
     * Top of the action tree. It takes one mapper per action kind, and each produces
     * DashboardAction with Any in the middle, so the first type argument is the only thing
     * distinguishing the twelve keys. Resolving this key needs eighteen other bindings from this
     * module. That counts the twelve parameters plus the media-resource, like-status, buy-price,
     * buy-subscription, buy-product and buy-type bindings reached through them.
     */
    @ApplicationScope2
    @Provides
    fun provideDashboardActionMapper(
        dashboardActionPlayMovieMapper: EntityMapper<DashboardActionPlayMovieDto, Any, DashboardAction>,
        dashboardActionPlayShowMapper: EntityMapper<DashboardActionPlayShowDto, Any, DashboardAction>,
        dashboardActionResumePlayMapper: EntityMapper<DashboardActionResumePlayDto, Any, DashboardAction>,
        dashboardActionWatchMapper: EntityMapper<DashboardActionWatchDto, Any, DashboardAction>,
        dashboardActionBuyMapper: EntityMapper<DashboardActionBuyDto, Any, DashboardAction>,
        dashboardActionDetailsMapper: EntityMapper<DashboardActionDetailsDto, Any, DashboardAction>,
        dashboardActionDeleteRecordingMapper: EntityMapper<DashboardActionDeleteRecordingDto, Any, DashboardAction>,
        dashboardActionLikeMapper: EntityMapper<DashboardActionLikeDto, Any, DashboardAction>,
        dashboardActionDislikeMapper: EntityMapper<DashboardActionDislikeDto, Any, DashboardAction>,
        dashboardActionSimilarMapper: EntityMapper<DashboardActionSimilarDto, Any, DashboardAction>,
        dashboardActionNextMapper: EntityMapper<DashboardActionNextDto, Any, DashboardAction>,
        dashboardActionAdoptRecordingMapper: EntityMapper<DashboardActionAdoptRecordingDto, Any, DashboardAction>
    ): EntityMapper<DashboardActionDto, Any, DashboardAction> {
        // The twelve mappers are handed over by position, so this order must stay in step with the
        // constructor of DashboardActionMapper. Adding an action kind needs a new provider, a new
        // parameter here and a matching constructor parameter, all in the same position.
        return DashboardActionMapper(
            dashboardActionPlayMovieMapper,
            dashboardActionPlayShowMapper,
            dashboardActionResumePlayMapper,
            dashboardActionWatchMapper,
            dashboardActionBuyMapper,
            dashboardActionDetailsMapper,
            dashboardActionDeleteRecordingMapper,
            dashboardActionLikeMapper,
            dashboardActionDislikeMapper,
            dashboardActionSimilarMapper,
            dashboardActionNextMapper,
            dashboardActionAdoptRecordingMapper
        )
    }

    /**
     * Assembles the buy mapper from the buy-price, buy-subscription and buy-product bindings.
     * Dagger must obtain all three before it can call this method, including the buy-type mapper
     * that the price provider needs.
     */
    @ApplicationScope2
    @Provides
    fun provideBuyMapper(
        dashboardActionBuyPriceMapper: EntityMapper<DashboardActionBuyPriceDto, Any, DashboardPrice>,
        dashboardActionBuySubscriptionMapper: EntityMapper<DashboardActionBuySubscriptionDto, Any, SubscriptionSummary>,
        dashboardActionBuyProductMapper: EntityMapper<DashboardActionBuyProductDto, Any, ProductSummary>
    ): EntityMapper<DashboardActionBuyDto, Any, DashboardAction> {
        // Passed by position: price, subscription, product.
        return DashboardActionBuyMapper(
            dashboardActionBuyPriceMapper,
            dashboardActionBuySubscriptionMapper,
            dashboardActionBuyProductMapper
        )
    }

    /**
     * Middle link of the buy subtree: it needs the buy-type binding and is itself needed by
     * provideBuyMapper.
     */
    @ApplicationScope2
    @Provides
    fun provideBuyPriceMapper(dashboardActionBuyTypeMapper: EntityMapper<DashboardActionBuyTypeDto, Any, DashboardActionBuyType>): EntityMapper<DashboardActionBuyPriceDto, Any, DashboardPrice> {
        return DashboardActionBuyPriceMapper(dashboardActionBuyTypeMapper)
    }

    /**
     * Leaf binding used only as the last parameter of provideDashboardActionMapper.
     */
    @ApplicationScope2
    @Provides
    fun provideAdoptRecordingMapper(): EntityMapper<DashboardActionAdoptRecordingDto, Any, DashboardAction> {
        return DashboardActionAdoptRecordingMapper()
    }


}
