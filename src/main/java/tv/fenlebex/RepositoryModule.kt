/*
 * Wires the app's repository layer for Dagger: each provider method takes local stores, remote
 * services, mappers and other repositories, and returns one implementation bound to an interface
 * type. Dagger resolves the parameters itself, so the methods form a dependency graph rather than
 * a call sequence. User, device and channel repositories feed the EPG, recording, playback and
 * cache bindings, and the cache repository in turn feeds messaging and events. Every method
 * carries @RepositoryScope, so each binding is built at most once per scoped component and that
 * instance is shared by all its consumers, along with the single ILocalCache many of them receive.
 */
package tv.fenlebex

import dagger.Provides

import tv.fenlebex.api.data.dto.AdvertisementDto
import tv.fenlebex.api.data.dto.BookmarkDto
import tv.fenlebex.api.data.dto.EpisodeDto
import tv.fenlebex.api.data.dto.ProgramDto
import tv.fenlebex.api.data.dto.SeasonDto
import tv.fenlebex.api.data.dto.SeriesDto
import tv.fenlebex.api.data.dto.SeriesInfoDto
import tv.fenlebex.api.data.dto.VerimatrixDrmInfoDto
import tv.fenlebex.api.data.local.cache.ILocalCache
import tv.fenlebex.api.data.local.repository.channel.IChannelLocalRepository
import tv.fenlebex.api.data.local.repository.properties.RemotePropertyReader
import tv.fenlebex.api.data.local.repository.properties.SystemPropertyReader
import tv.fenlebex.api.data.remote.rest.api.serialization.AdTracking
import tv.fenlebex.api.data.remote.rest.api.serialization.Bookmark
import tv.fenlebex.api.data.remote.rest.api.serialization.ProgramItem
import tv.fenlebex.api.data.remote.rest.api.serialization.SeasonDetail
import tv.fenlebex.api.data.remote.rest.api.serialization.SeriesEpisode
import tv.fenlebex.api.data.remote.rest.api.serialization.SeriesInfo
import tv.fenlebex.api.data.remote.rest.api.serialization.ShowDetail
import tv.fenlebex.api.data.remote.rest.api.serialization.VerimatrixDrmInfo2
import tv.fenlebex.api.domain.repository.cache.DefaultCacheRepository
import tv.fenlebex.api.domain.repository.cache.ICacheRepository
import tv.fenlebex.api.domain.repository.channel.ChannelRepositoryImpl
import tv.fenlebex.api.domain.repository.channel.IChannelRepository
import tv.fenlebex.api.domain.repository.device.DeviceRepository
import tv.fenlebex.api.domain.repository.device.IDeviceRepository
import tv.fenlebex.api.domain.repository.event.EventHandler
import tv.fenlebex.api.domain.repository.event.EventRepository
import tv.fenlebex.api.data.util.DeviceInfoUtil

import kotlinx.coroutines.Dispatchers as DefaultConfig

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * The module is a class rather than an object with static providers, so Dagger needs a
 * RepositoryModule instance. It has no fields, so each result depends only on the method's
 * parameters.
 */
@dagger.Module
internal class RepositoryModule {

    /**
     * Builds the media orchestrator from the local orchestration store, the subscription remote,
     * user data and the shared cache. The channel and recording bindings below both receive this
     * one instance as MediaResourceOrchestrator.
     */
    @Provides
    @RepositoryScope
    fun provideMediaResourceRepository(
        mediaResourceLocalRepository: MediaOrchestrationRepository,
        mediaResourceRemoteRepository: SubscriptionRepository,
        userLocalRepository: UserLocalRepository,
        localCache: ILocalCache): MediaResourceOrchestrator {
        return MediaOrchestrator(mediaResourceLocalRepository, mediaResourceRemoteRepository, userLocalRepository, localCache)
    }

    /**
     * The channel repository sits near the root of the graph: the EPG, recording, playback, search
     * and cache bindings all request IChannelRepository. A new parameter added here must not
     * itself require any of those, or Dagger rejects the graph as a dependency cycle at compile
     * time.
     */
    @Provides
    @RepositoryScope
    fun provideChannelRepository(
        channelLocalRepository: IChannelLocalRepository,
        channelRemoteRepository: UserSettingsApi3,
        storeRepository: PurchaseService,
        userRepository: UserManager,
        timeshiftRepository: TimeshiftRepository,
        mediaResourceRepository: MediaResourceOrchestrator,
        localCache: ILocalCache,
        remotePropertiesProvider: RemotePropertyReader): IChannelRepository {
        // Arguments are positional and must follow the ChannelRepositoryImpl constructor order.
        // Two parameters of the same type placed in swapped order would still compile.
        return ChannelRepositoryImpl(
            channelLocalRepository,
            channelRemoteRepository,
            storeRepository,
            userRepository,
            timeshiftRepository,
            mediaResourceRepository,
            localCache,
            remotePropertiesProvider
        )
    }

    /**
     * Requests both IChannelRepository and ParentalControlManager, so Dagger builds the channel
     * and parental-control repositories first. The result is returned as ProgramRepository3 and
     * reused by the recording and playback bindings.
     */
    @Provides
    @RepositoryScope
    fun provideEpgRepository(
        localCache: ILocalCache,
        epgLocalRepository: ProgramRepository,
        epgRemoteRepository: EpgRemoteRepository,
        channelRepository: IChannelRepository,
        parentalControlRepository: ParentalControlManager,
        userRepository: UserManager,
        remotePropertiesProvider: RemotePropertyReader): ProgramRepository3 {
        return ProgramRepositoryImpl(
            localCache,
            epgLocalRepository,
            epgRemoteRepository,
            channelRepository,
            parentalControlRepository,
            userRepository,
            remotePropertiesProvider
        )
    }

    /**
     * Combines a remote checker and a local license provider with the user repository and the
     * cache. The recording, advertisement and playback bindings receive the resulting
     * LicenseChecker2.
     */
    @Provides
    @RepositoryScope
    fun provideLicenseRepository(
        licenseRemoteRepository: LicenseChecker,
        licenseLocalRepository: LicenseProvider,
        userRepository: UserManager,
        localCache: ILocalCache): LicenseChecker2 {
        return LicenseManager(
            licenseRemoteRepository,
            licenseLocalRepository,
            userRepository,
            localCache
        )
    }

    /**
     * Reminders take user data from UserLocalRepository instead of UserManager, so this binding
     * does not pull in the authentication, device and localization chain that UserManager needs.
     */
    @Provides
    @RepositoryScope
    fun provideReminderRepository(
        userLocalRepository: UserLocalRepository,
        reminderLocalRepository: ReminderRepository2,
        reminderRemoteRepository: RecordingRepository2,
        localCache: ILocalCache): ReminderRepository {
        return ReminderManager(
            userLocalRepository,
            reminderLocalRepository,
            reminderRemoteRepository,
            localCache
        )
    }

    /**
     * UserManager is the binding most often requested in this module. It depends on device,
     * authentication, configuration refresh and localization, so none of those may request
     * UserManager back. The device and localization bindings therefore take UserLocalRepository
     * instead.
     */
    @Provides
    @RepositoryScope
    fun provideUserRepository(
        userRemoteRepository: UserProfileService,
        userLocalRepository: UserLocalRepository,
        deviceRepository: IDeviceRepository,
        authenticationRepository: AuthenticationService,
        configurationRemoteRepository: RegionUserRefresher,
        remotePropertiesProvider: RemotePropertyReader,
        localizationRepository: LanguageManager2,
        networkUtils: DeviceInfoUtil): UserManager {
        return UserRepositoryImpl(
            userRemoteRepository,
            userLocalRepository,
            deviceRepository,
            authenticationRepository,
            configurationRemoteRepository,
            remotePropertiesProvider,
            localizationRepository)
    }

    /**
     * VOD access combines the remote VOD source with the product and subscription repositories.
     * The bookmark mapper is typed EntityMapper<BookmarkDto, Any, Bookmark>, and the recording
     * binding requests that same type, so both receive the single graph binding for it.
     */
    @Provides
    @RepositoryScope
    fun provideVodRepository(
        vodRemoteRepository: VodRepository,
        userRepository: UserManager,
        productRepository: PurchaseService2,
        subscriptionRepository: SubscriptionService,
        bookmarkMapper: EntityMapper<BookmarkDto, Any, Bookmark>): VodApi {
        return VodRepositoryImpl(vodRemoteRepository,
            userRepository,
            productRepository,
            subscriptionRepository,
            bookmarkMapper
        )
    }

    /**
     * Device state is built from local and remote device sources plus UserLocalRepository and the
     * shared cache. It must stay free of UserManager, because UserManager itself requests
     * IDeviceRepository.
     */
    @Provides
    @RepositoryScope
    fun provideDeviceRepository(
        deviceLocalRepository: DeviceLocalRepository,
        deviceRemoteRepository: DeviceService,
        userLocalRepository: UserLocalRepository,
        localCache: ILocalCache): IDeviceRepository {
        return DeviceRepository(
            deviceLocalRepository,
            deviceRemoteRepository,
            userLocalRepository,
            localCache
        )
    }

    /**
     * The subscription service is shared by the VOD, store and cache bindings. Its only inputs are
     * local and remote subscription sources, user data and the cache, so it requires no other
     * repository built in this module.
     */
    @Provides
    @RepositoryScope
    fun provideSubscriptionRepository(
        subscriptionLocalRepository: SubscriptionStore,
        subscriptionRemoteRepository: SubscriptionApi,
        userLocalRepository: UserLocalRepository,
        localCache: ILocalCache): SubscriptionService {
        return SubscriptionManager(
            subscriptionLocalRepository,
            subscriptionRemoteRepository,
            userLocalRepository,
            localCache
        )
    }

    /**
     * Recording has the largest parameter list in this module. It requests the license, EPG,
     * channel, parental-control, media and timeshift repositories, so all of them are resolved
     * before it.
     */
    @Provides
    @RepositoryScope
    fun provideRecordingRepository(
        recordingRemoteRepository: RecordingService,
        recordingLocalRepository: RecordingLocalRepository,
        userRepository: UserManager,
        licenseRepository: LicenseChecker2,
        epgRepository: ProgramRepository3,
        channelRepository: IChannelRepository,
        parentalControlRepository: ParentalControlManager,
        remotePropertiesProvider: RemotePropertyReader,
        localCache: ILocalCache,
        bookmarkMapper: EntityMapper<BookmarkDto, Any, Bookmark>,
        mediaResourceRepository: MediaResourceOrchestrator,
        timeshiftRepository: TimeshiftRepositoryImpl2): RecordingRepository3 {
        return RecordingRepositoryImpl(
            recordingRemoteRepository,
            recordingLocalRepository,
            userRepository,
            licenseRepository,
            epgRepository,
            channelRepository,
            parentalControlRepository,
            remotePropertiesProvider,
            localCache,
            bookmarkMapper,
            mediaResourceRepository,
            timeshiftRepository
        )
    }

    /**
     * Product purchases use a dedicated local store and remote API. The store binding below and
     * the cache binding both receive this PurchaseService2.
     */
    @Provides
    @RepositoryScope
    fun provideProductRepository(
        productLocalRepository: PurchaseRepository2,
        productRemoteRepository: PurchaseApi,
        userRepository: UserManager,
        localCache: ILocalCache): PurchaseService2 {
        return ProductPurchaseRepositoryImpl(productLocalRepository, productRemoteRepository, userRepository, localCache)
    }

    /**
     * The store repository takes no remote service of its own. Its inputs are a local purchase
     * cache plus the subscription and product repositories built above.
     */
    @Provides
    @RepositoryScope
    fun provideStoreRepository(
        storeLocalRepository: PurchaseCache,
        subscriptionRepository: SubscriptionService,
        productRepository: PurchaseService2,
        localCache: ILocalCache): PurchaseService {
        return ProductPurchaseManager(storeLocalRepository, subscriptionRepository, productRepository, localCache)
    }

    /**
     * Advertisement data depends on the device and license repositories as well as user data. Its
     * mapper is typed EntityMapper<AdvertisementDto, Any, AdTracking>.
     */
    @Provides
    @RepositoryScope
    fun provideAdvertisementRepository(
        advertisementLocalRepository: Marker2,
        advertisementRemoteRepository: AdvertisementRemoteRepository,
        userLocalRepository: UserLocalRepository,
        advertisementIMapper: EntityMapper<AdvertisementDto, Any, AdTracking>,
        deviceRepository: IDeviceRepository,
        licenseRepository: LicenseChecker2): AdvertisementApi {
        return AdvertisementRepositoryImpl(advertisementLocalRepository,
            advertisementRemoteRepository,
            userLocalRepository,
            advertisementIMapper,
            deviceRepository,
            licenseRepository)
    }

    /**
     * Parental control needs only the user repository and remote properties. This lets the EPG,
     * recording, playback and search bindings request it without closing a cycle.
     */
    @Provides
    @RepositoryScope
    fun provideParentalControlRepository(
        userRepository: UserManager,
        remotePropertiesProvider: RemotePropertyReader): ParentalControlManager {
        return ParentalControlManager2(
            userRepository,
            remotePropertiesProvider
        )
    }

    /**
     * Playback gathers channel, EPG, VOD, store, device, reminder, recording, license,
     * system-property and parental-control inputs. No binding in this module requests
     * ContentOptionsProvider, so parameters added here cannot close a cycle through this module's
     * bindings.
     */
    @Provides
    @RepositoryScope
    fun providePlaybackRepository(
        channelRepository: IChannelRepository,
        epgRepository: ProgramRepository3,
        vodRepository: VodApi,
        storeRepository: PurchaseService,
        deviceRepository: IDeviceRepository,
        reminderRepository: ReminderManager,
        recordingRepository: RecordingRepository3,
        licenseRepository: LicenseChecker2,
        systemPropertiesProvider: SystemPropertyReader,
        parentalControlRepository: ParentalControlManager): ContentOptionsProvider {
        return PlaybackRepositoryImpl(
            channelRepository,
            epgRepository,
            vodRepository,
            storeRepository,
            deviceRepository,
            reminderRepository,
            recordingRepository,
            licenseRepository,
            systemPropertiesProvider,
            parentalControlRepository
        )
    }

    /**
     * Statistics gets its own coroutine scope on Dispatchers.Default with a SupervisorJob, so a
     * failing child coroutine does not cancel the scope or its sibling coroutines.
     */
    @Provides
    @RepositoryScope
    fun provideStatisticsRepository(
        deviceRepository: IDeviceRepository,
        statisticEventLocalRepository: ViewingEventTracker,
        statisticsRemoteRepository: AnalyticsEventSender,
        userRepository: UserManager,
        licenseRepository: LicenseManager,
        remotePropertiesProvider: RemotePropertyReader): StatisticsTracker {
        // A new scope is created on each call of this provider; under @RepositoryScope that means
        // one scope per scoped component, owned by the single StatisticsTracker.
        return StatisticsRepositoryImpl(
            deviceRepository,
            statisticEventLocalRepository,
            statisticsRemoteRepository,
            userRepository,
            licenseRepository,
            remotePropertiesProvider,
            CoroutineScope(DefaultConfig.Default + SupervisorJob())
        )
    }

    /**
     * Search combines recent local searches, the remote search source, channels, VOD and parental
     * control. The program mapper is typed EntityMapper<ProgramDto, Program, ProgramItem>.
     */
    @Provides
    @RepositoryScope
    fun provideSearchRepository(
        searchLocalRepository: RecentSearchStore,
        searchRemoteRepository: SearchRepository,
        userLocalRepository: UserLocalRepository,
        channelRepository: IChannelRepository,
        vodRepository: VodApi,
        parentalControlRepository: ParentalControlManager,
        programMapper: EntityMapper<ProgramDto, Program, ProgramItem>): SearchRepository3 {
        return SearchService(
            searchLocalRepository,
            searchRemoteRepository,
            userLocalRepository,
            channelRepository,
            vodRepository,
            parentalControlRepository,
            programMapper
        )
    }

    /**
     * Series content uses four mappers, one each for series, seasons, episodes and series info.
     * Dagger matches each parameter on its full generic type, so every one of these exact
     * parameterised types must be bound once in the graph.
     */
    @Provides
    @RepositoryScope
    fun provideSeriesRepository(
        seriesLocalRepository: SeriesCache,
        seriesRemoteRepository: ContentService,
        userRepository: UserManager,
        seriesMapper: EntityMapper<SeriesDto, MovieDetails, ShowDetail>,
        seasonMapper: EntityMapper<SeasonDto, SeasonEntity, SeasonDetail>,
        episodeMapper: EntityMapper<EpisodeDto, EpisodeEntity, SeriesEpisode>,
        seriesInfoMapper: EntityMapper<SeriesInfoDto, Any, SeriesInfo>): ContentSource {
        return SeriesRepositoryImpl(
            seriesLocalRepository,
            seriesRemoteRepository,
            userRepository,
            seriesMapper,
            seasonMapper,
            episodeMapper,
            seriesInfoMapper
        )
    }

    /**
     * Authentication takes only system properties and its local and remote sources. It therefore
     * does not depend on UserManager, which requests it.
     */
    @Provides
    @RepositoryScope
    fun provideAuthenticationRepository(
        propertiesProvider: SystemPropertyReader,
        authenticationLocalRepository: AuthenticationLocalRepository,
        authenticationRemoteRepository: AuthService): AuthenticationService {
        return AuthenticationRepositoryImpl(
            propertiesProvider,
            authenticationLocalRepository,
            authenticationRemoteRepository
        )
    }

    /**
     * Media-source tokenization needs only a local token store and a remote media-resource API,
     * with no cache or user input.
     */
    @Provides
    @RepositoryScope
    fun provideTokenizationRepository(
        tokenizationLocalRepository: MediaSourceTokenRepository,
        tokenizationRemoteRepository: MediaResourceApi2): MediaSourceResolver {
        return TokenizedMediaSourceRepository(tokenizationLocalRepository, tokenizationRemoteRepository)
    }

    /**
     * DRM info depends on the device and user repositories and a mapper typed
     * EntityMapper<VerimatrixDrmInfoDto, Any, VerimatrixDrmInfo2>.
     */
    @Provides
    @RepositoryScope
    fun provideDrmRepository(
        drmLocalRepository: SessionObserver,
        drmRemoteRepository: StreamResolver,
        deviceRepository: IDeviceRepository,
        userRepository: UserManager,
        verimatrixInfoMapper: EntityMapper<VerimatrixDrmInfoDto, Any, VerimatrixDrmInfo2>): DrmRepository {
        return DrmInfoRepository(
            drmLocalRepository,
            drmRemoteRepository,
            userRepository,
            deviceRepository,
            verimatrixInfoMapper
        )
    }

    /**
     * User settings management requests EventHandler, which in turn pulls in the messaging,
     * statistics, configuration and cache repositories. That puts this binding at the far end of
     * the graph.
     */
    @Provides
    @RepositoryScope
    fun provideUserManagementRepository(
        eventRepository: EventHandler,
        deviceRepository: IDeviceRepository,
        userLocalRepository: UserLocalRepository,
        localizationRepository: LanguageManager2,
        userManagementLocalRepository: UserProfileUpdater,
        userManagementRemoteRepository: UserPropertyUpdater): UserSettingsApi {
        return UserSettingsManager(
            eventRepository,
            deviceRepository,
            userLocalRepository,
            localizationRepository,
            userManagementLocalRepository,
            userManagementRemoteRepository
        )
    }

    /**
     * The cache repository gathers the user, channel, recording, subscription, product and store
     * repositories around the shared ILocalCache. Messaging and events request ICacheRepository,
     * so none of these six may request MessagingClient2 or EventHandler.
     */
    @Provides
    @RepositoryScope
    fun provideCacheRepository(
        userRepository: UserManager,
        channelRepository: IChannelRepository,
        recordingRepository: RecordingRepository3,
        subscriptionRepository: SubscriptionService,
        productRepository: PurchaseService2,
        storeRepository: PurchaseService,
        localCache: ILocalCache): ICacheRepository {
        return DefaultCacheRepository(
            userRepository,
            channelRepository,
            recordingRepository,
            subscriptionRepository,
            productRepository,
            storeRepository,
            localCache
        )
    }

    /**
     * Localization takes UserLocalRepository rather than UserManager. UserManager requests
     * LanguageManager2, so the reverse dependency would form a cycle that Dagger reports at
     * compile time.
     */
    @Provides
    @RepositoryScope
    fun provideLocalizationRepository(
        localizationLocalRepository: LanguageManager,
        localizationRemoteRepository: UserSettingsApi2,
        propertiesProvider: SystemPropertyReader,
        userRepository: UserLocalRepository,
        localCache: ILocalCache): LanguageManager2 {
        return LocalizationService(
            localizationLocalRepository,
            localizationRemoteRepository,
            propertiesProvider,
            userRepository,
            localCache
        )
    }

    /**
     * Themes combine a local provider with a remote source typed Marker. No other binding in this
     * module requests ThemeResources.
     */
    @Provides
    @RepositoryScope
    fun provideThemeRepository(
        themeLocalRepository: ThemeProvider,
        themeRemoteRepository: Marker): ThemeResources {
        return ThemeRepositoryImpl(themeLocalRepository, themeRemoteRepository)
    }

    /**
     * Messaging gets its own Default-dispatcher scope with a separate SupervisorJob. Cancelling or
     * failing work in this scope does not affect the statistics scope, and the reverse also holds.
     */
    @Provides
    @RepositoryScope
    fun provideMessagingRepository(
        messagingLocalRepository: MessageDispatcher,
        messagingRemoteRepository: MessagingClient,
        cacheRepository: ICacheRepository): MessagingClient2 {
        return MessagingRepository(
            messagingLocalRepository,
            messagingRemoteRepository,
            cacheRepository,
            CoroutineScope(DefaultConfig.Default + SupervisorJob())
        )
    }

    /**
     * Events draw on the user, configuration, messaging, statistics and cache bindings. The
     * user-management binding requests the result, so EventHandler must not come to depend on
     * UserSettingsApi.
     */
    @Provides
    @RepositoryScope
    fun provideEventRepository(
        userRepository: UserManager,
        configurationRepository: PropertyStore,
        messagingRepository: MessagingClient2,
        statisticsRepository: StatisticsTracker,
        cacheRepository: ICacheRepository): EventHandler {
        return EventRepository(userRepository, configurationRepository, messagingRepository, statisticsRepository, cacheRepository)
    }

    /**
     * Remote configuration combines the region/user refresher, remote properties and UserManager.
     * The user binding takes RegionUserRefresher directly rather than PropertyStore, so the two
     * bindings form no cycle.
     */
    @Provides
    @RepositoryScope
    fun provideConfigurationRepository(
        configurationRemoteRepository: RegionUserRefresher,
        remotePropertiesProvider: RemotePropertyReader,
        userRepository: UserManager): PropertyStore {
        return RemoteConfigurationService(configurationRemoteRepository, remotePropertiesProvider, userRepository)
    }

    /**
     * Connectivity wraps a single availability service with no user or cache input, so it needs no
     * other repository from this module.
     */
    @Provides
    @RepositoryScope
    fun provideConnectivityRepository(
        connectivityRemoteRepository: AvailabilityService): ServiceAvailabilityChecker2 {
        return ConnectivityRepositoryImpl(connectivityRemoteRepository)
    }

    /**
     * Dashboard access needs only its remote API and UserManager.
     */
    @Provides
    @RepositoryScope
    fun provideDashboardRepository(
        dashboardRemoteRepository: DashboardApi2,
        userRepository: UserManager): DashboardApi {
        return DashboardRepositoryImpl(dashboardRemoteRepository, userRepository)
    }

    /**
     * Timeshift combines its local store, a remote source typed UserPagesSource, UserManager and
     * the shared cache.
     */
    @Provides
    @RepositoryScope
    fun provideTimeshiftRepository(
        timeshiftLocalRepository: TimeshiftLocalRepository,
        timeshiftRemoteRepository: UserPagesSource,
        userRepository: UserManager,
        localCache: ILocalCache): TimeshiftRepository {
        // The channel binding consumes TimeshiftRepository, so this binding's inputs must not depend
        // on IChannelRepository.
        return TimeshiftRepositoryImpl2(timeshiftLocalRepository, timeshiftRemoteRepository, userRepository, localCache)
    }
}
