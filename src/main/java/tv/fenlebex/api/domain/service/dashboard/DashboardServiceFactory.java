/*
 * Supplies DefaultDashboardService instances over a DashboardApi. get resolves the dashboardApi
 * provider every time and builds a new service via newInstance, so one factory can hand out many
 * distinct services.
 */
package tv.fenlebex.api.domain.service.dashboard;

import javax.inject.Provider;

import tv.fenlebex.DashboardApi;

public final class DashboardServiceFactory implements Provider {
    private final Provider<DashboardApi> dashboardApi;

    public DashboardServiceFactory(Provider<DashboardApi> provider) {
        this.dashboardApi = provider;
    }

    @Override
    public DefaultDashboardService get() {
        return newInstance(this.dashboardApi.get());
    }

    public static DashboardServiceFactory create(Provider<DashboardApi> provider) {
        return new DashboardServiceFactory(provider);
    }

    public static DefaultDashboardService newInstance(DashboardApi dashboardApi) {
        return new DefaultDashboardService(dashboardApi);
    }
}
