/*
 * Assembles an IStoreService via ServiceModule.provideStoreService from a PurchaseService and a
 * SubscriptionService. get() pulls the two from their providers, purchase first, and the static
 * provideStoreService makes the module call and rejects a null result with NullPointerException.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.domain.service.store.IStoreService;

public final class StoreServiceFactory implements Provider<IStoreService> {
  private final ServiceModule serviceModule;

  /**
   * This provider yields the PurchaseService passed first to the module; storeSettingsProvider
   * yields the SubscriptionService passed second.
   */
  private final Provider<PurchaseService> storeRepositoryProvider;

  private final Provider<SubscriptionService> storeSettingsProvider;

  public StoreServiceFactory(ServiceModule serviceModule,
      Provider<PurchaseService> storeRepositoryProvider,
      Provider<SubscriptionService> storeSettingsProvider) {
    this.serviceModule = serviceModule;
    this.storeRepositoryProvider = storeRepositoryProvider;
    this.storeSettingsProvider = storeSettingsProvider;
  }

  @Override
  public IStoreService get() {
    // Each call resolves both services anew, so the result reflects how those providers are
    // scoped.
    return provideStoreService(serviceModule, storeRepositoryProvider.get(), storeSettingsProvider.get());
  }

  public static StoreServiceFactory create(ServiceModule serviceModule,
      Provider<PurchaseService> storeRepositoryProvider,
      Provider<SubscriptionService> storeSettingsProvider) {
    return new StoreServiceFactory(serviceModule, storeRepositoryProvider, storeSettingsProvider);
  }

  public static IStoreService provideStoreService(ServiceModule instance,
      PurchaseService storeRepository, SubscriptionService storeSettings) {
    return Objects.requireNonNull(instance.provideStoreService(storeRepository, storeSettings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
