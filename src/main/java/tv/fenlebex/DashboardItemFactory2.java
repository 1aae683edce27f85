/*
 * Wraps a DashboardItemDto mapper in a new DashboardRowMapper each time get() is called, drawing
 * the mapper from its provider at that moment. The static provideDashboardItem does the same for a
 * caller that already holds the mapper.
 */
package tv.fenlebex;
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardItem;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.DashboardItemDto;

public final class DashboardItemFactory2 implements Provider<DashboardRowMapper> {
    private final Provider<EntityMapper<DashboardItemDto, Object, DashboardItem>> dashboardItemProvider;

    public DashboardItemFactory2(Provider<EntityMapper<DashboardItemDto, Object, DashboardItem>> provider) {
        this.dashboardItemProvider = provider;
    }

    @Override
    public DashboardRowMapper get() {
        return provideDashboardItem(this.dashboardItemProvider.get());
    }

    public static DashboardItemFactory2 create(Provider<EntityMapper<DashboardItemDto, Object, DashboardItem>> dashboardItem) {
        return new DashboardItemFactory2(dashboardItem);
    }

    public static DashboardRowMapper provideDashboardItem(EntityMapper<DashboardItemDto, Object, DashboardItem> mapper) {
        // Direct construction, so no null check is needed on the result.
        return new DashboardRowMapper(mapper);
    }
}
