/*
 * Pairs a DataModule with a UserSettingsDao provider. Each get() resolves the DAO and passes it to
 * the static provideEpgLocalSource, which asks the module for a UserProfileUpdater and rejects
 * null.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.database.dao.UserSettingsDao;

/**
 * Supplies a UserProfileUpdater from DataModule.provideUserManagementRepository using a
 * UserSettingsDao.
 */
public final class EpgLocalSourceFactory implements Provider<UserProfileUpdater> {
  private final DataModule applicationModule;

  /**
   * Held as a Provider rather than a DAO, so the lookup is deferred until get() runs.
   */
  private final Provider<UserSettingsDao> programDaoProvider;

  public EpgLocalSourceFactory(DataModule applicationModule,
      Provider<UserSettingsDao> programDaoProvider) {
    this.applicationModule = applicationModule;
    this.programDaoProvider = programDaoProvider;
  }

  @Override
  public UserProfileUpdater get() {
    // The DAO provider is called on every get(), so each UserProfileUpdater receives whatever DAO
    // instance that provider yields at that moment.
    return provideEpgLocalSource(applicationModule, programDaoProvider.get());
  }

  public static EpgLocalSourceFactory create(DataModule applicationModule,
      Provider<UserSettingsDao> programDaoProvider) {
    return new EpgLocalSourceFactory(applicationModule, programDaoProvider);
  }

  public static UserProfileUpdater provideEpgLocalSource(
      DataModule instance, UserSettingsDao programDao) {
    return Objects.requireNonNull(instance.provideUserManagementRepository(programDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
