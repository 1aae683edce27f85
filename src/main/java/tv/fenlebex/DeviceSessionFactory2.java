/*
 * Builds a StatisticsRepositoryImpl from seven dependencies, including a CoroutineScope, each
 * drawn from its own provider. The constructor and create() only keep the providers; get()
 * resolves them in declaration order and hands the values to newInstance, which constructs a fresh
 * repository with new. Arguments are matched by position, and every provided type differs, so a
 * swap is caught at compile time.
 */
package tv.fenlebex;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.repository.properties.RemotePropertyReader;
import tv.fenlebex.api.domain.repository.device.IDeviceRepository;

import kotlinx.coroutines.CoroutineScope;

public final class DeviceSessionFactory2 implements Provider {
    private final Provider<IDeviceRepository> deviceRepositoryProvider;

    /**
     * Supplies the ViewingEventTracker, second argument of the repository.
     */
    private final Provider<ViewingEventTracker> deviceInfoProvider;

    /**
     * Supplies the AnalyticsEventSender, third argument.
     */
    private final Provider<AnalyticsEventSender> clockProvider;

    /**
     * Supplies the UserManager, fourth argument.
     */
    private final Provider<UserManager> sessionStoreProvider;

    /**
     * Supplies the LicenseChecker2, fifth argument.
     */
    private final Provider<LicenseChecker2> networkMonitorProvider;

    /**
     * Supplies the RemotePropertyReader, sixth argument.
     */
    private final Provider<RemotePropertyReader> devicePropertiesProvider;

    /**
     * Supplies the CoroutineScope, last argument; this factory only passes it along and starts or
     * cancels nothing in it.
     */
    private final Provider<CoroutineScope> coroutineScopeProvider;

    public DeviceSessionFactory2(Provider<IDeviceRepository> deviceRepositoryProvider,
                                   Provider<ViewingEventTracker> deviceInfoProvider,
                                   Provider<AnalyticsEventSender> clockProvider,
                                   Provider<UserManager> sessionStoreProvider,
                                   Provider<LicenseChecker2> networkMonitorProvider,
                                   Provider<RemotePropertyReader> devicePropertiesProvider,
                                   Provider<CoroutineScope> coroutineScopeProvider) {
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.clockProvider = clockProvider;
        this.sessionStoreProvider = sessionStoreProvider;
        this.networkMonitorProvider = networkMonitorProvider;
        this.devicePropertiesProvider = devicePropertiesProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
    }

    @Override
    public StatisticsRepositoryImpl get() {
        // All seven providers are called once per get(), left to right; a provider that throws
        // stops the build, so later ones, such as the CoroutineScope provider, are not called.
        return newInstance(deviceRepositoryProvider.get(), deviceInfoProvider.get(), clockProvider.get(), sessionStoreProvider.get(), networkMonitorProvider.get(), devicePropertiesProvider.get(), coroutineScopeProvider.get());
    }

    public static DeviceSessionFactory2 create(Provider<IDeviceRepository> deviceRepositoryProvider,
                                                   Provider<ViewingEventTracker> deviceInfoProvider,
                                                   Provider<AnalyticsEventSender> clockProvider,
                                                   Provider<UserManager> sessionStoreProvider,
                                                   Provider<LicenseChecker2> networkMonitorProvider,
                                                   Provider<RemotePropertyReader> devicePropertiesProvider,
                                                   Provider<CoroutineScope> coroutineScopeProvider) {
        return new DeviceSessionFactory2(deviceRepositoryProvider, deviceInfoProvider, clockProvider, sessionStoreProvider, networkMonitorProvider, devicePropertiesProvider, coroutineScopeProvider);
    }

    public static StatisticsRepositoryImpl newInstance(IDeviceRepository deviceRepository, ViewingEventTracker deviceInfo, AnalyticsEventSender clock, UserManager sessionStore, LicenseChecker2 networkMonitor, RemotePropertyReader deviceProperties, CoroutineScope coroutineScope) {
        // Uses new, so each call returns a distinct repository; nulls are passed through
        // unchecked.
        return new StatisticsRepositoryImpl(deviceRepository, deviceInfo, clock, sessionStore, networkMonitor, deviceProperties, coroutineScope);
    }
}
