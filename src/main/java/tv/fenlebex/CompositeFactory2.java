/*
 * Builds a LicenseManager by calling its constructor with a license checker, a license provider, a
 * user manager and the local cache, each resolved from its Provider on every get(). Unlike the
 * module-backed factories, it holds no module object and applies no null check, because a
 * constructor call cannot yield null.
 */
package tv.fenlebex;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.cache.ILocalCache;

public final class CompositeFactory2 implements Provider<LicenseManager> {
  private final Provider<LicenseChecker> licenseCheckerProvider;

  private final Provider<LicenseProvider> licenseProviderProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<ILocalCache> localCacheProvider;

  public CompositeFactory2(
      Provider<LicenseChecker> licenseCheckerProvider,
      Provider<LicenseProvider> licenseProviderProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ILocalCache> localCacheProvider) {
    this.licenseCheckerProvider = licenseCheckerProvider;
    this.licenseProviderProvider = licenseProviderProvider;
    this.userManagerProvider = userManagerProvider;
    this.localCacheProvider = localCacheProvider;
  }

  @Override
  public LicenseManager get() {
    // Every call creates a new LicenseManager. The four Providers are asked in declaration order,
    // so a failing one prevents the later ones from being resolved.
    return newInstance(
        licenseCheckerProvider.get(),
        licenseProviderProvider.get(),
        userManagerProvider.get(),
        localCacheProvider.get());
  }

  public static CompositeFactory2 create(
      Provider<LicenseChecker> licenseCheckerProvider,
      Provider<LicenseProvider> licenseProviderProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ILocalCache> localCacheProvider) {
    return new CompositeFactory2(
        licenseCheckerProvider, licenseProviderProvider, userManagerProvider, localCacheProvider);
  }

  public static LicenseManager newInstance(
      LicenseChecker licenseChecker,
      LicenseProvider licenseProvider,
      UserManager userManager,
      ILocalCache cache) {
    // Usable without a factory instance when the four dependencies are already available.
    return new LicenseManager(licenseChecker, licenseProvider, userManager, cache);
  }
}
