/*
 * get() fetches a Retrofit from sourceProvider on each call and hands it to the static
 * provideStoreApi. That method throws NullPointerException if the module returns no API.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies StoreApi through NetworkModule.provideProductApi for a given Retrofit.
 */
public final class StoreApiFactory implements Provider<StoreApi> {
  private final NetworkModule resourceModule;

  private final Provider<Retrofit> sourceProvider;

  public StoreApiFactory(NetworkModule resourceModule, Provider<Retrofit> sourceProvider) {
    this.resourceModule = resourceModule;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public StoreApi get() {
    // The Retrofit is resolved on every call, while the NetworkModule is the one stored at
    // construction.
    return provideStoreApi(resourceModule, sourceProvider.get());
  }

  public static StoreApiFactory create(NetworkModule resourceModule,
      Provider<Retrofit> sourceProvider) {
    return new StoreApiFactory(resourceModule, sourceProvider);
  }

  public static StoreApi provideStoreApi(NetworkModule resourceModule, Retrofit key) {
    // The parameter named key is the Retrofit passed on to provideProductApi.
    return Objects.requireNonNull(resourceModule.provideProductApi(key), "Cannot return null from a non-@Nullable @Provides method");
  }
}
