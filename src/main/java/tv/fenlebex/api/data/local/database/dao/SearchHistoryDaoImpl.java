/*
 * Records search queries per user in the searchHistory table and returns the user's ten most
 * recent ones. insertSearchQuery binds a RecentSearch to the query, user and timestamp columns
 * inside a transaction, and getSearchQueries reads back only the query text, newest first.
 */
package tv.fenlebex.api.data.local.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;

import tv.fenlebex.RecentSearch;

import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

public final class SearchHistoryDaoImpl implements SearchQueryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RecentSearch> __insertionAdapterOfRecentSearch;

  public SearchHistoryDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecentSearch = new EntityInsertionAdapter<RecentSearch>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE swaps in the new row wherever it conflicts on a unique or primary key,
        // instead of failing.
        return "INSERT OR REPLACE INTO `searchHistory` (`searchQuery`,`userId`,`timestamp`) VALUES (?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final RecentSearch entity) {
        // Values are bound straight onto the wrapped SQLite program.
        final SupportSQLiteStatement program = statement;
        if (entity.getSearchQuery() == null) {
          program.bindNull(1);
        } else {
          program.bindString(1, entity.getSearchQuery());
        }
        if (entity.getUserId() == null) {
          program.bindNull(2);
        } else {
          program.bindString(2, entity.getUserId());
        }
        // getSearchQueries sorts on this value, so a larger timestamp counts as more recent.
        program.bindLong(3, entity.getTimestamp());
      }
    };
  }

  @Override
  public void insertSearchQuery(final RecentSearch query) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecentSearch.insert(query);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<String> getSearchQueries(final String userId) {
    // Newest first by timestamp, capped at 10: with 15 saved queries for a user, only the 10 with
    // the highest timestamps come back.
    final String _sql = "\n"
            + "        SELECT \n"
            + "            searchQuery\n"
            + "        FROM searchHistory\n"
            + "        WHERE userId = ? ORDER BY timestamp DESC LIMIT 10\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId binds NULL, and userId = NULL matches no row, so the result is then empty.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // A user with no history gets an empty list, not null.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // Column 0 is searchQuery, the only selected column.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
