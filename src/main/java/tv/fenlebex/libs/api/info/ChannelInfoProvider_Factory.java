/*
 * Supplies ChannelInfoProvider instances through javax.inject from three dependency providers:
 * ApiManager, IFenlebexSDK and UserInfoProvider. The constructor only stores the providers, and
 * get() queries them and builds a new ChannelInfoProvider on every call. newInstance does the same
 * from values that are already resolved.
 */
package tv.fenlebex.libs.api.info;

import javax.inject.Provider;

import tv.fenlebex.api.IFenlebexSDK;
import tv.fenlebex.libs.api.ApiManager;
import tv.fenlebex.libs.api.user.UserInfoProvider;

public final class ChannelInfoProvider_Factory implements Provider<ChannelInfoProvider> {
    private final Provider<ApiManager> apiManagerProvider;
    private final Provider<IFenlebexSDK> fenlebexSDKProvider;
    /**
     * Despite its name, this field holds a Provider of UserInfoProvider, not an instance, and it
     * is queried on each get().
     */
    private final Provider<UserInfoProvider> userInfoProvider;

    public ChannelInfoProvider_Factory(
            Provider<ApiManager> apiManagerProvider,
            Provider<IFenlebexSDK> fenlebexSDKProvider,
            Provider<UserInfoProvider> userInfoProvider) {
        this.apiManagerProvider = apiManagerProvider;
        this.fenlebexSDKProvider = fenlebexSDKProvider;
        this.userInfoProvider = userInfoProvider;
    }

    @Override
    public ChannelInfoProvider get() {
        // Dependencies resolve left to right: ApiManager, then SDK, then UserInfoProvider. A
        // failure in an earlier provider means the later ones are never queried.
        return new ChannelInfoProvider(
                apiManagerProvider.get(), fenlebexSDKProvider.get(), userInfoProvider.get());
    }

    public static ChannelInfoProvider_Factory create(
            Provider<ApiManager> apiManagerProvider,
            Provider<IFenlebexSDK> fenlebexSDKProvider,
            Provider<UserInfoProvider> userInfoProvider) {
        return new ChannelInfoProvider_Factory(apiManagerProvider, fenlebexSDKProvider, userInfoProvider);
    }

    public static ChannelInfoProvider newInstance(ApiManager apiManager, IFenlebexSDK fenlebexSDK, UserInfoProvider userInfoProvider) {
        return new ChannelInfoProvider(apiManager, fenlebexSDK, userInfoProvider);
    }
}
