/*
 * Keeps request tokens with their secrets and expiry times in the requestToken table through Room.
 * Inserting replaces any row with a clashing key, the lookup returns a token only while it is
 * unexpired at the given time, and deletion removes rows by id. The delete goes through one
 * SharedSQLiteStatement that is acquired and released on each call, so its compiled SQL can be
 * reused.
 */
package tv.fenlebex.api.data.local.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import tv.fenlebex.api.data.dto.RequestTokenDto;
import tv.fenlebex.AuthSession;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class RequestTokenDaoImpl implements RequestTokenDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<AuthSession> insertAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public RequestTokenDaoImpl(RoomDatabase database) {
        this.database = database;
        // Binds id, token, tokenSecret and validTill to the four placeholders in that order,
        // sending NULL for any missing string.
        insertAdapter = new EntityInsertionAdapter<AuthSession>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, AuthSession value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                if (value.getToken() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getToken());
                }
                if (value.getTokenSecret() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getTokenSecret());
                }
                statement.bindLong(4, value.getValidTill());
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `requestToken` (`id`,`token`,`tokenSecret`,`validTill`) VALUES (?,?,?,?)";
            }
        };
        // Compiled on first acquire and reused afterwards; each caller must release it after use
        // so a later call can take it again.
        deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM requestToken WHERE id = ?";
                return query;
            }
        };
    }

    /**
     * Writes one row inside its own transaction; a second insert with a clashing key overwrites
     * the first row.
     */
    @Override
    public void insertRequestToken(AuthSession requestToken) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(requestToken);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns null when no row has this id or when its validTill is below ts. The test is
     * inclusive, so a validTill of 500 is still returned for ts 500. Only the first match is
     * mapped.
     */
    @Override
    public RequestTokenDto getRequestToken(String requestTokenId, long ts) {
        final String sql =
                "SELECT token, tokenSecret, validTill FROM requestToken WHERE id = ? AND validTill >= ?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 2);
        if (requestTokenId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, requestTokenId);
        }
        statement.bindLong(2, ts);
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            // Column positions are looked up by name and throw if the result lacks one, so the
            // SELECT list and these names must stay in step.
            final int cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(cursor, "token");
            final int cursorIndexOfTokenSecret = CursorUtil.getColumnIndexOrThrow(cursor, "tokenSecret");
            final int cursorIndexOfValidTill = CursorUtil.getColumnIndexOrThrow(cursor, "validTill");
            final RequestTokenDto result;
            if (cursor.moveToFirst()) {
                final String _tmpToken;
                _tmpToken = cursor.getString(cursorIndexOfToken);
                final String _tmpTokenSecret;
                _tmpTokenSecret = cursor.getString(cursorIndexOfTokenSecret);
                final long _tmpValidTill;
                _tmpValidTill = cursor.getLong(cursorIndexOfValidTill);
                result = new RequestTokenDto(_tmpToken, _tmpTokenSecret, _tmpValidTill);
            } else {
                result = null;
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Deletes rows whose id equals the argument; a null id binds NULL, which matches no row, so
     * nothing is removed. The statement is released in finally even when the delete throws.
     */
    @Override
    public void deleteRequestToken(String requestTokenId) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = this.deleteStatement.acquire();
        {
            if (requestTokenId == null) {
                stmt.bindNull(1);
            } else {
                stmt.bindString(1, requestTokenId);
            }
            database.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
                this.deleteStatement.release(stmt);
            }
        }
    }
}
