/*
 * Builds a VodRepositoryImpl2 from a DeviceLocalRepository, a SystemPropertyReader and a
 * ContentMediaApi. get() resolves the three providers in that order and passes them to
 * newVodRepositoryImpl2, which constructs the repository directly, with no module and no null
 * check.
 */
package tv.fenlebex;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.repository.properties.SystemPropertyReader;

public final class PropertiesFactory2 implements Provider {
  private final Provider<DeviceLocalRepository> userSessionProvider;

  private final Provider<SystemPropertyReader> propertiesProvider;

  private final Provider<ContentMediaApi> loaderProvider;

  public PropertiesFactory2(Provider<DeviceLocalRepository> userSessionProvider,
      Provider<SystemPropertyReader> propertiesProvider,
      Provider<ContentMediaApi> loaderProvider) {
    this.userSessionProvider = userSessionProvider;
    this.propertiesProvider = propertiesProvider;
    this.loaderProvider = loaderProvider;
  }

  @Override
  public VodRepositoryImpl2 get() {
    return newVodRepositoryImpl2(userSessionProvider.get(), propertiesProvider.get(), loaderProvider.get());
  }

  public static PropertiesFactory2 create(Provider<DeviceLocalRepository> userSessionProvider,
      Provider<SystemPropertyReader> propertiesProvider,
      Provider<ContentMediaApi> loaderProvider) {
    return new PropertiesFactory2(userSessionProvider, propertiesProvider, loaderProvider);
  }

  /**
   * Arguments go to the VodRepositoryImpl2 constructor by position, so any change to that
   * constructor's parameter order must be mirrored here and in get().
   */
  public static VodRepositoryImpl2 newVodRepositoryImpl2(DeviceLocalRepository userSessionStore,
      SystemPropertyReader propertiesReader, ContentMediaApi durationBrowser) {
    return new VodRepositoryImpl2(userSessionStore, propertiesReader, durationBrowser);
  }
}
