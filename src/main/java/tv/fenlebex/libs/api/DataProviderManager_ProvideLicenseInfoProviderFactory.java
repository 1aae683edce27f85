/*
 * Supplies LicenseInfoProvider objects through a DataProviderManager instance. get() resolves an
 * ApiManager from the stored provider, and provideLicenseInfoProvider passes it to the module's
 * method of the same name and throws if that returns null.
 */
package tv.fenlebex.libs.api;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.libs.api.info.LicenseInfoProvider;

public final class DataProviderManager_ProvideLicenseInfoProviderFactory implements Provider {
    private final DataProviderManager module;
    private final Provider<ApiManager> apiManagerProvider;

    public DataProviderManager_ProvideLicenseInfoProviderFactory(DataProviderManager module, Provider<ApiManager> apiManagerProvider) {
        this.module = module;
        this.apiManagerProvider = apiManagerProvider;
    }

    public static DataProviderManager_ProvideLicenseInfoProviderFactory create(DataProviderManager module, Provider<ApiManager> apiManagerProvider) {
        return new DataProviderManager_ProvideLicenseInfoProviderFactory(module, apiManagerProvider);
    }

    /**
     * Static entry for callers that already hold the module and an ApiManager; get() delegates
     * here after resolving the ApiManager.
     */
    public static LicenseInfoProvider provideLicenseInfoProvider(DataProviderManager module, ApiManager apiManager) {
        LicenseInfoProvider licenseInfoProvider = module.provideLicenseInfoProvider(apiManager);
        // A NullPointerException with this message replaces a null result.
        Objects.requireNonNull(licenseInfoProvider, "Cannot return null from a non-@Nullable @Provides method");
        return licenseInfoProvider;
    }

    @Override
    public LicenseInfoProvider get() {
        return provideLicenseInfoProvider(module, apiManagerProvider.get());
    }
}
