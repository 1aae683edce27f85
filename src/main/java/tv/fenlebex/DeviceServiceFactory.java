/*
 * Supplies a DeviceService by calling DataModule.provideDeviceStatusRepository with a
 * DeviceRestApi, a UserRemoteRepository and a UserManagerImpl. The three are held as Providers and
 * only resolved inside get(). get() then forwards them with the module to the static
 * provideDeviceService, which rejects a null result.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

public final class DeviceServiceFactory implements Provider<DeviceService> {
  private final DataModule dataModule;

  private final Provider<DeviceRestApi> deviceRestApiProvider;

  private final Provider<UserRemoteRepository> userRemoteRepositoryProvider;

  /**
   * Typed to the concrete UserManagerImpl, matching the parameter type of
   * provideDeviceStatusRepository.
   */
  private final Provider<UserManagerImpl> userManagerImplProvider;

  public DeviceServiceFactory(DataModule dataModule, Provider<DeviceRestApi> deviceRestApiProvider,
      Provider<UserRemoteRepository> userRemoteRepositoryProvider, Provider<UserManagerImpl> userManagerImplProvider) {
    this.dataModule = dataModule;
    this.deviceRestApiProvider = deviceRestApiProvider;
    this.userRemoteRepositoryProvider = userRemoteRepositoryProvider;
    this.userManagerImplProvider = userManagerImplProvider;
  }

  @Override
  public DeviceService get() {
    // Arguments are resolved in order (rest API, remote repository, user manager); an exception
    // from an earlier provider stops the later ones from being asked.
    return provideDeviceService(dataModule, deviceRestApiProvider.get(), userRemoteRepositoryProvider.get(), userManagerImplProvider.get());
  }

  public static DeviceServiceFactory create(DataModule dataModule, Provider<DeviceRestApi> deviceRestApiProvider,
      Provider<UserRemoteRepository> userRemoteRepositoryProvider, Provider<UserManagerImpl> userManagerImplProvider) {
    return new DeviceServiceFactory(dataModule, deviceRestApiProvider, userRemoteRepositoryProvider, userManagerImplProvider);
  }

  public static DeviceService provideDeviceService(DataModule dataModule, DeviceRestApi deviceRestApi,
      UserRemoteRepository userRemoteRepository, UserManagerImpl userManagerImpl) {
    // A null from the module becomes a NullPointerException here.
    return Objects.requireNonNull(dataModule.provideDeviceStatusRepository(deviceRestApi, userRemoteRepository, userManagerImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
