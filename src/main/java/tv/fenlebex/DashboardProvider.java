/*
 * Supplies a DashboardApi2 through DataModule.provideDashboardRepository, which combines a
 * DashboardApi3 client, a DeviceLocalRepository and six EntityMappers. These cover recommendation
 * profiles, rows, content details, series seasons, actions and items. get() resolves all eight
 * Providers per call and passes them to the static provideDashboard, which rejects a null module
 * result with a NullPointerException. The row mapper is itself built from an item mapper by
 * DashboardRowProvider, so the repository receives item mapping both directly and inside the row
 * mapper.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.DashboardActionDto;
import tv.fenlebex.api.data.dto.DashboardContentDetailsDto;
import tv.fenlebex.api.data.dto.DashboardItemDto;
import tv.fenlebex.api.data.dto.DashboardRecommendationProfileDto;
import tv.fenlebex.api.data.dto.DashboardRowDto;
import tv.fenlebex.api.data.dto.DashboardSeriesSeasonsDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardAction;
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardItem;
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardRow;
import tv.fenlebex.api.data.remote.rest.api.serialization.UserPreferences;
import tv.fenlebex.api.data.remote.rest.api.serialization.VideoDetails;
import tv.fenlebex.api.data.remote.rest.api.serialization.WatchDashboard;

public final class DashboardProvider implements Provider {
    /**
     * Module whose provideDashboardRepository constructs the result. It is kept directly and
     * reused on every get().
     */
    private final DataModule module;

    /**
     * The DashboardApi3 client. The module receives it as its first argument, while the result is
     * typed DashboardApi2.
     */
    private final Provider<DashboardApi3> dashboardApiProvider;

    private final Provider<DeviceLocalRepository> deviceInfoProvider;

    /**
     * Maps DashboardRecommendationProfileDto to UserPreferences. The middle type argument is
     * Object, as in every mapper this class holds.
     */
    private final Provider<EntityMapper<DashboardRecommendationProfileDto, Object, UserPreferences>> dashboardRecommendationProvider;

    /**
     * Produces the row mapper. Elsewhere in this package DashboardRowProvider builds such a mapper
     * from an item mapper, so resolving it may build item mapping as well.
     */
    private final Provider<EntityMapper<DashboardRowDto, Object, DashboardRow>> dashboardRowProvider;

    private final Provider<EntityMapper<DashboardContentDetailsDto, Object, VideoDetails>> dashboardContentProvider;

    /**
     * Maps DashboardSeriesSeasonsDto to WatchDashboard.
     */
    private final Provider<EntityMapper<DashboardSeriesSeasonsDto, Object, WatchDashboard>> dashboardSeasonsProvider;

    private final Provider<EntityMapper<DashboardActionDto, Object, DashboardAction>> dashboardActionProvider;

    /**
     * The item mapper passed directly to the module. The same type is the input
     * DashboardRowProvider needs, so the two uses share one instance only if both Providers yield
     * the same one.
     */
    private final Provider<EntityMapper<DashboardItemDto, Object, DashboardItem>> dashboardItemProvider;

    public DashboardProvider(DataModule module, Provider<DashboardApi3> dashboardApiProvider,
            Provider<DeviceLocalRepository> deviceInfoProvider,
            Provider<EntityMapper<DashboardRecommendationProfileDto, Object, UserPreferences>> dashboardRecommendationProvider,
            Provider<EntityMapper<DashboardRowDto, Object, DashboardRow>> dashboardRowProvider,
            Provider<EntityMapper<DashboardContentDetailsDto, Object, VideoDetails>> dashboardContentProvider,
            Provider<EntityMapper<DashboardSeriesSeasonsDto, Object, WatchDashboard>> dashboardSeasonsProvider,
            Provider<EntityMapper<DashboardActionDto, Object, DashboardAction>> dashboardActionProvider,
            Provider<EntityMapper<DashboardItemDto, Object, DashboardItem>> dashboardItemProvider) {
        this.module = module;
        this.dashboardApiProvider = dashboardApiProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.dashboardRecommendationProvider = dashboardRecommendationProvider;
        this.dashboardRowProvider = dashboardRowProvider;
        this.dashboardContentProvider = dashboardContentProvider;
        this.dashboardSeasonsProvider = dashboardSeasonsProvider;
        this.dashboardActionProvider = dashboardActionProvider;
        this.dashboardItemProvider = dashboardItemProvider;
    }

    @Override
    public DashboardApi2 get() {
        // Arguments follow provideDashboardRepository's parameter order: API, device info, then
        // recommendation, row, content, seasons, action and item mappers. Swapping two mappers of
        // different generic types would not compile.
        return provideDashboard(module, dashboardApiProvider.get(), deviceInfoProvider.get(), dashboardRecommendationProvider.get(), dashboardRowProvider.get(), dashboardContentProvider.get(), dashboardSeasonsProvider.get(), dashboardActionProvider.get(), dashboardItemProvider.get());
    }

    public static DashboardProvider create(DataModule module, Provider<DashboardApi3> dashboardApiProvider,
            Provider<DeviceLocalRepository> deviceInfoProvider,
            Provider<EntityMapper<DashboardRecommendationProfileDto, Object, UserPreferences>> dashboardRecommendationProvider,
            Provider<EntityMapper<DashboardRowDto, Object, DashboardRow>> dashboardRowProvider,
            Provider<EntityMapper<DashboardContentDetailsDto, Object, VideoDetails>> dashboardContentProvider,
            Provider<EntityMapper<DashboardSeriesSeasonsDto, Object, WatchDashboard>> dashboardSeasonsProvider,
            Provider<EntityMapper<DashboardActionDto, Object, DashboardAction>> dashboardActionProvider,
            Provider<EntityMapper<DashboardItemDto, Object, DashboardItem>> dashboardItemProvider) {
        return new DashboardProvider(module, dashboardApiProvider, deviceInfoProvider, dashboardRecommendationProvider, dashboardRowProvider, dashboardContentProvider, dashboardSeasonsProvider, dashboardActionProvider, dashboardItemProvider);
    }

    /**
     * Static form usable without a provider instance. The final parameter is named dashboardItem
     * but is the item mapper, passed last to the module.
     */
    public static DashboardApi2 provideDashboard(DataModule instance,
            DashboardApi3 dashboardApi, DeviceLocalRepository deviceInfo,
            EntityMapper<DashboardRecommendationProfileDto, Object, UserPreferences> dashboardRecommendationMapper,
            EntityMapper<DashboardRowDto, Object, DashboardRow> dashboardRowMapper,
            EntityMapper<DashboardContentDetailsDto, Object, VideoDetails> dashboardContentMapper,
            EntityMapper<DashboardSeriesSeasonsDto, Object, WatchDashboard> dashboardSeasonsMapper,
            EntityMapper<DashboardActionDto, Object, DashboardAction> dashboardActionMapper,
            EntityMapper<DashboardItemDto, Object, DashboardItem> dashboardItem) {
        // The module returns the repository. A null result is turned into a NullPointerException
        // with the given message, and anything else is returned unchanged.
        return Objects.requireNonNull(instance.provideDashboardRepository(dashboardApi, deviceInfo, dashboardRecommendationMapper, dashboardRowMapper, dashboardContentMapper, dashboardSeasonsMapper, dashboardActionMapper, dashboardItem), "Cannot return null from a non-@Nullable @Provides method");
    }
}
