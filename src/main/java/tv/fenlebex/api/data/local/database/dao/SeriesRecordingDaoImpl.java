/*
 * Stores series recordings by seriesOriginUid and reads them back. Both write adapters share one
 * binder whose column order suits the INSERT and the UPDATE alike, and each list is written in one
 * transaction. Reads map the series rows first and close that cursor. They then call
 * RecordingDaoImpl.query once per series, so every episode also arrives with its media resources.
 */
package tv.fenlebex.api.data.local.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import tv.fenlebex.SeriesRecording;
import tv.fenlebex.api.data.dto.SeriesRecordingDto;

/**
 * Data access for series_recording, keyed by seriesOriginUid. Each SeriesRecordingDto read here
 * carries the recordings of its series as episodes.
 */
public final class SeriesRecordingDaoImpl extends SeriesRecordingDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<SeriesRecording> insertAdapter;
    private final EntityInsertionAdapter<SeriesRecording> updateAdapter;

    public SeriesRecordingDaoImpl(RoomDatabase database) {
        this.database = database;
        // INSERT OR REPLACE: a series that conflicts with a stored row replaces that row.
        insertAdapter = new EntityInsertionAdapter<SeriesRecording>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, SeriesRecording value) {
                bindSeriesRecording(statement, value);
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `series_recording` (`channelId`,`title`,`windowSize`,`userId`,`recordingEnabled`,`seriesOriginUid`) VALUES (?,?,?,?,?,?)";
            }
        };
        // seriesOriginUid, bound at position 6, is the WHERE value here, so a series not yet
        // stored changes no row. OR ABORT makes a constraint failure throw, and write then rolls
        // back the list.
        updateAdapter = new EntityInsertionAdapter<SeriesRecording>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, SeriesRecording value) {
                bindSeriesRecording(statement, value);
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `series_recording` SET `channelId` = ?,`title` = ?,`windowSize` = ?,`userId` = ?,`recordingEnabled` = ? WHERE `seriesOriginUid` = ?";
            }
        };
    }

    /**
     * Positions 1 to 5 follow both the INSERT column list and the SET list, with seriesOriginUid
     * last, so one binder serves both adapters. Title is the only column bound as NULL when
     * absent.
     */
    private static void bindSeriesRecording(SupportSQLiteStatement statement, SeriesRecording value) {
        statement.bindString(1, value.getChannelId());
        if (value.getTitle() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.getTitle());
        }
        statement.bindLong(3, value.getWindowSize());
        statement.bindString(4, value.getUserId());
        // recordingEnabled is stored as 1 or 0 and read back as true for any non-zero value.
        statement.bindLong(5, value.getRecordingEnabled() ? 1 : 0);
        statement.bindString(6, value.getSeriesOriginUid());
    }

    /**
     * One transaction per list: any item that throws rolls back the whole list, and an empty list
     * commits nothing.
     */
    private void write(EntityInsertionAdapter<SeriesRecording> adapter, List<SeriesRecording> items) {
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
    public void insert(List<SeriesRecording> items) {
        write(insertAdapter, items);
    }

    @Override
    public void update(List<SeriesRecording> items) {
        write(updateAdapter, items);
    }

    @Override
    public SeriesRecordingDto getSeriesRecording(String seriesOriginUid) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT seriesOriginUid, channelId, title, windowSize, recordingEnabled FROM series_recording WHERE seriesOriginUid = ?", 1);
        statement.bindString(1, seriesOriginUid);
        List<SeriesRecordingDto> result = query(statement);
        // Returns null when no series has this uid.
        return result.isEmpty() ? null : result.get(0);
    }

    @Override
    public List<SeriesRecordingDto> getAllSeriesRecordings() {
        // There is no ORDER BY, so the list comes back in whatever order the database returns.
        return query(RoomSQLiteQuery.acquire("SELECT seriesOriginUid, channelId, title, windowSize, recordingEnabled FROM series_recording", 0));
    }

    /**
     * userId is stored but not selected, so it never reaches SeriesRecordingDto. The statement is
     * released here, so callers hand it over and must not release it again.
     */
    private List<SeriesRecordingDto> query(RoomSQLiteQuery statement) {
        database.assertNotSuspendingTransaction();
        final List<SeriesRecordingDto> result = new ArrayList<>();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            while (cursor.moveToNext()) {
                result.add(new SeriesRecordingDto(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3), cursor.getInt(4) != 0));
            }
        } finally {
            cursor.close();
            statement.release();
        }
        // Runs after the series cursor is closed. It costs one recording query per series plus one
        // resource query per episode, so two series with three episodes each cost 1 + 2 + 6 = 9
        // queries.
        for (SeriesRecordingDto seriesRecording : result) {
            seriesRecording.setEpisodes(RecordingDaoImpl.query(database, RecordingDaoImpl.COLUMNS + " WHERE seriesOriginUid = ? ORDER BY start", seriesRecording.getSeriesOriginUid()));
        }
        return result;
    }

    @Override
    public void clearSeriesRecordings() {
        database.assertNotSuspendingTransaction();
        // Deletes every series row in one transaction.
        final SupportSQLiteStatement stmt = database.compileStatement("DELETE FROM series_recording");
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            // The nested finally closes the statement even if endTransaction throws, and any error
            // from close is dropped.
            try {
                database.endTransaction();
            } finally {
                try {
                    stmt.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
