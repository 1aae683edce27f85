/*
 * Resolves a channel repository and a ContentOptionsProvider, passes both to ServiceModule to
 * obtain a channel service, and rejects a null result. Construction and create() only capture the
 * providers; get() is where they are first called.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.domain.repository.channel.IChannelRepository;
import tv.fenlebex.api.domain.service.channel.IChannelService;

/**
 * Supplies IChannelService through ServiceModule from an IChannelRepository and a
 * ContentOptionsProvider.
 */
public final class ChannelServiceFactory2 implements Provider {
    private final ServiceModule serviceModule;

    private final Provider<IChannelRepository> channelRepositoryProvider;

    /**
     * Holds the ContentOptionsProvider supplier; its value becomes the second module argument.
     */
    private final Provider<ContentOptionsProvider> channelMapperProvider;

    /**
     * Only stores the three references.
     */
    public ChannelServiceFactory2(ServiceModule serviceModule,
                                      Provider<IChannelRepository> channelRepositoryProvider,
                                      Provider<ContentOptionsProvider> channelMapperProvider) {
        this.serviceModule = serviceModule;
        this.channelRepositoryProvider = channelRepositoryProvider;
        this.channelMapperProvider = channelMapperProvider;
    }

    @Override
    public IChannelService get() {
        // The repository provider is called before the options provider, and both run on every
        // call.
        return provideChannelService(serviceModule, channelRepositoryProvider.get(), channelMapperProvider.get());
    }

    public static ChannelServiceFactory2 create(ServiceModule serviceModule,
                                                    Provider<IChannelRepository> channelRepositoryProvider,
                                                    Provider<ContentOptionsProvider> channelMapperProvider) {
        return new ChannelServiceFactory2(serviceModule, channelRepositoryProvider, channelMapperProvider);
    }

    /**
     * Callable directly with already-resolved values; returns the module's service unchanged
     * unless it is null, which raises NullPointerException.
     */
    public static IChannelService provideChannelService(ServiceModule serviceModule, IChannelRepository channelRepository, ContentOptionsProvider channelMapper) {
        return Objects.requireNonNull(serviceModule.provideChannelService(channelRepository, channelMapper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
