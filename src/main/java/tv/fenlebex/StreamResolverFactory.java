/*
 * Obtains a StreamResolver from DataModule.provideDrmRepository, passing a DrmAccessApi drawn from
 * its provider and refusing a null result.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

public final class StreamResolverFactory implements Provider {
  private final DataModule module;

  private final Provider<DrmAccessApi> drmAccessApiProvider;

  public StreamResolverFactory(DataModule module, Provider<DrmAccessApi> drmAccessApiProvider) {
    this.module = module;
    this.drmAccessApiProvider = drmAccessApiProvider;
  }

  @Override
  public StreamResolver get() {
    // The DrmAccessApi is fetched anew on each call.
    return provideStreamResolver(module, drmAccessApiProvider.get());
  }

  public static StreamResolverFactory create(DataModule module, Provider<DrmAccessApi> drmAccessApiProvider) {
    return new StreamResolverFactory(module, drmAccessApiProvider);
  }

  public static StreamResolver provideStreamResolver(DataModule instance, DrmAccessApi drmAccessApi) {
    // The module method is provideDrmRepository, but its result is returned typed as
    // StreamResolver, and a null throws with this message.
    return Objects.requireNonNull(instance.provideDrmRepository(drmAccessApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
