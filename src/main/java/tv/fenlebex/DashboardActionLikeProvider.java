/*
 * Supplies the dashboard like-action mapper, which MapperModule's provideDashboardLikeMapper
 * builds on top of the like-status mapper. get() first resolves that status mapper from its
 * provider. It then passes the mapper, with the module, to the static provideLikeRequest, which
 * rejects a null result with NullPointerException. The status mapper is therefore an input to this
 * one and must be obtainable whenever get() runs.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.DashboardActionLikeDto;
import tv.fenlebex.api.data.dto.DashboardActionLikeStatusDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardAction;
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardActionLikeStatus;

public final class DashboardActionLikeProvider implements Provider {
  private final MapperModule module;

  private final Provider<EntityMapper<DashboardActionLikeStatusDto, Object, DashboardActionLikeStatus>> entityMapperProvider;

  public DashboardActionLikeProvider(MapperModule module,
      Provider<EntityMapper<DashboardActionLikeStatusDto, Object, DashboardActionLikeStatus>> entityMapperProvider) {
    this.module = module;
    this.entityMapperProvider = entityMapperProvider;
  }

  @Override
  public EntityMapper<DashboardActionLikeDto, Object, DashboardAction> get() {
    // The status mapper is fetched anew on each call and is not stored.
    return provideLikeRequest(module, entityMapperProvider.get());
  }

  public static DashboardActionLikeProvider create(MapperModule module,
      Provider<EntityMapper<DashboardActionLikeStatusDto, Object, DashboardActionLikeStatus>> entityMapperProvider) {
    return new DashboardActionLikeProvider(module, entityMapperProvider);
  }

  public static EntityMapper<DashboardActionLikeDto, Object, DashboardAction> provideLikeRequest(
      MapperModule instance,
      EntityMapper<DashboardActionLikeStatusDto, Object, DashboardActionLikeStatus> entityMapper) {
    return Objects.requireNonNull(instance.provideDashboardLikeMapper(entityMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
