/*
 * Builds a RecordingProvider for injection by taking an ApiManager, an IFenlebexSDK and a
 * ChannelInfoProvider from their providers and handing them to
 * DataProviderManager.provideRecordingProvider. Each get() resolves all three dependencies again
 * and goes through the static provideRecordingProvider, which rejects a null result. Nothing is
 * cached, so every get() asks the module again.
 */
package tv.fenlebex.libs.api;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.IFenlebexSDK;
import tv.fenlebex.libs.api.info.ChannelInfoProvider;
import tv.fenlebex.libs.api.recording.RecordingProvider;

public final class DataProviderManager_ProvideRecordingProviderFactory implements Provider {
  /**
   * Module instance whose provideRecordingProvider does the actual construction; every get() call
   * shares it.
   */
  private final DataProviderManager module;

  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<IFenlebexSDK> fenlebexSDKProvider;

  private final Provider<ChannelInfoProvider> channelInfoProvider;

  public DataProviderManager_ProvideRecordingProviderFactory(DataProviderManager module, Provider<ApiManager> apiManagerProvider, Provider<IFenlebexSDK> fenlebexSDKProvider, Provider<ChannelInfoProvider> channelInfoProvider) {
    this.module = module;
    this.apiManagerProvider = apiManagerProvider;
    this.fenlebexSDKProvider = fenlebexSDKProvider;
    this.channelInfoProvider = channelInfoProvider;
  }

  @Override
  public RecordingProvider get() {
    // Java evaluates arguments left to right, so the ApiManager is obtained before the SDK and the
    // channel info provider.
    return provideRecordingProvider(module, apiManagerProvider.get(), fenlebexSDKProvider.get(), channelInfoProvider.get());
  }

  public static DataProviderManager_ProvideRecordingProviderFactory create(DataProviderManager module, Provider<ApiManager> apiManagerProvider, Provider<IFenlebexSDK> fenlebexSDKProvider, Provider<ChannelInfoProvider> channelInfoProvider) {
    return new DataProviderManager_ProvideRecordingProviderFactory(module, apiManagerProvider, fenlebexSDKProvider, channelInfoProvider);
  }

  /**
   * Can be called without any providers. A null from the module fails fast with a
   * NullPointerException carrying the message below, so null never reaches an injected field.
   */
  public static RecordingProvider provideRecordingProvider(DataProviderManager instance, ApiManager apiManager, IFenlebexSDK fenlebexSDK, ChannelInfoProvider channelInfoProvider) {
    RecordingProvider provider = instance.provideRecordingProvider(apiManager, fenlebexSDK, channelInfoProvider);
    Objects.requireNonNull(provider, "Cannot return null from a non-@Nullable @Provides method");
    return provider;
  }
}
