/*
 * Stores a licensed flag per service in a `license` table and reads it back through Room, turning
 * each service name into a string column value with a shared converter. The constructor builds one
 * insert adapter and one delete statement, which the methods reuse. Each method runs its work in a
 * database transaction that commits only when no exception escapes. Both lookups return null when
 * no row matches.
 */
package tv.fenlebex.api.data.local.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.List;

import tv.fenlebex.api.data.remote.rest.api.serialization.LicenseServiceName;
import tv.fenlebex.LicenseServiceNameConverter;
import tv.fenlebex.LicenseStatus;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class LicenseDaoImpl implements LicenseDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LicenseStatus> __insertionAdapterOfLicenseStatus;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLicenses;

  /**
   * One converter serves the insert binding and both lookups, so a given service name maps to the
   * same column string on write and on read.
   */
  private final LicenseServiceNameConverter __licenseServiceNameConverter = new LicenseServiceNameConverter();

  public LicenseDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLicenseStatus = new EntityInsertionAdapter<LicenseStatus>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that conflicts with a table constraint replace the stored row
        // instead of failing the insert.
        return "INSERT OR REPLACE INTO `license` (`licenseServiceName`,`licensed`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LicenseStatus entity) {
        // The converter may return null, and that is bound as SQL NULL rather than as a string.
        String _tmp = __licenseServiceNameConverter.serviceNameToString(entity.getLicenseServiceName());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        // The boolean is stored as an integer: true becomes 1 and false becomes 0, and both
        // lookups treat any nonzero value as true.
        final int _tmp_1 = entity.isLicensed() ? 1 : 0;
        statement.bindLong(2, _tmp_1);
      }
    };
    this.__preparedStmtOfDeleteLicenses = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The statement takes no parameters and removes every row in the table.
        final String _query = "\n"
                + "        DELETE FROM license\n"
                + "    ";
        return _query;
      }
    };
  }

  @Override
  public void upsertLicenseEntities(final List<LicenseStatus> licenses) {
    // Runs the interface's default upsert inside a single transaction
    __db.beginTransaction();
    try {
      LicenseDao.DefaultImpls.upsertLicenseEntities(this, licenses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertLicenses(final List<LicenseStatus> licenses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so one failed row leaves none of the list
      // stored; an empty list writes nothing.
      __insertionAdapterOfLicenseStatus.insert(licenses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLicenses() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in the finally block
    // after it ends, so it is handed back even when the delete throws.
    final SupportSQLiteStatement stmt = __preparedStmtOfDeleteLicenses.acquire();
    __db.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteLicenses.release(stmt);
    }
  }

  @Override
  public LicenseStatus getLicense(final LicenseServiceName licenseServiceName) {
    final String _sql = "\n"
            + "        SELECT\n"
            + "            l.licenseServiceName,\n"
            + "            l.licensed\n"
            + "        FROM license l\n"
            + "        WHERE licenseServiceName = ?\n"
            + "    ";
    // The query has one bind slot, which gets the converted service name or NULL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __licenseServiceNameConverter.serviceNameToString(licenseServiceName);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Looking the columns up by name throws if the result lacks either one.
        final int _cursorIndexOfLicenseServiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseServiceName");
        final int _cursorIndexOfLicensed = CursorUtil.getColumnIndexOrThrow(_cursor, "licensed");
        final LicenseStatus _result;
        // Only the first row is read; if several rows match, the rest are ignored, and with no row
        // the result is null.
        if (_cursor.moveToFirst()) {
          final String _tmpLicenseServiceName;
          _tmpLicenseServiceName = _cursor.getString(_cursorIndexOfLicenseServiceName);
          final LicenseServiceName _tmpLicenseServiceName_1 = __licenseServiceNameConverter.toLicenseServiceName(_tmpLicenseServiceName);
          final boolean _tmpLicensed;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfLicensed);
          // For example, a stored 1 yields true, 0 yields false, and a stored 5 also yields true.
          _tmpLicensed = _tmp_1 != 0;
          _result = new LicenseStatus(_tmpLicenseServiceName_1,_tmpLicensed);
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Closing the cursor and releasing the query in finally frees them even when the row
        // mapping throws.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Boolean hasLicense(final LicenseServiceName licenseServiceName) {
    final String _sql = "\n"
            + "        SELECT\n"
            + "            licensed\n"
            + "        FROM license\n"
            + "        WHERE licenseServiceName = ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __licenseServiceNameConverter.serviceNameToString(licenseServiceName);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final Boolean _result;
        if (_cursor.moveToFirst()) {
          final Integer _tmp_1;
          // Index 0 is used because the query selects only the `licensed` column.
          if (_cursor.isNull(0)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(0);
          }
          if (_tmp_1 == null) {
            _result = null;
          } else {
            _result = _tmp_1 != 0;
          }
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
}
