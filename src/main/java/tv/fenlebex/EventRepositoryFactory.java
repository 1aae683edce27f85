/*
 * Supplies an EventHandler built by RepositoryModule.provideEventRepository from five
 * dependencies: the user manager, property store, messaging client, statistics tracker and cache
 * repository. get() resolves each provider in that order. The static provide() then forwards the
 * objects to the module and requires a non-null result. create() mirrors the constructor for
 * callers that hold providers, while provide() serves callers that already hold the objects.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.domain.repository.cache.ICacheRepository;
import tv.fenlebex.api.domain.repository.event.EventHandler;

public final class EventRepositoryFactory implements Provider<EventHandler> {
    private final RepositoryModule module;

    private final Provider<UserManager> userProvider;

    private final Provider<PropertyStore> propertyStoreProvider;

    private final Provider<MessagingClient2> messagingClientProvider;

    private final Provider<StatisticsTracker> statisticsTrackerProvider;

    private final Provider<ICacheRepository> cacheRepositoryProvider;

    public EventRepositoryFactory(RepositoryModule repositoryModule, Provider<UserManager> userProvider, Provider<PropertyStore> propertyStoreProvider, Provider<MessagingClient2> messagingClientProvider, Provider<StatisticsTracker> statisticsTrackerProvider, Provider<ICacheRepository> cacheRepositoryProvider) {
        this.module = repositoryModule;
        this.userProvider = userProvider;
        this.propertyStoreProvider = propertyStoreProvider;
        this.messagingClientProvider = messagingClientProvider;
        this.statisticsTrackerProvider = statisticsTrackerProvider;
        this.cacheRepositoryProvider = cacheRepositoryProvider;
    }

    @Override
    public EventHandler get() {
        // Nothing is cached here: every call runs the module method again with whatever the
        // providers return at that moment.
        return provide(this.module, this.userProvider.get(), this.propertyStoreProvider.get(), this.messagingClientProvider.get(), this.statisticsTrackerProvider.get(), this.cacheRepositoryProvider.get());
    }

    public static EventRepositoryFactory create(RepositoryModule repositoryModule, Provider<UserManager> userProvider, Provider<PropertyStore> propertyStoreProvider, Provider<MessagingClient2> messagingClientProvider, Provider<StatisticsTracker> statisticsTrackerProvider, Provider<ICacheRepository> cacheRepositoryProvider) {
        return new EventRepositoryFactory(repositoryModule, userProvider, propertyStoreProvider, messagingClientProvider, statisticsTrackerProvider, cacheRepositoryProvider);
    }

    /**
     * Parameter names differ from the field names, for example sessionManager for the user manager
     * and analyticsProvider for the statistics tracker. Position, not name, decides which object
     * the module receives.
     */
    public static EventHandler provide(RepositoryModule repositoryModule, UserManager sessionManager, PropertyStore propertyStore, MessagingClient2 messagingService, StatisticsTracker analyticsProvider, ICacheRepository cacheRepository) {
        // A null EventHandler from the module is turned into a NullPointerException carrying this
        // message.
        return Objects.requireNonNull(repositoryModule.provideEventRepository(sessionManager, propertyStore, messagingService, analyticsProvider, cacheRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
