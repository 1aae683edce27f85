/*
 * Produces the play-movie EntityMapper, from DashboardActionPlayMovieDto to DashboardAction, by
 * handing MapperModule.providePlayMovieMapper a second mapper that turns DashboardMediaResourceDto
 * into StreamSource2. The inner mapper comes from resourceProvider on each get(), so the outer
 * mapper is assembled from it rather than built on its own.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.DashboardActionPlayMovieDto;
import tv.fenlebex.api.data.dto.DashboardMediaResourceDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardAction;
import tv.fenlebex.api.data.remote.rest.api.serialization.StreamSource2;

public final class PlayMovieFactory implements Provider<EntityMapper<DashboardActionPlayMovieDto, Object, DashboardAction>> {
  private final MapperModule apiModule;

  /**
   * The inner mapper dependency is resolved lazily, only when get() runs, not at construction.
   */
  private final Provider<EntityMapper<DashboardMediaResourceDto, Object, StreamSource2>> resourceProvider;

  public PlayMovieFactory(MapperModule apiModule,
      Provider<EntityMapper<DashboardMediaResourceDto, Object, StreamSource2>> resourceProvider) {
    this.apiModule = apiModule;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public EntityMapper<DashboardActionPlayMovieDto, Object, DashboardAction> get() {
    return providePlayMovie(apiModule, resourceProvider.get());
  }

  public static PlayMovieFactory create(MapperModule apiModule,
      Provider<EntityMapper<DashboardMediaResourceDto, Object, StreamSource2>> resourceProvider) {
    return new PlayMovieFactory(apiModule, resourceProvider);
  }

  public static EntityMapper<DashboardActionPlayMovieDto, Object, DashboardAction> providePlayMovie(
      MapperModule instance,
      EntityMapper<DashboardMediaResourceDto, Object, StreamSource2> resource) {
    // The module must not return null, or NullPointerException is thrown here.
    return Objects.requireNonNull(instance.providePlayMovieMapper(resource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
