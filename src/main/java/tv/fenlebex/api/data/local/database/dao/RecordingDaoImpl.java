/*
 * Reads and writes recordings and their media resources through Room's low-level statement APIs.
 * Writes go through one transactional helper that hands a list to one of three adapters. Recording
 * rows and media-resource rows are written by separate calls, each in its own transaction. Every
 * read funnels into the static query helper. It loads the recording rows, closes that cursor, and
 * then runs one extra query per recording to attach its resources. The column order in COLUMNS is
 * tied to the cursor indices in query and is reused by SeriesRecordingDaoImpl, so these must
 * change together.
 */
package tv.fenlebex.api.data.local.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import tv.fenlebex.MediaResourceProtocolConverter;
import tv.fenlebex.RecordingInfo;
import tv.fenlebex.RecordingInfoEntity;
import tv.fenlebex.RecordingMediaResourceEntity;
import tv.fenlebex.RecordingTypeConverter;
import tv.fenlebex.api.data.dto.RecordingDto;
import tv.fenlebex.api.data.dto.RecordingMediaResourceDto;

/**
 * Data access for the recording and recording_media_resource tables. Every RecordingDto read
 * here comes with its media resources.
 */
public final class RecordingDaoImpl extends RecordingDao {
    /**
     * Column order here fixes the cursor indices read in query, with id at 0 through type at 8.
     * SeriesRecordingDaoImpl appends its own WHERE clause to this string, so it must stay a bare
     * SELECT ... FROM with no clause of its own.
     */
    static final String COLUMNS = "SELECT id, start, `end`, programId, channelId, title, ageRating, seriesOriginUid, type FROM recording";
    private final RoomDatabase database;
    private final EntityInsertionAdapter<RecordingInfo> insertAdapter;
    private final EntityInsertionAdapter<RecordingInfo> updateAdapter;
    private final EntityInsertionAdapter<RecordingMediaResourceEntity> mediaResourceInsertAdapter;
    /**
     * The converters are static because the static query method uses them and has no instance to
     * read from.
     */
    private static final RecordingTypeConverter recordingTypeConverter = new RecordingTypeConverter();
    private static final MediaResourceProtocolConverter protocolConverter = new MediaResourceProtocolConverter();

    public RecordingDaoImpl(RoomDatabase database) {
        this.database = database;
        // INSERT OR REPLACE: a recording that conflicts with a stored row replaces it rather than
        // being rejected.
        insertAdapter = new EntityInsertionAdapter<RecordingInfo>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, RecordingInfo value) {
                bindRecording(statement, value);
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `recording` (`start`,`end`,`programId`,`channelId`,`title`,`ageRating`,`seriesOriginUid`,`type`,`id`) VALUES (?,?,?,?,?,?,?,?,?)";
            }
        };
        // Runs an UPDATE through the insertion adapter's per-item execution. The shared binder
        // puts id at position 9, which here is the WHERE value, so an item whose id is not stored
        // changes no row. OR ABORT makes a constraint failure throw, and write then rolls back the
        // whole list.
        updateAdapter = new EntityInsertionAdapter<RecordingInfo>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, RecordingInfo value) {
                bindRecording(statement, value);
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `recording` SET `start` = ?,`end` = ?,`programId` = ?,`channelId` = ?,`title` = ?,`ageRating` = ?,`seriesOriginUid` = ?,`type` = ? WHERE `id` = ?";
            }
        };
        mediaResourceInsertAdapter = new EntityInsertionAdapter<RecordingMediaResourceEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, RecordingMediaResourceEntity value) {
                // The array order matches the column list of the INSERT below. Duration and offset
                // are widened to long and signOauth becomes 1L or 0L, so every element is null, a
                // Long or a String, the only three kinds the loop binds.
                Object[] columns = {value.getRecordingId(), value.getId(), value.getSrc(), value.getProvider(),
                        protocolConverter.toString(value.getProtocol()), value.getLocation(), value.getProfiles(),
                        value.getCapabilities(), value.getOther(), (long) value.getDuration(), (long) value.getOffset(),
                        value.getOTag(), value.getSignOauth() ? 1L : 0L};
                for (int i = 0; i < columns.length; i++) {
                    if (columns[i] == null) {
                        statement.bindNull(i + 1);
                    } else if (columns[i] instanceof Long) {
                        statement.bindLong(i + 1, (Long) columns[i]);
                    } else {
                        // Any non-null value that is not a Long is cast to String, so a new column
                        // of another type needs converting before it goes into the array.
                        statement.bindString(i + 1, (String) columns[i]);
                    }
                }
            }

            @Override
            public String createQuery() {
                // The id placeholder is wrapped in nullif(?, 0), so an id of 0 is stored as NULL
                // instead of 0.
                return "INSERT OR REPLACE INTO `recording_media_resource` (`recordingId`,`id`,`src`,`provider`,`protocol`,`location`,`profiles`,`capabilities`,`other`,`duration`,`offset`,`oTag`,`signOauth`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
    }

    /**
     * Positions 1 to 8 follow both the INSERT column list and the UPDATE SET list, and id is
     * always last at 9, which lets one binder serve both adapters.
     */
    private static void bindRecording(SupportSQLiteStatement statement, RecordingInfo value) {
        statement.bindLong(1, value.getStart());
        statement.bindLong(2, value.getEnd());
        statement.bindString(3, value.getProgramId());
        statement.bindString(4, value.getChannelId());
        statement.bindString(5, value.getTitle());
        statement.bindLong(6, value.getAgeRating());
        // seriesOriginUid is the only column bound as NULL when absent; the other strings go
        // through bindString and are expected to be non-null.
        if (value.getSeriesOriginUid() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, value.getSeriesOriginUid());
        }
        // The type is stored by its converter name, which is the form getRecordingsByType must be
        // given.
        statement.bindString(8, recordingTypeConverter.toName(value.getType()));
        statement.bindString(9, value.getId());
    }

    /**
     * Wraps a whole list in one transaction. If any item throws, setTransactionSuccessful is
     * skipped and endTransaction rolls back every item of the list; an empty list commits nothing.
     * The assert comes first, so a call made inside a suspending transaction fails before a
     * transaction is opened.
     */
    private <T> void write(EntityInsertionAdapter<T> adapter, List<T> items) {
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
    public void insert(List<RecordingInfo> items) {
        write(insertAdapter, items);
    }

    @Override
    public void update(List<RecordingInfo> items) {
        write(updateAdapter, items);
    }

    @Override
    public void insertRecordingEntities(List<RecordingInfoEntity> entities) {
        // Only the recording rows are written here. The media resources of the same entities are
        // written by insertRecordingDetails in a separate transaction.
        List<RecordingInfo> recordings = new ArrayList<>(entities.size());
        for (RecordingInfoEntity entity : entities) {
            recordings.add(entity.getRecording());
        }
        write(insertAdapter, recordings);
    }

    @Override
    public void insertRecordingDetails(List<RecordingInfoEntity> entities) {
        List<RecordingMediaResourceEntity> resources = new ArrayList<>();
        for (RecordingInfoEntity entity : entities) {
            // Flattens the resources of all entities into one list so they are written in a single
            // transaction.
            resources.addAll(entity.getMediaResources());
        }
        write(mediaResourceInsertAdapter, resources);
    }

    @Override
    public RecordingDto getRecording(String recordingId) {
        // Returns null when no recording has this id; otherwise the match comes with its media
        // resources.
        return first(query(database, COLUMNS + " WHERE id = ?", recordingId));
    }

    /** Recordings that have not ended at date. */
    @Override
    public List<RecordingDto> getRecordings(long date) {
        // The long date autoboxes to Long, so query binds it as a number. The test is inclusive,
        // so a recording with end 500 is still returned for date 500.
        return query(database, COLUMNS + " WHERE `end` >= ? ORDER BY start", date);
    }

    @Override
    public RecordingDto getRecordingByProgram(String programId) {
        // If several recordings share the program, first returns whichever row the database yields
        // first, since this query has no ORDER BY.
        return first(query(database, COLUMNS + " WHERE programId = ?", programId));
    }

    @Override
    public List<RecordingDto> getRecordingsByType(String recordingType) {
        // recordingType is compared as text with the stored converter name.
        return query(database, COLUMNS + " WHERE type = ? ORDER BY start", recordingType);
    }

    /** Recordings of the channel that are running at date. */
    @Override
    public List<RecordingDto> getChannelRecordings(String channelId, long date) {
        // date is passed twice because the SQL has one placeholder for each side of the range.
        // Both ends are inclusive, so a recording running from 100 to 200 matches for 100, 150 and
        // 200.
        return query(database, COLUMNS + " WHERE channelId = ? AND start <= ? AND `end` >= ? ORDER BY start", channelId, date, date);
    }

    @Override
    public List<RecordingDto> getRecordingsInProgress(long date) {
        // Same inclusive range test as getChannelRecordings, without the channel filter.
        return query(database, COLUMNS + " WHERE start <= ? AND `end` >= ? ORDER BY start", date, date);
    }

    @Override
    public void saveMediaResources(List<RecordingMediaResourceEntity> entities) {
        // Goes through the INSERT OR REPLACE adapter, so a resource that conflicts with a stored
        // one overwrites it.
        write(mediaResourceInsertAdapter, entities);
    }

    @Override
    public List<RecordingDto> getAllRecordings() {
        return query(database, COLUMNS + " ORDER BY start");
    }

    @Override
    public void clearRecordings() {
        execute("DELETE FROM recording");
    }

    @Override
    public void clearRecording(String recordingId) {
        execute("DELETE FROM recording WHERE id = ?", recordingId);
    }

    /**
     * Compiles a fresh statement on each call and binds every argument as text. The statement is
     * closed after endTransaction whether the update succeeded or not. A failure to close is
     * ignored because the transaction has already ended.
     */
    private void execute(String sql, String... args) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = database.compileStatement(sql);
        for (int i = 0; i < args.length; i++) {
            stmt.bindString(i + 1, args[i]);
        }
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            try {
                stmt.close();
            } catch (IOException ignored) {
                // Nothing more to release.
            }
        }
    }

    /**
     * Returns null for an empty list, so the single-row getters report a missing row as null.
     */
    private static RecordingDto first(List<RecordingDto> recordings) {
        return recordings.isEmpty() ? null : recordings.get(0);
    }

    /**
     * Runs a recording query whose arguments are Strings or Longs, and loads each recording's
     * media resources.
     */
    static List<RecordingDto> query(RoomDatabase database, String sql, Object... args) {
        // RoomSQLiteQuery comes from Room's pool and must be released exactly once; the finally
        // below does this after the cursor closes.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, args.length);
        for (int i = 0; i < args.length; i++) {
            // Each argument must be a Long or a String. An int argument autoboxes to Integer and
            // would reach the String cast.
            if (args[i] instanceof Long) {
                statement.bindLong(i + 1, (Long) args[i]);
            } else {
                statement.bindString(i + 1, (String) args[i]);
            }
        }
        database.assertNotSuspendingTransaction();
        final List<RecordingDto> result = new ArrayList<>();
        Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            while (cursor.moveToNext()) {
                result.add(new RecordingDto(cursor.getString(0), cursor.getLong(1), cursor.getLong(2), cursor.getString(3),
                        cursor.getString(4), cursor.getString(5), cursor.getInt(6), cursor.getString(7),
                        recordingTypeConverter.fromName(cursor.getString(8))));
            }
        } finally {
            cursor.close();
            statement.release();
        }
        // Resources are loaded only after the recording cursor is closed, at one more query per
        // recording: a list of ten recordings runs eleven queries in all.
        for (RecordingDto recording : result) {
            // A new pooled query is acquired for every recording because the previous one is
            // released at the end of each pass. The resource rows come back in no fixed order.
            final RoomSQLiteQuery resources = RoomSQLiteQuery.acquire("SELECT src, provider, protocol, location, profiles, capabilities, other, duration, `offset`, oTag, signOauth FROM recording_media_resource WHERE recordingId = ?", 1);
            resources.bindString(1, recording.getId());
            final List<RecordingMediaResourceDto> mediaResources = new ArrayList<>();
            cursor = DBUtil.query(database, resources, false, null);
            try {
                while (cursor.moveToNext()) {
                    // Indices follow the SELECT just above, not the INSERT column order, because
                    // recordingId and id are not read back. signOauth reads as true for any
                    // non-zero value.
                    mediaResources.add(new RecordingMediaResourceDto(cursor.getString(0), cursor.getString(1),
                            protocolConverter.fromString(cursor.getString(2)), cursor.getString(3), cursor.getString(4),
                            cursor.getString(5), cursor.getString(6), cursor.getInt(7), cursor.getInt(8), cursor.getString(9),
                            cursor.getInt(10) != 0));
                }
            } finally {
                cursor.close();
                resources.release();
            }
            recording.setMediaResources(mediaResources);
        }
        return result;
    }
}
