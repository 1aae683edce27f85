/*
 * Builds a ThemeRepository from a ThemeProvider and a Marker, both read from providers on each
 * get() and passed to the constructor. The ThemeProvider type is the one ThemeProviderFactory
 * yields.
 */
package tv.fenlebex;

import javax.inject.Provider;

public final class ThemeRepositoryFactory implements Provider {
  private final Provider<ThemeProvider> themeProviderProvider;

  private final Provider<Marker> markerProvider;

  public ThemeRepositoryFactory(Provider<ThemeProvider> themeProviderProvider, Provider<Marker> markerProvider) {
    this.themeProviderProvider = themeProviderProvider;
    this.markerProvider = markerProvider;
  }

  @Override
  public ThemeRepository get() {
    return provideThemeRepository(themeProviderProvider.get(), markerProvider.get());
  }

  public static ThemeRepositoryFactory create(Provider<ThemeProvider> themeProviderProvider, Provider<Marker> markerProvider) {
    return new ThemeRepositoryFactory(themeProviderProvider, markerProvider);
  }

  /**
   * The Marker parameter is named channelRepository and goes unchanged to the constructor as its
   * second argument. This is direct construction, so there is no null check.
   */
  public static ThemeRepository provideThemeRepository(ThemeProvider themeProvider, Marker channelRepository) {
    return new ThemeRepository(themeProvider, channelRepository);
  }
}
