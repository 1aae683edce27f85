/*
 * Supplies the EntityMapper typed over PurchasedProductDto, PurchaseItem4 and Asset from
 * MapperModule.providePurchasedProductMapper, with no caching between get() calls.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.PurchasedProductDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.Asset;

public final class PurchasedProductApiFactory implements Provider {
  private final MapperModule module;

  public PurchasedProductApiFactory(MapperModule module) {
    this.module = module;
  }

  @Override
  public EntityMapper<PurchasedProductDto, PurchaseItem4, Asset> get() {
    return providePurchasedProductApi(module);
  }

  public static PurchasedProductApiFactory create(MapperModule module) {
    return new PurchasedProductApiFactory(module);
  }

  /**
   * Shared by get() and static callers; Objects.requireNonNull turns a null module result into a
   * NullPointerException.
   */
  public static EntityMapper<PurchasedProductDto, PurchaseItem4, Asset> providePurchasedProductApi(MapperModule module) {
    return Objects.requireNonNull(module.providePurchasedProductMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
