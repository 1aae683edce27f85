/*
 * Supplies the mapper between ProductDto, PurchaseItem2 and Product by calling
 * MapperModule.provideProductMapper, which takes no arguments.
 */
package tv.fenlebex;
import tv.fenlebex.api.data.remote.rest.api.serialization.Product;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.ProductDto;

public final class ProductServiceFactory2
    implements Provider<EntityMapper<ProductDto, PurchaseItem2, Product>> {
  private final MapperModule mapperModule;

  public ProductServiceFactory2(MapperModule mapperModule) {
    this.mapperModule = mapperModule;
  }

  @Override
  public EntityMapper<ProductDto, PurchaseItem2, Product> get() {
    // No Provider is involved; every call reaches the module instance stored by the constructor.
    return provideProductService(mapperModule);
  }

  public static ProductServiceFactory2 create(MapperModule mapperModule) {
    return new ProductServiceFactory2(mapperModule);
  }

  public static EntityMapper<ProductDto, PurchaseItem2, Product> provideProductService(
      MapperModule instance) {
    // Rejects a null module result with a NullPointerException and this message.
    return Objects.requireNonNull(
        instance.provideProductMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
