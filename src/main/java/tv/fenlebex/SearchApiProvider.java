package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import unnamed.SettingsKey;

/**
 * Supplies SearchApi through NetworkModule.provideSearchApi, resolving SettingsKey at each get()
 * call.
 */
public final class SearchApiProvider
    implements Provider<SearchApi> {
  private final Provider<SettingsKey> settingsKey;

  public SearchApiProvider(NetworkModule module, Provider<SettingsKey> settingsKey) {
    this.module = module;
    this.settingsKey = settingsKey;
  }

  @Override
  public SearchApi get() {
    return provideSearchApi(module, settingsKey.get());
  }

  public static SearchApiProvider create(
      NetworkModule module, Provider<SettingsKey> settingsKey) {
    return new SearchApiProvider(module, settingsKey);
  }

  private final NetworkModule module;

  public static SearchApi provideSearchApi(
      NetworkModule instance, SettingsKey settingsKey) {
    SearchApi api = instance.provideSearchApi(settingsKey);
    // A null SearchApi from the module throws NullPointerException instead of being returned.
    Objects.requireNonNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
