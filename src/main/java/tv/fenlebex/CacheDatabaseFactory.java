/*
 * Builds a new PurchaseRepository on each get() by resolving an AppDatabase and an ILocalCache
 * from their providers and passing both to the constructor. The static create builds the factory
 * itself, and the static createInstance lets callers that already hold both dependencies construct
 * the repository directly.
 */
package tv.fenlebex;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.cache.ILocalCache;
import tv.fenlebex.api.data.local.database.AppDatabase;

public final class CacheDatabaseFactory implements Provider<PurchaseRepository> {

    private final Provider<AppDatabase> databaseProvider;
    private final Provider<ILocalCache> cacheProvider;

    public CacheDatabaseFactory(Provider<AppDatabase> databaseProvider, Provider<ILocalCache> cacheProvider) {
        this.databaseProvider = databaseProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public PurchaseRepository get() {
        return createInstance(databaseProvider.get(), cacheProvider.get());
    }

    public static CacheDatabaseFactory create(Provider<AppDatabase> databaseProvider, Provider<ILocalCache> cacheProvider) {
        return new CacheDatabaseFactory(databaseProvider, cacheProvider);
    }

    public static PurchaseRepository createInstance(AppDatabase database, ILocalCache cache) {
        return new PurchaseRepository(database, cache);
    }
}
