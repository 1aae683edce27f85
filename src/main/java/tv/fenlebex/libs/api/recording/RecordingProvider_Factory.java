/*
 * Supplies RecordingProvider instances through javax.inject from providers of ApiManager,
 * IFenlebexSDK and ChannelInfoProvider. Nothing is resolved when the factory is built. get()
 * queries all three and constructs a new RecordingProvider, whereas newInstance accepts resolved
 * objects directly.
 */
package tv.fenlebex.libs.api.recording;

import javax.inject.Provider;

import tv.fenlebex.api.IFenlebexSDK;
import tv.fenlebex.libs.api.ApiManager;
import tv.fenlebex.libs.api.info.ChannelInfoProvider;

public final class RecordingProvider_Factory implements Provider<RecordingProvider> {
    private final Provider<ApiManager> apiManagerProvider;
    private final Provider<IFenlebexSDK> fenlebexSDKProvider;
    /**
     * This field holds a Provider rather than a ChannelInfoProvider, so it is queried again on
     * each get().
     */
    private final Provider<ChannelInfoProvider> channelInfoProvider;

    public RecordingProvider_Factory(
            Provider<ApiManager> apiManagerProvider,
            Provider<IFenlebexSDK> fenlebexSDKProvider,
            Provider<ChannelInfoProvider> channelInfoProvider) {
        this.apiManagerProvider = apiManagerProvider;
        this.fenlebexSDKProvider = fenlebexSDKProvider;
        this.channelInfoProvider = channelInfoProvider;
    }

    @Override
    public RecordingProvider get() {
        // Arguments resolve left to right: ApiManager, SDK, then ChannelInfoProvider. An exception
        // from an earlier provider stops the later ones from being queried, and no
        // RecordingProvider is created.
        return new RecordingProvider(
                apiManagerProvider.get(), fenlebexSDKProvider.get(), channelInfoProvider.get());
    }

    public static RecordingProvider_Factory create(
            Provider<ApiManager> apiManagerProvider,
            Provider<IFenlebexSDK> fenlebexSDKProvider,
            Provider<ChannelInfoProvider> channelInfoProvider) {
        // The argument order matches ChannelInfoProvider_Factory, with ApiManager first and SDK
        // second.
        return new RecordingProvider_Factory(apiManagerProvider, fenlebexSDKProvider, channelInfoProvider);
    }

    public static RecordingProvider newInstance(ApiManager apiManager, IFenlebexSDK fenlebexSDK, ChannelInfoProvider channelInfoProvider) {
        return new RecordingProvider(apiManager, fenlebexSDK, channelInfoProvider);
    }
}
