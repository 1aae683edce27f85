/*
 * Supplies a new SearchHistoryStore, built over the AppDatabase from the injected provider, on
 * every get().
 */
package tv.fenlebex;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.database.AppDatabase;

public final class DatabaseHelperFactory implements Provider<SearchHistoryStore> {
  private final Provider<AppDatabase> databaseProvider;

  public DatabaseHelperFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SearchHistoryStore get() {
    return provideDatabaseHelper(databaseProvider.get());
  }

  public static DatabaseHelperFactory create(Provider<AppDatabase> databaseProvider) {
    return new DatabaseHelperFactory(databaseProvider);
  }

  public static SearchHistoryStore provideDatabaseHelper(AppDatabase appDatabase) {
    // A constructor call never yields null, so unlike the module-backed providers this one has no
    // null check.
    return new SearchHistoryStore(appDatabase);
  }
}
