/*
 * Supplies MessagingService objects. get() resolves a MessagingClient2 through the stored provider
 * and newInstance wraps it in a fresh MessagingService, so both paths yield the same kind of
 * object.
 */
package tv.fenlebex.api.domain.service.messaging;

import javax.inject.Provider;

import tv.fenlebex.MessagingClient2;

public final class MessagingServiceFactory implements Provider {
    /**
     * Set once in the constructor and only read in get().
     */
    private final Provider<MessagingClient2> messagingSdkProvider;

    public MessagingServiceFactory(Provider<MessagingClient2> messagingSdkProvider) {
        this.messagingSdkProvider = messagingSdkProvider;
    }

    @Override
    public MessagingService get() {
        return newInstance(messagingSdkProvider.get());
    }

    public static MessagingServiceFactory create(Provider<MessagingClient2> messagingSdkProvider) {
        return new MessagingServiceFactory(messagingSdkProvider);
    }

    public static MessagingService newInstance(MessagingClient2 messagingSdk) {
        return new MessagingService(messagingSdk);
    }
}
