/*
 * Supplies LocalizationService objects built around a LanguageManager2. get() resolves the manager
 * from the stored provider on every call, and newInstance constructs the service from it.
 */
package tv.fenlebex.api.domain.service.localization;

import javax.inject.Provider;

import tv.fenlebex.LanguageManager2;

public final class LocalizationServiceFactory implements Provider {
    private final Provider<LanguageManager2> localizationSdkProvider;

    public LocalizationServiceFactory(Provider<LanguageManager2> localizationSdkProvider) {
        this.localizationSdkProvider = localizationSdkProvider;
    }

    @Override
    public LocalizationService get() {
        // No instance is kept here, so two get() calls produce two LocalizationService objects,
        // whatever the underlying provider returns.
        return newInstance(localizationSdkProvider.get());
    }

    public static LocalizationServiceFactory create(Provider<LanguageManager2> localizationSdkProvider) {
        return new LocalizationServiceFactory(localizationSdkProvider);
    }

    public static LocalizationService newInstance(LanguageManager2 localizationSdk) {
        return new LocalizationService(localizationSdk);
    }
}
