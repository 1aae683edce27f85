/*
 * Obtains an ILocalCache from ApplicationModule using the AppDatabase from a provider, and refuses
 * a null cache.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.cache.ILocalCache;
import tv.fenlebex.api.data.local.database.AppDatabase;

public final class LocalCacheFactory implements Provider {
    private final ApplicationModule databaseModule;

    private final Provider<AppDatabase> databaseProvider;

    /**
     * Stores references only; neither the module nor the provider is used until get().
     */
    public LocalCacheFactory(ApplicationModule databaseModule,
                                 Provider<AppDatabase> databaseProvider) {
        this.databaseModule = databaseModule;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public ILocalCache get() {
        // The database provider is called on each get(); whether the same cache is returned twice
        // depends on the module and that provider.
        return provideLocalCache(databaseModule, databaseProvider.get());
    }

    public static LocalCacheFactory create(ApplicationModule databaseModule,
                                               Provider<AppDatabase> databaseProvider) {
        return new LocalCacheFactory(databaseModule, databaseProvider);
    }

    public static ILocalCache provideLocalCache(ApplicationModule applicationModule, AppDatabase appDatabase) {
        // A null cache from the module raises NullPointerException with this message.
        return Objects.requireNonNull(applicationModule.provideLocalCache(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
    }
}
