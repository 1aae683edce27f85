/*
 * Turns a SearchApi into a SearchRepository through DataModule.provideSearchRepository; get() is a
 * thin path from the provider to the static method.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Supplies SearchRepository from DataModule. The SearchApi is taken from sourceProvider on
 * every get().
 */
public final class SearchRemoteRepositoryFactory implements Provider {
  private final DataModule module;

  private final Provider<SearchApi> sourceProvider;

  /**
   * Both arguments are kept as given; the provider is not resolved until get() runs.
   */
  public SearchRemoteRepositoryFactory(DataModule module, Provider<SearchApi> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public SearchRepository get() {
    return provideSearchRemoteRepository(module, sourceProvider.get());
  }

  public static SearchRemoteRepositoryFactory create(DataModule module, Provider<SearchApi> sourceProvider) {
    return new SearchRemoteRepositoryFactory(module, sourceProvider);
  }

  public static SearchRepository provideSearchRemoteRepository(DataModule instance, SearchApi source) {
    // A null repository from the module raises a NullPointerException with this message, so
    // injection never yields null here.
    return Objects.requireNonNull(instance.provideSearchRepository(source), "Cannot return null from a non-@Nullable @Provides method");
  }
}
