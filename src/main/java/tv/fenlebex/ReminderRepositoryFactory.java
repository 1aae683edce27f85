/*
 * Obtains a ReminderRepository2 from DataModule.provideReminderRepository, feeding it a
 * ReminderDao and an EntityMapper typed over ReminderDto, ReminderEntity and ProgramActivation.
 * get() reads both providers on every call, DAO first. It passes them with the module to the
 * static provideReminderRepository, which enforces a non-null result.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.ReminderDto;
import tv.fenlebex.api.data.local.database.dao.ReminderDao;
import tv.fenlebex.api.data.remote.rest.api.serialization.ProgramActivation;

public final class ReminderRepositoryFactory implements Provider {
  private final DataModule appModule;

  private final Provider<ReminderDao> reminderDaoProvider;

  /**
   * The mapper's generic parameters must match exactly; a provider of a mapper with different type
   * arguments will not compile here.
   */
  private final Provider<EntityMapper<ReminderDto, ReminderEntity, ProgramActivation>> reminderApiProvider;

  public ReminderRepositoryFactory(DataModule appModule,
      Provider<ReminderDao> reminderDaoProvider,
      Provider<EntityMapper<ReminderDto, ReminderEntity, ProgramActivation>> reminderApiProvider) {
    this.appModule = appModule;
    this.reminderDaoProvider = reminderDaoProvider;
    this.reminderApiProvider = reminderApiProvider;
  }

  @Override
  public ReminderRepository2 get() {
    return provideReminderRepository(appModule, reminderDaoProvider.get(), reminderApiProvider.get());
  }

  public static ReminderRepositoryFactory create(DataModule appModule,
      Provider<ReminderDao> reminderDaoProvider,
      Provider<EntityMapper<ReminderDto, ReminderEntity, ProgramActivation>> reminderApiProvider) {
    return new ReminderRepositoryFactory(appModule, reminderDaoProvider, reminderApiProvider);
  }

  public static ReminderRepository2 provideReminderRepository(DataModule appModule,
      ReminderDao reminderDao,
      EntityMapper<ReminderDto, ReminderEntity, ProgramActivation> reminderApiMapper) {
    // A null repository from the module raises NullPointerException instead of being handed out.
    return Objects.requireNonNull(appModule.provideReminderRepository(reminderDao, reminderApiMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
