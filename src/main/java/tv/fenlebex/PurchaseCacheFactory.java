/*
 * Supplies a PurchaseCache through DataModule.provideCacheRepository, backed by an AppDatabase and
 * an ILocalCache. get() resolves the database and then the cache on every call. It passes them to
 * the static providePurchaseCache, which throws NullPointerException on a null result.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.cache.ILocalCache;
import tv.fenlebex.api.data.local.database.AppDatabase;

public final class PurchaseCacheFactory implements Provider<PurchaseCache> {
  private final DataModule dataModule;

  private final Provider<AppDatabase> databaseProvider;

  private final Provider<ILocalCache> cacheProvider;

  public PurchaseCacheFactory(DataModule dataModule, Provider<AppDatabase> databaseProvider,
      Provider<ILocalCache> cacheProvider) {
    this.dataModule = dataModule;
    this.databaseProvider = databaseProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public PurchaseCache get() {
    // Nothing is cached between calls here; any reuse of instances depends on the two providers.
    return providePurchaseCache(dataModule, databaseProvider.get(), cacheProvider.get());
  }

  public static PurchaseCacheFactory create(DataModule dataModule, Provider<AppDatabase> databaseProvider,
      Provider<ILocalCache> cacheProvider) {
    return new PurchaseCacheFactory(dataModule, databaseProvider, cacheProvider);
  }

  public static PurchaseCache providePurchaseCache(DataModule dataModule, AppDatabase db,
      ILocalCache local) {
    // The database goes first and the local cache second, matching provideCacheRepository.
    return Objects.requireNonNull(dataModule.provideCacheRepository(db, local), "Cannot return null from a non-@Nullable @Provides method");
  }
}
