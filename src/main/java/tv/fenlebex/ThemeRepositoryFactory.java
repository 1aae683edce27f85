package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Supplies ThemeRepository from RepositoryModule. configProvider yields the ThemeLocalRepository
 * and loggerProvider the ThemeRemoteRepository; neither holds configuration or logging.
 */
public final class ThemeRepositoryFactory implements Provider {
  private final RepositoryModule module;

  private final Provider<ThemeLocalRepository> configProvider;

  private final Provider<ThemeRemoteRepository> loggerProvider;

  public ThemeRepositoryFactory(RepositoryModule module, Provider<ThemeLocalRepository> configProvider,
      Provider<ThemeRemoteRepository> loggerProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public ThemeRepository get() {
    return provideThemeRepository(module, configProvider.get(), loggerProvider.get());
  }

  public static ThemeRepositoryFactory create(RepositoryModule module,
      Provider<ThemeLocalRepository> configProvider,
      Provider<ThemeRemoteRepository> loggerProvider) {
    return new ThemeRepositoryFactory(module, configProvider, loggerProvider);
  }

  public static ThemeRepository provideThemeRepository(RepositoryModule instance,
      ThemeLocalRepository config, ThemeRemoteRepository logger) {
    // A null repository throws NullPointerException instead of being returned.
    return Objects.requireNonNull(instance.provideThemeRepository(config, logger), "Cannot return null from a non-@Nullable @Provides method");
  }
}
