/*
 * Supplies EventProvider objects through a DataProviderManager instance. get() resolves an
 * IFenlebexSDK and an ApiManager, and provideEventProvider passes them to the module's method of
 * the same name, rejecting a null result.
 */
package tv.fenlebex.libs.api;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.IFenlebexSDK;
import tv.fenlebex.libs.api.event.EventProvider;

public final class DataProviderManager_ProvideEventProviderFactory implements Provider {
    private final DataProviderManager module;
    private final Provider<IFenlebexSDK> fenlebexSDKProvider;
    private final Provider<ApiManager> apiManagerProvider;

    public DataProviderManager_ProvideEventProviderFactory(DataProviderManager module, Provider<IFenlebexSDK> fenlebexSDKProvider, Provider<ApiManager> apiManagerProvider) {
        this.module = module;
        this.fenlebexSDKProvider = fenlebexSDKProvider;
        this.apiManagerProvider = apiManagerProvider;
    }

    public static DataProviderManager_ProvideEventProviderFactory create(DataProviderManager module, Provider<IFenlebexSDK> fenlebexSDKProvider, Provider<ApiManager> apiManagerProvider) {
        return new DataProviderManager_ProvideEventProviderFactory(module, fenlebexSDKProvider, apiManagerProvider);
    }

    public static EventProvider provideEventProvider(DataProviderManager module, IFenlebexSDK fenlebexSDK, ApiManager apiManager) {
        // The argument order differs from DataProviderManager_ProvideAuthProviderFactory: here the
        // SDK comes first and the ApiManager second.
        EventProvider eventProvider = module.provideEventProvider(fenlebexSDK, apiManager);
        // Throws NullPointerException with this message if the module returns null.
        Objects.requireNonNull(eventProvider, "Cannot return null from a non-@Nullable @Provides method");
        return eventProvider;
    }

    @Override
    public EventProvider get() {
        // The SDK provider is asked before the ApiManager provider.
        return provideEventProvider(module, fenlebexSDKProvider.get(), apiManagerProvider.get());
    }
}
