/*
 * get() reads a Retrofit from sourceProvider on every call and pairs it with the stored
 * NetworkModule. The static provideMediaResourceApi turns a null API from the module into a
 * NullPointerException.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Builds MediaResourceApi through NetworkModule.providePaginationApi, keyed by a Retrofit.
 */
public final class MediaResourceApiFactory implements Provider<MediaResourceApi> {
  /**
   * Kept as a plain reference and reused for each get(); only the Retrofit is resolved per call.
   */
  private final NetworkModule resourceModule;

  private final Provider<Retrofit> sourceProvider;

  public MediaResourceApiFactory(NetworkModule resourceModule,
      Provider<Retrofit> sourceProvider) {
    this.resourceModule = resourceModule;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public MediaResourceApi get() {
    return provideMediaResourceApi(resourceModule, sourceProvider.get());
  }

  public static MediaResourceApiFactory create(NetworkModule resourceModule,
      Provider<Retrofit> sourceProvider) {
    return new MediaResourceApiFactory(resourceModule, sourceProvider);
  }

  /**
   * The parameter named key is the Retrofit handed to providePaginationApi.
   */
  public static MediaResourceApi provideMediaResourceApi(NetworkModule resourceModule, Retrofit key) {
    return Objects.requireNonNull(resourceModule.providePaginationApi(key), "Cannot return null from a non-@Nullable @Provides method");
  }
}
