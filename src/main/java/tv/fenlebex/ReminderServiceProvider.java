/*
 * Supplies an IReminderService that ServiceModule's provideReminderService builds from a
 * ReminderRepository. On each call, get() resolves the repository and passes it through this
 * class's static provideReminderService, which throws NullPointerException if the module returns
 * null.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.domain.service.reminder.IReminderService;

public final class ReminderServiceProvider implements Provider {
  private final ServiceModule module;

  private final Provider<ReminderRepository> reminderRepositoryProvider;

  public ReminderServiceProvider(ServiceModule module,
      Provider<ReminderRepository> reminderRepositoryProvider) {
    this.module = module;
    this.reminderRepositoryProvider = reminderRepositoryProvider;
  }

  @Override
  public IReminderService get() {
    return provideReminderService(module, reminderRepositoryProvider.get());
  }

  public static ReminderServiceProvider create(ServiceModule module,
      Provider<ReminderRepository> reminderRepositoryProvider) {
    return new ReminderServiceProvider(module, reminderRepositoryProvider);
  }

  public static IReminderService provideReminderService(ServiceModule instance,
      ReminderRepository reminderRepository) {
    // Despite sharing its name with the enclosing static method, this call goes to the
    // ServiceModule instance.
    return Objects.requireNonNull(instance.provideReminderService(reminderRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
