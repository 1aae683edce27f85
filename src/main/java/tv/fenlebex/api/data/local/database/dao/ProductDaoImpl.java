/*
 * Stores product catalog and purchase records in SQLite through Room and reads them back as DTO
 * trees. Seven insertion adapters write entity objects into the product and purchased_product
 * tables and their purchase-item, purchase-info and price-item tables, and two shared statements
 * delete rows. Each read method runs one main query inside a transaction and walks its cursor
 * twice. The first pass collects parent ids into maps of empty lists, the private loaders fill
 * those lists from child tables, and the second pass builds DTOs and attaches the filled lists.
 * loadPurchaseInfos repeats this pattern one level down through loadPriceItems. Four type
 * converters, shared by the adapters and the readers, turn enum values into stored names and back.
 */
package tv.fenlebex.api.data.local.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import tv.fenlebex.BillingTypeConverter;
import tv.fenlebex.PriceOffer;
import tv.fenlebex.PriceTypeConverter;
import tv.fenlebex.PurchaseItem2;
import tv.fenlebex.PurchaseItem4;
import tv.fenlebex.PurchaseItemReference;
import tv.fenlebex.PurchaseItemTypeConverter;
import tv.fenlebex.PurchaseItemWithLabel;
import tv.fenlebex.PurchaseOffer;
import tv.fenlebex.RentalPeriodUnitConverter;
import tv.fenlebex.RentalProduct;
import tv.fenlebex.api.data.dto.PriceItemDto;
import tv.fenlebex.api.data.dto.ProductDto;
import tv.fenlebex.api.data.dto.ProductPurchaseInfoDto;
import tv.fenlebex.api.data.dto.ProductPurchaseItemDto;
import tv.fenlebex.api.data.dto.PurchasedProductDto;
import tv.fenlebex.api.data.dto.PurchasedProductPurchaseInfoDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.BillingType;
import tv.fenlebex.api.data.remote.rest.api.serialization.PriceType;
import tv.fenlebex.api.data.remote.rest.api.serialization.PurchaseItemType;
import tv.fenlebex.api.data.remote.rest.api.serialization.RentalPeriodUnit;

import androidx.collection.ArrayMap;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.StringUtil;

/**
 * Every public method brackets its work in a transaction on the database passed to the constructor
 * and calls setTransactionSuccessful only after its work returns without throwing. If an adapter,
 * statement or cursor call throws, endTransaction in the finally block rolls the transaction back.
 * Read methods follow the same pattern so that the main query and the relation loaders see one
 * consistent state.
 */
@SuppressWarnings("unchecked")
public final class ProductDaoImpl implements ProductDao {
    /**
     * The one database that every adapter, shared statement and pooled query runs against; its
     * beginTransaction/endTransaction calls bracket every public method.
     */
    private final RoomDatabase database;

    /**
     * Writes PurchaseItem4 objects into purchased_product; insertPurchasedProductEntities feeds it
     * the list it receives.
     */
    private final EntityInsertionAdapter<PurchaseItem4> purchasedProductEntityInsertionAdapter;

    /**
     * Writes RentalProduct objects into purchased_product_purchase_info; which getter fills which
     * column is fixed by the order in its bind method and column list.
     */
    private final EntityInsertionAdapter<RentalProduct> purchasedProductPurchaseInfoEntityInsertionAdapter;

    /**
     * Writes PurchaseItemReference objects into purchased_product_purchase_item, the table that
     * loadPurchasedProductPurchaseItems reads back.
     */
    private final EntityInsertionAdapter<PurchaseItemReference> purchasedProductPurchaseItemEntityInsertionAdapter;

    /**
     * Writes PurchaseItem2 objects into product, the table behind getProductsByType,
     * getProductsByIds and getProduct.
     */
    private final EntityInsertionAdapter<PurchaseItem2> productEntityInsertionAdapter;

    /**
     * Writes PurchaseItemWithLabel objects into product_purchase_item, the table that
     * loadPurchaseItems reads back.
     */
    private final EntityInsertionAdapter<PurchaseItemWithLabel> productPurchaseItemEntityInsertionAdapter;

    /**
     * Writes PurchaseOffer objects into product_purchase_info, the table that loadPurchaseInfos
     * reads back.
     */
    private final EntityInsertionAdapter<PurchaseOffer> productPurchaseInfoEntityInsertionAdapter;

    /**
     * Writes PriceOffer objects into product_purchase_info_price_item, the table that
     * loadPriceItems reads back.
     */
    private final EntityInsertionAdapter<PriceOffer> priceItemEntityInsertionAdapter;

    /**
     * A compiled DELETE reused across calls while no other call holds it; deleteProductsOfType
     * binds the type before each run.
     */
    private final SharedSQLiteStatement deleteProductByTypeStatement;

    /**
     * A compiled DELETE with no parameters, used only by deleteProducts.
     */
    private final SharedSQLiteStatement deletePurchasedProductStatement;

    /**
     * Shared by three adapters (purchased_product, product and both purchase-item tables use it)
     * and by every reader that maps a stored type name back to PurchaseItemType.
     */
    private final PurchaseItemTypeConverter purchaseItemTypeConverter = new PurchaseItemTypeConverter();

    /**
     * Converts PriceType to its stored name in both price-bearing adapters and back to the enum in
     * the purchased-product readers and loadPriceItems.
     */
    private final PriceTypeConverter priceTypeConverter = new PriceTypeConverter();

    /**
     * Converts BillingType to and from its stored string for the same adapters and readers as the
     * price converter.
     */
    private final BillingTypeConverter billingTypeConverter = new BillingTypeConverter();

    /**
     * Converts RentalPeriodUnit to and from its stored name wherever a rental period is written or
     * read.
     */
    private final RentalPeriodUnitConverter rentalPeriodUnitConverter = new RentalPeriodUnitConverter();

    /**
     * Only builds the adapter and statement objects around the given database. No SQL runs here,
     * because each createQuery string is requested only when its statement is first acquired.
     */
    public ProductDaoImpl(RoomDatabase database) {
        this.database = database;
        this.purchasedProductEntityInsertionAdapter = new EntityInsertionAdapter<PurchaseItem4>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, PurchaseItem4 value) {
                // Parameter indexes are 1-based and follow the column list in createQuery: 1 is
                // id, 2 to 4 are the three timestamps, 5 is ageRating, 6 is type, 7 is title and 8
                // is posterLink.
                if (value.getId() == null)
                    statement.bindNull(1);
                else
                    statement.bindString(1, value.getId());

                // Primitive long getters can't return null, so these three are bound directly with
                // no null branch.
                statement.bindLong(2, value.getPurchaseTimestamp());
                statement.bindLong(3, value.getAvailableFrom());
                statement.bindLong(4, value.getAvailableTo());

                // ageRating is a boxed Integer, so a null value is stored as SQL NULL instead of
                // failing on unboxing.
                if (value.getAgeRating() == null)
                    statement.bindNull(5);
                else
                    statement.bindLong(5, value.getAgeRating().intValue());

                // The type enum is stored as the converter's name string; if the converter yields
                // null, NULL is stored.
                String prv_type = purchaseItemTypeConverter.toName(value.getType());
                if (prv_type == null)
                    statement.bindNull(6);
                else
                    statement.bindString(6, prv_type);

                if (value.getTitle() == null)
                    statement.bindNull(7);
                else
                    statement.bindString(7, value.getTitle());

                if (value.getPosterLink() == null)
                    statement.bindNull(8);
                else
                    statement.bindString(8, value.getPosterLink());
            }

            @Override
            public String createQuery() {
                // OR REPLACE means a row that conflicts on a unique key is deleted and this one
                // inserted, so saving an existing id overwrites the old row instead of raising a
                // constraint error.
                return "INSERT OR REPLACE INTO `purchased_product` (`id`,`purchaseTimestamp`,`availableFrom`,`availableTo`,`ageRating`,`type`,`title`,`posterLink`) VALUES (?,?,?,?,?,?,?,?)";
            }
        };
        this.purchasedProductPurchaseInfoEntityInsertionAdapter = new EntityInsertionAdapter<RentalProduct>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, RentalProduct value) {
                // The binding is positional. expiresAt fills id, description fills subscriptionId,
                // imageUrl fills purchasedProductId, title fills priceItemId, and currency (index
                // 7) fills symbol, matching the column list in createQuery.
                statement.bindLong(1, value.getExpiresAt());
                if (value.getDescription() == null)
                    statement.bindNull(2);
                else
                    statement.bindString(2, value.getDescription());

                if (value.getImageUrl() == null)
                    statement.bindNull(3);
                else
                    statement.bindString(3, value.getImageUrl());

                if (value.getTitle() == null)
                    statement.bindNull(4);
                else
                    statement.bindString(4, value.getTitle());

                // price is a primitive double and is bound as a REAL with no null case.
                statement.bindDouble(5, value.getPrice());

                String prv_priceType = priceTypeConverter.toPriceName(value.getPriceType());
                if (prv_priceType == null)
                    statement.bindNull(6);
                else
                    statement.bindString(6, prv_priceType);

                if (value.getCurrency() == null)
                    statement.bindNull(7);
                else
                    statement.bindString(7, value.getCurrency());

                // billingType goes through the converter; a null result is stored as NULL in the
                // billingType column.
                String prv_billingType = billingTypeConverter.billingTypeToString(value.getBillingType());
                if (prv_billingType == null)
                    statement.bindNull(8);
                else
                    statement.bindString(8, prv_billingType);

                String prv_rentalPeriodUnit = rentalPeriodUnitConverter.toName(value.getRentalPeriodUnit());
                if (prv_rentalPeriodUnit == null)
                    statement.bindNull(9);
                else
                    statement.bindString(9, prv_rentalPeriodUnit);

                // rentalPeriod is a primitive long, so 0 is stored as 0 here; only the id column
                // gets the nullif treatment.
                statement.bindLong(10, value.getRentalPeriod());
            }

            @Override
            public String createQuery() {
                // nullif(?, 0) stores NULL in id whenever the bound expiresAt is 0. For example,
                // an expiresAt of 0 stores id NULL, while 1700 stores id 1700.
                return "INSERT OR REPLACE INTO `purchased_product_purchase_info` (`id`,`subscriptionId`,`purchasedProductId`,`priceItemId`,`price`,`priceType`,`symbol`,`billingType`,`rentalPeriodUnit`,`rentalPeriod`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }
        };
        this.purchasedProductPurchaseItemEntityInsertionAdapter = new EntityInsertionAdapter<PurchaseItemReference>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, PurchaseItemReference value) {
                // reference fills productId, getId() fills uid at index 2, and name fills id at
                // index 3.
                if (value.getReference() == null)
                    statement.bindNull(1);
                else
                    statement.bindString(1, value.getReference());

                // getId() is a primitive long; the SQL's nullif turns a 0 here into NULL for uid.
                statement.bindLong(2, value.getId());
                if (value.getName() == null)
                    statement.bindNull(3);
                else
                    statement.bindString(3, value.getName());

                String prv_purchaseItemType = purchaseItemTypeConverter.toName(value.getType());
                if (prv_purchaseItemType == null)
                    statement.bindNull(4);
                else
                    statement.bindString(4, prv_purchaseItemType);
            }

            @Override
            public String createQuery() {
                // With nullif, an item whose getId() is 0 is inserted with a NULL uid, while a
                // nonzero getId() is stored as given and can replace a row with the same key.
                return "INSERT OR REPLACE INTO `purchased_product_purchase_item` (`productId`,`uid`,`id`,`type`) VALUES (?,nullif(?, 0),?,?)";
            }
        };
        this.productEntityInsertionAdapter = new EntityInsertionAdapter<PurchaseItem2>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, PurchaseItem2 value) {
                // Same layout as the purchased_product adapter, except that it has four period
                // columns instead of three timestamps, so ageRating moves to index 6 and the later
                // fields shift by one.
                if (value.getId() == null)
                    statement.bindNull(1);
                else
                    statement.bindString(1, value.getId());

                // The purchase and consumption period bounds are primitive longs bound in column
                // order 2 to 5.
                statement.bindLong(2, value.getPurchasePeriodFrom());
                statement.bindLong(3, value.getPurchasePeriodTo());
                statement.bindLong(4, value.getConsumptionPeriodFrom());
                statement.bindLong(5, value.getConsumptionPeriodTo());

                // A null boxed ageRating becomes NULL. The product readers later read this column
                // with getInt, which yields 0 for NULL.
                if (value.getAgeRating() == null)
                    statement.bindNull(6);
                else
                    statement.bindLong(6, value.getAgeRating().intValue());

                String prv_productType = purchaseItemTypeConverter.toName(value.getType());
                if (prv_productType == null)
                    statement.bindNull(7);
                else
                    statement.bindString(7, prv_productType);

                if (value.getTitle() == null)
                    statement.bindNull(8);
                else
                    statement.bindString(8, value.getTitle());

                if (value.getPosterLink() == null)
                    statement.bindNull(9);
                else
                    statement.bindString(9, value.getPosterLink());
            }

            @Override
            public String createQuery() {
                // Rows are replaced on key conflict, so inserting a catalog again with the same
                // ids overwrites rather than duplicates.
                return "INSERT OR REPLACE INTO `product` (`id`,`purchasePeriodFrom`,`purchasePeriodTo`,`consumptionPeriodFrom`,`consumptionPeriodTo`,`ageRating`,`type`,`title`,`posterLink`) VALUES (?,?,?,?,?,?,?,?,?)";
            }
        };
        this.productPurchaseItemEntityInsertionAdapter = new EntityInsertionAdapter<PurchaseItemWithLabel>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, PurchaseItemWithLabel value) {
                // label fills productId, getId() fills uid through nullif, and name fills id; the
                // layout matches the purchased-product item adapter.
                if (value.getLabel() == null)
                    statement.bindNull(1);
                else
                    statement.bindString(1, value.getLabel());

                statement.bindLong(2, value.getId());
                if (value.getName() == null)
                    statement.bindNull(3);
                else
                    statement.bindString(3, value.getName());

                String prv_purchaseItemType = purchaseItemTypeConverter.toName(value.getType());
                if (prv_purchaseItemType == null)
                    statement.bindNull(4);
                else
                    statement.bindString(4, prv_purchaseItemType);
            }

            @Override
            public String createQuery() {
                // loadPurchaseItems later selects id, productId and type from this table and
                // matches rows to products by productId.
                return "INSERT OR REPLACE INTO `product_purchase_item` (`productId`,`uid`,`id`,`type`) VALUES (?,nullif(?, 0),?,?)";
            }
        };
        this.productPurchaseInfoEntityInsertionAdapter = new EntityInsertionAdapter<PurchaseOffer>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, PurchaseOffer value) {
                // Every String field here is nullable and bound as NULL when absent, in the column
                // order of createQuery.
                if (value.getProductId() == null)
                    statement.bindNull(1);
                else
                    statement.bindString(1, value.getProductId());

                if (value.getSubscriptionId() == null)
                    statement.bindNull(2);
                else
                    statement.bindString(2, value.getSubscriptionId());

                if (value.getOfferVersion() == null)
                    statement.bindNull(3);
                else
                    statement.bindString(3, value.getOfferVersion());

                // SQLite has no boolean type, so the flag is stored as 1 or 0; loadPurchaseInfos
                // reads any nonzero value back as true.
                final int _tmp = value.isClientPurchaseEnabled() ? 1 : 0;
                statement.bindLong(4, _tmp);
                if (value.getId() == null)
                    statement.bindNull(5);
                else
                    statement.bindString(5, value.getId());
            }

            @Override
            public String createQuery() {
                // The id at index 5 is the key that loadPurchaseInfos uses to group price items,
                // so it must match productPurchaseInfoId in the price-item table.
                return "INSERT OR REPLACE INTO `product_purchase_info` (`productId`,`subscriptionId`,`offerVersion`,`clientPurchaseEnabled`,`id`) VALUES (?,?,?,?,?)";
            }
        };
        this.priceItemEntityInsertionAdapter = new EntityInsertionAdapter<PriceOffer>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, PriceOffer value) {
                // getProgress() fills id through nullif, so a progress of 0 stores NULL. label
                // fills productPurchaseInfoId and title fills priceItemId.
                statement.bindLong(1, value.getProgress());
                if (value.getLabel() == null)
                    statement.bindNull(2);
                else
                    statement.bindString(2, value.getLabel());

                if (value.getTitle() == null)
                    statement.bindNull(3);
                else
                    statement.bindString(3, value.getTitle());

                // The remaining fields follow the same price/type/currency/billing/rental order as
                // the purchased-product info adapter, one index lower because there is no
                // expiresAt-like leading string.
                statement.bindDouble(4, value.getPrice());

                String prv_priceType = priceTypeConverter.toPriceName(value.getPriceType());
                if (prv_priceType == null)
                    statement.bindNull(5);
                else
                    statement.bindString(5, prv_priceType);

                // currency is written into the symbol column, which loadPriceItems reads back as
                // the DTO's symbol.
                if (value.getCurrency() == null)
                    statement.bindNull(6);
                else
                    statement.bindString(6, value.getCurrency());

                String prv_billingType = billingTypeConverter.billingTypeToString(value.getBillingType());
                if (prv_billingType == null)
                    statement.bindNull(7);
                else
                    statement.bindString(7, prv_billingType);

                String prv_rentalPeriodUnit = rentalPeriodUnitConverter.toName(value.getRentalPeriodUnit());
                if (prv_rentalPeriodUnit == null)
                    statement.bindNull(8);
                else
                    statement.bindString(8, prv_rentalPeriodUnit);

                statement.bindLong(9, value.getRentalPeriod());
            }

            @Override
            public String createQuery() {
                // productPurchaseInfoId is the column that loadPriceItems filters on with its IN
                // list.
                return "INSERT OR REPLACE INTO `product_purchase_info_price_item` (`id`,`productPurchaseInfoId`,`priceItemId`,`price`,`priceType`,`symbol`,`billingType`,`rentalPeriodUnit`,`rentalPeriod`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }
        };
        this.deleteProductByTypeStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The surrounding newlines and spaces don't change the SQL. The single ? is bound
                // by deleteProductsOfType before each run.
                final String _query = "\n" +
                        "        DELETE FROM product WHERE type = ?\n" +
                        "    ";
                return _query;
            }
        };
        this.deletePurchasedProductStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so each run empties purchased_product; the child
                // purchase-info and purchase-item tables are not touched by this statement.
                final String _query = "\n" +
                        "        DELETE FROM purchased_product\n" +
                        "    ";
                return _query;
            }
        };
    }

    /**
     * Inserts the whole list in one transaction, so either every row lands or, if any bind or
     * insert throws, none does. An empty list runs no insert and commits an empty transaction.
     */
    @Override
    public void insertPurchasedProductInfos(final List<? extends RentalProduct> productPurchaseInfos) {
        // Room's guard that throws if this blocking call runs on a thread already inside a
        // suspending (coroutine) transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            purchasedProductPurchaseInfoEntityInsertionAdapter.insert(productPurchaseInfos);
            // Marks the transaction for commit. If insert throws, this line is skipped and
            // endTransaction rolls back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Writes purchased_product rows as one unit; an id that is already stored is replaced, not
     * duplicated.
     */
    @Override
    public void insertPurchasedProductEntities(final List<PurchaseItem4> purchasedProductEntities) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            purchasedProductEntityInsertionAdapter.insert(purchasedProductEntities);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Writes product_purchase_info rows as one unit; each clientPurchaseEnabled flag is stored as
     * 1 or 0.
     */
    @Override
    public void insertProductPurchaseInfos(final List<PurchaseOffer> productPurchaseInfos) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            productPurchaseInfoEntityInsertionAdapter.insert(productPurchaseInfos);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Writes product rows as one unit, using the same commit-or-roll-back pattern as the other
     * insert methods.
     */
    @Override
    public void insertProductEntities(final List<PurchaseItem2> productEntities) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            productEntityInsertionAdapter.insert(productEntities);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Writes product_purchase_item rows as one unit; the wildcard list type lets callers pass
     * lists of subclasses.
     */
    @Override
    public void insertProductPurchaseItems(
            final List<? extends PurchaseItemWithLabel> productPurchaseItems) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            productPurchaseItemEntityInsertionAdapter.insert(productPurchaseItems);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Writes price-item rows as one unit; items whose getProgress() is 0 get a NULL id through
     * nullif.
     */
    @Override
    public void insertProductPurchaseInfoPriceItems(final List<? extends PriceOffer> itemList) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            priceItemEntityInsertionAdapter.insert(itemList);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Writes purchased_product_purchase_item rows as one unit, replacing rows that clash on a
     * unique key.
     */
    @Override
    public void insertPurchasedProductPurchaseItems(
            final List<? extends PurchaseItemReference> purchasedProductPurchaseItems) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            purchasedProductPurchaseItemEntityInsertionAdapter.insert(purchasedProductPurchaseItems);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Fills each list in map with the product_purchase_item rows whose productId equals that
     * list's key; keys with no matching rows keep their empty list. It opens no transaction of its
     * own, so the caller's transaction must already be active for its reads to match the caller's
     * main query.
     */
    private void loadPurchaseItems(final ArrayMap<String, ArrayList<ProductPurchaseItemDto>> map) {
        final Set<String> __mapKeySet = map.keySet();
        // Returns early, so no query with zero placeholders is ever built.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // The number of bound parameters is limited, so large key sets are queried in batches
        if (map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // Splits the keys into maps of at most the limit and recurses on each. The lists are
            // the same objects, so the chunks fill the caller's lists. With a limit of 999 and
            // 2100 keys, the calls get 999, 999 and 102 keys.
            ArrayMap<String, ArrayList<ProductPurchaseItemDto>> __tmpInnerMap = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int __tmpIndex = 0;
            int __mapIndex = 0;
            final int __limit = map.size();
            while (__mapIndex < __limit) {
                __tmpInnerMap.put(map.keyAt(__mapIndex), map.valueAt(__mapIndex));
                __mapIndex++;
                __tmpIndex++;
                if (__tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    loadPurchaseItems(__tmpInnerMap);
                    __tmpInnerMap = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    __tmpIndex = 0;
                }
            }
            // Flushes the last partial chunk. When the key count is an exact multiple of the
            // limit, __tmpIndex was just reset to 0 and no empty call is made.
            if (__tmpIndex > 0) {
                loadPurchaseItems(__tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT `id`,`productId`,`type` FROM `product_purchase_item` WHERE `productId` IN (");
        final int _inputSize = __mapKeySet.size();
        // Appends n comma-separated placeholders; three keys give IN (?,?,?), and _argCount is
        // then 3.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys are bound in the key set's iteration order. Order doesn't matter, because rows are
        // matched back to lists by productId, not by position.
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // A plain query with no cancellation signal; it runs inside whatever transaction the
        // caller holds.
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "productId");
            // Without a productId column, rows can't be tied to any list, so every list stays
            // empty.
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfProductId = CursorUtil.getColumnIndex(_cursor, "productId");
            final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
            while (_cursor.moveToNext()) {
                // A null lookup means the row's productId is not one of this batch's keys, and the
                // row is skipped.
                final ArrayList<ProductPurchaseItemDto> _tmpRelation = map.get(_cursor.getString(_itemKeyIndex));
                if (_tmpRelation != null) {
                    final String _tmpId;
                    // Each -1 branch tolerates a column missing from the cursor by using null
                    // instead of throwing.
                    if (_cursorIndexOfId == -1) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                    }
                    final String _tmpProductId;
                    if (_cursorIndexOfProductId == -1) {
                        _tmpProductId = null;
                    } else {
                        _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
                    }
                    final PurchaseItemType _tmpType;
                    if (_cursorIndexOfType == -1) {
                        _tmpType = null;
                    } else {
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfType);
                        // The stored type name is turned back into PurchaseItemType by the same
                        // converter that wrote it.
                        _tmpType = purchaseItemTypeConverter.fromName(_tmp);
                    }
                    final ProductPurchaseItemDto _item_1 = new ProductPurchaseItemDto(_tmpId, _tmpProductId, _tmpType);
                    // Adds into the caller's list object, so the DTO that later receives this list
                    // sees the item.
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Same batching, binding and matching as loadPurchaseItems, but against
     * purchased_product_purchase_item. The purchased-product readers use it to attach items by
     * product id.
     */
    private void loadPurchasedProductPurchaseItems(
            final ArrayMap<String, ArrayList<ProductPurchaseItemDto>> map) {
        final Set<String> __mapKeySet = map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // The number of bound parameters is limited, so large key sets are queried in batches
        if (map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            ArrayMap<String, ArrayList<ProductPurchaseItemDto>> __tmpInnerMap = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int __tmpIndex = 0;
            int __mapIndex = 0;
            final int __limit = map.size();
            while (__mapIndex < __limit) {
                __tmpInnerMap.put(map.keyAt(__mapIndex), map.valueAt(__mapIndex));
                __mapIndex++;
                __tmpIndex++;
                if (__tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    loadPurchasedProductPurchaseItems(__tmpInnerMap);
                    __tmpInnerMap = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    __tmpIndex = 0;
                }
            }
            if (__tmpIndex > 0) {
                // As in the other loaders, the final partial batch runs here; an exact multiple of
                // the limit leaves nothing to flush.
                loadPurchasedProductPurchaseItems(__tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT `id`,`productId`,`type` FROM `purchased_product_purchase_item` WHERE `productId` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "productId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfProductId = CursorUtil.getColumnIndex(_cursor, "productId");
            final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
            while (_cursor.moveToNext()) {
                // Rows whose productId is NULL are skipped, so they never reach a map lookup.
                if (_cursor.isNull(_itemKeyIndex)) {
                    continue;
                }
                final ArrayList<ProductPurchaseItemDto> _tmpRelation = map.get(_cursor.getString(_itemKeyIndex));
                if (_tmpRelation != null) {
                    final String _tmpId;
                    if (_cursorIndexOfId == -1) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                    }
                    final String _tmpProductId;
                    if (_cursorIndexOfProductId == -1) {
                        _tmpProductId = null;
                    } else {
                        _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
                    }
                    final PurchaseItemType _tmpType;
                    if (_cursorIndexOfType == -1) {
                        _tmpType = null;
                    } else {
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfType);
                        _tmpType = purchaseItemTypeConverter.fromName(_tmp);
                    }
                    // Items are built from the item table's own id, productId and type; a missing
                    // column gives null for that field.
                    final ProductPurchaseItemDto _item_1 = new ProductPurchaseItemDto(_tmpId, _tmpProductId, _tmpType);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Runs ProductDao.DefaultImpls.insertProducts with this DAO and all arguments unchanged,
     * inside one transaction that commits only if it returns normally. Writes it makes through
     * this instance join that transaction, so they commit or roll back together.
     */
    @Override
    public void insertProducts(final String productType, final List<PurchaseItem2> products,
            final List<? extends PurchaseItemWithLabel> productPurchaseItems,
            final List<PurchaseOffer> productPurchaseInfos,
            final List<? extends PriceOffer> productPurchaseInfoPriceItems) {
        database.beginTransaction();
        try {
            ProductDao.DefaultImpls.insertProducts(this, productType, products, productPurchaseItems, productPurchaseInfos, productPurchaseInfoPriceItems);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns every product of the given type, each with its purchase items and purchase infos
     * attached, and each info with its price list. The result is an empty list when nothing
     * matches.
     */
    @Override
    public List<ProductDto> getProductsByType(final String productType) {
        final String _sql = "\n" +
                "        SELECT\n" +
                "            p.id,\n" +
                "            p.ageRating,\n" +
                "            p.type,\n" +
                "            p.title,\n" +
                "            p.posterLink,\n" +
                "            p.purchasePeriodFrom,\n" +
                "            p.purchasePeriodTo,\n" +
                "            p.consumptionPeriodFrom,\n" +
                "            p.consumptionPeriodTo\n" +
                "        FROM product p\n" +
                "        WHERE p.type = ?\n" +
                "    ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null type binds NULL, and since `type = NULL` is never true in SQL, the result is then
        // an empty list.
        if (productType == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, productType);
        }
        database.assertNotSuspendingTransaction();
        // The transaction makes the main query and the two loader queries read one consistent
        // state.
        database.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(database, _statement, true, null);
            try {
                // getColumnIndexOrThrow throws if a selected column is absent, unlike the loaders,
                // which fall back on -1 defaults.
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfAgeRating = CursorUtil.getColumnIndexOrThrow(_cursor, "ageRating");
                final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                final int _cursorIndexOfPosterLink = CursorUtil.getColumnIndexOrThrow(_cursor, "posterLink");
                final int _cursorIndexOfPurchasePeriodFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasePeriodFrom");
                final int _cursorIndexOfPurchasePeriodTo = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasePeriodTo");
                final int _cursorIndexOfConsumptionPeriodFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "consumptionPeriodFrom");
                final int _cursorIndexOfConsumptionPeriodTo = CursorUtil.getColumnIndexOrThrow(_cursor, "consumptionPeriodTo");
                // Both maps are keyed by product id. Each key gets an empty list that the loaders
                // fill in place before the second pass reads it.
                final ArrayMap<String, ArrayList<ProductPurchaseItemDto>> _collectionPurchaseItems = new ArrayMap<>();
                final ArrayMap<String, ArrayList<ProductPurchaseInfoDto>> _collectionPurchaseInfo = new ArrayMap<>();
                // The first pass only gathers keys; rows repeating the same id share one list.
                while (_cursor.moveToNext()) {
                    final String _tmpKey = _cursor.getString(_cursorIndexOfId);
                    ArrayList<ProductPurchaseItemDto> _tmpPurchaseItemsCollection = _collectionPurchaseItems.get(_tmpKey);
                    if (_tmpPurchaseItemsCollection == null) {
                        _tmpPurchaseItemsCollection = new ArrayList<>();
                        _collectionPurchaseItems.put(_tmpKey, _tmpPurchaseItemsCollection);
                    }
                    final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                    ArrayList<ProductPurchaseInfoDto> _tmpPurchaseInfoCollection = _collectionPurchaseInfo.get(_tmpKey_1);
                    if (_tmpPurchaseInfoCollection == null) {
                        _tmpPurchaseInfoCollection = new ArrayList<>();
                        _collectionPurchaseInfo.put(_tmpKey_1, _tmpPurchaseInfoCollection);
                    }
                }
                // Rewinds to before the first row, so the second pass's moveToNext starts again at
                // row 0.
                _cursor.moveToPosition(-1);
                loadPurchaseItems(_collectionPurchaseItems);
                loadPurchaseInfos(_collectionPurchaseInfo);
                // Presized to the row count, since the second pass adds exactly one DTO per row.
                final List<ProductDto> _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final ProductDto _item;
                    final String _tmpId;
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                    final int _tmpAgeRating;
                    // ageRating is read with getInt, so a NULL stored value comes back as 0 here.
                    _tmpAgeRating = _cursor.getInt(_cursorIndexOfAgeRating);
                    final PurchaseItemType _tmpType;
                    final String _tmp;
                    _tmp = _cursor.getString(_cursorIndexOfType);
                    _tmpType = purchaseItemTypeConverter.fromName(_tmp);
                    final String _tmpTitle;
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                    final String _tmpPosterLink;
                    _tmpPosterLink = _cursor.getString(_cursorIndexOfPosterLink);
                    final long _tmpPurchasePeriodFrom;
                    _tmpPurchasePeriodFrom = _cursor.getLong(_cursorIndexOfPurchasePeriodFrom);
                    final long _tmpPurchasePeriodTo;
                    _tmpPurchasePeriodTo = _cursor.getLong(_cursorIndexOfPurchasePeriodTo);
                    final long _tmpConsumptionPeriodFrom;
                    _tmpConsumptionPeriodFrom = _cursor.getLong(_cursorIndexOfConsumptionPeriodFrom);
                    final long _tmpConsumptionPeriodTo;
                    _tmpConsumptionPeriodTo = _cursor.getLong(_cursorIndexOfConsumptionPeriodTo);
                    _item = new ProductDto(_tmpId, _tmpAgeRating, _tmpType, _tmpTitle, _tmpPosterLink, _tmpPurchasePeriodFrom, _tmpPurchasePeriodTo, _tmpConsumptionPeriodFrom, _tmpConsumptionPeriodTo);
                    // Takes the list that loadPurchaseItems filled; the fallback empty list keeps
                    // purchaseItems non-null even if no list was recorded for this id.
                    final ArrayList<ProductPurchaseItemDto> _tmpPurchaseItemsCollection_1 = _collectionPurchaseItems.get(_cursor.getString(_cursorIndexOfId));
                    if (_tmpPurchaseItemsCollection_1 != null) {
                        _item.purchaseItems = _tmpPurchaseItemsCollection_1;
                    } else {
                        _item.purchaseItems = new ArrayList<ProductPurchaseItemDto>();
                    }
                    // Same for purchase infos, whose price lists loadPurchaseInfos has already
                    // filled.
                    final ArrayList<ProductPurchaseInfoDto> _tmpPurchaseInfoCollection_1 = _collectionPurchaseInfo.get(_cursor.getString(_cursorIndexOfId));
                    if (_tmpPurchaseInfoCollection_1 != null) {
                        _item.purchaseInfo = _tmpPurchaseInfoCollection_1;
                    } else {
                        _item.purchaseInfo = new ArrayList<ProductPurchaseInfoDto>();
                    }
                    _result.add(_item);
                }
                // Committing a read transaction changes no data; it lets endTransaction end
                // normally instead of rolling back.
                database.setTransactionSuccessful();
                return _result;
            } finally {
                // Closes the cursor and returns the pooled query even if mapping throws;
                // _statement must not be used after release.
                _cursor.close();
                _statement.release();
            }
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Runs ProductDao.DefaultImpls.insertPurchasedProducts with this DAO and the three lists
     * inside one transaction, so the purchased products, their infos and their items commit or
     * roll back together.
     */
    @Override
    public void insertPurchasedProducts(final List<PurchaseItem4> purchasedProducts,
            final List<? extends RentalProduct> purchasedProductInfos,
            final List<? extends PurchaseItemReference> purchasedProductPurchaseItems) {
        database.beginTransaction();
        try {
            ProductDao.DefaultImpls.insertPurchasedProducts(this, purchasedProducts, purchasedProductInfos, purchasedProductPurchaseItems);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Deletes every product row of one type. A null type binds NULL and so deletes nothing,
     * because `type = NULL` matches no row.
     */
    @Override
    public void deleteProductsOfType(final String productType) {
        database.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement; the release in finally returns it, so
        // the next call can reuse it.
        final SupportSQLiteStatement _stmt = deleteProductByTypeStatement.acquire();
        int _argIndex = 1;
        if (productType == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, productType);
        }
        database.beginTransaction();
        try {
            // Returns the affected-row count, which this method ignores.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteProductByTypeStatement.release(_stmt);
        }
    }

    /**
     * Empties purchased_product through the shared statement. Rows in product and in the
     * purchase-info and purchase-item tables stay as they are.
     */
    @Override
    public void deleteProducts() {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deletePurchasedProductStatement.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deletePurchasedProductStatement.release(_stmt);
        }
    }

    /**
     * Returns the products whose id is in contentId and whose type equals productType, with the
     * same relation loading as getProductsByType. Ids with no matching row are simply absent from
     * the result.
     */
    @Override
    public List<ProductDto> getProductsByIds(final List<String> contentId,
            final String productType) {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("\n");
        _stringBuilder.append("        SELECT");
        _stringBuilder.append("\n");
        _stringBuilder.append("            p.id,");
        _stringBuilder.append("\n");
        _stringBuilder.append("            p.ageRating,").append("\n").append("            p.type,").append("\n");
        _stringBuilder.append("            p.title,").append("\n").append("            p.posterLink,").append("\n");
        _stringBuilder.append("            p.purchasePeriodFrom,").append("\n").append("            p.purchasePeriodTo,").append("\n");
        _stringBuilder.append("            p.consumptionPeriodFrom,").append("\n").append("            p.consumptionPeriodTo").append("\n");
        _stringBuilder.append("        FROM product p");
        _stringBuilder.append("\n");
        _stringBuilder.append("        WHERE p.id IN (");
        // For three ids the SQL ends `p.id IN (?,?,?) AND p.type = ?`, and _argCount is 4.
        final int _inputSize = contentId.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND p.type = ");
        _stringBuilder.append("?");
        _stringBuilder.append("\n");
        _stringBuilder.append("    ");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 1 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : contentId) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The type is bound after all the ids, at index size + 1; with three ids that is index 4.
        _argIndex = 1 + _inputSize;
        if (productType == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, productType);
        }
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Within the transaction, the main query and the loaders read the same state, as in
            // getProductsByType.
            final Cursor _cursor = DBUtil.query(database, _statement, true, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfAgeRating = CursorUtil.getColumnIndexOrThrow(_cursor, "ageRating");
                final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                final int _cursorIndexOfPosterLink = CursorUtil.getColumnIndexOrThrow(_cursor, "posterLink");
                final int _cursorIndexOfPurchasePeriodFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasePeriodFrom");
                final int _cursorIndexOfPurchasePeriodTo = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasePeriodTo");
                final int _cursorIndexOfConsumptionPeriodFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "consumptionPeriodFrom");
                final int _cursorIndexOfConsumptionPeriodTo = CursorUtil.getColumnIndexOrThrow(_cursor, "consumptionPeriodTo");
                final ArrayMap<String, ArrayList<ProductPurchaseItemDto>> _collectionPurchaseItems = new ArrayMap<>();
                final ArrayMap<String, ArrayList<ProductPurchaseInfoDto>> _collectionPurchaseInfo = new ArrayMap<>();
                // The first pass collects each distinct product id as a key of both maps, ready
                // for the loaders.
                while (_cursor.moveToNext()) {
                    final String _tmpKey = _cursor.getString(_cursorIndexOfId);
                    ArrayList<ProductPurchaseItemDto> _tmpPurchaseItemsCollection = _collectionPurchaseItems.get(_tmpKey);
                    if (_tmpPurchaseItemsCollection == null) {
                        _tmpPurchaseItemsCollection = new ArrayList<>();
                        _collectionPurchaseItems.put(_tmpKey, _tmpPurchaseItemsCollection);
                    }
                    final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                    ArrayList<ProductPurchaseInfoDto> _tmpPurchaseInfoCollection = _collectionPurchaseInfo.get(_tmpKey_1);
                    if (_tmpPurchaseInfoCollection == null) {
                        _tmpPurchaseInfoCollection = new ArrayList<>();
                        _collectionPurchaseInfo.put(_tmpKey_1, _tmpPurchaseInfoCollection);
                    }
                }
                // Rewinds so the DTO pass starts at the first row again after the loaders have
                // run.
                _cursor.moveToPosition(-1);
                loadPurchaseItems(_collectionPurchaseItems);
                loadPurchaseInfos(_collectionPurchaseInfo);
                final List<ProductDto> _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final ProductDto _item_1;
                    final String _tmpId;
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                    final int _tmpAgeRating;
                    _tmpAgeRating = _cursor.getInt(_cursorIndexOfAgeRating);
                    final PurchaseItemType _tmpType;
                    final String _tmp;
                    _tmp = _cursor.getString(_cursorIndexOfType);
                    _tmpType = purchaseItemTypeConverter.fromName(_tmp);
                    final String _tmpTitle;
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                    final String _tmpPosterLink;
                    _tmpPosterLink = _cursor.getString(_cursorIndexOfPosterLink);
                    final long _tmpPurchasePeriodFrom;
                    _tmpPurchasePeriodFrom = _cursor.getLong(_cursorIndexOfPurchasePeriodFrom);
                    final long _tmpPurchasePeriodTo;
                    _tmpPurchasePeriodTo = _cursor.getLong(_cursorIndexOfPurchasePeriodTo);
                    final long _tmpConsumptionPeriodFrom;
                    _tmpConsumptionPeriodFrom = _cursor.getLong(_cursorIndexOfConsumptionPeriodFrom);
                    final long _tmpConsumptionPeriodTo;
                    _tmpConsumptionPeriodTo = _cursor.getLong(_cursorIndexOfConsumptionPeriodTo);
                    _item_1 = new ProductDto(_tmpId, _tmpAgeRating, _tmpType, _tmpTitle, _tmpPosterLink, _tmpPurchasePeriodFrom, _tmpPurchasePeriodTo, _tmpConsumptionPeriodFrom, _tmpConsumptionPeriodTo);
                    // Each DTO gets the shared list filled for its id, or a fresh empty list if
                    // none was recorded.
                    final ArrayList<ProductPurchaseItemDto> _tmpPurchaseItemsCollection_1 = _collectionPurchaseItems.get(_cursor.getString(_cursorIndexOfId));
                    if (_tmpPurchaseItemsCollection_1 != null) {
                        _item_1.purchaseItems = _tmpPurchaseItemsCollection_1;
                    } else {
                        _item_1.purchaseItems = new ArrayList<ProductPurchaseItemDto>();
                    }
                    final ArrayList<ProductPurchaseInfoDto> _tmpPurchaseInfoCollection_1 = _collectionPurchaseInfo.get(_cursor.getString(_cursorIndexOfId));
                    if (_tmpPurchaseInfoCollection_1 != null) {
                        _item_1.purchaseInfo = _tmpPurchaseInfoCollection_1;
                    } else {
                        _item_1.purchaseInfo = new ArrayList<ProductPurchaseInfoDto>();
                    }
                    _result.add(_item_1);
                }
                database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns purchased products that are still available after atIsoString and are linked to
     * contentId through a purchased_product_purchase_item row. Each DTO carries that row's
     * purchase info and the product's full item list.
     */
    @Override
    public List<PurchasedProductDto> getPurchasedProductsForContent(final String contentId,
            final long atIsoString) {
        // The WHERE test on pi.id discards rows where the LEFT JOIN found no item, so only
        // products with an item whose id equals contentId remain. availableTo must be strictly
        // greater than the bound time.
        final String _sql = "\n" +
                "        SELECT\n" +
                "            p.id,\n" +
                "            p.purchaseTimestamp,\n" +
                "            p.availableFrom,\n" +
                "            p.availableTo,\n" +
                "            p.ageRating,\n" +
                "            p.type,\n" +
                "            p.title,\n" +
                "            p.posterLink,\n" +
                "            ppi.subscriptionId,\n" +
                "            ppi.price,\n" +
                "            ppi.priceType,\n" +
                "            ppi.symbol,\n" +
                "            ppi.billingType,\n" +
                "            ppi.rentalPeriod,\n" +
                "            ppi.rentalPeriodUnit\n" +
                "        FROM purchased_product p, purchased_product_purchase_info ppi\n" +
                "            LEFT JOIN purchased_product_purchase_item pi ON p.id = pi.productId\n" +
                "        WHERE pi.id = ? AND p.id = ppi.purchasedProductId AND p.availableTo > ?\n" +
                "    ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        if (contentId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, contentId);
        }
        int _argIndex = 2;
        // atIsoString is a long and is compared numerically with availableTo.
        _statement.bindLong(_argIndex, atIsoString);
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(database, _statement, true, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfPurchaseTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseTimestamp");
                final int _cursorIndexOfAvailableFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "availableFrom");
                final int _cursorIndexOfAvailableTo = CursorUtil.getColumnIndexOrThrow(_cursor, "availableTo");
                final int _cursorIndexOfAgeRating = CursorUtil.getColumnIndexOrThrow(_cursor, "ageRating");
                final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                final int _cursorIndexOfPosterLink = CursorUtil.getColumnIndexOrThrow(_cursor, "posterLink");
                final int _cursorIndexOfSubscriptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionId");
                final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                final int _cursorIndexOfPriceType = CursorUtil.getColumnIndexOrThrow(_cursor, "priceType");
                final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
                final int _cursorIndexOfBillingType = CursorUtil.getColumnIndexOrThrow(_cursor, "billingType");
                final int _cursorIndexOfRentalPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "rentalPeriod");
                final int _cursorIndexOfRentalPeriodUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "rentalPeriodUnit");
                final ArrayMap<String, ArrayList<ProductPurchaseItemDto>> _collectionPurchaseItems = new ArrayMap<>();
                while (_cursor.moveToNext()) {
                    // A NULL id is never used as a key, so no lookup with a null key reaches the
                    // loader.
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        final String _tmpKey = _cursor.getString(_cursorIndexOfId);
                        ArrayList<ProductPurchaseItemDto> _tmpPurchaseItemsCollection = _collectionPurchaseItems.get(_tmpKey);
                        if (_tmpPurchaseItemsCollection == null) {
                            _tmpPurchaseItemsCollection = new ArrayList<>();
                            _collectionPurchaseItems.put(_tmpKey, _tmpPurchaseItemsCollection);
                        }
                    }
                }
                _cursor.moveToPosition(-1);
                // Items are loaded from the purchased-product item table, not from
                // product_purchase_item.
                loadPurchasedProductPurchaseItems(_collectionPurchaseItems);
                // One DTO per result row, so a product joined to two info rows appears twice, and
                // both DTOs share one purchaseItems list object.
                final List<PurchasedProductDto> _result = new ArrayList<PurchasedProductDto>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final PurchasedProductDto _item;
                    final String _tmpId;
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                    final long _tmpPurchaseTimestamp;
                    _tmpPurchaseTimestamp = _cursor.getLong(_cursorIndexOfPurchaseTimestamp);
                    final long _tmpAvailableFrom;
                    _tmpAvailableFrom = _cursor.getLong(_cursorIndexOfAvailableFrom);
                    final long _tmpAvailableTo;
                    _tmpAvailableTo = _cursor.getLong(_cursorIndexOfAvailableTo);
                    final Integer _tmpAgeRating;
                    // Unlike the product readers, NULL ageRating is kept as null here because the
                    // DTO takes an Integer.
                    if (_cursor.isNull(_cursorIndexOfAgeRating)) {
                        _tmpAgeRating = null;
                    } else {
                        _tmpAgeRating = _cursor.getInt(_cursorIndexOfAgeRating);
                    }
                    final PurchaseItemType _tmpType;
                    final String _tmp;
                    _tmp = _cursor.getString(_cursorIndexOfType);
                    _tmpType = purchaseItemTypeConverter.fromName(_tmp);
                    final String _tmpTitle;
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                    final String _tmpPosterLink;
                    _tmpPosterLink = _cursor.getString(_cursorIndexOfPosterLink);
                    _item = new PurchasedProductDto(_tmpId, _tmpPurchaseTimestamp, _tmpAvailableFrom, _tmpAvailableTo, _tmpAgeRating, _tmpType, _tmpTitle, _tmpPosterLink);
                    final PurchasedProductPurchaseInfoDto _tmpPurchaseInfo;
                    // purchaseInfo is null only when all seven ppi columns are NULL. If any one
                    // has a value the DTO is built, and getDouble/getLong turn the NULL numeric
                    // columns into 0.
                    if (!(_cursor.isNull(_cursorIndexOfSubscriptionId) && _cursor.isNull(_cursorIndexOfPrice) && _cursor.isNull(_cursorIndexOfPriceType) && _cursor.isNull(_cursorIndexOfSymbol) && _cursor.isNull(_cursorIndexOfBillingType) && _cursor.isNull(_cursorIndexOfRentalPeriod) && _cursor.isNull(_cursorIndexOfRentalPeriodUnit))) {
                        final String _tmpSubscriptionId;
                        _tmpSubscriptionId = _cursor.getString(_cursorIndexOfSubscriptionId);
                        final double _tmpPrice;
                        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
                        final PriceType _tmpPriceType;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfPriceType);
                        _tmpPriceType = priceTypeConverter.fromPriceName(_tmp_1);
                        final String _tmpSymbol;
                        _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
                        final BillingType _tmpBillingType;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfBillingType);
                        _tmpBillingType = billingTypeConverter.stringToBillingType(_tmp_2);
                        final long _tmpRentalPeriod;
                        _tmpRentalPeriod = _cursor.getLong(_cursorIndexOfRentalPeriod);
                        final RentalPeriodUnit _tmpRentalPeriodUnit;
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfRentalPeriodUnit);
                        _tmpRentalPeriodUnit = rentalPeriodUnitConverter.fromName(_tmp_3);
                        // The constructor takes the rental unit before the rental period, the
                        // reverse of the column order in the SELECT.
                        _tmpPurchaseInfo = new PurchasedProductPurchaseInfoDto(_tmpSubscriptionId, _tmpPrice, _tmpPriceType, _tmpSymbol, _tmpBillingType, _tmpRentalPeriodUnit, _tmpRentalPeriod);
                    } else {
                        _tmpPurchaseInfo = null;
                    }
                    _item.purchaseInfo = _tmpPurchaseInfo;
                    // The id is checked for NULL again, so a row without an id gets a fresh empty
                    // item list.
                    final ArrayList<ProductPurchaseItemDto> _tmpPurchaseItemsCollection_1 = !_cursor.isNull(_cursorIndexOfId) ? _collectionPurchaseItems.get(_cursor.getString(_cursorIndexOfId)) : null;
                    if (_tmpPurchaseItemsCollection_1 != null) {
                        _item.purchaseItems = _tmpPurchaseItemsCollection_1;
                    } else {
                        _item.purchaseItems = new ArrayList<ProductPurchaseItemDto>();
                    }
                    _result.add(_item);
                }
                database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns the product with this id and type, with its items and infos attached, or null when
     * no row matches; a null id or type also yields null.
     */
    @Override
    public ProductDto getProduct(final String contentId, final String productType) {
        final String _sql = "\n" +
                "        SELECT\n" +
                "            p.id,\n" +
                "            p.ageRating,\n" +
                "            p.type,\n" +
                "            p.title,\n" +
                "            p.posterLink,\n" +
                "            p.purchasePeriodFrom,\n" +
                "            p.purchasePeriodTo,\n" +
                "            p.consumptionPeriodFrom,\n" +
                "            p.consumptionPeriodTo\n" +
                "        FROM product p\n" +
                "        WHERE p.id = ? AND p.type = ?\n" +
                "    ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        if (contentId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, contentId);
        }
        int _argIndex = 2;
        if (productType == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, productType);
        }
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(database, _statement, true, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfAgeRating = CursorUtil.getColumnIndexOrThrow(_cursor, "ageRating");
                final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                final int _cursorIndexOfPosterLink = CursorUtil.getColumnIndexOrThrow(_cursor, "posterLink");
                final int _cursorIndexOfPurchasePeriodFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasePeriodFrom");
                final int _cursorIndexOfPurchasePeriodTo = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasePeriodTo");
                final int _cursorIndexOfConsumptionPeriodFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "consumptionPeriodFrom");
                final int _cursorIndexOfConsumptionPeriodTo = CursorUtil.getColumnIndexOrThrow(_cursor, "consumptionPeriodTo");
                final ArrayMap<String, ArrayList<ProductPurchaseItemDto>> _collectionPurchaseItems = new ArrayMap<>();
                final ArrayMap<String, ArrayList<ProductPurchaseInfoDto>> _collectionPurchaseInfo = new ArrayMap<>();
                while (_cursor.moveToNext()) {
                    final String _tmpKey = _cursor.getString(_cursorIndexOfId);
                    ArrayList<ProductPurchaseItemDto> _tmpPurchaseItemsCollection = _collectionPurchaseItems.get(_tmpKey);
                    if (_tmpPurchaseItemsCollection == null) {
                        _tmpPurchaseItemsCollection = new ArrayList<>();
                        _collectionPurchaseItems.put(_tmpKey, _tmpPurchaseItemsCollection);
                    }
                    final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                    ArrayList<ProductPurchaseInfoDto> _tmpPurchaseInfoCollection = _collectionPurchaseInfo.get(_tmpKey_1);
                    if (_tmpPurchaseInfoCollection == null) {
                        _tmpPurchaseInfoCollection = new ArrayList<>();
                        _collectionPurchaseInfo.put(_tmpKey_1, _tmpPurchaseInfoCollection);
                    }
                }
                _cursor.moveToPosition(-1);
                // The loaders run for every row the query returned, though only the first row
                // becomes the result.
                loadPurchaseItems(_collectionPurchaseItems);
                loadPurchaseInfos(_collectionPurchaseInfo);
                final ProductDto _result;
                // moveToFirst returns false on an empty cursor, which leads to the null result
                // below.
                if (_cursor.moveToFirst()) {
                    final String _tmpId;
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                    final int _tmpAgeRating;
                    _tmpAgeRating = _cursor.getInt(_cursorIndexOfAgeRating);
                    final PurchaseItemType _tmpType;
                    final String _tmp;
                    _tmp = _cursor.getString(_cursorIndexOfType);
                    _tmpType = purchaseItemTypeConverter.fromName(_tmp);
                    final String _tmpTitle;
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                    final String _tmpPosterLink;
                    _tmpPosterLink = _cursor.getString(_cursorIndexOfPosterLink);
                    final long _tmpPurchasePeriodFrom;
                    _tmpPurchasePeriodFrom = _cursor.getLong(_cursorIndexOfPurchasePeriodFrom);
                    final long _tmpPurchasePeriodTo;
                    _tmpPurchasePeriodTo = _cursor.getLong(_cursorIndexOfPurchasePeriodTo);
                    final long _tmpConsumptionPeriodFrom;
                    _tmpConsumptionPeriodFrom = _cursor.getLong(_cursorIndexOfConsumptionPeriodFrom);
                    final long _tmpConsumptionPeriodTo;
                    _tmpConsumptionPeriodTo = _cursor.getLong(_cursorIndexOfConsumptionPeriodTo);
                    _result = new ProductDto(_tmpId, _tmpAgeRating, _tmpType, _tmpTitle, _tmpPosterLink, _tmpPurchasePeriodFrom, _tmpPurchasePeriodTo, _tmpConsumptionPeriodFrom, _tmpConsumptionPeriodTo);
                    final ArrayList<ProductPurchaseItemDto> _tmpPurchaseItemsCollection_1 = _collectionPurchaseItems.get(_cursor.getString(_cursorIndexOfId));
                    if (_tmpPurchaseItemsCollection_1 != null) {
                        _result.purchaseItems = _tmpPurchaseItemsCollection_1;
                    } else {
                        _result.purchaseItems = new ArrayList<ProductPurchaseItemDto>();
                    }
                    final ArrayList<ProductPurchaseInfoDto> _tmpPurchaseInfoCollection_1 = _collectionPurchaseInfo.get(_cursor.getString(_cursorIndexOfId));
                    if (_tmpPurchaseInfoCollection_1 != null) {
                        _result.purchaseInfo = _tmpPurchaseInfoCollection_1;
                    } else {
                        _result.purchaseInfo = new ArrayList<ProductPurchaseInfoDto>();
                    }
                } else {
                    _result = null;
                }
                // Even a null result commits the read transaction before the method returns.
                database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Fills each list in map, keyed by a product_purchase_info id, with the price rows whose
     * productPurchaseInfoId matches. Only loadPurchaseInfos and its own batching recursion call
     * it.
     */
    private void loadPriceItems(final ArrayMap<String, ArrayList<PriceItemDto>> map) {
        final Set<String> __mapKeySet = map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // The number of bound parameters is limited, so large key sets are queried in batches
        if (map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            ArrayMap<String, ArrayList<PriceItemDto>> __tmpInnerMap = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int __tmpIndex = 0;
            int __mapIndex = 0;
            final int __limit = map.size();
            while (__mapIndex < __limit) {
                __tmpInnerMap.put(map.keyAt(__mapIndex), map.valueAt(__mapIndex));
                __mapIndex++;
                __tmpIndex++;
                if (__tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    loadPriceItems(__tmpInnerMap);
                    __tmpInnerMap = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    __tmpIndex = 0;
                }
            }
            if (__tmpIndex > 0) {
                loadPriceItems(__tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        // Selects priceItemId rather than the table's id column, so the DTO's first field is the
        // stored priceItemId value.
        _stringBuilder.append("SELECT `priceItemId`,`productPurchaseInfoId`,`price`,`priceType`,`symbol`,`billingType`,`rentalPeriodUnit`,`rentalPeriod` FROM `product_purchase_info_price_item` WHERE `productPurchaseInfoId` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            // Rows are matched to lists by productPurchaseInfoId; if that column is missing,
            // nothing is filled.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "productPurchaseInfoId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfPriceItemId = CursorUtil.getColumnIndex(_cursor, "priceItemId");
            final int _cursorIndexOfProductPurchaseInfoId = CursorUtil.getColumnIndex(_cursor, "productPurchaseInfoId");
            final int _cursorIndexOfPrice = CursorUtil.getColumnIndex(_cursor, "price");
            final int _cursorIndexOfPriceType = CursorUtil.getColumnIndex(_cursor, "priceType");
            final int _cursorIndexOfSymbol = CursorUtil.getColumnIndex(_cursor, "symbol");
            final int _cursorIndexOfBillingType = CursorUtil.getColumnIndex(_cursor, "billingType");
            final int _cursorIndexOfRentalPeriodUnit = CursorUtil.getColumnIndex(_cursor, "rentalPeriodUnit");
            final int _cursorIndexOfRentalPeriod = CursorUtil.getColumnIndex(_cursor, "rentalPeriod");
            while (_cursor.moveToNext()) {
                final ArrayList<PriceItemDto> _tmpRelation = map.get(_cursor.getString(_itemKeyIndex));
                if (_tmpRelation != null) {
                    final String _tmpPriceItemId;
                    if (_cursorIndexOfPriceItemId == -1) {
                        _tmpPriceItemId = null;
                    } else {
                        _tmpPriceItemId = _cursor.getString(_cursorIndexOfPriceItemId);
                    }
                    final String _tmpProductPurchaseInfoId;
                    if (_cursorIndexOfProductPurchaseInfoId == -1) {
                        _tmpProductPurchaseInfoId = null;
                    } else {
                        _tmpProductPurchaseInfoId = _cursor.getString(_cursorIndexOfProductPurchaseInfoId);
                    }
                    final double _tmpPrice;
                    // A missing price or rentalPeriod column defaults to 0, and every other
                    // missing column defaults to null.
                    if (_cursorIndexOfPrice == -1) {
                        _tmpPrice = 0;
                    } else {
                        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
                    }
                    final PriceType _tmpPriceType;
                    if (_cursorIndexOfPriceType == -1) {
                        _tmpPriceType = null;
                    } else {
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfPriceType);
                        // Price, billing and rental-unit names go back through the same converters
                        // that the price-item adapter used to write them.
                        _tmpPriceType = priceTypeConverter.fromPriceName(_tmp);
                    }
                    final String _tmpSymbol;
                    if (_cursorIndexOfSymbol == -1) {
                        _tmpSymbol = null;
                    } else {
                        _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
                    }
                    final BillingType _tmpBillingType;
                    if (_cursorIndexOfBillingType == -1) {
                        _tmpBillingType = null;
                    } else {
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfBillingType);
                        _tmpBillingType = billingTypeConverter.stringToBillingType(_tmp_1);
                    }
                    final RentalPeriodUnit _tmpRentalPeriodUnit;
                    if (_cursorIndexOfRentalPeriodUnit == -1) {
                        _tmpRentalPeriodUnit = null;
                    } else {
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfRentalPeriodUnit);
                        _tmpRentalPeriodUnit = rentalPeriodUnitConverter.fromName(_tmp_2);
                    }
                    final long _tmpRentalPeriod;
                    if (_cursorIndexOfRentalPeriod == -1) {
                        _tmpRentalPeriod = 0;
                    } else {
                        _tmpRentalPeriod = _cursor.getLong(_cursorIndexOfRentalPeriod);
                    }
                    // The DTO's argument order follows its constructor: the rental unit comes
                    // before the rental period, the reverse of the SELECT order.
                    final PriceItemDto _item_1 = new PriceItemDto(_tmpPriceItemId, _tmpProductPurchaseInfoId, _tmpPrice, _tmpPriceType, _tmpSymbol, _tmpBillingType, _tmpRentalPeriodUnit, _tmpRentalPeriod);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Returns every purchased product that has a purchased_product_purchase_info row and an
     * availableTo later than the given time, with its items attached. A product appears once per
     * matching info row.
     */
    @Override
    public List<PurchasedProductDto> getPurchasedProducts(final long atIsoString) {
        final String _sql = "\n" +
                "        SELECT\n" +
                "            p.id,\n" +
                "            p.purchaseTimestamp,\n" +
                "            p.availableFrom,\n" +
                "            p.availableTo,\n" +
                "            p.ageRating,\n" +
                "            p.type,\n" +
                "            p.title,\n" +
                "            p.posterLink,\n" +
                "            ppi.subscriptionId,\n" +
                "            ppi.price,\n" +
                "            ppi.priceType,\n" +
                "            ppi.symbol,\n" +
                "            ppi.billingType,\n" +
                "            ppi.rentalPeriod,\n" +
                "            ppi.rentalPeriodUnit\n" +
                "        FROM purchased_product p, purchased_product_purchase_info ppi\n" +
                "        WHERE p.id = ppi.purchasedProductId AND p.availableTo > ?\n" +
                "    ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The single parameter is the time bound; there is no content filter, unlike
        // getPurchasedProductsForContent.
        _statement.bindLong(_argIndex, atIsoString);
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(database, _statement, true, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfPurchaseTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseTimestamp");
                final int _cursorIndexOfAvailableFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "availableFrom");
                final int _cursorIndexOfAvailableTo = CursorUtil.getColumnIndexOrThrow(_cursor, "availableTo");
                final int _cursorIndexOfAgeRating = CursorUtil.getColumnIndexOrThrow(_cursor, "ageRating");
                final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                final int _cursorIndexOfPosterLink = CursorUtil.getColumnIndexOrThrow(_cursor, "posterLink");
                final int _cursorIndexOfSubscriptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionId");
                final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                final int _cursorIndexOfPriceType = CursorUtil.getColumnIndexOrThrow(_cursor, "priceType");
                final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
                final int _cursorIndexOfBillingType = CursorUtil.getColumnIndexOrThrow(_cursor, "billingType");
                final int _cursorIndexOfRentalPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "rentalPeriod");
                final int _cursorIndexOfRentalPeriodUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "rentalPeriodUnit");
                final ArrayMap<String, ArrayList<ProductPurchaseItemDto>> _collectionPurchaseItems = new ArrayMap<>();
                while (_cursor.moveToNext()) {
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        final String _tmpKey = _cursor.getString(_cursorIndexOfId);
                        ArrayList<ProductPurchaseItemDto> _tmpPurchaseItemsCollection = _collectionPurchaseItems.get(_tmpKey);
                        if (_tmpPurchaseItemsCollection == null) {
                            _tmpPurchaseItemsCollection = new ArrayList<>();
                            _collectionPurchaseItems.put(_tmpKey, _tmpPurchaseItemsCollection);
                        }
                    }
                }
                _cursor.moveToPosition(-1);
                // Item lists come from purchased_product_purchase_item, keyed by the non-null
                // product ids gathered above.
                loadPurchasedProductPurchaseItems(_collectionPurchaseItems);
                final List<PurchasedProductDto> _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final PurchasedProductDto _item;
                    final String _tmpId;
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                    final long _tmpPurchaseTimestamp;
                    _tmpPurchaseTimestamp = _cursor.getLong(_cursorIndexOfPurchaseTimestamp);
                    final long _tmpAvailableFrom;
                    _tmpAvailableFrom = _cursor.getLong(_cursorIndexOfAvailableFrom);
                    final long _tmpAvailableTo;
                    _tmpAvailableTo = _cursor.getLong(_cursorIndexOfAvailableTo);
                    final Integer _tmpAgeRating;
                    if (_cursor.isNull(_cursorIndexOfAgeRating)) {
                        _tmpAgeRating = null;
                    } else {
                        _tmpAgeRating = _cursor.getInt(_cursorIndexOfAgeRating);
                    }
                    final PurchaseItemType _tmpType;
                    final String _tmp;
                    _tmp = _cursor.getString(_cursorIndexOfType);
                    _tmpType = purchaseItemTypeConverter.fromName(_tmp);
                    final String _tmpTitle;
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                    final String _tmpPosterLink;
                    _tmpPosterLink = _cursor.getString(_cursorIndexOfPosterLink);
                    _item = new PurchasedProductDto(_tmpId, _tmpPurchaseTimestamp, _tmpAvailableFrom, _tmpAvailableTo, _tmpAgeRating, _tmpType, _tmpTitle, _tmpPosterLink);
                    final PurchasedProductPurchaseInfoDto _tmpPurchaseInfo;
                    // The same all-NULL test as in getPurchasedProductsForContent decides whether
                    // purchaseInfo is null or a built DTO.
                    if (!(_cursor.isNull(_cursorIndexOfSubscriptionId) && _cursor.isNull(_cursorIndexOfPrice) && _cursor.isNull(_cursorIndexOfPriceType) && _cursor.isNull(_cursorIndexOfSymbol) && _cursor.isNull(_cursorIndexOfBillingType) && _cursor.isNull(_cursorIndexOfRentalPeriod) && _cursor.isNull(_cursorIndexOfRentalPeriodUnit))) {
                        final String _tmpSubscriptionId;
                        _tmpSubscriptionId = _cursor.getString(_cursorIndexOfSubscriptionId);
                        final double _tmpPrice;
                        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
                        final PriceType _tmpPriceType;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfPriceType);
                        _tmpPriceType = priceTypeConverter.fromPriceName(_tmp_1);
                        final String _tmpSymbol;
                        _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
                        final BillingType _tmpBillingType;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfBillingType);
                        _tmpBillingType = billingTypeConverter.stringToBillingType(_tmp_2);
                        final long _tmpRentalPeriod;
                        _tmpRentalPeriod = _cursor.getLong(_cursorIndexOfRentalPeriod);
                        final RentalPeriodUnit _tmpRentalPeriodUnit;
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfRentalPeriodUnit);
                        _tmpRentalPeriodUnit = rentalPeriodUnitConverter.fromName(_tmp_3);
                        _tmpPurchaseInfo = new PurchasedProductPurchaseInfoDto(_tmpSubscriptionId, _tmpPrice, _tmpPriceType, _tmpSymbol, _tmpBillingType, _tmpRentalPeriodUnit, _tmpRentalPeriod);
                    } else {
                        _tmpPurchaseInfo = null;
                    }
                    _item.purchaseInfo = _tmpPurchaseInfo;
                    final ArrayList<ProductPurchaseItemDto> _tmpPurchaseItemsCollection_1 = !_cursor.isNull(_cursorIndexOfId) ? _collectionPurchaseItems.get(_cursor.getString(_cursorIndexOfId)) : null;
                    if (_tmpPurchaseItemsCollection_1 != null) {
                        _item.purchaseItems = _tmpPurchaseItemsCollection_1;
                    } else {
                        _item.purchaseItems = new ArrayList<ProductPurchaseItemDto>();
                    }
                    _result.add(_item);
                }
                database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns contentId's own id when that product has at least one info row and an availableTo
     * later than atIsoString, or null otherwise, so callers can test the result for null.
     */
    @Override
    public String getProductValidity(final String contentId, final long atIsoString) {
        final String _sql = "\n" +
                "        SELECT\n" +
                "            p.id\n" +
                "        FROM purchased_product p, purchased_product_purchase_info ppi\n" +
                "        WHERE p.id = ? AND p.id = ppi.purchasedProductId and p.availableTo > ?\n" +
                "    ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        if (contentId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, contentId);
        }
        int _argIndex = 2;
        _statement.bindLong(_argIndex, atIsoString);
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Only the id is read, so no relation loading happens and the cursor is read at most
            // once.
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
                final String _result;
                // Only the first row is read; column 0 is p.id, the sole selected column, and
                // several info rows for the id still give one answer.
                if (_cursor.moveToFirst()) {
                    _result = _cursor.getString(0);
                } else {
                    _result = null;
                }
                database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Fills each list in map, keyed by product id, with product_purchase_info rows, and gives each
     * info its price list. It repeats the two-pass pattern of the public readers one level down:
     * gather info ids, rewind, call loadPriceItems, then build DTOs.
     */
    private void loadPurchaseInfos(
            final ArrayMap<String, ArrayList<ProductPurchaseInfoDto>> map) {
        final Set<String> __mapKeySet = map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // The number of bound parameters is limited, so large key sets are queried in batches
        if (map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            ArrayMap<String, ArrayList<ProductPurchaseInfoDto>> __tmpInnerMap = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int __tmpIndex = 0;
            int __mapIndex = 0;
            final int __limit = map.size();
            while (__mapIndex < __limit) {
                __tmpInnerMap.put(map.keyAt(__mapIndex), map.valueAt(__mapIndex));
                __mapIndex++;
                __tmpIndex++;
                if (__tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    loadPurchaseInfos(__tmpInnerMap);
                    __tmpInnerMap = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    __tmpIndex = 0;
                }
            }
            if (__tmpIndex > 0) {
                loadPurchaseInfos(__tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        // clientPurchaseEnabled is selected as stored, 1 or 0, and is converted to a boolean
        // below.
        _stringBuilder.append("SELECT `id`,`productId`,`subscriptionId`,`offerVersion`,`clientPurchaseEnabled` FROM `product_purchase_info` WHERE `productId` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, true, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "productId");
            // Without a productId column, rows can't be tied to products, so no infos are added
            // and loadPriceItems isn't called.
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfProductId = CursorUtil.getColumnIndex(_cursor, "productId");
            final int _cursorIndexOfSubscriptionId = CursorUtil.getColumnIndex(_cursor, "subscriptionId");
            final int _cursorIndexOfOfferVersion = CursorUtil.getColumnIndex(_cursor, "offerVersion");
            final int _cursorIndexOfClientPurchaseEnabled = CursorUtil.getColumnIndex(_cursor, "clientPurchaseEnabled");
            // Keyed by purchase-info id, which is the value loadPriceItems matches against
            // productPurchaseInfoId.
            final ArrayMap<String, ArrayList<PriceItemDto>> _collectionPriceList = new ArrayMap<>();
            while (_cursor.moveToNext()) {
                final String _tmpKey = _cursor.getString(_cursorIndexOfId);
                ArrayList<PriceItemDto> _tmpPriceListCollection = _collectionPriceList.get(_tmpKey);
                if (_tmpPriceListCollection == null) {
                    _tmpPriceListCollection = new ArrayList<>();
                    _collectionPriceList.put(_tmpKey, _tmpPriceListCollection);
                }
            }
            // Rewinds so the second pass sees every info row again after the price lists are
            // filled.
            _cursor.moveToPosition(-1);
            // Runs before the DTO pass, so each ProductPurchaseInfoDto receives a complete
            // priceList.
            loadPriceItems(_collectionPriceList);
            while (_cursor.moveToNext()) {
                final ArrayList<ProductPurchaseInfoDto> _tmpRelation = map.get(_cursor.getString(_itemKeyIndex));
                if (_tmpRelation != null) {
                    final ProductPurchaseInfoDto _item_1;
                    final String _tmpId;
                    if (_cursorIndexOfId == -1) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                    }
                    final String _tmpProductId;
                    if (_cursorIndexOfProductId == -1) {
                        _tmpProductId = null;
                    } else {
                        _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
                    }
                    final String _tmpSubscriptionId;
                    if (_cursorIndexOfSubscriptionId == -1) {
                        _tmpSubscriptionId = null;
                    } else {
                        _tmpSubscriptionId = _cursor.getString(_cursorIndexOfSubscriptionId);
                    }
                    final String _tmpOfferVersion;
                    if (_cursorIndexOfOfferVersion == -1) {
                        _tmpOfferVersion = null;
                    } else {
                        _tmpOfferVersion = _cursor.getString(_cursorIndexOfOfferVersion);
                    }
                    final boolean _tmpClientPurchaseEnabled;
                    final int _tmp;
                    // Any nonzero stored value means true; for example, 1 gives true and 0 gives
                    // false. A missing column gives false.
                    if (_cursorIndexOfClientPurchaseEnabled != -1) {
                        _tmp = _cursor.getInt(_cursorIndexOfClientPurchaseEnabled);
                        _tmpClientPurchaseEnabled = _tmp != 0;
                    } else {
                        _tmpClientPurchaseEnabled = false;
                    }
                    _item_1 = new ProductPurchaseInfoDto(_tmpId, _tmpProductId, _tmpSubscriptionId, _tmpOfferVersion, _tmpClientPurchaseEnabled);
                    // Looks up the price list by this info row's own id; an id with no price rows
                    // gets the empty list created in the first pass.
                    final ArrayList<PriceItemDto> _tmpPriceListCollection_1 = _collectionPriceList.get(_cursor.getString(_cursorIndexOfId));
                    if (_tmpPriceListCollection_1 != null) {
                        _item_1.priceList = _tmpPriceListCollection_1;
                    } else {
                        _item_1.priceList = new ArrayList<PriceItemDto>();
                    }
                    // Adds the info to the product's list, which the public reader attaches to the
                    // ProductDto in its second pass.
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }
}
