/*
 * Supplies a ReminderManager by calling its constructor directly, with no module in between. get()
 * fetches a UserLocalRepository, ReminderRepository2, RecordingRepository2 and ILocalCache from
 * the four providers, in that order, and passes them to the static provideCache, which callers may
 * also use directly.
 */
package tv.fenlebex;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.cache.ILocalCache;

public final class CacheRepositoryFactory2 implements Provider<ReminderManager> {
  private final Provider<UserLocalRepository> userLocalRepositoryProvider;

  private final Provider<ReminderRepository2> reminderRepositoryProvider;

  private final Provider<RecordingRepository2> recordingRepositoryProvider;

  private final Provider<ILocalCache> localCacheProvider;

  public CacheRepositoryFactory2(Provider<UserLocalRepository> userLocalRepositoryProvider,
      Provider<ReminderRepository2> reminderRepositoryProvider, Provider<RecordingRepository2> recordingRepositoryProvider,
      Provider<ILocalCache> localCacheProvider) {
    this.userLocalRepositoryProvider = userLocalRepositoryProvider;
    this.reminderRepositoryProvider = reminderRepositoryProvider;
    this.recordingRepositoryProvider = recordingRepositoryProvider;
    this.localCacheProvider = localCacheProvider;
  }

  @Override
  public ReminderManager get() {
    // A new ReminderManager is built on each call and nothing here caches it, so any
    // single-instance behaviour must come from whoever wraps this provider.
    return provideCache(userLocalRepositoryProvider.get(), reminderRepositoryProvider.get(), recordingRepositoryProvider.get(), localCacheProvider.get());
  }

  public static CacheRepositoryFactory2 create(Provider<UserLocalRepository> userLocalRepositoryProvider,
      Provider<ReminderRepository2> reminderRepositoryProvider, Provider<RecordingRepository2> recordingRepositoryProvider,
      Provider<ILocalCache> localCacheProvider) {
    return new CacheRepositoryFactory2(userLocalRepositoryProvider, reminderRepositoryProvider, recordingRepositoryProvider, localCacheProvider);
  }

  public static ReminderManager provideCache(UserLocalRepository provider,
      ReminderRepository2 userPreferences, RecordingRepository2 tracker, ILocalCache resourceResolver) {
    // The constructor call cannot yield null, so unlike the module-backed factories no null check
    // is needed.
    return new ReminderManager(provider, userPreferences, tracker, resourceResolver);
  }
}
