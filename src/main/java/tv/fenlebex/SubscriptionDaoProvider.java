/*
 * Supplies a SubscriptionDao obtained from DatabaseModule's provideSubscriptionDao for an
 * AppDatabase. On every call, get() resolves the database from its provider. The static
 * provideSubscriptionDao, usable without a provider instance, makes the module call and throws
 * NullPointerException if it returns null.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.database.AppDatabase;
import tv.fenlebex.api.data.local.database.dao.SubscriptionDao;

public final class SubscriptionDaoProvider implements Provider {
  private final DatabaseModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public SubscriptionDaoProvider(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public SubscriptionDao get() {
    // The database is looked up through the provider on each call rather than stored.
    return provideSubscriptionDao(module, appDatabaseProvider.get());
  }

  public static SubscriptionDaoProvider create(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new SubscriptionDaoProvider(module, appDatabaseProvider);
  }

  public static SubscriptionDao provideSubscriptionDao(DatabaseModule instance,
      AppDatabase appDatabase) {
    return Objects.requireNonNull(instance.provideSubscriptionDao(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
