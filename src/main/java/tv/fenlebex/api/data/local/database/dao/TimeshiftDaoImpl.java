/*
 * Room data access for two timeshift tables: channel info rows (channel id, expiry, link) and
 * per-user history rows (channel, program, offset). Each table has an insert-or-replace adapter
 * and a shared statement that empties it, plus queries that look rows up by channel id or by user
 * and channel. Writes run in their own transactions, and replaceTimeshiftChannelInfos wraps the
 * interface's default steps in one transaction so they commit together. Reads map cursor rows into
 * TimeshiftChannelInfoDto or TimeShiftHistoryDto and return null or an empty list when nothing
 * matches.
 */
package tv.fenlebex.api.data.local.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;

import tv.fenlebex.api.data.dto.TimeShiftHistoryDto;
import tv.fenlebex.api.data.dto.TimeshiftChannelInfoDto;
import tv.fenlebex.ChannelLink;
import tv.fenlebex.ChannelProgramRequest;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.StringUtil;

public final class TimeshiftDaoImpl implements TimeshiftDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<ChannelLink> channelInfoInsertAdapter;
    private final EntityInsertionAdapter<ChannelProgramRequest> historyInsertAdapter;
    private final SharedSQLiteStatement deleteChannelInfoStatement;
    private final SharedSQLiteStatement deleteHistoryStatement;

    public TimeshiftDaoImpl(RoomDatabase database) {
        this.database = database;
        // The entity's timestamp is bound as the id, and nullif turns 0 into NULL. When id is an
        // integer primary key, SQLite gives a NULL a fresh rowid, so a zero timestamp creates a
        // new row while any other value replaces the row with that id.
        this.channelInfoInsertAdapter = new EntityInsertionAdapter<ChannelLink>(database) {
            @Override
            public void bind(final SupportSQLiteStatement statement, final ChannelLink entity) {
                statement.bindLong(1, entity.getTimestamp());
                if (entity.getChannelId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getChannelId());
                }
                statement.bindLong(3, entity.getExpiration());
                if (entity.getLink() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getLink());
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `timeshift_channel_info` (`id`,`channelId`,`expiration`,`link`) VALUES (nullif(?, 0),?,?,?)";
            }
        };
        // Binds channel, program, offset and user in placeholder order; a later insert with a
        // clashing key overwrites the earlier row.
        this.historyInsertAdapter = new EntityInsertionAdapter<ChannelProgramRequest>(database) {
            @Override
            public void bind(final SupportSQLiteStatement statement, final ChannelProgramRequest entity) {
                if (entity.getChannelId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getChannelId());
                }
                if (entity.getProgramId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getProgramId());
                }
                statement.bindLong(3, entity.getOffset());
                if (entity.getUserId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getUserId());
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `time_shift_history` (`channelId`,`programId`,`offset`,`userId`) VALUES (?,?,?,?)";
            }
        };
        // Neither delete statement has a WHERE clause, so each clears every row of its table; each
        // is compiled once and reused.
        this.deleteChannelInfoStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "\n        DELETE FROM timeshift_channel_info\n    ";
                return query;
            }
        };
        this.deleteHistoryStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "\n        DELETE FROM time_shift_history\n    ";
                return query;
            }
        };
    }

    /**
     * Writes a single history row in its own transaction; an exception leaves the table unchanged
     * because the transaction is never marked successful.
     */
    @Override
    public void insertTimeshiftHistory(final ChannelProgramRequest it) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.historyInsertAdapter.insert(it);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * The whole list is written in one transaction, so a failure on any element keeps none of
     * them.
     */
    @Override
    public void insertTimeshiftChannelInfos(final List<ChannelLink> it) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.channelInfoInsertAdapter.insert(it);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Runs the interface's default replace steps inside one transaction, so whatever they write or
     * delete commits or rolls back as a whole. Unlike the other writers, it does not assert
     * against a suspending transaction first.
     */
    @Override
    public void replaceTimeshiftChannelInfos(List<ChannelLink> entities) {
        this.database.beginTransaction();
        try {
            TimeshiftDao.DefaultImpls.replaceTimeshiftChannelInfos(this, entities);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns the first row for this channel id, or null if none exists; a null id binds NULL and
     * so matches nothing. Expiration is read with getInt into an int.
     */
    @Override
    public TimeshiftChannelInfoDto getTimeshiftChannelInfo(final String id) {
        final String sql = "\n"
                + "            SELECT \n"
                + "                channelId,\n"
                + "                expiration,\n"
                + "                link\n"
                + "            FROM timeshift_channel_info\n"
                + "            WHERE channelId = ?\n"
                + "    ";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        this.database.assertNotSuspendingTransaction();
        // The query runs without a cancellation signal; the cursor and pooled statement are
        // released in finally whether or not mapping succeeds.
        final Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(cursor, "channelId");
            final int _cursorIndexOfExpiration = CursorUtil.getColumnIndexOrThrow(cursor, "expiration");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(cursor, "link");
            final TimeshiftChannelInfoDto timeshiftChannelInfoDto;
            if (cursor.moveToFirst()) {
                final String _tmpChannelId;
                _tmpChannelId = cursor.getString(_cursorIndexOfChannelId);
                final int _tmpExpiration;
                _tmpExpiration = cursor.getInt(_cursorIndexOfExpiration);
                final String _tmpLink;
                _tmpLink = cursor.getString(_cursorIndexOfLink);
                timeshiftChannelInfoDto = new TimeshiftChannelInfoDto(_tmpChannelId, _tmpExpiration, _tmpLink);
            } else {
                timeshiftChannelInfoDto = null;
            }
            return timeshiftChannelInfoDto;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public void deleteTimeshiftChannelInfos() {
        // The shared statement is released in finally after endTransaction, so it goes back for
        // reuse even when the delete fails.
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = this.deleteChannelInfoStatement.acquire();
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteChannelInfoStatement.release(stmt);
        }
    }

    @Override
    public void deleteTimeshiftHistories() {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = this.deleteHistoryStatement.acquire();
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteHistoryStatement.release(stmt);
        }
    }

    @Override
    public List<TimeshiftChannelInfoDto> getTimeshiftChannelInfos(final List<String> ids) {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("\n");
        _stringBuilder.append("        SELECT ");
        _stringBuilder.append("\n");
        _stringBuilder.append("            channelId, ");
        _stringBuilder.append("\n");
        // The SELECT text is built piece by piece because the IN list needs one placeholder per
        // id, and that count is known only at call time.
        _stringBuilder.append("            expiration,").append("\n").append("            link ").append("\n");
        _stringBuilder.append("        FROM timeshift_channel_info");
        _stringBuilder.append("\n");
        _stringBuilder.append("        WHERE channelId IN (");
        final int _inputSize = ids.size();
        // For three ids this appends "?,?,?" and the statement takes three arguments; an empty
        // list appends nothing, giving IN (), which SQLite accepts and which matches no row.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        _stringBuilder.append("    ");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // Arguments bind from index 1 in list order, and a null id is bound as NULL, which matches
        // nothing.
        int _argIndex = 1;
        for (final String _item : ids) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            ++_argIndex;
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(cursor, "channelId");
            final int _cursorIndexOfExpiration = CursorUtil.getColumnIndexOrThrow(cursor, "expiration");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(cursor, "link");
            // Builds one DTO per matching row, in whatever order the cursor returns, since the
            // query sets none. Ids with no row are simply absent, and duplicate ids do not
            // duplicate rows.
            final List<TimeshiftChannelInfoDto> _result = new ArrayList<TimeshiftChannelInfoDto>(cursor.getCount());
            while (cursor.moveToNext()) {
                final TimeshiftChannelInfoDto _item;
                final String _tmpChannelId;
                _tmpChannelId = cursor.getString(_cursorIndexOfChannelId);
                final int _tmpExpiration;
                _tmpExpiration = cursor.getInt(_cursorIndexOfExpiration);
                final String _tmpLink;
                _tmpLink = cursor.getString(_cursorIndexOfLink);
                _item = new TimeshiftChannelInfoDto(_tmpChannelId, _tmpExpiration, _tmpLink);
                _result.add(_item);
            }
            return _result;
        } finally {
            cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up the history row for one user and channel and maps only the first match. It returns
     * null when none matches or when either argument is null, since NULL never equals a value.
     */
    @Override
    public TimeShiftHistoryDto getTimeshiftHistory(final String userId, final String channelId) {
        // offset is quoted with backticks because OFFSET is an SQL keyword; the cursor still names
        // the column plain offset.
        final String sql = "\n"
                + "        SELECT\n"
                + "            tsh.programId,\n"
                + "            tsh.channelId,\n"
                + "            tsh.`offset`\n"
                + "        FROM time_shift_history tsh\n"
                + "        WHERE tsh.userId = ? AND tsh.channelId = ?\n"
                + "    ";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 2);
        if (userId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, userId);
        }
        if (channelId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, channelId);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(cursor, "programId");
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(cursor, "channelId");
            final int _cursorIndexOfOffset = CursorUtil.getColumnIndexOrThrow(cursor, "offset");
            final TimeShiftHistoryDto timeshiftChannelInfoDto;
            if (cursor.moveToFirst()) {
                final String _tmpProgramId;
                _tmpProgramId = cursor.getString(_cursorIndexOfProgramId);
                final String _tmpChannelId;
                _tmpChannelId = cursor.getString(_cursorIndexOfChannelId);
                final int _tmpOffset;
                _tmpOffset = cursor.getInt(_cursorIndexOfOffset);
                // The DTO takes the channel id before the program id, the reverse of the SELECT
                // order; the values come from name-based indexes, so the select order does not
                // matter.
                timeshiftChannelInfoDto = new TimeShiftHistoryDto(_tmpChannelId, _tmpProgramId, _tmpOffset);
            } else {
                timeshiftChannelInfoDto = null;
            }
            return timeshiftChannelInfoDto;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
