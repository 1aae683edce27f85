/*
 * Creates ReminderRepositoryImpl objects from a ReminderApi and a DeviceLocalRepository. Each is
 * taken from a provider and passed to the constructor through the static
 * provideReminderRepositoryImpl. The ReminderApi provider's type is the one ReminderApiFactory
 * supplies.
 */
package tv.fenlebex;

import javax.inject.Provider;

public final class ReminderRepositoryImplFactory implements Provider {
  private final Provider<ReminderApi> reminderApiProvider;

  /**
   * Named deviceInfoProvider but typed as the DeviceLocalRepository provider.
   */
  private final Provider<DeviceLocalRepository> deviceInfoProvider;

  public ReminderRepositoryImplFactory(Provider<ReminderApi> reminderApiProvider, Provider<DeviceLocalRepository> deviceInfoProvider) {
    this.reminderApiProvider = reminderApiProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public ReminderRepositoryImpl get() {
    // Each get() fetches a ReminderApi and DeviceLocalRepository and constructs a fresh
    // ReminderRepositoryImpl; nothing is cached here.
    return provideReminderRepositoryImpl(reminderApiProvider.get(), deviceInfoProvider.get());
  }

  public static ReminderRepositoryImplFactory create(Provider<ReminderApi> reminderApiProvider, Provider<DeviceLocalRepository> deviceInfoProvider) {
    return new ReminderRepositoryImplFactory(reminderApiProvider, deviceInfoProvider);
  }

  public static ReminderRepositoryImpl provideReminderRepositoryImpl(ReminderApi reminderApi, DeviceLocalRepository deviceInfo) {
    // Direct construction, so the result cannot be null and no requireNonNull is used, unlike
    // ReminderApiFactory.
    return new ReminderRepositoryImpl(reminderApi, deviceInfo);
  }
}
