/*
 * Supplies a LanguageManager that DataModule's provideLanguageRepository builds from three inputs:
 * a LocalizationLoader, a LocalizationDao and a mapper over LanguageInfoDto, LanguageDetails and
 * LanguageInfo. On every call, get() resolves the three dependencies in that order and passes them
 * through the static provideLanguageManager, which throws NullPointerException if the module
 * returns null. The static method lets callers that already hold the three objects build a
 * LanguageManager without creating a provider.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.LanguageInfoDto;
import tv.fenlebex.api.data.local.database.dao.LocalizationDao;
import tv.fenlebex.api.data.remote.rest.api.serialization.LanguageInfo;
import tv.fenlebex.api.data.util.LocalizationLoader;

public final class LocalizationRepositoryProvider implements Provider {
  private final DataModule module;

  private final Provider<LocalizationLoader> localizationLoaderProvider;

  private final Provider<LocalizationDao> localizationDaoProvider;

  /**
   * Its type arguments must match the mapper parameter of provideLanguageManager, which hands it
   * to the module as languageInfoDtoMapper.
   */
  private final Provider<EntityMapper<LanguageInfoDto, LanguageDetails, LanguageInfo>> entityMapperProvider;

  public LocalizationRepositoryProvider(DataModule module,
      Provider<LocalizationLoader> localizationLoaderProvider,
      Provider<LocalizationDao> localizationDaoProvider,
      Provider<EntityMapper<LanguageInfoDto, LanguageDetails, LanguageInfo>> entityMapperProvider) {
    this.module = module;
    this.localizationLoaderProvider = localizationLoaderProvider;
    this.localizationDaoProvider = localizationDaoProvider;
    this.entityMapperProvider = entityMapperProvider;
  }

  @Override
  public LanguageManager get() {
    // Nothing is cached, so each call yields whatever the module builds from freshly resolved
    // dependencies.
    return provideLanguageManager(module, localizationLoaderProvider.get(), localizationDaoProvider.get(), entityMapperProvider.get());
  }

  public static LocalizationRepositoryProvider create(DataModule module,
      Provider<LocalizationLoader> localizationLoaderProvider,
      Provider<LocalizationDao> localizationDaoProvider,
      Provider<EntityMapper<LanguageInfoDto, LanguageDetails, LanguageInfo>> entityMapperProvider) {
    return new LocalizationRepositoryProvider(module, localizationLoaderProvider, localizationDaoProvider, entityMapperProvider);
  }

  public static LanguageManager provideLanguageManager(DataModule instance,
      LocalizationLoader localizationLoader, LocalizationDao localizationDao,
      EntityMapper<LanguageInfoDto, LanguageDetails, LanguageInfo> languageInfoDtoMapper) {
    return Objects.requireNonNull(instance.provideLanguageRepository(localizationLoader, localizationDao, languageInfoDtoMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
