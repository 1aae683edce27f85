/*
 * Obtains a DashboardApi from RepositoryModule.provideDashboardRepository, feeding it a
 * DashboardApi2 and a UserManager drawn from providers. The module's result is checked for null
 * before being returned, so get() and provideDashboardApi either return a value or throw.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

public final class DashboardApiFactory implements Provider {
  private final RepositoryModule module;

  private final Provider<DashboardApi2> dashboardApi2Provider;

  private final Provider<UserManager> userManagerProvider;

  public DashboardApiFactory(RepositoryModule module, Provider<DashboardApi2> dashboardApi2Provider,
      Provider<UserManager> userManagerProvider) {
    this.module = module;
    this.dashboardApi2Provider = dashboardApi2Provider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public DashboardApi get() {
    // Providers are read in argument order on each call: DashboardApi2 first, then UserManager.
    return provideDashboardApi(module, dashboardApi2Provider.get(), userManagerProvider.get());
  }

  public static DashboardApiFactory create(RepositoryModule module, Provider<DashboardApi2> dashboardApi2Provider,
      Provider<UserManager> userManagerProvider) {
    return new DashboardApiFactory(module, dashboardApi2Provider, userManagerProvider);
  }

  /**
   * Static, so it can be called with already-resolved values and no factory instance.
   */
  public static DashboardApi provideDashboardApi(RepositoryModule instance, DashboardApi2 dashboardApi2,
      UserManager userManager) {
    // The module method is provideDashboardRepository, yet its result is typed and returned as
    // DashboardApi.
    return Objects.requireNonNull(instance.provideDashboardRepository(dashboardApi2, userManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
