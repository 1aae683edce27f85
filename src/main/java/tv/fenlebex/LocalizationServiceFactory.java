/*
 * Produces an ILocalizationService by giving a LanguageManager2 from its provider to
 * ServiceModule.provideLocalizationService, then insisting that the module's result is non-null.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.domain.service.localization.ILocalizationService;

public final class LocalizationServiceFactory implements Provider {
  private final ServiceModule module;

  private final Provider<LanguageManager2> languageManager2Provider;

  public LocalizationServiceFactory(ServiceModule module,
      Provider<LanguageManager2> languageManager2Provider) {
    this.module = module;
    this.languageManager2Provider = languageManager2Provider;
  }

  @Override
  public ILocalizationService get() {
    // Nothing is held between calls: each get() asks the provider and then the module again.
    return provideLocalizationService(module, languageManager2Provider.get());
  }

  public static LocalizationServiceFactory create(ServiceModule module,
      Provider<LanguageManager2> languageManager2Provider) {
    return new LocalizationServiceFactory(module, languageManager2Provider);
  }

  public static ILocalizationService provideLocalizationService(ServiceModule instance,
      LanguageManager2 languageManager2) {
    // requireNonNull throws with this message when the module returns null, so get() either yields
    // a service or fails.
    return Objects.requireNonNull(instance.provideLocalizationService(languageManager2), "Cannot return null from a non-@Nullable @Provides method");
  }
}
