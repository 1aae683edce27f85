/*
 * Builds a DashboardItemMapper from five EntityMapper instances, one for each dashboard DTO kind:
 * movie, series, show, category and the for-me entry, each mapping to DashboardItem. get()
 * resolves the five providers and passes the mappers to newInstance(), which calls the
 * DashboardItemMapper constructor directly. No module method is involved, and the constructor
 * cannot return null, so no null check follows. create() wraps the constructor for callers that
 * hold providers.
 */
package tv.fenlebex;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.DashboardCategoryDto;
import tv.fenlebex.api.data.dto.DashboardForMeDto;
import tv.fenlebex.api.data.dto.DashboardMovieDto;
import tv.fenlebex.api.data.dto.DashboardSeriesDto;
import tv.fenlebex.api.data.dto.DashboardShowDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardItem;

public final class DashboardFactory2 implements Provider<DashboardItemMapper> {
    private final Provider<EntityMapper<DashboardMovieDto, Object, DashboardItem>> movieProvider;

    private final Provider<EntityMapper<DashboardSeriesDto, Object, DashboardItem>> seriesProvider;

    private final Provider<EntityMapper<DashboardShowDto, Object, DashboardItem>> showProvider;

    private final Provider<EntityMapper<DashboardCategoryDto, Object, DashboardItem>> categoryProvider;

    private final Provider<EntityMapper<DashboardForMeDto, Object, DashboardItem>> forMeProvider;

    public DashboardFactory2(Provider<EntityMapper<DashboardMovieDto, Object, DashboardItem>> movieProvider, Provider<EntityMapper<DashboardSeriesDto, Object, DashboardItem>> seriesProvider, Provider<EntityMapper<DashboardShowDto, Object, DashboardItem>> showProvider, Provider<EntityMapper<DashboardCategoryDto, Object, DashboardItem>> categoryProvider, Provider<EntityMapper<DashboardForMeDto, Object, DashboardItem>> forMeProvider) {
        this.movieProvider = movieProvider;
        this.seriesProvider = seriesProvider;
        this.showProvider = showProvider;
        this.categoryProvider = categoryProvider;
        this.forMeProvider = forMeProvider;
    }

    @Override
    public DashboardItemMapper get() {
        // A new DashboardItemMapper is constructed on every call. Java evaluates arguments left to
        // right, so the providers are queried in the order movie, series, show, category, for-me.
        return newInstance(this.movieProvider.get(), this.seriesProvider.get(), this.showProvider.get(), this.categoryProvider.get(), this.forMeProvider.get());
    }

    public static DashboardFactory2 create(Provider<EntityMapper<DashboardMovieDto, Object, DashboardItem>> movieProvider, Provider<EntityMapper<DashboardSeriesDto, Object, DashboardItem>> seriesProvider, Provider<EntityMapper<DashboardShowDto, Object, DashboardItem>> showProvider, Provider<EntityMapper<DashboardCategoryDto, Object, DashboardItem>> categoryProvider, Provider<EntityMapper<DashboardForMeDto, Object, DashboardItem>> forMeProvider) {
        return new DashboardFactory2(movieProvider, seriesProvider, showProvider, categoryProvider, forMeProvider);
    }

    public static DashboardItemMapper newInstance(EntityMapper<DashboardMovieDto, Object, DashboardItem> dashboardMovieMapper, EntityMapper<DashboardSeriesDto, Object, DashboardItem> dashboardSeriesMapper, EntityMapper<DashboardShowDto, Object, DashboardItem> dashboardShowMapper, EntityMapper<DashboardCategoryDto, Object, DashboardItem> dashboardCategoryMapper, EntityMapper<DashboardForMeDto, Object, DashboardItem> dashboardForMeMapper) {
        // Argument order must match the DashboardItemMapper constructor. Each mapper has a
        // distinct DTO type argument, so passing two of them in swapped positions would not
        // compile.
        return new DashboardItemMapper(dashboardMovieMapper, dashboardSeriesMapper, dashboardShowMapper, dashboardCategoryMapper, dashboardForMeMapper);
    }
}
