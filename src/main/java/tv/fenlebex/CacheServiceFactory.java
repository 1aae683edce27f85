/*
 * Supplies a ReminderRepository by delegating to RepositoryModule.provideReminderRepository with a
 * user local repository, a ReminderRepository2, a RecordingRepository2 and a local cache. The
 * module is fixed at construction, while the four dependencies are resolved from their providers
 * on every get(). The module's result is checked for null before it is returned, so a null from
 * the module surfaces here as a NullPointerException rather than later in a consumer.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.cache.ILocalCache;

public final class CacheServiceFactory implements Provider<ReminderRepository> {
  private final RepositoryModule module;
  private final Provider<UserLocalRepository> userLocalRepositoryProvider;
  private final Provider<ReminderRepository2> userPropertyLocalRepositoryProvider;
  private final Provider<RecordingRepository2> logoRepositoryProvider;
  private final Provider<ILocalCache> localCacheProvider;

  public CacheServiceFactory(RepositoryModule module, Provider<UserLocalRepository> userLocalRepositoryProvider, Provider<ReminderRepository2> userPropertyLocalRepositoryProvider, Provider<RecordingRepository2> logoRepositoryProvider, Provider<ILocalCache> localCacheProvider) {
    super();
    this.module = module;
    this.userLocalRepositoryProvider = userLocalRepositoryProvider;
    this.userPropertyLocalRepositoryProvider = userPropertyLocalRepositoryProvider;
    this.logoRepositoryProvider = logoRepositoryProvider;
    this.localCacheProvider = localCacheProvider;
  }

  @Override
  public ReminderRepository get() {
    return CacheServiceFactory.provideCacheService(this.module, this.userLocalRepositoryProvider.get(), this.userPropertyLocalRepositoryProvider.get(), this.logoRepositoryProvider.get(), this.localCacheProvider.get());
  }

  public static CacheServiceFactory create(RepositoryModule module, Provider<UserLocalRepository> userLocalRepositoryProvider, Provider<ReminderRepository2> userPropertyLocalRepositoryProvider, Provider<RecordingRepository2> logoRepositoryProvider, Provider<ILocalCache> localCacheProvider) {
    return new CacheServiceFactory(module, userLocalRepositoryProvider, userPropertyLocalRepositoryProvider, logoRepositoryProvider, localCacheProvider);
  }

  public static ReminderRepository provideCacheService(RepositoryModule module, UserLocalRepository userLocalRepository, ReminderRepository2 userPropertyLocalRepository, RecordingRepository2 logoRepository, ILocalCache localCache) {
    // Arguments pass by position in the module's order: user repository, ReminderRepository2,
    // RecordingRepository2, cache. The parameter names do not describe those types, so go by type
    // when changing this call.
    return Objects.requireNonNull(module.provideReminderRepository(userLocalRepository, userPropertyLocalRepository, logoRepository, localCache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
