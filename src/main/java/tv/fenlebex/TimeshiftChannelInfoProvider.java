/*
 * Supplies the mapper over TimeshiftChannelInfoDto, this package's ChannelLink and the
 * serialization ChannelLink, taken from MapperModule's provideTimeshiftChannelInfoMapper. get()
 * delegates to the static provideTimeshiftRequest, which throws NullPointerException if the module
 * returns null.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.TimeshiftChannelInfoDto;

public final class TimeshiftChannelInfoProvider implements Provider {
  private final MapperModule module;

  public TimeshiftChannelInfoProvider(MapperModule module) {
    this.module = module;
  }

  /**
   * The second ChannelLink is fully qualified because the simple name resolves to the class in
   * this package.
   */
  @Override
  public EntityMapper<TimeshiftChannelInfoDto, ChannelLink, tv.fenlebex.api.data.remote.rest.api.serialization.ChannelLink> get() {
    return provideTimeshiftRequest(module);
  }

  public static TimeshiftChannelInfoProvider create(MapperModule module) {
    return new TimeshiftChannelInfoProvider(module);
  }

  public static EntityMapper<TimeshiftChannelInfoDto, ChannelLink, tv.fenlebex.api.data.remote.rest.api.serialization.ChannelLink> provideTimeshiftRequest(
      MapperModule instance) {
    return Objects.requireNonNull(instance.provideTimeshiftChannelInfoMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
