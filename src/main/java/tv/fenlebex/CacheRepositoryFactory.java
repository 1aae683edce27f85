/*
 * Builds a LanguageManager2 by passing a LanguageManager, a user settings API, a system property
 * reader, the local user repository and the local cache to
 * RepositoryModule.provideLocalizationRepository. The module is captured once in the constructor.
 * The five dependencies are fetched from their Providers on each get() and forwarded in the same
 * order to newInstance, which makes the module call. A null from the module is rejected with a
 * NullPointerException, so get() either returns a non-null LanguageManager2 or throws. create is a
 * static alternative to the constructor and takes identical arguments.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.cache.ILocalCache;
import tv.fenlebex.api.data.local.repository.properties.SystemPropertyReader;

public final class CacheRepositoryFactory implements Provider<LanguageManager2> {
  /**
   * Reused for every get(); only the Provider fields below are queried again on each call.
   */
  private final RepositoryModule repositoryModule;

  private final Provider<LanguageManager> languageManagerProvider;

  private final Provider<UserSettingsApi2> userSettingsApiProvider;

  private final Provider<SystemPropertyReader> propertiesProvider;

  private final Provider<UserLocalRepository> userLocalRepositoryProvider;

  private final Provider<ILocalCache> localCacheProvider;

  public CacheRepositoryFactory(
      RepositoryModule repositoryModule,
      Provider<LanguageManager> languageManagerProvider,
      Provider<UserSettingsApi2> userSettingsApiProvider,
      Provider<SystemPropertyReader> propertiesProvider,
      Provider<UserLocalRepository> userLocalRepositoryProvider,
      Provider<ILocalCache> localCacheProvider) {
    this.repositoryModule = repositoryModule;
    this.languageManagerProvider = languageManagerProvider;
    this.userSettingsApiProvider = userSettingsApiProvider;
    this.propertiesProvider = propertiesProvider;
    this.userLocalRepositoryProvider = userLocalRepositoryProvider;
    this.localCacheProvider = localCacheProvider;
  }

  @Override
  public LanguageManager2 get() {
    // The five Providers are resolved left to right, starting with languageManagerProvider. An
    // exception from any of them stops the build before the module is called.
    return newInstance(
        repositoryModule,
        languageManagerProvider.get(),
        userSettingsApiProvider.get(),
        propertiesProvider.get(),
        userLocalRepositoryProvider.get(),
        localCacheProvider.get());
  }

  public static CacheRepositoryFactory create(
      RepositoryModule repositoryModule,
      Provider<LanguageManager> languageManagerProvider,
      Provider<UserSettingsApi2> userSettingsApiProvider,
      Provider<SystemPropertyReader> propertiesProvider,
      Provider<UserLocalRepository> userLocalRepositoryProvider,
      Provider<ILocalCache> localCacheProvider) {
    return new CacheRepositoryFactory(
        repositoryModule,
        languageManagerProvider,
        userSettingsApiProvider,
        propertiesProvider,
        userLocalRepositoryProvider,
        localCacheProvider);
  }

  public static LanguageManager2 newInstance(
      RepositoryModule instance,
      LanguageManager languageManager,
      UserSettingsApi2 userSettingsApi,
      SystemPropertyReader systemPropertyReader,
      UserLocalRepository userLocalRepository,
      ILocalCache cache) {
    // Arguments reach the module in the same order newInstance received them. The null check turns
    // a missing result into an immediate failure with this message.
    return Objects.requireNonNull(
        instance.provideLocalizationRepository(
            languageManager, userSettingsApi, systemPropertyReader, userLocalRepository, cache),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
