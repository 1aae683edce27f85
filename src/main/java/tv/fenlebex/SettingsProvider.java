package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import unnamed.SettingsKey;

/**
 * Provider of the SubscriptionRestApi that NetworkModule builds from a SettingsKey.
 */
public final class SettingsProvider implements Provider {
  private final NetworkModule module;

  private final Provider<SettingsKey> settingsKeyProvider;

  public SettingsProvider(NetworkModule module, Provider<SettingsKey> settingsKeyProvider) {
    this.module = module;
    this.settingsKeyProvider = settingsKeyProvider;
  }

  @Override
  public SubscriptionRestApi get() {
    return provideSubscriptionRestApi(module, settingsKeyProvider.get());
  }

  public static SettingsProvider create(NetworkModule module,
      Provider<SettingsKey> settingsKeyProvider) {
    return new SettingsProvider(module, settingsKeyProvider);
  }

  /**
   * The module method called is provideSubscriptionApi. A null result throws NullPointerException.
   */
  public static SubscriptionRestApi provideSubscriptionRestApi(NetworkModule instance, SettingsKey settingsKey) {
    return Objects.requireNonNull(instance.provideSubscriptionApi(settingsKey), "Cannot return null from a non-@Nullable @Provides method");
  }
}
