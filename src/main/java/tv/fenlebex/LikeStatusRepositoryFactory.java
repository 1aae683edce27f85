/*
 * Wraps a like-status EntityMapper, from DashboardActionLikeStatusDto to
 * DashboardActionLikeStatus, inside a new DashboardActionDislikeMapper. get() fetches the inner
 * mapper from its provider and passes it to the static provideLikeStatusRepository, which calls
 * the constructor directly.
 */
package tv.fenlebex;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.DashboardActionLikeStatusDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardActionLikeStatus;

public final class LikeStatusRepositoryFactory implements Provider<DashboardActionDislikeMapper> {
  private final Provider<EntityMapper<DashboardActionLikeStatusDto, Object, DashboardActionLikeStatus>> likeStatusProvider;

  public LikeStatusRepositoryFactory(
      Provider<EntityMapper<DashboardActionLikeStatusDto, Object, DashboardActionLikeStatus>> likeStatusProvider) {
    this.likeStatusProvider = likeStatusProvider;
  }

  @Override
  public DashboardActionDislikeMapper get() {
    // Each call builds a fresh DashboardActionDislikeMapper around whatever mapper the provider
    // returns at that time.
    return provideLikeStatusRepository(likeStatusProvider.get());
  }

  public static LikeStatusRepositoryFactory create(
      Provider<EntityMapper<DashboardActionLikeStatusDto, Object, DashboardActionLikeStatus>> likeStatusProvider) {
    return new LikeStatusRepositoryFactory(likeStatusProvider);
  }

  public static DashboardActionDislikeMapper provideLikeStatusRepository(
      EntityMapper<DashboardActionLikeStatusDto, Object, DashboardActionLikeStatus> likeStatus) {
    return new DashboardActionDislikeMapper(likeStatus);
  }
}
