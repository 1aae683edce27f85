package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.ProductPurchaseItemDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.TypedId2;

/**
 * Takes no providers, because the mapper depends only on MapperModule.
 */
public final class ProductPurchaseItemFactory implements Provider<Mapper<ProductPurchaseItemDto, PurchaseItemWithLabel, TypedId2>> {
    private final MapperModule module;

    public ProductPurchaseItemFactory(MapperModule mapperModule) {
        this.module = mapperModule;
    }

    public static Mapper<ProductPurchaseItemDto, PurchaseItemWithLabel, TypedId2> provideProductPurchaseItem(MapperModule mapperModule) {
        Mapper<ProductPurchaseItemDto, PurchaseItemWithLabel, TypedId2> mapper = mapperModule.provideProductPurchaseItemMapper();
        // Null from the module ends in a NullPointerException, so get() never yields null.
        Objects.requireNonNull(mapper, "Cannot return null from a non-@Nullable @Provides method");
        return mapper;
    }

    @Override
    public Mapper<ProductPurchaseItemDto, PurchaseItemWithLabel, TypedId2> get() {
        // Asks the module again on each call. Whether the same mapper comes back is up to
        // provideProductPurchaseItemMapper.
        return provideProductPurchaseItem(this.module);
    }

    public static ProductPurchaseItemFactory create(MapperModule mapperModule) {
        return new ProductPurchaseItemFactory(mapperModule);
    }
}
