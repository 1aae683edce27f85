/*
 * Obtains a ThemeProvider from DataModule.provideResourceRepository, passing a LocalizationLoader
 * drawn from its provider, and throws if the module gives back null.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.util.LocalizationLoader;

public final class ThemeProviderFactory implements Provider {
  private final DataModule module;

  private final Provider<LocalizationLoader> localizationLoaderProvider;

  public ThemeProviderFactory(DataModule module, Provider<LocalizationLoader> localizationLoaderProvider) {
    this.module = module;
    this.localizationLoaderProvider = localizationLoaderProvider;
  }

  @Override
  public ThemeProvider get() {
    // The loader is fetched on each call, and no ThemeProvider is stored here.
    return provideThemeProvider(module, localizationLoaderProvider.get());
  }

  public static ThemeProviderFactory create(DataModule module, Provider<LocalizationLoader> localizationLoaderProvider) {
    return new ThemeProviderFactory(module, localizationLoaderProvider);
  }

  public static ThemeProvider provideThemeProvider(DataModule instance, LocalizationLoader localizationLoader) {
    // The module method's name speaks of a resource repository, but its result is returned as
    // ThemeProvider.
    return Objects.requireNonNull(instance.provideResourceRepository(localizationLoader), "Cannot return null from a non-@Nullable @Provides method");
  }
}
