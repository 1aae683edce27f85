/*
 * Supplies the dashboard movie EntityMapper, which links DashboardMovieDto and DashboardItem, by
 * giving MapperModule.provideDashboardMovieMapper a rating mapper taken from a second provider.
 * One mapper thus depends on another: the rating mapper for DashboardContentRatingDto and Ratings
 * is resolved first and then handed to the module. The static provideMovies rejects a null result
 * with NullPointerException.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.DashboardContentRatingDto;
import tv.fenlebex.api.data.dto.DashboardMovieDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardItem;
import tv.fenlebex.api.data.remote.rest.api.serialization.Ratings;

public final class DashboardMovieFactory implements Provider<EntityMapper<DashboardMovieDto, Object, DashboardItem>> {

    private final MapperModule module;
    /**
     * The middle type argument is Object both here and in the produced mapper, so the compiler
     * checks only the DTO and serialization types of the rating mapper.
     */
    private final Provider<EntityMapper<DashboardContentRatingDto, Object, Ratings>> ratingMapperProvider;

    public DashboardMovieFactory(MapperModule module,
                                 Provider<EntityMapper<DashboardContentRatingDto, Object, Ratings>> ratingMapperProvider) {
        this.module = module;
        this.ratingMapperProvider = ratingMapperProvider;
    }

    @Override
    public EntityMapper<DashboardMovieDto, Object, DashboardItem> get() {
        return provideMovies(module, ratingMapperProvider.get());
    }

    public static DashboardMovieFactory create(MapperModule module,
                                               Provider<EntityMapper<DashboardContentRatingDto, Object, Ratings>> ratingMapperProvider) {
        return new DashboardMovieFactory(module, ratingMapperProvider);
    }

    public static EntityMapper<DashboardMovieDto, Object, DashboardItem> provideMovies(MapperModule module,
                                                                                 EntityMapper<DashboardContentRatingDto, Object, Ratings> ratingMapper) {
        return Objects.requireNonNull(module.provideDashboardMovieMapper(ratingMapper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
