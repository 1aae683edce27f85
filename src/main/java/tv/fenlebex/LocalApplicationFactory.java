/*
 * Supplies a DeviceInfoProvider constructed directly from an AppInfo and the local cache. get()
 * resolves both providers and passes them to newInstance(), which calls the constructor. No module
 * is involved, and a constructor cannot return null, so no null check is needed.
 */
package tv.fenlebex;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.application.AppInfo;
import tv.fenlebex.api.data.local.cache.ILocalCache;

public final class LocalApplicationFactory implements Provider<DeviceInfoProvider> {
    private final Provider<AppInfo> applicationProvider;

    private final Provider<ILocalCache> cacheProvider;

    public LocalApplicationFactory(Provider<AppInfo> applicationProvider, Provider<ILocalCache> cacheProvider) {
        this.applicationProvider = applicationProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public DeviceInfoProvider get() {
        return newInstance(this.applicationProvider.get(), this.cacheProvider.get());
    }

    public static LocalApplicationFactory create(Provider<AppInfo> applicationProvider, Provider<ILocalCache> cacheProvider) {
        return new LocalApplicationFactory(applicationProvider, cacheProvider);
    }

    public static DeviceInfoProvider newInstance(AppInfo applicationInfoProvider, ILocalCache iLocalCache) {
        return new DeviceInfoProvider(applicationInfoProvider, iLocalCache);
    }
}
