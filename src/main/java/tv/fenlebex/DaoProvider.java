/*
 * Supplies a ReminderDao by resolving the AppDatabase and handing it to DatabaseModule's
 * provideContentDao. The static provideDao makes the call and the null check, and get()
 * re-resolves the database on every call.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.database.AppDatabase;
import tv.fenlebex.api.data.local.database.dao.ReminderDao;

public final class DaoProvider implements Provider {
  private final DatabaseModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DaoProvider(DatabaseModule module, Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public ReminderDao get() {
    return provideDao(module, appDatabaseProvider.get());
  }

  public static DaoProvider create(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DaoProvider(module, appDatabaseProvider);
  }

  public static ReminderDao provideDao(DatabaseModule instance, AppDatabase appDatabase) {
    // A null from provideContentDao becomes a NullPointerException carrying this message.
    return Objects.requireNonNull(instance.provideContentDao(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
