/*
 * Gets an IUserManagementService by passing a UserSettingsApi to
 * ServiceModule.provideUserManagementService, and rejects a null result with a
 * NullPointerException.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.domain.service.management.IUserManagementService;

/**
 * Obtains the user-management service from ServiceModule. UserSettingsApi is resolved on each get(),
 * not at construction.
 */
public final class UserManagementServiceFactory implements Provider<IUserManagementService> {
  private final Provider<UserSettingsApi> provider;
  private final ServiceModule format;

  public UserManagementServiceFactory(ServiceModule format, Provider<UserSettingsApi> provider) {
    super();
    this.format = format;
    this.provider = provider;
  }

  @Override
  public IUserManagementService get() {
    return UserManagementServiceFactory.provideUserManagementService(this.format, this.provider.get());
  }

  public static UserManagementServiceFactory create(ServiceModule format, Provider<UserSettingsApi> provider) {
    return new UserManagementServiceFactory(format, provider);
  }

  /**
   * The module is named adapter here and format in the field, but it is the same ServiceModule
   * passed to the constructor. Calling this directly skips the provider but keeps the null check.
   */
  public static IUserManagementService provideUserManagementService(ServiceModule adapter, UserSettingsApi api) {
    return Objects.requireNonNull(adapter.provideUserManagementService(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
