/*
 * Adapts NetworkModule.provideTimeshiftApi to a javax.inject Provider of TimeshiftRecordingApi,
 * taking the Retrofit it needs from another provider. The static provideChannelRepository holds
 * the actual call, so it can run without a factory instance.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ChannelRepositoryFactory2 implements Provider<TimeshiftRecordingApi> {
  private final NetworkModule networkModule;

  private final Provider<Retrofit> settingsKeyProvider;

  public ChannelRepositoryFactory2(NetworkModule networkModule,
      Provider<Retrofit> settingsKeyProvider) {
    this.networkModule = networkModule;
    this.settingsKeyProvider = settingsKeyProvider;
  }

  @Override
  public TimeshiftRecordingApi get() {
    // The Retrofit provider is consulted on every call, not once at construction.
    return provideChannelRepository(networkModule, settingsKeyProvider.get());
  }

  public static ChannelRepositoryFactory2 create(NetworkModule networkModule,
      Provider<Retrofit> settingsKeyProvider) {
    return new ChannelRepositoryFactory2(networkModule, settingsKeyProvider);
  }

  public static TimeshiftRecordingApi provideChannelRepository(
      NetworkModule instance, Retrofit settingsKey) {
    // The module receives the Retrofit as it is, and a null API that it returns ends in
    // NullPointerException here.
    return Objects.requireNonNull(instance.provideTimeshiftApi(settingsKey), "Cannot return null from a non-@Nullable @Provides method");
  }
}
