/*
 * Supplies LicenseInfoProvider instances through javax.inject from an ApiManager provider that is
 * consulted only when get() runs. create builds the factory, and newInstance constructs directly
 * from a resolved ApiManager.
 */
package tv.fenlebex.libs.api.info;

import javax.inject.Provider;

import tv.fenlebex.libs.api.ApiManager;

public final class LicenseInfoProvider_Factory implements Provider<LicenseInfoProvider> {
    private final Provider<ApiManager> apiManagerProvider;

    public LicenseInfoProvider_Factory(Provider<ApiManager> apiManagerProvider) {
        this.apiManagerProvider = apiManagerProvider;
    }

    @Override
    public LicenseInfoProvider get() {
        // Each call builds a new LicenseInfoProvider from whatever ApiManager the provider returns
        // at that moment.
        return new LicenseInfoProvider(apiManagerProvider.get());
    }

    public static LicenseInfoProvider_Factory create(Provider<ApiManager> apiManagerProvider) {
        return new LicenseInfoProvider_Factory(apiManagerProvider);
    }

    public static LicenseInfoProvider newInstance(ApiManager apiManager) {
        return new LicenseInfoProvider(apiManager);
    }
}
