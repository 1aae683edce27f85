/*
 * Supplies the mapper from DashboardItemDto to DashboardItem, which MapperModule assembles from
 * five narrower mappers for movie, series, show, category and for-me DTOs. get resolves each
 * sub-mapper from its provider, left to right, and passes them with the module to provide. provide
 * delegates to provideDashboardItemMapper and rejects a null result. Nothing is cached, so every
 * get repeats the five provider calls and the module call.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.DashboardCategoryDto;
import tv.fenlebex.api.data.dto.DashboardForMeDto;
import tv.fenlebex.api.data.dto.DashboardItemDto;
import tv.fenlebex.api.data.dto.DashboardMovieDto;
import tv.fenlebex.api.data.dto.DashboardSeriesDto;
import tv.fenlebex.api.data.dto.DashboardShowDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardItem;

/**
 * Raw Provider: callers that hold it untyped get an Object back from get and need a cast.
 */
public final class DashboardItemFactory implements Provider {
   private final MapperModule module;

   private final Provider<EntityMapper<DashboardMovieDto, Object, DashboardItem>> movies;

   private final Provider<EntityMapper<DashboardSeriesDto, Object, DashboardItem>> series;

   private final Provider<EntityMapper<DashboardShowDto, Object, DashboardItem>> shows;

   private final Provider<EntityMapper<DashboardCategoryDto, Object, DashboardItem>> categories;

   private final Provider<EntityMapper<DashboardForMeDto, Object, DashboardItem>> forMe;

   /**
    * Stores the module and the providers as given; none are checked or called until get runs.
    */
   public DashboardItemFactory(
      MapperModule module,
      Provider<EntityMapper<DashboardMovieDto, Object, DashboardItem>> movies,
      Provider<EntityMapper<DashboardSeriesDto, Object, DashboardItem>> series,
      Provider<EntityMapper<DashboardShowDto, Object, DashboardItem>> shows,
      Provider<EntityMapper<DashboardCategoryDto, Object, DashboardItem>> categories,
      Provider<EntityMapper<DashboardForMeDto, Object, DashboardItem>> forMe
   ) {
      this.module = module;
      this.movies = movies;
      this.series = series;
      this.shows = shows;
      this.categories = categories;
      this.forMe = forMe;
   }

   @Override
   public EntityMapper<DashboardItemDto, Object, DashboardItem> get() {
      // If any sub-mapper provider throws, the providers after it are not called and the module is
      // never reached.
      return provide(
         this.module,
         this.movies.get(),
         this.series.get(),
         this.shows.get(),
         this.categories.get(),
         this.forMe.get()
      );
   }

   public static DashboardItemFactory create(
      MapperModule module,
      Provider<EntityMapper<DashboardMovieDto, Object, DashboardItem>> movies,
      Provider<EntityMapper<DashboardSeriesDto, Object, DashboardItem>> series,
      Provider<EntityMapper<DashboardShowDto, Object, DashboardItem>> shows,
      Provider<EntityMapper<DashboardCategoryDto, Object, DashboardItem>> categories,
      Provider<EntityMapper<DashboardForMeDto, Object, DashboardItem>> forMe
   ) {
      return new DashboardItemFactory(module, movies, series, shows, categories, forMe);
   }

   /**
    * Static so callers that already hold resolved mappers can skip the providers. The result is
    * typed only as the general EntityMapper, so callers see nothing of the module's concrete
    * class.
    */
   public static EntityMapper<DashboardItemDto, Object, DashboardItem> provide(
      MapperModule module,
      EntityMapper<DashboardMovieDto, Object, DashboardItem> movieMapper,
      EntityMapper<DashboardSeriesDto, Object, DashboardItem> seriesMapper,
      EntityMapper<DashboardShowDto, Object, DashboardItem> showMapper,
      EntityMapper<DashboardCategoryDto, Object, DashboardItem> categoryMapper,
      EntityMapper<DashboardForMeDto, Object, DashboardItem> forMeMapper
   ) {
      return Objects.requireNonNull(
         module.provideDashboardItemMapper(movieMapper, seriesMapper, showMapper, categoryMapper, forMeMapper),
         "Cannot return null from a non-@Nullable @Provides method"
      );
   }
}
