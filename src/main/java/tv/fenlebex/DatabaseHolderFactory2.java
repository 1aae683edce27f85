/*
 * Wraps the AppDatabase resolved on each get() in a new AppDatabaseHolder2. No module and no null
 * check are involved, since the result comes straight from a constructor.
 */
package tv.fenlebex;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.database.AppDatabase;

public final class DatabaseHolderFactory2 implements Provider<AppDatabaseHolder2> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseHolderFactory2(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public AppDatabaseHolder2 get() {
    return newInstance(appDatabaseProvider.get());
  }

  public static DatabaseHolderFactory2 create(Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseHolderFactory2(appDatabaseProvider);
  }

  public static AppDatabaseHolder2 newInstance(AppDatabase database) {
    return new AppDatabaseHolder2(database);
  }
}
