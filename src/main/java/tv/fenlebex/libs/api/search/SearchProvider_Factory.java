/*
 * Supplies SearchProvider instances through javax.inject from four providers: ApiManager,
 * UserInfoProvider, ChannelInfoProvider and IFenlebexSDK. They are stored unresolved and queried
 * only in get(), which builds a new SearchProvider each call. newInstance builds one from objects
 * the caller has already resolved.
 */
package tv.fenlebex.libs.api.search;

import javax.inject.Provider;

import tv.fenlebex.api.IFenlebexSDK;
import tv.fenlebex.libs.api.ApiManager;
import tv.fenlebex.libs.api.info.ChannelInfoProvider;
import tv.fenlebex.libs.api.user.UserInfoProvider;

public final class SearchProvider_Factory implements Provider<SearchProvider> {
    private final Provider<ApiManager> apiManagerProvider;
    private final Provider<UserInfoProvider> userInfoProvider;
    private final Provider<ChannelInfoProvider> channelInfoProvider;
    private final Provider<IFenlebexSDK> fenlebexSDKProvider;

    public SearchProvider_Factory(
            Provider<ApiManager> apiManagerProvider,
            Provider<UserInfoProvider> userInfoProvider,
            Provider<ChannelInfoProvider> channelInfoProvider,
            Provider<IFenlebexSDK> fenlebexSDKProvider) {
        this.apiManagerProvider = apiManagerProvider;
        this.userInfoProvider = userInfoProvider;
        this.channelInfoProvider = channelInfoProvider;
        this.fenlebexSDKProvider = fenlebexSDKProvider;
    }

    @Override
    public SearchProvider get() {
        // Resolution follows the argument order: ApiManager, UserInfoProvider,
        // ChannelInfoProvider, then SDK. A throwing provider prevents every provider after it from
        // being queried.
        return new SearchProvider(
                apiManagerProvider.get(), userInfoProvider.get(), channelInfoProvider.get(), fenlebexSDKProvider.get());
    }

    /**
     * IFenlebexSDK comes last here, unlike the channel and recording factories where it is second,
     * so callers must follow this signature rather than copy theirs.
     */
    public static SearchProvider_Factory create(
            Provider<ApiManager> apiManagerProvider,
            Provider<UserInfoProvider> userInfoProvider,
            Provider<ChannelInfoProvider> channelInfoProvider,
            Provider<IFenlebexSDK> fenlebexSDKProvider) {
        return new SearchProvider_Factory(apiManagerProvider, userInfoProvider, channelInfoProvider, fenlebexSDKProvider);
    }

    /**
     * The same parameter order as create applies, with the SDK last, but the values are passed in
     * already resolved.
     */
    public static SearchProvider newInstance(ApiManager apiManager, UserInfoProvider userInfoProvider, ChannelInfoProvider channelInfoProvider, IFenlebexSDK fenlebexSDK) {
        return new SearchProvider(apiManager, userInfoProvider, channelInfoProvider, fenlebexSDK);
    }
}
