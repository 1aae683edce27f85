/*
 * Keeps one row per reminder. A list insert keeps rows that already exist, and a list update
 * matches rows by id. Reads are ordered by start time, and a delete removes every reminder of a
 * program. Each write runs in its own transaction. Reads map four selected columns into
 * ReminderDto and leave the id out.
 */
package tv.fenlebex.api.data.local.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import tv.fenlebex.ReminderEntity;
import tv.fenlebex.api.data.dto.ReminderDto;

/**
 * Data access for the reminder table, keyed by id and looked up by programId.
 */
public final class ReminderDaoImpl extends ReminderDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<ReminderEntity> insertAdapter;
    private final EntityInsertionAdapter<ReminderEntity> updateAdapter;
    private final SharedSQLiteStatement clearStatement;

    public ReminderDaoImpl(RoomDatabase database) {
        this.database = database;
        // INSERT OR IGNORE: a reminder that conflicts with a stored row is skipped and the stored
        // values stay, so changing an existing reminder needs update.
        insertAdapter = new EntityInsertionAdapter<ReminderEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, ReminderEntity value) {
                statement.bindString(1, value.getId());
                statement.bindString(2, value.getProgramId());
                statement.bindString(3, value.getChannelId());
                statement.bindLong(4, value.getStartTime());
                statement.bindLong(5, value.getOffsetInMinutes());
            }

            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `reminder` (`id`,`programId`,`channelId`,`startTime`,`offsetInMinutes`) VALUES (?,?,?,?,?)";
            }
        };
        // The id is bound last, at position 5, because it is the WHERE value after the four SET
        // columns. An item whose id is not stored changes nothing.
        updateAdapter = new EntityInsertionAdapter<ReminderEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, ReminderEntity value) {
                statement.bindString(1, value.getProgramId());
                statement.bindString(2, value.getChannelId());
                statement.bindLong(3, value.getStartTime());
                statement.bindLong(4, value.getOffsetInMinutes());
                statement.bindString(5, value.getId());
            }

            @Override
            public String createQuery() {
                return "UPDATE `reminder` SET `programId` = ?,`channelId` = ?,`startTime` = ?,`offsetInMinutes` = ? WHERE `id` = ?";
            }
        };
        // A SharedSQLiteStatement compiles its DELETE once and can hand the same statement out
        // again, so every acquire must be paired with a release.
        clearStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM reminder WHERE programId = ?";
            }
        };
    }

    @Override
    public void insert(List<ReminderEntity> items) {
        // All items go into one transaction: if any one fails, none is kept.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(List<ReminderEntity> items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapter.insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<ReminderDto> getReminders() {
        // Without the id in the SELECT, the returned reminders carry only program, channel, start
        // time and offset.
        return query(RoomSQLiteQuery.acquire("SELECT programId, channelId, startTime, offsetInMinutes FROM reminder ORDER BY startTime", 0));
    }

    @Override
    public ReminderDto getReminderByProgramId(String programId) {
        // LIMIT 1 without ORDER BY: if several reminders share the programId, the query does not
        // fix which one comes back. null means there is none.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT programId, channelId, startTime, offsetInMinutes FROM reminder WHERE programId = ? LIMIT 1", 1);
        statement.bindString(1, programId);
        List<ReminderDto> result = query(statement);
        return result.isEmpty() ? null : result.get(0);
    }

    @Override
    public void clearReminder(String programId) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = clearStatement.acquire();
        // Deletes every reminder of the program; a program with no reminder deletes nothing and
        // raises no error.
        stmt.bindString(1, programId);
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // The release runs after endTransaction, inside the finally, so the shared statement
            // is returned even when the delete throws.
            clearStatement.release(stmt);
        }
    }

    /**
     * Takes ownership of the acquired statement and releases it in the finally, so callers must
     * not use or release it afterwards.
     */
    private List<ReminderDto> query(RoomSQLiteQuery statement) {
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            final List<ReminderDto> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Indices follow the SELECT list shared by both getters: programId, channelId,
                // startTime, offsetInMinutes.
                result.add(new ReminderDto(cursor.getString(0), cursor.getString(1), cursor.getLong(2), cursor.getInt(3)));
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
