/*
 * Supplies DrmProvider objects through a DataProviderManager instance. get() resolves an
 * IFenlebexSDK from the stored provider, and provideDrmProvider passes it to the module's method
 * of the same name and throws if that returns null.
 */
package tv.fenlebex.libs.api;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.IFenlebexSDK;
import tv.fenlebex.libs.api.drm.DrmProvider;

public final class DataProviderManager_ProvideDrmProviderFactory implements Provider {
    private final DataProviderManager module;
    /**
     * This is the only dependency; unlike the other DataProviderManager factories here, this one
     * needs no ApiManager.
     */
    private final Provider<IFenlebexSDK> fenlebexSDKProvider;

    public DataProviderManager_ProvideDrmProviderFactory(DataProviderManager module, Provider<IFenlebexSDK> fenlebexSDKProvider) {
        this.module = module;
        this.fenlebexSDKProvider = fenlebexSDKProvider;
    }

    public static DataProviderManager_ProvideDrmProviderFactory create(DataProviderManager module, Provider<IFenlebexSDK> fenlebexSDKProvider) {
        return new DataProviderManager_ProvideDrmProviderFactory(module, fenlebexSDKProvider);
    }

    public static DrmProvider provideDrmProvider(DataProviderManager module, IFenlebexSDK fenlebexSDK) {
        DrmProvider drmProvider = module.provideDrmProvider(fenlebexSDK);
        // A null from the module becomes a NullPointerException with this message.
        Objects.requireNonNull(drmProvider, "Cannot return null from a non-@Nullable @Provides method");
        return drmProvider;
    }

    @Override
    public DrmProvider get() {
        return provideDrmProvider(module, fenlebexSDKProvider.get());
    }
}
