/*
 * Builds a LicenseRepositoryImpl around the AppDatabase taken from its provider, creating a new
 * repository on every get().
 */
package tv.fenlebex;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.database.AppDatabase;

public final class LocalDataSourceFactory implements Provider {
  private final Provider<AppDatabase> databaseProvider;

  public LocalDataSourceFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LicenseRepositoryImpl get() {
    return newLocalDataSource(databaseProvider.get());
  }

  public static LocalDataSourceFactory create(Provider<AppDatabase> databaseProvider) {
    return new LocalDataSourceFactory(databaseProvider);
  }

  /**
   * Static path for callers that already hold an AppDatabase; it builds the repository the same
   * way get() does, with no checks.
   */
  public static LicenseRepositoryImpl newLocalDataSource(AppDatabase database) {
    return new LicenseRepositoryImpl(database);
  }
}
