/*
 * Resolves four providers and passes their values in a fixed argument order to the
 * MessagingRepository constructor through the static createInstance, which get() delegates to. The
 * static create wraps the four providers in a new factory, and createInstance can also be called
 * directly with dependencies that are already built. The class keeps nothing beyond the provider
 * references, so two get() calls yield two distinct repositories.
 */
package tv.fenlebex;

import javax.inject.Provider;

import tv.fenlebex.api.domain.repository.cache.ICacheRepository;

import kotlinx.coroutines.CoroutineScope;

/**
 * Constructs a new MessagingRepository on every get() from a dispatcher, a messaging client, a
 * cache repository and a CoroutineScope value.
 */
public final class CacheDependencyFactory implements Provider<MessagingRepository> {

    /**
     * Provider references are final and fixed at construction; the class never caches what they
     * return.
     */
    private final Provider<MessageDispatcher> dispatcherProvider;
    private final Provider<MessagingClient> clientProvider;
    private final Provider<ICacheRepository> cacheRepoProvider;
    private final Provider<CoroutineScope> scopeProvider;

    public CacheDependencyFactory(Provider<MessageDispatcher> dispatcherProvider,
                                  Provider<MessagingClient> clientProvider,
                                  Provider<ICacheRepository> cacheRepoProvider,
                                  Provider<CoroutineScope> scopeProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.clientProvider = clientProvider;
        this.cacheRepoProvider = cacheRepoProvider;
        this.scopeProvider = scopeProvider;
    }

    @Override
    public MessagingRepository get() {
        // Providers are resolved left to right in constructor order (dispatcher, client, cache
        // repository, scope); if any of them throws, no repository is built.
        return createInstance(dispatcherProvider.get(), clientProvider.get(), cacheRepoProvider.get(), scopeProvider.get());
    }

    public static CacheDependencyFactory create(Provider<MessageDispatcher> dispatcherProvider,
                                                Provider<MessagingClient> clientProvider,
                                                Provider<ICacheRepository> cacheRepoProvider,
                                                Provider<CoroutineScope> scopeProvider) {
        return new CacheDependencyFactory(dispatcherProvider, clientProvider, cacheRepoProvider, scopeProvider);
    }

    public static MessagingRepository createInstance(MessageDispatcher dispatcher,
                                                     MessagingClient client,
                                                     ICacheRepository cacheRepo,
                                                     CoroutineScope scope) {
        return new MessagingRepository(dispatcher, client, cacheRepo, scope);
    }
}
