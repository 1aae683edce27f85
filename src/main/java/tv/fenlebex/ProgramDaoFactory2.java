/*
 * Supplies a UserSettingsDao by calling DatabaseModule.provideVodDao with the AppDatabase from its
 * provider. get() resolves the database and defers to the static provideProgramDao.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.database.AppDatabase;
import tv.fenlebex.api.data.local.database.dao.UserSettingsDao;

public final class ProgramDaoFactory2 implements Provider<UserSettingsDao> {
  private final DatabaseModule databaseModule;

  /**
   * The database is resolved on each get() rather than stored, so the DAO is built against the
   * database instance current at call time.
   */
  private final Provider<AppDatabase> databaseProvider;

  public ProgramDaoFactory2(DatabaseModule databaseModule, Provider<AppDatabase> databaseProvider) {
    this.databaseModule = databaseModule;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public UserSettingsDao get() {
    return provideProgramDao(databaseModule, databaseProvider.get());
  }

  public static ProgramDaoFactory2 create(DatabaseModule databaseModule,
      Provider<AppDatabase> databaseProvider) {
    return new ProgramDaoFactory2(databaseModule, databaseProvider);
  }

  public static UserSettingsDao provideProgramDao(
      DatabaseModule instance, AppDatabase database) {
    // A null from the module becomes NullPointerException.
    return Objects.requireNonNull(instance.provideVodDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
