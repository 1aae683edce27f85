/*
 * Supplies ApiManager objects. get() resolves an IFenlebexSDK from the stored provider, and
 * newInstance passes it straight to the ApiManager constructor, with no module method in between,
 * unlike ApiModule_ProvideApiManagerFactory.
 */
package tv.fenlebex.libs.api;

import javax.inject.Provider;

import tv.fenlebex.api.IFenlebexSDK;

public final class ApiManager_Factory implements Provider {
    private final Provider<IFenlebexSDK> fenlebexSDKProvider;

    public ApiManager_Factory(Provider<IFenlebexSDK> fenlebexSDKProvider) {
        this.fenlebexSDKProvider = fenlebexSDKProvider;
    }

    public static ApiManager_Factory create(Provider<IFenlebexSDK> fenlebexSDKProvider) {
        return new ApiManager_Factory(fenlebexSDKProvider);
    }

    public static ApiManager newInstance(IFenlebexSDK fenlebexSDK) {
        return new ApiManager(fenlebexSDK);
    }

    @Override
    public ApiManager get() {
        // Every call constructs a new ApiManager.
        return newInstance(fenlebexSDKProvider.get());
    }
}
