/*
 * Creates a MessagingManager from a messaging client, three message mappers and a
 * MessagingListener, each obtained through a provider. The mappers pair ResourceChangedMessageDto,
 * CommandInvokedMessageDto and GenericMessageDto with their message classes. The constructor and
 * create() store the providers only; get() resolves them in declaration order, and newInstance
 * constructs the manager with new, so every call yields a separate manager.
 */
package tv.fenlebex;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.CommandInvokedMessageDto;
import tv.fenlebex.api.data.dto.GenericMessageDto;
import tv.fenlebex.api.data.dto.ResourceChangedMessageDto;
import tv.fenlebex.api.data.remote.messaging.listener.MessagingListener;
import tv.fenlebex.api.data.remote.messaging.messages.CommandInvokedMessage;
import tv.fenlebex.api.data.remote.messaging.messages.GenericMessage;
import tv.fenlebex.api.data.remote.messaging.messages.ResourceChangedMessage;

public final class MessagingFactory implements Provider {
    /**
     * Supplies the MessagingClient3, first constructor argument of the manager.
     */
    private final Provider<MessagingClient3> messagingClientProvider;

    /**
     * The three mapper providers from here on differ only in their type arguments, which is enough
     * for the compiler to reject them in swapped positions.
     */
    private final Provider<EntityMapper<ResourceChangedMessageDto, Object, ResourceChangedMessage>> resourceChangedSerializerProvider;

    private final Provider<EntityMapper<CommandInvokedMessageDto, Object, CommandInvokedMessage>> commandInvokedSerializerProvider;

    private final Provider<EntityMapper<GenericMessageDto, Object, GenericMessage>> genericMessageSerializerProvider;

    /**
     * Supplies the MessagingListener, last argument, resolved after all three mappers.
     */
    private final Provider<MessagingListener> messagingListenerProvider;

    /**
     * Keeps the five providers without calling or null-checking them.
     */
    public MessagingFactory(Provider<MessagingClient3> messagingClientProvider,
                                Provider<EntityMapper<ResourceChangedMessageDto, Object, ResourceChangedMessage>> resourceChangedSerializerProvider,
                                Provider<EntityMapper<CommandInvokedMessageDto, Object, CommandInvokedMessage>> commandInvokedSerializerProvider,
                                Provider<EntityMapper<GenericMessageDto, Object, GenericMessage>> genericMessageSerializerProvider,
                                Provider<MessagingListener> messagingListenerProvider) {
        this.messagingClientProvider = messagingClientProvider;
        this.resourceChangedSerializerProvider = resourceChangedSerializerProvider;
        this.commandInvokedSerializerProvider = commandInvokedSerializerProvider;
        this.genericMessageSerializerProvider = genericMessageSerializerProvider;
        this.messagingListenerProvider = messagingListenerProvider;
    }

    @Override
    public MessagingManager get() {
        // Five provider calls run left to right on each get(); if one throws, the later ones,
        // ending with the listener provider, are skipped and no manager is built. Whether two
        // managers share a client or listener depends on what those providers return.
        return newInstance(messagingClientProvider.get(), resourceChangedSerializerProvider.get(), commandInvokedSerializerProvider.get(), genericMessageSerializerProvider.get(), messagingListenerProvider.get());
    }

    public static MessagingFactory create(Provider<MessagingClient3> messagingClientProvider,
                                              Provider<EntityMapper<ResourceChangedMessageDto, Object, ResourceChangedMessage>> resourceChangedSerializerProvider,
                                              Provider<EntityMapper<CommandInvokedMessageDto, Object, CommandInvokedMessage>> commandInvokedSerializerProvider,
                                              Provider<EntityMapper<GenericMessageDto, Object, GenericMessage>> genericMessageSerializerProvider,
                                              Provider<MessagingListener> messagingListenerProvider) {
        // Equivalent to the constructor with the same five providers.
        return new MessagingFactory(messagingClientProvider, resourceChangedSerializerProvider, commandInvokedSerializerProvider, genericMessageSerializerProvider, messagingListenerProvider);
    }

    public static MessagingManager newInstance(MessagingClient3 messagingClient, EntityMapper<ResourceChangedMessageDto, Object, ResourceChangedMessage> resourceChangedSerializer, EntityMapper<CommandInvokedMessageDto, Object, CommandInvokedMessage> commandInvokedSerializer, EntityMapper<GenericMessageDto, Object, GenericMessage> genericMessageSerializer, MessagingListener messagingListener) {
        // Forwards positionally to the MessagingManager constructor; nulls are not checked here.
        return new MessagingManager(messagingClient, resourceChangedSerializer, commandInvokedSerializer, genericMessageSerializer, messagingListener);
    }
}
