/*
 * get() resolves the DAO and the mapper from their providers and hands them, with the stored
 * module, to the static method, which throws when the module returns null. Two ChannelLink types
 * appear: the one in this package is the mapper's middle type, and the one in the serialization
 * package is its last.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.TimeshiftChannelInfoDto;
import tv.fenlebex.api.data.local.database.dao.TimeshiftDao;

/**
 * Supplies TimeshiftLocalRepository from a TimeshiftDao and a channel-info mapper through
 * DataModule.provideTimeshiftRepository.
 */
public final class TimeshiftProvider
    implements Provider<TimeshiftLocalRepository> {
  private final Provider<TimeshiftDao> dao;

  /**
   * The serialization ChannelLink must be written out in full because this package's ChannelLink
   * already holds the simple name.
   */
  private final Provider<EntityMapper<TimeshiftChannelInfoDto, ChannelLink, tv.fenlebex.api.data.remote.rest.api.serialization.ChannelLink>> timeshiftChannelInfo;

  public TimeshiftProvider(
      DataModule module, Provider<TimeshiftDao> dao,
      Provider<EntityMapper<TimeshiftChannelInfoDto, ChannelLink, tv.fenlebex.api.data.remote.rest.api.serialization.ChannelLink>> timeshiftChannelInfo) {
    this.module = module;
    this.dao = dao;
    this.timeshiftChannelInfo = timeshiftChannelInfo;
  }

  @Override
  public TimeshiftLocalRepository get() {
    // The DAO provider is called before the mapper provider on each call.
    return provideTimeshiftRepository(module, dao.get(), timeshiftChannelInfo.get());
  }

  public static TimeshiftProvider create(
      DataModule module, Provider<TimeshiftDao> dao,
      Provider<EntityMapper<TimeshiftChannelInfoDto, ChannelLink, tv.fenlebex.api.data.remote.rest.api.serialization.ChannelLink>> timeshiftChannelInfo) {
    return new TimeshiftProvider(module, dao, timeshiftChannelInfo);
  }

  private final DataModule module;

  public static TimeshiftLocalRepository provideTimeshiftRepository(
      DataModule instance, TimeshiftDao dao,
      EntityMapper<TimeshiftChannelInfoDto, ChannelLink, tv.fenlebex.api.data.remote.rest.api.serialization.ChannelLink> timeshiftChannelInfo) {
    TimeshiftLocalRepository repository = instance.provideTimeshiftRepository(dao, timeshiftChannelInfo);
    // A null from the module becomes a NullPointerException with this message.
    Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
