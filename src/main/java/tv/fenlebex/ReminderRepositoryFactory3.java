/*
 * Builds a ReminderLocalRepositoryImpl from a ReminderDao and a reminder EntityMapper typed
 * ReminderDto, ReminderEntity and ProgramActivation. get() resolves both from their providers, DAO
 * first, then calls the static provideReminderRepository, which invokes the constructor directly
 * with no module involved.
 */
package tv.fenlebex;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.ReminderDto;
import tv.fenlebex.api.data.local.database.dao.ReminderDao;
import tv.fenlebex.api.data.remote.rest.api.serialization.ProgramActivation;

public final class ReminderRepositoryFactory3 implements Provider<ReminderLocalRepositoryImpl> {
  private final Provider<ReminderDao> reminderDaoProvider;

  /**
   * Mapper between the DTO, entity and serialization forms of a reminder, looked up lazily when
   * get() runs.
   */
  private final Provider<EntityMapper<ReminderDto, ReminderEntity, ProgramActivation>> reminderSourceProvider;

  public ReminderRepositoryFactory3(Provider<ReminderDao> reminderDaoProvider,
      Provider<EntityMapper<ReminderDto, ReminderEntity, ProgramActivation>> reminderSourceProvider) {
    this.reminderDaoProvider = reminderDaoProvider;
    this.reminderSourceProvider = reminderSourceProvider;
  }

  @Override
  public ReminderLocalRepositoryImpl get() {
    return provideReminderRepository(reminderDaoProvider.get(), reminderSourceProvider.get());
  }

  public static ReminderRepositoryFactory3 create(Provider<ReminderDao> reminderDaoProvider,
      Provider<EntityMapper<ReminderDto, ReminderEntity, ProgramActivation>> reminderSourceProvider) {
    return new ReminderRepositoryFactory3(reminderDaoProvider, reminderSourceProvider);
  }

  public static ReminderLocalRepositoryImpl provideReminderRepository(ReminderDao reminderDao,
      EntityMapper<ReminderDto, ReminderEntity, ProgramActivation> reminderSource) {
    // Construction cannot return null, so no null check is applied.
    return new ReminderLocalRepositoryImpl(reminderDao, reminderSource);
  }
}
