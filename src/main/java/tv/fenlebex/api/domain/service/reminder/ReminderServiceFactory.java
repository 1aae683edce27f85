/*
 * Supplies ReminderServiceImpl objects. get() resolves a ReminderRepository from the stored
 * provider, and newInstance passes it directly to the ReminderServiceImpl constructor.
 */
package tv.fenlebex.api.domain.service.reminder;

import javax.inject.Provider;

import tv.fenlebex.ReminderRepository;

public final class ReminderServiceFactory implements Provider {
    private final Provider<ReminderRepository> reminderSdkProvider;

    public ReminderServiceFactory(Provider<ReminderRepository> reminderSdkProvider) {
        this.reminderSdkProvider = reminderSdkProvider;
    }

    @Override
    public ReminderServiceImpl get() {
        // Every call builds a new ReminderServiceImpl; nothing is cached here.
        return newInstance(reminderSdkProvider.get());
    }

    public static ReminderServiceFactory create(Provider<ReminderRepository> reminderSdkProvider) {
        return new ReminderServiceFactory(reminderSdkProvider);
    }

    public static ReminderServiceImpl newInstance(ReminderRepository reminderSdk) {
        return new ReminderServiceImpl(reminderSdk);
    }
}
