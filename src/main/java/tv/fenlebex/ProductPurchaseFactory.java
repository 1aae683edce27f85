/*
 * Exposes MapperModule.provideProductPurchaseInfoMapper as a Provider of a mapper typed
 * ProductPurchaseInfoDto, PurchaseOffer and SubscriptionOffer. get() passes the held module to the
 * static provideProductPurchase, which makes the call and checks the result for null.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.ProductPurchaseInfoDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.SubscriptionOffer;

public final class ProductPurchaseFactory implements Provider<EntityMapper<ProductPurchaseInfoDto, PurchaseOffer, SubscriptionOffer>> {
  private final MapperModule apiModule;

  public ProductPurchaseFactory(MapperModule apiModule) {
    this.apiModule = apiModule;
  }

  @Override
  public EntityMapper<ProductPurchaseInfoDto, PurchaseOffer, SubscriptionOffer> get() {
    return provideProductPurchase(apiModule);
  }

  public static ProductPurchaseFactory create(MapperModule apiModule) {
    return new ProductPurchaseFactory(apiModule);
  }

  public static EntityMapper<ProductPurchaseInfoDto, PurchaseOffer, SubscriptionOffer> provideProductPurchase(
      MapperModule instance) {
    // Each call asks the module again, and a null result throws NullPointerException.
    return Objects.requireNonNull(instance.provideProductPurchaseInfoMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
