/*
 * Supplies a SessionObserver by giving the AppDatabase from its provider to
 * DataModule.provideSessionStore. The static provideProfileDao makes that call and throws
 * NullPointerException with a fixed message if the module returns null, so get() never hands out
 * null.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.database.AppDatabase;

public final class ProfileDaoFactory implements Provider {
  private final DataModule module;

  private final Provider<AppDatabase> databaseProvider;

  public ProfileDaoFactory(DataModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SessionObserver get() {
    return provideProfileDao(module, databaseProvider.get());
  }

  public static ProfileDaoFactory create(DataModule module,
      Provider<AppDatabase> databaseProvider) {
    return new ProfileDaoFactory(module, databaseProvider);
  }

  /**
   * Works without a factory instance when the module and database are already resolved.
   */
  public static SessionObserver provideProfileDao(DataModule module, AppDatabase database) {
    return Objects.requireNonNull(module.provideSessionStore(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
