/*
 * Stores and reads program schedule rows in a Room-backed SQLite database. Three insertion
 * adapters write Program rows and their companion ProgramDetails and SeriesProgramInfo rows with
 * INSERT OR REPLACE. Two shared statements clear the Program table, either wholly or for one date
 * value. Every read method uses the same SELECT shape: it joins each program to the requesting
 * user, its channel and the user-channel link, and computes an underParentalControl flag per row.
 * Single-row lookups walk the cursor once and return the first row or null. The two detailed reads
 * gather program ids on a first cursor pass, fill them through loadSeriesProgramInfo and
 * loadProgramDetails in chunks of at most 999 ids, and build their results on a second pass.
 */
package tv.fenlebex.api.data.local.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import tv.fenlebex.CommaListUtils;
import tv.fenlebex.Program;
import tv.fenlebex.ProgramInfo2;
import tv.fenlebex.ProgramInfo;
import tv.fenlebex.ProgramSourceConverter;
import tv.fenlebex.api.data.dto.ProgramDetailedDto;
import tv.fenlebex.api.data.dto.ProgramDetailsDto;
import tv.fenlebex.api.data.dto.ProgramDto;
import tv.fenlebex.api.data.dto.ProgramSourceDto;
import tv.fenlebex.api.data.dto.SeriesProgramInfoDto;

import androidx.collection.ArrayMap;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.StringUtil;

/**
 * Every adapter, shared statement and pooled query here is bound to the single RoomDatabase passed
 * to the constructor, so all transactions opened by these methods run on that database.
 */
public final class ProgramDaoImpl implements ProgramDao {
    /**
     * Source of transactions, cursors and statement compilation for every method. Each write and
     * each multi-row read brackets its work with beginTransaction and endTransaction on this
     * object.
     */
    private final RoomDatabase database;

    /**
     * Turns the programSource text column read from a cursor into a ProgramSourceDto. Each read
     * method calls fromName once per row. On insert the raw string from Program.getProgramSource
     * is stored and this converter is not used.
     */
    private final ProgramSourceConverter programSourceConverter = new ProgramSourceConverter();

    /**
     * Writes ProgramInfo values into the SeriesProgramInfo table. It is used by
     * insertSeriesProgramInfos, and loadSeriesProgramInfo reads the same table back.
     */
    private final EntityInsertionAdapter<ProgramInfo> seriesProgramInfoInsertAdapter;

    /**
     * Writes ProgramInfo2 values into the ProgramDetails table. It is used by
     * insertProgramDetails, and loadProgramDetails reads the same table back.
     */
    private final EntityInsertionAdapter<ProgramInfo2> programDetailsInsertAdapter;

    /**
     * Writes Program values into the Program table. It is used by insertProgramEntities, and every
     * read query in this class selects from that table.
     */
    private final EntityInsertionAdapter<Program> programInsertAdapter;

    /**
     * Compiled once and reused by deletePrograms. The statement has no bound arguments.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Compiled once and reused by deleteProgramsBefore. Its single placeholder receives the date
     * value.
     */
    private final SharedSQLiteStatement deleteByDateStatement;

    /**
     * Builds all adapters and shared statements up front from the given database. Their SQL is
     * compiled lazily when first acquired, so constructing this object runs no query.
     */
    public ProgramDaoImpl(RoomDatabase database) {
        this.database = database;
        // Binds a Program to the 13 placeholders of its INSERT, in the same order as the column
        // list in createQuery. Each nullable object field becomes SQL NULL rather than throwing.
        this.programInsertAdapter = new EntityInsertionAdapter<Program>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Program value) {
                // A null id is bound as NULL. SQLite then stores the row without a matching key,
                // so a later INSERT OR REPLACE with a null id adds another row instead of
                // replacing this one.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                // Duration is a primitive and is bound directly, so it is never NULL in stored
                // rows.
                statement.bindLong(2, value.getDuration());
                // Start and end are nullable on write. The read methods fetch them with getLong,
                // so a stored NULL comes back as whatever the cursor returns for NULL in a long
                // column.
                if (value.getStart() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, value.getStart());
                }
                if (value.getEnd() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, value.getEnd());
                }
                if (value.getTitle() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getTitle());
                }
                if (value.getPictureLink() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getPictureLink());
                }
                if (value.getChannelId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getChannelId());
                }
                if (value.getAgeRating() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, value.getAgeRating());
                }
                // Booleans are stored as 1 or 0. The read methods turn them back with getInt(...)
                // != 0, so any nonzero stored value reads as true.
                statement.bindLong(9, value.isRecordable() ? 1 : 0);
                statement.bindLong(10, value.isBarred() ? 1 : 0);
                if (value.getBackgroundImageUrl() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getBackgroundImageUrl());
                }
                if (value.getDate() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, value.getDate());
                }
                // The program source is stored as the plain string from the entity. When reading,
                // the same column is passed through programSourceConverter.fromName to get a
                // ProgramSourceDto.
                if (value.getProgramSource() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getProgramSource());
                }
            }

            @Override
            public String createQuery() {
                // INSERT OR REPLACE deletes any row that clashes on a primary or unique key and
                // inserts the new one. Re-inserting a program with an existing id therefore
                // overwrites all 13 columns instead of failing.
                return "INSERT OR REPLACE INTO `Program` (`id`,`duration`,`start`,`end`,`title`,`pictureLink`,`channelId`,`ageRating`,`recordable`,`barred`,`backgroundImageUrl`,`date`,`programSource`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Binds a ProgramInfo2 to the 14 placeholders of the ProgramDetails INSERT. Countries and
        // genres are lists flattened to one comma-joined text column each.
        this.programDetailsInsertAdapter = new EntityInsertionAdapter<ProgramInfo2>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, ProgramInfo2 value) {
                // The id is a primitive and is always bound. The nullif in the SQL turns a value
                // of 0 into NULL, which lets SQLite pick a fresh rowid when the column is an
                // integer primary key.
                statement.bindLong(1, value.getId());
                if (value.getProgramId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getProgramId());
                }
                if (value.getActors() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getActors());
                }
                if (value.getCategory() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getCategory());
                }
                if (value.getSubcategory() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getSubcategory());
                }
                // CommaListUtils joins the countries list into one string for column 6. When it
                // yields null, the column is stored as NULL. loadProgramDetails reverses this step
                // with fromCommaSeparated.
                String _tmp = CommaListUtils.toCommaSeparated(value.getCountries());
                if (_tmp == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp);
                }
                if (value.getDescription() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getDescription());
                }
                if (value.getDirectors() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getDirectors());
                }
                if (value.getExternalUrl() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getExternalUrl());
                }
                // Genres are flattened the same way as countries and go to column 10. A null join
                // result is bound as NULL.
                String _tmp_1 = CommaListUtils.toCommaSeparated(value.getGenres());
                if (_tmp_1 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, _tmp_1);
                }
                if (value.getOriginalTitle() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getOriginalTitle());
                }
                if (value.getRating() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getRating());
                }
                if (value.getShortDescription() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getShortDescription());
                }
                // The year is a nullable Integer bound as a long. loadProgramDetails reads it back
                // with an explicit isNull check, so a NULL year returns as null rather than 0.
                if (value.getYear() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, value.getYear());
                }
            }

            @Override
            public String createQuery() {
                // nullif(?, 0) makes a bound id of 0 insert NULL, so new detail rows can be
                // created with id 0. Any other id goes through the OR REPLACE path and overwrites
                // the row with that id.
                return "INSERT OR REPLACE INTO `ProgramDetails` (`id`,`programId`,`actors`,`category`,`subcategory`,`countries`,`description`,`directors`,`externalUrl`,`genres`,`originalTitle`,`rating`,`shortDescription`,`year`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Binds a ProgramInfo to the 10 placeholders of the SeriesProgramInfo INSERT. Season and
        // episode numbers are nullable and bound as longs or NULL.
        this.seriesProgramInfoInsertAdapter = new EntityInsertionAdapter<ProgramInfo>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, ProgramInfo value) {
                // The row id is a primitive. A value of 0 is turned into NULL by nullif in the
                // SQL, in the same way as the ProgramDetails id.
                statement.bindLong(1, value.getRowId());
                if (value.getProgramId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getProgramId());
                }
                if (value.getSeriesUid() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getSeriesUid());
                }
                if (value.getSeriesOriginUid() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getSeriesOriginUid());
                }
                if (value.getSeriesTitle() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getSeriesTitle());
                }
                if (value.getSeasonUid() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getSeasonUid());
                }
                if (value.getSeasonNumber() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, value.getSeasonNumber());
                }
                if (value.getEpisodeNumber() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, value.getEpisodeNumber());
                }
                if (value.getEpisodeUid() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getEpisodeUid());
                }
                if (value.getEpisodeTitle() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getEpisodeTitle());
                }
            }

            @Override
            public String createQuery() {
                // INSERT OR REPLACE, with row id 0 mapped to NULL. A row keyed by programId is
                // later matched in loadSeriesProgramInfo through programId, not through this id.
                return "INSERT OR REPLACE INTO `SeriesProgramInfo` (`id`,`programId`,`seriesUid`,`seriesOriginUid`,`seriesTitle`,`seasonUid`,`seasonNumber`,`episodeNumber`,`episodeUid`,`episodeTitle`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }
        };
        // Shared DELETE with no WHERE clause. Executing it removes every row of the program table.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "\n        DELETE \n        FROM program\n    ";
            }
        };
        // Shared DELETE filtered by equality on the date column. Its one placeholder is bound
        // before each execution.
        this.deleteByDateStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "\n        DELETE \n        FROM program \n        WHERE date = ?\n    ";
            }
        };
    }

    /**
     * Inserts all given programs in one transaction, so either all of them are written or, if any
     * bind or insert throws, none are.
     */
    @Override
    public void insertProgramEntities(List<Program> programs) {
        // Room check that throws when a suspending transaction is active and this blocking call
        // would run outside it. It comes before beginTransaction so nothing is opened if the check
        // fails.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The adapter compiles its INSERT once and binds and executes it for each list element
            // in order. For an empty list nothing is written and the empty transaction commits.
            this.programInsertAdapter.insert(programs);
            // It is marked successful only after every insert returns. If an exception skips this
            // line, endTransaction rolls the work back.
            this.database.setTransactionSuccessful();
        } finally {
            // Runs in finally so the transaction is always closed. A commit happens only if
            // setTransactionSuccessful was reached.
            this.database.endTransaction();
        }
    }

    /**
     * Writes each ProgramInfo into SeriesProgramInfo inside a single transaction, with the same
     * all-or-nothing behavior as insertProgramEntities.
     */
    @Override
    public void insertSeriesProgramInfos(List<ProgramInfo> programInfos) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.seriesProgramInfoInsertAdapter.insert(programInfos);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Writes each ProgramInfo2 into ProgramDetails inside a single transaction. List values are
     * flattened by the adapter before binding.
     */
    @Override
    public void insertProgramDetails(List<ProgramInfo2> programDetails) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.programDetailsInsertAdapter.insert(programDetails);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns the program on the channel whose start..end interval contains now, with its
     * parental-control flag for the user, or null when no row matches.
     */
    @Override
    public ProgramDto getNextProgram(String channelId, String userId, long now) {
        // The CASE sets underParentalControl to 1 when the user-channel link has parentalHidden =
        // 1. Otherwise it is 1 when the user's ageRating is above 0 and below the larger of the
        // program and channel ratings, else 0. For a user rating 12, program 16 and channel 0, MAX
        // gives 16 and 12 < 16 yields 1; a user rating of 0 yields 0. SQLite's multi-argument MAX
        // returns NULL if any argument is NULL, so a missing channel row leaves the flag 0 unless
        // parentalHidden is set.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT \n            p.duration, \n            p.`end`, \n            p.start, \n            p.title,\n            p.pictureLink, \n            p.id,\n            p.channelId, \n            p.ageRating, \n            p.recordable, \n            p.barred, \n            p.backgroundImageUrl,\n            p.programSource,\n            CASE\n                WHEN \n                    uc.parentalHidden = 1\n                THEN\n                    1\n                ELSE\n                    CASE\n                         WHEN u.ageRating > 0 AND u.ageRating < MAX(p.ageRating, c.ageRating)\n                         THEN\n                             1\n                         ELSE\n                             0\n                     END\n            END\n                AS underParentalControl\n        FROM program p\n            INNER JOIN user u ON u.id = ?\n            LEFT JOIN channel c ON c.id = p.channelId\n            LEFT JOIN userChannel uc ON uc.channelId = p.channelId AND uc.userId = u.id\n        WHERE p.channelId = ? and ? between start and `end`\n    ", 3);
        // Placeholder 1 belongs to the INNER JOIN on user, so it is bound first. If no user row
        // has this id, or it is null, the join drops every program and the method returns null.
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }
        if (channelId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, channelId);
        }
        // BETWEEN includes both ends. With start 1000 and end 2000, now values 1000 through 2000
        // all match, so at a shared boundary two back-to-back programs both qualify, and with no
        // ORDER BY the row SQLite returns first is used.
        _statement.bindLong(3, now);
        this.database.assertNotSuspendingTransaction();
        // A single-pass read needs no transaction and no cursor copy, so the copy flag is false
        // and no cancellation signal is passed.
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // getColumnIndexOrThrow fails fast if the SELECT aliases and these names drift apart.
            // The end column is looked up as end even though the SQL quotes it.
            int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
            int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfPictureLink = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureLink");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
            int _cursorIndexOfAgeRating = CursorUtil.getColumnIndexOrThrow(_cursor, "ageRating");
            int _cursorIndexOfRecordable = CursorUtil.getColumnIndexOrThrow(_cursor, "recordable");
            int _cursorIndexOfBarred = CursorUtil.getColumnIndexOrThrow(_cursor, "barred");
            int _cursorIndexOfBackgroundImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundImageUrl");
            int _cursorIndexOfProgramSource = CursorUtil.getColumnIndexOrThrow(_cursor, "programSource");
            int _cursorIndexOfUnderParentalControl = CursorUtil.getColumnIndexOrThrow(_cursor, "underParentalControl");
            // It stays null when the cursor is empty, which is how callers learn that no program
            // matched.
            ProgramDto _result = null;
            // Only the first row is read. Extra matches from overlapping intervals are ignored.
            if (_cursor.moveToFirst()) {
                int _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                long _tmpEnd = _cursor.getLong(_cursorIndexOfEnd);
                long _tmpStart = _cursor.getLong(_cursorIndexOfStart);
                String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                String _tmpPictureLink = _cursor.getString(_cursorIndexOfPictureLink);
                String _tmpId = _cursor.getString(_cursorIndexOfId);
                String _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                // The age rating is read with getInt, so the stored value reaches ProgramDto as a
                // primitive int. The parental decision itself was already made in SQL.
                int _tmpAgeRating = _cursor.getInt(_cursorIndexOfAgeRating);
                boolean _tmpRecordable = _cursor.getInt(_cursorIndexOfRecordable) != 0;
                boolean _tmpBarred = _cursor.getInt(_cursorIndexOfBarred) != 0;
                String _tmpBackgroundImageUrl = _cursor.getString(_cursorIndexOfBackgroundImageUrl);
                String _tmp = _cursor.getString(_cursorIndexOfProgramSource);
                ProgramSourceDto _tmpProgramSource = this.programSourceConverter.fromName(_tmp);
                // The computed CASE column is 0 or 1. It is converted to a boolean here and passed
                // through unchanged.
                boolean _tmpUnderParentalControl = _cursor.getInt(_cursorIndexOfUnderParentalControl) != 0;
                _result = new ProgramDto(_tmpDuration, _tmpEnd, _tmpStart, _tmpTitle, _tmpPictureLink, _tmpId, _tmpChannelId, _tmpAgeRating, _tmpRecordable, _tmpBarred, _tmpBackgroundImageUrl, _tmpProgramSource, _tmpUnderParentalControl);
            }
            return _result;
        } finally {
            // The cursor is closed before the pooled query is released. After release the
            // RoomSQLiteQuery may be handed to another caller, so it must not be touched again.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Wraps the interface's default insertPrograms implementation in one transaction. Work it does
     * through this database commits together or is rolled back together if it throws.
     */
    @Override
    public void insertPrograms(long date, ArrayList<Program> programs, ArrayList<ProgramInfo2> programDetails, ArrayList<ProgramInfo> seriesProgramInfo) {
        this.database.beginTransaction();
        try {
            // It receives this DAO so the default implementation can call back into the insert and
            // delete methods here. Transactions those methods open nest inside the one begun
            // above.
            ProgramDao.DefaultImpls.insertPrograms(this, date, programs, programDetails, seriesProgramInfo);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns all programs with the given date, ordered by start, each paired with its
     * SeriesProgramInfo and ProgramDetails rows, or null for either when no companion row exists.
     */
    @Override
    public List<ProgramDetailedDto> getDetailedPrograms(String userId, long date) {
        // Same SELECT and parental CASE as getNextProgram, filtered by exact date equality and
        // sorted by start ascending. Only the user id and date are bound.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT \n            p.duration, \n            p.`end`, \n            p.start, \n            p.title,\n            p.pictureLink, \n            p.id,\n            p.channelId, \n            p.ageRating, \n            p.recordable, \n            p.barred, \n            p.backgroundImageUrl,\n            p.programSource,\n            CASE\n                WHEN \n                    uc.parentalHidden = 1\n                THEN\n                    1\n                ELSE\n                    CASE\n                         WHEN \n                            u.ageRating > 0 AND u.ageRating < MAX(p.ageRating, c.ageRating)\n                         THEN\n                             1\n                         ELSE\n                             0\n                     END\n            END\n               AS underParentalControl\n        FROM program p\n            INNER JOIN user u ON u.id = ?\n            LEFT JOIN channel c ON c.id = p.channelId\n            LEFT JOIN userChannel uc ON uc.channelId = p.channelId AND uc.userId = u.id\n        WHERE p.date = ?\n        ORDER BY p.start\n    ", 2);
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }
        _statement.bindLong(2, date);
        this.database.assertNotSuspendingTransaction();
        // The main query and the two companion lookups run inside one transaction, so all three
        // reads see the same database state.
        this.database.beginTransaction();
        try {
            // The copy flag is true, unlike the single-pass reads. This cursor is walked twice,
            // once to collect ids and again to build results.
            Cursor _cursor = DBUtil.query(this.database, _statement, true, null);
            try {
                int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
                int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
                int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                int _cursorIndexOfPictureLink = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureLink");
                int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
                int _cursorIndexOfAgeRating = CursorUtil.getColumnIndexOrThrow(_cursor, "ageRating");
                int _cursorIndexOfRecordable = CursorUtil.getColumnIndexOrThrow(_cursor, "recordable");
                int _cursorIndexOfBarred = CursorUtil.getColumnIndexOrThrow(_cursor, "barred");
                int _cursorIndexOfBackgroundImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundImageUrl");
                int _cursorIndexOfProgramSource = CursorUtil.getColumnIndexOrThrow(_cursor, "programSource");
                int _cursorIndexOfUnderParentalControl = CursorUtil.getColumnIndexOrThrow(_cursor, "underParentalControl");
                // Keyed by program id. Values start as null placeholders, and the loaders replace
                // them when a companion row is found.
                ArrayMap<String, SeriesProgramInfoDto> _collectionSeriesProgramInfo = new ArrayMap<>();
                ArrayMap<String, ProgramDetailsDto> _collectionProgramDetails = new ArrayMap<>();
                // First pass. It only gathers the set of program ids so that each companion table
                // is queried once per chunk rather than once per program.
                while (_cursor.moveToNext()) {
                    String _tmpKey = _cursor.getString(_cursorIndexOfId);
                    // put with a repeated id keeps a single key. Duplicate program ids in the
                    // result therefore cause one lookup and share one companion object.
                    _collectionSeriesProgramInfo.put(_tmpKey, null);
                    String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                    _collectionProgramDetails.put(_tmpKey_1, null);
                }
                // Rewinds to before the first row so the following moveToNext loop starts again at
                // row 0.
                _cursor.moveToPosition(-1);
                // Each loader fills its map in place. Keys with no matching row keep the null
                // value.
                loadSeriesProgramInfo(_collectionSeriesProgramInfo);
                loadProgramDetails(_collectionProgramDetails);
                // getCount presizes the list. An empty result gives an empty list, not null.
                List<ProgramDetailedDto> _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    int _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                    long _tmpEnd = _cursor.getLong(_cursorIndexOfEnd);
                    long _tmpStart = _cursor.getLong(_cursorIndexOfStart);
                    String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                    String _tmpPictureLink = _cursor.getString(_cursorIndexOfPictureLink);
                    String _tmpId = _cursor.getString(_cursorIndexOfId);
                    String _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                    int _tmpAgeRating = _cursor.getInt(_cursorIndexOfAgeRating);
                    boolean _tmpRecordable = _cursor.getInt(_cursorIndexOfRecordable) != 0;
                    boolean _tmpBarred = _cursor.getInt(_cursorIndexOfBarred) != 0;
                    String _tmpBackgroundImageUrl = _cursor.getString(_cursorIndexOfBackgroundImageUrl);
                    String _tmp = _cursor.getString(_cursorIndexOfProgramSource);
                    ProgramSourceDto _tmpProgramSource = this.programSourceConverter.fromName(_tmp);
                    boolean _tmpUnderParentalControl = _cursor.getInt(_cursorIndexOfUnderParentalControl) != 0;
                    // The lookup uses the same id column as the first pass, so each row finds the
                    // value the loader stored for it, or null.
                    SeriesProgramInfoDto _tmpSeriesInfo = _collectionSeriesProgramInfo.get(_cursor.getString(_cursorIndexOfId));
                    ProgramDetailsDto _tmpProgramDetails = _collectionProgramDetails.get(_cursor.getString(_cursorIndexOfId));
                    ProgramDetailedDto _item = new ProgramDetailedDto(_tmpDuration, _tmpEnd, _tmpStart, _tmpTitle, _tmpPictureLink, _tmpId, _tmpChannelId, _tmpAgeRating, _tmpRecordable, _tmpBarred, _tmpBackgroundImageUrl, _tmpProgramSource, _tmpUnderParentalControl, _tmpSeriesInfo, _tmpProgramDetails);
                    _result.add(_item);
                }
                // Marked successful only after the whole list is built. An exception in any pass
                // ends the transaction without success.
                this.database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            // The outer finally closes the transaction after the inner finally has already closed
            // the cursor and released the query.
            this.database.endTransaction();
        }
    }

    /**
     * Returns the given channel's programs for one date, ordered by start, with the user's
     * parental flag on each row.
     */
    @Override
    public List<ProgramDto> getProgramsForChannel(String channelId, String userId, long date) {
        // u.id = ? in the WHERE clause repeats the join condition, so the query has four
        // placeholders: user, channel, user again and date.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT \n            p.duration, \n            p.`end`, \n            p.start, \n            p.title,\n            p.pictureLink, \n            p.id,\n            p.channelId, \n            p.ageRating, \n            p.recordable, \n            p.barred, \n            p.backgroundImageUrl,\n            p.programSource,\n            CASE\n                WHEN \n                    uc.parentalHidden = 1\n                THEN\n                    1\n                ELSE\n                    CASE\n                         WHEN u.ageRating > 0 AND u.ageRating < MAX(p.ageRating, c.ageRating)\n                         THEN\n                             1\n                         ELSE\n                             0\n                     END\n            END\n               AS underParentalControl\n        FROM program p\n            INNER JOIN user u ON u.id = ?\n            LEFT JOIN channel c ON c.id = p.channelId\n            LEFT JOIN userChannel uc ON uc.channelId = p.channelId AND uc.userId = u.id\n        WHERE p.channelId = ? AND u.id = ? and date = ?\n        ORDER BY p.start\n    ", 4);
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }
        if (channelId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, channelId);
        }
        // Placeholder 3 is the second user-id slot. It receives the same value as placeholder 1,
        // keeping both user conditions equal.
        if (userId == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, userId);
        }
        // The date is compared with equality, so only rows stored with exactly this date value are
        // returned.
        _statement.bindLong(4, date);
        this.database.assertNotSuspendingTransaction();
        // This read has no companion lookups, but it still runs inside a transaction. Success is
        // marked only after the list is complete.
        this.database.beginTransaction();
        try {
            Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
            try {
                int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
                int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
                int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                int _cursorIndexOfPictureLink = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureLink");
                int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
                int _cursorIndexOfAgeRating = CursorUtil.getColumnIndexOrThrow(_cursor, "ageRating");
                int _cursorIndexOfRecordable = CursorUtil.getColumnIndexOrThrow(_cursor, "recordable");
                int _cursorIndexOfBarred = CursorUtil.getColumnIndexOrThrow(_cursor, "barred");
                int _cursorIndexOfBackgroundImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundImageUrl");
                int _cursorIndexOfProgramSource = CursorUtil.getColumnIndexOrThrow(_cursor, "programSource");
                int _cursorIndexOfUnderParentalControl = CursorUtil.getColumnIndexOrThrow(_cursor, "underParentalControl");
                // The list capacity comes from the cursor's row count. It is empty when the
                // channel has no rows for that date or the user does not exist.
                List<ProgramDto> _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    int _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                    long _tmpEnd = _cursor.getLong(_cursorIndexOfEnd);
                    long _tmpStart = _cursor.getLong(_cursorIndexOfStart);
                    String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                    String _tmpPictureLink = _cursor.getString(_cursorIndexOfPictureLink);
                    String _tmpId = _cursor.getString(_cursorIndexOfId);
                    String _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                    int _tmpAgeRating = _cursor.getInt(_cursorIndexOfAgeRating);
                    boolean _tmpRecordable = _cursor.getInt(_cursorIndexOfRecordable) != 0;
                    boolean _tmpBarred = _cursor.getInt(_cursorIndexOfBarred) != 0;
                    String _tmpBackgroundImageUrl = _cursor.getString(_cursorIndexOfBackgroundImageUrl);
                    String _tmp = _cursor.getString(_cursorIndexOfProgramSource);
                    ProgramSourceDto _tmpProgramSource = this.programSourceConverter.fromName(_tmp);
                    boolean _tmpUnderParentalControl = _cursor.getInt(_cursorIndexOfUnderParentalControl) != 0;
                    ProgramDto _item = new ProgramDto(_tmpDuration, _tmpEnd, _tmpStart, _tmpTitle, _tmpPictureLink, _tmpId, _tmpChannelId, _tmpAgeRating, _tmpRecordable, _tmpBarred, _tmpBackgroundImageUrl, _tmpProgramSource, _tmpUnderParentalControl);
                    _result.add(_item);
                }
                this.database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Deletes every Program row in one transaction through the shared statement.
     */
    @Override
    public void deletePrograms() {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and released in finally after it
        // ends, so the compiled statement is returned for reuse even when execute throws.
        SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.execute();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Release follows endTransaction. This lets the next caller reuse the compiled DELETE.
            this.deleteAllStatement.release(_stmt);
        }
    }

    /**
     * Deletes the Program rows whose date column equals the given value, using the shared
     * statement inside one transaction.
     */
    @Override
    public void deleteProgramsBefore(long date) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteByDateStatement.acquire();
        // Bound before the transaction begins. The value is read at execute time, and the
        // statement is released in finally.
        _stmt.bindLong(1, date);
        this.database.beginTransaction();
        try {
            _stmt.execute();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByDateStatement.release(_stmt);
        }
    }

    /**
     * Looks up one program by id for the given user and returns it with its parental flag, or null
     * when either the program or the user row is missing.
     */
    @Override
    public ProgramDto getProgram(String id, String userId) {
        // Same SELECT and parental CASE, filtered by p.id. Placeholder 1 is the user and
        // placeholder 2 the program id.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT \n            p.duration, \n            p.`end`, \n            p.start, \n            p.title,\n            p.pictureLink, \n            p.id,\n            p.channelId, \n            p.ageRating, \n            p.recordable, \n            p.barred, \n            p.backgroundImageUrl,\n            p.programSource,\n            CASE\n                WHEN \n                    uc.parentalHidden = 1\n                THEN\n                    1\n                ELSE\n                    CASE\n                         WHEN u.ageRating > 0 AND u.ageRating < MAX(p.ageRating, c.ageRating)\n                         THEN\n                             1\n                         ELSE\n                             0\n                     END\n            END\n               AS underParentalControl\n        FROM program p\n            INNER JOIN user u ON u.id = ?\n            LEFT JOIN channel c ON c.id = p.channelId\n            LEFT JOIN userChannel uc ON uc.channelId = p.channelId AND uc.userId = u.id\n        WHERE p.id = ?\n    ", 2);
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }
        // A null id is bound as NULL. p.id = NULL is never true in SQL, so the method then returns
        // null.
        if (id == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, id);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
            int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfPictureLink = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureLink");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
            int _cursorIndexOfAgeRating = CursorUtil.getColumnIndexOrThrow(_cursor, "ageRating");
            int _cursorIndexOfRecordable = CursorUtil.getColumnIndexOrThrow(_cursor, "recordable");
            int _cursorIndexOfBarred = CursorUtil.getColumnIndexOrThrow(_cursor, "barred");
            int _cursorIndexOfBackgroundImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundImageUrl");
            int _cursorIndexOfProgramSource = CursorUtil.getColumnIndexOrThrow(_cursor, "programSource");
            int _cursorIndexOfUnderParentalControl = CursorUtil.getColumnIndexOrThrow(_cursor, "underParentalControl");
            // Null result means no matching row. When several rows share the id, only the first is
            // returned.
            ProgramDto _result = null;
            if (_cursor.moveToFirst()) {
                int _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                long _tmpEnd = _cursor.getLong(_cursorIndexOfEnd);
                long _tmpStart = _cursor.getLong(_cursorIndexOfStart);
                String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                String _tmpPictureLink = _cursor.getString(_cursorIndexOfPictureLink);
                String _tmpId = _cursor.getString(_cursorIndexOfId);
                String _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                int _tmpAgeRating = _cursor.getInt(_cursorIndexOfAgeRating);
                boolean _tmpRecordable = _cursor.getInt(_cursorIndexOfRecordable) != 0;
                boolean _tmpBarred = _cursor.getInt(_cursorIndexOfBarred) != 0;
                String _tmpBackgroundImageUrl = _cursor.getString(_cursorIndexOfBackgroundImageUrl);
                String _tmp = _cursor.getString(_cursorIndexOfProgramSource);
                ProgramSourceDto _tmpProgramSource = this.programSourceConverter.fromName(_tmp);
                boolean _tmpUnderParentalControl = _cursor.getInt(_cursorIndexOfUnderParentalControl) != 0;
                _result = new ProgramDto(_tmpDuration, _tmpEnd, _tmpStart, _tmpTitle, _tmpPictureLink, _tmpId, _tmpChannelId, _tmpAgeRating, _tmpRecordable, _tmpBarred, _tmpBackgroundImageUrl, _tmpProgramSource, _tmpUnderParentalControl);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the program on the channel with the latest start among those whose end is at or
     * before date, or null if none has ended by then.
     */
    @Override
    public ProgramDto getCurrentProgram(String channelId, String userId, long date) {
        // With programs 100-200, 200-300 and 300-400 and date 350, the rows ending at or before
        // 350 are the first two. Sorting by start descending with limit 1 picks 200-300; the
        // program running at 350 is not selected.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT \n            p.duration, \n            p.`end`, \n            p.start, \n            p.title,\n            p.pictureLink, \n            p.id,\n            p.channelId, \n            p.ageRating, \n            p.recordable, \n            p.barred, \n            p.backgroundImageUrl,\n            p.programSource,\n            CASE\n                WHEN \n                    uc.parentalHidden = 1\n                THEN\n                    1\n                ELSE\n                    CASE\n                         WHEN u.ageRating > 0 AND u.ageRating < MAX(p.ageRating, c.ageRating)\n                         THEN\n                             1\n                         ELSE\n                             0\n                     END\n            END\n                AS underParentalControl\n        FROM program p\n            INNER JOIN user u ON u.id = ?\n            LEFT JOIN channel c ON c.id = p.channelId\n            LEFT JOIN userChannel uc ON uc.channelId = p.channelId AND uc.userId = u.id\n        WHERE p.channelId = ? and `end` <= ? order by start desc limit 1\n    ", 3);
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }
        if (channelId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, channelId);
        }
        // The date fills the third placeholder, which is compared against the end column only.
        _statement.bindLong(3, date);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
            int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfPictureLink = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureLink");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
            int _cursorIndexOfAgeRating = CursorUtil.getColumnIndexOrThrow(_cursor, "ageRating");
            int _cursorIndexOfRecordable = CursorUtil.getColumnIndexOrThrow(_cursor, "recordable");
            int _cursorIndexOfBarred = CursorUtil.getColumnIndexOrThrow(_cursor, "barred");
            int _cursorIndexOfBackgroundImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundImageUrl");
            int _cursorIndexOfProgramSource = CursorUtil.getColumnIndexOrThrow(_cursor, "programSource");
            int _cursorIndexOfUnderParentalControl = CursorUtil.getColumnIndexOrThrow(_cursor, "underParentalControl");
            // LIMIT 1 in the SQL means at most one row is present. The result stays null when none
            // qualifies.
            ProgramDto _result = null;
            if (_cursor.moveToFirst()) {
                int _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                long _tmpEnd = _cursor.getLong(_cursorIndexOfEnd);
                long _tmpStart = _cursor.getLong(_cursorIndexOfStart);
                String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                String _tmpPictureLink = _cursor.getString(_cursorIndexOfPictureLink);
                String _tmpId = _cursor.getString(_cursorIndexOfId);
                String _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                int _tmpAgeRating = _cursor.getInt(_cursorIndexOfAgeRating);
                boolean _tmpRecordable = _cursor.getInt(_cursorIndexOfRecordable) != 0;
                boolean _tmpBarred = _cursor.getInt(_cursorIndexOfBarred) != 0;
                String _tmpBackgroundImageUrl = _cursor.getString(_cursorIndexOfBackgroundImageUrl);
                String _tmp = _cursor.getString(_cursorIndexOfProgramSource);
                ProgramSourceDto _tmpProgramSource = this.programSourceConverter.fromName(_tmp);
                boolean _tmpUnderParentalControl = _cursor.getInt(_cursorIndexOfUnderParentalControl) != 0;
                _result = new ProgramDto(_tmpDuration, _tmpEnd, _tmpStart, _tmpTitle, _tmpPictureLink, _tmpId, _tmpChannelId, _tmpAgeRating, _tmpRecordable, _tmpBarred, _tmpBackgroundImageUrl, _tmpProgramSource, _tmpUnderParentalControl);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the programs of several channels for one date, ordered by start across all channels,
     * each with the user's parental flag.
     */
    @Override
    public List<ProgramDto> getProgramsForChannels(List<String> channelIds, String userId, long date) {
        // The SQL is built at run time because the IN list needs one placeholder per channel id,
        // so its length varies with channelIds.
        StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("\n");
        _stringBuilder.append("        SELECT ");
        _stringBuilder.append("\n");
        _stringBuilder.append("            p.duration, ");
        _stringBuilder.append("\n");
        _stringBuilder.append("            p.`end`, ").append("\n").append("            p.start, ").append("\n");
        _stringBuilder.append("            p.title,").append("\n").append("            p.pictureLink, ").append("\n");
        _stringBuilder.append("            p.id,").append("\n").append("            p.channelId, ").append("\n");
        _stringBuilder.append("            p.ageRating, ").append("\n").append("            p.recordable, ").append("\n");
        _stringBuilder.append("            p.barred, ").append("\n").append("            p.backgroundImageUrl,").append("\n");
        _stringBuilder.append("            p.programSource,").append("\n").append("            CASE").append("\n");
        _stringBuilder.append("                WHEN ").append("\n").append("                    uc.parentalHidden = 1").append("\n");
        _stringBuilder.append("                THEN").append("\n").append("                    1").append("\n");
        _stringBuilder.append("                ELSE").append("\n").append("                    CASE").append("\n");
        _stringBuilder.append("                         WHEN u.ageRating > 0 AND u.ageRating < MAX(p.ageRating, c.ageRating)").append("\n").append("                         THEN").append("\n");
        _stringBuilder.append("                             1").append("\n").append("                         ELSE").append("\n");
        _stringBuilder.append("                             0").append("\n").append("                     END").append("\n");
        _stringBuilder.append("            END").append("\n").append("               AS underParentalControl").append("\n");
        // The user placeholder is written before the IN list. This fixes the binding order as
        // user, channels, user, date.
        _stringBuilder.append("        FROM program p").append("\n").append("            INNER JOIN user u ON u.id = ").append("?");
        _stringBuilder.append("\n").append("            LEFT JOIN channel c ON c.id = p.channelId").append("\n").append("            LEFT JOIN userChannel uc ON uc.channelId = p.channelId AND uc.userId = u.id");
        _stringBuilder.append("\n");
        _stringBuilder.append("        WHERE p.channelId IN (");
        // channelIds must not be null; size() is called on it directly. An empty list yields IN
        // (), which SQLite accepts and matches nothing, so the result is empty.
        int _inputSize = channelIds.size();
        // appendPlaceholders writes size question marks separated by commas. For 3 channels it
        // produces ?,?,?.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND u.id = ");
        _stringBuilder.append("?").append(" and date = ").append("?").append("\n");
        _stringBuilder.append("        ORDER BY p.start");
        _stringBuilder.append("\n");
        _stringBuilder.append("    ");
        // One placeholder per channel plus two user slots plus one date slot. For 3 channels the
        // total is 6.
        int _argCount = _inputSize + 2 + 1;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _argCount);
        // Placeholder indexes are 1-based. With 3 channels they run: 1 for user, 2 to 4 for
        // channels, 5 for user, 6 for date.
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex++;
        // Channel ids are bound in list order. Null entries bind NULL and never match, and
        // duplicates simply repeat a value in the IN list.
        for (String string : channelIds) {
            if (string == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, string);
            }
            _argIndex++;
        }
        // The second user slot repeats the value bound at index 1 so that u.id = ? in the WHERE
        // clause matches the joined user.
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex++;
        // After the increment above, the index equals _argCount, so the date fills the last
        // placeholder.
        _statement.bindLong(_argIndex, date);
        this.database.assertNotSuspendingTransaction();
        // The read runs inside a transaction and is marked successful only after every row has
        // been mapped.
        this.database.beginTransaction();
        try {
            Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
            try {
                int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
                int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
                int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                int _cursorIndexOfPictureLink = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureLink");
                int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
                int _cursorIndexOfAgeRating = CursorUtil.getColumnIndexOrThrow(_cursor, "ageRating");
                int _cursorIndexOfRecordable = CursorUtil.getColumnIndexOrThrow(_cursor, "recordable");
                int _cursorIndexOfBarred = CursorUtil.getColumnIndexOrThrow(_cursor, "barred");
                int _cursorIndexOfBackgroundImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundImageUrl");
                int _cursorIndexOfProgramSource = CursorUtil.getColumnIndexOrThrow(_cursor, "programSource");
                int _cursorIndexOfUnderParentalControl = CursorUtil.getColumnIndexOrThrow(_cursor, "underParentalControl");
                List<ProgramDto> _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    int _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                    long _tmpEnd = _cursor.getLong(_cursorIndexOfEnd);
                    long _tmpStart = _cursor.getLong(_cursorIndexOfStart);
                    String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                    String _tmpPictureLink = _cursor.getString(_cursorIndexOfPictureLink);
                    String _tmpId = _cursor.getString(_cursorIndexOfId);
                    String _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                    int _tmpAgeRating = _cursor.getInt(_cursorIndexOfAgeRating);
                    boolean _tmpRecordable = _cursor.getInt(_cursorIndexOfRecordable) != 0;
                    boolean _tmpBarred = _cursor.getInt(_cursorIndexOfBarred) != 0;
                    String _tmpBackgroundImageUrl = _cursor.getString(_cursorIndexOfBackgroundImageUrl);
                    String _tmp = _cursor.getString(_cursorIndexOfProgramSource);
                    ProgramSourceDto _tmpProgramSource = this.programSourceConverter.fromName(_tmp);
                    boolean _tmpUnderParentalControl = _cursor.getInt(_cursorIndexOfUnderParentalControl) != 0;
                    ProgramDto _item = new ProgramDto(_tmpDuration, _tmpEnd, _tmpStart, _tmpTitle, _tmpPictureLink, _tmpId, _tmpChannelId, _tmpAgeRating, _tmpRecordable, _tmpBarred, _tmpBackgroundImageUrl, _tmpProgramSource, _tmpUnderParentalControl);
                    _result.add(_item);
                }
                this.database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Looks up one program by id and attaches its SeriesProgramInfo and ProgramDetails. It returns
     * null when no row matches the id and user.
     */
    @Override
    public ProgramDetailedDto getDetailedProgram(String id, String userId) {
        // Same SELECT and parental CASE as getProgram. Placeholder 1 is the user and placeholder 2
        // the program id.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT \n            p.duration, \n            p.`end`, \n            p.start, \n            p.title,\n            p.pictureLink, \n            p.id,\n            p.channelId, \n            p.ageRating, \n            p.recordable, \n            p.barred, \n            p.backgroundImageUrl,\n            p.programSource,\n            CASE\n                WHEN \n                    uc.parentalHidden = 1\n                THEN\n                    1\n                ELSE\n                    CASE\n                         WHEN \n                            u.ageRating > 0 AND u.ageRating < MAX(p.ageRating, c.ageRating)\n                         THEN\n                             1\n                         ELSE\n                             0\n                     END\n            END\n               AS underParentalControl\n        FROM program p\n            INNER JOIN user u ON u.id = ?\n            LEFT JOIN channel c ON c.id = p.channelId\n            LEFT JOIN userChannel uc ON uc.channelId = p.channelId AND uc.userId = u.id\n        WHERE p.id = ?\n    ", 2);
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }
        if (id == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, id);
        }
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The copy flag is true because the cursor is traversed twice: once to collect ids and
            // once to build the result.
            Cursor _cursor = DBUtil.query(this.database, _statement, true, null);
            try {
                int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
                int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
                int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                int _cursorIndexOfPictureLink = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureLink");
                int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
                int _cursorIndexOfAgeRating = CursorUtil.getColumnIndexOrThrow(_cursor, "ageRating");
                int _cursorIndexOfRecordable = CursorUtil.getColumnIndexOrThrow(_cursor, "recordable");
                int _cursorIndexOfBarred = CursorUtil.getColumnIndexOrThrow(_cursor, "barred");
                int _cursorIndexOfBackgroundImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundImageUrl");
                int _cursorIndexOfProgramSource = CursorUtil.getColumnIndexOrThrow(_cursor, "programSource");
                int _cursorIndexOfUnderParentalControl = CursorUtil.getColumnIndexOrThrow(_cursor, "underParentalControl");
                ArrayMap<String, SeriesProgramInfoDto> _collectionSeriesProgramInfo = new ArrayMap<>();
                ArrayMap<String, ProgramDetailsDto> _collectionProgramDetails = new ArrayMap<>();
                // Collects every matching id, even though only the first row becomes the result.
                // The loaders then query all collected ids.
                while (_cursor.moveToNext()) {
                    String _tmpKey = _cursor.getString(_cursorIndexOfId);
                    _collectionSeriesProgramInfo.put(_tmpKey, null);
                    String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                    _collectionProgramDetails.put(_tmpKey_1, null);
                }
                // Rewinds before the build step. moveToFirst below would also reposition the
                // cursor.
                _cursor.moveToPosition(-1);
                loadSeriesProgramInfo(_collectionSeriesProgramInfo);
                loadProgramDetails(_collectionProgramDetails);
                ProgramDetailedDto _result = null;
                // Only the first row is turned into a ProgramDetailedDto. An empty cursor leaves
                // the result null while the transaction still commits.
                if (_cursor.moveToFirst()) {
                    int _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                    long _tmpEnd = _cursor.getLong(_cursorIndexOfEnd);
                    long _tmpStart = _cursor.getLong(_cursorIndexOfStart);
                    String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                    String _tmpPictureLink = _cursor.getString(_cursorIndexOfPictureLink);
                    String _tmpId = _cursor.getString(_cursorIndexOfId);
                    String _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                    int _tmpAgeRating = _cursor.getInt(_cursorIndexOfAgeRating);
                    boolean _tmpRecordable = _cursor.getInt(_cursorIndexOfRecordable) != 0;
                    boolean _tmpBarred = _cursor.getInt(_cursorIndexOfBarred) != 0;
                    String _tmpBackgroundImageUrl = _cursor.getString(_cursorIndexOfBackgroundImageUrl);
                    String _tmp = _cursor.getString(_cursorIndexOfProgramSource);
                    ProgramSourceDto _tmpProgramSource = this.programSourceConverter.fromName(_tmp);
                    boolean _tmpUnderParentalControl = _cursor.getInt(_cursorIndexOfUnderParentalControl) != 0;
                    // Looks up companion data by the row's id. Either value is null when its table
                    // had no row with that programId.
                    SeriesProgramInfoDto _tmpSeriesInfo = _collectionSeriesProgramInfo.get(_cursor.getString(_cursorIndexOfId));
                    ProgramDetailsDto _tmpProgramDetails = _collectionProgramDetails.get(_cursor.getString(_cursorIndexOfId));
                    _result = new ProgramDetailedDto(_tmpDuration, _tmpEnd, _tmpStart, _tmpTitle, _tmpPictureLink, _tmpId, _tmpChannelId, _tmpAgeRating, _tmpRecordable, _tmpBarred, _tmpBackgroundImageUrl, _tmpProgramSource, _tmpUnderParentalControl, _tmpSeriesInfo, _tmpProgramDetails);
                }
                this.database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns every program with the given date, across all channels, ordered by start, with the
     * user's parental flag and no companion data.
     */
    @Override
    public List<ProgramDto> getPrograms(String userId, long date) {
        // Same SELECT as getDetailedPrograms. This method maps each row to a plain ProgramDto and
        // skips the companion lookups.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT \n            p.duration, \n            p.`end`, \n            p.start, \n            p.title,\n            p.pictureLink, \n            p.id,\n            p.channelId, \n            p.ageRating, \n            p.recordable, \n            p.barred, \n            p.backgroundImageUrl,\n            p.programSource,\n            CASE\n                WHEN \n                    uc.parentalHidden = 1\n                THEN\n                    1\n                ELSE\n                    CASE\n                         WHEN u.ageRating > 0 AND u.ageRating < MAX(p.ageRating, c.ageRating)\n                         THEN\n                             1\n                         ELSE\n                             0\n                     END\n            END\n                AS underParentalControl\n        FROM program p\n            INNER JOIN user u ON u.id = ?\n            LEFT JOIN channel c ON c.id = p.channelId\n            LEFT JOIN userChannel uc ON uc.channelId = p.channelId AND uc.userId = u.id\n        WHERE p.date = ?\n        ORDER BY p.start\n    ", 2);
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }
        _statement.bindLong(2, date);
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
            try {
                int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
                int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
                int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                int _cursorIndexOfPictureLink = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureLink");
                int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
                int _cursorIndexOfAgeRating = CursorUtil.getColumnIndexOrThrow(_cursor, "ageRating");
                int _cursorIndexOfRecordable = CursorUtil.getColumnIndexOrThrow(_cursor, "recordable");
                int _cursorIndexOfBarred = CursorUtil.getColumnIndexOrThrow(_cursor, "barred");
                int _cursorIndexOfBackgroundImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundImageUrl");
                int _cursorIndexOfProgramSource = CursorUtil.getColumnIndexOrThrow(_cursor, "programSource");
                int _cursorIndexOfUnderParentalControl = CursorUtil.getColumnIndexOrThrow(_cursor, "underParentalControl");
                // Presized from the cursor count. An unknown user or a date with no programs gives
                // an empty list.
                List<ProgramDto> _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    int _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                    long _tmpEnd = _cursor.getLong(_cursorIndexOfEnd);
                    long _tmpStart = _cursor.getLong(_cursorIndexOfStart);
                    String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                    String _tmpPictureLink = _cursor.getString(_cursorIndexOfPictureLink);
                    String _tmpId = _cursor.getString(_cursorIndexOfId);
                    String _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                    int _tmpAgeRating = _cursor.getInt(_cursorIndexOfAgeRating);
                    boolean _tmpRecordable = _cursor.getInt(_cursorIndexOfRecordable) != 0;
                    boolean _tmpBarred = _cursor.getInt(_cursorIndexOfBarred) != 0;
                    String _tmpBackgroundImageUrl = _cursor.getString(_cursorIndexOfBackgroundImageUrl);
                    String _tmp = _cursor.getString(_cursorIndexOfProgramSource);
                    ProgramSourceDto _tmpProgramSource = this.programSourceConverter.fromName(_tmp);
                    boolean _tmpUnderParentalControl = _cursor.getInt(_cursorIndexOfUnderParentalControl) != 0;
                    ProgramDto _item = new ProgramDto(_tmpDuration, _tmpEnd, _tmpStart, _tmpTitle, _tmpPictureLink, _tmpId, _tmpChannelId, _tmpAgeRating, _tmpRecordable, _tmpBarred, _tmpBackgroundImageUrl, _tmpProgramSource, _tmpUnderParentalControl);
                    _result.add(_item);
                }
                this.database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Fills each key of map with the SeriesProgramInfoDto whose programId equals that key. Keys
     * with no matching row keep their null value, and the map is changed in place.
     */
    private void loadSeriesProgramInfo(ArrayMap<String, SeriesProgramInfoDto> map) {
        Set<String> keySet = map.keySet();
        // An empty map means the main query returned no rows, so no SQL is issued.
        if (keySet.isEmpty()) {
            return;
        }
        // Large key sets are loaded in chunks of 999 bound arguments
        if (map.size() > 999) {
            // Holds at most 999 keys for one batch, keeping each IN list under the bound-argument
            // count SQLite allows by default.
            ArrayMap<String, SeriesProgramInfoDto> tmpMap = new ArrayMap<>(999);
            int _tmpTotal = map.size();
            int _tmpIndex = 0;
            int _mapIndex = 0;
            // Walks the keys by index. For 2500 keys this gives batches of 999, 999 and then 502
            // handled after the loop.
            while (_tmpIndex < _tmpTotal) {
                tmpMap.put(map.keyAt(_tmpIndex), null);
                _tmpIndex++;
                _mapIndex++;
                // A full batch goes through the recursive call. That call takes the small-map path
                // because the batch size is not above 999.
                if (_mapIndex == 999) {
                    loadSeriesProgramInfo(tmpMap);
                    // putAll copies the batch results back. It only replaces values for keys
                    // already in map, so the size and key positions stay fixed and keyAt indexing
                    // continues correctly.
                    map.putAll((java.util.Map<String, SeriesProgramInfoDto>) tmpMap);
                    // A fresh map is needed for each batch. Reusing the old one would carry
                    // already-loaded keys into the next query.
                    tmpMap = new ArrayMap<>(999);
                    _mapIndex = 0;
                }
            }
            // Handles the last partial batch. For exactly 1998 keys the counter is 0 here, so no
            // extra query runs.
            if (_mapIndex > 0) {
                loadSeriesProgramInfo(tmpMap);
                map.putAll((java.util.Map<String, SeriesProgramInfoDto>) tmpMap);
            }
            // All batches have been merged into map, so the single-query path below must not run
            // for the large case.
            return;
        }
        // Builds one SELECT with an IN list sized to the key count. That count is at most 999 on
        // this path.
        StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT `seriesUid`,`seriesOriginUid`,`seriesTitle`,`seasonUid`,`seasonNumber`,`episodeNumber`,`episodeUid`,`episodeTitle`,`programId` FROM `SeriesProgramInfo` WHERE `programId` IN (");
        int _inputSize = keySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        // The only placeholders are the IN list, so the argument count equals the number of keys.
        int _argCount = 0 + _inputSize;
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _argCount);
        int _argIndex = 1;
        // Keys are bound in key-set order. Matching is by value, so the order does not affect
        // which rows return.
        for (String _item : keySet) {
            // ArrayMap allows a null key, and it is bound as NULL. programId IN (NULL) never
            // matches, so that key keeps its null value.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The query is read once, so no copy is requested. It runs inside the caller's transaction
        // when called from the detailed reads.
        Cursor _cursor = DBUtil.query(this.database, _stmt, false, null);
        try {
            // getColumnIndex returns -1 rather than throwing. Without the key column no row can be
            // matched, so the map is left unchanged.
            int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "programId");
            if (_itemKeyIndex == -1) {
                return;
            }
            // Any companion column the cursor lacks yields -1. The matching DTO field is then set
            // to null instead of failing.
            int _cursorIndexOfSeriesUid = CursorUtil.getColumnIndex(_cursor, "seriesUid");
            int _cursorIndexOfSeriesOriginUid = CursorUtil.getColumnIndex(_cursor, "seriesOriginUid");
            int _cursorIndexOfSeriesTitle = CursorUtil.getColumnIndex(_cursor, "seriesTitle");
            int _cursorIndexOfSeasonUid = CursorUtil.getColumnIndex(_cursor, "seasonUid");
            int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndex(_cursor, "seasonNumber");
            int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndex(_cursor, "episodeNumber");
            int _cursorIndexOfEpisodeUid = CursorUtil.getColumnIndex(_cursor, "episodeUid");
            int _cursorIndexOfEpisodeTitle = CursorUtil.getColumnIndex(_cursor, "episodeTitle");
            while (_cursor.moveToNext()) {
                String _tmpKey = _cursor.getString(_itemKeyIndex);
                // Rows for keys not in the map are skipped. This matters when a chunked caller
                // passes only part of the ids.
                if (map.containsKey(_tmpKey)) {
                    String _tmpSeriesUid;
                    if (_cursorIndexOfSeriesUid == -1) {
                        _tmpSeriesUid = null;
                    } else {
                        _tmpSeriesUid = _cursor.getString(_cursorIndexOfSeriesUid);
                    }
                    String _tmpSeriesOriginUid;
                    if (_cursorIndexOfSeriesOriginUid == -1) {
                        _tmpSeriesOriginUid = null;
                    } else {
                        _tmpSeriesOriginUid = _cursor.getString(_cursorIndexOfSeriesOriginUid);
                    }
                    String _tmpSeriesTitle;
                    if (_cursorIndexOfSeriesTitle == -1) {
                        _tmpSeriesTitle = null;
                    } else {
                        _tmpSeriesTitle = _cursor.getString(_cursorIndexOfSeriesTitle);
                    }
                    String _tmpSeasonUid;
                    if (_cursorIndexOfSeasonUid == -1) {
                        _tmpSeasonUid = null;
                    } else {
                        _tmpSeasonUid = _cursor.getString(_cursorIndexOfSeasonUid);
                    }
                    Integer _tmpSeasonNumber;
                    // The explicit isNull check keeps a stored NULL season number as null. Calling
                    // getInt on it would not produce null.
                    if (_cursorIndexOfSeasonNumber == -1 || _cursor.isNull(_cursorIndexOfSeasonNumber)) {
                        _tmpSeasonNumber = null;
                    } else {
                        _tmpSeasonNumber = _cursor.getInt(_cursorIndexOfSeasonNumber);
                    }
                    Integer _tmpEpisodeNumber;
                    if (_cursorIndexOfEpisodeNumber == -1 || _cursor.isNull(_cursorIndexOfEpisodeNumber)) {
                        _tmpEpisodeNumber = null;
                    } else {
                        _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
                    }
                    String _tmpEpisodeUid;
                    if (_cursorIndexOfEpisodeUid == -1) {
                        _tmpEpisodeUid = null;
                    } else {
                        _tmpEpisodeUid = _cursor.getString(_cursorIndexOfEpisodeUid);
                    }
                    String _tmpEpisodeTitle;
                    if (_cursorIndexOfEpisodeTitle == -1) {
                        _tmpEpisodeTitle = null;
                    } else {
                        _tmpEpisodeTitle = _cursor.getString(_cursorIndexOfEpisodeTitle);
                    }
                    SeriesProgramInfoDto _value = new SeriesProgramInfoDto(_tmpSeriesUid, _tmpSeriesOriginUid, _tmpSeriesTitle, _tmpSeasonUid, _tmpSeasonNumber, _tmpEpisodeNumber, _tmpEpisodeUid, _tmpEpisodeTitle);
                    // When several SeriesProgramInfo rows share a programId, each later row
                    // overwrites the earlier one, so the last row read is kept.
                    map.put(_tmpKey, _value);
                }
            }
        } finally {
            // Only the cursor is closed here. The pooled query acquired above is not reused
            // afterward.
            _cursor.close();
        }
    }

    /**
     * Returns the first program on the channel that starts at or after the given time, or null if
     * none starts that late.
     */
    @Override
    public ProgramDto getProgramAt(String channelId, String userId, long date) {
        // With programs starting at 100, 200 and 300 and date 250, start >= 250 leaves only 300,
        // which ORDER BY start ASC LIMIT 1 returns. A program starting exactly at 250 would be
        // chosen.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT \n            p.duration, \n            p.`end`, \n            p.start, \n            p.title,\n            p.pictureLink, \n            p.id,\n            p.channelId, \n            p.ageRating, \n            p.recordable, \n            p.barred, \n            p.backgroundImageUrl,\n            p.programSource,\n            CASE\n                WHEN \n                    uc.parentalHidden = 1\n                THEN\n                    1\n                ELSE\n                    CASE\n                         WHEN u.ageRating > 0 AND u.ageRating < MAX(p.ageRating, c.ageRating)\n                         THEN\n                             1\n                         ELSE\n                             0\n                     END\n            END\n                AS underParentalControl\n        FROM program p\n            INNER JOIN user u ON u.id = ?\n            LEFT JOIN channel c ON c.id = p.channelId\n            LEFT JOIN userChannel uc ON uc.channelId = p.channelId AND uc.userId = u.id\n        WHERE p.channelId = ? and start >= ? order by start asc limit 1\n    ", 3);
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }
        if (channelId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, channelId);
        }
        // The third placeholder is compared only with the start column. The program's end plays no
        // part in the selection.
        _statement.bindLong(3, date);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
            int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfPictureLink = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureLink");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
            int _cursorIndexOfAgeRating = CursorUtil.getColumnIndexOrThrow(_cursor, "ageRating");
            int _cursorIndexOfRecordable = CursorUtil.getColumnIndexOrThrow(_cursor, "recordable");
            int _cursorIndexOfBarred = CursorUtil.getColumnIndexOrThrow(_cursor, "barred");
            int _cursorIndexOfBackgroundImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundImageUrl");
            int _cursorIndexOfProgramSource = CursorUtil.getColumnIndexOrThrow(_cursor, "programSource");
            int _cursorIndexOfUnderParentalControl = CursorUtil.getColumnIndexOrThrow(_cursor, "underParentalControl");
            // LIMIT 1 gives at most one row. Null is returned when no program on the channel
            // starts at or after date.
            ProgramDto _result = null;
            if (_cursor.moveToFirst()) {
                int _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                long _tmpEnd = _cursor.getLong(_cursorIndexOfEnd);
                long _tmpStart = _cursor.getLong(_cursorIndexOfStart);
                String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                String _tmpPictureLink = _cursor.getString(_cursorIndexOfPictureLink);
                String _tmpId = _cursor.getString(_cursorIndexOfId);
                String _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                int _tmpAgeRating = _cursor.getInt(_cursorIndexOfAgeRating);
                boolean _tmpRecordable = _cursor.getInt(_cursorIndexOfRecordable) != 0;
                boolean _tmpBarred = _cursor.getInt(_cursorIndexOfBarred) != 0;
                String _tmpBackgroundImageUrl = _cursor.getString(_cursorIndexOfBackgroundImageUrl);
                String _tmp = _cursor.getString(_cursorIndexOfProgramSource);
                ProgramSourceDto _tmpProgramSource = this.programSourceConverter.fromName(_tmp);
                boolean _tmpUnderParentalControl = _cursor.getInt(_cursorIndexOfUnderParentalControl) != 0;
                _result = new ProgramDto(_tmpDuration, _tmpEnd, _tmpStart, _tmpTitle, _tmpPictureLink, _tmpId, _tmpChannelId, _tmpAgeRating, _tmpRecordable, _tmpBarred, _tmpBackgroundImageUrl, _tmpProgramSource, _tmpUnderParentalControl);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Fills each key of map with the ProgramDetailsDto whose programId equals that key. It uses
     * the same batching and missing-row rules as loadSeriesProgramInfo.
     */
    private void loadProgramDetails(ArrayMap<String, ProgramDetailsDto> map) {
        Set<String> keySet = map.keySet();
        // No program ids were collected, so nothing is queried and the map stays empty.
        if (keySet.isEmpty()) {
            return;
        }
        // Large key sets are loaded in chunks of 999 bound arguments
        if (map.size() > 999) {
            // Batch map capped at 999 keys so each IN list stays within the bound-argument limit.
            ArrayMap<String, ProgramDetailsDto> tmpMap = new ArrayMap<>(999);
            int _tmpTotal = map.size();
            int _tmpIndex = 0;
            int _mapIndex = 0;
            while (_tmpIndex < _tmpTotal) {
                tmpMap.put(map.keyAt(_tmpIndex), null);
                _tmpIndex++;
                _mapIndex++;
                // When a batch reaches 999 keys, it is loaded through the recursive call and the
                // counter restarts for the next batch.
                if (_mapIndex == 999) {
                    loadProgramDetails(tmpMap);
                    // Writes the batch values back into map. Keys already exist there, so the
                    // iteration by index is not disturbed.
                    map.putAll((java.util.Map<String, ProgramDetailsDto>) tmpMap);
                    tmpMap = new ArrayMap<>(999);
                    _mapIndex = 0;
                }
            }
            // Loads the keys left over after the last full batch. It is skipped when the total is
            // an exact multiple of 999.
            if (_mapIndex > 0) {
                loadProgramDetails(tmpMap);
                map.putAll((java.util.Map<String, ProgramDetailsDto>) tmpMap);
            }
            return;
        }
        StringBuilder _stringBuilder = new StringBuilder();
        // Selects every detail column plus programId, which is used as the match key. The row id
        // is not read, so a ProgramDetailsDto carries no id.
        _stringBuilder.append("SELECT `actors`,`category`,`subcategory`,`countries`,`description`,`directors`,`externalUrl`,`genres`,`originalTitle`,`rating`,`shortDescription`,`year`,`programId` FROM `ProgramDetails` WHERE `programId` IN (");
        int _inputSize = keySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        int _argCount = 0 + _inputSize;
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _argCount);
        int _argIndex = 1;
        for (String _item : keySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Executed once without a copy. Each result row is matched to a map key by programId.
        Cursor _cursor = DBUtil.query(this.database, _stmt, false, null);
        try {
            // A cursor without programId cannot be matched to keys, so the method returns and
            // leaves all values null.
            int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "programId");
            if (_itemKeyIndex == -1) {
                return;
            }
            int _cursorIndexOfActors = CursorUtil.getColumnIndex(_cursor, "actors");
            int _cursorIndexOfCategory = CursorUtil.getColumnIndex(_cursor, "category");
            int _cursorIndexOfSubcategory = CursorUtil.getColumnIndex(_cursor, "subcategory");
            int _cursorIndexOfCountries = CursorUtil.getColumnIndex(_cursor, "countries");
            int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
            int _cursorIndexOfDirectors = CursorUtil.getColumnIndex(_cursor, "directors");
            int _cursorIndexOfExternalUrl = CursorUtil.getColumnIndex(_cursor, "externalUrl");
            int _cursorIndexOfGenres = CursorUtil.getColumnIndex(_cursor, "genres");
            int _cursorIndexOfOriginalTitle = CursorUtil.getColumnIndex(_cursor, "originalTitle");
            int _cursorIndexOfRating = CursorUtil.getColumnIndex(_cursor, "rating");
            int _cursorIndexOfShortDescription = CursorUtil.getColumnIndex(_cursor, "shortDescription");
            int _cursorIndexOfYear = CursorUtil.getColumnIndex(_cursor, "year");
            while (_cursor.moveToNext()) {
                String _tmpKey = _cursor.getString(_itemKeyIndex);
                // Only ids the caller asked for are filled. Other rows are read past without
                // building a DTO.
                if (map.containsKey(_tmpKey)) {
                    String _tmpActors;
                    if (_cursorIndexOfActors == -1) {
                        _tmpActors = null;
                    } else {
                        _tmpActors = _cursor.getString(_cursorIndexOfActors);
                    }
                    String _tmpCategory;
                    if (_cursorIndexOfCategory == -1) {
                        _tmpCategory = null;
                    } else {
                        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                    }
                    String _tmpSubcategory;
                    if (_cursorIndexOfSubcategory == -1) {
                        _tmpSubcategory = null;
                    } else {
                        _tmpSubcategory = _cursor.getString(_cursorIndexOfSubcategory);
                    }
                    List<String> _tmpCountries;
                    if (_cursorIndexOfCountries == -1) {
                        _tmpCountries = null;
                    } else {
                        // The stored text is split back into a list by CommaListUtils. This
                        // mirrors the toCommaSeparated call made when the row was inserted.
                        String _tmp = _cursor.getString(_cursorIndexOfCountries);
                        _tmpCountries = CommaListUtils.fromCommaSeparated(_tmp);
                    }
                    String _tmpDescription;
                    if (_cursorIndexOfDescription == -1) {
                        _tmpDescription = null;
                    } else {
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                    }
                    String _tmpDirectors;
                    if (_cursorIndexOfDirectors == -1) {
                        _tmpDirectors = null;
                    } else {
                        _tmpDirectors = _cursor.getString(_cursorIndexOfDirectors);
                    }
                    String _tmpExternalUrl;
                    if (_cursorIndexOfExternalUrl == -1) {
                        _tmpExternalUrl = null;
                    } else {
                        _tmpExternalUrl = _cursor.getString(_cursorIndexOfExternalUrl);
                    }
                    List<String> _tmpGenres;
                    if (_cursorIndexOfGenres == -1) {
                        _tmpGenres = null;
                    } else {
                        // Genres are split the same way as countries. The column index check
                        // guards against a cursor that lacks the column.
                        String _tmp_1 = _cursor.getString(_cursorIndexOfGenres);
                        _tmpGenres = CommaListUtils.fromCommaSeparated(_tmp_1);
                    }
                    String _tmpOriginalTitle;
                    if (_cursorIndexOfOriginalTitle == -1) {
                        _tmpOriginalTitle = null;
                    } else {
                        _tmpOriginalTitle = _cursor.getString(_cursorIndexOfOriginalTitle);
                    }
                    String _tmpRating;
                    if (_cursorIndexOfRating == -1) {
                        _tmpRating = null;
                    } else {
                        _tmpRating = _cursor.getString(_cursorIndexOfRating);
                    }
                    String _tmpShortDescription;
                    if (_cursorIndexOfShortDescription == -1) {
                        _tmpShortDescription = null;
                    } else {
                        _tmpShortDescription = _cursor.getString(_cursorIndexOfShortDescription);
                    }
                    Integer _tmpYear;
                    // The isNull check keeps a NULL year as null, matching the nullable Integer
                    // bound on insert.
                    if (_cursorIndexOfYear == -1 || _cursor.isNull(_cursorIndexOfYear)) {
                        _tmpYear = null;
                    } else {
                        _tmpYear = _cursor.getInt(_cursorIndexOfYear);
                    }
                    ProgramDetailsDto _value = new ProgramDetailsDto(_tmpActors, _tmpCategory, _tmpSubcategory, _tmpCountries, _tmpDescription, _tmpDirectors, _tmpExternalUrl, _tmpGenres, _tmpOriginalTitle, _tmpRating, _tmpShortDescription, _tmpYear);
                    // Duplicate detail rows for one programId overwrite each other, so the last
                    // row returned by the cursor is kept.
                    map.put(_tmpKey, _value);
                }
            }
        } finally {
            // The cursor is closed in finally, whether the loop completes or a conversion throws.
            _cursor.close();
        }
    }
}
