/*
 * Builds a LocalizationService from five dependencies: get() pulls one instance from each held
 * provider and passes them to provideCachedProperties, which calls the constructor directly. No
 * module is involved and no null check is made, since a constructor call cannot yield null. Each
 * get() constructs a new service, so sharing one instance would have to be arranged by whoever
 * holds this provider.
 */
package tv.fenlebex;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.cache.ILocalCache;
import tv.fenlebex.api.data.local.repository.properties.SystemPropertyReader;

public final class CachedPropertiesFactory implements Provider<LocalizationService> {
    private final Provider<LanguageManager> languageManagerProvider;

    private final Provider<UserSettingsApi2> userSettingsApiProvider;

    private final Provider<SystemPropertyReader> propertiesProvider;

    private final Provider<UserLocalRepository> walletProvider;

    private final Provider<ILocalCache> localCacheProvider;

    public CachedPropertiesFactory(Provider<LanguageManager> provider, Provider<UserSettingsApi2> provider2, Provider<SystemPropertyReader> provider3, Provider<UserLocalRepository> provider4, Provider<ILocalCache> provider5) {
        this.languageManagerProvider = provider;
        this.userSettingsApiProvider = provider2;
        this.propertiesProvider = provider3;
        this.walletProvider = provider4;
        this.localCacheProvider = provider5;
    }

    @Override
    public LocalizationService get() {
        // Providers are asked in argument order, language manager first and local cache last; an
        // exception from one stops the rest and no service is built.
        return provideCachedProperties(this.languageManagerProvider.get(), this.userSettingsApiProvider.get(), this.propertiesProvider.get(), this.walletProvider.get(), this.localCacheProvider.get());
    }

    public static CachedPropertiesFactory create(Provider<LanguageManager> cacheProvider, Provider<UserSettingsApi2> userSettingsApi, Provider<SystemPropertyReader> provider3, Provider<UserLocalRepository> local, Provider<ILocalCache> provider5) {
        return new CachedPropertiesFactory(cacheProvider, userSettingsApi, provider3, local, provider5);
    }

    public static LocalizationService provideCachedProperties(LanguageManager languageManager, UserSettingsApi2 userSettingsApi2, SystemPropertyReader systemPropertyReader, UserLocalRepository userLocalRepository, ILocalCache localCache) {
        // Usable without providers by code that already holds all five instances; the result is
        // always a freshly constructed object.
        return new LocalizationService(languageManager, userSettingsApi2, systemPropertyReader, userLocalRepository, localCache);
    }
}
