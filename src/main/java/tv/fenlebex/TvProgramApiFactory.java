/*
 * Exposes the TvProgramApi built by NetworkModule.provideEpgApi as a Provider, taking its only
 * input, the Retrofit, from sourceProvider on each call.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies a TvProgramApi from NetworkModule.provideEpgApi. The Retrofit is read from its
 * provider on every get().
 */
public final class TvProgramApiFactory implements Provider {
  private final NetworkModule module;

  private final Provider<Retrofit> sourceProvider;

  public TvProgramApiFactory(NetworkModule module, Provider<Retrofit> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public TvProgramApi get() {
    return provideTvProgramApi(module, sourceProvider.get());
  }

  public static TvProgramApiFactory create(NetworkModule module, Provider<Retrofit> sourceProvider) {
    return new TvProgramApiFactory(module, sourceProvider);
  }

  public static TvProgramApi provideTvProgramApi(NetworkModule instance, Retrofit source) {
    // The Retrofit is handed to the module unchanged; a null result becomes a
    // NullPointerException, so callers never see null.
    return Objects.requireNonNull(instance.provideEpgApi(source), "Cannot return null from a non-@Nullable @Provides method");
  }
}
