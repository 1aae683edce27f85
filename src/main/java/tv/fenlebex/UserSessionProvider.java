/*
 * Supplies the UserManager through RepositoryModule.provideUserRepository, given eight
 * dependencies. These are a profile service, a UserLocalRepository, an IDeviceRepository, an
 * authentication service, a RegionUserRefresher, a RemotePropertyReader, LanguageManager2 and a
 * DeviceInfoUtil. get() resolves all eight Providers per call and passes them to the static
 * provideUserSession, which rejects a null module result with a NullPointerException. The
 * UserManager produced here is an input to CacheRepositoryProvider, ChannelRepositoryProvider and
 * DeviceServiceProvider in this package.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.repository.properties.RemotePropertyReader;
import tv.fenlebex.api.data.util.DeviceInfoUtil;
import tv.fenlebex.api.domain.repository.device.IDeviceRepository;

public final class UserSessionProvider implements Provider {
    /**
     * The module instance that builds the UserManager. It is held directly and the same for every
     * get().
     */
    private final RepositoryModule module;

    private final Provider<UserProfileService> userProfileServiceProvider;

    /**
     * UserLocalRepository is passed to the module as the session argument.
     * RepositoryBundleProvider takes the same type.
     */
    private final Provider<UserLocalRepository> userLocalRepositoryProvider;

    private final Provider<IDeviceRepository> deviceRepositoryProvider;

    private final Provider<AuthenticationService> authenticationServiceProvider;

    /**
     * Provides the RegionUserRefresher, which reaches the module as the refresher argument.
     */
    private final Provider<RegionUserRefresher> regionUserRefresherProvider;

    private final Provider<RemotePropertyReader> remotePropertyReaderProvider;

    private final Provider<LanguageManager2> languageManagerProvider;

    /**
     * Provides the DeviceInfoUtil, passed last to the module as info.
     */
    private final Provider<DeviceInfoUtil> deviceInfoUtilProvider;

    public UserSessionProvider(RepositoryModule module, Provider<UserProfileService> userProfileServiceProvider,
            Provider<UserLocalRepository> userLocalRepositoryProvider,
            Provider<IDeviceRepository> deviceRepositoryProvider,
            Provider<AuthenticationService> authenticationServiceProvider,
            Provider<RegionUserRefresher> regionUserRefresherProvider,
            Provider<RemotePropertyReader> remotePropertyReaderProvider,
            Provider<LanguageManager2> languageManagerProvider,
            Provider<DeviceInfoUtil> deviceInfoUtilProvider) {
        this.module = module;
        this.userProfileServiceProvider = userProfileServiceProvider;
        this.userLocalRepositoryProvider = userLocalRepositoryProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.authenticationServiceProvider = authenticationServiceProvider;
        this.regionUserRefresherProvider = regionUserRefresherProvider;
        this.remotePropertyReaderProvider = remotePropertyReaderProvider;
        this.languageManagerProvider = languageManagerProvider;
        this.deviceInfoUtilProvider = deviceInfoUtilProvider;
    }

    @Override
    public UserManager get() {
        // All eight Providers are resolved before the module is called. If one throws, no
        // UserManager is built.
        return provideUserSession(module, userProfileServiceProvider.get(), userLocalRepositoryProvider.get(), deviceRepositoryProvider.get(), authenticationServiceProvider.get(), regionUserRefresherProvider.get(), remotePropertyReaderProvider.get(), languageManagerProvider.get(), deviceInfoUtilProvider.get());
    }

    public static UserSessionProvider create(RepositoryModule module,
            Provider<UserProfileService> userProfileServiceProvider, Provider<UserLocalRepository> userLocalRepositoryProvider,
            Provider<IDeviceRepository> deviceRepositoryProvider,
            Provider<AuthenticationService> authenticationServiceProvider,
            Provider<RegionUserRefresher> regionUserRefresherProvider,
            Provider<RemotePropertyReader> remotePropertyReaderProvider,
            Provider<LanguageManager2> languageManagerProvider,
            Provider<DeviceInfoUtil> deviceInfoUtilProvider) {
        return new UserSessionProvider(module, userProfileServiceProvider, userLocalRepositoryProvider, deviceRepositoryProvider, authenticationServiceProvider, regionUserRefresherProvider, remotePropertyReaderProvider, languageManagerProvider, deviceInfoUtilProvider);
    }

    /**
     * Static form usable with any module instance. Parameter names such as session and info differ
     * from the field names but keep the same order.
     */
    public static UserManager provideUserSession(RepositoryModule instance,
            UserProfileService profile, UserLocalRepository session, IDeviceRepository device,
            AuthenticationService auth, RegionUserRefresher refresher,
            RemotePropertyReader properties, LanguageManager2 languageManager,
            DeviceInfoUtil info) {
        // The module method is provideUserRepository. A null return becomes a NullPointerException
        // with the given message, and otherwise its object is returned as the UserManager.
        return Objects.requireNonNull(instance.provideUserRepository(profile, session, device, auth, refresher, properties, languageManager, info), "Cannot return null from a non-@Nullable @Provides method");
    }
}
