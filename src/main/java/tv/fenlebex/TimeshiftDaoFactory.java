/*
 * Obtains a TimeshiftDao by passing the AppDatabase resolved at each get() to
 * DatabaseModule.provideTimeshiftDao. The module is stored once at construction, and a null from
 * it is rejected with a NullPointerException.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.database.AppDatabase;
import tv.fenlebex.api.data.local.database.dao.TimeshiftDao;

public final class TimeshiftDaoFactory implements Provider<TimeshiftDao> {
  private final DatabaseModule databaseModule;

  private final Provider<AppDatabase> appDatabaseProvider;

  public TimeshiftDaoFactory(
      DatabaseModule databaseModule, Provider<AppDatabase> appDatabaseProvider) {
    this.databaseModule = databaseModule;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public TimeshiftDao get() {
    // This class caches nothing, so whether successive calls return the same DAO depends on the
    // module and the database Provider.
    return newInstance(databaseModule, appDatabaseProvider.get());
  }

  public static TimeshiftDaoFactory create(
      DatabaseModule databaseModule, Provider<AppDatabase> appDatabaseProvider) {
    return new TimeshiftDaoFactory(databaseModule, appDatabaseProvider);
  }

  public static TimeshiftDao newInstance(DatabaseModule instance, AppDatabase appDatabase) {
    // A null DAO fails here with this message instead of reaching callers.
    return Objects.requireNonNull(
        instance.provideTimeshiftDao(appDatabase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
