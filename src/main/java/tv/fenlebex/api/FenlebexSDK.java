/*
 * Builds the SDK's entry object. A Builder collects the caller's settings and checks the required
 * ones. It reads the app's package name, version name and label from the Android context and
 * passes everything to a private constructor. The constructor packs these values into an AppInfo
 * and hands it, with the SDK configuration, to initComponents, which chains three
 * dependency-injection components and ends by injecting this instance. Callers then reach each
 * domain service through the IFenlebexSDK getters, which return the public fields as they stand.
 */
package tv.fenlebex.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import javax.inject.Inject;

import tv.fenlebex.DaggerAppComponent2;
import tv.fenlebex.AppComponent2;
import tv.fenlebex.AppComponent3;
import tv.fenlebex.ComponentImpl;
import tv.fenlebex.ApplicationModule;
import tv.fenlebex.DataModule;
import tv.fenlebex.DatabaseModule;
import tv.fenlebex.NetworkModule;
import tv.fenlebex.RepositoryModule;
import tv.fenlebex.ServiceModule;
import tv.fenlebex.api.data.exceptions.FenlebexApiException;
import tv.fenlebex.api.data.local.application.AppInfo;
import tv.fenlebex.api.data.local.application.SDKConfiguration;
import tv.fenlebex.api.data.remote.rest.api.serialization.DeviceType;
import tv.fenlebex.api.domain.service.advertisement.IAdvertisementService;
import tv.fenlebex.api.domain.service.cache.ICacheService;
import tv.fenlebex.api.domain.service.channel.IChannelService;
import tv.fenlebex.api.domain.service.configuration.IConfigurationService;
import tv.fenlebex.api.domain.service.connectivity.IConnectivityService;
import tv.fenlebex.api.domain.service.dashboard.IDashboardService;
import tv.fenlebex.api.domain.service.device.IDeviceService;
import tv.fenlebex.api.domain.service.di.component.ServiceComponentImpl;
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

import unnamed.Logging;

/**
 * Apart from IFenlebexSDK, the class exposes only its public fields and the nested Builder,
 * because the constructor and initComponents are private.
 */
public class FenlebexSDK implements IFenlebexSDK {

    /**
     * Injected fields must stay non-private, because FenlebexSDKMembersInjector assigns them
     * directly from outside this class.
     */
    @Inject
    public IAdvertisementService advertisementService;

    /**
     * Each field backs exactly one getter of the same name and one IFenlebexSDK method, 26 in all.
     * They sit alphabetically by type, while FenlebexSDKMembersInjector assigns them in another
     * order, so their position here carries no meaning.
     */
    @Inject
    public ICacheService cacheService;

    @Inject
    public IChannelService channelService;

    @Inject
    public IConfigurationService configurationService;

    @Inject
    public IConnectivityService connectivityService;

    @Inject
    public IDashboardService dashboardService;

    @Inject
    public IDeviceService deviceService;

    @Inject
    public IDrmService drmService;

    @Inject
    public IEpgService epgService;

    @Inject
    public IEventService eventService;

    @Inject
    public ILicenseService licenseService;

    @Inject
    public ILocalizationService localizationService;

    @Inject
    public IMessagingService messagingService;

    @Inject
    public IParentalControlService parentalControlService;

    @Inject
    public IRecordingService recordingService;

    @Inject
    public IReminderService reminderService;

    @Inject
    public ISearchService searchService;

    @Inject
    public ISeriesService seriesService;

    @Inject
    public IStatisticsService statisticsService;

    @Inject
    public IStoreService storeService;

    @Inject
    public ISubscriptionService subscriptionService;

    @Inject
    public IThemeService themeService;

    @Inject
    public ITokenizationService tokenizationService;

    @Inject
    public IUserManagementService userManagementService;

    @Inject
    public IUserService userService;

    @Inject
    public IVodService vodService;

    /**
     * Builds the three components in dependency order. AppComponent2 holds the application,
     * network, database and data modules. AppComponent3 is built on top of it and adds
     * repositories. The service component is built on AppComponent3 and adds services. Each
     * builder needs the component before it, so the steps cannot be reordered.
     */
    private void initComponents(AppInfo appInfo, SDKConfiguration sdkConfiguration) {

        // ApplicationModule is the only module given caller data. NetworkModule, DatabaseModule
        // and DataModule are built with no arguments.
        AppComponent2 appComponent = DaggerAppComponent2
              .builder()
              .applicationModule(new ApplicationModule(appInfo, sdkConfiguration))
              .networkModule(new NetworkModule())
              .databaseModule(new DatabaseModule())
              .dataModule(new DataModule())
              .build();

        // appComponent2 takes the finished AppComponent2 built just above, not its builder.
        AppComponent3 component2 = ComponentImpl
              .builder()
              .appComponent2(appComponent)
              .repositoryModule(new RepositoryModule())
              .build();

        // No reference to any of the three components is kept in a field. After this method
        // returns, only the objects injected into this instance remain reachable from it.
        ServiceComponentImpl
              .builder()
              .dependencies(component2)
              .appModule(new ServiceModule()).build()
              .inject(this);
    }

    @Override
    public IAdvertisementService advertisementService() {
        return advertisementService;
    }

    @Override
    public ICacheService cacheService() {
        return cacheService;
    }

    @Override
    public IChannelService channelService() {
        return channelService;
    }

    @Override
    public IConfigurationService configurationService() {
        return configurationService;
    }

    @Override
    public IConnectivityService connectivityService() {
        return connectivityService;
    }

    @Override
    public IDashboardService dashboardService() {
        return dashboardService;
    }

    @Override
    public IDeviceService deviceService() {
        return deviceService;
    }

    @Override
    public IDrmService drmService() {
        return drmService;
    }

    @Override
    public IEpgService epgService() {
        return epgService;
    }

    @Override
    public IEventService eventService() {
        return eventService;
    }

    @Override
    public ILicenseService licenseService() {
        return licenseService;
    }

    @Override
    public ILocalizationService localizationService() {
        return localizationService;
    }

    @Override
    public IMessagingService messagingService() {
        return messagingService;
    }

    @Override
    public IParentalControlService parentalControlService() {
        return parentalControlService;
    }

    @Override
    public IRecordingService recordingService() {
        return recordingService;
    }

    @Override
    public IReminderService reminderService() {
        return reminderService;
    }

    @Override
    public ISearchService searchService() {
        return searchService;
    }

    @Override
    public ISeriesService seriesService() {
        return seriesService;
    }

    @Override
    public IStatisticsService statisticsService() {
        return statisticsService;
    }

    @Override
    public IStoreService storeService() {
        return storeService;
    }

    @Override
    public ISubscriptionService subscriptionService() {
        return subscriptionService;
    }

    @Override
    public IThemeService themeService() {
        return themeService;
    }

    @Override
    public ITokenizationService tokenizationService() {
        return tokenizationService;
    }

    @Override
    public IUserManagementService userManagementService() {
        return userManagementService;
    }

    @Override
    public IUserService userService() {
        return userService;
    }

    @Override
    public IVodService vodService() {
        // Like every getter here, this rebuilds nothing. A second build() call yields a separate
        // FenlebexSDK with newly built components instead of sharing these.
        return vodService;
    }

    /**
     * Only Builder.build() can call this, after validation and after the derived values are set.
     * Several AppInfo parameters are Strings side by side, so a swapped argument here would still
     * compile.
     */
    private FenlebexSDK(Builder builder) {
        AppInfo appInfo = new AppInfo(
              builder.context,
              builder.debug,
              builder.deviceType,
              builder.releaseType,
              builder.applicationName,
              builder.projectIdentifier,
              builder.applicationPackageName,
              builder.applicationVersionName
        );
        // Injection happens inside the constructor, so the fields are already filled by the time
        // build() returns the object.
        initComponents(appInfo, builder.sdkConfiguration);
    }

    /**
     * build() does not reset the Builder, so one Builder can be built again. Each build()
     * re-derives the package name, version name and label from whatever context is set at that
     * moment.
     */
    public static final class Builder {

        /**
         * Stays false when setDebug is never called.
         */
        private boolean debug;
        /**
         * These three are set only by build() from the context; the caller has no setters for
         * them.
         */
        private String applicationName;
        private String applicationPackageName;
        private String applicationVersionName;
        /**
         * Required: build() rejects null, but an empty string passes validation unchanged.
         */
        private String projectIdentifier;
        private String releaseType;
        private SDKConfiguration sdkConfiguration;

        /**
         * Stored exactly as given and placed in AppInfo. The builder does not switch to
         * getApplicationContext(), so AppInfo receives whatever Context the caller passed.
         */
        private Context context;
        private DeviceType deviceType;

        /**
         * A labelRes of 0 means the label is not a string resource, so the literal
         * nonLocalizedLabel is used, or the platform default label when none is set. Otherwise
         * the resource is resolved through the context.
         */
        private void setApplicationName() {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            int stringId = applicationInfo.labelRes;
            this.applicationName = stringId != 0 ?
                                   context.getString(stringId) :
                                   applicationInfo.nonLocalizedLabel != null ?
                                   applicationInfo.nonLocalizedLabel.toString() :
                                   applicationInfo.loadLabel(context.getPackageManager()).toString();
        }

        private void setApplicationPackageName() {
            // Must run before setApplicationVersion, which looks the package up by this value.
            this.applicationPackageName = context.getPackageName();
        }

        private void setApplicationVersion() {
            try {
                PackageManager packageManager = context.getPackageManager();
                // Flag 0 requests no optional package data. Only versionName is read, and it is
                // null when the manifest declares none.
                PackageInfo packageInfo = packageManager.getPackageInfo(applicationPackageName, 0);
                this.applicationVersionName = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                // A failed lookup is only logged. applicationVersionName keeps its previous value,
                // which is null on a first build(), and construction continues.
                Logging.logger.e(e);
            }
        }

        /**
         * Checks run in a fixed order and stop at the first missing value. With both
         * projectIdentifier and context unset, the caller sees only the project identifier
         * message.
         */
        private void validateParameters() throws FenlebexApiException {
            if (projectIdentifier == null) {
                throw new FenlebexApiException("Project identifier not defined");
            } else if (context == null) {
                throw new FenlebexApiException("Application context not defined");
            } else if (deviceType == null) {
                throw new FenlebexApiException("Device type not defined");
            } else if (sdkConfiguration == null) {
                throw new FenlebexApiException("SDK configuration not defined");
            }
        }

        /**
         * Validation comes first because all three setters dereference context. The package name
         * must be set before the version lookup that uses it, while the label step is independent.
         * Example: setContext(ctx).setDeviceType(t).setConfiguration(c).build() with no project
         * identifier throws before any package lookup.
         */
        public IFenlebexSDK build() throws FenlebexApiException {
            validateParameters();
            setApplicationPackageName();
            setApplicationVersion();
            setApplicationName();

            return new FenlebexSDK(this);
        }

        /**
         * Each setter stores its argument unchecked and returns this for chaining. Nulls are
         * caught only later by validateParameters, and calling a setter twice keeps the last
         * value.
         */
        public Builder setConfiguration(SDKConfiguration sdkConfiguration) {
            this.sdkConfiguration = sdkConfiguration;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setDeviceType(DeviceType deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        public Builder setProjectIdentifier(String projectIdentifier) {
            this.projectIdentifier = projectIdentifier;
            return this;
        }

        /**
         * Unlike the project identifier, this is never validated, so it reaches AppInfo as null
         * when this setter is never called.
         */
        public Builder setReleaseType(String releaseType) {
            this.releaseType = releaseType;
            return this;
        }
    }
}
