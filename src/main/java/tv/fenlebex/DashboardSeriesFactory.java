/*
 * Supplies the mapper from DashboardSeriesDto to DashboardItem by passing a content-rating mapper
 * to MapperModule.provideDashboardSeriesMapper. get() fetches that rating mapper on each call and
 * delegates to the static provideDashboardSeries. That method throws NullPointerException if the
 * module yields null.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.DashboardContentRatingDto;
import tv.fenlebex.api.data.dto.DashboardSeriesDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardItem;
import tv.fenlebex.api.data.remote.rest.api.serialization.Ratings;

public final class DashboardSeriesFactory implements Provider<EntityMapper<DashboardSeriesDto, Object, DashboardItem>> {
  private final MapperModule remoteModule;

  private final Provider<EntityMapper<DashboardContentRatingDto, Object, Ratings>> ratingProvider;

  public DashboardSeriesFactory(MapperModule remoteModule,
      Provider<EntityMapper<DashboardContentRatingDto, Object, Ratings>> ratingProvider) {
    this.remoteModule = remoteModule;
    this.ratingProvider = ratingProvider;
  }

  @Override
  public EntityMapper<DashboardSeriesDto, Object, DashboardItem> get() {
    // The rating mapper is requested anew on every call; whether the same instance comes back is
    // decided by ratingProvider, not here.
    return provideDashboardSeries(remoteModule, ratingProvider.get());
  }

  public static DashboardSeriesFactory create(MapperModule remoteModule,
      Provider<EntityMapper<DashboardContentRatingDto, Object, Ratings>> ratingProvider) {
    return new DashboardSeriesFactory(remoteModule, ratingProvider);
  }

  public static EntityMapper<DashboardSeriesDto, Object, DashboardItem> provideDashboardSeries(
      MapperModule remoteModule,
      EntityMapper<DashboardContentRatingDto, Object, Ratings> ratingMapper) {
    // Failing here turns a null mapper into an immediate exception at provision time rather than a
    // later failure during mapping.
    return Objects.requireNonNull(remoteModule.provideDashboardSeriesMapper(ratingMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
