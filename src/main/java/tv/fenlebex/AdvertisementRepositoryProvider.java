/*
 * Builds an AdvertisementRepositoryImpl2 around an AdApi taken from its provider, with no module
 * in between and no null check.
 */
package tv.fenlebex;

import javax.inject.Provider;

public final class AdvertisementRepositoryProvider
    implements Provider<AdvertisementRepositoryImpl2> {
  private final Provider<AdApi> adService;

  public AdvertisementRepositoryProvider(Provider<AdApi> adService) {
    this.adService = adService;
  }

  /**
   * Resolves the AdApi on every call and passes it to the static builder, so each get() returns a
   * new repository.
   */
  @Override
  public AdvertisementRepositoryImpl2 get() {
    return provideAdvertisementRepository(adService.get());
  }

  public static AdvertisementRepositoryProvider create(
      Provider<AdApi> adService) {
    return new AdvertisementRepositoryProvider(adService);
  }

  public static AdvertisementRepositoryImpl2 provideAdvertisementRepository(AdApi adService) {
    return new AdvertisementRepositoryImpl2(adService);
  }
}
