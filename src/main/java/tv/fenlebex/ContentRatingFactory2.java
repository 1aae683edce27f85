package tv.fenlebex;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.DashboardContentRatingDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.SerializedDashboardContentRating;

/**
 * Each get() builds a new DashboardMovieMapper around the content-rating mapper resolved at that
 * moment.
 */
public final class ContentRatingFactory2 implements Provider<DashboardMovieMapper> {
  private final Provider<
          EntityMapper<DashboardContentRatingDto, Object, SerializedDashboardContentRating>>
      contentRatingProvider;

  public ContentRatingFactory2(
      Provider<EntityMapper<DashboardContentRatingDto, Object, SerializedDashboardContentRating>>
          contentRatingProvider) {
    this.contentRatingProvider = contentRatingProvider;
  }

  @Override
  public DashboardMovieMapper get() {
    return newInstance(contentRatingProvider.get());
  }

  public static ContentRatingFactory2 create(
      Provider<EntityMapper<DashboardContentRatingDto, Object, SerializedDashboardContentRating>>
          contentRatingProvider) {
    return new ContentRatingFactory2(contentRatingProvider);
  }

  /**
   * The mapper's type arguments must match DashboardMovieMapper's constructor. The argument is
   * passed through without a null check.
   */
  public static DashboardMovieMapper newInstance(
      EntityMapper<DashboardContentRatingDto, Object, SerializedDashboardContentRating>
          contentRatings) {
    return new DashboardMovieMapper(contentRatings);
  }
}
