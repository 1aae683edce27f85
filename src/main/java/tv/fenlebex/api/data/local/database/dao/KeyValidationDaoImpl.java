/*
 * Reads, writes and deletes rows of the cache table as KeyValidationEntity through Room. Inserts
 * and updates go through two statement adapters that share bindColumns for the six non-id columns,
 * and write runs each batch in one transaction. Lookups build one SELECT from VALID_ROW in
 * validRowQuery, so getValidationKey and getValidationKeyValue apply the same key, user and expiry
 * test. Deletes compile their SQL, bind the keys first and userId last, and run in a transaction
 * inside delete.
 */
package tv.fenlebex.api.data.local.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import tv.fenlebex.KeyValidationEntity;

/**
 * Data access for the cache table. A row matches a lookup when its cacheKey and userId (NULL for
 * no user) match, and, when a time is given, its validTo is NULL or not before that time.
 */
public final class KeyValidationDaoImpl extends KeyValidationDao {
    /**
     * The time is bound twice. A null time matches any row. Otherwise validTo must be NULL or at
     * least the time: with time 1000, validTo 1000 is kept and 999 is dropped. IS rather than =
     * lets a null userId match rows whose userId is NULL.
     */
    private static final String VALID_ROW = "FROM cache WHERE cacheKey = ? AND userId IS ? AND (? IS NULL OR validTo IS NULL OR validTo >= ?)";
    private final RoomDatabase database;
    private final EntityInsertionAdapter<KeyValidationEntity> insertAdapter;
    private final EntityInsertionAdapter<KeyValidationEntity> updateAdapter;

    public KeyValidationDaoImpl(RoomDatabase database) {
        this.database = database;
        insertAdapter = new EntityInsertionAdapter<KeyValidationEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, KeyValidationEntity value) {
                // The id takes index 1, so the other columns start at 2, in the order of the
                // column list.
                statement.bindLong(1, value.getId());
                bindColumns(statement, value, 2);
            }

            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL so the table assigns one. OR REPLACE
                // overwrites a row that conflicts with the new one, such as one with the same id.
                return "INSERT OR REPLACE INTO `cache` (`id`,`userId`,`cacheKey`,`value`,`validFrom`,`validTo`,`cachedForDate`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }
        };
        updateAdapter = new EntityInsertionAdapter<KeyValidationEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, KeyValidationEntity value) {
                bindColumns(statement, value, 1);
                // The six SET values take indexes 1 to 6, which leaves 7 for the id in the WHERE
                // clause. An id that is not in the table matches no row.
                statement.bindLong(7, value.getId());
            }

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation fail the statement. The exception leaves
                // write without marking the transaction successful, so the whole batch is rolled
                // back.
                return "UPDATE OR ABORT `cache` SET `userId` = ?,`cacheKey` = ?,`value` = ?,`validFrom` = ?,`validTo` = ?,`cachedForDate` = ? WHERE `id` = ?";
            }
        };
    }

    /**
     * Binds userId, cacheKey, value, validFrom, validTo and cachedForDate at indexes first to
     * first+5. Only cacheKey is bound directly as a string; the others may be null.
     */
    private static void bindColumns(SupportSQLiteStatement statement, KeyValidationEntity value, int first) {
        bind(statement, first, value.getUserId());
        statement.bindString(first + 1, value.getCacheKey());
        bind(statement, first + 2, value.getValue());
        bind(statement, first + 3, value.getValidFrom());
        bind(statement, first + 4, value.getValidTo());
        bind(statement, first + 5, value.getCachedForDate());
    }

    /**
     * Accepts only null, Long or String; any other type fails the String cast.
     */
    private static void bind(SupportSQLiteProgram statement, int index, Object value) {
        if (value == null) {
            statement.bindNull(index);
        } else if (value instanceof Long) {
            statement.bindLong(index, (Long) value);
        } else {
            statement.bindString(index, (String) value);
        }
    }

    @Override
    public void insert(List<KeyValidationEntity> items) {
        write(insertAdapter, items);
    }

    @Override
    public void update(List<KeyValidationEntity> items) {
        write(updateAdapter, items);
    }

    /**
     * setTransactionSuccessful is reached only after every item is written, so a failure on any
     * item rolls back the whole list.
     */
    private void write(EntityInsertionAdapter<KeyValidationEntity> adapter, List<KeyValidationEntity> items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            adapter.insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    private RoomSQLiteQuery validRowQuery(String columns, String key, String userId, Long time) {
        // The time fills both of its placeholders, 3 and 4. LIMIT 1 without ORDER BY returns a
        // single matching row, with no rule on which one when several match.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT " + columns + " " + VALID_ROW + " LIMIT 1", 4);
        statement.bindString(1, key);
        bind(statement, 2, userId);
        bind(statement, 3, time);
        bind(statement, 4, time);
        return statement;
    }

    @Override
    public KeyValidationEntity getValidationKey(String key, String userId, Long validationDate) {
        final RoomSQLiteQuery statement = validRowQuery("id, userId, cacheKey, value, validFrom, validTo, cachedForDate", key, userId, validationDate);
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            // When no row matches the key and user or has not expired, the result is null.
            if (!cursor.moveToFirst()) {
                return null;
            }
            // The isNull checks keep NULL columns as null instead of reading them as numbers.
            return new KeyValidationEntity(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                    cursor.isNull(4) ? null : cursor.getLong(4), cursor.isNull(5) ? null : cursor.getLong(5),
                    cursor.isNull(6) ? null : cursor.getLong(6));
        } finally {
            cursor.close();
            // release hands the query back to Room for reuse, so it is done only after the cursor
            // is closed.
            statement.release();
        }
    }

    @Override
    public String getValidationKeyValue(String key, String userId, Long currentTime) {
        final RoomSQLiteQuery statement = validRowQuery("value", key, userId, currentTime);
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            // Null means either that no valid row exists or that the matching row's value is NULL;
            // callers can't tell the two apart.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public void deleteValidationKey(String key, String userId) {
        // There is no time test here, so the row is deleted whatever its validTo.
        delete("DELETE FROM cache WHERE cacheKey = ? AND userId IS ?", Collections.singletonList(key), userId);
    }

    @Override
    public void deleteValidationKeys(List<String> keys, String userId) {
        final StringBuilder sql = StringUtil.newStringBuilder();
        sql.append("DELETE FROM cache WHERE cacheKey IN (");
        // Adds one placeholder per key. With two keys the SQL ends IN (?,?) AND userId IS ?, and
        // delete binds the keys at 1 and 2 and userId at 3.
        StringUtil.appendPlaceholders(sql, keys.size());
        sql.append(") AND userId IS ?");
        delete(sql.toString(), keys, userId);
    }

    @Override
    public void deleteValidationKeysLike(String keyLike, String userId) {
        // keyLike is a LIKE pattern, so % and _ in it act as wildcards.
        delete("DELETE FROM cache WHERE cacheKey LIKE ? AND userId IS ?", Collections.singletonList(keyLike), userId);
    }

    private void delete(String sql, List<String> keys, String userId) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = database.compileStatement(sql);
        int index = 1;
        for (String key : keys) {
            stmt.bindString(index++, key);
        }
        // userId always takes the index after the last key, which matches the final placeholder of
        // each SQL string.
        bind(stmt, index, userId);
        // If executeUpdateDelete fails, the delete is rolled back. The statement is closed either
        // way, and a failure to close is ignored.
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            try {
                stmt.close();
            } catch (IOException ignored) {
            }
        }
    }
}
