/*
 * Supplies the mapper between ProductPurchaseItemDto, PurchaseItemReference and TypedId by calling
 * provideProductPurchaseItemAltMapper on MapperModule. A null result is rejected.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.ProductPurchaseItemDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.TypedId;

public final class PurchaseRequestFactory implements Provider {
   private final MapperModule module;

   public PurchaseRequestFactory(MapperModule module) {
      this.module = module;
   }

   /**
    * Static so the mapper can be obtained straight from a module. get calls it again each time,
    * since this class caches nothing.
    */
   public static EntityMapper<ProductPurchaseItemDto, PurchaseItemReference, TypedId> provideProductPurchase(MapperModule module) {
      return Objects.requireNonNull(
         module.provideProductPurchaseItemAltMapper(), "Cannot return null from a non-@Nullable @Provides method"
      );
   }

   @Override
   public EntityMapper<ProductPurchaseItemDto, PurchaseItemReference, TypedId> get() {
      return provideProductPurchase(this.module);
   }

   public static PurchaseRequestFactory create(MapperModule module) {
      return new PurchaseRequestFactory(module);
   }
}
