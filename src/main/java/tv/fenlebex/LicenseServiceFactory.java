/*
 * Obtains an ILicenseService from ServiceModule.provideLicenseService, passing it a
 * LicenseChecker2 drawn from a provider. A null service is turned into a NullPointerException
 * rather than returned.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.domain.service.license.ILicenseService;

public final class LicenseServiceFactory implements Provider {
  private final ServiceModule module;

  /**
   * Named licenseRepositoryProvider, though it supplies a LicenseChecker2.
   */
  private final Provider<LicenseChecker2> licenseRepositoryProvider;

  public LicenseServiceFactory(ServiceModule module, Provider<LicenseChecker2> licenseRepositoryProvider) {
    this.module = module;
    this.licenseRepositoryProvider = licenseRepositoryProvider;
  }

  @Override
  public ILicenseService get() {
    // A LicenseChecker2 is fetched on each call, and the service is not cached here.
    return provideLicenseService(module, licenseRepositoryProvider.get());
  }

  public static LicenseServiceFactory create(ServiceModule module,
      Provider<LicenseChecker2> licenseRepositoryProvider) {
    return new LicenseServiceFactory(module, licenseRepositoryProvider);
  }

  public static ILicenseService provideLicenseService(ServiceModule instance,
      LicenseChecker2 licenseRepository) {
    return Objects.requireNonNull(instance.provideLicenseService(licenseRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
