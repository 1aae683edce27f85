/*
 * Registers the data layer's repositories with a Dagger component. Each @Provides method builds
 * one implementation from its arguments and exposes it under its declared return type, which is
 * the only key consumers can inject it by. Dagger resolves parameters by exact type, including
 * every generic argument, so each EntityMapper parameter needs a binding whose three type
 * arguments match exactly. Two bindings made here feed many others: the RemoteRequester from
 * providePaginationService and the DeviceLocalRepository from provideDeviceLocalRepository. Dagger
 * orders construction from these dependencies, so the order of methods in the class does not
 * matter, and every provider carries @ApplicationScope.
 */
package tv.fenlebex
import tv.fenlebex.api.data.remote.rest.api.serialization.Asset
import tv.fenlebex.api.data.remote.rest.api.serialization.StreamSource
import tv.fenlebex.api.data.remote.rest.api.serialization.RecordingQuotas
import tv.fenlebex.api.data.remote.rest.api.serialization.RecordingSeries
import tv.fenlebex.api.data.remote.rest.api.serialization.SeasonDetail
import tv.fenlebex.api.data.remote.rest.api.serialization.SeriesEpisode
import tv.fenlebex.api.data.remote.rest.api.serialization.ShowDetail
import tv.fenlebex.api.data.remote.rest.api.serialization.Subscription2
import tv.fenlebex.api.data.remote.rest.api.serialization.SubscriptionOffer
import tv.fenlebex.api.data.remote.rest.api.serialization.SubscriptionPackage
import tv.fenlebex.api.data.remote.rest.api.serialization.TimedLink
import tv.fenlebex.api.data.remote.rest.api.serialization.TypedId
import tv.fenlebex.api.data.remote.rest.api.serialization.UserPreferences
import tv.fenlebex.api.data.remote.rest.api.serialization.VideoDetails
import tv.fenlebex.api.data.remote.rest.api.serialization.WatchDashboard
import tv.fenlebex.api.data.remote.rest.api.serialization.Channel2
import tv.fenlebex.api.data.remote.rest.api.serialization.EpisodeInfo
import tv.fenlebex.api.data.remote.rest.api.serialization.MovieMetadata
import tv.fenlebex.api.data.remote.rest.api.serialization.OrchestrationRules
import tv.fenlebex.api.data.remote.rest.api.serialization.ProgramActivation
import tv.fenlebex.api.data.remote.rest.api.serialization.ProgramItem
import tv.fenlebex.api.data.remote.rest.api.serialization.UserAvatar

import dagger.Module
import dagger.Provides

import tv.fenlebex.api.data.dto.ActiveSubscriptionDto
import tv.fenlebex.api.data.dto.AvatarDto
import tv.fenlebex.api.data.dto.ChannelCategoryDto
import tv.fenlebex.api.data.dto.ChannelCategoryInfoDto
import tv.fenlebex.api.data.dto.ChannelDto
import tv.fenlebex.api.data.dto.ChannelMediaResourceDto
import tv.fenlebex.api.data.dto.CommandInvokedMessageDto
import tv.fenlebex.api.data.dto.DashboardActionDto
import tv.fenlebex.api.data.dto.DashboardContentDetailsDto
import tv.fenlebex.api.data.dto.DashboardItemDto
import tv.fenlebex.api.data.dto.DashboardRecommendationProfileDto
import tv.fenlebex.api.data.dto.DashboardRowDto
import tv.fenlebex.api.data.dto.DashboardSeriesSeasonsDto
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
import tv.fenlebex.api.data.dto.SeriesProgramInfoDto
import tv.fenlebex.api.data.dto.SeriesRecordingDto
import tv.fenlebex.api.data.dto.SubscriptionDto
import tv.fenlebex.api.data.dto.SubscriptionPurchaseInfoDto
import tv.fenlebex.api.data.dto.TimeshiftChannelInfoDto
import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.local.application.AppInfo
import tv.fenlebex.api.data.local.cache.ILocalCache
import tv.fenlebex.api.data.local.database.AppDatabase
import tv.fenlebex.api.data.local.database.dao.ChannelCategoryDao
import tv.fenlebex.api.data.local.database.dao.ChannelDao
import tv.fenlebex.api.data.local.database.dao.LocalizationDao
import tv.fenlebex.api.data.local.database.dao.MediaResourceTokenDao
import tv.fenlebex.api.data.local.database.dao.ProductDao
import tv.fenlebex.api.data.local.database.dao.ProgramDao
import tv.fenlebex.api.data.local.database.dao.ReminderDao
import tv.fenlebex.api.data.local.database.dao.SubscriptionDao
import tv.fenlebex.api.data.local.database.dao.TimeshiftDao
import tv.fenlebex.api.data.local.database.dao.UserSettingsDao
import tv.fenlebex.api.data.local.repository.channel.ChannelRepository as ChannelLocalRepository
import tv.fenlebex.api.data.local.repository.channel.IChannelLocalRepository
import tv.fenlebex.api.data.local.repository.properties.SystemPropertyReader
import tv.fenlebex.api.data.remote.messaging.messages.CommandInvokedMessage
import tv.fenlebex.api.data.remote.messaging.messages.GenericMessage
import tv.fenlebex.api.data.remote.messaging.messages.ResourceChangedMessage
import tv.fenlebex.api.data.remote.rest.api.serialization.Channel
import tv.fenlebex.api.data.remote.rest.api.serialization.ChannelCategory
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardAction
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardItem
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardRow
import tv.fenlebex.api.data.remote.rest.api.serialization.DeviceType
import tv.fenlebex.api.data.remote.rest.api.serialization.LanguageInfo
import tv.fenlebex.api.data.remote.rest.api.serialization.Product
import tv.fenlebex.api.data.remote.rest.api.serialization.Quota
import tv.fenlebex.api.data.remote.rest.api.serialization.Recording
import tv.fenlebex.SeriesRecording
import tv.fenlebex.api.data.remote.rest.api.serialization.Subscription
import tv.fenlebex.api.data.remote.rest.api.serialization.ChannelInfo as UserChannel
import tv.fenlebex.ChannelSettings as UserChannelEntity
import tv.fenlebex.api.data.remote.rest.api.serialization.ChannelGroup as UserChannelCategory
import tv.fenlebex.ChannelGroup as UserChannelCategoryEntity
import tv.fenlebex.api.data.util.LocalizationLoader

/**
 * Dagger bindings for the data layer's local and remote repositories.
 */
@Module
internal class DataModule {

    /**
     * Builds the authentication service from its REST API, the system properties and the
     * DeviceLocalRepository made by provideDeviceLocalRepository. Consumers inject it as
     * AuthService and never by the implementation's type.
     */
    @Provides
    @ApplicationScope
    fun provideAuthenticationRepository(authenticationRestApi: AuthenticationRestApi,
                                        propertiesProvider : SystemPropertyReader,
                                        deviceLocalRepository: DeviceLocalRepository
    ): AuthService = AuthenticationRepository(authenticationRestApi, propertiesProvider, deviceLocalRepository)


    /**
     * The mapper parameter must match EntityMapper<MediaOrchestrationRulesDto,
     * OrchestrationSettings, OrchestrationRules> in all three positions. A mapper bound with any
     * one of these types different, even a supertype, is a separate key and will not satisfy it.
     */
    @Provides
    @ApplicationScope
    fun provideMediaOrchestrationRulesStore(
        appDatabase: AppDatabase,
        mediaOrchestrationRulesMapper: EntityMapper<MediaOrchestrationRulesDto, OrchestrationSettings, OrchestrationRules>
    ): MediaOrchestrationRepository {
        return MediaOrchestrationRulesRepositoryImpl(appDatabase, mediaOrchestrationRulesMapper)
    }

    /**
     * Dagger keys this binding by its declared return type, LicenseProvider, not by the
     * method name. Consumers must ask for that interface, and no other provider in this component
     * may return it.
     */
    @Provides
    @ApplicationScope
    fun provideSettingsStore(appDatabase: AppDatabase): LicenseProvider {
        return LicenseRepositoryImpl(appDatabase)
    }

    /**
     * Bound as RecentSearchStore. The method name plays no part in how Dagger resolves it.
     */
    @Provides
    @ApplicationScope
    fun provideProgramStore(appDatabase: AppDatabase): RecentSearchStore {
        return SearchHistoryStore(appDatabase)
    }

    /**
     * Bound as ViewingEventTracker. Consumers request that interface, not a localization
     * type.
     */
    @Provides
    @ApplicationScope
    fun provideLocalizationStore(appDatabase: AppDatabase): ViewingEventTracker {
        return AnalyticsEventRepository(appDatabase)
    }

    /**
     * The third type argument of userMapper is written in full because the unqualified UserProfile
     * in the middle position is a different class. The two only share a simple name, so the key
     * pairs the entity UserProfile with the serialization UserProfile.
     */
    @Provides
    @ApplicationScope
    fun provideUserStore(appDatabase: AppDatabase,
                             propertiesProvider: SystemPropertyReader,
                             userMapper: EntityMapper<UserDto, UserProfile, tv.fenlebex.api.data.remote.rest.api.serialization.UserProfile>): UserLocalRepository {
        // This instance is reachable only under the UserLocalRepository key. A consumer that asks
        // for UserManagerImpl by its class, as provideDeviceStatusRepository does, receives an
        // object built through some other binding, not this one.
        return UserManagerImpl(appDatabase, propertiesProvider, userMapper)
    }

    /**
     * Like provideMetadataRepository, this wraps only the AppDatabase. The two return different
     * types, SessionObserver here and Marker2 there, so they are separate bindings that yield
     * separate instances.
     */
    @Provides
    @ApplicationScope
    fun provideSessionStore(appDatabase: AppDatabase): SessionObserver {
        return AppDatabaseHolder2(appDatabase)
    }

    /**
     * The avatar mapper is requested with Any as its entity type. A matching EntityMapper<AvatarDto, Any, UserAvatar> binding is needed, because a mapper declared with a concrete entity type is a
     * different key.
     */
    @Provides
    @ApplicationScope
    fun provideUserRepository(userService: UserProfileApi, paginationRestService: RemoteRequester,
                              deviceLocalRepository: DeviceLocalRepository,
                              avatarMapper: EntityMapper<AvatarDto, Any, UserAvatar>
    ): UserProfileService = UserRemoteRepository(userService, paginationRestService, deviceLocalRepository, avatarMapper)

    /**
     * Takes no parameters, so nothing else in the graph has to be built first. Marker is a
     * different key from the Marker2 bound by provideMetadataRepository, despite the similar
     * names.
     */
    @Provides
    @ApplicationScope
    fun provideDefaultStore(): Marker {
        return DefaultAppInitializer()
    }

    /**
     * This is the only RemoteRequester binding in this class. Many providers here take it as
     * paginationRestService, so under the scope they all share one instance, and a change to its
     * constructor inputs reaches all of them.
     */
    @Provides
    @ApplicationScope
    fun providePaginationService(propertiesProvider: SystemPropertyReader, paginationRestApi: MediaResourceApi
    ): RemoteRequester = ResponseParser(propertiesProvider, paginationRestApi)

    /**
     * This provider asks for the concrete UserRemoteRepository and UserManagerImpl
     * types rather than the UserRemoteRepository and UserLocalRepository interfaces. Dagger
     * matches dependencies on their exact type, so it does not satisfy these parameters from the
     * interface bindings in provideUserRepository and provideUserStore.
     */
    @Provides
    @ApplicationScope
    fun provideDeviceStatusRepository(deviceRestApi: DeviceRestApi, userRemoteRepository: UserRemoteRepository, userLocalRepository: UserManagerImpl
    ): DeviceService = DeviceRepositoryImpl(deviceRestApi, userRemoteRepository, userLocalRepository)

    /**
     * The DeviceLocalRepository built here from AppInfo and ILocalCache is injected into several
     * repositories: authentication, user, VOD, EPG, reminder sync, channel, recording,
     * subscription, product, user property and dashboard. Its constructor therefore sits under all
     * of them.
     */
    @Provides
    @ApplicationScope
    fun provideDeviceLocalRepository(applicationData: AppInfo, localCache: ILocalCache
    ): DeviceLocalRepository = DeviceInfoProvider(applicationData, localCache)

    /**
     * Bound as RegionUserRefresher, and built from the REST API plus the shared RemoteRequester.
     * Its ILocalCache is the same type taken by the device, channel local, subscription, product
     * and purchase cache bindings.
     */
    @Provides
    @ApplicationScope
    fun provideConfigurationRepository(configurationRestApi: SystemConfigRestApi,
                                       paginationRestService: RemoteRequester,
                                       localCache: ILocalCache) : RegionUserRefresher
         = FeaturesRepository(configurationRestApi, paginationRestService, localCache)

    /**
     * SystemApi is also consumed by provideSystemStatusRepository. The two bindings stay distinct
     * because they return different interfaces, AvailabilityService and
     * UserSettingsApi2.
     */
    @Provides
    @ApplicationScope
    fun provideSystemRepository(systemRestApi: SystemApi) : AvailabilityService {
        return SystemServiceAvailability(systemRestApi)
    }

    /**
     * Unlike most REST-backed providers here, this one takes no RemoteRequester. Its inputs are
     * the device repository, the system properties and the ContentMediaApi, passed in that order.
     */
    @Provides
    @ApplicationScope
    fun provideVodRepository(deviceLocalRepository: DeviceLocalRepository,
                             propertiesProvider: SystemPropertyReader,
                             vodRestApi: ContentMediaApi): VodRepository {
        return VodRepositoryImpl2(deviceLocalRepository, propertiesProvider, vodRestApi)
    }

    /**
     * Four mappers come in. programMapper and programDetailedMapper both target the remote
     * ProgramItem, but their first type arguments differ (ProgramDto against ProgramDetailedDto),
     * so Dagger treats them as two keys and needs a binding for each. programDetailedMapper uses
     * Any as its entity type, so a binding declared with a concrete entity class will not match
     * it.
     */
    @Provides
    @ApplicationScope
    fun provideProgramRepository(programDao: ProgramDao,
                                 programMapper: EntityMapper<ProgramDto, Program, ProgramItem>,
                                 programDetailsMapper: EntityMapper<ProgramDetailsDto, ProgramInfo2, MovieMetadata>,
                                 seriesProgramInfoMapper: EntityMapper<SeriesProgramInfoDto, ProgramInfo, EpisodeInfo>,
                                 programDetailedMapper: EntityMapper<ProgramDetailedDto, Any, ProgramItem>
    ): ProgramRepository {
        // The repository gets the ProgramDao itself rather than the whole AppDatabase that the
        // series, recording and token providers receive.
        return ProgramRepositoryImpl2(programDao, programMapper, programDetailsMapper, seriesProgramInfoMapper, programDetailedMapper)
    }

    /**
     * The EPG binding takes the device repository but no RemoteRequester, and is keyed as
     * EpgRemoteRepository.
     */
    @Provides
    @ApplicationScope
    fun provideEpgRepository(epgRestApi: TvProgramApi, deviceLocalRepository: DeviceLocalRepository
    ): EpgRemoteRepository = EpgRepositoryImpl(epgRestApi, deviceLocalRepository)

    /**
     * LicenseChecker is a separate key from the LicenseProvider returned by provideSettingsStore.
     * Consumers must choose between the two interfaces, since asking for one never yields the
     * other.
     */
    @Provides
    @ApplicationScope
    fun provideLicenseRepository(licenseRestApi: AccessFeaturesApi,
                                 paginationRestService: RemoteRequester
    ): LicenseChecker {
        return LicenseAccessRepository(licenseRestApi, paginationRestService)
    }

    /**
     * The local reminder store is keyed as ReminderRepository2 and is built only from ReminderDao
     * and its mapper. Its REST counterpart in provideReminderSyncRepository is keyed as
     * RecordingRepository2, so injecting ReminderRepository2 always yields this local one.
     */
    @Provides
    @ApplicationScope
    fun provideReminderRepository(reminderDao: ReminderDao, reminderMapper: EntityMapper<ReminderDto, ReminderEntity, ProgramActivation>)
            : ReminderRepository2 {
        return ReminderLocalRepositoryImpl(reminderDao, reminderMapper)
    }

    @Provides
    @ApplicationScope
    fun provideReminderSyncRepository(reminderRestApi: ReminderApi,
                                      deviceLocalRepository: DeviceLocalRepository) : RecordingRepository2 {
        return ReminderRepositoryImpl(reminderRestApi, deviceLocalRepository)
    }

    /**
     * Seven mappers come in. Several declare a nullable Dto type such as ChannelDto?, and Kotlin
     * drops that ? from the JVM signature Dagger reads, so the key equals the one for ChannelDto.
     * The explicit import of the serialization ChannelCategory takes precedence over the
     * same-package class, which is why tv.fenlebex.ChannelCategory is spelled in full.
     * channelCategoryInfoMapper and channelCategoryMapper then differ only in their last type
     * argument.
     */
    @Provides
    @ApplicationScope
    fun provideChannelLocalRepository(channelDao: ChannelDao,
                                      channelCategoryDao: ChannelCategoryDao, localCache: ILocalCache,
                                      deviceType: DeviceType,
                                      propertiesProvider: SystemPropertyReader,
                                      channelMapper: EntityMapper<ChannelDto?, ChannelInfo, Channel>,
                                      userChannelMapper: EntityMapper<Any?, UserChannelEntity, UserChannel>,
                                      mosaicChannelMapper: EntityMapper<MosaicDto?, MediaInfo2, Channel2>,
                                      channelMediaResourceMapper: EntityMapper<ChannelMediaResourceDto?, ProtectedMediaResource, StreamSource>,
                                      channelCategoryInfoMapper: EntityMapper<ChannelCategoryDto, tv.fenlebex.ChannelCategory, ChannelCategoryInfoDto>,
                                      channelCategoryMapper: EntityMapper<ChannelCategoryDto?, tv.fenlebex.ChannelCategory, tv.fenlebex.api.data.remote.rest.api.serialization.ChannelCategory>,
                                      userChannelCategoryMapper: EntityMapper<Any?, UserChannelCategoryEntity, UserChannelCategory>
    ): IChannelLocalRepository {
        // ChannelLocalRepository is the import alias for the repository.channel ChannelRepository,
        // not the tv.fenlebex.ChannelRepository built in provideChannelRepository. The twelve
        // arguments are positional and follow its constructor order.
        return ChannelLocalRepository(
                channelDao,
                channelCategoryDao,
                localCache,
                deviceType,
                propertiesProvider,
                channelMapper,
                userChannelMapper,
                mosaicChannelMapper,
                channelMediaResourceMapper,
                channelCategoryInfoMapper,
                channelCategoryMapper,
                userChannelCategoryMapper
        )
    }

    /**
     * Built from the channel REST API together with the shared DeviceLocalRepository and
     * RemoteRequester. The result is keyed only as UserSettingsApi3.
     */
    @Provides
    @ApplicationScope
    fun provideChannelRepository(channelRestApi: ChannelRestApi,
                                 deviceLocalRepository: DeviceLocalRepository,
                                 paginationRestService: RemoteRequester): UserSettingsApi3 {
        // The fully qualified name selects the ChannelRepository class in package tv.fenlebex as
        // the UserSettingsApi3 implementation.
        return tv.fenlebex.ChannelRepository(channelRestApi, deviceLocalRepository,
                paginationRestService)
    }

    /**
     * quotaMapper has Any as its entity type, so it needs a binding declared exactly as
     * EntityMapper<QuotaDto, Any, RecordingQuotas>.
     */
    @Provides
    @ApplicationScope
    fun provideRecordingRepository(recordingRestApi: RecordingsApi, deviceLocalRepository: DeviceLocalRepository,
                                   paginationRestService: RemoteRequester,
                                   quotaMapper: EntityMapper<QuotaDto, Any, RecordingQuotas>): RecordingService
        = RecordingRepository(recordingRestApi, deviceLocalRepository, paginationRestService, quotaMapper)

    /**
     * recordingMapper and recordingMediaResourceMapper are passed positionally alongside
     * propertiesProvider and deviceType. The argument order must follow the RecordingLocalRepositoryImpl
     * constructor.
     */
    @Provides
    @ApplicationScope
    fun provideRecordingLocalRepository(appDatabase: AppDatabase,
                                        recordingMapper: EntityMapper<RecordingDto, RecordingInfo, Recording>,
                                        seriesRecordingMapper: EntityMapper<SeriesRecordingDto, SeriesRecording, RecordingSeries>,
                                        recordingMediaResourceMapper: EntityMapper<RecordingMediaResourceDto, RecordingMediaResourceEntity, StreamSource>,
                                        propertiesProvider: SystemPropertyReader,
                                        deviceType: DeviceType) : RecordingLocalRepository
        = RecordingLocalRepositoryImpl(appDatabase,recordingMapper, seriesRecordingMapper, recordingMediaResourceMapper,
            propertiesProvider, deviceType)

    /**
     * Keyed as SubscriptionRepository. That is a different key from SubscriptionStore in
     * provideSubscriptionRepository and from SubscriptionApi in provideSubscriptionRestRepository,
     * and the method name plays no part in which one a consumer gets.
     */
    @Provides
    @ApplicationScope
    fun provideMediaResourceRepository(mediaResourceRestApi: MrOrchestrationApi): SubscriptionRepository {
        return MediaResourceRepository(mediaResourceRestApi)
    }

    /**
     * The entity and remote names cross over with provideProductRepository. Here the unqualified
     * RentalOffer is the entity and the serialization PriceOffer is the remote type; there, the
     * unqualified PriceOffer is the entity and the serialization RentalOffer is remote. That is
     * why the serialization types are spelled in full.
     */
    @Provides
    @ApplicationScope
    fun provideSubscriptionRepository(
            subscriptionMapper: EntityMapper<SubscriptionDto, SubscriptionProduct, SubscriptionPackage>,
            activeSubscriptionMapper: EntityMapper<ActiveSubscriptionDto, SubscriptionInfo, Subscription>,
            subscriptionPurchaseInfoMapper: EntityMapper<SubscriptionPurchaseInfoDto, RentalOffer, tv.fenlebex.api.data.remote.rest.api.serialization.PriceOffer>,
            subscriptionDao: SubscriptionDao, localCache: ILocalCache) : SubscriptionStore{
        // The mappers come first and the DAO and cache last. This is the reverse of the
        // storage-first order used by most providers here, and it follows the
        // SubscriptionRepositoryImpl constructor.
        return SubscriptionRepositoryImpl(subscriptionMapper, activeSubscriptionMapper,
            subscriptionPurchaseInfoMapper, subscriptionDao, localCache)
    }

    /**
     * The REST-backed subscription source, keyed as SubscriptionApi, shares the RemoteRequester
     * and DeviceLocalRepository with the other remote repositories.
     */
    @Provides
    @ApplicationScope
    fun provideSubscriptionRestRepository(subscriptionRestApi: SubscriptionRestApi,
                                          paginationRestService: RemoteRequester,
                                          deviceLocalRepository: DeviceLocalRepository): SubscriptionApi{
        return SubscriptionDataSource(subscriptionRestApi, paginationRestService, deviceLocalRepository)
    }

    /**
     * productPurchaseItemMapper and purchasedProductPurchaseItemMapper both map
     * ProductPurchaseItemDto and TypedId and differ only in the entity type, PurchaseItemWithLabel
     * against PurchaseItemReference. That makes them two keys, each needing its own binding.
     */
    @Provides
    @ApplicationScope
    fun provideProductRepository(productDao: ProductDao, localCache: ILocalCache,
                                 productMapper: EntityMapper<ProductDto, PurchaseItem2, Product>,
                                 productPriceItemMapper: EntityMapper<PriceItemDto, PriceOffer, tv.fenlebex.api.data.remote.rest.api.serialization.RentalOffer>,
                                 purchasedProductMapper: EntityMapper<PurchasedProductDto, PurchaseItem4, Asset>,
                                 productPurchaseItemMapper: EntityMapper<ProductPurchaseItemDto, PurchaseItemWithLabel, TypedId>,
                                 productPurchaseInfoMapper: EntityMapper<ProductPurchaseInfoDto, PurchaseOffer, SubscriptionOffer>,
                                 purchasedProductPurchaseInfoMapper: EntityMapper<PurchasedProductPurchaseInfoDto, RentalProduct, Subscription2>,
                                 purchasedProductPurchaseItemMapper: EntityMapper<ProductPurchaseItemDto, PurchaseItemReference, TypedId>)
            : PurchaseRepository2{
        // The nine arguments are passed positionally. The DAO and cache come first, then the seven
        // mappers in the order the constructor declares.
        return ProductLocalRepositoryImpl(productDao, localCache, productMapper, productPriceItemMapper,
                purchasedProductMapper, productPurchaseItemMapper, productPurchaseInfoMapper,
                purchasedProductPurchaseInfoMapper, purchasedProductPurchaseItemMapper)
    }

    /**
     * The REST product source is keyed as PurchaseApi, separate from the local PurchaseRepository2
     * built just above.
     */
    @Provides
    @ApplicationScope
    fun provideProductRestRepository(productRestApi: StoreApi,
                                     paginationRestService: RemoteRequester,
                                     deviceLocalRepository: DeviceLocalRepository): PurchaseApi{
        return ProductRepositoryImpl(productRestApi, paginationRestService, deviceLocalRepository)
    }

    /**
     * The class named PurchaseRepository is bound here as PurchaseCache. A consumer asking for
     * PurchaseRepository2 instead receives the ProductLocalRepositoryImpl from
     * provideProductRepository.
     */
    @Provides
    @ApplicationScope
    fun provideCacheRepository(appDatabase: AppDatabase, localCache: ILocalCache): PurchaseCache{
        return PurchaseRepository(appDatabase, localCache)
    }

    @Provides
    @ApplicationScope
    fun provideMetadataRepository(appDatabase: AppDatabase) : Marker2 {
        return AppDatabaseHolder(appDatabase)
    }
    /**
     * Its only dependency is the AdApi, and the result is keyed as AdvertisementRemoteRepository.
     */
    @Provides
    @ApplicationScope
    fun provideAdvertisementRepository(advertisementRestApi: AdApi)
            : AdvertisementRemoteRepository = AdvertisementRepositoryImpl2(advertisementRestApi)

    /**
     * Keyed as SearchRepository, which is separate from the RecentSearchStore that
     * provideProgramStore binds over the database.
     */
    @Provides
    @ApplicationScope
    fun provideSearchRepository(searchRestApi: SearchApi)
            : SearchRepository = SearchRepository2(searchRestApi)

    /**
     * The database and all three series mappers are keyed by concrete types at every position. The
     * result is exposed as SeriesCache, while the REST side below is exposed as ContentService.
     */
    @Provides
    @ApplicationScope
    fun provideSeriesRepository(appDatabase: AppDatabase, seriesMapper: EntityMapper<SeriesDto, MovieDetails, ShowDetail>,
                                seasonMapper: EntityMapper<SeasonDto, SeasonEntity, SeasonDetail>,
                                episodeMapper: EntityMapper<EpisodeDto, EpisodeEntity, SeriesEpisode>
    ): SeriesCache {
        return ContentRepositoryImpl(appDatabase, seriesMapper, seasonMapper, episodeMapper)
    }

    /**
     * This remote series source pairs the SeriesApi with the shared RemoteRequester.
     */
    @Provides
    @ApplicationScope
    fun provideSeriesRestRepository(seriesRestApi: SeriesApi,
                                    paginationRestService: RemoteRequester
    ): ContentService = SeriesRepositoryImpl2(seriesRestApi, paginationRestService)

    /**
     * AnalyticsEventSender is the REST sender. It is a different key from the database-backed
     * ViewingEventTracker returned by provideLocalizationStore.
     */
    @Provides
    @ApplicationScope
    fun provideStatisticsRepository(statisticsRestApi: StatisticsApi
    ): AnalyticsEventSender = StatisticsSender(statisticsRestApi)

    /**
     * requestTokenMapper is the only mapper in this class with Any as its remote type. Its binding
     * must be declared as EntityMapper<RequestTokenDto, AuthSession, Any>.
     */
    @Provides
    @ApplicationScope
    fun provideTokenRepository(  appDatabase: AppDatabase,
                                 requestTokenMapper: EntityMapper<RequestTokenDto, AuthSession, Any>
    ): AuthenticationLocalRepository {
        return RequestTokenStore(appDatabase, requestTokenMapper)
    }

    /**
     * The mapper's Dto type is Any, so Dagger looks for a EntityMapper<Any, MediaResourceUrl, TimedLink> binding specifically.
     */
    @Provides
    @ApplicationScope
    fun provideMediaSourceTokenRepository(
                mediaSourceTokenMapper: EntityMapper<Any, MediaResourceUrl, TimedLink>,
                tokenizationDao: MediaResourceTokenDao) : MediaSourceTokenRepository {
        return MediaSourceTokenRepositoryImpl(mediaSourceTokenMapper, tokenizationDao)
    }

    /**
     * Keyed as MediaResourceApi2. That is a different type from the MediaResourceApi that
     * providePaginationService consumes, so this binding does not feed the RemoteRequester.
     */
    @Provides
    @ApplicationScope
    fun provideTokenizationRepository(tokenizationRestApi: KeepAliveApi)
            : MediaResourceApi2 = TokenizationRepositoryImpl(tokenizationRestApi)

    /**
     * The DRM binding needs only the DrmAccessApi and is keyed as StreamResolver.
     */
    @Provides
    @ApplicationScope
    fun provideDrmRepository(drmRestApi: DrmAccessApi)
            : StreamResolver = DrmRepositoryImpl(drmRestApi)

    /**
     * Built from the UserSettingsDao alone and keyed as UserProfileUpdater, separate from the
     * REST-backed UserPropertyUpdater in provideUserRestRepository.
     */
    @Provides
    @ApplicationScope
    fun provideUserManagementRepository(userManagementDao: UserSettingsDao) : UserProfileUpdater{
        return UserSettingsRepository(userManagementDao)
    }

    /**
     * The LocalizationLoader taken here is the same type that provideResourceRepository uses for
     * the ThemeProvider, so both draw on one loader binding.
     */
    @Provides
    @ApplicationScope
    fun provideLanguageRepository(resourceProvider: LocalizationLoader,
                                 localizationDao: LocalizationDao,
                                 languageInfoMapper: EntityMapper<LanguageInfoDto, LanguageDetails, LanguageInfo>): LanguageManager {
        return LocalizationRepositoryImpl(resourceProvider, localizationDao, languageInfoMapper)
    }

    /**
     * Bound as UserSettingsApi2 and built from the same SystemApi as the
     * AvailabilityService binding.
     */
    @Provides
    @ApplicationScope
    fun provideSystemStatusRepository(systemRestApi: SystemApi, paginationRestService: RemoteRequester)
            : UserSettingsApi2 = DashboardRepository(systemRestApi, paginationRestService)

    /**
     * Takes the same UserProfileApi as provideUserRepository, but produces a separately keyed
     * UserPropertyUpdater.
     */
    @Provides
    @ApplicationScope
    fun provideUserRestRepository(userRestApi: UserProfileApi, deviceLocalRepository: DeviceLocalRepository)
            : UserPropertyUpdater = UserPropertyRepository(userRestApi, deviceLocalRepository)

    /**
     * The ThemeProvider needs only the LocalizationLoader, with no database or REST dependency.
     */
    @Provides
    @ApplicationScope
    fun provideResourceRepository(resourceProvider: LocalizationLoader) : ThemeProvider {
        return ThemeStoreImpl(resourceProvider)
    }

    /**
     * This binding is built with no dependencies and is bound as MessageDispatcher. The
     * scope makes it one shared instance.
     */
    @Provides
    @ApplicationScope
    fun provideDefaultConfigRepository() : MessageDispatcher
            = MessagingHandler()

    /**
     * Takes a MessagingClient3 and returns a MessagingClient. These are different keys, so the
     * binding does not depend on itself, which Dagger would report as a cycle. All three message
     * mappers use Any as their entity type.
     */
    @Provides
    @ApplicationScope
    fun provideMessagingRepository(messagingClient: MessagingClient3,
                                   resourceChangedMessageMapper: EntityMapper<ResourceChangedMessageDto, Any, ResourceChangedMessage>,
                                   commandInvokedMessageMapper: EntityMapper<CommandInvokedMessageDto, Any, CommandInvokedMessage>,
                                   genericMessageMapper: EntityMapper<GenericMessageDto, Any, GenericMessage>)
            : MessagingClient = MessagingManager(messagingClient, resourceChangedMessageMapper,
                commandInvokedMessageMapper, genericMessageMapper)

    /**
     * Takes a DashboardApi3 and returns a DashboardApi2, so it does not depend on its own key. The
     * six mappers all use Any as the entity type and differ in both Dto and remote type, giving
     * six separate keys.
     */
    @Provides
    @ApplicationScope
    fun provideDashboardRepository(dashboardRestApi: DashboardApi3,
                                   deviceLocalRepository: DeviceLocalRepository,
                                   dashboardRecommendationProfileMapper: EntityMapper<DashboardRecommendationProfileDto, Any, UserPreferences>,
                                   dashboardRowMapper: EntityMapper<DashboardRowDto, Any, DashboardRow>,
                                   dashboardContentDetailsMapper: EntityMapper<DashboardContentDetailsDto, Any, VideoDetails>,
                                   dashboardSeriesSeasonsMapper: EntityMapper<DashboardSeriesSeasonsDto, Any, WatchDashboard>,
                                   dashboardActionMapper: EntityMapper<DashboardActionDto, Any, DashboardAction>,
                                   dashboardItemMapper: EntityMapper<DashboardItemDto, Any, DashboardItem>) : DashboardApi2 {
        // The REST API and the device repository come first, then the six mappers in constructor
        // order.
        return DashboardRepositoryImpl2(dashboardRestApi, deviceLocalRepository,
                dashboardRecommendationProfileMapper,
                dashboardRowMapper, dashboardContentDetailsMapper, dashboardSeriesSeasonsMapper,
                dashboardActionMapper, dashboardItemMapper)
    }

    /**
     * The remote ChannelLink is spelled in full because the unqualified ChannelLink in the middle
     * position is the entity class. The two name different types.
     */
    @Provides
    @ApplicationScope
    fun provideTimeshiftRepository(timeshiftDao: TimeshiftDao,
                                   timeshiftMapper: EntityMapper<TimeshiftChannelInfoDto, ChannelLink, tv.fenlebex.api.data.remote.rest.api.serialization.ChannelLink>) : TimeshiftLocalRepository {
        return TimeshiftRepositoryImpl(timeshiftDao, timeshiftMapper)
    }

    /**
     * The REST timeshift source is keyed as UserPagesSource and shares the RemoteRequester with
     * the other remote repositories.
     */
    @Provides
    @ApplicationScope
    fun provideTimeshiftRestRepository(timeshiftRestApi: TimeshiftRecordingApi,
                                       paginationRestService: RemoteRequester) : UserPagesSource = TimeshiftRestRepository(timeshiftRestApi,
            paginationRestService)
}
