/*
 * Supplies EventProvider instances through javax.inject. The factory holds providers for
 * IFenlebexSDK and ApiManager and resolves both only inside get(). create wraps the two providers,
 * while newInstance takes objects that are already resolved and bypasses the providers.
 */
package tv.fenlebex.libs.api.event;

import javax.inject.Provider;

import tv.fenlebex.api.IFenlebexSDK;
import tv.fenlebex.libs.api.ApiManager;

public final class EventProvider_Factory implements Provider<EventProvider> {
    private final Provider<IFenlebexSDK> fenlebexSDKProvider;
    private final Provider<ApiManager> apiManagerProvider;

    public EventProvider_Factory(
            Provider<IFenlebexSDK> fenlebexSDKProvider,
            Provider<ApiManager> apiManagerProvider) {
        this.fenlebexSDKProvider = fenlebexSDKProvider;
        this.apiManagerProvider = apiManagerProvider;
    }

    @Override
    public EventProvider get() {
        // Java evaluates arguments left to right, so the SDK is resolved before ApiManager. If the
        // SDK provider throws, ApiManager is never requested and no EventProvider is built.
        return new EventProvider(fenlebexSDKProvider.get(), apiManagerProvider.get());
    }

    public static EventProvider_Factory create(
            Provider<IFenlebexSDK> fenlebexSDKProvider,
            Provider<ApiManager> apiManagerProvider) {
        return new EventProvider_Factory(fenlebexSDKProvider, apiManagerProvider);
    }

    public static EventProvider newInstance(IFenlebexSDK fenlebexSDK, ApiManager apiManager) {
        return new EventProvider(fenlebexSDK, apiManager);
    }
}
