/*
 * Supplies the EntityMapper typed over DashboardContentDetailsDto, Object and VideoDetails. The
 * module method it calls is provideContentDetailsMapper, not a method named after the
 * DashboardContentDetails types.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.DashboardContentDetailsDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.VideoDetails;

public final class DashboardContentDetailsApiFactory implements Provider {
  private final MapperModule module;

  public DashboardContentDetailsApiFactory(MapperModule module) {
    this.module = module;
  }

  @Override
  public EntityMapper<DashboardContentDetailsDto, Object, VideoDetails> get() {
    return provideDashboardContentDetailsApi(module);
  }

  public static DashboardContentDetailsApiFactory create(MapperModule module) {
    return new DashboardContentDetailsApiFactory(module);
  }

  /**
   * get() routes through here, so injected and static uses share the same non-null check and
   * message.
   */
  public static EntityMapper<DashboardContentDetailsDto, Object, VideoDetails> provideDashboardContentDetailsApi(MapperModule module) {
    return Objects.requireNonNull(module.provideContentDetailsMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
