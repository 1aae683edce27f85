/*
 * Builds a DeviceRepository from four injected providers: a DeviceLocalRepository, a
 * DeviceService, a UserLocalRepository and an ILocalCache. get resolves them in that order and
 * passes them to newInstance, so each call constructs a fresh repository unless the providers
 * themselves cache.
 */
package tv.fenlebex.api.domain.repository.device;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.cache.ILocalCache;
import tv.fenlebex.DeviceLocalRepository;
import tv.fenlebex.DeviceService;
import tv.fenlebex.UserLocalRepository;

public final class DeviceRepositoryFactory implements Provider {
    private final Provider<DeviceLocalRepository> apiService;
    private final Provider<DeviceService> settings;
    private final Provider<UserLocalRepository> deviceInfo;
    private final Provider<ILocalCache> localCache;

    public DeviceRepositoryFactory(Provider<DeviceLocalRepository> provider, Provider<DeviceService> provider2, Provider<UserLocalRepository> provider3, Provider<ILocalCache> provider4) {
        this.apiService = provider;
        this.settings = provider2;
        this.deviceInfo = provider3;
        this.localCache = provider4;
    }

    @Override
    public DeviceRepository get() {
        // apiService supplies the DeviceLocalRepository, settings the DeviceService, deviceInfo
        // the UserLocalRepository and localCache the cache, in the argument order newInstance
        // expects.
        return newInstance(this.apiService.get(), this.settings.get(), this.deviceInfo.get(), this.localCache.get());
    }

    public static DeviceRepositoryFactory create(Provider<DeviceLocalRepository> provider, Provider<DeviceService> provider2, Provider<UserLocalRepository> provider3, Provider<ILocalCache> provider4) {
        return new DeviceRepositoryFactory(provider, provider2, provider3, provider4);
    }

    public static DeviceRepository newInstance(DeviceLocalRepository deviceInfo, DeviceService deviceService, UserLocalRepository userLocalRepository, ILocalCache iLocalCache) {
        return new DeviceRepository(deviceInfo, deviceService, userLocalRepository, iLocalCache);
    }
}
