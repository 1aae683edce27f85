/*
 * Wraps a content-rating entity mapper, typed on DashboardContentRatingDto, Object and Ratings, in
 * a DashboardSeriesMapper. Each get() resolves the mapper from its provider and constructs a new
 * DashboardSeriesMapper around it.
 */
package tv.fenlebex;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.DashboardContentRatingDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.Ratings;

public final class DashboardContentRatingFactory implements Provider<DashboardSeriesMapper> {
  private final Provider<EntityMapper<DashboardContentRatingDto, Object, Ratings>> provider;

  public DashboardContentRatingFactory(Provider<EntityMapper<DashboardContentRatingDto, Object, Ratings>> provider) {
    super();
    this.provider = provider;
  }

  @Override
  public DashboardSeriesMapper get() {
    return DashboardContentRatingFactory.wrap(this.provider.get());
  }

  public static DashboardContentRatingFactory create(Provider<EntityMapper<DashboardContentRatingDto, Object, Ratings>> provider) {
    return new DashboardContentRatingFactory(provider);
  }

  /**
   * No null check is made here, so a null mapper is passed to the DashboardSeriesMapper
   * constructor as is.
   */
  public static DashboardSeriesMapper wrap(EntityMapper<DashboardContentRatingDto, Object, Ratings> mapper) {
    return new DashboardSeriesMapper(mapper);
  }
}
