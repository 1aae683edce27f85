/*
 * Keeps the local database copy of the product catalogue and of the user's purchases, flattening
 * each network model into parent and child rows through the injected mappers. Reads go straight to
 * ProductDao, and purchase validity is judged against the current time. Each save writes its rows
 * through a single ProductDao call and then sets a LocalCacheKey entry, which
 * ProductPurchaseRepositoryImpl reads to decide whether a refetch is needed.
 */
package tv.fenlebex

import javax.inject.Inject

import tv.fenlebex.api.data.dto.PriceItemDto
import tv.fenlebex.api.data.dto.ProductDto
import tv.fenlebex.api.data.dto.ProductPurchaseInfoDto
import tv.fenlebex.api.data.dto.ProductPurchaseItemDto
import tv.fenlebex.api.data.dto.PurchasedProductDto
import tv.fenlebex.api.data.dto.PurchasedProductPurchaseInfoDto
import tv.fenlebex.api.data.local.cache.ILocalCache
import tv.fenlebex.api.data.local.cache.LocalCacheKey
import tv.fenlebex.api.data.local.database.dao.ProductDao
import tv.fenlebex.api.data.remote.rest.api.serialization.Asset
import tv.fenlebex.api.data.remote.rest.api.serialization.Product
import tv.fenlebex.api.data.remote.rest.api.serialization.PurchaseItemType
import tv.fenlebex.api.data.remote.rest.api.serialization.RentalOffer
import tv.fenlebex.api.data.remote.rest.api.serialization.Subscription2
import tv.fenlebex.api.data.remote.rest.api.serialization.SubscriptionOffer
import tv.fenlebex.api.data.remote.rest.api.serialization.TypedId

import unnamed.Logging

class ProductLocalRepositoryImpl @Inject constructor(private val productDao: ProductDao,
                                                     private val localCache: ILocalCache,
                                                     private val productMapper: EntityMapper<ProductDto, PurchaseItem2, Product>,
                                                     private val productPriceItemMapper: EntityMapper<PriceItemDto, PriceOffer, RentalOffer>,
                                                     private val purchasedProductMapper: EntityMapper<PurchasedProductDto, PurchaseItem4, Asset>,
                                                     private val productPurchaseItemMapper: EntityMapper<ProductPurchaseItemDto, PurchaseItemWithLabel, TypedId>,
                                                     private val productPurchaseInfoMapper: EntityMapper<ProductPurchaseInfoDto, PurchaseOffer, SubscriptionOffer>,
                                                     private val purchasedProductPurchaseInfoMapper: EntityMapper<PurchasedProductPurchaseInfoDto, RentalProduct, Subscription2>,
                                                     private val purchasedProductPurchaseItemMapper: EntityMapper<ProductPurchaseItemDto, PurchaseItemReference, TypedId>) : PurchaseRepository2 {
    override fun getProduct(productId: String, purchaseItemType: PurchaseItemType): ProductDto? {
        // The enum's name is the type string stored with each product row, so rows are matched
        // only under the name they were saved with.
        return productDao.getProduct(productId, purchaseItemType.name)
    }
    override fun hasPurchasedProduct(productId: String): Boolean {
        val currentTime = System.currentTimeMillis()
        // A product counts as purchased only when ProductDao returns a validity record for the
        // current time; any non-null result gives true, whatever its content.
        val validStartAndEndTimestampFromUnixEpoch = productDao.getProductValidity(productId, currentTime)
        return validStartAndEndTimestampFromUnixEpoch != null
    }
    override fun getProductsByIds(productIdList: List<String>, purchaseItemType: PurchaseItemType): List<ProductDto> {
        return productDao.getProductsByIds(productIdList, purchaseItemType.name)
    }
    override fun getProducts(purchaseItemType: PurchaseItemType): List<ProductDto> {
        return productDao.getProductsByType(purchaseItemType.name)
    }
    override fun saveProducts(products: List<Product>, purchaseItemType: PurchaseItemType, localCacheKey: LocalCacheKey, validityInMillis: Long) {
        Logging.log("Persisting $purchaseItemType products")
        val productDtoEntities = mutableListOf<PurchaseItem2>()
        val productDtoPurchaseItemEntities = mutableListOf<PurchaseItemWithLabel>()
        val productDtoPurchaseInfoEntities = mutableListOf<PurchaseOffer>()
        val productPriceItemEntities = mutableListOf<PriceOffer>()
        // Child rows are keyed by product.id. Price items are keyed by the purchase-info
        // entity's id, so that entity must be mapped before its price list.
        for (product in products) {
            productDtoEntities.add(productMapper.toEntity(product))
            productDtoPurchaseItemEntities.addAll(productPurchaseItemMapper.toEntityList(product.items, product.id))

            val productPurchaseInfo = product.purchaseInfo

            // A product with a null purchaseInfo still gets its product and item rows, but no
            // offer or price rows.
            productPurchaseInfo?.forEach {
                val productPurchaseInfoEntity = productPurchaseInfoMapper.toEntity(it, product.id)
                productDtoPurchaseInfoEntities.add(productPurchaseInfoEntity)
                productPriceItemEntities.addAll(productPriceItemMapper.toEntityList(it.priceList, productPurchaseInfoEntity.id))
            }
        }
        // The type name and all four row lists go to the DAO in one call; an empty products list
        // still makes this call and still refreshes the cache entry below.
        productDao.insertProducts(
                purchaseItemType.name,
                productDtoEntities,
                productDtoPurchaseItemEntities,
                productDtoPurchaseInfoEntities,
                productPriceItemEntities
        )
        // The cache entry carries no value and only its expiry matters, so validityInMillis
        // decides when validateCachedProducts refetches this type.
        localCache.setValueWithExpiration(localCacheKey, null, "", validityInMillis)
    }
    override fun getPurchasedProducts(): List<PurchasedProductDto> {
        val currentTime = System.currentTimeMillis()
        // Purchases are queried against the current time, the same way hasPurchasedProduct checks
        // validity.
        return productDao.getPurchasedProducts(currentTime)
    }

    override fun savePurchasedProducts(purchasedProducts: List<Asset>) {
        val purchasedProductDtoEntities = mutableListOf<PurchaseItem4>()
        val purchasedProductPurchaseInfoDtoEntities = mutableListOf<RentalProduct>()
        val purchasedProductPurchaseItemDtoEntities = mutableListOf<PurchaseItemReference>()
        for (purchasedProduct in purchasedProducts) {
            purchasedProductDtoEntities.add(purchasedProductMapper.toEntity(purchasedProduct))
            // Each asset yields exactly one purchase-info row, while its items may yield several,
            // and all of them are keyed by the asset id.
            purchasedProductPurchaseInfoDtoEntities.add(purchasedProductPurchaseInfoMapper.toEntity(purchasedProduct.purchaseInfo, purchasedProduct.id))
            purchasedProductPurchaseItemDtoEntities.addAll(purchasedProductPurchaseItemMapper.toEntityList(purchasedProduct.items, purchasedProduct.id))
        }
        productDao.insertPurchasedProducts(
                purchasedProductDtoEntities,
                purchasedProductPurchaseInfoDtoEntities,
                purchasedProductPurchaseItemDtoEntities
        )
        // Unlike saveProducts, this entry has no expiry; ensurePurchasedProductsCached only checks
        // whether it exists, so purchased products are refetched only while it is absent.
        localCache.setValue(LocalCacheKey.PURCHASED_PRODUCTS, null, "")
    }

    override fun getPurchasedProductsForContent(contentId: String): List<PurchasedProductDto> {
        val currentTime = System.currentTimeMillis()
        // Uses the same time-based query as getPurchasedProducts, narrowed to one content id.
        return productDao.getPurchasedProductsForContent(contentId, currentTime)
    }
}
