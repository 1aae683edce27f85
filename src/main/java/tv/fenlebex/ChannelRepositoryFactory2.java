package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import unnamed.SettingsKey;

/**
 * Builds a TimeshiftRecordingApi through NetworkModule.provideTimeshiftApi.
 */
public final class ChannelRepositoryFactory2 implements Provider<TimeshiftRecordingApi> {
  private final NetworkModule networkModule;

  private final Provider<SettingsKey> settingsKeyProvider;

  public ChannelRepositoryFactory2(NetworkModule networkModule,
      Provider<SettingsKey> settingsKeyProvider) {
    this.networkModule = networkModule;
    this.settingsKeyProvider = settingsKeyProvider;
  }

  @Override
  public TimeshiftRecordingApi get() {
    // The SettingsKey provider is consulted on every call, not once at construction.
    return provideChannelRepository(networkModule, settingsKeyProvider.get());
  }

  public static ChannelRepositoryFactory2 create(NetworkModule networkModule,
      Provider<SettingsKey> settingsKeyProvider) {
    return new ChannelRepositoryFactory2(networkModule, settingsKeyProvider);
  }

  public static TimeshiftRecordingApi provideChannelRepository(
      NetworkModule instance, SettingsKey settingsKey) {
    // A null API from the module fails here with NullPointerException.
    return Objects.requireNonNull(instance.provideTimeshiftApi(settingsKey), "Cannot return null from a non-@Nullable @Provides method");
  }
}
