/*
 * Supplies the ProductPurchaseItemDto mapper by asking the stored MapperModule on each get(). No
 * other dependency is needed, so the module is the only state. The static
 * provideProductPurchaseItem performs the call and rejects null.
 */
package tv.fenlebex;
import tv.fenlebex.api.data.remote.rest.api.serialization.TypedId;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.ProductPurchaseItemDto;

public final class ProductPurchaseItemFactory implements Provider<EntityMapper<ProductPurchaseItemDto, PurchaseItemWithLabel, TypedId>> {
    private final MapperModule module;

    public ProductPurchaseItemFactory(MapperModule mapperModule) {
        this.module = mapperModule;
    }

    public static EntityMapper<ProductPurchaseItemDto, PurchaseItemWithLabel, TypedId> provideProductPurchaseItem(MapperModule mapperModule) {
        // The module method takes no arguments; the mapper it returns is handed out as is.
        EntityMapper<ProductPurchaseItemDto, PurchaseItemWithLabel, TypedId> mapper = mapperModule.provideProductPurchaseItemMapper();
        Objects.requireNonNull(mapper, "Cannot return null from a non-@Nullable @Provides method");
        return mapper;
    }

    @Override
    public EntityMapper<ProductPurchaseItemDto, PurchaseItemWithLabel, TypedId> get() {
        // Each call repeats the module call, so any reuse of one mapper depends on the module.
        return provideProductPurchaseItem(this.module);
    }

    public static ProductPurchaseItemFactory create(MapperModule mapperModule) {
        return new ProductPurchaseItemFactory(mapperModule);
    }
}
