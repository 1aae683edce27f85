/*
 * Assembles a DashboardRepositoryImpl2 from a dashboard API, a device repository and six entity
 * mappers, each supplied through its own provider. The constructor and create() only record the
 * eight providers. get() resolves all of them in declaration order and passes the results to
 * newInstance, which calls the repository constructor directly. Each mapper provider has a
 * distinct generic type, and the API and device repository differ from them and from each other,
 * so passing any two in swapped positions fails to compile.
 */
package tv.fenlebex;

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

public final class DashboardFactory implements Provider {
    /**
     * First argument of the repository and the first provider resolved in get().
     */
    private final Provider<DashboardApi3> dashboardApiProvider;

    /**
     * Second argument; resolved before any mapper provider is touched.
     */
    private final Provider<DeviceLocalRepository> deviceLocalRepositoryProvider;

    /**
     * The six mapper providers from here on are resolved in the order they are declared, which is
     * also their order in the repository constructor.
     */
    private final Provider<EntityMapper<DashboardRecommendationProfileDto, Object, UserPreferences>> recommendationProfileSerializerProvider;

    private final Provider<EntityMapper<DashboardRowDto, Object, DashboardRow>> rowSerializerProvider;

    private final Provider<EntityMapper<DashboardContentDetailsDto, Object, VideoDetails>> contentDetailsSerializerProvider;

    private final Provider<EntityMapper<DashboardSeriesSeasonsDto, Object, WatchDashboard>> seriesSeasonsSerializerProvider;

    private final Provider<EntityMapper<DashboardActionDto, Object, DashboardAction>> actionSerializerProvider;

    /**
     * Last provider called in get().
     */
    private final Provider<EntityMapper<DashboardItemDto, Object, DashboardItem>> itemSerializerProvider;

    /**
     * Stores the eight providers as given without calling or checking them; a null provider only
     * surfaces as a NullPointerException when get() reaches it.
     */
    public DashboardFactory(Provider<DashboardApi3> dashboardApiProvider,
                                Provider<DeviceLocalRepository> deviceLocalRepositoryProvider,
                                Provider<EntityMapper<DashboardRecommendationProfileDto, Object, UserPreferences>> recommendationProfileSerializerProvider,
                                Provider<EntityMapper<DashboardRowDto, Object, DashboardRow>> rowSerializerProvider,
                                Provider<EntityMapper<DashboardContentDetailsDto, Object, VideoDetails>> contentDetailsSerializerProvider,
                                Provider<EntityMapper<DashboardSeriesSeasonsDto, Object, WatchDashboard>> seriesSeasonsSerializerProvider,
                                Provider<EntityMapper<DashboardActionDto, Object, DashboardAction>> actionSerializerProvider,
                                Provider<EntityMapper<DashboardItemDto, Object, DashboardItem>> itemSerializerProvider) {
        this.dashboardApiProvider = dashboardApiProvider;
        this.deviceLocalRepositoryProvider = deviceLocalRepositoryProvider;
        this.recommendationProfileSerializerProvider = recommendationProfileSerializerProvider;
        this.rowSerializerProvider = rowSerializerProvider;
        this.contentDetailsSerializerProvider = contentDetailsSerializerProvider;
        this.seriesSeasonsSerializerProvider = seriesSeasonsSerializerProvider;
        this.actionSerializerProvider = actionSerializerProvider;
        this.itemSerializerProvider = itemSerializerProvider;
    }

    @Override
    public DashboardRepositoryImpl2 get() {
        // Eight provider calls happen on every get(), left to right; if one throws, later
        // providers are never called and no repository is built. For example, a failure in the row
        // mapper provider leaves the content-details, series-seasons, action and item providers
        // untouched.
        return newInstance(dashboardApiProvider.get(), deviceLocalRepositoryProvider.get(), recommendationProfileSerializerProvider.get(), rowSerializerProvider.get(), contentDetailsSerializerProvider.get(), seriesSeasonsSerializerProvider.get(), actionSerializerProvider.get(), itemSerializerProvider.get());
    }

    /**
     * Same argument order as the constructor, and lets callers create the factory without new.
     */
    public static DashboardFactory create(Provider<DashboardApi3> dashboardApiProvider,
                                              Provider<DeviceLocalRepository> deviceLocalRepositoryProvider,
                                              Provider<EntityMapper<DashboardRecommendationProfileDto, Object, UserPreferences>> recommendationProfileSerializerProvider,
                                              Provider<EntityMapper<DashboardRowDto, Object, DashboardRow>> rowSerializerProvider,
                                              Provider<EntityMapper<DashboardContentDetailsDto, Object, VideoDetails>> contentDetailsSerializerProvider,
                                              Provider<EntityMapper<DashboardSeriesSeasonsDto, Object, WatchDashboard>> seriesSeasonsSerializerProvider,
                                              Provider<EntityMapper<DashboardActionDto, Object, DashboardAction>> actionSerializerProvider,
                                              Provider<EntityMapper<DashboardItemDto, Object, DashboardItem>> itemSerializerProvider) {
        return new DashboardFactory(dashboardApiProvider, deviceLocalRepositoryProvider, recommendationProfileSerializerProvider, rowSerializerProvider, contentDetailsSerializerProvider, seriesSeasonsSerializerProvider, actionSerializerProvider, itemSerializerProvider);
    }

    /**
     * Skips the providers entirely: callers that already hold the eight values can build the
     * repository directly, and each call produces a new instance since it uses new.
     */
    public static DashboardRepositoryImpl2 newInstance(DashboardApi3 dashboardApi, DeviceLocalRepository deviceLocalRepository, EntityMapper<DashboardRecommendationProfileDto, Object, UserPreferences> recommendationProfileSerializer, EntityMapper<DashboardRowDto, Object, DashboardRow> rowSerializer, EntityMapper<DashboardContentDetailsDto, Object, VideoDetails> contentDetailsSerializer, EntityMapper<DashboardSeriesSeasonsDto, Object, WatchDashboard> seriesSeasonsSerializer, EntityMapper<DashboardActionDto, Object, DashboardAction> actionSerializer, EntityMapper<DashboardItemDto, Object, DashboardItem> itemSerializer) {
        // Arguments are forwarded positionally with no null check, so any null reaches the
        // DashboardRepositoryImpl2 constructor as is.
        return new DashboardRepositoryImpl2(dashboardApi, deviceLocalRepository, recommendationProfileSerializer, rowSerializer, contentDetailsSerializer, seriesSeasonsSerializer, actionSerializer, itemSerializer);
    }
}
