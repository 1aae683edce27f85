/*
 * Builds a TimeshiftRepository from four dependencies: the TimeshiftLocalRepository, a
 * UserPagesSource, the UserManager and the ILocalCache. get() resolves their providers in that
 * order. It forwards them with the RepositoryModule to provideTimeshiftRepository, which calls the
 * module and rejects null. No instance is kept, so every get() goes back to the providers and the
 * module.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.cache.ILocalCache;

/**
 * Supplies TimeshiftRepository from RepositoryModule. It combines the local and remote timeshift
 * repositories, the UserManager and the local cache.
 */
public final class TimeshiftRepositoryFactory implements Provider {
  private final RepositoryModule module;

  /**
   * sourceProvider yields the local repository, mapperProvider the remote one and storeProvider
   * the UserManager; the names do not reflect this.
   */
  private final Provider<TimeshiftLocalRepository> sourceProvider;

  private final Provider<UserPagesSource> mapperProvider;

  private final Provider<UserManager> storeProvider;

  /**
   * The local cache is shared with other users only if its provider returns the same instance each
   * time; this factory does not decide that.
   */
  private final Provider<ILocalCache> localCacheProvider;

  public TimeshiftRepositoryFactory(RepositoryModule module,
      Provider<TimeshiftLocalRepository> sourceProvider,
      Provider<UserPagesSource> mapperProvider, Provider<UserManager> storeProvider,
      Provider<ILocalCache> localCacheProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
    this.mapperProvider = mapperProvider;
    this.storeProvider = storeProvider;
    this.localCacheProvider = localCacheProvider;
  }

  @Override
  public TimeshiftRepository get() {
    // If any provider throws, the providers after it are not called and the module is never
    // reached.
    return provideTimeshiftRepository(module, sourceProvider.get(), mapperProvider.get(), storeProvider.get(), localCacheProvider.get());
  }

  public static TimeshiftRepositoryFactory create(RepositoryModule module,
      Provider<TimeshiftLocalRepository> sourceProvider,
      Provider<UserPagesSource> mapperProvider, Provider<UserManager> storeProvider,
      Provider<ILocalCache> localCacheProvider) {
    return new TimeshiftRepositoryFactory(module, sourceProvider, mapperProvider, storeProvider, localCacheProvider);
  }

  public static TimeshiftRepository provideTimeshiftRepository(RepositoryModule instance,
      TimeshiftLocalRepository source, UserPagesSource mapper, UserManager store,
      ILocalCache localCache) {
    // A null TimeshiftRepository from the module fails here with a NullPointerException and the
    // given message.
    return Objects.requireNonNull(instance.provideTimeshiftRepository(source, mapper, store, localCache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
