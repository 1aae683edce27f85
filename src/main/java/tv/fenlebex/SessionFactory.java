/*
 * Pairs a fixed DataModule with an AdApi provider. The module is captured once at construction,
 * and nothing from a previous get() is reused.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Supplies AdvertisementRemoteRepository from DataModule.provideAdvertisementRepository, with the AdApi
 * fetched on each call.
 */
public final class SessionFactory implements Provider {
  private final DataModule appModule;

  private final Provider<AdApi> requestProvider;

  public SessionFactory(DataModule appModule, Provider<AdApi> requestProvider) {
    this.appModule = appModule;
    this.requestProvider = requestProvider;
  }

  @Override
  public AdvertisementRemoteRepository get() {
    return provideSession(appModule, requestProvider.get());
  }

  public static SessionFactory create(DataModule appModule, Provider<AdApi> requestProvider) {
    return new SessionFactory(appModule, requestProvider);
  }

  /**
   * Static form for callers that already hold an AdApi; a null repository from the module surfaces
   * as NullPointerException with the fixed message.
   */
  public static AdvertisementRemoteRepository provideSession(DataModule appModule,
      AdApi request) {
    return Objects.requireNonNull(appModule.provideAdvertisementRepository(request), "Cannot return null from a non-@Nullable @Provides method");
  }
}
