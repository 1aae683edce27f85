package tv.fenlebex;

import javax.inject.Provider;

/**
 * Wraps the orchestration API in a new MediaResourceRepository on every get(). The API is taken from the
 * provider at that moment.
 */
public final class ProviderWrapperFactory implements Provider<MediaResourceRepository> {
  private final Provider<MrOrchestrationApi> provider;

  public ProviderWrapperFactory(Provider<MrOrchestrationApi> provider) {
    super();
    this.provider = provider;
  }

  @Override
  public MediaResourceRepository get() {
    return ProviderWrapperFactory.wrap(this.provider.get());
  }

  public static ProviderWrapperFactory create(Provider<MrOrchestrationApi> provider) {
    return new ProviderWrapperFactory(provider);
  }

  public static MediaResourceRepository wrap(MrOrchestrationApi api) {
    return new MediaResourceRepository(api);
  }
}
