/*
 * Room data access for media resource URLs that carry an expiry time. A batch insert stores the
 * rows, and the lookup returns the URL for a resource id only while its validTill has not passed
 * the given time.
 */
package tv.fenlebex.api.data.local.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.List;

import tv.fenlebex.MediaResourceUrl;

import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class MediaResourceTokenDaoImpl implements MediaResourceTokenDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<MediaResourceUrl> insertAdapter;

    public MediaResourceTokenDaoImpl(RoomDatabase database) {
        this.database = database;
        // Binds the three columns in the order of the INSERT placeholders, with a null URL sent as
        // SQL NULL; a row that clashes with an existing key replaces it rather than failing.
        insertAdapter = new EntityInsertionAdapter<MediaResourceUrl>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, MediaResourceUrl value) {
                statement.bindLong(1, value.getMediaResourceId());
                if (value.getUrl() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getUrl());
                }
                statement.bindLong(3, value.getValidTill());
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `mediaResourceToken` (`mediaResourceId`,`url`,`validTill`) VALUES (?,?,?)";
            }
        };
    }

    @Override
    public void insertMediaResourceTokens(List<MediaResourceUrl> mediaResourceUrls) {
        // Room's guard against running this blocking call inside a suspending transaction; it
        // throws in that case.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // All rows are written in one transaction, so a failure part way leaves none of them
            // stored; endTransaction in finally rolls back unless the transaction was marked
            // successful.
            insertAdapter.insert(mediaResourceUrls);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public String getMediaResourceToken(int mediaResourceId, long ts) {

        final String sql = "\n"
                + "        SELECT\n"
                + "            url\n"
                + "        FROM mediaResourceToken\n"
                + "        WHERE mediaResourceId = ? AND validTill >= ?\n"
                + "    ";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 2);
        statement.bindLong(1, mediaResourceId);
        statement.bindLong(2, ts);
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            final String result;
            // Only the first matching row is read, and the expiry test is inclusive: validTill
            // 1000 with ts 1000 yields the URL, but ts 1001 yields null.
            if (cursor.moveToFirst()) {
                final String item;
                item = cursor.getString(0);
                result = item;
            } else {
                result = null;
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
