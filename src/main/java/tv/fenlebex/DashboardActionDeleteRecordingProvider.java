/*
 * Supplies the EntityMapper typed on DashboardActionDeleteRecordingDto, Object and DashboardAction
 * by asking MapperModule.provideDeleteRecordingMapper for it; get() and the static method share
 * that one path.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.DashboardActionDeleteRecordingDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardAction;

public final class DashboardActionDeleteRecordingProvider
    implements Provider<
        EntityMapper<DashboardActionDeleteRecordingDto, Object,
        DashboardAction>> {
  /**
   * The module is kept as given and asked again on each get(); this class stores no mapper of its
   * own.
   */
  public DashboardActionDeleteRecordingProvider(MapperModule module) {
    this.module = module;
  }

  @Override
  public EntityMapper<DashboardActionDeleteRecordingDto, Object, DashboardAction>
      get() {
    return provideDashboardActionDeleteRecording(module);
  }

  public static DashboardActionDeleteRecordingProvider create(MapperModule module) {
    return new DashboardActionDeleteRecordingProvider(module);
  }

  private final MapperModule module;

  public static EntityMapper<
          DashboardActionDeleteRecordingDto, Object, DashboardAction>
      provideDashboardActionDeleteRecording(MapperModule instance) {
    EntityMapper<DashboardActionDeleteRecordingDto, Object, DashboardAction> mapper =
        instance.provideDeleteRecordingMapper();
    // A null from the module fails here with a NullPointerException carrying this message, so null
    // never reaches callers.
    Objects.requireNonNull(mapper, "Cannot return null from a non-@Nullable @Provides method");
    return mapper;
  }
}
