/*
 * Supplies a PurchaseRepository2 by resolving a ProductDao, an ILocalCache and seven EntityMapper
 * instances and passing them to the module's provideProductRepository. The module object is held
 * directly and shared by every get(), while the nine providers are resolved afresh on each call in
 * field order. The result is checked for null before it is returned.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.PriceItemDto;
import tv.fenlebex.api.data.dto.ProductDto;
import tv.fenlebex.api.data.dto.ProductPurchaseInfoDto;
import tv.fenlebex.api.data.dto.ProductPurchaseItemDto;
import tv.fenlebex.api.data.dto.PurchasedProductDto;
import tv.fenlebex.api.data.dto.PurchasedProductPurchaseInfoDto;
import tv.fenlebex.api.data.local.cache.ILocalCache;
import tv.fenlebex.api.data.local.database.dao.ProductDao;
import tv.fenlebex.api.data.remote.rest.api.serialization.Asset;
import tv.fenlebex.api.data.remote.rest.api.serialization.Product;
import tv.fenlebex.api.data.remote.rest.api.serialization.RentalOffer;
import tv.fenlebex.api.data.remote.rest.api.serialization.SubscriptionOffer;
import tv.fenlebex.api.data.remote.rest.api.serialization.Subscription2;
import tv.fenlebex.api.data.remote.rest.api.serialization.TypedId;

public final class ProductServiceFactory implements Provider<PurchaseRepository2> {
	/**
	 * Used as-is for every call. Unlike the other fields it is not a provider, so it is never
	 * re-resolved.
	 */
	private final DataModule module;

  private final Provider<ProductDao> productDaoProvider;

  private final Provider<ILocalCache> localCacheProvider;

  /**
   * The seven mapper providers differ only in their three type arguments. Java generics are
   * invariant and all seven parameterisations differ, so swapping two of them in the call from
   * get() to provideProductService would not compile.
   */
  private final Provider<EntityMapper<ProductDto, PurchaseItem2, Product>> productIdProvider;

  /**
   * Names RentalOffer with its full package although it is also imported; both refer to the same
   * class.
   */
  private final Provider<EntityMapper<PriceItemDto, PriceOffer, tv.fenlebex.api.data.remote.rest.api.serialization.RentalOffer>> priceItemIdProvider;

  private final Provider<EntityMapper<PurchasedProductDto, PurchaseItem4, Asset>> purchasedProductIdProvider;

  private final Provider<EntityMapper<ProductPurchaseItemDto, PurchaseItemWithLabel, TypedId>> productPurchaseItemIdProvider;

  private final Provider<EntityMapper<ProductPurchaseInfoDto, PurchaseOffer, SubscriptionOffer>> productPurchaseInfoIdProvider;

  private final Provider<EntityMapper<PurchasedProductPurchaseInfoDto, RentalProduct, Subscription2>> purchasedPurchaseInfoIdProvider;

  /**
   * Has the same source DTO and TypedId as productPurchaseItemIdProvider, but
   * PurchaseItemReference replaces PurchaseItemWithLabel in the middle. The module receives the
   * labelled variant sixth and this one ninth, last.
   */
  private final Provider<EntityMapper<ProductPurchaseItemDto, PurchaseItemReference, TypedId>> purchaseItemIdProvider;

	/**
	 * Stores the module and nine providers without resolving any, so construction succeeds even
	 * when a dependency cannot be built yet.
	 */
	public ProductServiceFactory(DataModule module, Provider<ProductDao> productDaoProvider,
			Provider<ILocalCache> localCacheProvider,
			Provider<EntityMapper<ProductDto, PurchaseItem2, Product>> productIdProvider,
			Provider<EntityMapper<PriceItemDto, PriceOffer, tv.fenlebex.api.data.remote.rest.api.serialization.RentalOffer>> priceItemIdProvider,
			Provider<EntityMapper<PurchasedProductDto, PurchaseItem4, Asset>> purchasedProductIdProvider,
			Provider<EntityMapper<ProductPurchaseItemDto, PurchaseItemWithLabel, TypedId>> productPurchaseItemIdProvider,
			Provider<EntityMapper<ProductPurchaseInfoDto, PurchaseOffer, SubscriptionOffer>> productPurchaseInfoIdProvider,
			Provider<EntityMapper<PurchasedProductPurchaseInfoDto, RentalProduct, Subscription2>> purchasedPurchaseInfoIdProvider,
			Provider<EntityMapper<ProductPurchaseItemDto, PurchaseItemReference, TypedId>> purchaseItemIdProvider) {
		this.module = module;
		this.productDaoProvider = productDaoProvider;
		this.localCacheProvider = localCacheProvider;
		this.productIdProvider = productIdProvider;
		this.priceItemIdProvider = priceItemIdProvider;
		this.purchasedProductIdProvider = purchasedProductIdProvider;
		this.productPurchaseItemIdProvider = productPurchaseItemIdProvider;
		this.productPurchaseInfoIdProvider = productPurchaseInfoIdProvider;
		this.purchasedPurchaseInfoIdProvider = purchasedPurchaseInfoIdProvider;
		this.purchaseItemIdProvider = purchaseItemIdProvider;
	}

	@Override
	public PurchaseRepository2 get() {
		// Example: if productIdProvider throws, productDaoProvider and localCacheProvider have
		// already run. The six later mapper providers are not called, and provideProductService is
		// skipped.
		return provideProductService(module, productDaoProvider.get(), localCacheProvider.get(), productIdProvider.get(), priceItemIdProvider.get(), purchasedProductIdProvider.get(), productPurchaseItemIdProvider.get(), productPurchaseInfoIdProvider.get(), purchasedPurchaseInfoIdProvider.get(), purchaseItemIdProvider.get());
	}

	public static ProductServiceFactory create(DataModule module, Provider<ProductDao> productDaoProvider,
			Provider<ILocalCache> localCacheProvider,
			Provider<EntityMapper<ProductDto, PurchaseItem2, Product>> productIdProvider,
			Provider<EntityMapper<PriceItemDto, PriceOffer, tv.fenlebex.api.data.remote.rest.api.serialization.RentalOffer>> priceItemIdProvider,
			Provider<EntityMapper<PurchasedProductDto, PurchaseItem4, Asset>> purchasedProductIdProvider,
			Provider<EntityMapper<ProductPurchaseItemDto, PurchaseItemWithLabel, TypedId>> productPurchaseItemIdProvider,
			Provider<EntityMapper<ProductPurchaseInfoDto, PurchaseOffer, SubscriptionOffer>> productPurchaseInfoIdProvider,
			Provider<EntityMapper<PurchasedProductPurchaseInfoDto, RentalProduct, Subscription2>> purchasedPurchaseInfoIdProvider,
			Provider<EntityMapper<ProductPurchaseItemDto, PurchaseItemReference, TypedId>> purchaseItemIdProvider) {
		return new ProductServiceFactory(module, productDaoProvider, localCacheProvider, productIdProvider, priceItemIdProvider, purchasedProductIdProvider, productPurchaseItemIdProvider, productPurchaseInfoIdProvider, purchasedPurchaseInfoIdProvider, purchaseItemIdProvider);
	}

	/**
	 * Static path for callers that already hold resolved instances. It skips the providers but
	 * keeps the same null check on the module's result.
	 */
	public static PurchaseRepository2 provideProductService(DataModule module, ProductDao productDao,
			ILocalCache localCache,
			EntityMapper<ProductDto, PurchaseItem2, Product> productId,
			EntityMapper<PriceItemDto, PriceOffer, tv.fenlebex.api.data.remote.rest.api.serialization.RentalOffer> priceItemId,
			EntityMapper<PurchasedProductDto, PurchaseItem4, Asset> purchasedProductId,
			EntityMapper<ProductPurchaseItemDto, PurchaseItemWithLabel, TypedId> productPurchaseItemId,
			EntityMapper<ProductPurchaseInfoDto, PurchaseOffer, SubscriptionOffer> productPurchaseInfoId,
			EntityMapper<PurchasedProductPurchaseInfoDto, RentalProduct, Subscription2> purchasedPurchaseInfoId,
			EntityMapper<ProductPurchaseItemDto, PurchaseItemReference, TypedId> purchaseItemId) {
		// A null repository from the module throws NullPointerException with this message instead
		// of being returned.
		return Objects.requireNonNull(module.provideProductRepository(productDao, localCache, productId, priceItemId, purchasedProductId, productPurchaseItemId, productPurchaseInfoId, purchasedPurchaseInfoId, purchaseItemId), "Cannot return null from a non-@Nullable @Provides method");
	}
}
