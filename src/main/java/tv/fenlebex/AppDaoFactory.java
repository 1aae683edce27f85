/*
 * Wraps DataModule.provideProgramStore behind a Provider, so the RecentSearchStore is built on
 * demand from whatever AppDatabase the database provider gives at that moment.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.database.AppDatabase;

/**
 * Supplies a RecentSearchStore, built by DataModule.provideProgramStore from the AppDatabase
 * resolved on each get().
 */
public final class AppDaoFactory implements Provider {
  private final DataModule module;

  private final Provider<AppDatabase> databaseProvider;

  public AppDaoFactory(DataModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RecentSearchStore get() {
    return provideAppDao(module, databaseProvider.get());
  }

  public static AppDaoFactory create(DataModule module, Provider<AppDatabase> databaseProvider) {
    return new AppDaoFactory(module, databaseProvider);
  }

  public static RecentSearchStore provideAppDao(DataModule instance, AppDatabase database) {
    // A null store from the module fails here with a NullPointerException instead of being
    // returned.
    return Objects.requireNonNull(instance.provideProgramStore(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
