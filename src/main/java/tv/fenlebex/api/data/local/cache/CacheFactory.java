/*
 * Provider that builds a DatabaseLocalCache around the AppDatabase supplied by the injected
 * provider. Each call to get asks that provider again and returns a new cache, and the static
 * helpers build the factory or a cache without going through get.
 */
package tv.fenlebex.api.data.local.cache;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.database.AppDatabase;

public final class CacheFactory implements Provider {
    private final Provider<AppDatabase> databaseProvider;

    @Override
    public DatabaseLocalCache get() {
        return newDatabaseCache(databaseProvider.get());
    }

    public CacheFactory(Provider<AppDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static CacheFactory create(Provider<AppDatabase> databaseProvider) {
        return new CacheFactory(databaseProvider);
    }

    public static DatabaseLocalCache newDatabaseCache(AppDatabase database) {
        return new DatabaseLocalCache(database);
    }
}
