/*
 * Supplies CacheServiceImpl objects built over an ICacheRepository. get resolves the repository
 * provider on every call and passes the result to newInstance, so each call returns a new service
 * and the factory holds none of its own.
 */
package tv.fenlebex.api.domain.service.cache;

import javax.inject.Provider;

import tv.fenlebex.api.domain.repository.cache.ICacheRepository;

public final class CacheServiceFactory implements Provider {
    private final Provider<ICacheRepository> cacheRepository;

    public CacheServiceFactory(Provider<ICacheRepository> provider) {
        this.cacheRepository = provider;
    }

    @Override
    public CacheServiceImpl get() {
        return newInstance(this.cacheRepository.get());
    }

    public static CacheServiceFactory create(Provider<ICacheRepository> provider) {
        return new CacheServiceFactory(provider);
    }

    public static CacheServiceImpl newInstance(ICacheRepository iCacheRepository) {
        return new CacheServiceImpl(iCacheRepository);
    }
}
