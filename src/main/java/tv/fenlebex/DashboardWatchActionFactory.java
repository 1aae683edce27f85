/*
 * Supplies the mapper typed on DashboardActionWatchDto, Object and DashboardAction by calling
 * MapperModule.provideWatchMapper each time get() runs. A null result is turned into a
 * NullPointerException.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.DashboardActionWatchDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardAction;

public final class DashboardWatchActionFactory implements Provider<EntityMapper<DashboardActionWatchDto, Object, DashboardAction>> {
  private final MapperModule module;

  public DashboardWatchActionFactory(MapperModule module) {
    super();
    this.module = module;
  }

  /**
   * get() delegates here, so the null check applies whether the mapper is obtained through the
   * Provider interface or by this static call.
   */
  public static EntityMapper<DashboardActionWatchDto, Object, DashboardAction> provideWatchAction(MapperModule module) {
    return Objects.requireNonNull(module.provideWatchMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public EntityMapper<DashboardActionWatchDto, Object, DashboardAction> get() {
    return DashboardWatchActionFactory.provideWatchAction(this.module);
  }

  public static DashboardWatchActionFactory create(MapperModule module) {
    return new DashboardWatchActionFactory(module);
  }
}
