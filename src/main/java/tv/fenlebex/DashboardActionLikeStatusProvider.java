/*
 * Supplies the like-status mapper straight from MapperModule's provideLikeStatusMapper, with no
 * other dependencies. Its type is the input DashboardActionLikeProvider needs. A null from the
 * module raises NullPointerException.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.DashboardActionLikeStatusDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardActionLikeStatus;

public final class DashboardActionLikeStatusProvider implements Provider {
  private final MapperModule module;

  public DashboardActionLikeStatusProvider(MapperModule module) {
    this.module = module;
  }

  @Override
  public EntityMapper<DashboardActionLikeStatusDto, Object, DashboardActionLikeStatus> get() {
    // Calls the module on every call, so whether the mapper is shared depends on the module.
    return provideStatusRequest(module);
  }

  public static DashboardActionLikeStatusProvider create(MapperModule module) {
    return new DashboardActionLikeStatusProvider(module);
  }

  public static EntityMapper<DashboardActionLikeStatusDto, Object, DashboardActionLikeStatus> provideStatusRequest(
      MapperModule instance) {
    return Objects.requireNonNull(instance.provideLikeStatusMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
