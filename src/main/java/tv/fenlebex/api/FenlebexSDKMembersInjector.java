/*
 * Fills the 26 public service fields of a FenlebexSDK instance from 26 javax.inject Providers, one
 * per field. The providers are passed once, through create or the constructor, and kept in final
 * fields. Each injectMembers call then asks every provider for a value and hands it to a static
 * inject method that assigns one field. The static methods can also be called on their own to set
 * a single field. Nothing here decides which implementation a provider returns, or whether get()
 * yields a new or a shared object.
 */
package tv.fenlebex.api;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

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

/**
 * Implements Dagger's MembersInjector, whose contract is to populate members of an object that
 * already exists. It never creates a FenlebexSDK and keeps no reference to the instances it fills.
 */
public final class FenlebexSDKMembersInjector implements MembersInjector<FenlebexSDK> {
    /**
     * Providers are declared in the order injectMembers uses them, starting with the user and vod
     * services. That order differs from the alphabetical field order in FenlebexSDK; only the
     * pairing by type matters.
     */
    private final Provider<IUserService> userServiceProvider;

    private final Provider<IVodService> vodServiceProvider;

    private final Provider<IEpgService> epgServiceProvider;

    private final Provider<ILicenseService> licenseServiceProvider;

    private final Provider<IReminderService> reminderServiceProvider;

    private final Provider<IChannelService> channelServiceProvider;

    private final Provider<IDeviceService> deviceServiceProvider;

    private final Provider<ISubscriptionService> subscriptionServiceProvider;

    private final Provider<IRecordingService> recordingServiceProvider;

    private final Provider<IAdvertisementService> advertisementServiceProvider;

    private final Provider<IStoreService> storeServiceProvider;

    private final Provider<IMessagingService> messagingServiceProvider;

    private final Provider<IParentalControlService> parentalControlServiceProvider;

    private final Provider<IStatisticsService> statisticsServiceProvider;

    private final Provider<ISearchService> searchServiceProvider;

    private final Provider<ITokenizationService> tokenizationServiceProvider;

    private final Provider<IDrmService> drmServiceProvider;

    private final Provider<IUserManagementService> userManagementServiceProvider;

    private final Provider<ICacheService> cacheServiceProvider;

    private final Provider<ILocalizationService> localizationServiceProvider;

    private final Provider<IThemeService> themeServiceProvider;

    private final Provider<IEventService> eventServiceProvider;

    private final Provider<IConfigurationService> configurationServiceProvider;

    private final Provider<IConnectivityService> connectivityServiceProvider;

    private final Provider<ISeriesService> seriesServiceProvider;

    /**
     * A service field added to FenlebexSDK is filled by this injector only once it has a provider
     * field here, a parameter in both the constructor and create, a line in injectMembers and its
     * own inject method.
     */
    private final Provider<IDashboardService> dashboardServiceProvider;

    /**
     * Only stores the providers; no get() is called here, so constructing the injector creates no
     * service. All 26 parameters have distinct generic types, so passing two of them in swapped
     * positions fails to compile instead of cross-wiring fields.
     */
    public FenlebexSDKMembersInjector(
          Provider<IUserService> userServiceProvider,
          Provider<IVodService> vodServiceProvider,
          Provider<IEpgService> epgServiceProvider,
          Provider<ILicenseService> licenseServiceProvider,
          Provider<IReminderService> reminderServiceProvider,
          Provider<IChannelService> channelServiceProvider,
          Provider<IDeviceService> deviceServiceProvider,
          Provider<ISubscriptionService> subscriptionServiceProvider,
          Provider<IRecordingService> recordingServiceProvider,
          Provider<IAdvertisementService> advertisementServiceProvider,
          Provider<IStoreService> storeServiceProvider,
          Provider<IMessagingService> messagingServiceProvider,
          Provider<IParentalControlService> parentalControlServiceProvider,
          Provider<IStatisticsService> statisticsServiceProvider,
          Provider<ISearchService> searchServiceProvider,
          Provider<ITokenizationService> tokenizationServiceProvider,
          Provider<IDrmService> drmServiceProvider,
          Provider<IUserManagementService> userManagementServiceProvider,
          Provider<ICacheService> cacheServiceProvider,
          Provider<ILocalizationService> localizationServiceProvider,
          Provider<IThemeService> themeServiceProvider,
          Provider<IEventService> eventServiceProvider,
          Provider<IConfigurationService> configurationServiceProvider,
          Provider<IConnectivityService> connectivityServiceProvider,
          Provider<ISeriesService> seriesServiceProvider,
          Provider<IDashboardService> dashboardServiceProvider) {
        // No provider is null-checked. A null one is stored as given and surfaces only as a
        // NullPointerException when injectMembers calls get() on it.
        this.userServiceProvider = userServiceProvider;
        this.vodServiceProvider = vodServiceProvider;
        this.epgServiceProvider = epgServiceProvider;
        this.licenseServiceProvider = licenseServiceProvider;
        this.reminderServiceProvider = reminderServiceProvider;
        this.channelServiceProvider = channelServiceProvider;
        this.deviceServiceProvider = deviceServiceProvider;
        this.subscriptionServiceProvider = subscriptionServiceProvider;
        this.recordingServiceProvider = recordingServiceProvider;
        this.advertisementServiceProvider = advertisementServiceProvider;
        this.storeServiceProvider = storeServiceProvider;
        this.messagingServiceProvider = messagingServiceProvider;
        this.parentalControlServiceProvider = parentalControlServiceProvider;
        this.statisticsServiceProvider = statisticsServiceProvider;
        this.searchServiceProvider = searchServiceProvider;
        this.tokenizationServiceProvider = tokenizationServiceProvider;
        this.drmServiceProvider = drmServiceProvider;
        this.userManagementServiceProvider = userManagementServiceProvider;
        this.cacheServiceProvider = cacheServiceProvider;
        this.localizationServiceProvider = localizationServiceProvider;
        this.themeServiceProvider = themeServiceProvider;
        this.eventServiceProvider = eventServiceProvider;
        this.configurationServiceProvider = configurationServiceProvider;
        this.connectivityServiceProvider = connectivityServiceProvider;
        this.seriesServiceProvider = seriesServiceProvider;
        this.dashboardServiceProvider = dashboardServiceProvider;
    }

    /**
     * Static factory that returns the injector typed as MembersInjector<FenlebexSDK>. It adds no
     * logic beyond forwarding to the constructor.
     */
    public static MembersInjector<FenlebexSDK> create(
          Provider<IUserService> userServiceProvider,
          Provider<IVodService> vodServiceProvider,
          Provider<IEpgService> epgServiceProvider,
          Provider<ILicenseService> licenseServiceProvider,
          Provider<IReminderService> reminderServiceProvider,
          Provider<IChannelService> channelServiceProvider,
          Provider<IDeviceService> deviceServiceProvider,
          Provider<ISubscriptionService> subscriptionServiceProvider,
          Provider<IRecordingService> recordingServiceProvider,
          Provider<IAdvertisementService> advertisementServiceProvider,
          Provider<IStoreService> storeServiceProvider,
          Provider<IMessagingService> messagingServiceProvider,
          Provider<IParentalControlService> parentalControlServiceProvider,
          Provider<IStatisticsService> statisticsServiceProvider,
          Provider<ISearchService> searchServiceProvider,
          Provider<ITokenizationService> tokenizationServiceProvider,
          Provider<IDrmService> drmServiceProvider,
          Provider<IUserManagementService> userManagementServiceProvider,
          Provider<ICacheService> cacheServiceProvider,
          Provider<ILocalizationService> localizationServiceProvider,
          Provider<IThemeService> themeServiceProvider,
          Provider<IEventService> eventServiceProvider,
          Provider<IConfigurationService> configurationServiceProvider,
          Provider<IConnectivityService> connectivityServiceProvider,
          Provider<ISeriesService> seriesServiceProvider,
          Provider<IDashboardService> dashboardServiceProvider) {
        // Arguments are forwarded in exactly the constructor's parameter order, which is also the
        // order of this method's signature.
        return new FenlebexSDKMembersInjector(userServiceProvider, vodServiceProvider, epgServiceProvider, licenseServiceProvider, reminderServiceProvider, channelServiceProvider, deviceServiceProvider, subscriptionServiceProvider, recordingServiceProvider, advertisementServiceProvider, storeServiceProvider, messagingServiceProvider, parentalControlServiceProvider, statisticsServiceProvider, searchServiceProvider, tokenizationServiceProvider, drmServiceProvider, userManagementServiceProvider, cacheServiceProvider, localizationServiceProvider, themeServiceProvider, eventServiceProvider, configurationServiceProvider, connectivityServiceProvider, seriesServiceProvider, dashboardServiceProvider);
    }

    /**
     * Resolves and assigns the fields one at a time in the listed order. Each call asks every
     * provider again, so injecting the same instance twice replaces each field with whatever get()
     * returns the second time. If a get() throws, the fields before it are already set, and the
     * ones after it keep their old values, which are null on a fresh instance.
     */
    @Override
    public void injectMembers(FenlebexSDK instance) {
        // Example: this line calls userServiceProvider.get() and stores the result through
        // injectUserService. From then on, FenlebexSDK.userService() returns that object.
        injectUserService(instance, userServiceProvider.get());
        injectVodService(instance, vodServiceProvider.get());
        injectEpgService(instance, epgServiceProvider.get());
        injectLicenseService(instance, licenseServiceProvider.get());
        injectReminderService(instance, reminderServiceProvider.get());
        injectChannelService(instance, channelServiceProvider.get());
        injectDeviceService(instance, deviceServiceProvider.get());
        injectSubscriptionService(instance, subscriptionServiceProvider.get());
        injectRecordingService(instance, recordingServiceProvider.get());
        injectAdvertisementService(instance, advertisementServiceProvider.get());
        injectStoreService(instance, storeServiceProvider.get());
        injectMessagingService(instance, messagingServiceProvider.get());
        injectParentalControlService(instance, parentalControlServiceProvider.get());
        injectStatisticsService(instance, statisticsServiceProvider.get());
        injectSearchService(instance, searchServiceProvider.get());
        injectTokenizationService(instance, tokenizationServiceProvider.get());
        injectDrmService(instance, drmServiceProvider.get());
        injectUserManagementService(instance, userManagementServiceProvider.get());
        injectCacheService(instance, cacheServiceProvider.get());
        injectLocalizationService(instance, localizationServiceProvider.get());
        injectThemeService(instance, themeServiceProvider.get());
        injectEventService(instance, eventServiceProvider.get());
        injectConfigurationService(instance, configurationServiceProvider.get());
        injectConnectivityService(instance, connectivityServiceProvider.get());
        injectSeriesService(instance, seriesServiceProvider.get());
        // dashboardService is assigned last, so it stays unset if any of the 25 earlier providers
        // throws.
        injectDashboardService(instance, dashboardServiceProvider.get());
    }

    /**
     * The InjectedFieldSignature string names the target field by its fully qualified name.
     * Renaming a field in FenlebexSDK requires changing this string and the assignment together.
     * These static methods write the field directly, which only compiles while the field stays
     * visible to this class.
     */
    @InjectedFieldSignature("tv.fenlebex.api.FenlebexSDK.userService")
    public static void injectUserService(FenlebexSDK instance, IUserService userService) {
        instance.userService = userService;
    }

    /**
     * Second assignment in injectMembers; sets the field that FenlebexSDK.vodService() returns.
     */
    @InjectedFieldSignature("tv.fenlebex.api.FenlebexSDK.vodService")
    public static void injectVodService(FenlebexSDK instance, IVodService vodService) {
        instance.vodService = vodService;
    }

    /**
     * Stores the value as passed, null included. The epgService() getter returns it with no
     * further check.
     */
    @InjectedFieldSignature("tv.fenlebex.api.FenlebexSDK.epgService")
    public static void injectEpgService(FenlebexSDK instance, IEpgService epgService) {
        instance.epgService = epgService;
    }

    /**
     * Fourth in injectMembers. Being static, it can set this one field on any FenlebexSDK without
     * an injector or providers.
     */
    @InjectedFieldSignature("tv.fenlebex.api.FenlebexSDK.licenseService")
    public static void injectLicenseService(FenlebexSDK instance,
        ILicenseService licenseService) {
        instance.licenseService = licenseService;
    }

    /**
     * Fifth in injectMembers, right after the license service.
     */
    @InjectedFieldSignature("tv.fenlebex.api.FenlebexSDK.reminderService")
    public static void injectReminderService(FenlebexSDK instance,
        IReminderService reminderService) {
        instance.reminderService = reminderService;
    }

    /**
     * Calling this after build() replaces the channel service the SDK hands out, because the
     * getter reads the field on every call.
     */
    @InjectedFieldSignature("tv.fenlebex.api.FenlebexSDK.channelService")
    public static void injectChannelService(FenlebexSDK instance, IChannelService channelService) {
        instance.channelService = channelService;
    }

    /**
     * Seventh in injectMembers; the deviceService() getter returns exactly this value.
     */
    @InjectedFieldSignature("tv.fenlebex.api.FenlebexSDK.deviceService")
    public static void injectDeviceService(FenlebexSDK instance, IDeviceService deviceService) {
        instance.deviceService = deviceService;
    }

    /**
     * Eighth assignment; no other field of the instance is read or changed.
     */
    @InjectedFieldSignature("tv.fenlebex.api.FenlebexSDK.subscriptionService")
    public static void injectSubscriptionService(FenlebexSDK instance,
        ISubscriptionService subscriptionService) {
        instance.subscriptionService = subscriptionService;
    }

    /**
     * Ninth in injectMembers; the value is stored without copying or wrapping it.
     */
    @InjectedFieldSignature("tv.fenlebex.api.FenlebexSDK.recordingService")
    public static void injectRecordingService(FenlebexSDK instance,
        IRecordingService recordingService) {
        instance.recordingService = recordingService;
    }

    /**
     * Tenth in injectMembers, although this field comes first in FenlebexSDK's declaration order.
     */
    @InjectedFieldSignature("tv.fenlebex.api.FenlebexSDK.advertisementService")
    public static void injectAdvertisementService(FenlebexSDK instance,
        IAdvertisementService advertisementService) {
        instance.advertisementService = advertisementService;
    }

    /**
     * Eleventh assignment; the storeService() getter returns this value.
     */
    @InjectedFieldSignature("tv.fenlebex.api.FenlebexSDK.storeService")
    public static void injectStoreService(FenlebexSDK instance, IStoreService storeService) {
        instance.storeService = storeService;
    }

    /**
     * Twelfth in injectMembers, filled right after the store service.
     */
    @InjectedFieldSignature("tv.fenlebex.api.FenlebexSDK.messagingService")
    public static void injectMessagingService(FenlebexSDK instance,
        IMessagingService messagingService) {
        instance.messagingService = messagingService;
    }

    /**
     * The method name, the signature string and the target field all use parentalControlService,
     * so a rename has to touch all three.
     */
    @InjectedFieldSignature("tv.fenlebex.api.FenlebexSDK.parentalControlService")
    public static void injectParentalControlService(FenlebexSDK instance,
        IParentalControlService parentalControlService) {
        instance.parentalControlService = parentalControlService;
    }

    /**
     * Fourteenth in injectMembers; sets the field behind statisticsService().
     */
    @InjectedFieldSignature("tv.fenlebex.api.FenlebexSDK.statisticsService")
    public static void injectStatisticsService(FenlebexSDK instance,
        IStatisticsService statisticsService) {
        instance.statisticsService = statisticsService;
    }

    /**
     * Fifteenth assignment, immediately before the tokenization service.
     */
    @InjectedFieldSignature("tv.fenlebex.api.FenlebexSDK.searchService")
    public static void injectSearchService(FenlebexSDK instance, ISearchService searchService) {
        instance.searchService = searchService;
    }

    /**
     * Sixteenth in injectMembers; a null argument is stored as is.
     */
    @InjectedFieldSignature("tv.fenlebex.api.FenlebexSDK.tokenizationService")
    public static void injectTokenizationService(FenlebexSDK instance,
        ITokenizationService tokenizationService) {
        instance.tokenizationService = tokenizationService;
    }

    /**
     * Seventeenth assignment; sets the field that drmService() returns.
     */
    @InjectedFieldSignature("tv.fenlebex.api.FenlebexSDK.drmService")
    public static void injectDrmService(FenlebexSDK instance, IDrmService drmService) {
        instance.drmService = drmService;
    }

    /**
     * The target is userManagementService, a different field from userService, which was filled
     * first. Their types differ, so the two cannot be swapped here.
     */
    @InjectedFieldSignature("tv.fenlebex.api.FenlebexSDK.userManagementService")
    public static void injectUserManagementService(FenlebexSDK instance,
        IUserManagementService userManagementService) {
        instance.userManagementService = userManagementService;
    }

    /**
     * Nineteenth in injectMembers, although cacheService is the second field in FenlebexSDK.
     */
    @InjectedFieldSignature("tv.fenlebex.api.FenlebexSDK.cacheService")
    public static void injectCacheService(FenlebexSDK instance, ICacheService cacheService) {
        instance.cacheService = cacheService;
    }

    /**
     * Twentieth assignment; sets the field behind localizationService().
     */
    @InjectedFieldSignature("tv.fenlebex.api.FenlebexSDK.localizationService")
    public static void injectLocalizationService(FenlebexSDK instance,
        ILocalizationService localizationService) {
        instance.localizationService = localizationService;
    }

    /**
     * Twenty-first in injectMembers; overwrites any earlier theme service on the same instance.
     */
    @InjectedFieldSignature("tv.fenlebex.api.FenlebexSDK.themeService")
    public static void injectThemeService(FenlebexSDK instance, IThemeService themeService) {
        instance.themeService = themeService;
    }

    /**
     * Twenty-second assignment; sets the field that eventService() returns.
     */
    @InjectedFieldSignature("tv.fenlebex.api.FenlebexSDK.eventService")
    public static void injectEventService(FenlebexSDK instance, IEventService eventService) {
        instance.eventService = eventService;
    }

    /**
     * Twenty-third in injectMembers, just before the connectivity service.
     */
    @InjectedFieldSignature("tv.fenlebex.api.FenlebexSDK.configurationService")
    public static void injectConfigurationService(FenlebexSDK instance,
        IConfigurationService configurationService) {
        instance.configurationService = configurationService;
    }

    /**
     * Twenty-fourth assignment; sets the field that connectivityService() returns.
     */
    @InjectedFieldSignature("tv.fenlebex.api.FenlebexSDK.connectivityService")
    public static void injectConnectivityService(FenlebexSDK instance,
        IConnectivityService connectivityService) {
        instance.connectivityService = connectivityService;
    }

    /**
     * Twenty-fifth in injectMembers; only dashboardService is assigned after it.
     */
    @InjectedFieldSignature("tv.fenlebex.api.FenlebexSDK.seriesService")
    public static void injectSeriesService(FenlebexSDK instance, ISeriesService seriesService) {
        instance.seriesService = seriesService;
    }

    /**
     * Last of the 26 assignments made by injectMembers.
     */
    @InjectedFieldSignature("tv.fenlebex.api.FenlebexSDK.dashboardService")
    public static void injectDashboardService(FenlebexSDK instance,
        IDashboardService dashboardService) {
        instance.dashboardService = dashboardService;
    }
}
