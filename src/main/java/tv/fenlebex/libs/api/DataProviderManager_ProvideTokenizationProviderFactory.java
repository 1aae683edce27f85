/*
 * Supplies a TokenizationProvider from an IFenlebexSDK and three media resource mappers, one each
 * for channels, recordings and VOD, by handing them to
 * DataProviderManager.provideTokenizationProvider. Each get() resolves all four providers and goes
 * through the static provideTokenizationProvider, which turns a null result into a
 * NullPointerException. create and the constructor are interchangeable. The static method lets
 * code that already holds the SDK and the mappers build the provider without any Provider objects.
 */
package tv.fenlebex.libs.api;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.IFenlebexSDK;
import tv.fenlebex.libs.api.tokenize.TokenizationProvider;
import tv.fenlebex.libs.model.mediaResource.channelMediaResourceMapper.IChannelMediaResourceMapper;
import tv.fenlebex.libs.model.mediaResource.recordingMediaResourceMapper.IRecordingMediaResourceMapper;
import tv.fenlebex.libs.model.mediaResource.vodMediaResourceMapper.IVodMediaResourceMapper;

public final class DataProviderManager_ProvideTokenizationProviderFactory implements Provider {
  private final DataProviderManager module;

  private final Provider<IFenlebexSDK> fenlebexSDKProvider;

  /**
   * The mapper providers are kept apart per content type, and each has its own interface type in
   * the module method's signature.
   */
  private final Provider<IChannelMediaResourceMapper> channelMediaResourceMapperProvider;

  private final Provider<IRecordingMediaResourceMapper> recordingMediaResourceMapperProvider;

  private final Provider<IVodMediaResourceMapper> vodMediaResourceMapperProvider;

  public DataProviderManager_ProvideTokenizationProviderFactory(DataProviderManager module, Provider<IFenlebexSDK> fenlebexSDKProvider, Provider<IChannelMediaResourceMapper> channelMediaResourceMapperProvider, Provider<IRecordingMediaResourceMapper> recordingMediaResourceMapperProvider, Provider<IVodMediaResourceMapper> vodMediaResourceMapperProvider) {
    this.module = module;
    this.fenlebexSDKProvider = fenlebexSDKProvider;
    this.channelMediaResourceMapperProvider = channelMediaResourceMapperProvider;
    this.recordingMediaResourceMapperProvider = recordingMediaResourceMapperProvider;
    this.vodMediaResourceMapperProvider = vodMediaResourceMapperProvider;
  }

  @Override
  public TokenizationProvider get() {
    // All four dependencies are fetched before the module is called, in the order SDK, channel
    // mapper, recording mapper, VOD mapper. An exception from any provider stops the call, and no
    // TokenizationProvider is built.
    return provideTokenizationProvider(module, fenlebexSDKProvider.get(), channelMediaResourceMapperProvider.get(), recordingMediaResourceMapperProvider.get(), vodMediaResourceMapperProvider.get());
  }

  public static DataProviderManager_ProvideTokenizationProviderFactory create(DataProviderManager module, Provider<IFenlebexSDK> fenlebexSDKProvider, Provider<IChannelMediaResourceMapper> channelMediaResourceMapperProvider, Provider<IRecordingMediaResourceMapper> recordingMediaResourceMapperProvider, Provider<IVodMediaResourceMapper> vodMediaResourceMapperProvider) {
    return new DataProviderManager_ProvideTokenizationProviderFactory(module, fenlebexSDKProvider, channelMediaResourceMapperProvider, recordingMediaResourceMapperProvider, vodMediaResourceMapperProvider);
  }

  public static TokenizationProvider provideTokenizationProvider(DataProviderManager instance, IFenlebexSDK fenlebexSDK, IChannelMediaResourceMapper iChannelMediaResourceMapper, IRecordingMediaResourceMapper iRecordingMediaResourceMapper, IVodMediaResourceMapper iVodMediaResourceMapper) {
    TokenizationProvider provider = instance.provideTokenizationProvider(fenlebexSDK, iChannelMediaResourceMapper, iRecordingMediaResourceMapper, iVodMediaResourceMapper);
    // Enforces the module method's non-null contract; the message names the rule that was broken.
    Objects.requireNonNull(provider, "Cannot return null from a non-@Nullable @Provides method");
    return provider;
  }
}
