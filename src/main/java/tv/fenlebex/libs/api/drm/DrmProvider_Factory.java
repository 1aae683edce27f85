package tv.fenlebex.libs.api.drm;

import javax.inject.Provider;

import tv.fenlebex.api.IFenlebexSDK;

public final class DrmProvider_Factory implements Provider<DrmProvider> {
    private final Provider<IFenlebexSDK> fenlebexSDKProvider;

    public DrmProvider_Factory(Provider<IFenlebexSDK> fenlebexSDKProvider) {
        this.fenlebexSDKProvider = fenlebexSDKProvider;
    }

    /**
     * IFenlebexSDK is resolved only here, so an exception from its provider surfaces on get(), not
     * when the factory is built.
     */
    @Override
    public DrmProvider get() {
        return new DrmProvider(fenlebexSDKProvider.get());
    }

    public static DrmProvider_Factory create(Provider<IFenlebexSDK> fenlebexSDKProvider) {
        return new DrmProvider_Factory(fenlebexSDKProvider);
    }

    public static DrmProvider newInstance(IFenlebexSDK fenlebexSDK) {
        return new DrmProvider(fenlebexSDK);
    }
}
