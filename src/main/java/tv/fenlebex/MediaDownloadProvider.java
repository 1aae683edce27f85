/*
 * Builds an AuthenticationRepository from an AuthenticationRestApi, a SystemPropertyReader and a
 * DeviceLocalRepository. On every call, get() resolves the three providers and passes their values
 * to the static newInstance. That method calls the AuthenticationRepository constructor directly,
 * with no module and no null check, so each get() returns a new repository.
 */
package tv.fenlebex;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.repository.properties.SystemPropertyReader;

public final class MediaDownloadProvider implements Provider {
  private final Provider<AuthenticationRestApi> authenticationRestApiProvider;

  private final Provider<SystemPropertyReader> systemPropertyReaderProvider;

  /**
   * Yields the DeviceLocalRepository that newInstance passes on to the constructor as deviceInfo.
   */
  private final Provider<DeviceLocalRepository> deviceInfoProvider;

  public MediaDownloadProvider(Provider<AuthenticationRestApi> authenticationRestApiProvider,
      Provider<SystemPropertyReader> systemPropertyReaderProvider,
      Provider<DeviceLocalRepository> deviceInfoProvider) {
    this.authenticationRestApiProvider = authenticationRestApiProvider;
    this.systemPropertyReaderProvider = systemPropertyReaderProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public AuthenticationRepository get() {
    return newInstance(authenticationRestApiProvider.get(), systemPropertyReaderProvider.get(), deviceInfoProvider.get());
  }

  public static MediaDownloadProvider create(
      Provider<AuthenticationRestApi> authenticationRestApiProvider,
      Provider<SystemPropertyReader> systemPropertyReaderProvider,
      Provider<DeviceLocalRepository> deviceInfoProvider) {
    return new MediaDownloadProvider(authenticationRestApiProvider, systemPropertyReaderProvider, deviceInfoProvider);
  }

  /**
   * The SystemPropertyReader arrives as propertiesProvider and goes in second position, matching
   * the constructor's argument order.
   */
  public static AuthenticationRepository newInstance(
      AuthenticationRestApi authenticationRestApi, SystemPropertyReader propertiesProvider,
      DeviceLocalRepository deviceInfo) {
    return new AuthenticationRepository(authenticationRestApi, propertiesProvider, deviceInfo);
  }
}
