/*
 * Supplies a VodProvider by passing the ApiManager from its provider to
 * DataProviderManager.provideTVodProvider, with a null check on the result. The ApiManager is
 * resolved again on each get().
 */
package tv.fenlebex.libs.api;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.libs.api.vod.VodProvider;

public final class DataProviderManager_ProvideTVodProviderFactory implements Provider {
  private final DataProviderManager module;

  private final Provider<ApiManager> apiManagerProvider;

  public DataProviderManager_ProvideTVodProviderFactory(DataProviderManager module, Provider<ApiManager> apiManagerProvider) {
    this.module = module;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public VodProvider get() {
    // The return type is narrowed to VodProvider, although the class implements the raw Provider,
    // whose get() returns Object.
    return provideTVodProvider(module, apiManagerProvider.get());
  }

  public static DataProviderManager_ProvideTVodProviderFactory create(DataProviderManager module, Provider<ApiManager> apiManagerProvider) {
    return new DataProviderManager_ProvideTVodProviderFactory(module, apiManagerProvider);
  }

  public static VodProvider provideTVodProvider(DataProviderManager instance, ApiManager apiManager) {
    VodProvider provider = instance.provideTVodProvider(apiManager);
    // Throws a NullPointerException instead of passing on a null from the module.
    Objects.requireNonNull(provider, "Cannot return null from a non-@Nullable @Provides method");
    return provider;
  }
}
