package tv.fenlebex.api.data.local.database.dao

import tv.fenlebex.ProductEntity
import tv.fenlebex.ProductPurchaseInfoEntity
import tv.fenlebex.ProductPurchaseInfoPriceItemEntity
import tv.fenlebex.ProductPurchaseItemEntity
import tv.fenlebex.PurchasedProductEntity
import tv.fenlebex.PurchasedProductPurchaseInfoEntity
import tv.fenlebex.PurchasedProductPurchaseItemEntity
import tv.fenlebex.api.data.dto.ProductDto
import tv.fenlebex.api.data.dto.PurchasedProductDto

/**
 * Catalogue products are scoped by purchaseItemType. Purchased products are stored separately and
 * are not scoped by type.
 */
interface ProductDao {

    fun getProduct(
        productId: String,
        purchaseItemType: String
    ): ProductDto?

    fun clearProducts(purchaseItemType: String)

    fun insertProducts(entities: List<ProductEntity>)

    fun insertProductPurchaseItems(entities: List<ProductPurchaseItemEntity>)

    fun insertProductPurchaseInfos(entities: List<ProductPurchaseInfoEntity>)

    fun insertProductPurchaseInfoPriceItems(entities: List<ProductPurchaseInfoPriceItemEntity>)

    fun upsertProducts(
        purchaseItemType: String,
        productEntityList: List<ProductEntity>,
        productPurchaseItemEntityList: List<ProductPurchaseItemEntity>,
        productPurchaseInfoEntityList: List<ProductPurchaseInfoEntity>,
        productPurchaseInfoPriceItemEntityList: List<ProductPurchaseInfoPriceItemEntity>,
    ) {
        // Only products of this purchaseItemType are cleared, and other types keep their rows. The
        // item, info and price lists are not cleared first, so they are only appended.
        clearProducts(purchaseItemType)
        // Rows are inserted from parent to child: products, then purchase items, infos and price
        // items. Keep that order if child rows refer to their parents.
        insertProducts(productEntityList)
        insertProductPurchaseItems(productPurchaseItemEntityList)
        insertProductPurchaseInfos(productPurchaseInfoEntityList)
        insertProductPurchaseInfoPriceItems(productPurchaseInfoPriceItemEntityList)
    }

    fun getProducts(
        productIdList: List<String>,
        purchaseItemType: String
    ): List<ProductDto>

    fun getProducts(
        purchaseItemType: String
    ): List<ProductDto>

    /**
     * currentTime is taken from the caller, not from the clock, so the result depends on the value
     * passed in.
     */
    fun getPurchasedProducts(
        currentTime: Long
    ): List<PurchasedProductDto>

    fun getPurchasedProducts(
        contentId: String,
        currentTime: Long
    ): List<PurchasedProductDto>

    fun insertPurchasedProductEntities(entities: List<PurchasedProductEntity>)

    fun insertPurchasedProductInfos(entities: List<PurchasedProductPurchaseInfoEntity>)

    fun insertPurchasedProductPurchaseItems(entities: List<PurchasedProductPurchaseItemEntity>)

    fun clearPurchasedProducts()

    /**
     * This clears every purchased product regardless of type, then inserts entities, infos and
     * purchase items in that order.
     */
    fun upsertPurchasedProducts(
        purchasedProductEntityList: List<PurchasedProductEntity>,
        purchaseInfoEntities: List<PurchasedProductPurchaseInfoEntity>,
        purchasedProductPurchaseItemEntityList: List<PurchasedProductPurchaseItemEntity>
    ) {
        clearPurchasedProducts()
        insertPurchasedProductEntities(purchasedProductEntityList)
        insertPurchasedProductInfos(purchaseInfoEntities)
        insertPurchasedProductPurchaseItems(purchasedProductPurchaseItemEntityList)
    }

    /**
     * Returns null when no validity is found for the product at currentTime.
     */
    fun getProductValidity(productId: String, currentTime: Long): String?
}
