/*
 * Creates SdkConfigPropertyReader instances from an SDKConfiguration. get() resolves the provider
 * on each call and passes the value to the static overload that constructs the reader.
 */
package tv.fenlebex.api.data.local.repository.properties;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.application.SDKConfiguration;

public final class SdkConfigurationPropertiesFactory implements Provider<SdkConfigPropertyReader> {
  private final Provider<SDKConfiguration> sdkConfigurationProvider;

  public SdkConfigurationPropertiesFactory(
      Provider<SDKConfiguration> sdkConfigurationProvider) {
    this.sdkConfigurationProvider = sdkConfigurationProvider;
  }

  @Override
  public SdkConfigPropertyReader get() {
    return newInstance(sdkConfigurationProvider.get());
  }

  public static SdkConfigurationPropertiesFactory newInstance(
      Provider<SDKConfiguration> sdkConfigurationProvider) {
    return new SdkConfigurationPropertiesFactory(sdkConfigurationProvider);
  }

  /**
   * The parameter is named like a provider but holds the resolved SDKConfiguration value.
   */
  public static SdkConfigPropertyReader newInstance(SDKConfiguration sdkConfigurationProvider) {
    return new SdkConfigPropertyReader(sdkConfigurationProvider);
  }
}
