/*
 * Builds a DrmRepositoryImpl by calling its constructor with a DrmAccessApi taken from a provider.
 * No module is involved, and no null check is needed because a constructor cannot return null.
 */
package tv.fenlebex;

import javax.inject.Provider;

public final class DrmRepositoryFactory implements Provider<DrmRepositoryImpl> {
  private final Provider<DrmAccessApi> drmAccessApiProvider;

  public DrmRepositoryFactory(Provider<DrmAccessApi> drmAccessApiProvider) {
    this.drmAccessApiProvider = drmAccessApiProvider;
  }

  @Override
  public DrmRepositoryImpl get() {
    // Each call constructs a new DrmRepositoryImpl; sharing one instance has to be arranged by
    // whoever holds this factory.
    return provideDrmRepository(drmAccessApiProvider.get());
  }

  public static DrmRepositoryFactory create(Provider<DrmAccessApi> drmAccessApiProvider) {
    return new DrmRepositoryFactory(drmAccessApiProvider);
  }

  public static DrmRepositoryImpl provideDrmRepository(DrmAccessApi drmAccessApi) {
    return new DrmRepositoryImpl(drmAccessApi);
  }
}
