/*
 * Creates a ThemeStoreImpl around a LocalizationLoader taken from its provider on every get(),
 * through the static provideThemeStoreImpl.
 */
package tv.fenlebex;

import javax.inject.Provider;

import tv.fenlebex.api.data.util.LocalizationLoader;

public final class ThemeStoreImplFactory implements Provider {
  /**
   * The same LocalizationLoader type feeds ThemeProviderFactory.
   */
  private final Provider<LocalizationLoader> localizationLoaderProvider;

  public ThemeStoreImplFactory(Provider<LocalizationLoader> localizationLoaderProvider) {
    this.localizationLoaderProvider = localizationLoaderProvider;
  }

  @Override
  public ThemeStoreImpl get() {
    return provideThemeStoreImpl(localizationLoaderProvider.get());
  }

  public static ThemeStoreImplFactory create(Provider<LocalizationLoader> localizationLoaderProvider) {
    return new ThemeStoreImplFactory(localizationLoaderProvider);
  }

  public static ThemeStoreImpl provideThemeStoreImpl(LocalizationLoader localizationLoader) {
    // A constructor call, so the result is never null and no requireNonNull is used.
    return new ThemeStoreImpl(localizationLoader);
  }
}
