/*
 * Builds a LocalizationRepositoryImpl from a LocalizationLoader, a LocalizationDao and a language
 * mapper, each fetched from its provider when get() runs. The static newInstance performs the
 * construction and can be called with resolved values.
 */
package tv.fenlebex;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.LanguageInfoDto;
import tv.fenlebex.api.data.local.database.dao.LocalizationDao;
import tv.fenlebex.api.data.remote.rest.api.serialization.LanguageInfo;
import tv.fenlebex.api.data.util.LocalizationLoader;

public final class LocalizationFactory implements Provider {
    private final Provider<LocalizationLoader> localeUtilProvider;

    private final Provider<LocalizationDao> localizationDaoProvider;

    /**
     * Mapper between LanguageInfoDto and LanguageInfo whose middle type parameter is
     * LanguageDetails, unlike the Object middle parameter of the mappers in the other factories
     * here.
     */
    private final Provider<EntityMapper<LanguageInfoDto, LanguageDetails, LanguageInfo>> languageSerializerProvider;

    public LocalizationFactory(Provider<LocalizationLoader> localeUtilProvider,
                                   Provider<LocalizationDao> localizationDaoProvider,
                                   Provider<EntityMapper<LanguageInfoDto, LanguageDetails, LanguageInfo>> languageSerializerProvider) {
        this.localeUtilProvider = localeUtilProvider;
        this.localizationDaoProvider = localizationDaoProvider;
        this.languageSerializerProvider = languageSerializerProvider;
    }

    @Override
    public LocalizationRepositoryImpl get() {
        // Calls the loader, DAO and mapper providers in that order on every invocation, so each
        // get() yields a new repository built from whatever those providers return at that moment.
        return newInstance(localeUtilProvider.get(), localizationDaoProvider.get(), languageSerializerProvider.get());
    }

    public static LocalizationFactory create(Provider<LocalizationLoader> localeUtilProvider,
                                                 Provider<LocalizationDao> localizationDaoProvider,
                                                 Provider<EntityMapper<LanguageInfoDto, LanguageDetails, LanguageInfo>> languageSerializerProvider) {
        return new LocalizationFactory(localeUtilProvider, localizationDaoProvider, languageSerializerProvider);
    }

    public static LocalizationRepositoryImpl newInstance(LocalizationLoader localizationLoader, LocalizationDao localizationDao, EntityMapper<LanguageInfoDto, LanguageDetails, LanguageInfo> languageSerializer) {
        // Uses new with no null checks.
        return new LocalizationRepositoryImpl(localizationLoader, localizationDao, languageSerializer);
    }
}
