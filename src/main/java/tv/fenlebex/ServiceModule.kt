/*
 * Supplies Dagger with one implementation for each domain service interface. Each @Provides method
 * takes its collaborators as parameters, which Dagger resolves from the graph, and returns the
 * concrete class typed as the interface, so consumers inject only the interface. Every method
 * carries @FeatureScope, so within a component of that scope each service is created once and
 * reused. Several inputs feed more than one service: ContentOptionsProvider reaches the channel,
 * EPG, VOD and recording services; UserManager reaches the user and device services; EventHandler
 * reaches the user, device and event services; and SubscriptionService reaches both the
 * subscription and store services.
 */
package tv.fenlebex

import dagger.Module
import dagger.Provides
import tv.fenlebex.api.domain.repository.cache.ICacheRepository
import tv.fenlebex.api.domain.repository.channel.IChannelRepository
import tv.fenlebex.api.domain.repository.device.IDeviceRepository
import tv.fenlebex.api.domain.repository.event.EventHandler
import tv.fenlebex.api.domain.service.advertisement.AdvertisementServiceImpl
import tv.fenlebex.api.domain.service.advertisement.IAdvertisementService
import tv.fenlebex.api.domain.service.cache.CacheServiceImpl
import tv.fenlebex.api.domain.service.cache.ICacheService
import tv.fenlebex.api.domain.service.channel.ChannelServiceImpl
import tv.fenlebex.api.domain.service.channel.IChannelService
import tv.fenlebex.api.domain.service.configuration.DefaultConfigurationService
import tv.fenlebex.api.domain.service.configuration.IConfigurationService
import tv.fenlebex.api.domain.service.connectivity.DefaultConnectivityService
import tv.fenlebex.api.domain.service.connectivity.IConnectivityService
import tv.fenlebex.api.domain.service.dashboard.DefaultDashboardService
import tv.fenlebex.api.domain.service.dashboard.IDashboardService
import tv.fenlebex.api.domain.service.device.DeviceService
import tv.fenlebex.api.domain.service.device.IDeviceService
import tv.fenlebex.api.domain.service.drm.DrmService
import tv.fenlebex.api.domain.service.drm.IDrmService
import tv.fenlebex.api.domain.service.epg.EpgService
import tv.fenlebex.api.domain.service.epg.IEpgService
import tv.fenlebex.api.domain.service.event.EventService
import tv.fenlebex.api.domain.service.event.IEventService
import tv.fenlebex.api.domain.service.license.ILicenseService
import tv.fenlebex.api.domain.service.license.LicenseService
import tv.fenlebex.api.domain.service.localization.ILocalizationService
import tv.fenlebex.api.domain.service.localization.LocalizationService
import tv.fenlebex.api.domain.service.management.IUserManagementService
import tv.fenlebex.api.domain.service.management.UserManagementService
import tv.fenlebex.api.domain.service.messaging.IMessagingService
import tv.fenlebex.api.domain.service.messaging.MessagingService
import tv.fenlebex.api.domain.service.parental.IParentalControlService
import tv.fenlebex.api.domain.service.parental.ParentalControlService
import tv.fenlebex.api.domain.service.recording.IRecordingService
import tv.fenlebex.api.domain.service.recording.RecordingService
import tv.fenlebex.api.domain.service.reminder.IReminderService
import tv.fenlebex.api.domain.service.reminder.ReminderServiceImpl
import tv.fenlebex.api.domain.service.search.ISearchService
import tv.fenlebex.api.domain.service.search.SearchServiceImpl
import tv.fenlebex.api.domain.service.series.ISeriesService
import tv.fenlebex.api.domain.service.series.SeriesServiceImpl
import tv.fenlebex.api.domain.service.statistic.IStatisticsService
import tv.fenlebex.api.domain.service.statistic.StatisticsServiceImpl
import tv.fenlebex.api.domain.service.store.IStoreService
import tv.fenlebex.api.domain.service.store.StoreServiceImpl
import tv.fenlebex.api.domain.service.subscription.ISubscriptionService
import tv.fenlebex.api.domain.service.subscription.SubscriptionServiceImpl
import tv.fenlebex.api.domain.service.theme.IThemeService
import tv.fenlebex.api.domain.service.theme.ThemeServiceImpl
import tv.fenlebex.api.domain.service.tokenization.ITokenizationService
import tv.fenlebex.api.domain.service.tokenization.TokenizationServiceImpl
import tv.fenlebex.api.domain.service.user.IUserService
import tv.fenlebex.api.domain.service.user.UserServiceImpl
import tv.fenlebex.api.domain.service.vod.IVodService
import tv.fenlebex.api.domain.service.vod.VodServiceImpl

/**
 * The module has no constructor arguments or state, so Dagger can create it itself; its methods
 * only wire constructors together.
 */
@Module
class ServiceModule {

    /**
     * The LicenseChecker2 parameter is passed straight through as the only constructor argument of
     * LicenseService.
     */
    @Provides
    @FeatureScope
    fun provideLicenseService(licenseRepository: LicenseChecker2): ILicenseService =
        LicenseService(licenseRepository)

    /**
     * The argument order must match ChannelServiceImpl's constructor: the channel repository first
     * and the content options second.
     */
    @Provides
    @FeatureScope
    fun provideChannelService(channelRepository: IChannelRepository,
                              contentOptionsRepository: ContentOptionsProvider): IChannelService =
        ChannelServiceImpl(channelRepository, contentOptionsRepository)

    /**
     * SeriesServiceImpl is built from whatever ContentSource binding the graph holds.
     */
    @Provides
    @FeatureScope
    fun provideSeriesService(seriesRepository: ContentSource): ISeriesService =
        SeriesServiceImpl(seriesRepository)

    /**
     * Wraps the ReminderRepository in ReminderServiceImpl; no other service in this module takes
     * that repository.
     */
    @Provides
    @FeatureScope
    fun provideReminderService(reminderRepository: ReminderRepository): IReminderService =
        ReminderServiceImpl(reminderRepository)

    /**
     * EpgService shares the ContentOptionsProvider binding with the channel, VOD and recording
     * services.
     */
    @Provides
    @FeatureScope
    fun provideEpgService(
        epgRepository: ProgramRepository3,
        contentOptionsRepository: ContentOptionsProvider
    ): IEpgService =
        EpgService(epgRepository, contentOptionsRepository)

    /**
     * UserServiceImpl takes the user manager, the channel repository and the event handler, in
     * that order; the trailing comma after the last parameter is valid Kotlin syntax.
     */
    @Provides
    @FeatureScope
    fun provideUserService(
        userRepository: UserManager,
        channelRepository: IChannelRepository,
        eventRepository: EventHandler,
    ): IUserService =
        UserServiceImpl(userRepository, channelRepository, eventRepository)

    /**
     * VodServiceImpl receives the VodApi binding directly, paired with the shared
     * ContentOptionsProvider.
     */
    @Provides
    @FeatureScope
    fun provideVodService(
        vodRepository: VodApi,
        contentOptionsRepository: ContentOptionsProvider
    ): IVodService =
        VodServiceImpl(vodRepository, contentOptionsRepository)

    /**
     * DeviceService needs the same UserManager and EventHandler types as the user service, with
     * the device repository passed first.
     */
    @Provides
    @FeatureScope
    fun provideDeviceService(
        deviceRepository: IDeviceRepository,
        userRepository: UserManager,
        eventRepository: EventHandler
    ): IDeviceService =
        DeviceService(deviceRepository, userRepository, eventRepository)

    /**
     * RecordingService takes the RecordingRepository3 binding and the shared
     * ContentOptionsProvider, in that order.
     */
    @Provides
    @FeatureScope
    fun provideRecordingService(
        recordingRepository: RecordingRepository3,
        contentOptionsRepository: ContentOptionsProvider
    ): IRecordingService =
        RecordingService(recordingRepository, contentOptionsRepository)

    /**
     * The parameter type SubscriptionService is the input here, while the method returns
     * ISubscriptionService, which is a different type.
     */
    @Provides
    @FeatureScope
    fun provideSubscriptionService(subscriptionRepository: SubscriptionService): ISubscriptionService =
        SubscriptionServiceImpl(subscriptionRepository)

    /**
     * AdvertisementApi is handed unchanged to AdvertisementServiceImpl.
     */
    @Provides
    @FeatureScope
    fun provideAdvertisementService(advertisementRepository: AdvertisementApi): IAdvertisementService =
        AdvertisementServiceImpl(advertisementRepository)

    /**
     * StoreServiceImpl gets the PurchaseService and also the same SubscriptionService input type
     * that the subscription service uses.
     */
    @Provides
    @FeatureScope
    fun provideStoreService(
        storeRepository: PurchaseService,
        subscriptionRepository: SubscriptionService
    ): IStoreService =
        StoreServiceImpl(storeRepository, subscriptionRepository)

    /**
     * Binds IMessagingService to a MessagingService built over MessagingClient2.
     */
    @Provides
    @FeatureScope
    fun provideMessagingService(messagingRepository: MessagingClient2): IMessagingService =
        MessagingService(messagingRepository)

    /**
     * ParentalControlService wraps the ParentalControlManager binding.
     */
    @Provides
    @FeatureScope
    fun provideParentalControlService(parentalControlRepository: ParentalControlManager): IParentalControlService =
        ParentalControlService(parentalControlRepository)

    /**
     * SearchServiceImpl is built over the SearchRepository3 binding alone.
     */
    @Provides
    @FeatureScope
    fun provideSearchService(searchRepository: SearchRepository3): ISearchService =
        SearchServiceImpl(searchRepository)

    /**
     * StatisticsServiceImpl takes the StatisticsTracker binding as its only dependency.
     */
    @Provides
    @FeatureScope
    fun provideStatisticsService(statisticsRepository: StatisticsTracker): IStatisticsService =
        StatisticsServiceImpl(statisticsRepository)

    /**
     * TokenizationServiceImpl is constructed over MediaSourceResolver.
     */
    @Provides
    @FeatureScope
    fun provideTokenizationService(tokenizationRepository: MediaSourceResolver): ITokenizationService =
        TokenizationServiceImpl(tokenizationRepository)

    /**
     * DrmService receives the DrmRepository binding directly.
     */
    @Provides
    @FeatureScope
    fun provideDrmService(drmRepository: DrmRepository): IDrmService =
        DrmService(drmRepository)

    /**
     * UserManagementService is built over UserSettingsApi, not over the UserManager that the user
     * and device services use.
     */
    @Provides
    @FeatureScope
    fun provideUserManagementService(userManagementRepository: UserSettingsApi): IUserManagementService =
        UserManagementService(userManagementRepository)

    /**
     * CacheServiceImpl wraps the ICacheRepository binding.
     */
    @Provides
    @FeatureScope
    fun provideCacheService(cacheRepository: ICacheRepository): ICacheService =
        CacheServiceImpl(cacheRepository)

    /**
     * ILocalizationService is backed by LanguageManager2; this module does not use the
     * LanguageManager interface.
     */
    @Provides
    @FeatureScope
    fun provideLocalizationService(localizationRepository: LanguageManager2): ILocalizationService =
        LocalizationService(localizationRepository)

    /**
     * ThemeServiceImpl is constructed over ThemeResources.
     */
    @Provides
    @FeatureScope
    fun provideThemeService(themeRepository: ThemeResources): IThemeService =
        ThemeServiceImpl(themeRepository)

    /**
     * EventService takes EventHandler, which is the same type passed to the user and device
     * services.
     */
    @Provides
    @FeatureScope
    fun provideEventService(eventRepository: EventHandler): IEventService =
        EventService(eventRepository)

    /**
     * Binds the configuration interface to DefaultConfigurationService over PropertyStore.
     */
    @Provides
    @FeatureScope
    fun provideConfigurationService(configurationRepository: PropertyStore): IConfigurationService =
        DefaultConfigurationService(configurationRepository)

    /**
     * Binds the connectivity interface to DefaultConnectivityService over
     * ServiceAvailabilityChecker2.
     */
    @Provides
    @FeatureScope
    fun provideConnectivityService(connectivityRepository: ServiceAvailabilityChecker2): IConnectivityService =
        DefaultConnectivityService(connectivityRepository)

    /**
     * DefaultDashboardService takes DashboardApi as its one dependency.
     */
    @Provides
    @FeatureScope
    fun provideDashboardService(dashboardRepository: DashboardApi): IDashboardService =
        DefaultDashboardService(dashboardRepository)

}
