package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import unnamed.SettingsKey;

/**
 * Supplies SeriesApi through NetworkModule.provideSeriesApi, resolving SettingsKey on each get()
 * call.
 */
public final class SeriesApiProvider implements
    Provider<SeriesApi> {
  private final Provider<SettingsKey> settingsKey;

  public SeriesApiProvider(NetworkModule module, Provider<SettingsKey> settingsKey) {
    this.module = module;
    this.settingsKey = settingsKey;
  }

  @Override
  public SeriesApi get() {
    return provideSeriesApi(module, settingsKey.get());
  }

  public static SeriesApiProvider create(
      NetworkModule module, Provider<SettingsKey> settingsKey) {
    return new SeriesApiProvider(module, settingsKey);
  }

  private final NetworkModule module;

  public static SeriesApi provideSeriesApi(
      NetworkModule instance, SettingsKey settingsKey) {
    SeriesApi api = instance.provideSeriesApi(settingsKey);
    // A null SeriesApi from the module throws NullPointerException instead of being returned.
    Objects.requireNonNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
