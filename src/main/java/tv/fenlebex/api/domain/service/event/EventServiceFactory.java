/*
 * Supplies EventService objects backed by an EventHandler. get() takes one handler from the stored
 * provider and hands it to newInstance, which wraps it in a new EventService.
 */
package tv.fenlebex.api.domain.service.event;

import javax.inject.Provider;

import tv.fenlebex.api.domain.repository.event.EventHandler;

public final class EventServiceFactory implements Provider {
    private final Provider<EventHandler> eventRepositoryProvider;

    public EventServiceFactory(Provider<EventHandler> eventRepositoryProvider) {
        this.eventRepositoryProvider = eventRepositoryProvider;
    }

    @Override
    public EventService get() {
        return newInstance(eventRepositoryProvider.get());
    }

    public static EventServiceFactory create(Provider<EventHandler> eventRepositoryProvider) {
        return new EventServiceFactory(eventRepositoryProvider);
    }

    /**
     * Static path for building the service directly from an EventHandler already in hand, without
     * a Provider.
     */
    public static EventService newInstance(EventHandler eventRepository) {
        return new EventService(eventRepository);
    }
}
