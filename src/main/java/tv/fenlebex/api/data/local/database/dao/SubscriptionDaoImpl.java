/*
 * Stores and reads subscription data in a Room-backed SQLite database across three tables:
 * `subscription`, `active_subscription` and `subscription_purchase_info`. Writes go through
 * insertion adapters that build INSERT OR REPLACE statements and bind each entity's fields by
 * position, turning enum-like fields into strings with the converter fields. Reads bind their
 * arguments, walk a cursor and rebuild DTOs, using the same converters in the reverse direction.
 * Subscription reads LEFT JOIN purchase info onto each subscription and attach it only when at
 * least one of its columns is non-null. Every public method opens a transaction on the shared
 * database and ends it in a finally block, and pooled statements and queries are released once
 * they have been used.
 */
package tv.fenlebex.api.data.local.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;

import tv.fenlebex.BillingTypeConverter;
import tv.fenlebex.api.data.dto.ActiveSubscriptionDto;
import tv.fenlebex.api.data.dto.SubscriptionDto;
import tv.fenlebex.api.data.dto.SubscriptionPurchaseInfoDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.BillingType;
import tv.fenlebex.api.data.remote.rest.api.serialization.PriceType;
import tv.fenlebex.api.data.remote.rest.api.serialization.RentalPeriodUnit;
import tv.fenlebex.api.data.remote.rest.api.serialization.SubscriptionStatus;
import tv.fenlebex.api.data.remote.rest.api.serialization.SubscriptionType;
import tv.fenlebex.PriceTypeConverter;
import tv.fenlebex.RentalOffer;
import tv.fenlebex.RentalPeriodUnitConverter;
import tv.fenlebex.SubscriptionInfo;
import tv.fenlebex.SubscriptionProduct;
import tv.fenlebex.SubscriptionStatusConverter;
import tv.fenlebex.SubscriptionTypeConverter;

import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;

/**
 * Implements SubscriptionDao against one RoomDatabase handed in at construction. The adapters,
 * shared statements and converters built here are reused by every call on this instance, so it is
 * meant to live as long as that database.
 */
public final class SubscriptionDaoImpl implements SubscriptionDao {
  /**
   * The database that every method opens and ends its transactions on; the adapters and shared
   * statements below are bound to this same instance.
   */
  private final RoomDatabase __db;

  /**
   * Writes SubscriptionProduct rows into the `subscription` table; insertSubscriptionEntities uses
   * it.
   */
  private final EntityInsertionAdapter<SubscriptionProduct> __insertionAdapterOfSubscriptionProduct;

  /**
   * Writes SubscriptionInfo rows into `active_subscription`; insertActiveSubscriptions uses it.
   * The read methods rebuild these rows as ActiveSubscriptionDto.
   */
  private final EntityInsertionAdapter<SubscriptionInfo> __insertionAdapterOfSubscriptionInfo;

  /**
   * Writes RentalOffer rows into `subscription_purchase_info`; insertPurchaseInfos uses it. The
   * subscription reads join these rows back in as SubscriptionPurchaseInfoDto.
   */
  private final EntityInsertionAdapter<RentalOffer> __insertionAdapterOfRentalOffer;

  /**
   * Compiled once and reused through acquire and release; every call clears the whole
   * `subscription` table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSubscriptions;

  /**
   * Same reuse pattern as the statement above, but it clears every row of `active_subscription`.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteActiveSubscriptions;

  /**
   * Turns the subscription type into a string for the `type` column with toName and back with
   * fromName; the two must agree, or a stored type will not read back as the same value.
   */
  private final SubscriptionTypeConverter subscriptionTypeConverter = new SubscriptionTypeConverter();

  /**
   * Handles the `status` column of `active_subscription`, writing with subscriptionStatusToString
   * and reading with stringToSubscriptionStatus.
   */
  private final SubscriptionStatusConverter statusConverter = new SubscriptionStatusConverter();

  /**
   * Handles `priceType` in `subscription_purchase_info`, writing with toPriceName and reading with
   * fromPriceName.
   */
  private final PriceTypeConverter priceTypeConverter = new PriceTypeConverter();

  /**
   * Handles `billingType` in `subscription_purchase_info`, writing with billingTypeToString and
   * reading with stringToBillingType.
   */
  private final BillingTypeConverter billingTypeConverter = new BillingTypeConverter();

  /**
   * Handles `rentalPeriodUnit` in `subscription_purchase_info`, writing with toName and reading
   * with fromName.
   */
  private final RentalPeriodUnitConverter rentalPeriodUnitConverter = new RentalPeriodUnitConverter();

  /**
   * Builds the three insertion adapters and two shared delete statements against the given
   * database; nothing runs SQL here, because each adapter and statement compiles its query only
   * when first used.
   */
  public SubscriptionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // An anonymous adapter whose createQuery and bind must stay in step: every column named in the
    // query needs exactly one bind at the matching index.
    this.__insertionAdapterOfSubscriptionProduct = new EntityInsertionAdapter<SubscriptionProduct>(__db) {
      @Override
      public String createQuery() {
        // Under OR REPLACE, a row that clashes on the primary or another unique key is deleted and
        // the new row inserted, so saving the same id twice updates instead of failing. The column
        // order here fixes the bind index of each value in bind.
        return "INSERT OR REPLACE INTO `subscription` (`id`,`title`,`tag`,`description`,`subscriptionPeriodFrom`,`subscriptionPeriodTo`,`isPrivate`,`consumptionPeriodFrom`,`consumptionPeriodTo`,`type`,`poster`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SubscriptionProduct value) {
        // Bind indexes start at 1 and follow the column list in createQuery(). Each nullable string is bound
        // as NULL when absent rather than passed on as null.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getTitle());
        }
        if (value.getTag() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getTag());
        }
        if (value.getDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getDescription());
        }
        // The four period bounds are primitive longs, so they are bound directly, with no null
        // check.
        statement.bindLong(5, value.getSubscriptionPeriodFrom());
        statement.bindLong(6, value.getSubscriptionPeriodTo());
        // SQLite has no boolean type, so isPrivate is stored as 1 or 0. getSubscriptionDtos
        // filters on `isPrivate = 0`, and the reads turn any non-zero value back into true.
        final int _tmp = value.isPrivate() ? 1 : 0;
        statement.bindLong(7, _tmp);
        statement.bindLong(8, value.getConsumptionPeriodFrom());
        statement.bindLong(9, value.getConsumptionPeriodTo());
        // The type is stored as the converter's string. If the converter yields null, the column
        // is bound as NULL, and on reading, fromName receives that null.
        final String _tmp_1 = subscriptionTypeConverter.toName(value.getType());
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_1);
        }
        if (value.getPoster() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getPoster());
        }
      }
    };
    // Same OR REPLACE pattern as the subscription adapter: a SubscriptionInfo whose id already
    // exists replaces the old row. The five columns here are the same five that the
    // active-subscription reads select.
    this.__insertionAdapterOfSubscriptionInfo = new EntityInsertionAdapter<SubscriptionInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `active_subscription` (`id`,`availableFrom`,`availableTo`,`status`,`subscriptionId`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SubscriptionInfo value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        // availableFrom and availableTo are primitive longs and are always bound as numbers.
        statement.bindLong(2, value.getAvailableFrom());
        statement.bindLong(3, value.getAvailableTo());
        // The status goes through the converter first, so whatever string it produces is what the
        // reads later pass to stringToSubscriptionStatus.
        final String _tmp = statusConverter.subscriptionStatusToString(value.getStatus());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        // subscriptionId is the column that getActiveSubscription, findActiveSubscription and
        // getSubscriptionIds filter on or return.
        if (value.getSubscriptionId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getSubscriptionId());
        }
      }
    };
    // Writes RentalOffer rows. The column list includes `subscriptionId`, the key that the
    // subscription reads join on (`s.id = spi.subscriptionId`).
    this.__insertionAdapterOfRentalOffer = new EntityInsertionAdapter<RentalOffer>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL and passes any other value through, so 0
        // means "no id" for this column. For example, getResumePosition returning 0 stores NULL,
        // while 42 stores 42.
        return "INSERT OR REPLACE INTO `subscription_purchase_info` (`id`,`subscriptionId`,`clientPurchaseEnabled`,`offerVersion`,`priceItemId`,`price`,`priceType`,`symbol`,`billingType`,`rentalPeriodUnit`,`rentalPeriod`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      // Values are bound by position in the column list of createQuery(). getResumePosition fills id,
      // isFlagged fills clientPurchaseEnabled as 1 or 0, and getSubtitle fills offerVersion.
      // Reordering the column list without reordering these binds puts data into the wrong
      // columns.
      @Override
      public void bind(SupportSQLiteStatement statement, RentalOffer value) {
        statement.bindLong(1, value.getResumePosition());
        if (value.getLabel() == null) {
          statement.bindNull(2);
        } else {
          // Column 2 is `subscriptionId`, so getLabel supplies the id of the subscription this
          // offer joins to. A null label leaves the offer unmatched by the LEFT JOIN in the reads.
          statement.bindString(2, value.getLabel());
        }
        final int _tmp = value.isFlagged() ? 1 : 0;
        statement.bindLong(3, _tmp);
        if (value.getSubtitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getSubtitle());
        }
        if (value.getTitle() == null) {
          statement.bindNull(5);
        } else {
          // Column 5 is `priceItemId`, filled from getTitle. The reads do not select this column.
          statement.bindString(5, value.getTitle());
        }
        // The price is stored as a double and read back with getDouble, so it is kept as a binary
        // floating-point value, not an exact decimal.
        statement.bindDouble(6, value.getPrice());
        // The price type is converted with toPriceName; the reads use fromPriceName on the same
        // column.
        final String _tmp_1 = priceTypeConverter.toPriceName(value.getPriceType());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_1);
        }
        // getCurrency fills column 8, `symbol`, which the reads return as the symbol of
        // SubscriptionPurchaseInfoDto.
        if (value.getCurrency() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getCurrency());
        }
        // Column 9, `billingType`, takes the converter's string. A null result is stored as NULL.
        final String _tmp_2 = billingTypeConverter.billingTypeToString(value.getBillingType());
        if (_tmp_2 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_2);
        }
        // Column 10, `rentalPeriodUnit`, takes the converter's string, and column 11 takes the
        // numeric period. Together they describe the rental length, for example unit X with period
        // 3.
        final String _tmp_3 = rentalPeriodUnitConverter.toName(value.getRentalPeriodUnit());
        if (_tmp_3 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_3);
        }
        // rentalPeriod is a long and is always bound. Because of this, a stored offer never has
        // every joined column NULL, and the reads treat that all-NULL case as "no purchase info".
        statement.bindLong(11, value.getRentalPeriod());
      }
    };
    // A statement with no parameters. Acquiring it reuses the compiled form across calls to
    // deleteSubscriptions.
    this.__preparedStmtOfDeleteSubscriptions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The query has no WHERE clause, so every subscription row is removed. Purchase-info rows
        // are not touched by this statement.
        final String _query = "\n        DELETE FROM subscription\n    ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteActiveSubscriptions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Also unfiltered: every active_subscription row is removed.
        final String _query = "\n        DELETE FROM active_subscription\n    ";
        return _query;
      }
    };
  }

  @Override
  public void insertSubscriptions(List<SubscriptionProduct> subscriptions,
      List<? extends RentalOffer> purchaseInfos) {
    // The whole default routine runs inside one transaction. Whatever it writes through this DAO
    // is committed together when it returns, or rolled back as a whole if it throws.
    __db.beginTransaction();
    try {
      // Calls the interface's default body and passes this instance, so the insert methods it
      // calls are this class's own transactional ones; those nest inside the outer transaction.
      SubscriptionDao.DefaultImpls.insertSubscriptions(SubscriptionDaoImpl.this, subscriptions, purchaseInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertActiveSubscriptions(List<SubscriptionInfo> subscription) {
    // Room's check that this blocking call is not made from within a suspending transaction; it
    // throws if it is.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts the list one entity at a time with the adapter's compiled statement. Under OR
      // REPLACE, a duplicate id in the list leaves only the last copy stored.
      __insertionAdapterOfSubscriptionInfo.insert(subscription);
      // Must be reached before endTransaction; otherwise ending the transaction rolls back every
      // row inserted above.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertPurchaseInfos(List<? extends RentalOffer> subscription) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each RentalOffer is bound as in the adapter's bind. An offer whose id binds as 0 is
      // written with a NULL id through nullif.
      __insertionAdapterOfRentalOffer.insert(subscription);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSubscriptionEntities(List<SubscriptionProduct> subscription) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Writes the subscription rows. A later insert with an existing id replaces the earlier row
      // instead of failing.
      __insertionAdapterOfSubscriptionProduct.insert(subscription);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceActiveSubscriptions(List<SubscriptionInfo> subscriptions) {
    // The replacement runs as one transaction, so readers never see the table half replaced:
    // either the old set or the new set is committed.
    __db.beginTransaction();
    try {
      // Delegates to the interface's default body with this instance as receiver, so its delete
      // and insert calls reach this class's methods and join this transaction.
      SubscriptionDao.DefaultImpls.replaceActiveSubscriptions(SubscriptionDaoImpl.this, subscriptions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSubscriptions() {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement. It must be handed back with release, which the finally
    // block below does even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSubscriptions.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows that executeUpdateDelete returns is discarded; callers learn
      // nothing about how many rows were removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after the transaction has ended, so it is never returned for
      // reuse while still tied to an open transaction.
      __preparedStmtOfDeleteSubscriptions.release(_stmt);
    }
  }

  @Override
  public void deleteActiveSubscriptions() {
    __db.assertNotSuspendingTransaction();
    // Same acquire, execute and release sequence as deleteSubscriptions, applied to
    // active_subscription.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteActiveSubscriptions.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteActiveSubscriptions.release(_stmt);
    }
  }

  @Override
  public ActiveSubscriptionDto getActiveSubscription(final String subscriptionId) {
    // Selects the active-subscription row for one subscription id. The select list matches the
    // five columns read below by name.
    final String _sql = "\n        SELECT\n            s.id,\n            s.availableFrom,\n            s.availableTo,\n            s.status,\n            s.subscriptionId\n        FROM active_subscription s\n        WHERE s.subscriptionId = ?\n    ";
    // Takes a pooled query object sized for one argument; it goes back to the pool in the inner
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as NULL. Since `s.subscriptionId = NULL` is never true in SQL, a null
    // argument always yields a null result.
    if (subscriptionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subscriptionId);
    }
    __db.assertNotSuspendingTransaction();
    // Reading inside a transaction keeps the row and its converted status consistent with writes
    // that use the same database, and setTransactionSuccessful is still called because the
    // transaction has to be ended normally.
    __db.beginTransaction();
    try {
      // The cursor is not copied (false) and no cancellation signal is given (null), so the query
      // runs straight on the database within this transaction.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column indexes are looked up once by name before rows are read, and the call throws if a
        // column is absent. This lets the mapping survive changes to the column order in the SQL.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfAvailableFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "availableFrom");
        final int _cursorIndexOfAvailableTo = CursorUtil.getColumnIndexOrThrow(_cursor, "availableTo");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfSubscriptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionId");
        final ActiveSubscriptionDto _result;
        // Only the first row is used. If several active_subscription rows share the same
        // subscriptionId, which one is returned depends on the order SQLite gives them, since the
        // query has no ORDER BY.
        if (_cursor.moveToFirst()) {
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final long _tmpAvailableFrom;
          _tmpAvailableFrom = _cursor.getLong(_cursorIndexOfAvailableFrom);
          final long _tmpAvailableTo;
          _tmpAvailableTo = _cursor.getLong(_cursorIndexOfAvailableTo);
          final SubscriptionStatus _tmpStatus;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfStatus);
          // The stored string is mapped back with the same converter used on insert, including a
          // null status string if one was stored.
          _tmpStatus = statusConverter.stringToSubscriptionStatus(_tmp);
          final String _tmpSubscriptionId;
          _tmpSubscriptionId = _cursor.getString(_cursorIndexOfSubscriptionId);
          _result = new ActiveSubscriptionDto(_tmpId,_tmpAvailableFrom,_tmpAvailableTo,_tmpStatus,_tmpSubscriptionId);
        } else {
          // No matching row gives null instead of an exception, so callers must check for it.
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed before the query object is released, and both happen before
        // endTransaction in the outer finally block.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ActiveSubscriptionDto> getActiveSubscriptions() {
    // The same columns as getActiveSubscription, with no filter, so every active_subscription row
    // is returned in SQLite's order.
    final String _sql = "\n        SELECT\n            s.id,\n            s.availableFrom,\n            s.availableTo,\n            s.status,\n            s.subscriptionId\n        FROM active_subscription s\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfAvailableFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "availableFrom");
        final int _cursorIndexOfAvailableTo = CursorUtil.getColumnIndexOrThrow(_cursor, "availableTo");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfSubscriptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionId");
        // Pre-sizes the list to the row count; an empty table gives an empty list, never null.
        final List<ActiveSubscriptionDto> _result = new ArrayList<ActiveSubscriptionDto>(_cursor.getCount());
        // moveToNext starts from before the first row, so every row is visited once, including the
        // first.
        while (_cursor.moveToNext()) {
          final ActiveSubscriptionDto _item;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final long _tmpAvailableFrom;
          _tmpAvailableFrom = _cursor.getLong(_cursorIndexOfAvailableFrom);
          final long _tmpAvailableTo;
          _tmpAvailableTo = _cursor.getLong(_cursorIndexOfAvailableTo);
          final SubscriptionStatus _tmpStatus;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfStatus);
          _tmpStatus = statusConverter.stringToSubscriptionStatus(_tmp);
          final String _tmpSubscriptionId;
          _tmpSubscriptionId = _cursor.getString(_cursorIndexOfSubscriptionId);
          _item = new ActiveSubscriptionDto(_tmpId,_tmpAvailableFrom,_tmpAvailableTo,_tmpStatus,_tmpSubscriptionId);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public SubscriptionDto getSubscription(final String id) {
    // The LEFT JOIN keeps a subscription even when it has no purchase info; the spi columns are
    // then NULL. If several purchase-info rows share this subscription's id, the join yields one
    // row for each.
    final String _sql = "\n        SELECT\n            s.id,\n            s.title,\n            s.description,\n            s.subscriptionPeriodFrom,\n            s.subscriptionPeriodTo,\n            s.isPrivate,\n            s.consumptionPeriodFrom,\n            s.consumptionPeriodTo,\n            s.type,\n            s.poster,\n            spi.clientPurchaseEnabled,\n            spi.offerVersion,\n            spi.price,\n            spi.priceType,\n            spi.symbol,\n            spi.billingType,\n            spi.rentalPeriodUnit,\n            spi.rentalPeriod\n        FROM subscription s\n            LEFT JOIN subscription_purchase_info spi ON s.id = spi.subscriptionId\n        WHERE s.id = ?\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      // A null id binds NULL, which `s.id = ?` never matches, so the method returns null.
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfSubscriptionPeriodFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionPeriodFrom");
        final int _cursorIndexOfSubscriptionPeriodTo = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionPeriodTo");
        final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate");
        final int _cursorIndexOfConsumptionPeriodFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "consumptionPeriodFrom");
        final int _cursorIndexOfConsumptionPeriodTo = CursorUtil.getColumnIndexOrThrow(_cursor, "consumptionPeriodTo");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "poster");
        final int _cursorIndexOfClientPurchaseEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "clientPurchaseEnabled");
        final int _cursorIndexOfOfferVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "offerVersion");
        final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
        final int _cursorIndexOfPriceType = CursorUtil.getColumnIndexOrThrow(_cursor, "priceType");
        final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
        final int _cursorIndexOfBillingType = CursorUtil.getColumnIndexOrThrow(_cursor, "billingType");
        final int _cursorIndexOfRentalPeriodUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "rentalPeriodUnit");
        final int _cursorIndexOfRentalPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "rentalPeriod");
        final SubscriptionDto _result;
        // Only the first joined row is mapped. A subscription with several purchase-info rows
        // comes back with whichever of them SQLite returns first.
        if (_cursor.moveToFirst()) {
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          final String _tmpDescription;
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          final long _tmpSubscriptionPeriodFrom;
          _tmpSubscriptionPeriodFrom = _cursor.getLong(_cursorIndexOfSubscriptionPeriodFrom);
          final long _tmpSubscriptionPeriodTo;
          _tmpSubscriptionPeriodTo = _cursor.getLong(_cursorIndexOfSubscriptionPeriodTo);
          final boolean _tmpIsPrivate;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsPrivate);
          // Any non-zero value counts as private; for example, a stored 1 gives true.
          _tmpIsPrivate = _tmp != 0;
          final long _tmpConsumptionPeriodFrom;
          _tmpConsumptionPeriodFrom = _cursor.getLong(_cursorIndexOfConsumptionPeriodFrom);
          final long _tmpConsumptionPeriodTo;
          _tmpConsumptionPeriodTo = _cursor.getLong(_cursorIndexOfConsumptionPeriodTo);
          final SubscriptionType _tmpType;
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfType);
          // fromName receives whatever `type` string is stored, including NULL when the insert
          // bound NULL.
          _tmpType = subscriptionTypeConverter.fromName(_tmp_1);
          final String _tmpPoster;
          _tmpPoster = _cursor.getString(_cursorIndexOfPoster);
          final SubscriptionPurchaseInfoDto _tmpPurchaseInfo;
          // Purchase info is dropped only when all eight joined columns are NULL, which is what
          // the LEFT JOIN yields with no match. If any one of them is non-null, the whole object
          // is built.
          if (_cursor.isNull(_cursorIndexOfClientPurchaseEnabled) && _cursor.isNull(_cursorIndexOfOfferVersion) && _cursor.isNull(_cursorIndexOfPrice) && _cursor.isNull(_cursorIndexOfPriceType) && _cursor.isNull(_cursorIndexOfSymbol) && _cursor.isNull(_cursorIndexOfBillingType) && _cursor.isNull(_cursorIndexOfRentalPeriodUnit) && _cursor.isNull(_cursorIndexOfRentalPeriod)) {
            _tmpPurchaseInfo = null;
          } else {
            final boolean _tmpClientPurchaseEnabled;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfClientPurchaseEnabled);
            // clientPurchaseEnabled was stored as 1 or 0 from isFlagged, so any non-zero value
            // maps to true.
            _tmpClientPurchaseEnabled = _tmp_2 != 0;
            final String _tmpOfferVersion;
            _tmpOfferVersion = _cursor.getString(_cursorIndexOfOfferVersion);
            final double _tmpPrice;
            _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            final PriceType _tmpPriceType;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfPriceType);
            _tmpPriceType = priceTypeConverter.fromPriceName(_tmp_3);
            final String _tmpSymbol;
            _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
            final BillingType _tmpBillingType;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfBillingType);
            _tmpBillingType = billingTypeConverter.stringToBillingType(_tmp_4);
            final RentalPeriodUnit _tmpRentalPeriodUnit;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfRentalPeriodUnit);
            _tmpRentalPeriodUnit = rentalPeriodUnitConverter.fromName(_tmp_5);
            final long _tmpRentalPeriod;
            _tmpRentalPeriod = _cursor.getLong(_cursorIndexOfRentalPeriod);
            // The eight values are passed by position, and the order must follow the
            // SubscriptionPurchaseInfoDto constructor. The other columns of
            // subscription_purchase_info are not selected.
            _tmpPurchaseInfo = new SubscriptionPurchaseInfoDto(_tmpClientPurchaseEnabled,_tmpOfferVersion,_tmpPrice,_tmpPriceType,_tmpSymbol,_tmpBillingType,_tmpRentalPeriodUnit,_tmpRentalPeriod);
          }
          // The subscription DTO is built from the ten subscription columns alone; `tag` is not
          // selected, so it does not reach the DTO.
          _result = new SubscriptionDto(_tmpId,_tmpTitle,_tmpDescription,_tmpSubscriptionPeriodFrom,_tmpSubscriptionPeriodTo,_tmpIsPrivate,_tmpConsumptionPeriodFrom,_tmpConsumptionPeriodTo,_tmpType,_tmpPoster);
          // Purchase info is set after construction, so a subscription without an offer carries a
          // null purchaseInfo.
          _result.setPurchaseInfo(_tmpPurchaseInfo);
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SubscriptionDto> getSubscriptions() {
    // Same join as getSubscription without the WHERE clause. A subscription with two matching
    // purchase-info rows appears twice in the result, once for each offer.
    final String _sql = "\n        SELECT\n            s.id,\n            s.title,\n            s.description,\n            s.subscriptionPeriodFrom,\n            s.subscriptionPeriodTo,\n            s.isPrivate,\n            s.consumptionPeriodFrom,\n            s.consumptionPeriodTo,\n            s.type,\n            s.poster,\n            spi.clientPurchaseEnabled,\n            spi.offerVersion,\n            spi.price,\n            spi.priceType,\n            spi.symbol,\n            spi.billingType,\n            spi.rentalPeriodUnit,\n            spi.rentalPeriod\n        FROM subscription s\n            LEFT JOIN subscription_purchase_info spi ON s.id = spi.subscriptionId\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfSubscriptionPeriodFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionPeriodFrom");
        final int _cursorIndexOfSubscriptionPeriodTo = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionPeriodTo");
        final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate");
        final int _cursorIndexOfConsumptionPeriodFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "consumptionPeriodFrom");
        final int _cursorIndexOfConsumptionPeriodTo = CursorUtil.getColumnIndexOrThrow(_cursor, "consumptionPeriodTo");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "poster");
        final int _cursorIndexOfClientPurchaseEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "clientPurchaseEnabled");
        final int _cursorIndexOfOfferVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "offerVersion");
        final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
        final int _cursorIndexOfPriceType = CursorUtil.getColumnIndexOrThrow(_cursor, "priceType");
        final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
        final int _cursorIndexOfBillingType = CursorUtil.getColumnIndexOrThrow(_cursor, "billingType");
        final int _cursorIndexOfRentalPeriodUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "rentalPeriodUnit");
        final int _cursorIndexOfRentalPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "rentalPeriod");
        // Pre-sized to the joined row count, which can be higher than the number of subscriptions
        // when some have several offers.
        final List<SubscriptionDto> _result = new ArrayList<SubscriptionDto>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final SubscriptionDto _item;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          final String _tmpDescription;
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          final long _tmpSubscriptionPeriodFrom;
          _tmpSubscriptionPeriodFrom = _cursor.getLong(_cursorIndexOfSubscriptionPeriodFrom);
          final long _tmpSubscriptionPeriodTo;
          _tmpSubscriptionPeriodTo = _cursor.getLong(_cursorIndexOfSubscriptionPeriodTo);
          final boolean _tmpIsPrivate;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsPrivate);
          _tmpIsPrivate = _tmp != 0;
          final long _tmpConsumptionPeriodFrom;
          _tmpConsumptionPeriodFrom = _cursor.getLong(_cursorIndexOfConsumptionPeriodFrom);
          final long _tmpConsumptionPeriodTo;
          _tmpConsumptionPeriodTo = _cursor.getLong(_cursorIndexOfConsumptionPeriodTo);
          final SubscriptionType _tmpType;
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfType);
          _tmpType = subscriptionTypeConverter.fromName(_tmp_1);
          final String _tmpPoster;
          _tmpPoster = _cursor.getString(_cursorIndexOfPoster);
          final SubscriptionPurchaseInfoDto _tmpPurchaseInfo;
          // Same all-NULL test as in getSubscription: only a subscription with no joined offer row
          // gets a null purchaseInfo.
          if (_cursor.isNull(_cursorIndexOfClientPurchaseEnabled) && _cursor.isNull(_cursorIndexOfOfferVersion) && _cursor.isNull(_cursorIndexOfPrice) && _cursor.isNull(_cursorIndexOfPriceType) && _cursor.isNull(_cursorIndexOfSymbol) && _cursor.isNull(_cursorIndexOfBillingType) && _cursor.isNull(_cursorIndexOfRentalPeriodUnit) && _cursor.isNull(_cursorIndexOfRentalPeriod)) {
            _tmpPurchaseInfo = null;
          } else {
            final boolean _tmpClientPurchaseEnabled;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfClientPurchaseEnabled);
            _tmpClientPurchaseEnabled = _tmp_2 != 0;
            final String _tmpOfferVersion;
            _tmpOfferVersion = _cursor.getString(_cursorIndexOfOfferVersion);
            final double _tmpPrice;
            _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            final PriceType _tmpPriceType;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfPriceType);
            _tmpPriceType = priceTypeConverter.fromPriceName(_tmp_3);
            final String _tmpSymbol;
            _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
            final BillingType _tmpBillingType;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfBillingType);
            _tmpBillingType = billingTypeConverter.stringToBillingType(_tmp_4);
            final RentalPeriodUnit _tmpRentalPeriodUnit;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfRentalPeriodUnit);
            _tmpRentalPeriodUnit = rentalPeriodUnitConverter.fromName(_tmp_5);
            final long _tmpRentalPeriod;
            _tmpRentalPeriod = _cursor.getLong(_cursorIndexOfRentalPeriod);
            _tmpPurchaseInfo = new SubscriptionPurchaseInfoDto(_tmpClientPurchaseEnabled,_tmpOfferVersion,_tmpPrice,_tmpPriceType,_tmpSymbol,_tmpBillingType,_tmpRentalPeriodUnit,_tmpRentalPeriod);
          }
          _item = new SubscriptionDto(_tmpId,_tmpTitle,_tmpDescription,_tmpSubscriptionPeriodFrom,_tmpSubscriptionPeriodTo,_tmpIsPrivate,_tmpConsumptionPeriodFrom,_tmpConsumptionPeriodTo,_tmpType,_tmpPoster);
          // Each item gets its own purchase info from its own joined row, so duplicate
          // subscriptions from the join carry different offers.
          _item.setPurchaseInfo(_tmpPurchaseInfo);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SubscriptionDto> getSubscriptionsByIds(final List<String> ids) {
    // The SQL is assembled at run time because the number of `?` placeholders in the IN list
    // depends on the size of ids.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT");
    _stringBuilder.append("\n");
    _stringBuilder.append("            s.id,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            s.title,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            s.description,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            s.subscriptionPeriodFrom,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            s.subscriptionPeriodTo,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            s.isPrivate,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            s.consumptionPeriodFrom,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            s.consumptionPeriodTo,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            s.type,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            s.poster,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            spi.clientPurchaseEnabled,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            spi.offerVersion,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            spi.price,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            spi.priceType,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            spi.symbol,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            spi.billingType,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            spi.rentalPeriodUnit,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            spi.rentalPeriod");
    _stringBuilder.append("\n");
    _stringBuilder.append("        FROM subscription s");
    _stringBuilder.append("\n");
    _stringBuilder.append("            LEFT JOIN subscription_purchase_info spi ON s.id = spi.subscriptionId");
    _stringBuilder.append("\n");
    // Everything before this line matches the select and join of getSubscriptions; only the IN
    // filter differs.
    _stringBuilder.append("        WHERE s.id IN (");
    // ids must not be null, since size() is called on it; its size sets both the placeholder count
    // and the argument count.
    final int _inputSize = ids.size();
    // Appends one `?` per id, separated by commas. For example, a size of 3 gives `IN (?,?,?)` and
    // a size of 1 gives `IN (?)`.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    // Must equal the placeholder count above. With 3 ids there are 3 placeholders and 3 bound
    // arguments, at indexes 1 through 3.
    final int _argCount = 0 + _inputSize;
    // The pooled query object is sized for exactly _argCount arguments and is released in the
    // inner finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the ids in list order. A null entry binds NULL, which matches no row, and a repeated
    // id does not repeat rows, because IN tests membership.
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      // Advances so that the next id goes into the next placeholder; the indexes run from 1 to the
      // size of ids.
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfSubscriptionPeriodFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionPeriodFrom");
        final int _cursorIndexOfSubscriptionPeriodTo = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionPeriodTo");
        final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate");
        final int _cursorIndexOfConsumptionPeriodFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "consumptionPeriodFrom");
        final int _cursorIndexOfConsumptionPeriodTo = CursorUtil.getColumnIndexOrThrow(_cursor, "consumptionPeriodTo");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "poster");
        final int _cursorIndexOfClientPurchaseEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "clientPurchaseEnabled");
        final int _cursorIndexOfOfferVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "offerVersion");
        final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
        final int _cursorIndexOfPriceType = CursorUtil.getColumnIndexOrThrow(_cursor, "priceType");
        final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
        final int _cursorIndexOfBillingType = CursorUtil.getColumnIndexOrThrow(_cursor, "billingType");
        final int _cursorIndexOfRentalPeriodUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "rentalPeriodUnit");
        final int _cursorIndexOfRentalPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "rentalPeriod");
        final List<SubscriptionDto> _result = new ArrayList<SubscriptionDto>(_cursor.getCount());
        // Rows come back in SQLite's order, not the order of ids, and ids with no stored
        // subscription are simply missing from the list.
        while (_cursor.moveToNext()) {
          final SubscriptionDto _item_1;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          final String _tmpDescription;
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          final long _tmpSubscriptionPeriodFrom;
          _tmpSubscriptionPeriodFrom = _cursor.getLong(_cursorIndexOfSubscriptionPeriodFrom);
          final long _tmpSubscriptionPeriodTo;
          _tmpSubscriptionPeriodTo = _cursor.getLong(_cursorIndexOfSubscriptionPeriodTo);
          final boolean _tmpIsPrivate;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsPrivate);
          _tmpIsPrivate = _tmp != 0;
          final long _tmpConsumptionPeriodFrom;
          _tmpConsumptionPeriodFrom = _cursor.getLong(_cursorIndexOfConsumptionPeriodFrom);
          final long _tmpConsumptionPeriodTo;
          _tmpConsumptionPeriodTo = _cursor.getLong(_cursorIndexOfConsumptionPeriodTo);
          final SubscriptionType _tmpType;
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfType);
          _tmpType = subscriptionTypeConverter.fromName(_tmp_1);
          final String _tmpPoster;
          _tmpPoster = _cursor.getString(_cursorIndexOfPoster);
          final SubscriptionPurchaseInfoDto _tmpPurchaseInfo;
          // Same all-NULL purchase-info rule as the other subscription reads.
          if (_cursor.isNull(_cursorIndexOfClientPurchaseEnabled) && _cursor.isNull(_cursorIndexOfOfferVersion) && _cursor.isNull(_cursorIndexOfPrice) && _cursor.isNull(_cursorIndexOfPriceType) && _cursor.isNull(_cursorIndexOfSymbol) && _cursor.isNull(_cursorIndexOfBillingType) && _cursor.isNull(_cursorIndexOfRentalPeriodUnit) && _cursor.isNull(_cursorIndexOfRentalPeriod)) {
            _tmpPurchaseInfo = null;
          } else {
            final boolean _tmpClientPurchaseEnabled;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfClientPurchaseEnabled);
            _tmpClientPurchaseEnabled = _tmp_2 != 0;
            final String _tmpOfferVersion;
            _tmpOfferVersion = _cursor.getString(_cursorIndexOfOfferVersion);
            final double _tmpPrice;
            _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            final PriceType _tmpPriceType;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfPriceType);
            _tmpPriceType = priceTypeConverter.fromPriceName(_tmp_3);
            final String _tmpSymbol;
            _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
            final BillingType _tmpBillingType;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfBillingType);
            _tmpBillingType = billingTypeConverter.stringToBillingType(_tmp_4);
            final RentalPeriodUnit _tmpRentalPeriodUnit;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfRentalPeriodUnit);
            _tmpRentalPeriodUnit = rentalPeriodUnitConverter.fromName(_tmp_5);
            final long _tmpRentalPeriod;
            _tmpRentalPeriod = _cursor.getLong(_cursorIndexOfRentalPeriod);
            _tmpPurchaseInfo = new SubscriptionPurchaseInfoDto(_tmpClientPurchaseEnabled,_tmpOfferVersion,_tmpPrice,_tmpPriceType,_tmpSymbol,_tmpBillingType,_tmpRentalPeriodUnit,_tmpRentalPeriod);
          }
          _item_1 = new SubscriptionDto(_tmpId,_tmpTitle,_tmpDescription,_tmpSubscriptionPeriodFrom,_tmpSubscriptionPeriodTo,_tmpIsPrivate,_tmpConsumptionPeriodFrom,_tmpConsumptionPeriodTo,_tmpType,_tmpPoster);
          // Purchase info is attached after construction, exactly as in getSubscriptions.
          _item_1.setPurchaseInfo(_tmpPurchaseInfo);
          _result.add(_item_1);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<String> getSubscriptionIds() {
    // Returns one subscriptionId per active_subscription row, so an id that appears in several
    // rows is listed several times.
    final String _sql = "\n        SELECT\n            s.subscriptionId\n        FROM active_subscription s\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final List<String> _result = new ArrayList<String>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final String _item;
          // Reads column 0 by position, since the query selects a single column; a NULL
          // subscriptionId comes back as a null entry.
          _item = _cursor.getString(0);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ActiveSubscriptionDto findActiveSubscription(final String subscriptionId) {
    // Same query, binding and mapping as getActiveSubscription, so for the same argument both
    // return the same first matching row or null.
    final String _sql = "\n        SELECT\n            s.id,\n            s.availableFrom,\n            s.availableTo,\n            s.status,\n            s.subscriptionId\n        FROM active_subscription s\n        WHERE s.subscriptionId = ?\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (subscriptionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      // As in getActiveSubscription, a null argument binds NULL, matches nothing and leads to a
      // null result.
      _statement.bindString(_argIndex, subscriptionId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfAvailableFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "availableFrom");
        final int _cursorIndexOfAvailableTo = CursorUtil.getColumnIndexOrThrow(_cursor, "availableTo");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfSubscriptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionId");
        final ActiveSubscriptionDto _result;
        // Only the first matching row is mapped; any further rows with the same subscriptionId are
        // ignored.
        if (_cursor.moveToFirst()) {
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final long _tmpAvailableFrom;
          _tmpAvailableFrom = _cursor.getLong(_cursorIndexOfAvailableFrom);
          final long _tmpAvailableTo;
          _tmpAvailableTo = _cursor.getLong(_cursorIndexOfAvailableTo);
          final SubscriptionStatus _tmpStatus;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfStatus);
          _tmpStatus = statusConverter.stringToSubscriptionStatus(_tmp);
          final String _tmpSubscriptionId;
          _tmpSubscriptionId = _cursor.getString(_cursorIndexOfSubscriptionId);
          _result = new ActiveSubscriptionDto(_tmpId,_tmpAvailableFrom,_tmpAvailableTo,_tmpStatus,_tmpSubscriptionId);
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SubscriptionDto> getSubscriptionDtos() {
    // Limited to rows with isPrivate stored as 0. These are the rows the insert adapter wrote for
    // isPrivate() false, so private subscriptions never appear here.
    final String _sql = "\n        SELECT\n            s.id,\n            s.title,\n            s.description,\n            s.subscriptionPeriodFrom,\n            s.subscriptionPeriodTo,\n            s.isPrivate,\n            s.consumptionPeriodFrom,\n            s.consumptionPeriodTo,\n            s.type,\n            s.poster,\n            spi.clientPurchaseEnabled,\n            spi.offerVersion,\n            spi.price,\n            spi.priceType,\n            spi.symbol,\n            spi.billingType,\n            spi.rentalPeriodUnit,\n            spi.rentalPeriod\n        FROM subscription s\n            LEFT JOIN subscription_purchase_info spi ON s.id = spi.subscriptionId\n        WHERE s.isPrivate = 0\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfSubscriptionPeriodFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionPeriodFrom");
        final int _cursorIndexOfSubscriptionPeriodTo = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionPeriodTo");
        final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate");
        final int _cursorIndexOfConsumptionPeriodFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "consumptionPeriodFrom");
        final int _cursorIndexOfConsumptionPeriodTo = CursorUtil.getColumnIndexOrThrow(_cursor, "consumptionPeriodTo");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "poster");
        final int _cursorIndexOfClientPurchaseEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "clientPurchaseEnabled");
        final int _cursorIndexOfOfferVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "offerVersion");
        final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
        final int _cursorIndexOfPriceType = CursorUtil.getColumnIndexOrThrow(_cursor, "priceType");
        final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
        final int _cursorIndexOfBillingType = CursorUtil.getColumnIndexOrThrow(_cursor, "billingType");
        final int _cursorIndexOfRentalPeriodUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "rentalPeriodUnit");
        final int _cursorIndexOfRentalPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "rentalPeriod");
        // Pre-sized to the filtered joined row count; a public subscription with several offers
        // still yields several items.
        final List<SubscriptionDto> _result = new ArrayList<SubscriptionDto>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final SubscriptionDto _item;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          final String _tmpDescription;
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          final long _tmpSubscriptionPeriodFrom;
          _tmpSubscriptionPeriodFrom = _cursor.getLong(_cursorIndexOfSubscriptionPeriodFrom);
          final long _tmpSubscriptionPeriodTo;
          _tmpSubscriptionPeriodTo = _cursor.getLong(_cursorIndexOfSubscriptionPeriodTo);
          final boolean _tmpIsPrivate;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsPrivate);
          _tmpIsPrivate = _tmp != 0;
          final long _tmpConsumptionPeriodFrom;
          _tmpConsumptionPeriodFrom = _cursor.getLong(_cursorIndexOfConsumptionPeriodFrom);
          final long _tmpConsumptionPeriodTo;
          _tmpConsumptionPeriodTo = _cursor.getLong(_cursorIndexOfConsumptionPeriodTo);
          final SubscriptionType _tmpType;
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfType);
          _tmpType = subscriptionTypeConverter.fromName(_tmp_1);
          final String _tmpPoster;
          _tmpPoster = _cursor.getString(_cursorIndexOfPoster);
          final SubscriptionPurchaseInfoDto _tmpPurchaseInfo;
          // The same all-NULL test decides whether each public subscription gets purchase info.
          if (_cursor.isNull(_cursorIndexOfClientPurchaseEnabled) && _cursor.isNull(_cursorIndexOfOfferVersion) && _cursor.isNull(_cursorIndexOfPrice) && _cursor.isNull(_cursorIndexOfPriceType) && _cursor.isNull(_cursorIndexOfSymbol) && _cursor.isNull(_cursorIndexOfBillingType) && _cursor.isNull(_cursorIndexOfRentalPeriodUnit) && _cursor.isNull(_cursorIndexOfRentalPeriod)) {
            _tmpPurchaseInfo = null;
          } else {
            final boolean _tmpClientPurchaseEnabled;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfClientPurchaseEnabled);
            _tmpClientPurchaseEnabled = _tmp_2 != 0;
            final String _tmpOfferVersion;
            _tmpOfferVersion = _cursor.getString(_cursorIndexOfOfferVersion);
            final double _tmpPrice;
            _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            final PriceType _tmpPriceType;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfPriceType);
            _tmpPriceType = priceTypeConverter.fromPriceName(_tmp_3);
            final String _tmpSymbol;
            _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
            final BillingType _tmpBillingType;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfBillingType);
            _tmpBillingType = billingTypeConverter.stringToBillingType(_tmp_4);
            final RentalPeriodUnit _tmpRentalPeriodUnit;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfRentalPeriodUnit);
            _tmpRentalPeriodUnit = rentalPeriodUnitConverter.fromName(_tmp_5);
            final long _tmpRentalPeriod;
            _tmpRentalPeriod = _cursor.getLong(_cursorIndexOfRentalPeriod);
            _tmpPurchaseInfo = new SubscriptionPurchaseInfoDto(_tmpClientPurchaseEnabled,_tmpOfferVersion,_tmpPrice,_tmpPriceType,_tmpSymbol,_tmpBillingType,_tmpRentalPeriodUnit,_tmpRentalPeriod);
          }
          _item = new SubscriptionDto(_tmpId,_tmpTitle,_tmpDescription,_tmpSubscriptionPeriodFrom,_tmpSubscriptionPeriodTo,_tmpIsPrivate,_tmpConsumptionPeriodFrom,_tmpConsumptionPeriodTo,_tmpType,_tmpPoster);
          // Each item carries the purchase info built from its own row, or null when the LEFT JOIN
          // found no offer.
          _item.setPurchaseInfo(_tmpPurchaseInfo);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      // The read transaction ends here after the cursor has been closed; without this call, the
      // transaction begun above would stay open on the database.
      __db.endTransaction();
    }
  }
}
