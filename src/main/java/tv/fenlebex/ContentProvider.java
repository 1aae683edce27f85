package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import unnamed.SettingsKey;

/**
 * Provider of the StatisticsApi that NetworkModule builds from a SettingsKey.
 */
public final class ContentProvider implements Provider {
  private final NetworkModule module;

  private final Provider<SettingsKey> settingsKeyProvider;

  public ContentProvider(NetworkModule module, Provider<SettingsKey> settingsKeyProvider) {
    this.module = module;
    this.settingsKeyProvider = settingsKeyProvider;
  }

  /**
   * Resolves the SettingsKey on each call, so every call asks the module for a StatisticsApi
   * again.
   */
  @Override
  public StatisticsApi get() {
    return provideStatisticsApi(module, settingsKeyProvider.get());
  }

  public static ContentProvider create(NetworkModule module,
      Provider<SettingsKey> settingsKeyProvider) {
    return new ContentProvider(module, settingsKeyProvider);
  }

  public static StatisticsApi provideStatisticsApi(NetworkModule instance, SettingsKey settingsKey) {
    return Objects.requireNonNull(instance.provideStatisticsApi(settingsKey), "Cannot return null from a non-@Nullable @Provides method");
  }
}
