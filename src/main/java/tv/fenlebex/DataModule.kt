package tv.fenlebex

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
import tv.fenlebex.api.data.local.repository.channel.ChannelLocalRepository
import tv.fenlebex.api.data.local.repository.channel.IChannelLocalRepository
import tv.fenlebex.api.data.local.repository.properties.SystemPropertyReader
import tv.fenlebex.api.data.remote.messaging.messages.CommandInvokedMessage
import tv.fenlebex.api.data.remote.messaging.messages.GenericMessage
import tv.fenlebex.api.data.remote.messaging.messages.ResourceChangedMessage
import tv.fenlebex.api.data.remote.rest.api.serialization.ActiveSubscription
import tv.fenlebex.api.data.remote.rest.api.serialization.Avatar
import tv.fenlebex.api.data.remote.rest.api.serialization.Channel
import tv.fenlebex.api.data.remote.rest.api.serialization.ChannelCategory
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardAction
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardContentDetails
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardItem
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardRecommendationProfile
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardRow
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardSeriesSeasons
import tv.fenlebex.api.data.remote.rest.api.serialization.DeviceType
import tv.fenlebex.api.data.remote.rest.api.serialization.Episode
import tv.fenlebex.api.data.remote.rest.api.serialization.LanguageInfo
import tv.fenlebex.api.data.remote.rest.api.serialization.MediaOrchestrationRules
import tv.fenlebex.api.data.remote.rest.api.serialization.MediaResource
import tv.fenlebex.api.data.remote.rest.api.serialization.MediaSourceToken
import tv.fenlebex.api.data.remote.rest.api.serialization.Mosaic
import tv.fenlebex.api.data.remote.rest.api.serialization.PriceItem
import tv.fenlebex.api.data.remote.rest.api.serialization.Product
import tv.fenlebex.api.data.remote.rest.api.serialization.ProductPurchaseInfo
import tv.fenlebex.api.data.remote.rest.api.serialization.Program
import tv.fenlebex.api.data.remote.rest.api.serialization.ProgramDetails
import tv.fenlebex.api.data.remote.rest.api.serialization.PurchaseInfo
import tv.fenlebex.api.data.remote.rest.api.serialization.PurchaseItem
import tv.fenlebex.api.data.remote.rest.api.serialization.PurchasedProduct
import tv.fenlebex.api.data.remote.rest.api.serialization.PurchasedProductPurchaseInfo
import tv.fenlebex.api.data.remote.rest.api.serialization.Quota
import tv.fenlebex.api.data.remote.rest.api.serialization.Recording
import tv.fenlebex.api.data.remote.rest.api.serialization.Reminder
import tv.fenlebex.api.data.remote.rest.api.serialization.Season
import tv.fenlebex.api.data.remote.rest.api.serialization.Series
import tv.fenlebex.api.data.remote.rest.api.serialization.SeriesProgramInfo
import tv.fenlebex.SeriesRecording
import tv.fenlebex.api.data.remote.rest.api.serialization.Subscription
import tv.fenlebex.api.data.remote.rest.api.serialization.TimeshiftChannelInfo
import tv.fenlebex.api.data.remote.rest.api.serialization.User
import tv.fenlebex.api.data.remote.rest.api.serialization.UserChannel
import tv.fenlebex.api.data.remote.rest.api.serialization.UserChannelCategory
import tv.fenlebex.api.data.util.LocalizationLoader

/**
 * Dagger bindings for the data layer's local and remote repositories.
 */
@Module
class DataModule {

    @Provides
    @ApplicationScope
    fun provideAuthenticationRepository(authenticationRestApi: AuthenticationRestApi,
                                        propertiesProvider : SystemPropertyReader,
                                        deviceLocalRepository: DeviceLocalRepository
    ): AuthenticationRemoteRepository = AuthenticationRepository(authenticationRestApi, propertiesProvider, deviceLocalRepository)


    @Provides
    @ApplicationScope
    fun provideMediaOrchestrationRulesStore(
        appDatabase: AppDatabase,
        mediaOrchestrationRulesMapper: Mapper<MediaOrchestrationRulesDto, MediaOrchestrationRulesEntity, MediaOrchestrationRules>
    ): MediaResourceLocalRepository {
        return MediaOrchestrationRulesRepositoryImpl(appDatabase, mediaOrchestrationRulesMapper)
    }

    /**
     * Dagger keys this binding by its declared return type, LicenseLocalRepository, not by the
     * method name. Consumers must ask for that interface, and no other provider in this component
     * may return it.
     */
    @Provides
    @ApplicationScope
    fun provideSettingsStore(appDatabase: AppDatabase): LicenseLocalRepository {
        return LicenseRepositoryImpl(appDatabase)
    }

    /**
     * Bound as SearchLocalRepository. The method name plays no part in how Dagger resolves it.
     */
    @Provides
    @ApplicationScope
    fun provideProgramStore(appDatabase: AppDatabase): SearchLocalRepository {
        return SearchHistoryStore(appDatabase)
    }

    /**
     * Bound as StatisticEventLocalRepository. Consumers request that interface, not a localization
     * type.
     */
    @Provides
    @ApplicationScope
    fun provideLocalizationStore(appDatabase: AppDatabase): StatisticEventLocalRepository {
        return AnalyticsEventRepository(appDatabase)
    }

    @Provides
    @ApplicationScope
    fun provideUserStore(appDatabase: AppDatabase,
                             propertiesProvider: SystemPropertyReader,
                             userMapper: Mapper<UserDto, UserEntity, User>): UserLocalRepository {
        return UserLocalRepositoryImpl(appDatabase, propertiesProvider, userMapper)
    }

    /**
     * This binding and provideMetadataRepository both wrap the single scoped AppDatabase, so they
     * read and write the same underlying database.
     */
    @Provides
    @ApplicationScope
    fun provideSessionStore(appDatabase: AppDatabase): DrmLocalRepository {
        return AppDatabaseHolder2(appDatabase)
    }

    /**
     * The avatar mapper is requested with Any as its entity type. A matching Mapper<AvatarDto,
     * Any, Avatar> binding is needed, because a mapper declared with a concrete entity type is a
     * different key.
     */
    @Provides
    @ApplicationScope
    fun provideUserRepository(userService: UserProfileApi, paginationRestService: RemoteRequester,
                              deviceLocalRepository: DeviceLocalRepository,
                              avatarMapper: Mapper<AvatarDto, Any, Avatar>
    ): UserRemoteRepository = UserRemoteRepositoryImpl(userService, paginationRestService, deviceLocalRepository, avatarMapper)

    /**
     * This binding has no dependencies. The scope still limits it to one instance, created on
     * first request.
     */
    @Provides
    @ApplicationScope
    fun provideDefaultStore(): ThemeRemoteRepository {
        return DefaultAppInitializer()
    }

    /**
     * Most remote repositories in this module take this RemoteRequester. Because the binding is
     * scoped, they all receive the same instance rather than one each.
     */
    @Provides
    @ApplicationScope
    fun providePaginationService(propertiesProvider: SystemPropertyReader, paginationRestApi: MediaResourceApi
    ): RemoteRequester = ResponseParser(propertiesProvider, paginationRestApi)

    /**
     * This provider asks for the concrete UserRemoteRepositoryImpl and UserLocalRepositoryImpl
     * types rather than the UserRemoteRepository and UserLocalRepository interfaces. Dagger
     * matches dependencies on their exact type, so it does not satisfy these parameters from the
     * interface bindings in provideUserRepository and provideUserStore.
     */
    @Provides
    @ApplicationScope
    fun provideDeviceStatusRepository(deviceRestApi: DeviceRestApi, userRemoteRepository: UserRemoteRepositoryImpl, userLocalRepository: UserLocalRepositoryImpl
    ): DeviceRemoteRepository = DeviceRepositoryImpl(deviceRestApi, userRemoteRepository, userLocalRepository)

    @Provides
    @ApplicationScope
    fun provideDeviceLocalRepository(applicationData: AppInfo, localCache: ILocalCache
    ): DeviceLocalRepository = DeviceInfoProvider(applicationData, localCache)

    @Provides
    @ApplicationScope
    fun provideConfigurationRepository(configurationRestApi: SystemConfigRestApi,
                                       paginationRestService: RemoteRequester,
                                       localCache: ILocalCache) : ConfigurationRemoteRepository
         = FeaturesRepository(configurationRestApi, paginationRestService, localCache)

    /**
     * SystemApi is also consumed by provideSystemStatusRepository. The two bindings stay distinct
     * because they return different interfaces, ConnectivityRemoteRepository and
     * LocalizationRemoteRepository.
     */
    @Provides
    @ApplicationScope
    fun provideSystemRepository(systemRestApi: SystemApi) : ConnectivityRemoteRepository {
        return SystemServiceAvailability(systemRestApi)
    }

    @Provides
    @ApplicationScope
    fun provideVodRepository(deviceLocalRepository: DeviceLocalRepository,
                             propertiesProvider: SystemPropertyReader,
                             vodRestApi: ContentMediaApi): VodRemoteRepository {
        return VodRepositoryImpl2(deviceLocalRepository, propertiesProvider, vodRestApi)
    }

    /**
     * programDetailedMapper targets the same Program model as programMapper. The two stay distinct
     * keys through their differing Dto and entity type arguments.
     */
    @Provides
    @ApplicationScope
    fun provideProgramRepository(programDao: ProgramDao,
                                 programMapper: Mapper<ProgramDto, ProgramEntity, Program>,
                                 programDetailsMapper: Mapper<ProgramDetailsDto, ProgramDetailsEntity, ProgramDetails>,
                                 seriesProgramInfoMapper: Mapper<SeriesProgramInfoDto, SeriesProgramInfoEntity, SeriesProgramInfo>,
                                 programDetailedMapper: Mapper<ProgramDetailedDto, Any, Program>
    ): EpgLocalRepository {
        return ProgramRepositoryImpl2(programDao, programMapper, programDetailsMapper, seriesProgramInfoMapper, programDetailedMapper)
    }

    @Provides
    @ApplicationScope
    fun provideEpgRepository(epgRestApi: TvProgramApi, deviceLocalRepository: DeviceLocalRepository
    ): EpgRemoteRepository = EpgRepositoryImpl(epgRestApi, deviceLocalRepository)

    @Provides
    @ApplicationScope
    fun provideLicenseRepository(licenseRestApi: AccessFeaturesApi,
                                 paginationRestService: RemoteRequester
    ): LicenseRemoteRepository {
        return LicenseAccessRepository(licenseRestApi, paginationRestService)
    }

    @Provides
    @ApplicationScope
    fun provideReminderRepository(reminderDao: ReminderDao, reminderMapper: Mapper<ReminderDto, ReminderEntity, Reminder>)
            : ReminderLocalRepository {
        return ReminderLocalRepositoryImpl(reminderDao, reminderMapper)
    }

    @Provides
    @ApplicationScope
    fun provideReminderSyncRepository(reminderRestApi: ReminderApi,
                                      deviceLocalRepository: DeviceLocalRepository) : ReminderRemoteRepository {
        return ReminderRepositoryImpl(reminderRestApi, deviceLocalRepository)
    }

    /**
     * channelCategoryInfoMapper and channelCategoryMapper share the ChannelCategoryDto and
     * ChannelCategoryEntity types and differ only in their third type argument. Dagger tells them
     * apart by that argument alone. They are passed by position, so keep the order aligned with
     * the ChannelLocalRepository constructor.
     */
    @Provides
    @ApplicationScope
    fun provideChannelLocalRepository(channelDao: ChannelDao,
                                      channelCategoryDao: ChannelCategoryDao, localCache: ILocalCache,
                                      deviceType: DeviceType,
                                      propertiesProvider: SystemPropertyReader,
                                      channelMapper: Mapper<ChannelDto, ChannelEntity, Channel>,
                                      userChannelMapper: Mapper<Any, UserChannelEntity, UserChannel>,
                                      mosaicChannelMapper: Mapper<MosaicDto, MosaicEntity, Mosaic>,
                                      channelMediaResourceMapper: Mapper<ChannelMediaResourceDto, ChannelMediaResourceEntity, MediaResource>,
                                      channelCategoryInfoMapper: Mapper<ChannelCategoryDto, ChannelCategoryEntity, ChannelCategoryInfoDto>,
                                      channelCategoryMapper: Mapper<ChannelCategoryDto, ChannelCategoryEntity, ChannelCategory>,
                                      userChannelCategoryMapper: Mapper<Any, UserChannelCategoryEntity, UserChannelCategory>
    ): IChannelLocalRepository {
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

    @Provides
    @ApplicationScope
    fun provideChannelRepository(channelRestApi: ChannelRestApi,
                                 deviceLocalRepository: DeviceLocalRepository,
                                 paginationRestService: RemoteRequester): ChannelRemoteRepository {
        // The fully qualified name selects the ChannelRepository class in package tv.fenlebex as
        // the ChannelRemoteRepository implementation.
        return tv.fenlebex.ChannelRepository(channelRestApi, deviceLocalRepository,
                paginationRestService)
    }

    /**
     * quotaMapper is requested with Any as its entity type. Only a binding declared with exactly
     * these three type arguments satisfies it.
     */
    @Provides
    @ApplicationScope
    fun provideRecordingRepository(recordingRestApi: RecordingsApi, deviceLocalRepository: DeviceLocalRepository,
                                   paginationRestService: RemoteRequester,
                                   quotaMapper: Mapper<QuotaDto, Any, Quota>): RecordingRemoteRepository
        = RecordingRepository(recordingRestApi, deviceLocalRepository, paginationRestService, quotaMapper)

    /**
     * recordingMapper and recordingMediaResourceMapper are passed positionally alongside
     * propertiesProvider and deviceType. The argument order must follow the RecordingRepository5
     * constructor.
     */
    @Provides
    @ApplicationScope
    fun provideRecordingLocalRepository(appDatabase: AppDatabase,
                                        recordingMapper: Mapper<RecordingDto, RecordingEntity, Recording>,
                                        seriesRecordingMapper: Mapper<SeriesRecordingDto, SeriesRecordingEntity, SeriesRecording>,
                                        recordingMediaResourceMapper: Mapper<RecordingMediaResourceDto, RecordingMediaResourceEntity, MediaResource>,
                                        propertiesProvider: SystemPropertyReader,
                                        deviceType: DeviceType) : RecordingLocalRepository
        = RecordingRepository5(appDatabase,recordingMapper, seriesRecordingMapper, recordingMediaResourceMapper,
            propertiesProvider, deviceType)

    @Provides
    @ApplicationScope
    fun provideMediaResourceRepository(mediaResourceRestApi: MrOrchestrationApi): MediaResourceRemoteRepository {
        return MediaResourceRepository(mediaResourceRestApi)
    }

    /**
     * This binding takes the mappers before subscriptionDao and localCache, unlike most providers
     * here. The call passes them in that same order.
     */
    @Provides
    @ApplicationScope
    fun provideSubscriptionRepository(
            subscriptionMapper: Mapper<SubscriptionDto, SubscriptionEntity, Subscription>,
            activeSubscriptionMapper: Mapper<ActiveSubscriptionDto, ActiveSubscriptionEntity, ActiveSubscription>,
            subscriptionPurchaseInfoMapper: Mapper<SubscriptionPurchaseInfoDto, SubscriptionPurchaseInfoEntity, PurchaseInfo>,
            subscriptionDao: SubscriptionDao, localCache: ILocalCache) : SubscriptionLocalRepository{
        return SubscriptionRepositoryImpl(subscriptionMapper, activeSubscriptionMapper,
            subscriptionPurchaseInfoMapper, subscriptionDao, localCache)
    }

    @Provides
    @ApplicationScope
    fun provideSubscriptionRestRepository(subscriptionRestApi: SubscriptionRestApi,
                                          paginationRestService: RemoteRequester,
                                          deviceLocalRepository: DeviceLocalRepository): SubscriptionRemoteRepository{
        return SubscriptionDataSource(subscriptionRestApi, paginationRestService, deviceLocalRepository)
    }

    /**
     * productPurchaseItemMapper and purchasedProductPurchaseItemMapper both map
     * ProductPurchaseItemDto to PurchaseItem and differ only in the entity type. That middle
     * argument is what keeps them separate Dagger keys. Swapping their positions in the
     * constructor call passes each mapper where the other is expected.
     */
    @Provides
    @ApplicationScope
    fun provideProductRepository(productDao: ProductDao, localCache: ILocalCache,
                                 productMapper: Mapper<ProductDto, ProductEntity, Product>,
                                 productPriceItemMapper: Mapper<PriceItemDto, ProductPriceItemEntity, PriceItem>,
                                 purchasedProductMapper: Mapper<PurchasedProductDto, PurchasedProductEntity, PurchasedProduct>,
                                 productPurchaseItemMapper: Mapper<ProductPurchaseItemDto, ProductPurchaseItemEntity, PurchaseItem>,
                                 productPurchaseInfoMapper: Mapper<ProductPurchaseInfoDto, ProductPurchaseInfoEntity, ProductPurchaseInfo>,
                                 purchasedProductPurchaseInfoMapper: Mapper<PurchasedProductPurchaseInfoDto, PurchasedProductPurchaseInfoEntity, PurchasedProductPurchaseInfo>,
                                 purchasedProductPurchaseItemMapper: Mapper<ProductPurchaseItemDto, PurchasedProductPurchaseItemEntity, PurchaseItem>)
            : ProductLocalRepository{
        return ProductLocalRepositoryImpl(productDao, localCache, productMapper, productPriceItemMapper,
                purchasedProductMapper, productPurchaseItemMapper, productPurchaseInfoMapper,
                purchasedProductPurchaseInfoMapper, purchasedProductPurchaseItemMapper)
    }

    @Provides
    @ApplicationScope
    fun provideProductRestRepository(productRestApi: StoreApi,
                                     paginationRestService: RemoteRequester,
                                     deviceLocalRepository: DeviceLocalRepository): ProductRemoteRepository{
        return ProductRepositoryImpl(productRestApi, paginationRestService, deviceLocalRepository)
    }

    @Provides
    @ApplicationScope
    fun provideCacheRepository(appDatabase: AppDatabase, localCache: ILocalCache): StoreLocalRepository{
        return PurchaseRepository(appDatabase, localCache)
    }

    /**
     * This binding shares the AppDatabase instance with every other database-backed local
     * repository in this module.
     */
    @Provides
    @ApplicationScope
    fun provideMetadataRepository(appDatabase: AppDatabase) : AdvertisementLocalRepository {
        return AppDatabaseHolder(appDatabase)
    }
    @Provides
    @ApplicationScope
    fun provideAdvertisementRepository(advertisementRestApi: AdApi)
            : AdvertisementRemoteRepository = AdvertisementRepositoryImpl2(advertisementRestApi)

    @Provides
    @ApplicationScope
    fun provideSearchRepository(searchRestApi: SearchApi)
            : SearchRemoteRepository = SearchRepository2(searchRestApi)

    @Provides
    @ApplicationScope
    fun provideSeriesRepository(appDatabase: AppDatabase, seriesMapper: Mapper<SeriesDto, SeriesEntity, Series>,
                                seasonMapper: Mapper<SeasonDto, SeasonEntity, Season>,
                                episodeMapper: Mapper<EpisodeDto, EpisodeEntity, Episode>
    ): SeriesLocalRepository {
        return ContentRepositoryImpl(appDatabase, seriesMapper, seasonMapper, episodeMapper)
    }

    @Provides
    @ApplicationScope
    fun provideSeriesRestRepository(seriesRestApi: SeriesApi,
                                    paginationRestService: RemoteRequester
    ): SeriesRemoteRepository = SeriesRepositoryImpl2(seriesRestApi, paginationRestService)

    @Provides
    @ApplicationScope
    fun provideStatisticsRepository(statisticsRestApi: StatisticsApi
    ): StatisticsRemoteRepository = StatisticsSender(statisticsRestApi)

    /**
     * requestTokenMapper is requested with Any as its model type. It only resolves against a
     * binding declared with those exact arguments.
     */
    @Provides
    @ApplicationScope
    fun provideTokenRepository(  appDatabase: AppDatabase,
                                 requestTokenMapper: Mapper<RequestTokenDto, RequestTokenEntity, Any>
    ): AuthenticationLocalRepository {
        return RequestTokenStore(appDatabase, requestTokenMapper)
    }

    /**
     * The mapper's Dto type is Any, so Dagger looks for a Mapper<Any, MediaSourceTokenEntity,
     * MediaSourceToken> binding specifically.
     */
    @Provides
    @ApplicationScope
    fun provideMediaSourceTokenRepository(
                mediaSourceTokenMapper: Mapper<Any, MediaSourceTokenEntity, MediaSourceToken>,
                tokenizationDao: MediaResourceTokenDao) : TokenizationLocalRepository {
        return MediaSourceTokenRepositoryImpl(mediaSourceTokenMapper, tokenizationDao)
    }

    @Provides
    @ApplicationScope
    fun provideTokenizationRepository(tokenizationRestApi: KeepAliveApi)
            : TokenizationRemoteRepository = TokenizationRepositoryImpl(tokenizationRestApi)

    @Provides
    @ApplicationScope
    fun provideDrmRepository(drmRestApi: DrmAccessApi)
            : DrmRemoteRepository = DrmRepositoryImpl(drmRestApi)

    @Provides
    @ApplicationScope
    fun provideUserManagementRepository(userManagementDao: UserSettingsDao) : UserManagementLocalRepository{
        return UserSettingsRepository(userManagementDao)
    }

    @Provides
    @ApplicationScope
    fun provideLanguageRepository(resourceProvider: LocalizationLoader,
                                 localizationDao: LocalizationDao,
                                 languageInfoMapper: Mapper<LanguageInfoDto, LanguageInfoEntity, LanguageInfo>): LocalizationLocalRepository {
        return LocalizationRepositoryImpl(resourceProvider, localizationDao, languageInfoMapper)
    }

    /**
     * Bound as LocalizationRemoteRepository and built from the same SystemApi as the
     * ConnectivityRemoteRepository binding.
     */
    @Provides
    @ApplicationScope
    fun provideSystemStatusRepository(systemRestApi: SystemApi, paginationRestService: RemoteRequester)
            : LocalizationRemoteRepository = DashboardRepository(systemRestApi, paginationRestService)

    @Provides
    @ApplicationScope
    fun provideUserRestRepository(userRestApi: UserProfileApi, deviceLocalRepository: DeviceLocalRepository)
            : UserManagementRemoteRepository = UserPropertyRepository(userRestApi, deviceLocalRepository)

    /**
     * This binding shares the LocalizationLoader instance with provideLanguageRepository, because
     * that loader is injected by type into both.
     */
    @Provides
    @ApplicationScope
    fun provideResourceRepository(resourceProvider: LocalizationLoader) : ThemeLocalRepository {
        return ThemeStoreImpl(resourceProvider)
    }

    /**
     * This binding is built with no dependencies and is bound as MessagingLocalRepository. The
     * scope makes it one shared instance.
     */
    @Provides
    @ApplicationScope
    fun provideDefaultConfigRepository() : MessagingLocalRepository
            = MessagingHandler()

    /**
     * All three message mappers use Any as the entity type and differ only in their Dto and model
     * types, which is what keeps their Dagger keys apart.
     */
    @Provides
    @ApplicationScope
    fun provideMessagingRepository(messagingClient: MessagingClient3,
                                   resourceChangedMessageMapper: Mapper<ResourceChangedMessageDto, Any, ResourceChangedMessage>,
                                   commandInvokedMessageMapper: Mapper<CommandInvokedMessageDto, Any, CommandInvokedMessage>,
                                   genericMessageMapper: Mapper<GenericMessageDto, Any, GenericMessage>)
            : MessagingRemoteRepository = MessagingManager(messagingClient, resourceChangedMessageMapper,
                commandInvokedMessageMapper, genericMessageMapper)

    /**
     * Each dashboard mapper uses Any as the entity type and is distinguished only by its Dto and
     * model types. They are passed positionally, so the order must match the
     * DashboardRepositoryImpl2 constructor.
     */
    @Provides
    @ApplicationScope
    fun provideDashboardRepository(dashboardRestApi: DashboardApi3,
                                   deviceLocalRepository: DeviceLocalRepository,
                                   dashboardRecommendationProfileMapper: Mapper<DashboardRecommendationProfileDto, Any, DashboardRecommendationProfile>,
                                   dashboardRowMapper: Mapper<DashboardRowDto, Any, DashboardRow>,
                                   dashboardContentDetailsMapper: Mapper<DashboardContentDetailsDto, Any, DashboardContentDetails>,
                                   dashboardSeriesSeasonsMapper: Mapper<DashboardSeriesSeasonsDto, Any, DashboardSeriesSeasons>,
                                   dashboardActionMapper: Mapper<DashboardActionDto, Any, DashboardAction>,
                                   dashboardItemMapper: Mapper<DashboardItemDto, Any, DashboardItem>) : DashboardRemoteRepository {
        return DashboardRepositoryImpl2(dashboardRestApi, deviceLocalRepository,
                dashboardRecommendationProfileMapper,
                dashboardRowMapper, dashboardContentDetailsMapper, dashboardSeriesSeasonsMapper,
                dashboardActionMapper, dashboardItemMapper)
    }

    @Provides
    @ApplicationScope
    fun provideTimeshiftRepository(timeshiftDao: TimeshiftDao,
                                   timeshiftMapper: Mapper<TimeshiftChannelInfoDto, TimeshiftChannelInfoEntity, TimeshiftChannelInfo>) : TimeshiftLocalRepository {
        return TimeshiftRepositoryImpl(timeshiftDao, timeshiftMapper)
    }

    @Provides
    @ApplicationScope
    fun provideTimeshiftRestRepository(timeshiftRestApi: TimeshiftRecordingApi,
                                       paginationRestService: RemoteRequester) : TimeshiftRemoteRepository = TimeshiftRestRepository(timeshiftRestApi,
            paginationRestService)
}
