/*
 * Hands out the EntityMapper that links DashboardActionBuyTypeDto with DashboardActionBuyType by
 * calling MapperModule.provideBuyTypeMapper, which takes no inputs, and insists on a non-null
 * result.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.DashboardActionBuyTypeDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardActionBuyType;

public final class DashboardActionBuyIdFactory implements Provider {
  private final MapperModule module;

  public DashboardActionBuyIdFactory(MapperModule module) {
    this.module = module;
  }

  @Override
  public EntityMapper<DashboardActionBuyTypeDto, Object, DashboardActionBuyType> get() {
    // No providers are involved, so each call depends only on the module given at construction.
    return provideDashboardActionBuyId(module);
  }

  public static DashboardActionBuyIdFactory create(MapperModule module) {
    return new DashboardActionBuyIdFactory(module);
  }

  public static EntityMapper<DashboardActionBuyTypeDto, Object, DashboardActionBuyType> provideDashboardActionBuyId(
      MapperModule instance) {
    // A null from provideBuyTypeMapper ends in a NullPointerException with this message instead of
    // a null mapper reaching callers.
    return Objects.requireNonNull(instance.provideBuyTypeMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
