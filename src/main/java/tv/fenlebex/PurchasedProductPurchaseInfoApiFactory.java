/*
 * Supplies the EntityMapper typed over PurchasedProductPurchaseInfoDto, RentalProduct and
 * Subscription2 by asking MapperModule.providePurchasedProductPurchaseInfoMapper each time get()
 * runs.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.PurchasedProductPurchaseInfoDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.Subscription2;

public final class PurchasedProductPurchaseInfoApiFactory implements Provider {
  private final MapperModule module;

  public PurchasedProductPurchaseInfoApiFactory(MapperModule module) {
    this.module = module;
  }

  @Override
  public EntityMapper<PurchasedProductPurchaseInfoDto, RentalProduct, Subscription2> get() {
    return providePurchasedProductPurchaseInfoApi(module);
  }

  public static PurchasedProductPurchaseInfoApiFactory create(MapperModule module) {
    return new PurchasedProductPurchaseInfoApiFactory(module);
  }

  /**
   * The module result is checked for null before it is returned, so consumers get either a
   * non-null mapper or an exception at the moment of provision.
   */
  public static EntityMapper<PurchasedProductPurchaseInfoDto, RentalProduct, Subscription2> providePurchasedProductPurchaseInfoApi(MapperModule module) {
    return Objects.requireNonNull(module.providePurchasedProductPurchaseInfoMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
