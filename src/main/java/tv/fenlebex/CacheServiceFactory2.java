/*
 * Supplies an ICacheService by resolving an ICacheRepository and handing it to ServiceModule, with
 * a null check on the result.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.domain.repository.cache.ICacheRepository;
import tv.fenlebex.api.domain.service.cache.ICacheService;

public final class CacheServiceFactory2 implements Provider {
    private final ServiceModule serviceModule;

    private final Provider<ICacheRepository> cacheRepositoryProvider;

    public CacheServiceFactory2(ServiceModule serviceModule,
                                    Provider<ICacheRepository> cacheRepositoryProvider) {
        this.serviceModule = serviceModule;
        this.cacheRepositoryProvider = cacheRepositoryProvider;
    }

    @Override
    public ICacheService get() {
        // Calls the repository provider on every invocation, so reuse of one repository depends on
        // that provider rather than on this factory.
        return provideCacheService(serviceModule, cacheRepositoryProvider.get());
    }

    public static CacheServiceFactory2 create(ServiceModule serviceModule,
                                                  Provider<ICacheRepository> cacheRepositoryProvider) {
        return new CacheServiceFactory2(serviceModule, cacheRepositoryProvider);
    }

    public static ICacheService provideCacheService(ServiceModule serviceModule, ICacheRepository cacheRepository) {
        // Throws NullPointerException with this message if ServiceModule returns null for the
        // given repository.
        return Objects.requireNonNull(serviceModule.provideCacheService(cacheRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
