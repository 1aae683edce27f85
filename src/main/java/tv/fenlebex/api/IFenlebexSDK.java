/*
 * Declares the handle that FenlebexSDK.Builder.build() returns: 26 no-argument accessors, one per
 * domain service, each typed by a service interface rather than by an implementation. It has no
 * setup or lifecycle methods, so callers reach every service through these getters.
 */
package tv.fenlebex.api;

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
 * In FenlebexSDK, each method returns a field filled during construction, so repeated calls return
 * the same object unless that public field is reassigned.
 */
public interface IFenlebexSDK {

    /**
     * Accessors are listed alphabetically by return type name, matching the field and getter order
     * in FenlebexSDK.
     */
    IAdvertisementService advertisementService();

    ICacheService cacheService();

    IChannelService channelService();

    IConfigurationService configurationService();

    IConnectivityService connectivityService();

    IDashboardService dashboardService();

    IDeviceService deviceService();

    IDrmService drmService();

    IEpgService epgService();

    IEventService eventService();

    ILicenseService licenseService();

    ILocalizationService localizationService();

    IMessagingService messagingService();

    IParentalControlService parentalControlService();

    IRecordingService recordingService();

    IReminderService reminderService();

    ISearchService searchService();

    ISeriesService seriesService();

    IStatisticsService statisticsService();

    IStoreService storeService();

    ISubscriptionService subscriptionService();

    IThemeService themeService();

    ITokenizationService tokenizationService();

    /**
     * This accessor and userService() return different interfaces backed by separate fields, so
     * one cannot stand in for the other.
     */
    IUserManagementService userManagementService();

    IUserService userService();

    /**
     * Adding a method here forces FenlebexSDK to implement it, but its backing field is filled
     * only once the injector supplies it too.
     */
    IVodService vodService();
}
