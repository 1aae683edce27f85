/*
 * Supplies a LicenseChecker2 by passing a LicenseChecker, a LicenseProvider, a UserManager and an
 * ILocalCache to RepositoryModule's provideLicenseRepository. On every call, get() resolves the
 * four dependencies in that order, then calls the static provideLicenseChecker. That method
 * forwards them to the module and throws NullPointerException if the module returns null. Nothing
 * is cached here, so whether callers share one LicenseChecker2 depends on the module and on the
 * wiring around this class.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.cache.ILocalCache;

public final class ChannelDataProvider implements Provider {
  private final RepositoryModule module;

  private final Provider<LicenseChecker> licenseCheckerProvider;

  private final Provider<LicenseProvider> licenseProviderProvider;

  private final Provider<UserManager> userRepositoryProvider;

  private final Provider<ILocalCache> localCacheProvider;

  public ChannelDataProvider(RepositoryModule module,
      Provider<LicenseChecker> licenseCheckerProvider,
      Provider<LicenseProvider> licenseProviderProvider,
      Provider<UserManager> userRepositoryProvider,
      Provider<ILocalCache> localCacheProvider) {
    this.module = module;
    this.licenseCheckerProvider = licenseCheckerProvider;
    this.licenseProviderProvider = licenseProviderProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.localCacheProvider = localCacheProvider;
  }

  @Override
  public LicenseChecker2 get() {
    // Dependencies are resolved left to right, so licenseCheckerProvider runs first and
    // localCacheProvider runs last.
    return provideLicenseChecker(module, licenseCheckerProvider.get(), licenseProviderProvider.get(), userRepositoryProvider.get(), localCacheProvider.get());
  }

  public static ChannelDataProvider create(RepositoryModule module,
      Provider<LicenseChecker> licenseCheckerProvider,
      Provider<LicenseProvider> licenseProviderProvider,
      Provider<UserManager> userRepositoryProvider,
      Provider<ILocalCache> localCacheProvider) {
    return new ChannelDataProvider(module, licenseCheckerProvider, licenseProviderProvider, userRepositoryProvider, localCacheProvider);
  }

  public static LicenseChecker2 provideLicenseChecker(RepositoryModule instance,
      LicenseChecker licenseChecker, LicenseProvider licenseProvider,
      UserManager userRepository, ILocalCache localCache) {
    // Only the module's result is checked, and the arguments are passed on as received.
    return Objects.requireNonNull(instance.provideLicenseRepository(licenseChecker, licenseProvider, userRepository, localCache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
