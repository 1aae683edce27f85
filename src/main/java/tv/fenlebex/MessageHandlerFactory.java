/*
 * Yields a MessagingClient produced by DataModule.provideMessagingRepository from a
 * MessagingClient3 and three message mappers, one each for resource-changed, command-invoked and
 * generic messages. get() pulls the client and the three mappers from their providers and passes
 * them, with the stored module, to provideMessageHandler. That static method calls the module and
 * turns a null result into a NullPointerException. No instance is cached here, so repeated get()
 * calls repeat all four lookups and the module call.
 */
package tv.fenlebex;
import tv.fenlebex.api.data.remote.messaging.messages.CommandInvokedMessage;
import tv.fenlebex.api.data.remote.messaging.messages.GenericMessage;
import tv.fenlebex.api.data.remote.messaging.messages.ResourceChangedMessage;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.CommandInvokedMessageDto;
import tv.fenlebex.api.data.dto.GenericMessageDto;
import tv.fenlebex.api.data.dto.ResourceChangedMessageDto;

public final class MessageHandlerFactory implements Provider<MessagingClient> {
    private final DataModule module;

    /**
     * Distinct type from the MessagingClient this factory yields; the module takes one and returns
     * the other.
     */
    private final Provider<MessagingClient3> messagingClientProvider;

    private final Provider<EntityMapper<ResourceChangedMessageDto, Object, ResourceChangedMessage>> resourceChangedHandlerProvider;

    private final Provider<EntityMapper<CommandInvokedMessageDto, Object, CommandInvokedMessage>> commandInvokedHandlerProvider;

    private final Provider<EntityMapper<GenericMessageDto, Object, GenericMessage>> genericMessageHandlerProvider;

    public MessageHandlerFactory(DataModule dataModule, Provider<MessagingClient3> provider, Provider<EntityMapper<ResourceChangedMessageDto, Object, ResourceChangedMessage>> provider2, Provider<EntityMapper<CommandInvokedMessageDto, Object, CommandInvokedMessage>> provider3, Provider<EntityMapper<GenericMessageDto, Object, GenericMessage>> provider4) {
        this.module = dataModule;
        this.messagingClientProvider = provider;
        this.resourceChangedHandlerProvider = provider2;
        this.commandInvokedHandlerProvider = provider3;
        this.genericMessageHandlerProvider = provider4;
    }

    @Override
    public MessagingClient get() {
        // Lookups run left to right: client first, then the resource-changed, command-invoked and
        // generic mappers.
        return provideMessageHandler(this.module, this.messagingClientProvider.get(), this.resourceChangedHandlerProvider.get(), this.commandInvokedHandlerProvider.get(), this.genericMessageHandlerProvider.get());
    }

    public static MessageHandlerFactory create(DataModule dataModule, Provider<MessagingClient3> messagingClient, Provider<EntityMapper<ResourceChangedMessageDto, Object, ResourceChangedMessage>> resourceChangedHandler, Provider<EntityMapper<CommandInvokedMessageDto, Object, CommandInvokedMessage>> commandInvokedHandler, Provider<EntityMapper<GenericMessageDto, Object, GenericMessage>> genericMessageHandler) {
        return new MessageHandlerFactory(dataModule, messagingClient, resourceChangedHandler, commandInvokedHandler, genericMessageHandler);
    }

    /**
     * Each mapper has its own DTO and message types, so swapping two by position fails to compile.
     */
    public static MessagingClient provideMessageHandler(DataModule dataModule, MessagingClient3 messagingClient3, EntityMapper<ResourceChangedMessageDto, Object, ResourceChangedMessage> mapper, EntityMapper<CommandInvokedMessageDto, Object, CommandInvokedMessage> mapper2, EntityMapper<GenericMessageDto, Object, GenericMessage> mapper3) {
        MessagingClient messagingClient = dataModule.provideMessagingRepository(messagingClient3, mapper, mapper2, mapper3);
        Objects.requireNonNull(messagingClient, "Cannot return null from a non-@Nullable @Provides method");
        return messagingClient;
    }
}
