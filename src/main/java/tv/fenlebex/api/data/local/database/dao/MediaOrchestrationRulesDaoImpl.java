/*
 * Persists media orchestration rules in the media_orchestration_rules table and reads back the
 * rule set for one OrchestrationType. OrchestrationSettings are bound through an insert-or-replace
 * adapter: list fields are flattened by CommaListUtils, and the type is turned into a name by
 * OrchestrationTypeConverter. The lookup reverses both conversions into a
 * MediaOrchestrationRulesDto. Insert and lookup call toName on the same converter, so a lookup
 * matches only rows stored under that identical name. insertOrchestrationRules runs the
 * interface's default body inside one transaction.
 */
package tv.fenlebex.api.data.local.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.List;

import tv.fenlebex.api.data.dto.MediaOrchestrationRulesDto;
import tv.fenlebex.api.data.dto.OrchestrationType;
import tv.fenlebex.OrchestrationSettings;
import tv.fenlebex.OrchestrationTypeConverter;
import tv.fenlebex.CommaListUtils;

import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;

public final class MediaOrchestrationRulesDaoImpl implements MediaOrchestrationRulesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OrchestrationSettings> __insertionAdapterOfOrchestrationSettings;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOrchestrationRules;

  /**
   * One instance serves both the insert adapter and getOrchestrationRules.
   */
  private final OrchestrationTypeConverter __orchestrationTypeConverter = new OrchestrationTypeConverter();

  public MediaOrchestrationRulesDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrchestrationSettings = new EntityInsertionAdapter<OrchestrationSettings>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) makes a bound 0 reach the id column as NULL; OR REPLACE overwrites a row
        // that conflicts on a unique or primary key.
        return "INSERT OR REPLACE INTO `media_orchestration_rules` (`id`,`preferenceOrder`,`orchestrationEnabled`,`ignoreList`,`orchestrationType`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final OrchestrationSettings entity) {
        // Values are bound straight onto the wrapped SQLite program.
        final SupportSQLiteStatement program = statement;
        // Slot 1 (id) takes getTimeoutMillis(), slot 2 (preferenceOrder) the joined
        // getIncludedNames(), and slot 4 (ignoreList) the joined getExcludedNames();
        // getOrchestrationRules later splits those two columns back into lists.
        program.bindLong(1, entity.getTimeoutMillis());
        final String _tmp = CommaListUtils.toCommaSeparated(entity.getIncludedNames());
        // A null from the joiner binds SQL NULL.
        if (_tmp == null) {
          program.bindNull(2);
        } else {
          program.bindString(2, _tmp);
        }
        final int _tmp_1 = entity.isEnabled() ? 1 : 0;
        program.bindLong(3, _tmp_1);
        final String _tmp_2 = CommaListUtils.toCommaSeparated(entity.getExcludedNames());
        if (_tmp_2 == null) {
          program.bindNull(4);
        } else {
          program.bindString(4, _tmp_2);
        }
        // A null name stores NULL in orchestrationType, and getOrchestrationRules can never find
        // such a row, since a comparison with NULL is never true in SQL.
        final String _tmp_3 = __orchestrationTypeConverter.toName(entity.getType());
        if (_tmp_3 == null) {
          program.bindNull(5);
        } else {
          program.bindString(5, _tmp_3);
        }
      }
    };
    this.__preparedStmtOfDeleteOrchestrationRules = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "        DELETE FROM media_orchestration_rules\n"
                + "    ";
        return _query;
      }
    };
  }

  @Override
  public void insertOrchestrationRules(
      final List<? extends OrchestrationSettings> rules) {
    // An exception from the default body skips setTransactionSuccessful, so endTransaction rolls
    // back all of its writes together.
    __db.beginTransaction();
    try {
      // Runs the interface's default update inside one transaction.
      MediaOrchestrationRulesDao.DefaultImpls.insertOrchestrationRules(MediaOrchestrationRulesDaoImpl.this, rules);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrchestrationRuleEntities(
      final List<? extends OrchestrationSettings> rules) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element of the list is bound by the adapter above, and a failure on any of them
      // discards the whole batch.
      __insertionAdapterOfOrchestrationSettings.insert(rules);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteOrchestrationRules() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOrchestrationRules.acquire();
    __db.beginTransaction();
    try {
      // No WHERE clause, so rows of every orchestration type are deleted.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOrchestrationRules.release(_stmt);
    }
  }

  @Override
  public MediaOrchestrationRulesDto getOrchestrationRules(final OrchestrationType type) {
    final String _sql = "\n"
            + "        SELECT\n"
            + "            mro.orchestrationEnabled,\n"
            + "            mro.ignoreList,\n"
            + "            mro.preferenceOrder\n"
            + "        FROM media_orchestration_rules mro \n"
            + "        WHERE mro.orchestrationType = ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Same conversion as on insert; a null name binds NULL, and the query then returns no row.
    final String _tmp = __orchestrationTypeConverter.toName(type);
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
        final int _cursorIndexOfOrchestrationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "orchestrationEnabled");
        final int _cursorIndexOfIgnoreList = CursorUtil.getColumnIndexOrThrow(_cursor, "ignoreList");
        final int _cursorIndexOfPreferenceOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "preferenceOrder");
        final MediaOrchestrationRulesDto _result;
        // Only the first row is read: if several rows share a type the rest are ignored, and with
        // no row the method returns null.
        if (_cursor.moveToFirst()) {
          final boolean _tmpOrchestrationEnabled;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfOrchestrationEnabled);
          // Nonzero means enabled; for example, a stored 1 gives true.
          _tmpOrchestrationEnabled = _tmp_1 != 0;
          final List<String> _tmpIgnoreList;
          final String _tmp_2;
          _tmp_2 = _cursor.getString(_cursorIndexOfIgnoreList);
          _tmpIgnoreList = CommaListUtils.fromCommaSeparated(_tmp_2);
          final List<String> _tmpPreferenceOrder;
          final String _tmp_3;
          _tmp_3 = _cursor.getString(_cursorIndexOfPreferenceOrder);
          _tmpPreferenceOrder = CommaListUtils.fromCommaSeparated(_tmp_3);
          _result = new MediaOrchestrationRulesDto(_tmpOrchestrationEnabled,_tmpIgnoreList,_tmpPreferenceOrder);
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
