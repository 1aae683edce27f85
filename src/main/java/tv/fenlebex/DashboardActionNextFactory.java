/*
 * Exposes MapperModule.provideNextMapper as a Provider of an EntityMapper from
 * DashboardActionNextDto to DashboardAction, with Object as its middle type argument. The mapper
 * takes no inputs, so get() only forwards the held module to the static
 * provideDashboardActionNext.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.DashboardActionNextDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardAction;

public final class DashboardActionNextFactory implements Provider<EntityMapper<DashboardActionNextDto, Object, DashboardAction>> {
  private final MapperModule apiModule;

  public DashboardActionNextFactory(MapperModule apiModule) {
    this.apiModule = apiModule;
  }

  @Override
  public EntityMapper<DashboardActionNextDto, Object, DashboardAction> get() {
    return provideDashboardActionNext(apiModule);
  }

  public static DashboardActionNextFactory create(MapperModule apiModule) {
    return new DashboardActionNextFactory(apiModule);
  }

  public static EntityMapper<DashboardActionNextDto, Object, DashboardAction> provideDashboardActionNext(
      MapperModule instance) {
    // A null mapper from the module throws NullPointerException.
    return Objects.requireNonNull(instance.provideNextMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
