/*
 * Supplies a RemoteConfigurationService constructed from a RegionUserRefresher, the remote
 * property reader and the user manager. get() resolves the three providers on each call, and
 * newInstance() invokes the constructor with them in that order, so every call creates a new
 * service.
 */
package tv.fenlebex;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.repository.properties.RemotePropertyReader;

public final class PropertiesFactory3 implements Provider<RemoteConfigurationService> {
    private final Provider<RegionUserRefresher> regionUserRefresherProvider;

    private final Provider<RemotePropertyReader> propertiesProvider;

    private final Provider<UserManager> userProvider;

    public PropertiesFactory3(Provider<RegionUserRefresher> regionUserRefresherProvider, Provider<RemotePropertyReader> propertiesProvider, Provider<UserManager> userProvider) {
        this.regionUserRefresherProvider = regionUserRefresherProvider;
        this.propertiesProvider = propertiesProvider;
        this.userProvider = userProvider;
    }

    @Override
    public RemoteConfigurationService get() {
        return newInstance(this.regionUserRefresherProvider.get(), this.propertiesProvider.get(), this.userProvider.get());
    }

    public static PropertiesFactory3 create(Provider<RegionUserRefresher> regionUserRefresherProvider, Provider<RemotePropertyReader> propertiesProvider, Provider<UserManager> userProvider) {
        return new PropertiesFactory3(regionUserRefresherProvider, propertiesProvider, userProvider);
    }

    /**
     * The parameter names regionAccounts and sessionManager differ from the provider fields. What
     * matters is the position, which matches the constructor.
     */
    public static RemoteConfigurationService newInstance(RegionUserRefresher regionAccounts, RemotePropertyReader properties, UserManager sessionManager) {
        return new RemoteConfigurationService(regionAccounts, properties, sessionManager);
    }
}
