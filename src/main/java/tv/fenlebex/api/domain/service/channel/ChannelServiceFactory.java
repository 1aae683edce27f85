/*
 * Builds ChannelServiceImpl from an IChannelRepository and a ContentOptionsProvider. get resolves
 * the two providers in that order and passes them to newInstance, yielding a new service per call.
 */
package tv.fenlebex.api.domain.service.channel;

import javax.inject.Provider;

import tv.fenlebex.api.domain.repository.channel.IChannelRepository;
import tv.fenlebex.ContentOptionsProvider;

public final class ChannelServiceFactory implements Provider {
    private final Provider<IChannelRepository> channelRepository;
    private final Provider<ContentOptionsProvider> channelApi;

    public ChannelServiceFactory(Provider<IChannelRepository> provider, Provider<ContentOptionsProvider> provider2) {
        this.channelRepository = provider;
        this.channelApi = provider2;
    }

    @Override
    public ChannelServiceImpl get() {
        // channelApi supplies the ContentOptionsProvider, which newInstance passes as the second
        // constructor argument.
        return newInstance(this.channelRepository.get(), this.channelApi.get());
    }

    /**
     * create stores the providers without resolving them.
     */
    public static ChannelServiceFactory create(Provider<IChannelRepository> provider, Provider<ContentOptionsProvider> provider2) {
        return new ChannelServiceFactory(provider, provider2);
    }

    public static ChannelServiceImpl newInstance(IChannelRepository iChannelRepository, ContentOptionsProvider channelApi) {
        return new ChannelServiceImpl(iChannelRepository, channelApi);
    }
}
