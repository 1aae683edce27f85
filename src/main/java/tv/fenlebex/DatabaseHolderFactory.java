/*
 * Wraps the AppDatabase taken from its provider in a new AppDatabaseHolder on each get(). Unlike
 * the module-backed factories, provideDatabaseHolder calls the constructor directly, so there is
 * no module field and no null check.
 */
package tv.fenlebex;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.database.AppDatabase;

public final class DatabaseHolderFactory implements Provider {
  private final Provider<AppDatabase> databaseProvider;

  public DatabaseHolderFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AppDatabaseHolder get() {
    return provideDatabaseHolder(databaseProvider.get());
  }

  public static DatabaseHolderFactory create(Provider<AppDatabase> databaseProvider) {
    return new DatabaseHolderFactory(databaseProvider);
  }

  public static AppDatabaseHolder provideDatabaseHolder(AppDatabase database) {
    return new AppDatabaseHolder(database);
  }
}
