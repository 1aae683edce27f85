/*
 * Supplies the EntityMapper from DashboardShowDto to DashboardItem.
 * MapperModule.provideDashboardShowMapper builds it from a rating mapper that turns
 * DashboardContentRatingDto into Ratings. get() resolves the rating mapper each time and delegates
 * to the static provideShow, which throws NullPointerException with a fixed message if the module
 * returns null.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.DashboardContentRatingDto;
import tv.fenlebex.api.data.dto.DashboardShowDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardItem;
import tv.fenlebex.api.data.remote.rest.api.serialization.Ratings;

public final class ShowFactory implements Provider {
  private final MapperModule module;

  private final Provider<EntityMapper<DashboardContentRatingDto, Object, Ratings>> ratingProvider;

  public ShowFactory(MapperModule module,
      Provider<EntityMapper<DashboardContentRatingDto, Object, Ratings>> ratingProvider) {
    this.module = module;
    this.ratingProvider = ratingProvider;
  }

  @Override
  public EntityMapper<DashboardShowDto, Object, DashboardItem> get() {
    return provideShow(module, ratingProvider.get());
  }

  public static ShowFactory create(MapperModule module,
      Provider<EntityMapper<DashboardContentRatingDto, Object, Ratings>> ratingProvider) {
    return new ShowFactory(module, ratingProvider);
  }

  /**
   * Static, so callers that already hold a rating mapper can build the show mapper without the
   * provider.
   */
  public static EntityMapper<DashboardShowDto, Object, DashboardItem> provideShow(
      MapperModule module,
      EntityMapper<DashboardContentRatingDto, Object, Ratings> ratingMapper) {
    return Objects.requireNonNull(module.provideDashboardShowMapper(ratingMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
