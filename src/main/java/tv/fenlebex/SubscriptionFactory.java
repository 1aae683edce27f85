/*
 * Supplies the mapper from SubscriptionPurchaseInfoDto through RentalOffer to PriceOffer. It is
 * obtained from MapperModule.provideSubscriptionPurchaseInfoMapper, which takes no arguments.
 * get() forwards the held module to provideSubscription(), which rejects a null result.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.SubscriptionPurchaseInfoDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.PriceOffer;

/**
 * PriceOffer is written fully qualified in the type arguments although it is also imported; both
 * forms name the same serialization class.
 */
public final class SubscriptionFactory implements Provider<EntityMapper<SubscriptionPurchaseInfoDto, RentalOffer, tv.fenlebex.api.data.remote.rest.api.serialization.PriceOffer>> {
    private final MapperModule module;

    public SubscriptionFactory(MapperModule mapperModule) {
        this.module = mapperModule;
    }

    @Override
    public EntityMapper<SubscriptionPurchaseInfoDto, RentalOffer, tv.fenlebex.api.data.remote.rest.api.serialization.PriceOffer> get() {
        return provideSubscription(this.module);
    }

    public static SubscriptionFactory create(MapperModule mapperModule) {
        return new SubscriptionFactory(mapperModule);
    }

    public static EntityMapper<SubscriptionPurchaseInfoDto, RentalOffer, tv.fenlebex.api.data.remote.rest.api.serialization.PriceOffer> provideSubscription(MapperModule mapperModule) {
        return Objects.requireNonNull(mapperModule.provideSubscriptionPurchaseInfoMapper(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
