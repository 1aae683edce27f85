/*
 * Constructs a UserManagerImpl from an AppDatabase, a SystemPropertyReader and the user
 * EntityMapper. All three are taken from providers on each get() in that order and passed to the
 * static provideUserLocalSource, which calls the constructor with no module in between.
 */
package tv.fenlebex;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.UserDto;
import tv.fenlebex.api.data.local.database.AppDatabase;
import tv.fenlebex.api.data.local.repository.properties.SystemPropertyReader;

public final class UserLocalSourceFactory implements Provider<UserManagerImpl> {
  private final Provider<AppDatabase> databaseProvider;

  private final Provider<SystemPropertyReader> propertiesProvider;

  /**
   * This is the same mapper type that UserFactory supplies. The local UserProfile is imported, and
   * the serialization one is written fully qualified.
   */
  private final Provider<EntityMapper<UserDto, UserProfile, tv.fenlebex.api.data.remote.rest.api.serialization.UserProfile>> userProvider;

  public UserLocalSourceFactory(Provider<AppDatabase> databaseProvider,
      Provider<SystemPropertyReader> propertiesProvider,
      Provider<EntityMapper<UserDto, UserProfile, tv.fenlebex.api.data.remote.rest.api.serialization.UserProfile>> userProvider) {
    this.databaseProvider = databaseProvider;
    this.propertiesProvider = propertiesProvider;
    this.userProvider = userProvider;
  }

  @Override
  public UserManagerImpl get() {
    // All three providers are consulted on every call, so each manager is built from whatever
    // instances they yield at that moment.
    return provideUserLocalSource(databaseProvider.get(), propertiesProvider.get(), userProvider.get());
  }

  public static UserLocalSourceFactory create(Provider<AppDatabase> databaseProvider,
      Provider<SystemPropertyReader> propertiesProvider,
      Provider<EntityMapper<UserDto, UserProfile, tv.fenlebex.api.data.remote.rest.api.serialization.UserProfile>> userProvider) {
    return new UserLocalSourceFactory(databaseProvider, propertiesProvider, userProvider);
  }

  public static UserManagerImpl provideUserLocalSource(AppDatabase database,
      SystemPropertyReader properties,
      EntityMapper<UserDto, UserProfile, tv.fenlebex.api.data.remote.rest.api.serialization.UserProfile> user) {
    // A fresh UserManagerImpl is built on every call, and direct construction means the result
    // cannot be null.
    return new UserManagerImpl(database, properties, user);
  }
}
