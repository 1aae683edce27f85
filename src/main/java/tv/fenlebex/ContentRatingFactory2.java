/*
 * Creates a new DashboardMovieMapper on each get(), wrapping the mapper from
 * DashboardContentRatingDto to Ratings that its Provider returns at that call. No module is
 * involved, so the constructor is called directly and no null check is needed.
 */
package tv.fenlebex;
import tv.fenlebex.api.data.remote.rest.api.serialization.Ratings;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.DashboardContentRatingDto;

public final class ContentRatingFactory2 implements Provider<DashboardMovieMapper> {
  private final Provider<
          EntityMapper<DashboardContentRatingDto, Object, Ratings>>
      contentRatingProvider;

  public ContentRatingFactory2(
      Provider<EntityMapper<DashboardContentRatingDto, Object, Ratings>>
          contentRatingProvider) {
    this.contentRatingProvider = contentRatingProvider;
  }

  @Override
  public DashboardMovieMapper get() {
    return newInstance(contentRatingProvider.get());
  }

  public static ContentRatingFactory2 create(
      Provider<EntityMapper<DashboardContentRatingDto, Object, Ratings>>
          contentRatingProvider) {
    return new ContentRatingFactory2(contentRatingProvider);
  }

  /**
   * Static path for callers that already hold the content-rating mapper; no Provider is consulted.
   */
  public static DashboardMovieMapper newInstance(
      EntityMapper<DashboardContentRatingDto, Object, Ratings>
          contentRatings) {
    return new DashboardMovieMapper(contentRatings);
  }
}
