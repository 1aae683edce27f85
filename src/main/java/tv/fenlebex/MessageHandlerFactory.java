package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.CommandInvokedMessageDto;
import tv.fenlebex.api.data.dto.GenericMessageDto;
import tv.fenlebex.api.data.dto.ResourceChangedMessageDto;
import tv.fenlebex.api.data.remote.messaging.messages.CommandInvokedMessage2;
import tv.fenlebex.api.data.remote.messaging.messages.GenericMessage2;
import tv.fenlebex.api.data.remote.messaging.messages.ResourceChangedMessage2;

/**
 * Builds the MessagingClient from a MessagingClient3 plus one mapper per message kind:
 * resource-changed, command-invoked and generic.
 */
public final class MessageHandlerFactory implements Provider<MessagingClient> {
    private final DataModule module;

    private final Provider<MessagingClient3> messagingClientProvider;

    private final Provider<Mapper<ResourceChangedMessageDto, Object, ResourceChangedMessage2>> resourceChangedHandlerProvider;

    private final Provider<Mapper<CommandInvokedMessageDto, Object, CommandInvokedMessage2>> commandInvokedHandlerProvider;

    private final Provider<Mapper<GenericMessageDto, Object, GenericMessage2>> genericMessageHandlerProvider;

    public MessageHandlerFactory(DataModule dataModule, Provider<MessagingClient3> provider, Provider<Mapper<ResourceChangedMessageDto, Object, ResourceChangedMessage2>> provider2, Provider<Mapper<CommandInvokedMessageDto, Object, CommandInvokedMessage2>> provider3, Provider<Mapper<GenericMessageDto, Object, GenericMessage2>> provider4) {
        this.module = dataModule;
        this.messagingClientProvider = provider;
        this.resourceChangedHandlerProvider = provider2;
        this.commandInvokedHandlerProvider = provider3;
        this.genericMessageHandlerProvider = provider4;
    }

    @Override
    public MessagingClient get() {
        // All four dependencies are resolved, in the order listed, before the module is called. An
        // exception from any of them stops the build.
        return provideMessageHandler(this.module, this.messagingClientProvider.get(), this.resourceChangedHandlerProvider.get(), this.commandInvokedHandlerProvider.get(), this.genericMessageHandlerProvider.get());
    }

    public static MessageHandlerFactory create(DataModule dataModule, Provider<MessagingClient3> messagingClient, Provider<Mapper<ResourceChangedMessageDto, Object, ResourceChangedMessage2>> resourceChangedHandler, Provider<Mapper<CommandInvokedMessageDto, Object, CommandInvokedMessage2>> commandInvokedHandler, Provider<Mapper<GenericMessageDto, Object, GenericMessage2>> genericMessageHandler) {
        return new MessageHandlerFactory(dataModule, messagingClient, resourceChangedHandler, commandInvokedHandler, genericMessageHandler);
    }

    /**
     * Static form for callers holding the instances. The three mappers go to
     * provideMessagingRepository in field order: resource-changed, command-invoked, then generic.
     */
    public static MessagingClient provideMessageHandler(DataModule dataModule, MessagingClient3 messagingClient3, Mapper<ResourceChangedMessageDto, Object, ResourceChangedMessage2> mapper, Mapper<CommandInvokedMessageDto, Object, CommandInvokedMessage2> mapper2, Mapper<GenericMessageDto, Object, GenericMessage2> mapper3) {
        MessagingClient messagingClient = dataModule.provideMessagingRepository(messagingClient3, mapper, mapper2, mapper3);
        // Rejects a null MessagingClient from the module with a NullPointerException, so get()
        // never returns null.
        Objects.requireNonNull(messagingClient, "Cannot return null from a non-@Nullable @Provides method");
        return messagingClient;
    }
}
