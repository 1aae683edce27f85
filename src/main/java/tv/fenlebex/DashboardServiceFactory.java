/*
 * Creates an IDashboardService on each get() by passing the current DashboardApi from its provider
 * to ServiceModule.provideDashboardService. The static provideDashboardService performs the module
 * call and the requireNonNull check, so it can be used directly with an existing DashboardApi;
 * create only builds the factory.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.domain.service.dashboard.IDashboardService;

public final class DashboardServiceFactory implements Provider<IDashboardService> {

    private final ServiceModule module;
    private final Provider<DashboardApi> apiProvider;

    public DashboardServiceFactory(ServiceModule module, Provider<DashboardApi> apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    @Override
    public IDashboardService get() {
        return provideDashboardService(module, apiProvider.get());
    }

    public static DashboardServiceFactory create(ServiceModule module, Provider<DashboardApi> apiProvider) {
        return new DashboardServiceFactory(module, apiProvider);
    }

    public static IDashboardService provideDashboardService(ServiceModule module, DashboardApi api) {
        return Objects.requireNonNull(module.provideDashboardService(api), "Cannot return null from a non-@Nullable @Provides method");
    }
}
