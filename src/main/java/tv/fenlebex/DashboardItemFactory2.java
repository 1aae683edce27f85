package tv.fenlebex;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.DashboardItemDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardItem2;

/**
 * Wraps the dashboard item mapper in a DashboardRowMapper.
 */
public final class DashboardItemFactory2 implements Provider<DashboardRowMapper> {
    private final Provider<Mapper<DashboardItemDto, Object, DashboardItem2>> dashboardItemProvider;

    public DashboardItemFactory2(Provider<Mapper<DashboardItemDto, Object, DashboardItem2>> provider) {
        this.dashboardItemProvider = provider;
    }

    @Override
    public DashboardRowMapper get() {
        return provideDashboardItem(this.dashboardItemProvider.get());
    }

    public static DashboardItemFactory2 create(Provider<Mapper<DashboardItemDto, Object, DashboardItem2>> dashboardItem) {
        return new DashboardItemFactory2(dashboardItem);
    }

    public static DashboardRowMapper provideDashboardItem(Mapper<DashboardItemDto, Object, DashboardItem2> mapper) {
        // This is a plain constructor call, so there is no null check. Every get() yields a
        // separate DashboardRowMapper.
        return new DashboardRowMapper(mapper);
    }
}
