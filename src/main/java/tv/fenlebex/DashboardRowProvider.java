/*
 * Builds the mapper from DashboardRowDto to DashboardRow by passing an item mapper, from
 * DashboardItemDto to DashboardItem, into MapperModule.provideDashboardRowMapper. Each get()
 * resolves the item mapper first, so row mapping always receives an item mapper. DashboardProvider
 * in this package takes the resulting row mapper as one of its inputs.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.DashboardItemDto;
import tv.fenlebex.api.data.dto.DashboardRowDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardItem;
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardRow;

public final class DashboardRowProvider implements Provider {
    private final MapperModule module;

    /**
     * Source of the item mapper that the row mapper is built on. It is resolved on each get(), not
     * once at construction.
     */
    private final Provider<EntityMapper<DashboardItemDto, Object, DashboardItem>> dashboardItemProvider;

    public DashboardRowProvider(MapperModule module,
            Provider<EntityMapper<DashboardItemDto, Object, DashboardItem>> dashboardItemProvider) {
        this.module = module;
        this.dashboardItemProvider = dashboardItemProvider;
    }

    @Override
    public EntityMapper<DashboardRowDto, Object, DashboardRow> get() {
        return provideDashboardRow(module, dashboardItemProvider.get());
    }

    public static DashboardRowProvider create(MapperModule module,
            Provider<EntityMapper<DashboardItemDto, Object, DashboardItem>> dashboardItemProvider) {
        return new DashboardRowProvider(module, dashboardItemProvider);
    }

    public static EntityMapper<DashboardRowDto, Object, DashboardRow> provideDashboardRow(
            MapperModule instance,
            EntityMapper<DashboardItemDto, Object, DashboardItem> dashboardItemMapper) {
        // The module receives only the item mapper. If it returns null, requireNonNull throws a
        // NullPointerException with the given message instead of returning an unusable mapper.
        return Objects.requireNonNull(instance.provideDashboardRowMapper(dashboardItemMapper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
