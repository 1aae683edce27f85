/*
 * Turns an AppComponent3 and a ServiceModule into the services FenlebexSDK receives. Services are
 * built lazily: DoubleCheck.provider postpones each factory's get until inject first asks for that
 * service, and the adapters call AppComponent3 only inside their own get. After the first inject,
 * every later inject on this component hands out the same service instances. A component made by a
 * separate build call has its own memoized providers and therefore its own services.
 */
package tv.fenlebex.api.domain.service.di.component;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.AdvertisementApi;
import tv.fenlebex.AdvertisementServiceFactory;
import tv.fenlebex.AppComponent3;
import tv.fenlebex.ConfigurationServiceFactory;
import tv.fenlebex.ConnectivityServiceFactory;
import tv.fenlebex.DashboardServiceFactory;
import tv.fenlebex.CacheServiceFactory2;
import tv.fenlebex.ChannelServiceFactory2;
import tv.fenlebex.ContentOptionsProvider;
import tv.fenlebex.ContentSource;
import tv.fenlebex.DashboardApi;
import tv.fenlebex.DeviceServiceProvider;
import tv.fenlebex.DrmRepository;
import tv.fenlebex.DrmServiceProvider;
import tv.fenlebex.EpgServiceFactory;
import tv.fenlebex.EventServiceFactory;
import tv.fenlebex.LanguageManager2;
import tv.fenlebex.LicenseChecker2;
import tv.fenlebex.LicenseServiceFactory;
import tv.fenlebex.LocalizationServiceFactory;
import tv.fenlebex.MediaSourceResolver;
import tv.fenlebex.MessagingClient2;
import tv.fenlebex.MessagingServiceProvider;
import tv.fenlebex.ParentalControlManager;
import tv.fenlebex.ParentalControlServiceProvider;
import tv.fenlebex.ProgramRepository3;
import tv.fenlebex.PropertyStore;
import tv.fenlebex.PurchaseService;
import tv.fenlebex.RecordingRepository3;
import tv.fenlebex.RecordingServiceFactory;
import tv.fenlebex.ReminderRepository;
import tv.fenlebex.ReminderServiceProvider;
import tv.fenlebex.SearchRepository3;
import tv.fenlebex.SearchServiceProvider;
import tv.fenlebex.SeriesServiceFactory;
import tv.fenlebex.ServiceAvailabilityChecker2;
import tv.fenlebex.ServiceModule;
import tv.fenlebex.StatisticsServiceFactory;
import tv.fenlebex.StatisticsTracker;
import tv.fenlebex.StoreServiceFactory;
import tv.fenlebex.SubscriptionService;
import tv.fenlebex.SubscriptionServiceFactory;
import tv.fenlebex.ThemeResources;
import tv.fenlebex.ThemeServiceFactory;
import tv.fenlebex.TokenizationServiceFactory;
import tv.fenlebex.UserManagementServiceFactory;
import tv.fenlebex.UserManager;
import tv.fenlebex.UserServiceFactory;
import tv.fenlebex.UserSettingsApi;
import tv.fenlebex.VodApi;
import tv.fenlebex.VodServiceFactory;
import tv.fenlebex.api.FenlebexSDK;
import tv.fenlebex.api.FenlebexSDKMembersInjector;
import tv.fenlebex.api.domain.repository.cache.ICacheRepository;
import tv.fenlebex.api.domain.repository.channel.IChannelRepository;
import tv.fenlebex.api.domain.repository.device.IDeviceRepository;
import tv.fenlebex.api.domain.repository.event.EventHandler;
import tv.fenlebex.api.domain.service.advertisement.IAdvertisementService;
import tv.fenlebex.api.domain.service.cache.ICacheService;
import tv.fenlebex.api.domain.service.channel.IChannelService;
import tv.fenlebex.api.domain.service.configuration.IConfigurationService;
import tv.fenlebex.api.domain.service.connectivity.IConnectivityService;
import tv.fenlebex.api.domain.service.dashboard.IDashboardService;
import tv.fenlebex.api.domain.service.device.IDeviceService;
import tv.fenlebex.api.domain.service.drm.IDrmService;
import tv.fenlebex.api.domain.service.epg.IEpgService;
import tv.fenlebex.api.domain.service.event.IEventService;
import tv.fenlebex.api.domain.service.license.ILicenseService;
import tv.fenlebex.api.domain.service.localization.ILocalizationService;
import tv.fenlebex.api.domain.service.management.IUserManagementService;
import tv.fenlebex.api.domain.service.messaging.IMessagingService;
import tv.fenlebex.api.domain.service.parental.IParentalControlService;
import tv.fenlebex.api.domain.service.recording.IRecordingService;
import tv.fenlebex.api.domain.service.reminder.IReminderService;
import tv.fenlebex.api.domain.service.search.ISearchService;
import tv.fenlebex.api.domain.service.series.ISeriesService;
import tv.fenlebex.api.domain.service.statistic.IStatisticsService;
import tv.fenlebex.api.domain.service.store.IStoreService;
import tv.fenlebex.api.domain.service.subscription.ISubscriptionService;
import tv.fenlebex.api.domain.service.theme.IThemeService;
import tv.fenlebex.api.domain.service.tokenization.ITokenizationService;
import tv.fenlebex.api.domain.service.user.IUserService;
import tv.fenlebex.api.domain.service.vod.IVodService;

import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;

/**
 * Wires the service layer for FenlebexSDK. The small adapter classes below fetch raw dependencies
 * from an AppComponent3. Each service comes from a module-aware factory wrapped with
 * DoubleCheck.provider, and inject copies what those wrapped providers return into the SDK. All
 * fields are assigned once, in initialize.
 */
public final class ServiceComponentImpl implements ServiceComponent {
    /**
     * Adapter for AppComponent3.userManager, shared by the user and device service factories.
     * Every get on it calls userManager again.
     */
    private Provider<UserManager> deviceProvider;
    /**
     * Adapter for channelRepository, passed to both the user service and the channel service
     * factories.
     */
    private Provider<IChannelRepository> channelRepository;
    /**
     * Adapter for the EventHandler from AppComponent3.eventRepository, read by the user, device
     * and event service factories.
     */
    private Provider<EventHandler> eventRepository;
    /**
     * Memoized user service: DoubleCheck builds it on the first get and returns that same object
     * afterwards.
     */
    private Provider<IUserService> userService;
    /**
     * Holds the VodApi adapter consumed by the VOD service factory.
     */
    private Provider<VodApi> userProvider;
    /**
     * ContentOptionsProvider adapter reused by four factories: the VOD, EPG, channel and recording
     * services.
     */
    private Provider<ContentOptionsProvider> channelProvider;
    /**
     * Memoized VOD service, built from the VodApi and ContentOptionsProvider adapters on its first
     * get.
     */
    private Provider<IVodService> vodService;
    private Provider<ProgramRepository3> epgProvider;
    /**
     * Memoized EPG service over the ProgramRepository3 adapter and the shared
     * ContentOptionsProvider adapter.
     */
    private Provider<IEpgService> epgService;
    private Provider<LicenseChecker2> licenseProvider;
    private Provider<ILicenseService> licenseService;
    private Provider<ReminderRepository> reminderProvider;
    private Provider<IReminderService> reminderService;
    private Provider<IChannelService> channelService;
    private Provider<IDeviceRepository> deviceRepositoryProvider;
    /**
     * Memoized device service, built from the device repository, UserManager and EventHandler
     * adapters.
     */
    private Provider<IDeviceService> deviceService;
    /**
     * SubscriptionService adapter read by both the subscription service and store service
     * factories.
     */
    private Provider<SubscriptionService> subscriptionProvider;
    private Provider<ISubscriptionService> subscriptionService;
    private Provider<RecordingRepository3> recordingProvider;
    private Provider<IRecordingService> recordingService;
    /**
     * AdvertisementApi adapter. Its service is kept in premiumContentService and injected as the
     * advertisement service.
     */
    private Provider<AdvertisementApi> premiumContentProvider;
    /**
     * Memoized IAdvertisementService, the value passed to injectAdvertisementService.
     */
    private Provider<IAdvertisementService> premiumContentService;
    /**
     * PurchaseService adapter, used by the store service factory alongside the subscription
     * adapter.
     */
    private Provider<PurchaseService> messagingProvider;
    private Provider<IStoreService> storeService;
    /**
     * MessagingClient2 adapter that feeds the messaging service factory.
     */
    private Provider<MessagingClient2> eventProvider;
    private Provider<IMessagingService> messagingService;
    private Provider<ParentalControlManager> parentalControlProvider;
    /**
     * Holds the memoized parental control service itself, not an adapter over AppComponent3.
     */
    private Provider<IParentalControlService> parentalControlServiceProvider;
    private Provider<StatisticsTracker> statisticsProvider;
    private Provider<IStatisticsService> statisticsService;
    private Provider<SearchRepository3> searchProvider;
    private Provider<ISearchService> searchService;
    private Provider<MediaSourceResolver> tokenizationProvider;
    private Provider<ITokenizationService> tokenizationService;
    /**
     * DrmRepository adapter over AppComponent3.drmInfo, consumed by the DRM service factory.
     */
    private Provider<DrmRepository> drmProvider;
    private Provider<IDrmService> drmService;
    /**
     * UserSettingsApi adapter backed by AppComponent3.getAccountRepository.
     */
    private Provider<UserSettingsApi> userManagementProvider;
    private Provider<IUserManagementService> userManagementService;
    /**
     * ICacheRepository adapter built from the nested CacheRepositoryProvider declared at the end
     * of the class.
     */
    private Provider<ICacheRepository> cacheProvider;
    private Provider<ICacheService> cacheService;
    private Provider<LanguageManager2> localizationProvider;
    private Provider<ILocalizationService> localizationService;
    private Provider<ThemeResources> themeProvider;
    private Provider<IThemeService> themeService;
    /**
     * Memoized event service, whose factory receives only the module and the shared EventHandler
     * adapter.
     */
    private Provider<IEventService> eventService;
    private Provider<PropertyStore> configurationProvider;
    private Provider<IConfigurationService> configurationService;
    private Provider<ServiceAvailabilityChecker2> connectivityProvider;
    private Provider<IConnectivityService> connectivityService;
    /**
     * ContentSource adapter whose only consumer is the series service factory.
     */
    private Provider<ContentSource> settingsProvider;
    private Provider<ISeriesService> seriesService;
    private Provider<DashboardApi> dashboardProvider;
    /**
     * Memoized dashboard service, the last one injected into the SDK.
     */
    private Provider<IDashboardService> dashboardService;

    /**
     * Collects the ServiceModule and AppComponent3 before a component can exist. It is obtained
     * through builder() because its constructor is private.
     */
    public static final class ServiceComponentBuilder {
        /**
         * Optional: build substitutes a new ServiceModule when it is left null.
         */
        private ServiceModule appModule;
        /**
         * Required: build fails if it was never set.
         */
        private AppComponent3 dependencies;

        private ServiceComponentBuilder() {
        }

        /**
         * Rejects null at once with NullPointerException instead of deferring to build. A second
         * call replaces the earlier module, and the builder is returned for chaining.
         */
        public ServiceComponentBuilder appModule(ServiceModule serviceModule) {
            Objects.requireNonNull(serviceModule);
            this.appModule = serviceModule;
            return this;
        }

        /**
         * Follows the same null rule as appModule, and the last component passed wins.
         */
        public ServiceComponentBuilder dependencies(AppComponent3 appComponent) {
            Objects.requireNonNull(appComponent);
            this.dependencies = appComponent;
            return this;
        }

        /**
         * Can be called more than once. Each call returns an independent component whose services
         * are memoized separately.
         */
        public ServiceComponent build() {
            // Defaulting here means a builder that never saw appModule still yields a module. A
            // later build reuses that same default because the field is now set.
            if (this.appModule == null) {
                this.appModule = new ServiceModule();
            }
            // dependencies has no default, so it is handed to Preconditions.checkBuilderRequirement together
            // with its type.
            Preconditions.checkBuilderRequirement(this.dependencies, AppComponent3.class);
            // Reached only when dependencies is non-null, since checkBuilderRequirement otherwise
            // throws IllegalStateException naming AppComponent3.
            return new ServiceComponentImpl(this.appModule, this.dependencies);
        }
    }

    /**
     * Like every adapter class here, it keeps the AppComponent3 and asks it again on every get
     * without caching. Whether repeated gets return the same object therefore depends only on
     * AppComponent3. This one feeds four service factories.
     */
    public static class ChannelProvider implements Provider<ContentOptionsProvider> {
        private final AppComponent3 component;

        public ChannelProvider(AppComponent3 appComponent) {
            this.component = appComponent;
        }

        @Override
        public ContentOptionsProvider get() {
            ContentOptionsProvider contentOptionsProvider = this.component.contentOptionsProvider();
            // A null from the component surfaces here as NullPointerException with this message,
            // during whichever service construction first needs the value, rather than being
            // passed into a service.
            Objects.requireNonNull(contentOptionsProvider, "Cannot return null from a non-@Nullable component method");
            return contentOptionsProvider;
        }
    }

    /**
     * Source of IChannelRepository for the user and channel services.
     */
    public static class ChannelRepositoryProvider implements Provider<IChannelRepository> {
        private final AppComponent3 component;

        public ChannelRepositoryProvider(AppComponent3 appComponent) {
            this.component = appComponent;
        }

        @Override
        public IChannelRepository get() {
            IChannelRepository repository = this.component.channelRepository();
            // Same null rule as every other adapter: a missing repository fails at the moment the
            // user or channel service is first built.
            Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable component method");
            return repository;
        }
    }

    /**
     * Supplies the PropertyStore that only the configuration service factory receives.
     */
    public static class ConfigurationProvider implements Provider<PropertyStore> {
        private final AppComponent3 component;

        public ConfigurationProvider(AppComponent3 appComponent) {
            this.component = appComponent;
        }

        @Override
        public PropertyStore get() {
            PropertyStore propertyStore = this.component.propertyStore();
            Objects.requireNonNull(propertyStore, "Cannot return null from a non-@Nullable component method");
            return propertyStore;
        }
    }

    /**
     * Feeds the connectivity service factory with AppComponent3.serviceAvailabilityChecker.
     */
    public static class ConnectivityProvider implements Provider<ServiceAvailabilityChecker2> {
        private final AppComponent3 component;

        public ConnectivityProvider(AppComponent3 appComponent) {
            this.component = appComponent;
        }

        @Override
        public ServiceAvailabilityChecker2 get() {
            ServiceAvailabilityChecker2 checker = this.component.serviceAvailabilityChecker();
            Objects.requireNonNull(checker, "Cannot return null from a non-@Nullable component method");
            return checker;
        }
    }

    /**
     * Feeds AppComponent3.dashboardApi to the dashboard service factory.
     */
    public static class DashboardProvider implements Provider<DashboardApi> {
        private final AppComponent3 component;

        public DashboardProvider(AppComponent3 appComponent) {
            this.component = appComponent;
        }

        @Override
        public DashboardApi get() {
            DashboardApi dashboardApi = this.component.dashboardApi();
            Objects.requireNonNull(dashboardApi, "Cannot return null from a non-@Nullable component method");
            return dashboardApi;
        }
    }

    /**
     * Returns AppComponent3.userManager. A single instance of this adapter is shared by the user
     * and device service factories.
     */
    public static class DeviceProvider implements Provider<UserManager> {
        private final AppComponent3 component;

        public DeviceProvider(AppComponent3 appComponent) {
            this.component = appComponent;
        }

        @Override
        public UserManager get() {
            UserManager userManager = this.component.userManager();
            Objects.requireNonNull(userManager, "Cannot return null from a non-@Nullable component method");
            return userManager;
        }
    }

    /**
     * Used only for the device service, together with the UserManager and EventHandler adapters.
     */
    public static class DeviceRepositoryProvider implements Provider<IDeviceRepository> {
        private final AppComponent3 component;

        public DeviceRepositoryProvider(AppComponent3 appComponent) {
            this.component = appComponent;
        }

        @Override
        public IDeviceRepository get() {
            IDeviceRepository repository = this.component.deviceRepository();
            Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable component method");
            return repository;
        }
    }

    /**
     * Delivers AppComponent3.drmInfo, typed as DrmRepository, to the DRM service factory.
     */
    public static class DrmProvider implements Provider<DrmRepository> {
        private final AppComponent3 component;

        public DrmProvider(AppComponent3 appComponent) {
            this.component = appComponent;
        }

        @Override
        public DrmRepository get() {
            DrmRepository drmInfo = this.component.drmInfo();
            Objects.requireNonNull(drmInfo, "Cannot return null from a non-@Nullable component method");
            return drmInfo;
        }
    }

    /**
     * Supplies the ProgramRepository3 that the EPG service factory combines with the
     * ContentOptionsProvider adapter.
     */
    public static class EpgProvider implements Provider<ProgramRepository3> {
        private final AppComponent3 component;

        public EpgProvider(AppComponent3 appComponent) {
            this.component = appComponent;
        }

        @Override
        public ProgramRepository3 get() {
            ProgramRepository3 programRepository = this.component.programRepository();
            Objects.requireNonNull(programRepository, "Cannot return null from a non-@Nullable component method");
            return programRepository;
        }
    }

    /**
     * Returns AppComponent3.messagingClient, whose sole consumer is the messaging service factory.
     */
    public static class EventProvider implements Provider<MessagingClient2> {
        private final AppComponent3 component;

        public EventProvider(AppComponent3 appComponent) {
            this.component = appComponent;
        }

        @Override
        public MessagingClient2 get() {
            MessagingClient2 messagingClient = this.component.messagingClient();
            Objects.requireNonNull(messagingClient, "Cannot return null from a non-@Nullable component method");
            return messagingClient;
        }
    }

    /**
     * The single instance is shared by the user, device and event service factories. Any of them
     * that calls get triggers a fresh call to AppComponent3.eventRepository.
     */
    public static class EventRepositoryProvider implements Provider<EventHandler> {
        private final AppComponent3 component;

        public EventRepositoryProvider(AppComponent3 appComponent) {
            this.component = appComponent;
        }

        @Override
        public EventHandler get() {
            EventHandler eventHandler = this.component.eventRepository();
            Objects.requireNonNull(eventHandler, "Cannot return null from a non-@Nullable component method");
            return eventHandler;
        }
    }

    /**
     * Feeds AppComponent3.licenseChecker to the license service factory.
     */
    public static class LicenseProvider implements Provider<LicenseChecker2> {
        private final AppComponent3 component;

        public LicenseProvider(AppComponent3 appComponent) {
            this.component = appComponent;
        }

        @Override
        public LicenseChecker2 get() {
            LicenseChecker2 licenseChecker = this.component.licenseChecker();
            Objects.requireNonNull(licenseChecker, "Cannot return null from a non-@Nullable component method");
            return licenseChecker;
        }
    }

    /**
     * Feeds AppComponent3.languageManager to the localization service factory.
     */
    public static class LocalizationProvider implements Provider<LanguageManager2> {
        private final AppComponent3 component;

        public LocalizationProvider(AppComponent3 appComponent) {
            this.component = appComponent;
        }

        @Override
        public LanguageManager2 get() {
            LanguageManager2 languageManager = this.component.languageManager();
            Objects.requireNonNull(languageManager, "Cannot return null from a non-@Nullable component method");
            return languageManager;
        }
    }

    /**
     * Returns a PurchaseService, which the store service factory takes as its first dependency.
     */
    public static class MessagingProvider implements Provider<PurchaseService> {
        private final AppComponent3 component;

        public MessagingProvider(AppComponent3 appComponent) {
            this.component = appComponent;
        }

        @Override
        public PurchaseService get() {
            PurchaseService purchaseService = this.component.purchaseService();
            Objects.requireNonNull(purchaseService, "Cannot return null from a non-@Nullable component method");
            return purchaseService;
        }
    }

    /**
     * Source of the ParentalControlManager for the parental control service.
     */
    public static class ParentalControlProvider implements Provider<ParentalControlManager> {
        private final AppComponent3 component;

        public ParentalControlProvider(AppComponent3 appComponent) {
            this.component = appComponent;
        }

        @Override
        public ParentalControlManager get() {
            ParentalControlManager parentalControlManager = this.component.parentalControlManager();
            Objects.requireNonNull(parentalControlManager, "Cannot return null from a non-@Nullable component method");
            return parentalControlManager;
        }
    }

    /**
     * Returns AppComponent3.advertisementApi for the service stored in premiumContentService.
     */
    public static class PremiumContentProvider implements Provider<AdvertisementApi> {
        private final AppComponent3 component;

        public PremiumContentProvider(AppComponent3 appComponent) {
            this.component = appComponent;
        }

        @Override
        public AdvertisementApi get() {
            AdvertisementApi advertisementApi = this.component.advertisementApi();
            Objects.requireNonNull(advertisementApi, "Cannot return null from a non-@Nullable component method");
            return advertisementApi;
        }
    }

    /**
     * Supplies the RecordingRepository3. The recording service factory also receives the
     * ContentOptionsProvider adapter.
     */
    public static class RecordingProvider implements Provider<RecordingRepository3> {
        private final AppComponent3 component;

        public RecordingProvider(AppComponent3 appComponent) {
            this.component = appComponent;
        }

        @Override
        public RecordingRepository3 get() {
            RecordingRepository3 recordingRepository = this.component.recordingRepository();
            Objects.requireNonNull(recordingRepository, "Cannot return null from a non-@Nullable component method");
            return recordingRepository;
        }
    }

    /**
     * Feeds AppComponent3.reminderRepository to the reminder service factory.
     */
    public static class ReminderProvider implements Provider<ReminderRepository> {
        private final AppComponent3 component;

        public ReminderProvider(AppComponent3 appComponent) {
            this.component = appComponent;
        }

        @Override
        public ReminderRepository get() {
            ReminderRepository reminderRepository = this.component.reminderRepository();
            Objects.requireNonNull(reminderRepository, "Cannot return null from a non-@Nullable component method");
            return reminderRepository;
        }
    }

    /**
     * Feeds AppComponent3.searchRepository to the search service factory.
     */
    public static class SearchProvider implements Provider<SearchRepository3> {
        private final AppComponent3 component;

        public SearchProvider(AppComponent3 appComponent) {
            this.component = appComponent;
        }

        @Override
        public SearchRepository3 get() {
            SearchRepository3 searchRepository = this.component.searchRepository();
            Objects.requireNonNull(searchRepository, "Cannot return null from a non-@Nullable component method");
            return searchRepository;
        }
    }

    /**
     * Returns AppComponent3.contentSource, used only to build the series service.
     */
    public static class SettingsProvider implements Provider<ContentSource> {
        private final AppComponent3 component;

        public SettingsProvider(AppComponent3 appComponent) {
            this.component = appComponent;
        }

        @Override
        public ContentSource get() {
            ContentSource contentSource = this.component.contentSource();
            Objects.requireNonNull(contentSource, "Cannot return null from a non-@Nullable component method");
            return contentSource;
        }
    }

    /**
     * Feeds AppComponent3.statisticsTracker to the statistics service factory.
     */
    public static class StatisticsProvider implements Provider<StatisticsTracker> {
        private final AppComponent3 component;

        public StatisticsProvider(AppComponent3 appComponent) {
            this.component = appComponent;
        }

        @Override
        public StatisticsTracker get() {
            StatisticsTracker statisticsTracker = this.component.statisticsTracker();
            Objects.requireNonNull(statisticsTracker, "Cannot return null from a non-@Nullable component method");
            return statisticsTracker;
        }
    }

    /**
     * Shared by the subscription and store service factories.
     */
    public static class SubscriptionProvider implements Provider<SubscriptionService> {
        private final AppComponent3 component;

        public SubscriptionProvider(AppComponent3 appComponent) {
            this.component = appComponent;
        }

        @Override
        public SubscriptionService get() {
            SubscriptionService subscriptionService = this.component.subscriptionService();
            Objects.requireNonNull(subscriptionService, "Cannot return null from a non-@Nullable component method");
            return subscriptionService;
        }
    }

    /**
     * Feeds AppComponent3.themeResources to the theme service factory.
     */
    public static class ThemeProvider implements Provider<ThemeResources> {
        private final AppComponent3 component;

        public ThemeProvider(AppComponent3 appComponent) {
            this.component = appComponent;
        }

        @Override
        public ThemeResources get() {
            ThemeResources themeResources = this.component.themeResources();
            Objects.requireNonNull(themeResources, "Cannot return null from a non-@Nullable component method");
            return themeResources;
        }
    }

    /**
     * Returns AppComponent3.mediaSourceResolver for the tokenization service factory.
     */
    public static class TokenizationProvider implements Provider<MediaSourceResolver> {
        private final AppComponent3 component;

        public TokenizationProvider(AppComponent3 appComponent) {
            this.component = appComponent;
        }

        @Override
        public MediaSourceResolver get() {
            MediaSourceResolver mediaSourceResolver = this.component.mediaSourceResolver();
            Objects.requireNonNull(mediaSourceResolver, "Cannot return null from a non-@Nullable component method");
            return mediaSourceResolver;
        }
    }

    /**
     * Calls AppComponent3.getAccountRepository and hands the UserSettingsApi to the user
     * management service factory.
     */
    public static class UserManagementProvider implements Provider<UserSettingsApi> {
        private final AppComponent3 component;

        public UserManagementProvider(AppComponent3 appComponent) {
            this.component = appComponent;
        }

        @Override
        public UserSettingsApi get() {
            UserSettingsApi userSettingsApi = this.component.getAccountRepository();
            Objects.requireNonNull(userSettingsApi, "Cannot return null from a non-@Nullable component method");
            return userSettingsApi;
        }
    }

    /**
     * Returns AppComponent3.vodApi for the VOD service factory.
     */
    public static class UserProvider implements Provider<VodApi> {
        private final AppComponent3 component;

        public UserProvider(AppComponent3 appComponent) {
            this.component = appComponent;
        }

        @Override
        public VodApi get() {
            VodApi vodApi = this.component.vodApi();
            Objects.requireNonNull(vodApi, "Cannot return null from a non-@Nullable component method");
            return vodApi;
        }
    }

    /**
     * Private, so components come only from the builder. All work happens in initialize, which
     * creates adapter and memoizing providers but calls no adapter's get.
     */
    private ServiceComponentImpl(ServiceModule serviceModule, AppComponent3 appComponent) {
        initialize(serviceModule, appComponent);
    }

    /**
     * Each call starts a fresh builder with no module and no dependencies set.
     */
    public static ServiceComponentBuilder builder() {
        return new ServiceComponentBuilder();
    }

    /**
     * May be called on many SDK objects. After the first call each service is already built, so
     * every injected object receives the same instances.
     */
    @Override
    public void inject(FenlebexSDK fenlebexSDK) {
        injectMembers(fenlebexSDK);
    }

    /**
     * Statement order matters: several factories read fields such as this.channelProvider,
     * this.deviceProvider, this.channelRepository, this.eventRepository and
     * this.subscriptionProvider. Each of those adapters must be assigned before the first factory
     * that reads it, or that factory would be handed null.
     */
    private void initialize(ServiceModule serviceModule, AppComponent3 appComponent) {
        this.deviceProvider = new DeviceProvider(appComponent);
        this.channelRepository = new ChannelRepositoryProvider(appComponent);
        // Kept in a local and passed to the user service factory. It is the same object as
        // this.eventRepository, which the device and event service factories read later.
        EventRepositoryProvider eventRepositoryProvider = new EventRepositoryProvider(appComponent);
        this.eventRepository = eventRepositoryProvider;
        // DoubleCheck.provider runs the factory's get only on the first request and caches that
        // service for every later get. Its locking lets concurrent first requests share one
        // instance.
        this.userService = DoubleCheck.provider(UserServiceFactory.create(serviceModule, this.deviceProvider, this.channelRepository, eventRepositoryProvider));
        this.userProvider = new UserProvider(appComponent);
        ChannelProvider channelProvider = new ChannelProvider(appComponent);
        this.channelProvider = channelProvider;
        // The local channelProvider and this.channelProvider are one adapter. Later factories read
        // the field, so it must stay assigned before the EPG, channel and recording factories are
        // created.
        this.vodService = DoubleCheck.provider(VodServiceFactory.create(serviceModule, this.userProvider, channelProvider));
        EpgProvider epgProvider = new EpgProvider(appComponent);
        this.epgProvider = epgProvider;
        this.epgService = DoubleCheck.provider(EpgServiceFactory.create(serviceModule, epgProvider, this.channelProvider));
        LicenseProvider licenseProvider = new LicenseProvider(appComponent);
        this.licenseProvider = licenseProvider;
        this.licenseService = DoubleCheck.provider(LicenseServiceFactory.create(serviceModule, licenseProvider));
        ReminderProvider reminderProvider = new ReminderProvider(appComponent);
        this.reminderProvider = reminderProvider;
        this.reminderService = DoubleCheck.provider(ReminderServiceProvider.create(serviceModule, reminderProvider));
        // Reads this.channelRepository and this.channelProvider, both assigned earlier in this
        // method.
        this.channelService = DoubleCheck.provider(ChannelServiceFactory2.create(serviceModule, this.channelRepository, this.channelProvider));
        DeviceRepositoryProvider deviceRepositoryProvider = new DeviceRepositoryProvider(appComponent);
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        // Reuses the UserManager and EventHandler adapters created for the user service instead of
        // making new ones.
        this.deviceService = DoubleCheck.provider(DeviceServiceProvider.create(serviceModule, deviceRepositoryProvider, this.deviceProvider, this.eventRepository));
        SubscriptionProvider subscriptionProvider = new SubscriptionProvider(appComponent);
        this.subscriptionProvider = subscriptionProvider;
        this.subscriptionService = DoubleCheck.provider(SubscriptionServiceFactory.create(serviceModule, subscriptionProvider));
        RecordingProvider recordingProvider = new RecordingProvider(appComponent);
        this.recordingProvider = recordingProvider;
        // Recording shares the ContentOptionsProvider adapter with VOD, EPG and channel.
        this.recordingService = DoubleCheck.provider(RecordingServiceFactory.create(serviceModule, recordingProvider, this.channelProvider));
        PremiumContentProvider premiumContentProvider = new PremiumContentProvider(appComponent);
        this.premiumContentProvider = premiumContentProvider;
        // The advertisement service is stored under premiumContentService.
        this.premiumContentService = DoubleCheck.provider(AdvertisementServiceFactory.create(serviceModule, premiumContentProvider));
        MessagingProvider messagingProvider = new MessagingProvider(appComponent);
        this.messagingProvider = messagingProvider;
        // Needs this.subscriptionProvider, so the subscription adapter has to be created before
        // this statement.
        this.storeService = DoubleCheck.provider(StoreServiceFactory.create(serviceModule, messagingProvider, this.subscriptionProvider));
        EventProvider eventProvider = new EventProvider(appComponent);
        this.eventProvider = eventProvider;
        this.messagingService = DoubleCheck.provider(MessagingServiceProvider.create(serviceModule, eventProvider));
        ParentalControlProvider parentalControlProvider = new ParentalControlProvider(appComponent);
        this.parentalControlProvider = parentalControlProvider;
        this.parentalControlServiceProvider = DoubleCheck.provider(ParentalControlServiceProvider.create(serviceModule, parentalControlProvider));
        StatisticsProvider statisticsProvider = new StatisticsProvider(appComponent);
        this.statisticsProvider = statisticsProvider;
        this.statisticsService = DoubleCheck.provider(StatisticsServiceFactory.create(serviceModule, statisticsProvider));
        SearchProvider searchProvider = new SearchProvider(appComponent);
        this.searchProvider = searchProvider;
        this.searchService = DoubleCheck.provider(SearchServiceProvider.create(serviceModule, searchProvider));
        TokenizationProvider tokenizationProvider = new TokenizationProvider(appComponent);
        this.tokenizationProvider = tokenizationProvider;
        this.tokenizationService = DoubleCheck.provider(TokenizationServiceFactory.create(serviceModule, tokenizationProvider));
        DrmProvider drmProvider = new DrmProvider(appComponent);
        this.drmProvider = drmProvider;
        this.drmService = DoubleCheck.provider(DrmServiceProvider.create(serviceModule, drmProvider));
        UserManagementProvider userManagementProvider = new UserManagementProvider(appComponent);
        this.userManagementProvider = userManagementProvider;
        this.userManagementService = DoubleCheck.provider(UserManagementServiceFactory.create(serviceModule, userManagementProvider));
        // CacheRepositoryProvider is declared after injectMembers, since Java allows nested
        // classes in any order.
        CacheRepositoryProvider cacheRepositoryProvider = new CacheRepositoryProvider(appComponent);
        this.cacheProvider = cacheRepositoryProvider;
        this.cacheService = DoubleCheck.provider(CacheServiceFactory2.create(serviceModule, cacheRepositoryProvider));
        LocalizationProvider localizationProvider = new LocalizationProvider(appComponent);
        this.localizationProvider = localizationProvider;
        this.localizationService = DoubleCheck.provider(LocalizationServiceFactory.create(serviceModule, localizationProvider));
        ThemeProvider themeProvider = new ThemeProvider(appComponent);
        this.themeProvider = themeProvider;
        this.themeService = DoubleCheck.provider(ThemeServiceFactory.create(serviceModule, themeProvider));
        // No new adapter is made here: the event service takes the EventHandler adapter already
        // shared by the user and device services.
        this.eventService = DoubleCheck.provider(EventServiceFactory.create(serviceModule, this.eventRepository));
        ConfigurationProvider configurationProvider = new ConfigurationProvider(appComponent);
        this.configurationProvider = configurationProvider;
        this.configurationService = DoubleCheck.provider(ConfigurationServiceFactory.create(serviceModule, configurationProvider));
        ConnectivityProvider connectivityProvider = new ConnectivityProvider(appComponent);
        this.connectivityProvider = connectivityProvider;
        this.connectivityService = DoubleCheck.provider(ConnectivityServiceFactory.create(serviceModule, connectivityProvider));
        SettingsProvider settingsProvider = new SettingsProvider(appComponent);
        this.settingsProvider = settingsProvider;
        // The series service is built from the ContentSource adapter named settingsProvider.
        this.seriesService = DoubleCheck.provider(SeriesServiceFactory.create(serviceModule, settingsProvider));
        DashboardProvider dashboardProvider = new DashboardProvider(appComponent);
        this.dashboardProvider = dashboardProvider;
        this.dashboardService = DoubleCheck.provider(DashboardServiceFactory.create(serviceModule, dashboardProvider));
    }

    /**
     * The first call builds each service in the order below, so the resulting AppComponent3 calls
     * happen in that order too. If any adapter meets a null, NullPointerException stops the
     * sequence, and the SDK keeps only the services injected before it.
     */
    private FenlebexSDK injectMembers(FenlebexSDK fenlebexSDK) {
        // The user service is built here on the first inject, from the UserManager,
        // IChannelRepository and EventHandler adapters given to its factory.
        FenlebexSDKMembersInjector.injectUserService(fenlebexSDK, this.userService.get());
        FenlebexSDKMembersInjector.injectVodService(fenlebexSDK, this.vodService.get());
        FenlebexSDKMembersInjector.injectEpgService(fenlebexSDK, this.epgService.get());
        FenlebexSDKMembersInjector.injectLicenseService(fenlebexSDK, this.licenseService.get());
        FenlebexSDKMembersInjector.injectReminderService(fenlebexSDK, this.reminderService.get());
        FenlebexSDKMembersInjector.injectChannelService(fenlebexSDK, this.channelService.get());
        // The device service shares the UserManager and EventHandler adapters with the user
        // service, but each adapter get calls AppComponent3 again. The two services hold the same
        // objects only if AppComponent3 returns the same ones.
        FenlebexSDKMembersInjector.injectDeviceService(fenlebexSDK, this.deviceService.get());
        FenlebexSDKMembersInjector.injectSubscriptionService(fenlebexSDK, this.subscriptionService.get());
        FenlebexSDKMembersInjector.injectRecordingService(fenlebexSDK, this.recordingService.get());
        // premiumContentService holds the advertisement service, so it goes through
        // injectAdvertisementService.
        FenlebexSDKMembersInjector.injectAdvertisementService(fenlebexSDK, this.premiumContentService.get());
        FenlebexSDKMembersInjector.injectStoreService(fenlebexSDK, this.storeService.get());
        FenlebexSDKMembersInjector.injectMessagingService(fenlebexSDK, this.messagingService.get());
        // Its name ends in Provider, but like the other service fields it holds the memoized
        // parental control service.
        FenlebexSDKMembersInjector.injectParentalControlService(fenlebexSDK, this.parentalControlServiceProvider.get());
        FenlebexSDKMembersInjector.injectStatisticsService(fenlebexSDK, this.statisticsService.get());
        FenlebexSDKMembersInjector.injectSearchService(fenlebexSDK, this.searchService.get());
        FenlebexSDKMembersInjector.injectTokenizationService(fenlebexSDK, this.tokenizationService.get());
        FenlebexSDKMembersInjector.injectDrmService(fenlebexSDK, this.drmService.get());
        FenlebexSDKMembersInjector.injectUserManagementService(fenlebexSDK, this.userManagementService.get());
        FenlebexSDKMembersInjector.injectCacheService(fenlebexSDK, this.cacheService.get());
        FenlebexSDKMembersInjector.injectLocalizationService(fenlebexSDK, this.localizationService.get());
        FenlebexSDKMembersInjector.injectThemeService(fenlebexSDK, this.themeService.get());
        // The event service is the last of the three services built over the shared EventHandler
        // adapter.
        FenlebexSDKMembersInjector.injectEventService(fenlebexSDK, this.eventService.get());
        FenlebexSDKMembersInjector.injectConfigurationService(fenlebexSDK, this.configurationService.get());
        FenlebexSDKMembersInjector.injectConnectivityService(fenlebexSDK, this.connectivityService.get());
        FenlebexSDKMembersInjector.injectSeriesService(fenlebexSDK, this.seriesService.get());
        FenlebexSDKMembersInjector.injectDashboardService(fenlebexSDK, this.dashboardService.get());
        // Returns the argument itself, now holding all the services.
        return fenlebexSDK;
    }

    /**
     * Supplies the ICacheRepository that the cache service factory wraps.
     */
    public static class CacheRepositoryProvider implements Provider<ICacheRepository> {
        private final AppComponent3 component;

        public CacheRepositoryProvider(AppComponent3 appComponent) {
            this.component = appComponent;
        }

        @Override
        public ICacheRepository get() {
            ICacheRepository repository = this.component.cacheRepository();
            Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable component method");
            return repository;
        }
    }
}
