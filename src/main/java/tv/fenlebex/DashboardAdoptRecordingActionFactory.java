/*
 * Supplies the adopt-recording dashboard action mapper, typed on DashboardActionAdoptRecordingDto,
 * Object and DashboardAction. It asks MapperModule.provideAdoptRecordingMapper on each get() and
 * rejects a null result.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.DashboardActionAdoptRecordingDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardAction;

public final class DashboardAdoptRecordingActionFactory implements Provider<EntityMapper<DashboardActionAdoptRecordingDto, Object, DashboardAction>> {
  private final MapperModule module;

  public DashboardAdoptRecordingActionFactory(MapperModule module) {
    super();
    this.module = module;
  }

  /**
   * The module is asked anew on every call and no instance is cached here, so whether callers
   * share one mapper depends on MapperModule, not on this class.
   */
  public static EntityMapper<DashboardActionAdoptRecordingDto, Object, DashboardAction> provideAdoptRecordingAction(MapperModule module) {
    return Objects.requireNonNull(module.provideAdoptRecordingMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public EntityMapper<DashboardActionAdoptRecordingDto, Object, DashboardAction> get() {
    return DashboardAdoptRecordingActionFactory.provideAdoptRecordingAction(this.module);
  }

  public static DashboardAdoptRecordingActionFactory create(MapperModule module) {
    return new DashboardAdoptRecordingActionFactory(module);
  }
}
