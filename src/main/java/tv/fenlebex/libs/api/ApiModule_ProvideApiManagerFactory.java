/*
 * Supplies ApiManager objects through an ApiModule instance. get() resolves an IFenlebexSDK, then
 * provideApiManager calls the module's own provideApiManager with it and rejects a null result.
 */
package tv.fenlebex.libs.api;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.IFenlebexSDK;

public final class ApiModule_ProvideApiManagerFactory implements Provider {
    /**
     * The module instance is fixed at construction, and every get() goes through its method.
     */
    private final ApiModule module;
    private final Provider<IFenlebexSDK> fenlebexSDKProvider;

    public ApiModule_ProvideApiManagerFactory(ApiModule module, Provider<IFenlebexSDK> fenlebexSDKProvider) {
        this.module = module;
        this.fenlebexSDKProvider = fenlebexSDKProvider;
    }

    public static ApiModule_ProvideApiManagerFactory create(ApiModule module, Provider<IFenlebexSDK> fenlebexSDKProvider) {
        return new ApiModule_ProvideApiManagerFactory(module, fenlebexSDKProvider);
    }

    public static ApiManager provideApiManager(ApiModule module, IFenlebexSDK fenlebexSDK) {
        ApiManager apiManager = module.provideApiManager(fenlebexSDK);
        // Throws NullPointerException with this message if the module returns null, so callers
        // never receive null from this path.
        Objects.requireNonNull(apiManager, "Cannot return null from a non-@Nullable @Provides method");
        return apiManager;
    }

    @Override
    public ApiManager get() {
        return provideApiManager(module, fenlebexSDKProvider.get());
    }
}
