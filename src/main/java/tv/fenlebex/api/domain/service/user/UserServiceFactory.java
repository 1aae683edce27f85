/*
 * Supplies UserServiceImpl objects from three dependencies. get() resolves a UserManager, an
 * IChannelRepository and an EventHandler from the stored providers, and newInstance passes them,
 * in that order, to the UserServiceImpl constructor.
 */
package tv.fenlebex.api.domain.service.user;

import javax.inject.Provider;

import tv.fenlebex.api.domain.repository.channel.IChannelRepository;
import tv.fenlebex.api.domain.repository.event.EventHandler;
import tv.fenlebex.UserManager;

public final class UserServiceFactory implements Provider {
    private final Provider<UserManager> userSdkProvider;
    private final Provider<IChannelRepository> channelRepositoryProvider;
    /**
     * This is the same EventHandler type that EventServiceFactory takes as its only dependency.
     */
    private final Provider<EventHandler> eventRepositoryProvider;

    public UserServiceFactory(Provider<UserManager> userSdkProvider, Provider<IChannelRepository> channelRepositoryProvider, Provider<EventHandler> eventRepositoryProvider) {
        this.userSdkProvider = userSdkProvider;
        this.channelRepositoryProvider = channelRepositoryProvider;
        this.eventRepositoryProvider = eventRepositoryProvider;
    }

    @Override
    public UserServiceImpl get() {
        // Arguments are evaluated left to right, so the providers are asked in this order: user
        // manager, then channel repository, then event handler. An exception from one stops the
        // later ones from being asked.
        return newInstance(userSdkProvider.get(), channelRepositoryProvider.get(), eventRepositoryProvider.get());
    }

    public static UserServiceFactory create(Provider<UserManager> userSdkProvider, Provider<IChannelRepository> channelRepositoryProvider, Provider<EventHandler> eventRepositoryProvider) {
        return new UserServiceFactory(userSdkProvider, channelRepositoryProvider, eventRepositoryProvider);
    }

    public static UserServiceImpl newInstance(UserManager userSdk, IChannelRepository channelRepository, EventHandler eventRepository) {
        return new UserServiceImpl(userSdk, channelRepository, eventRepository);
    }
}
