package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Provider of the StatisticsApi that NetworkModule builds from the Retrofit instance.
 */
public final class ContentProvider implements Provider {
  private final NetworkModule module;

  private final Provider<Retrofit> settingsKeyProvider;

  public ContentProvider(NetworkModule module, Provider<Retrofit> settingsKeyProvider) {
    this.module = module;
    this.settingsKeyProvider = settingsKeyProvider;
  }

  /**
   * Resolves the Retrofit instance on each call, so every call asks the module for a StatisticsApi
   * again.
   */
  @Override
  public StatisticsApi get() {
    return provideStatisticsApi(module, settingsKeyProvider.get());
  }

  public static ContentProvider create(NetworkModule module,
      Provider<Retrofit> settingsKeyProvider) {
    return new ContentProvider(module, settingsKeyProvider);
  }

  public static StatisticsApi provideStatisticsApi(NetworkModule instance, Retrofit settingsKey) {
    return Objects.requireNonNull(instance.provideStatisticsApi(settingsKey), "Cannot return null from a non-@Nullable @Provides method");
  }
}
