/*
 * Keeps two product stores. Catalog products are split by purchaseItemType and stored with their
 * purchase items, purchase infos and price items. Purchased products are stored with their
 * purchase infos and items. Each store is refreshed through one composite method that deletes
 * first, then inserts the product rows before their related rows. Reads return DTOs, and the
 * purchased reads and validity are judged against a currentTime the caller supplies.
 */
package tv.fenlebex.api.data.local.database.dao

import tv.fenlebex.PurchaseItem2 as ProductEntity
import tv.fenlebex.PurchaseOffer as ProductPurchaseInfoEntity
import tv.fenlebex.PriceOffer as ProductPurchaseInfoPriceItemEntity
import tv.fenlebex.PurchaseItemWithLabel as ProductPurchaseItemEntity
import tv.fenlebex.PurchaseItem4 as PurchasedProductEntity
import tv.fenlebex.RentalProduct as PurchasedProductPurchaseInfoEntity
import tv.fenlebex.PurchaseItemReference as PurchasedProductPurchaseItemEntity
import tv.fenlebex.api.data.dto.ProductDto
import tv.fenlebex.api.data.dto.PurchasedProductDto

interface ProductDao {

    fun getProduct(
        productId: String,
        purchaseItemType: String
    ): ProductDto?

    fun deleteProductsOfType(purchaseItemType: String)

    fun insertProductEntities(entities: List<ProductEntity>)

    fun insertProductPurchaseItems(entities: List<ProductPurchaseItemEntity>)

    fun insertProductPurchaseInfos(entities: List<ProductPurchaseInfoEntity>)

    fun insertProductPurchaseInfoPriceItems(entities: List<ProductPurchaseInfoPriceItemEntity>)

    fun insertProducts(
        purchaseItemType: String,
        productEntityList: List<ProductEntity>,
        productPurchaseItemEntityList: List<ProductPurchaseItemEntity>,
        productPurchaseInfoEntityList: List<ProductPurchaseInfoEntity>,
        productPurchaseInfoPriceItemEntityList: List<ProductPurchaseInfoPriceItemEntity>,
    ) {
        // Only products of purchaseItemType are deleted, so catalog rows of other types survive
        // the refresh.
        deleteProductsOfType(purchaseItemType)
        insertProductEntities(productEntityList)
        insertProductPurchaseItems(productPurchaseItemEntityList)
        insertProductPurchaseInfos(productPurchaseInfoEntityList)
        insertProductPurchaseInfoPriceItems(productPurchaseInfoPriceItemEntityList)
    }

    fun getProductsByIds(
        productIdList: List<String>,
        purchaseItemType: String
    ): List<ProductDto>

    fun getProductsByType(
        purchaseItemType: String
    ): List<ProductDto>

    /**
     * The time is a parameter, so the caller decides which moment the query treats as now.
     */
    fun getPurchasedProducts(
        currentTime: Long
    ): List<PurchasedProductDto>

    fun getPurchasedProductsForContent(
        contentId: String,
        currentTime: Long
    ): List<PurchasedProductDto>

    fun insertPurchasedProductEntities(entities: List<PurchasedProductEntity>)

    fun insertPurchasedProductInfos(entities: List<PurchasedProductPurchaseInfoEntity>)

    fun insertPurchasedProductPurchaseItems(entities: List<PurchasedProductPurchaseItemEntity>)

    fun deleteProducts()

    fun insertPurchasedProducts(
        purchasedProductEntityList: List<PurchasedProductEntity>,
        purchaseInfoEntities: List<PurchasedProductPurchaseInfoEntity>,
        purchasedProductPurchaseItemEntityList: List<PurchasedProductPurchaseItemEntity>
    ) {
        // deleteProducts takes no type argument, unlike deleteProductsOfType, and it is the only
        // delete made before the purchased-product inserts.
        deleteProducts()
        insertPurchasedProductEntities(purchasedProductEntityList)
        insertPurchasedProductInfos(purchaseInfoEntities)
        insertPurchasedProductPurchaseItems(purchasedProductPurchaseItemEntityList)
    }

    /**
     * Validity comes back as a nullable String and, like the purchased-product reads, is judged at
     * the caller's currentTime.
     */
    fun getProductValidity(productId: String, currentTime: Long): String?
}
