/*
 * get() takes the ILocalCache from its provider and hands it, with the module, to the static
 * provideProperties, which calls ApplicationModule.provideRemoteProperties and rejects a null
 * result with a NullPointerException carrying the fixed message. create builds the factory from a
 * module and a provider; provideProperties can be used directly when a cache instance is already
 * at hand.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.cache.ILocalCache;
import tv.fenlebex.api.data.local.repository.properties.RemotePropertyReader;

/**
 * Supplies RemotePropertyReader via ApplicationModule.provideRemoteProperties, backed by the local
 * cache.
 */
public final class PropertiesFactory implements Provider<RemotePropertyReader> {

    private final ApplicationModule module;
    private final Provider<ILocalCache> localCacheProvider;

    public PropertiesFactory(ApplicationModule module, Provider<ILocalCache> localCacheProvider) {
        this.module = module;
        this.localCacheProvider = localCacheProvider;
    }

    @Override
    public RemotePropertyReader get() {
        return provideProperties(module, localCacheProvider.get());
    }

    public static PropertiesFactory create(ApplicationModule module, Provider<ILocalCache> localCacheProvider) {
        return new PropertiesFactory(module, localCacheProvider);
    }

    public static RemotePropertyReader provideProperties(ApplicationModule module, ILocalCache localCache) {
        return Objects.requireNonNull(module.provideRemoteProperties(localCache), "Cannot return null from a non-@Nullable @Provides method");
    }
}
