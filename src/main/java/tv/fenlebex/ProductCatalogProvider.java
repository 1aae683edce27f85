/*
 * Builds a ProductLocalRepositoryImpl directly with its constructor from a ProductDao, an
 * ILocalCache and seven EntityMappers, with no module in between. The constructor and create only
 * store the nine providers; get() resolves them all and passes the values, in constructor order,
 * through the static method. Each mapper has its own three-type signature, so passing two of them
 * in each other's place fails to compile instead of wiring the wrong mapper.
 */
package tv.fenlebex;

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
import tv.fenlebex.api.data.remote.rest.api.serialization.Subscription2;
import tv.fenlebex.api.data.remote.rest.api.serialization.SubscriptionOffer;
import tv.fenlebex.api.data.remote.rest.api.serialization.TypedId;

public final class ProductCatalogProvider
    implements Provider<ProductLocalRepositoryImpl> {
  /**
   * Supplies the ProductDao passed first to the repository; like every provider here, it is called
   * only from get().
   */
  private final Provider<ProductDao> productDao;

  private final Provider<ILocalCache> cache;

  /**
   * Mapper typed on ProductDto, PurchaseItem2 and Product, the third constructor argument.
   */
  private final Provider<EntityMapper<ProductDto, PurchaseItem2, Product>> productModel;

  /**
   * Mapper typed on PriceItemDto, PriceOffer and the serialization package's RentalOffer.
   */
  private final Provider<EntityMapper<PriceItemDto, PriceOffer, tv.fenlebex.api.data.remote.rest.api.serialization.RentalOffer>> priceItemModel;

  /**
   * Mapper typed on PurchasedProductDto, PurchaseItem4 and Asset.
   */
  private final Provider<EntityMapper<PurchasedProductDto, PurchaseItem4, Asset>> purchasedProductModel;

  /**
   * This and purchaseItemAltModel both start with ProductPurchaseItemDto and end with TypedId;
   * only the middle type differs (PurchaseItemWithLabel here, PurchaseItemReference there), which
   * is what keeps the two from being swapped.
   */
  private final Provider<EntityMapper<ProductPurchaseItemDto, PurchaseItemWithLabel, TypedId>> purchaseItemModel;

  /**
   * Mapper typed on ProductPurchaseInfoDto, PurchaseOffer and SubscriptionOffer.
   */
  private final Provider<EntityMapper<ProductPurchaseInfoDto, PurchaseOffer, SubscriptionOffer>> purchaseInfoModel;

  /**
   * Mapper typed on PurchasedProductPurchaseInfoDto, RentalProduct and Subscription2;
   * RentalProduct is the PriceDetails subclass in this package that adds expiry, description and
   * image URL.
   */
  private final Provider<EntityMapper<PurchasedProductPurchaseInfoDto, RentalProduct, Subscription2>> purchasedInfoModel;

  /**
   * Second mapper over ProductPurchaseItemDto, passed last; see purchaseItemModel for how the two
   * differ.
   */
  private final Provider<EntityMapper<ProductPurchaseItemDto, PurchaseItemReference, TypedId>> purchaseItemAltModel;

  public ProductCatalogProvider(
      Provider<ProductDao> productDao,
      Provider<ILocalCache> cache,
      Provider<EntityMapper<ProductDto, PurchaseItem2, Product>> productModel,
      Provider<EntityMapper<PriceItemDto, PriceOffer, tv.fenlebex.api.data.remote.rest.api.serialization.RentalOffer>> priceItemModel,
      Provider<EntityMapper<PurchasedProductDto, PurchaseItem4, Asset>> purchasedProductModel,
      Provider<EntityMapper<ProductPurchaseItemDto, PurchaseItemWithLabel, TypedId>> purchaseItemModel,
      Provider<EntityMapper<ProductPurchaseInfoDto, PurchaseOffer, SubscriptionOffer>> purchaseInfoModel,
      Provider<EntityMapper<PurchasedProductPurchaseInfoDto, RentalProduct, Subscription2>> purchasedInfoModel,
      Provider<EntityMapper<ProductPurchaseItemDto, PurchaseItemReference, TypedId>> purchaseItemAltModel) {
    this.productDao = productDao;
    this.cache = cache;
    this.productModel = productModel;
    this.priceItemModel = priceItemModel;
    this.purchasedProductModel = purchasedProductModel;
    this.purchaseItemModel = purchaseItemModel;
    this.purchaseInfoModel = purchaseInfoModel;
    this.purchasedInfoModel = purchasedInfoModel;
    this.purchaseItemAltModel = purchaseItemAltModel;
  }

  @Override
  public ProductLocalRepositoryImpl get() {
    // All nine providers are resolved left to right on every call, and the static method always
    // uses new, so two calls return two distinct repositories.
    return provideProductCatalog(productDao.get(), cache.get(),
        productModel.get(), priceItemModel.get(), purchasedProductModel.get(),
        purchaseItemModel.get(), purchaseInfoModel.get(),
        purchasedInfoModel.get(), purchaseItemAltModel.get());
  }

  /**
   * Takes the same arguments in the same order as the constructor and stores them untouched.
   */
  public static ProductCatalogProvider create(
      Provider<ProductDao> productDao,
      Provider<ILocalCache> cache,
      Provider<EntityMapper<ProductDto, PurchaseItem2, Product>> productModel,
      Provider<EntityMapper<PriceItemDto, PriceOffer, tv.fenlebex.api.data.remote.rest.api.serialization.RentalOffer>> priceItemModel,
      Provider<EntityMapper<PurchasedProductDto, PurchaseItem4, Asset>> purchasedProductModel,
      Provider<EntityMapper<ProductPurchaseItemDto, PurchaseItemWithLabel, TypedId>> purchaseItemModel,
      Provider<EntityMapper<ProductPurchaseInfoDto, PurchaseOffer, SubscriptionOffer>> purchaseInfoModel,
      Provider<EntityMapper<PurchasedProductPurchaseInfoDto, RentalProduct, Subscription2>> purchasedInfoModel,
      Provider<EntityMapper<ProductPurchaseItemDto, PurchaseItemReference, TypedId>> purchaseItemAltModel) {
    return new ProductCatalogProvider(
        productDao,
        cache,
        productModel,
        priceItemModel,
        purchasedProductModel,
        purchaseItemModel,
        purchaseInfoModel,
        purchasedInfoModel,
        purchaseItemAltModel);
  }

  public static ProductLocalRepositoryImpl provideProductCatalog(
      ProductDao productDao,
      ILocalCache cache,
      EntityMapper<ProductDto, PurchaseItem2, Product> productModel,
      EntityMapper<PriceItemDto, PriceOffer, tv.fenlebex.api.data.remote.rest.api.serialization.RentalOffer> priceItemModel,
      EntityMapper<PurchasedProductDto, PurchaseItem4, Asset> purchasedProductModel,
      EntityMapper<ProductPurchaseItemDto, PurchaseItemWithLabel, TypedId> purchaseItemModel,
      EntityMapper<ProductPurchaseInfoDto, PurchaseOffer, SubscriptionOffer> purchaseInfoModel,
      EntityMapper<PurchasedProductPurchaseInfoDto, RentalProduct, Subscription2> purchasedInfoModel,
      EntityMapper<ProductPurchaseItemDto, PurchaseItemReference, TypedId> purchaseItemAltModel) {
    // new never yields null, so this path has no requireNonNull check.
    return new ProductLocalRepositoryImpl(
        productDao,
        cache,
        productModel,
        priceItemModel,
        purchasedProductModel,
        purchaseItemModel,
        purchaseInfoModel,
        purchasedInfoModel,
        purchaseItemAltModel);
  }
}
