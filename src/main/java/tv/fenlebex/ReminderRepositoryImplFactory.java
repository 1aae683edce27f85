package tv.fenlebex;

import javax.inject.Provider;

public final class ReminderRepositoryImplFactory implements Provider {
  private final Provider<ReminderApi> reminderApiProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  public ReminderRepositoryImplFactory(Provider<ReminderApi> reminderApiProvider, Provider<DeviceInfo> deviceInfoProvider) {
    this.reminderApiProvider = reminderApiProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public ReminderRepositoryImpl get() {
    // Each get() fetches a ReminderApi and DeviceInfo and constructs a fresh
    // ReminderRepositoryImpl; nothing is cached here.
    return provideReminderRepositoryImpl(reminderApiProvider.get(), deviceInfoProvider.get());
  }

  public static ReminderRepositoryImplFactory create(Provider<ReminderApi> reminderApiProvider, Provider<DeviceInfo> deviceInfoProvider) {
    return new ReminderRepositoryImplFactory(reminderApiProvider, deviceInfoProvider);
  }

  public static ReminderRepositoryImpl provideReminderRepositoryImpl(ReminderApi reminderApi, DeviceInfo deviceInfo) {
    // Arguments are passed through unchecked; a null from either provider reaches the constructor
    // as is.
    return new ReminderRepositoryImpl(reminderApi, deviceInfo);
  }
}
