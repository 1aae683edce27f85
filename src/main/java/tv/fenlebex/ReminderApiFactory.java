/*
 * Yields a ReminderApi from NetworkModule.provideReminderApi, given a Retrofit from its provider,
 * and rejects a null result with a NullPointerException.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ReminderApiFactory implements Provider {
  private final NetworkModule module;

  /**
   * Named settingsKeyProvider, but it supplies a Retrofit, the type that SettingsKeyFactory.get()
   * returns.
   */
  private final Provider<Retrofit> settingsKeyProvider;

  public ReminderApiFactory(NetworkModule module,
      Provider<Retrofit> settingsKeyProvider) {
    this.module = module;
    this.settingsKeyProvider = settingsKeyProvider;
  }

  @Override
  public ReminderApi get() {
    // The Retrofit is taken from its provider on each call and handed to the module unchanged.
    return provideReminderApi(module, settingsKeyProvider.get());
  }

  public static ReminderApiFactory create(NetworkModule module,
      Provider<Retrofit> settingsKeyProvider) {
    return new ReminderApiFactory(module, settingsKeyProvider);
  }

  /**
   * Static, so it can be called with a Retrofit already in hand and no factory instance, and a
   * null from the module throws with this message.
   */
  public static ReminderApi provideReminderApi(NetworkModule instance, Retrofit settingsKey) {
    return Objects.requireNonNull(instance.provideReminderApi(settingsKey), "Cannot return null from a non-@Nullable @Provides method");
  }
}
