/*
 * Wires a MediaOrchestration repository, a subscription repository, a user repository and a local
 * cache into a MediaOrchestrator. Construction and create() only record the providers, and
 * newInstance performs the actual construction, so callers with resolved values can skip the
 * providers.
 */
package tv.fenlebex;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.cache.ILocalCache;

/**
 * Builds a MediaOrchestrator from four providers. Each get() constructs a new presenter and
 * asks every provider for its dependency again.
 */
public final class SyncManagerFactory implements Provider {
    /**
     * Supplies the MediaOrchestrationRepository, first argument of the orchestrator.
     */
    private final Provider<MediaOrchestrationRepository> mediaResourceLocalRepositoryProvider;

    /**
     * Supplies the SubscriptionRepository, second argument.
     */
    private final Provider<SubscriptionRepository> mediaResourceRemoteRepositoryProvider;

    /**
     * Supplies the UserLocalRepository, third argument.
     */
    private final Provider<UserLocalRepository> userLocalRepositoryProvider;

    /**
     * Supplies the ILocalCache, the last argument and the last to be resolved.
     */
    private final Provider<ILocalCache> localCacheProvider;

    public SyncManagerFactory(Provider<MediaOrchestrationRepository> mediaResourceLocalRepositoryProvider,
                                  Provider<SubscriptionRepository> mediaResourceRemoteRepositoryProvider,
                                  Provider<UserLocalRepository> userLocalRepositoryProvider,
                                  Provider<ILocalCache> localCacheProvider) {
        this.mediaResourceLocalRepositoryProvider = mediaResourceLocalRepositoryProvider;
        this.mediaResourceRemoteRepositoryProvider = mediaResourceRemoteRepositoryProvider;
        this.userLocalRepositoryProvider = userLocalRepositoryProvider;
        this.localCacheProvider = localCacheProvider;
    }

    @Override
    public MediaOrchestrator get() {
        // Providers are called left to right; if one throws, the remaining ones are skipped and no
        // orchestrator is created. For example, a failure from the user repository provider means
        // the cache provider is never called.
        return newInstance(mediaResourceLocalRepositoryProvider.get(), mediaResourceRemoteRepositoryProvider.get(), userLocalRepositoryProvider.get(), localCacheProvider.get());
    }

    public static SyncManagerFactory create(Provider<MediaOrchestrationRepository> mediaResourceLocalRepositoryProvider,
                                                Provider<SubscriptionRepository> mediaResourceRemoteRepositoryProvider,
                                                Provider<UserLocalRepository> userLocalRepositoryProvider,
                                                Provider<ILocalCache> localCacheProvider) {
        return new SyncManagerFactory(mediaResourceLocalRepositoryProvider, mediaResourceRemoteRepositoryProvider, userLocalRepositoryProvider, localCacheProvider);
    }

    public static MediaOrchestrator newInstance(MediaOrchestrationRepository mediaResourceLocalRepository, SubscriptionRepository mediaResourceRemoteRepository, UserLocalRepository userLocalRepository, ILocalCache localCache) {
        // Uses new without null checks, so null arguments reach the MediaOrchestrator constructor
        // unchanged.
        return new MediaOrchestrator(mediaResourceLocalRepository, mediaResourceRemoteRepository, userLocalRepository, localCache);
    }
}
