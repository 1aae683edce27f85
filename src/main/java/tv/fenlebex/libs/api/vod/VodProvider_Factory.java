/*
 * Supplies VodProvider instances. get reads an ApiManager from the held provider and hands it to
 * newInstance, which calls the VodProvider constructor.
 */
package tv.fenlebex.libs.api.vod;

import javax.inject.Provider;

import tv.fenlebex.libs.api.ApiManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class VodProvider_Factory implements Provider {
  private final Provider<ApiManager> apiManagerProvider;

  public VodProvider_Factory(Provider<ApiManager> apiManagerProvider) {
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public VodProvider get() {
    // Returns a new VodProvider on each call.
    return newInstance(apiManagerProvider.get());
  }

  public static VodProvider_Factory create(Provider<ApiManager> apiManagerProvider) {
    return new VodProvider_Factory(apiManagerProvider);
  }

  public static VodProvider newInstance(ApiManager apiManager) {
    return new VodProvider(apiManager);
  }
}
