package tv.fenlebex;

import javax.inject.Provider;

import tv.fenlebex.api.domain.repository.device.IDeviceRepository;

/**
 * Provider that assembles a new UserRepositoryImpl on every get(). Nothing here caches the result, so
 * any single-instance rule must come from whoever holds this provider.
 */
public final class SessionFactory4 implements Provider<UserRepositoryImpl> {
    private final Provider<UserProfileService> sessionProvider;

    private final Provider<UserLocalRepository> walletProvider;

    private final Provider<IDeviceRepository> deviceRepository;

    private final Provider<AuthenticationService> authenticationServiceProvider;

    private final Provider<RegionUserRefresher> regionUserRefresherProvider;

    private final Provider<tv.fenlebex.api.data.local.repository.properties.RemotePropertyReader> propertiesProvider;

    private final Provider<LanguageManager2> languageManagerProvider;

    /**
     * Each provider is stored unresolved and none is asked for a value until get() runs, so
     * constructing this class does no dependency work.
     */
    public SessionFactory4(Provider<UserProfileService> provider, Provider<UserLocalRepository> provider2, Provider<IDeviceRepository> provider3, Provider<AuthenticationService> provider4, Provider<RegionUserRefresher> provider5, Provider<tv.fenlebex.api.data.local.repository.properties.RemotePropertyReader> provider6, Provider<LanguageManager2> provider7) {
        this.sessionProvider = provider;
        this.walletProvider = provider2;
        this.deviceRepository = provider3;
        this.authenticationServiceProvider = provider4;
        this.regionUserRefresherProvider = provider5;
        this.propertiesProvider = provider6;
        this.languageManagerProvider = provider7;
    }

    @Override
    public UserRepositoryImpl get() {
        // The seven dependencies are resolved in field order, left to right, before the
        // constructor runs. If any provider throws, no UserRepositoryImpl is made.
        return provideSession(this.sessionProvider.get(), this.walletProvider.get(), this.deviceRepository.get(), this.authenticationServiceProvider.get(), this.regionUserRefresherProvider.get(), this.propertiesProvider.get(), this.languageManagerProvider.get());
    }

    public static SessionFactory4 create(Provider<UserProfileService> page, Provider<UserLocalRepository> local, Provider<IDeviceRepository> deviceRepository, Provider<AuthenticationService> authenticationServiceProvider, Provider<RegionUserRefresher> regionUserRefresherProvider, Provider<tv.fenlebex.api.data.local.repository.properties.RemotePropertyReader> remote, Provider<LanguageManager2> languageManagerProvider) {
        return new SessionFactory4(page, local, deviceRepository, authenticationServiceProvider, regionUserRefresherProvider, remote, languageManagerProvider);
    }

    /**
     * Static entry for callers that already hold the instances. Argument order must match the
     * UserRepositoryImpl constructor.
     */
    public static UserRepositoryImpl provideSession(UserProfileService userProfileService, UserLocalRepository userLocalRepository, IDeviceRepository deviceRepository, AuthenticationService authenticationService, RegionUserRefresher regionUserRefresher, tv.fenlebex.api.data.local.repository.properties.RemotePropertyReader remotePropertyReader, LanguageManager2 languageManager2) {
        return new UserRepositoryImpl(userProfileService, userLocalRepository, deviceRepository, authenticationService, regionUserRefresher, remotePropertyReader, languageManager2);
    }
}
