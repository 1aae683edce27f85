/*
 * Builds an EventRepository from five providers: UserManager, PropertyStore, MessagingClient2,
 * StatisticsTracker and ICacheRepository. get calls each provider once, in that order, and hands
 * the results to newInstance, which constructs a new repository per call. Any sharing of instances
 * comes only from the providers.
 */
package tv.fenlebex.api.domain.repository.event;

import javax.inject.Provider;

import tv.fenlebex.api.domain.repository.cache.ICacheRepository;
import tv.fenlebex.MessagingClient2;
import tv.fenlebex.PropertyStore;
import tv.fenlebex.StatisticsTracker;
import tv.fenlebex.UserManager;

public final class EventRepositoryFactory implements Provider {
    private final Provider<UserManager> apiService;
    private final Provider<PropertyStore> eventQueue;
    private final Provider<MessagingClient2> clock;
    private final Provider<StatisticsTracker> session;
    private final Provider<ICacheRepository> cacheRepository;

    public EventRepositoryFactory(Provider<UserManager> provider, Provider<PropertyStore> provider2, Provider<MessagingClient2> provider3, Provider<StatisticsTracker> provider4, Provider<ICacheRepository> provider5) {
        this.apiService = provider;
        this.eventQueue = provider2;
        this.clock = provider3;
        this.session = provider4;
        this.cacheRepository = provider5;
    }

    @Override
    public EventRepository get() {
        // apiService yields the UserManager, eventQueue the PropertyStore, clock the
        // MessagingClient2 and session the StatisticsTracker, and this order must match the
        // EventRepository constructor.
        return newInstance(this.apiService.get(), this.eventQueue.get(), this.clock.get(), this.session.get(), this.cacheRepository.get());
    }

    /**
     * create only stores the providers, and none of them is asked for a value until get.
     */
    public static EventRepositoryFactory create(Provider<UserManager> provider, Provider<PropertyStore> provider2, Provider<MessagingClient2> provider3, Provider<StatisticsTracker> provider4, Provider<ICacheRepository> provider5) {
        return new EventRepositoryFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static EventRepository newInstance(UserManager userManager, PropertyStore propertyStore, MessagingClient2 messagingClient, StatisticsTracker statisticsTracker, ICacheRepository iCacheRepository) {
        return new EventRepository(userManager, propertyStore, messagingClient, statisticsTracker, iCacheRepository);
    }
}
