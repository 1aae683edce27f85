/*
 * Checks ProductPurchaseManager.calculatePurchaseStatus for LIVE products. Five products are each
 * linked through their purchase info to a subscription id. The fake SubscriptionService offers one
 * active subscription ("active") and one purchasable one ("public"), and the fake PurchaseService2
 * returns the five products plus one purchased product, p1. The manager writes a status onto each
 * product object and saves through PurchaseCache. A hand-made proxy captures the third
 * savePurchases argument so the test can check the end time the store keeps.
 */
package tv.fenlebex;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import tv.fenlebex.api.data.dto.ActiveSubscriptionDto;
import tv.fenlebex.api.data.dto.PriceItemDto;
import tv.fenlebex.api.data.dto.ProductDto;
import tv.fenlebex.api.data.dto.ProductPurchaseInfoDto;
import tv.fenlebex.api.data.dto.PurchaseStatus;
import tv.fenlebex.api.data.dto.PurchasedProductDto;
import tv.fenlebex.api.data.dto.SubscriptionDto;
import tv.fenlebex.api.data.local.cache.ILocalCache;
import tv.fenlebex.api.data.remote.rest.api.serialization.BillingType;
import tv.fenlebex.api.data.remote.rest.api.serialization.PriceType;
import tv.fenlebex.api.data.remote.rest.api.serialization.PurchaseItemType;
import tv.fenlebex.api.data.remote.rest.api.serialization.RentalPeriodUnit;
import tv.fenlebex.api.data.remote.rest.api.serialization.SubscriptionStatus;
import tv.fenlebex.api.data.remote.rest.api.serialization.SubscriptionType;

/** Purchase status of channel products from store products, subscriptions and purchased products. */
public class ProductPurchaseManagerTest {

    /** A fake of an edge interface: answers the named methods, null for the rest. */
    @SuppressWarnings("unchecked")
    private static <T> T fake(Class<T> type, Map<String, Object> answers) {
        // These fakes keep no call log, so this helper can be static; any method not in the map
        // returns null.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> answers.get(method.getName()));
    }

    /**
     * Each product gets exactly one purchase info and one price item. The subscription id on the
     * purchase info is what links the product to a subscription, and the price decides the free
     * case.
     */
    private static ProductDto product(String id, String subscriptionId, double price) {
        ProductDto product = new ProductDto(id, 0, PurchaseItemType.LIVE, id, null, 0, 0, 0, 0);
        ProductPurchaseInfoDto info = new ProductPurchaseInfoDto("i-" + id, id, subscriptionId, "1", true);
        info.setPriceList(Collections.singletonList(new PriceItemDto("pr-" + id, info.getId(), price,
                PriceType.values()[0], "$", BillingType.values()[0], RentalPeriodUnit.values()[0], 0)));
        product.setPurchaseInfo(Collections.singletonList(info));
        product.setPurchaseItems(Collections.emptyList());
        return product;
    }

    @Test
    public void resolvesStatusOfEachChannelProduct() {
        long now = System.currentTimeMillis();
        // The cases are: p1 is in the active subscription and also purchased; p2 is in the active
        // subscription with price 5 but not purchased; p3 is in the active subscription with price
        // 0.
        ProductDto purchased = product("p1", "active", 5.0);
        ProductDto payable = product("p2", "active", 5.0);
        ProductDto free = product("p3", "active", 0.0);
        // p4 points at the purchasable "public" subscription, and p5 at "none", which no fake
        // returns, giving the UNAVAILABLE case.
        ProductDto other = product("p4", "public", 5.0);
        ProductDto unavailable = product("p5", "none", 5.0);
        List<ProductDto> products = java.util.Arrays.asList(purchased, payable, free, other, unavailable);

        // The active subscription is given times of now - 1000 and now + 100000, and the purchased
        // product gets now + 50000. The smaller value, now + 50000, is the one expected in
        // saved[0].
        SubscriptionService subscriptions = fake(SubscriptionService.class, Map.of(
                "getActiveSubscriptions", Collections.singletonList(new ActiveSubscriptionDto(
                        "a1", now - 1000, now + 100000, SubscriptionStatus.RECURRING, "active")),
                "getPurchasableSubscriptions", Collections.singletonList(new SubscriptionDto(
                        "public", "t", "d", 0, 0, false, 0, 0, SubscriptionType.values()[0], null))));
        PurchaseService2 productRepository = fake(PurchaseService2.class, Map.of(
                "getProductsByType", products,
                "getPurchasedProducts", Collections.singletonList(new PurchasedProductDto(
                        "p1", now, now - 1000, now + 50000, 0, PurchaseItemType.LIVE, "p1", null))));
        // A one-element array lets the lambda below hand the captured argument back to the test.
        Object[] saved = new Object[1];
        PurchaseCache store = (PurchaseCache) Proxy.newProxyInstance(PurchaseCache.class.getClassLoader(),
                new Class<?>[]{PurchaseCache.class}, (proxy, method, args) -> {
                    // Only savePurchases is captured; every other PurchaseCache method returns
                    // null.
                    if (method.getName().equals("savePurchases")) saved[0] = args[2];
                    return null;
                });

        // The ILocalCache fake answers null to every call.
        new ProductPurchaseManager(store, subscriptions, productRepository, fake(ILocalCache.class, Map.of()))
                .calculatePurchaseStatus(PurchaseItemType.LIVE);

        assertEquals(PurchaseStatus.PURCHASED, purchased.getPurchaseStatus());
        assertEquals(PurchaseStatus.PAYABLE, payable.getPurchaseStatus());
        assertEquals(PurchaseStatus.FREE, free.getPurchaseStatus());
        assertEquals(PurchaseStatus.IN_OTHER_SUBSCRIPTION, other.getPurchaseStatus());
        assertEquals(PurchaseStatus.UNAVAILABLE, unavailable.getPurchaseStatus());
        // The store keeps the earliest end of the purchases and subscriptions seen.
        assertEquals(now + 50000, saved[0]);
    }
}
