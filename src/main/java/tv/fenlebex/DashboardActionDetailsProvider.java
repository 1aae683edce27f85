/*
 * Supplies the EntityMapper typed on DashboardActionDetailsDto, Object and DashboardAction, taken
 * from MapperModule.provideDetailsMapper with no other dependencies.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.DashboardActionDetailsDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardAction;

public final class DashboardActionDetailsProvider implements
    Provider<EntityMapper<DashboardActionDetailsDto, Object, DashboardAction>> {
  public DashboardActionDetailsProvider(MapperModule module) {
    this.module = module;
  }

  /**
   * Holds no cached mapper, so each call asks the module again; whether callers share one mapper
   * depends on the module.
   */
  @Override
  public EntityMapper<DashboardActionDetailsDto, Object, DashboardAction>
      get() {
    return provideDashboardActionDetails(module);
  }

  public static DashboardActionDetailsProvider create(MapperModule module) {
    return new DashboardActionDetailsProvider(module);
  }

  private final MapperModule module;

  public static EntityMapper<DashboardActionDetailsDto, Object, DashboardAction>
      provideDashboardActionDetails(MapperModule instance) {
    EntityMapper<DashboardActionDetailsDto, Object, DashboardAction> mapper =
        instance.provideDetailsMapper();
    // Throws NullPointerException with this message when the module returns null.
    Objects.requireNonNull(mapper, "Cannot return null from a non-@Nullable @Provides method");
    return mapper;
  }
}
