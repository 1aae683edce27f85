/*
 * Resolves a UserProfileApi and a DeviceLocalRepository from their providers on each get() and
 * passes them, with the held DataModule, to the static provideAuthRepository, which asks the
 * module for the UserPropertyUpdater. Callers that already have both inputs can call that static
 * method directly and skip the providers.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Supplies UserPropertyUpdater from DataModule.provideUserRestRepository, using a
 * UserProfileApi and DeviceLocalRepository.
 */
public final class AuthRepositoryFactory implements Provider<UserPropertyUpdater> {
  private final DataModule applicationModule;

  private final Provider<UserProfileApi> configProvider;

  private final Provider<DeviceLocalRepository> errorReporterProvider;

  public AuthRepositoryFactory(DataModule applicationModule, Provider<UserProfileApi> configProvider,
      Provider<DeviceLocalRepository> errorReporterProvider) {
    this.applicationModule = applicationModule;
    this.configProvider = configProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  @Override
  public UserPropertyUpdater get() {
    // UserProfileApi is resolved before DeviceLocalRepository, matching the order in which
    // provideUserRestRepository takes them.
    return provideAuthRepository(applicationModule, configProvider.get(), errorReporterProvider.get());
  }

  public static AuthRepositoryFactory create(DataModule applicationModule,
      Provider<UserProfileApi> configProvider,
      Provider<DeviceLocalRepository> errorReporterProvider) {
    return new AuthRepositoryFactory(applicationModule, configProvider, errorReporterProvider);
  }

  public static UserPropertyUpdater provideAuthRepository(
      DataModule instance, UserProfileApi api, DeviceLocalRepository config) {
    // The module's result is checked for null, so a null UserPropertyUpdater surfaces as
    // NullPointerException at this call rather than later in a dependent.
    return Objects.requireNonNull(instance.provideUserRestRepository(api, config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
