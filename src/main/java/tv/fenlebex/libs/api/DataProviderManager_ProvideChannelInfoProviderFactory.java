/*
 * Supplies ChannelInfoProvider objects by delegating to a DataProviderManager instance. get()
 * resolves an ApiManager, an IFenlebexSDK and a UserInfoProvider. provideChannelInfoProvider hands
 * them to the module's method of the same name and throws if it returns null. Only the module
 * reference is fixed; the three dependencies are requested again on every get().
 */
package tv.fenlebex.libs.api;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.IFenlebexSDK;
import tv.fenlebex.libs.api.info.ChannelInfoProvider;
import tv.fenlebex.libs.api.user.UserInfoProvider;

public final class DataProviderManager_ProvideChannelInfoProviderFactory implements Provider {
    private final DataProviderManager module;
    private final Provider<ApiManager> apiManagerProvider;
    private final Provider<IFenlebexSDK> fenlebexSDKProvider;
    /**
     * Unlike the other fields, this name has no Provider suffix, though it holds a Provider of
     * UserInfoProvider; get() calls its get() to obtain the instance.
     */
    private final Provider<UserInfoProvider> userInfoProvider;

    public DataProviderManager_ProvideChannelInfoProviderFactory(DataProviderManager module, Provider<ApiManager> apiManagerProvider, Provider<IFenlebexSDK> fenlebexSDKProvider, Provider<UserInfoProvider> userInfoProvider) {
        this.module = module;
        this.apiManagerProvider = apiManagerProvider;
        this.fenlebexSDKProvider = fenlebexSDKProvider;
        this.userInfoProvider = userInfoProvider;
    }

    public static DataProviderManager_ProvideChannelInfoProviderFactory create(DataProviderManager module, Provider<ApiManager> apiManagerProvider, Provider<IFenlebexSDK> fenlebexSDKProvider, Provider<UserInfoProvider> userInfoProvider) {
        return new DataProviderManager_ProvideChannelInfoProviderFactory(module, apiManagerProvider, fenlebexSDKProvider, userInfoProvider);
    }

    public static ChannelInfoProvider provideChannelInfoProvider(DataProviderManager module, ApiManager apiManager, IFenlebexSDK fenlebexSDK, UserInfoProvider userInfoProvider) {
        ChannelInfoProvider channelInfoProvider = module.provideChannelInfoProvider(apiManager, fenlebexSDK, userInfoProvider);
        // Throws NullPointerException with this message if the module returns null.
        Objects.requireNonNull(channelInfoProvider, "Cannot return null from a non-@Nullable @Provides method");
        return channelInfoProvider;
    }

    @Override
    public ChannelInfoProvider get() {
        // Java's left-to-right argument evaluation sets the request order: ApiManager, then
        // IFenlebexSDK, then UserInfoProvider.
        return provideChannelInfoProvider(module, apiManagerProvider.get(), fenlebexSDKProvider.get(), userInfoProvider.get());
    }
}
