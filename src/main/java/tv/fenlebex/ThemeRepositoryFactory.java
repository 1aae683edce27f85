/*
 * Builds ThemeResources from a ThemeProvider and a Marker through
 * RepositoryModule.provideThemeRepository. Both providers are resolved on every get() and passed
 * in constructor order.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Supplies ThemeResources from RepositoryModule. configProvider yields the ThemeProvider
 * and loggerProvider the Marker; neither holds configuration or logging.
 */
public final class ThemeRepositoryFactory implements Provider {
  private final RepositoryModule module;

  private final Provider<ThemeProvider> configProvider;

  private final Provider<Marker> loggerProvider;

  public ThemeRepositoryFactory(RepositoryModule module, Provider<ThemeProvider> configProvider,
      Provider<Marker> loggerProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public ThemeResources get() {
    // configProvider is resolved before loggerProvider; if it throws, the Marker is never
    // requested.
    return provideThemeRepository(module, configProvider.get(), loggerProvider.get());
  }

  public static ThemeRepositoryFactory create(RepositoryModule module,
      Provider<ThemeProvider> configProvider,
      Provider<Marker> loggerProvider) {
    // Does the same wiring as the constructor, with the providers left unresolved.
    return new ThemeRepositoryFactory(module, configProvider, loggerProvider);
  }

  public static ThemeResources provideThemeRepository(RepositoryModule instance,
      ThemeProvider config, Marker logger) {
    // requireNonNull rejects a null ThemeResources with a NullPointerException, so get() never
    // returns null.
    return Objects.requireNonNull(instance.provideThemeRepository(config, logger), "Cannot return null from a non-@Nullable @Provides method");
  }
}
