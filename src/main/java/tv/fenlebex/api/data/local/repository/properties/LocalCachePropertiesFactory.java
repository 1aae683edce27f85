/*
 * Creates CachedRemotePropertyReader instances over an ILocalCache. get() resolves the cache
 * provider on each call and passes it to the static overload that runs the constructor, while the
 * overload that takes a provider builds the factory itself.
 */
package tv.fenlebex.api.data.local.repository.properties;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.cache.ILocalCache;

public final class LocalCachePropertiesFactory implements Provider<CachedRemotePropertyReader> {
  private final Provider<ILocalCache> cacheProvider;

  public LocalCachePropertiesFactory(Provider<ILocalCache> cacheProvider) {
    this.cacheProvider = cacheProvider;
  }

  @Override
  public CachedRemotePropertyReader get() {
    return newInstance(cacheProvider.get());
  }

  public static LocalCachePropertiesFactory newInstance(Provider<ILocalCache> cacheProvider) {
    return new LocalCachePropertiesFactory(cacheProvider);
  }

  public static CachedRemotePropertyReader newInstance(ILocalCache cacheProvider) {
    return new CachedRemotePropertyReader(cacheProvider);
  }
}
