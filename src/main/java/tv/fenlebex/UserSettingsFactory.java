/*
 * Creates a ParentalControlManager via RepositoryModule.provideParentalControlRepository from a
 * UserManager and a RemotePropertyReader. get() resolves both providers, user manager first, and
 * the static provideUserSettings makes the module call and throws NullPointerException on a null
 * result.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.repository.properties.RemotePropertyReader;

public final class UserSettingsFactory implements Provider<ParentalControlManager> {
  /**
   * The RepositoryModule whose provideParentalControlRepository builds the result. It must be
   * non-null, or get() fails.
   */
  private final RepositoryModule applicationModule;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<RemotePropertyReader> propertiesProvider;

  public UserSettingsFactory(RepositoryModule applicationModule, Provider<UserManager> userManagerProvider,
      Provider<RemotePropertyReader> propertiesProvider) {
    this.applicationModule = applicationModule;
    this.userManagerProvider = userManagerProvider;
    this.propertiesProvider = propertiesProvider;
  }

  @Override
  public ParentalControlManager get() {
    // The providers are consulted on every call, so each manager gets the UserManager and reader
    // current at that moment.
    return provideUserSettings(applicationModule, userManagerProvider.get(), propertiesProvider.get());
  }

  public static UserSettingsFactory create(RepositoryModule applicationModule,
      Provider<UserManager> userManagerProvider,
      Provider<RemotePropertyReader> propertiesProvider) {
    return new UserSettingsFactory(applicationModule, userManagerProvider, propertiesProvider);
  }

  public static ParentalControlManager provideUserSettings(RepositoryModule instance,
      UserManager userManager, RemotePropertyReader properties) {
    return Objects.requireNonNull(instance.provideParentalControlRepository(userManager, properties), "Cannot return null from a non-@Nullable @Provides method");
  }
}
