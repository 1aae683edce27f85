/*
 * Produces the UserLocalRepository by handing an AppDatabase, a SystemPropertyReader and a user
 * mapper to DataModule.provideUserStore. The DataModule is captured at construction, while the
 * three dependencies are resolved from their Providers on every get(), in that order. newInstance
 * makes a null store fail at once with a NullPointerException.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.UserDto;
import tv.fenlebex.api.data.local.database.AppDatabase;
import tv.fenlebex.api.data.local.repository.properties.SystemPropertyReader;

public final class UserRepositoryFactory implements Provider<UserLocalRepository> {
  private final DataModule dataModule;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<SystemPropertyReader> propertiesProvider;

  /**
   * Maps between UserDto, the UserProfile in this package and the UserProfile in the serialization
   * package. The fully qualified name is required because both classes share a simple name.
   */
  private final Provider<EntityMapper<UserDto, UserProfile, tv.fenlebex.api.data.remote.rest.api.serialization.UserProfile>> userProvider;

  public UserRepositoryFactory(
      DataModule dataModule,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<SystemPropertyReader> propertiesProvider,
      Provider<EntityMapper<UserDto, UserProfile, tv.fenlebex.api.data.remote.rest.api.serialization.UserProfile>> userProvider) {
    this.dataModule = dataModule;
    this.appDatabaseProvider = appDatabaseProvider;
    this.propertiesProvider = propertiesProvider;
    this.userProvider = userProvider;
  }

  @Override
  public UserLocalRepository get() {
    // Nothing is cached, so each call asks all three Providers again. An exception from one of
    // them stops resolution before the module is called.
    return newInstance(
        dataModule, appDatabaseProvider.get(), propertiesProvider.get(), userProvider.get());
  }

  public static UserRepositoryFactory create(
      DataModule dataModule,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<SystemPropertyReader> propertiesProvider,
      Provider<EntityMapper<UserDto, UserProfile, tv.fenlebex.api.data.remote.rest.api.serialization.UserProfile>> userProvider) {
    return new UserRepositoryFactory(
        dataModule, appDatabaseProvider, propertiesProvider, userProvider);
  }

  public static UserLocalRepository newInstance(
      DataModule instance,
      AppDatabase database,
      SystemPropertyReader systemPropertyReader,
      EntityMapper<UserDto, UserProfile, tv.fenlebex.api.data.remote.rest.api.serialization.UserProfile> userService) {
    // Arguments reach the module in the order database, property reader, mapper. A null result
    // throws with the given message.
    return Objects.requireNonNull(
        instance.provideUserStore(database, systemPropertyReader, userService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
