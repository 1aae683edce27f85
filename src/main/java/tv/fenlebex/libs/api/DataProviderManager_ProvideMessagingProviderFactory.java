/*
 * Supplies MessagingProvider objects through a DataProviderManager instance. get() resolves an
 * ApiManager, and provideMessagingProvider passes it to the module's method of the same name,
 * throwing if that returns null.
 */
package tv.fenlebex.libs.api;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.libs.api.messaging.MessagingProvider;

public final class DataProviderManager_ProvideMessagingProviderFactory implements Provider {
    private final DataProviderManager module;
    /**
     * Asked on every get(); this class keeps no ApiManager or MessagingProvider between calls.
     */
    private final Provider<ApiManager> apiManagerProvider;

    public DataProviderManager_ProvideMessagingProviderFactory(DataProviderManager module, Provider<ApiManager> apiManagerProvider) {
        this.module = module;
        this.apiManagerProvider = apiManagerProvider;
    }

    public static DataProviderManager_ProvideMessagingProviderFactory create(DataProviderManager module, Provider<ApiManager> apiManagerProvider) {
        return new DataProviderManager_ProvideMessagingProviderFactory(module, apiManagerProvider);
    }

    public static MessagingProvider provideMessagingProvider(DataProviderManager module, ApiManager apiManager) {
        MessagingProvider messagingProvider = module.provideMessagingProvider(apiManager);
        // A null from the module ends in a NullPointerException with this message.
        Objects.requireNonNull(messagingProvider, "Cannot return null from a non-@Nullable @Provides method");
        return messagingProvider;
    }

    @Override
    public MessagingProvider get() {
        return provideMessagingProvider(module, apiManagerProvider.get());
    }
}
