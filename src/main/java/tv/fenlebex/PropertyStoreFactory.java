/*
 * Supplies a PropertyStore through RepositoryModule.provideConfigurationRepository. The store is
 * built from a RegionUserRefresher, a RemotePropertyReader and a UserManager. The three are held
 * as Providers and resolved only inside get(), which forwards them with the module to the static
 * providePropertyStore. That method rejects a null store.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.repository.properties.RemotePropertyReader;

public final class PropertyStoreFactory implements Provider<PropertyStore> {
  private final RepositoryModule repositoryModule;

  /**
   * Despite the field name, this yields a RegionUserRefresher, the first argument of
   * provideConfigurationRepository.
   */
  private final Provider<RegionUserRefresher> settingsProvider;

  private final Provider<RemotePropertyReader> propertiesProvider;

  private final Provider<UserManager> userProvider;

  public PropertyStoreFactory(RepositoryModule repositoryModule,
      Provider<RegionUserRefresher> settingsProvider,
      Provider<RemotePropertyReader> propertiesProvider, Provider<UserManager> userProvider) {
    this.repositoryModule = repositoryModule;
    this.settingsProvider = settingsProvider;
    this.propertiesProvider = propertiesProvider;
    this.userProvider = userProvider;
  }

  @Override
  public PropertyStore get() {
    // The RegionUserRefresher, RemotePropertyReader and UserManager providers are asked in that
    // order on every call.
    return providePropertyStore(repositoryModule, settingsProvider.get(), propertiesProvider.get(), userProvider.get());
  }

  public static PropertyStoreFactory create(RepositoryModule repositoryModule,
      Provider<RegionUserRefresher> settingsProvider,
      Provider<RemotePropertyReader> propertiesProvider, Provider<UserManager> userProvider) {
    return new PropertyStoreFactory(repositoryModule, settingsProvider, propertiesProvider, userProvider);
  }

  public static PropertyStore providePropertyStore(RepositoryModule repositoryModule,
      RegionUserRefresher settingsRepository, RemotePropertyReader propertiesRepository,
      UserManager userRepository) {
    // A null from the module becomes a NullPointerException carrying this message.
    return Objects.requireNonNull(repositoryModule.provideConfigurationRepository(settingsRepository, propertiesRepository, userRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
