/*
 * Stores and reads the rows of the language_info table through Room. A reusable insert-or-replace
 * adapter binds each LanguageDetails to twelve columns, and a shared DELETE statement empties the
 * table. A SELECT maps every row back into a LanguageInfoDto, leaving out the id column. Every
 * method opens a transaction on the RoomDatabase held in __db, and insertLanguageInfos wraps the
 * interface's default body so that whatever it does through this DAO commits or rolls back as one
 * unit.
 */
package tv.fenlebex.api.data.local.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;

import tv.fenlebex.api.data.dto.LanguageInfoDto;
import tv.fenlebex.LanguageDetails;

import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;

public final class LocalizationDaoImpl implements LocalizationDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insert; the column list in createQuery and
   * the slot numbers in bind must stay in the same order, or values land in the wrong columns.
   */
  private final EntityInsertionAdapter<LanguageDetails> __insertionAdapterOfLanguageDetails;

  /**
   * Compiled DELETE shared across calls: acquire hands out the statement, and release must follow
   * each use so later calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteLanguageInfos;

  public LocalizationDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLanguageDetails = new EntityInsertionAdapter<LanguageDetails>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends a bound 0 to SQLite as NULL, so an entity whose getOrder() is 0
        // reaches the id column as NULL. OR REPLACE removes an existing row that conflicts on a
        // unique or primary key before inserting the new one, so a repeated key overwrites instead
        // of failing.
        return "INSERT OR REPLACE INTO `language_info` (`id`,`iso3Code`,`label`,`description`,`nativeDescription`,`isDefault`,`isActive`,`displayDirection`,`calendar`,`priceDecimals`,`priceDecimalSign`,`priceThousandSign`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final LanguageDetails entity) {
        // Values are bound straight onto the wrapped SQLite program.
        final SupportSQLiteStatement program = statement;
        // Slot numbers follow the column list in createQuery: slot 1 is id, filled from
        // getOrder(), then iso3Code through priceThousandSign in order up to slot 12.
        program.bindLong(1, entity.getOrder());
        // Each nullable String binds SQL NULL explicitly instead of passing null to bindString.
        if (entity.getIso3Code() == null) {
          program.bindNull(2);
        } else {
          program.bindString(2, entity.getIso3Code());
        }
        if (entity.getLabel() == null) {
          program.bindNull(3);
        } else {
          program.bindString(3, entity.getLabel());
        }
        if (entity.getDescription() == null) {
          program.bindNull(4);
        } else {
          program.bindString(4, entity.getDescription());
        }
        if (entity.getNativeDescription() == null) {
          program.bindNull(5);
        } else {
          program.bindString(5, entity.getNativeDescription());
        }
        // Booleans are stored as integers, true as 1 and false as 0; getLanguageInfos reads any
        // nonzero value back as true.
        final int _tmp = entity.isDefault() ? 1 : 0;
        program.bindLong(6, _tmp);
        final int _tmp_1 = entity.isActive() ? 1 : 0;
        program.bindLong(7, _tmp_1);
        if (entity.getDisplayDirection() == null) {
          program.bindNull(8);
        } else {
          program.bindString(8, entity.getDisplayDirection());
        }
        if (entity.getCalendar() == null) {
          program.bindNull(9);
        } else {
          program.bindString(9, entity.getCalendar());
        }
        if (entity.getPriceDecimals() == null) {
          program.bindNull(10);
        } else {
          program.bindString(10, entity.getPriceDecimals());
        }
        if (entity.getPriceDecimalSign() == null) {
          program.bindNull(11);
        } else {
          program.bindString(11, entity.getPriceDecimalSign());
        }
        if (entity.getPriceThousandSign() == null) {
          program.bindNull(12);
        } else {
          program.bindString(12, entity.getPriceThousandSign());
        }
      }
    };
    this.__preparedStmtOfDeleteLanguageInfos = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row of language_info is removed.
        final String _query = "\n"
                + "        DELETE\n"
                + "        FROM language_info\n"
                + "    ";
        return _query;
      }
    };
  }

  @Override
  public void insertLanguageInfos(final List<LanguageDetails> languageInfos) {
    // If the default body throws, setTransactionSuccessful is skipped and endTransaction rolls
    // back everything written so far, including work from any nested transaction this DAO's other
    // methods open, since a nested begin joins this outer transaction.
    __db.beginTransaction();
    try {
      // Runs the interface's default upsert inside one transaction.
      LocalizationDao.DefaultImpls.insertLanguageInfos(LocalizationDaoImpl.this, languageInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertLanguageInfoEntities(final List<LanguageDetails> languageInfos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts the list entry by entry with the shared statement; a failure on any entry leaves
      // the transaction unmarked, so none of the list is kept.
      __insertionAdapterOfLanguageDetails.insert(languageInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<LanguageInfoDto> getLanguageInfos() {
    // Every column except id is selected, so the returned DTOs carry no id; with no ORDER BY, the
    // row order is whatever SQLite returns.
    final String _sql = "\n"
            + "        SELECT\n"
            + "            iso3Code,\n"
            + "            label,\n"
            + "            description,\n"
            + "            nativeDescription,\n"
            + "            isDefault,\n"
            + "            isActive,\n"
            + "            displayDirection,\n"
            + "            calendar,\n"
            + "            priceDecimals,\n"
            + "            priceDecimalSign,\n"
            + "            priceThousandSign\n"
            + "        FROM language_info\n"
            + "    ";
    // The query has no placeholders, so it takes zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // getColumnIndexOrThrow throws if a named column is missing from the result, so a renamed
        // column fails here instead of being read from the wrong index.
        final int _cursorIndexOfIso3Code = CursorUtil.getColumnIndexOrThrow(_cursor, "iso3Code");
        final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfNativeDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "nativeDescription");
        final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
        final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
        final int _cursorIndexOfDisplayDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "displayDirection");
        final int _cursorIndexOfCalendar = CursorUtil.getColumnIndexOrThrow(_cursor, "calendar");
        final int _cursorIndexOfPriceDecimals = CursorUtil.getColumnIndexOrThrow(_cursor, "priceDecimals");
        final int _cursorIndexOfPriceDecimalSign = CursorUtil.getColumnIndexOrThrow(_cursor, "priceDecimalSign");
        final int _cursorIndexOfPriceThousandSign = CursorUtil.getColumnIndexOrThrow(_cursor, "priceThousandSign");
        // getCount presizes the list; an empty table yields an empty list, never null.
        final List<LanguageInfoDto> _result = new ArrayList<LanguageInfoDto>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final LanguageInfoDto _item;
          final String _tmpIso3Code;
          _tmpIso3Code = _cursor.getString(_cursorIndexOfIso3Code);
          final String _tmpLabel;
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
          final String _tmpDescription;
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          final String _tmpNativeDescription;
          _tmpNativeDescription = _cursor.getString(_cursorIndexOfNativeDescription);
          final boolean _tmpIsDefault;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
          // Example: a stored isDefault of 1 gives true, and 0 gives false.
          _tmpIsDefault = _tmp != 0;
          final boolean _tmpIsActive;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
          _tmpIsActive = _tmp_1 != 0;
          final String _tmpDisplayDirection;
          _tmpDisplayDirection = _cursor.getString(_cursorIndexOfDisplayDirection);
          final String _tmpCalendar;
          _tmpCalendar = _cursor.getString(_cursorIndexOfCalendar);
          final String _tmpPriceDecimals;
          _tmpPriceDecimals = _cursor.getString(_cursorIndexOfPriceDecimals);
          final String _tmpPriceDecimalSign;
          _tmpPriceDecimalSign = _cursor.getString(_cursorIndexOfPriceDecimalSign);
          final String _tmpPriceThousandSign;
          _tmpPriceThousandSign = _cursor.getString(_cursorIndexOfPriceThousandSign);
          _item = new LanguageInfoDto(_tmpIso3Code,_tmpLabel,_tmpDescription,_tmpNativeDescription,_tmpIsDefault,_tmpIsActive,_tmpDisplayDirection,_tmpCalendar,_tmpPriceDecimals,_tmpPriceDecimalSign,_tmpPriceThousandSign);
          _result.add(_item);
        }
        // The transaction is marked successful before the return. The inner finally then closes
        // the cursor and releases the query before the outer finally ends the transaction.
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
  public void deleteLanguageInfos() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released after endTransaction in
    // the finally block, so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLanguageInfos.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteLanguageInfos.release(_stmt);
    }
  }
}
