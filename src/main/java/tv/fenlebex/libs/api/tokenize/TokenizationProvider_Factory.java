/*
 * Supplies TokenizationProvider instances through javax.inject from an IFenlebexSDK provider and
 * three mapper providers, for channel, recording and VOD media resources. The constructor only
 * stores the providers. get() resolves all four and builds a new TokenizationProvider on each
 * call. create wraps the providers, and newInstance constructs directly from resolved objects,
 * with no provider involved.
 */
package tv.fenlebex.libs.api.tokenize;

import javax.inject.Provider;

import tv.fenlebex.api.IFenlebexSDK;
import tv.fenlebex.libs.model.mediaResource.channelMediaResourceMapper.IChannelMediaResourceMapper;
import tv.fenlebex.libs.model.mediaResource.recordingMediaResourceMapper.IRecordingMediaResourceMapper;
import tv.fenlebex.libs.model.mediaResource.vodMediaResourceMapper.IVodMediaResourceMapper;

public final class TokenizationProvider_Factory implements Provider<TokenizationProvider> {
    private final Provider<IFenlebexSDK> fenlebexSDKProvider;
    /**
     * Each mapper type has its own provider field, so channel, recording and VOD mappers can be
     * bound independently.
     */
    private final Provider<IChannelMediaResourceMapper> channelMediaResourceMapperProvider;
    private final Provider<IRecordingMediaResourceMapper> recordingMediaResourceMapperProvider;
    private final Provider<IVodMediaResourceMapper> vodMediaResourceMapperProvider;

    public TokenizationProvider_Factory(
            Provider<IFenlebexSDK> fenlebexSDKProvider,
            Provider<IChannelMediaResourceMapper> channelMediaResourceMapperProvider,
            Provider<IRecordingMediaResourceMapper> recordingMediaResourceMapperProvider,
            Provider<IVodMediaResourceMapper> vodMediaResourceMapperProvider) {
        this.fenlebexSDKProvider = fenlebexSDKProvider;
        this.channelMediaResourceMapperProvider = channelMediaResourceMapperProvider;
        this.recordingMediaResourceMapperProvider = recordingMediaResourceMapperProvider;
        this.vodMediaResourceMapperProvider = vodMediaResourceMapperProvider;
    }

    @Override
    public TokenizationProvider get() {
        // Arguments evaluate top to bottom: SDK, then channel, recording and VOD mappers. If one
        // provider throws, the ones below it are never queried, and no TokenizationProvider is
        // built.
        return new TokenizationProvider(
                fenlebexSDKProvider.get(),
                channelMediaResourceMapperProvider.get(),
                recordingMediaResourceMapperProvider.get(),
                vodMediaResourceMapperProvider.get());
    }

    public static TokenizationProvider_Factory create(
            Provider<IFenlebexSDK> fenlebexSDKProvider,
            Provider<IChannelMediaResourceMapper> channelMediaResourceMapperProvider,
            Provider<IRecordingMediaResourceMapper> recordingMediaResourceMapperProvider,
            Provider<IVodMediaResourceMapper> vodMediaResourceMapperProvider) {
        // This only stores the four providers, so a failing provider is not noticed until get()
        // runs.
        return new TokenizationProvider_Factory(fenlebexSDKProvider, channelMediaResourceMapperProvider, recordingMediaResourceMapperProvider, vodMediaResourceMapperProvider);
    }

    /**
     * The parameter order matches create and the constructor: SDK first, then channel, recording
     * and VOD mappers. Since each argument has a different type, passing them in the wrong order
     * fails to compile.
     */
    public static TokenizationProvider newInstance(IFenlebexSDK fenlebexSDK,
                                                   IChannelMediaResourceMapper channelMediaResourceMapper,
                                                   IRecordingMediaResourceMapper recordingMediaResourceMapper,
                                                   IVodMediaResourceMapper vodMediaResourceMapper) {
        return new TokenizationProvider(fenlebexSDK, channelMediaResourceMapper, recordingMediaResourceMapper, vodMediaResourceMapper);
    }
}
