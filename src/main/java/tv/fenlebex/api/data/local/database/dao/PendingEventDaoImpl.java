/*
 * Stores statistic events per user and region in the statistics table. Each event's data is kept
 * as a JSON string made by JsonObjectConverter and parsed back into a JSONObject on read. Insert
 * and update batches share write, which puts a whole list in one transaction. Deletes go through
 * execute, which runs one compiled statement in a transaction and then closes it. Queries share
 * read, which turns each row into an EventRecord, closes the cursor and releases the query.
 */
package tv.fenlebex.api.data.local.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import tv.fenlebex.JsonObjectConverter;
import tv.fenlebex.StatisticEventEntity;
import tv.fenlebex.api.data.remote.rest.api.serialization.EventRecord;

/**
 * Data access for the statistics table. Events are read oldest first, by their generated id.
 */
public final class PendingEventDaoImpl extends PendingEventDao {
    /**
     * read takes columns by position, so this order (id, regionId, userId, eventData) must match
     * the EventRecord arguments built there.
     */
    private static final String COLUMNS = "SELECT id, regionId, userId, eventData FROM statistics";
    private final RoomDatabase database;
    private final EntityInsertionAdapter<StatisticEventEntity> insertAdapter;
    private final EntityInsertionAdapter<StatisticEventEntity> updateAdapter;
    private final JsonObjectConverter jsonObjectConverter = new JsonObjectConverter();

    public PendingEventDaoImpl(RoomDatabase database) {
        this.database = database;
        insertAdapter = new EntityInsertionAdapter<StatisticEventEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, StatisticEventEntity value) {
                // id is not in the column list, so the table gives each new row its id;
                // getPendingEvents orders by that id.
                statement.bindString(1, value.getUserId());
                statement.bindString(2, value.getRegionId());
                statement.bindString(3, jsonObjectConverter.toJsonString(value.getEventData()));
            }

            @Override
            public String createQuery() {
                return "INSERT INTO `statistics` (`userId`,`regionId`,`eventData`) VALUES (?,?,?)";
            }
        };
        // The entity carries no id, so an update matches the rows holding the same event.
        updateAdapter = new EntityInsertionAdapter<StatisticEventEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, StatisticEventEntity value) {
                // The JSON is converted once and bound both as the new value at 1 and in the WHERE
                // test at 4.
                String eventData = jsonObjectConverter.toJsonString(value.getEventData());
                statement.bindString(1, eventData);
                statement.bindString(2, value.getUserId());
                statement.bindString(3, value.getRegionId());
                statement.bindString(4, eventData);
            }

            @Override
            public String createQuery() {
                return "UPDATE `statistics` SET `eventData` = ? WHERE `userId` = ? AND `regionId` = ? AND `eventData` = ?";
            }
        };
    }

    @Override
    public void insert(List<StatisticEventEntity> items) {
        write(insertAdapter, items);
    }

    @Override
    public void update(List<StatisticEventEntity> items) {
        write(updateAdapter, items);
    }

    /**
     * The whole list goes in one transaction: if any item fails, endTransaction runs without
     * success and none of the items are kept.
     */
    private void write(EntityInsertionAdapter<StatisticEventEntity> adapter, List<StatisticEventEntity> items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            adapter.insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<EventRecord> getPendingEvents(String userId, String regionId, long count) throws JSONException {
        // ORDER BY id returns the oldest events first, and LIMIT caps them at count. With 120
        // pending and count 50, the first 50 by id come back. In SQLite a negative count sets no
        // limit.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(COLUMNS + " WHERE userId = ? AND regionId = ? ORDER BY id LIMIT ?", 3);
        statement.bindString(1, userId);
        statement.bindString(2, regionId);
        statement.bindLong(3, count);
        return read(statement);
    }

    @Override
    public List<EventRecord> getAllPendingEvents() throws JSONException {
        // With no arguments, this returns the events of every user and region, oldest first.
        return read(RoomSQLiteQuery.acquire(COLUMNS + " ORDER BY id", 0));
    }

    private List<EventRecord> read(RoomSQLiteQuery statement) throws JSONException {
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            // getCount sizes the list up front.
            final List<EventRecord> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // A malformed eventData throws JSONException out of the loop, so the caller gets
                // no partial list. The finally block still closes the cursor.
                result.add(new EventRecord(cursor.getInt(0), cursor.getString(1), cursor.getString(2), new JSONObject(cursor.getString(3))));
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public long getPendingCount(String userId, String regionId) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM statistics WHERE userId = ? AND regionId = ?", 2);
        statement.bindString(1, userId);
        statement.bindString(2, regionId);
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            // COUNT(*) yields one row even when nothing matches, and that row holds 0. The 0L
            // branch covers a cursor with no row.
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public void deletePendingEvents(String userId, String regionId, List<Integer> eventIdList) {
        final StringBuilder sql = StringUtil.newStringBuilder();
        sql.append("DELETE FROM statistics WHERE userId = ? AND regionId = ? AND id IN (");
        // Adds one placeholder per id after userId and regionId, so with three ids they bind at 3,
        // 4 and 5. Ids that belong to another user or region are not deleted.
        StringUtil.appendPlaceholders(sql, eventIdList.size());
        sql.append(")");
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = database.compileStatement(sql.toString());
        stmt.bindString(1, userId);
        stmt.bindString(2, regionId);
        int index = 3;
        for (Integer id : eventIdList) {
            stmt.bindLong(index++, id);
        }
        execute(stmt);
    }

    @Override
    public void clearAll() {
        database.assertNotSuspendingTransaction();
        // Deletes the rows of every user and region.
        execute(database.compileStatement("DELETE FROM statistics"));
    }

    /**
     * Callers run assertNotSuspendingTransaction first. This method only wraps the statement in a
     * transaction and closes it, ignoring a failure to close.
     */
    private void execute(SupportSQLiteStatement stmt) {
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
