/*
 * Implements the ChannelDao contract on a Room database. It writes channel, media-resource,
 * per-user channel and mosaic rows through insert adapters and shared statements built once in the
 * constructor. It reads rows back with hand-written SQL, much of which joins channel with
 * userChannel, user, content_purchase_details and mosaicChannel. Every public method runs its work
 * between beginTransaction and endTransaction and calls setTransactionSuccessful only after the
 * statement ran or every cursor row was copied, so an exception rolls the work back. The three
 * converter fields serve both the insert binders and the read mappers, so the same objects write
 * and parse protocol, channel type and purchase status text.
 */
package tv.fenlebex.api.data.local.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import tv.fenlebex.api.data.dto.AudioAndSubtitleLanguageDto;
import tv.fenlebex.api.data.dto.ChannelAgeRatingDto;
import tv.fenlebex.api.data.dto.ChannelDto;
import tv.fenlebex.api.data.dto.ChannelInfoDto;
import tv.fenlebex.api.data.dto.ChannelMediaResourceDto;
import tv.fenlebex.api.data.dto.ChannelNameInfoDto;
import tv.fenlebex.api.data.dto.ChannelNumberInfoDto;
import tv.fenlebex.api.data.dto.MosaicDto;
import tv.fenlebex.api.data.dto.PurchaseStatus;
import tv.fenlebex.api.data.remote.rest.api.serialization.ChannelType;
import tv.fenlebex.api.data.remote.rest.api.serialization.MediaResourceProtocol;
import tv.fenlebex.ChannelTypeConverter;
import tv.fenlebex.MediaResourceProtocolConverter;
import tv.fenlebex.MediaInfo2;
import tv.fenlebex.ChannelSettings;
import tv.fenlebex.PurchaseStatusConverter;
import tv.fenlebex.CommaListUtils;
import tv.fenlebex.ChannelInfo;
import tv.fenlebex.ProtectedMediaResource;

import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;

/**
 * Channel dao.
 * <p>
 * Contains all operations related to the channel tables.
 */
public final class ChannelDaoImpl implements ChannelDao {

    /**
     * The Room database every adapter, shared statement and query in this class is compiled
     * against. Each method opens, marks and ends its transaction on this instance.
     */
    private final RoomDatabase database;
    /**
     * The insert adapters are created once in the constructor and reused. Each one compiles its
     * INSERT OR REPLACE text on first use and binds one entity per execution, so inserting a list
     * runs the same compiled statement once per element.
     */
    private final EntityInsertionAdapter<ProtectedMediaResource> channelMediaResourceInsertAdapter;
    private final EntityInsertionAdapter<ChannelSettings> userChannelInsertAdapter;
    private final EntityInsertionAdapter<ChannelInfo> channelInsertAdapter;
    private final EntityInsertionAdapter<MediaInfo2> mosaicChannelInsertAdapter;
    /**
     * The shared statements hold fixed SQL. Callers acquire one, bind it, execute it and release
     * it, so the compiled statement is reused instead of being recompiled on every call. Only some
     * of them take parameters.
     */
    private final SharedSQLiteStatement deleteChannelStatement;
    private final SharedSQLiteStatement deleteChannelMediaResourcesStatement;
    private final SharedSQLiteStatement deleteUserChannelsStatement;
    private final SharedSQLiteStatement deleteMosaicChannelsStatement;
    private final SharedSQLiteStatement updateAgeRatingStatement;
    private final SharedSQLiteStatement updateAgeRatingAndPlayableStatement;
    private final SharedSQLiteStatement updateLanguagesStatement;
    private final SharedSQLiteStatement updateNumberStatement;
    private final SharedSQLiteStatement updateNameStatement;
    /**
     * Protocol converter shared by the media-resource insert binder (toString) and
     * getChannelMediaResources (fromString). Using the same instance in both directions keeps the
     * stored text and the parsed value paired.
     */
    private final MediaResourceProtocolConverter __mediaResourceProtocolConverter = new MediaResourceProtocolConverter();
    /**
     * Channel type converter used by the channel insert binder (channelTypeToString) and by every
     * ChannelDto mapper (channelTypeFromString).
     */
    private final ChannelTypeConverter __channelTypeConverter = new ChannelTypeConverter();
    /**
     * Purchase status converter, used only on the read side. It turns the cpd.purchaseStatus text
     * of each ChannelDto row into a PurchaseStatus through fromRawString.
     */
    private final PurchaseStatusConverter __purchaseStatusConverter = new PurchaseStatusConverter();


    /**
     * Builds every adapter and shared statement against the given database up front. Room compiles
     * each statement on its first acquire, not here, so constructing the DAO runs no SQL.
     */
    public ChannelDaoImpl(RoomDatabase database) {
        this.database = database;
        // Binds a ProtectedMediaResource into the fourteen placeholders of the
        // channel_media_resource INSERT, in placeholder order from 1 to 14. Nullable strings
        // become SQL NULL and booleans become 1 or 0.
        this.channelMediaResourceInsertAdapter = new EntityInsertionAdapter<ProtectedMediaResource>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, ProtectedMediaResource value) {
                // The null test comes first because SupportSQLiteStatement.bindString does not
                // accept null. Each nullable getter is routed to bindNull instead, and the same
                // pattern repeats for every string position in this binder.
                if (value.getDrmLicenseUrl() == null) {
                    statement.bindNull(1);
                } else {
                    String _tmp = value.getDrmLicenseUrl();
                    statement.bindString(1, _tmp);
                }

                // SQLite has no boolean type, so true is stored as 1 and false as 0. The read
                // mappers in this class turn such columns back with != 0.
                final long _tmp_1 = value.isDrmEnabled() ? 1L : 0L;
                statement.bindLong(2, _tmp_1);
                // The INSERT wraps the third placeholder in nullif(?, 0), so a 0 bound here is
                // written as NULL, not as 0. Any non-zero value is stored unchanged.
                statement.bindLong(3, value.getProgress());
                if (value.getTitle() == null) {
                    statement.bindNull(4);
                } else {
                    String _tmp_2 = value.getTitle();
                    statement.bindString(4, _tmp_2);
                }
                if (value.getSlug() == null) {
                    statement.bindNull(5);
                } else {
                    String _tmp_3 = value.getSlug();
                    statement.bindString(5, _tmp_3);
                }
                // The protocol goes through the shared converter before binding. When the
                // converter returns null, position 6 is bound to NULL, and that NULL later reaches
                // fromString on the read side.
                final String _tmp_4 = __mediaResourceProtocolConverter.toString(value.getProtocol());
                if (_tmp_4 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp_4);
                }
                if (value.getImageUrl() == null) {
                    statement.bindNull(7);
                } else {
                    String _tmp_5 = value.getImageUrl();
                    statement.bindString(7, _tmp_5);
                }
                if (value.getPosterUrl() == null) {
                    statement.bindNull(8);
                } else {
                    String _tmp_6 = value.getPosterUrl();
                    statement.bindString(8, _tmp_6);
                }
                if (value.getBackdropUrl() == null) {
                    statement.bindNull(9);
                } else {
                    String _tmp_7 = value.getBackdropUrl();
                    statement.bindString(9, _tmp_7);
                }
                if (value.getDescription() == null) {
                    statement.bindNull(10);
                } else {
                    String _tmp_8 = value.getDescription();
                    statement.bindString(10, _tmp_8);
                }
                // The year and the duration are primitives, so they are bound directly as longs
                // with no null branch.
                statement.bindLong(11, value.getYear());
                statement.bindLong(12, value.getDuration());
                if (value.getRating() == null) {
                    statement.bindNull(13);
                } else {
                    String _tmp_9 = value.getRating();
                    statement.bindString(13, _tmp_9);
                }
                final long _tmp_10 = value.isFavorite() ? 1L : 0L;
                statement.bindLong(14, _tmp_10);
            }

            @Override
            public String createQuery() {
                // With INSERT OR REPLACE, a row that collides with an existing primary key or
                // unique constraint is deleted and the new row inserted. Re-inserting a refreshed
                // list therefore overwrites earlier rows instead of failing with a constraint
                // error.
                return "INSERT OR REPLACE INTO `channel_media_resource` (`channelId`,`playableOnCurrentDevice`,`id`,`src`,`provider`,`protocol`,`location`,`profiles`,`capabilities`,`other`,`duration`,`offset`,`oTag`,`signOauth`) VALUES (?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Binds one per-user channel row into nine placeholders: channelId, userId, the custom
        // name with its changed flag, the number with its changed flag, the parental-hidden flag
        // and the two language choices.
        this.userChannelInsertAdapter = new EntityInsertionAdapter<ChannelSettings>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, ChannelSettings value) {
                // channelId and userId are the pair that updateNumberStatement,
                // updateNameStatement and updateLanguagesStatement later match in their WHERE
                // clauses. A null in either one binds NULL, and such a row can never be matched by
                // an equality test.
                if (value.getChannelId() == null) {
                    statement.bindNull(1);
                } else {
                    String _tmp = value.getChannelId();
                    statement.bindString(1, _tmp);
                }
                if (value.getUserId() == null) {
                    statement.bindNull(2);
                } else {
                    String _tmp_1 = value.getUserId();
                    statement.bindString(2, _tmp_1);
                }
                if (value.getName() == null) {
                    statement.bindNull(3);
                } else {
                    String _tmp_2 = value.getName();
                    statement.bindString(3, _tmp_2);
                }
                final long _tmp_3 = value.isNameChanged() ? 1L : 0L;
                statement.bindLong(4, _tmp_3);
                statement.bindLong(5, value.getNumber());
                final long _tmp_4 = value.isNumberChanged() ? 1L : 0L;
                statement.bindLong(6, _tmp_4);
                // The readers test parentalHidden with = 1, so a hidden channel must be stored as
                // exactly 1, which this ternary guarantees. updateChannelIds later rewrites this
                // flag for all of a user's rows.
                final long _tmp_5 = value.isParentalHidden() ? 1L : 0L;
                statement.bindLong(7, _tmp_5);
                if (value.getAudioLanguage() == null) {
                    statement.bindNull(8);
                } else {
                    String _tmp_6 = value.getAudioLanguage();
                    statement.bindString(8, _tmp_6);
                }
                if (value.getSubtitleLanguage() == null) {
                    statement.bindNull(9);
                } else {
                    String _tmp_7 = value.getSubtitleLanguage();
                    statement.bindString(9, _tmp_7);
                }
            }

            @Override
            public String createQuery() {
                // Replace semantics apply here too: inserting a row whose key collides with an
                // existing userChannel row swaps it out instead of merging the two.
                return "INSERT OR REPLACE INTO `userChannel` (`channelId`,`userId`,`name`,`nameChanged`,`number`,`numberChanged`,`parentalHidden`,`audioLanguage`,`subtitleLanguage`) VALUES (?,?,?,?,?,?,?,?,?)";
            }
        };
        // Binds a ChannelInfo into the sixteen placeholders of the channel INSERT, in order.
        // Strings take the null branch, the type goes through the converter and the seven flags
        // become 1 or 0.
        this.channelInsertAdapter = new EntityInsertionAdapter<ChannelInfo>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, ChannelInfo value) {
                if (value.getTitle() == null) {
                    statement.bindNull(1);
                } else {
                    String _tmp = value.getTitle();
                    statement.bindString(1, _tmp);
                }
                if (value.getSubtitle() == null) {
                    statement.bindNull(2);
                } else {
                    String _tmp_1 = value.getSubtitle();
                    statement.bindString(2, _tmp_1);
                }
                if (value.getLogoUrl() == null) {
                    statement.bindNull(3);
                } else {
                    String _tmp_2 = value.getLogoUrl();
                    statement.bindString(3, _tmp_2);
                }
                statement.bindLong(4, value.getNumber());
                // The channel type is turned into text by the shared converter. A null result
                // binds NULL at position 5, which channelTypeFromString receives back when the row
                // is read.
                final String _tmp_3 = __channelTypeConverter.channelTypeToString(value.getType());
                if (_tmp_3 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp_3);
                }
                final long _tmp_4 = value.hasCatchup() ? 1L : 0L;
                statement.bindLong(6, _tmp_4);
                final long _tmp_5 = value.isFavorite() ? 1L : 0L;
                statement.bindLong(7, _tmp_5);
                final long _tmp_6 = value.isLocked() ? 1L : 0L;
                statement.bindLong(8, _tmp_6);
                final long _tmp_7 = value.isHidden() ? 1L : 0L;
                statement.bindLong(9, _tmp_7);
                final long _tmp_8 = value.isAdult() ? 1L : 0L;
                statement.bindLong(10, _tmp_8);
                final long _tmp_9 = value.isBlocked() ? 1L : 0L;
                statement.bindLong(11, _tmp_9);
                // The position is bound as a long at placeholder 12 with no null check.
                statement.bindLong(12, value.getPosition());
                if (value.getEpgId() == null) {
                    statement.bindNull(13);
                } else {
                    String _tmp_10 = value.getEpgId();
                    statement.bindString(13, _tmp_10);
                }
                if (value.getEpgTitle() == null) {
                    statement.bindNull(14);
                } else {
                    String _tmp_11 = value.getEpgTitle();
                    statement.bindString(14, _tmp_11);
                }
                final long _tmp_12 = value.isRadio() ? 1L : 0L;
                statement.bindLong(15, _tmp_12);
                final long _tmp_13 = value.isRecording() ? 1L : 0L;
                statement.bindLong(16, _tmp_13);
            }

            @Override
            public String createQuery() {
                // Sixteen column names match the sixteen placeholders one for one. A column added
                // here needs a matching bind position in the binder above, or the statement runs
                // with an unbound parameter.
                return "INSERT OR REPLACE INTO `channel` (`id`,`uid`,`name`,`number`,`type`,`hd`,`broadcasting`,`programRecordable`,`timeshiftable`,`pauseAndResume`,`instantRecordable`,`ageRating`,`icon`,`poster`,`localRecordable`,`playableOnCurrentDevice`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Binds a MediaInfo2 into the four placeholders of the mosaicChannel INSERT, in order.
        this.mosaicChannelInsertAdapter = new EntityInsertionAdapter<MediaInfo2>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, MediaInfo2 value) {
                if (value.getTitle() == null) {
                    statement.bindNull(1);
                } else {
                    String _tmp = value.getTitle();
                    statement.bindString(1, _tmp);
                }
                if (value.getSubtitle() == null) {
                    statement.bindNull(2);
                } else {
                    String _tmp_1 = value.getSubtitle();
                    statement.bindString(2, _tmp_1);
                }
                // The tag list is flattened by CommaListUtils.toCommaSeparated into position 3,
                // the channelIdList column. The readers split that column again with
                // fromCommaSeparated, so the two helpers must remain inverses of each other. A
                // null result binds NULL.
                final String _tmp_2 = CommaListUtils.toCommaSeparated(value.getTags());
                if (_tmp_2 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp_2);
                }
                if (value.getImageUrl() == null) {
                    statement.bindNull(4);
                } else {
                    String _tmp_3 = value.getImageUrl();
                    statement.bindString(4, _tmp_3);
                }
            }

            @Override
            public String createQuery() {
                // Replace semantics: re-inserting a mosaic entry with an existing key overwrites
                // it. The readers left-join mosaicChannel on channelId.
                return "INSERT OR REPLACE INTO `mosaicChannel` (`id`,`matrix`,`channelIdList`,`channelId`) VALUES (?,?,?,?)";
            }
        };
        // Removes every row of channel. There is no WHERE clause and no parameter, and the
        // statement leaves the other channel tables as they are.
        this.deleteChannelStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final StringBuilder builder = new StringBuilder();
                builder.append("\n");
                builder.append("        DELETE");
                builder.append("\n");
                builder.append("        FROM channel");
                builder.append("\n");
                builder.append("    ");
                return builder.toString();
            }
        };
        // Removes every row of channel_media_resource. There are no parameters.
        this.deleteChannelMediaResourcesStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final StringBuilder builder = new StringBuilder();
                builder.append("\n");
                builder.append("        DELETE");
                builder.append("\n");
                builder.append("        FROM channel_media_resource");
                builder.append("\n");
                builder.append("    ");
                return builder.toString();
            }
        };
        // The only delete here that takes a parameter. It removes the userChannel rows of the
        // single user bound at position 1 and leaves other users' rows in place.
        this.deleteUserChannelsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final StringBuilder builder = new StringBuilder();
                builder.append("\n");
                builder.append("        DELETE");
                builder.append("\n");
                builder.append("        FROM userChannel");
                builder.append("\n");
                builder.append("        WHERE userId = ?");
                builder.append("\n");
                builder.append("    ");
                return builder.toString();
            }
        };
        // Removes every row of mosaicChannel. There are no parameters.
        this.deleteMosaicChannelsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final StringBuilder builder = new StringBuilder();
                builder.append("\n");
                builder.append("        DELETE ");
                builder.append("\n");
                builder.append("        FROM mosaicChannel");
                builder.append("\n");
                builder.append("    ");
                return builder.toString();
            }
        };
        // Two placeholders: position 1 is the new ageRating and position 2 is the channel id.
        // updateMaxAgeRating binds them in that order.
        this.updateAgeRatingStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String sql = "\n"
                        + "        UPDATE "
                        + "\n"
                        + "            channel"
                        + "\n"
                        + "        SET "
                        + "\n"
                        + "            ageRating = ?"
                        + "\n"
                        + "        WHERE "
                        + "\n"
                        + "            id =?"
                        + "\n"
                        + "    ";
                return sql;
            }
        };
        // Three placeholders in SET and WHERE order: the age rating, the playable value, then the
        // channel id.
        this.updateAgeRatingAndPlayableStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final StringBuilder builder = new StringBuilder();
                builder.append("\n");
                builder.append("        UPDATE");
                builder.append("\n");
                builder.append("            channel");
                builder.append("\n");
                builder.append("        SET ");
                builder.append("\n");
                builder.append("            ageRating = ?,");
                builder.append("\n");
                builder.append("            playableOnCurrentDevice = ?");
                builder.append("\n");
                builder.append("        WHERE ");
                builder.append("\n");
                builder.append("            id =?");
                builder.append("\n");
                builder.append("    ");
                return builder.toString();
            }
        };
        // Each language column is set to CASE WHEN ? IS NULL THEN itself ELSE ? END, so a null
        // argument keeps the stored value and a non-null one replaces it. This gives six
        // placeholders: the audio value twice, the subtitle value twice, then channelId and
        // userId.
        this.updateLanguagesStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final StringBuilder builder = new StringBuilder();
                builder.append("\n");
                builder.append("        UPDATE ");
                builder.append("\n");
                builder.append("            userChannel ");
                builder.append("\n");
                builder.append("        SET ");
                builder.append("\n");
                builder.append("            audioLanguage = (");
                builder.append("\n");
                builder.append("                CASE ");
                builder.append("\n");
                builder.append("                    WHEN ");
                builder.append("\n");
                builder.append("                        ? IS NULL ");
                builder.append("\n");
                builder.append("                    THEN ");
                builder.append("\n");
                builder.append("                        audioLanguage ");
                builder.append("\n");
                builder.append("                    ELSE");
                builder.append("\n");
                builder.append("                        ? ");
                builder.append("\n");
                builder.append("                END");
                builder.append("\n");
                builder.append("            ),");
                builder.append("\n");
                builder.append("            subtitleLanguage = (");
                builder.append("\n");
                builder.append("                CASE ");
                builder.append("\n");
                builder.append("                    WHEN ");
                builder.append("\n");
                builder.append("                        ? IS NULL ");
                builder.append("\n");
                builder.append("                    THEN ");
                builder.append("\n");
                builder.append("                        subtitleLanguage ");
                builder.append("\n");
                builder.append("                    ELSE ");
                builder.append("\n");
                builder.append("                        ?");
                builder.append("\n");
                builder.append("                END");
                builder.append("\n");
                builder.append("            )");
                builder.append("\n");
                builder.append("        WHERE channelId =? AND userId = ?");
                builder.append("\n");
                builder.append("    ");
                return builder.toString();
            }
        };
        // Sets a user's number for one channel. There are three placeholders: number, channelId,
        // userId.
        this.updateNumberStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final StringBuilder builder = new StringBuilder();
                builder.append("\n");
                builder.append("        UPDATE ");
                builder.append("\n");
                builder.append("            userChannel");
                builder.append("\n");
                builder.append("        SET ");
                builder.append("\n");
                builder.append("            number = ?");
                builder.append("\n");
                builder.append("        WHERE ");
                builder.append("\n");
                builder.append("            channelId =? AND userId = ?");
                builder.append("\n");
                builder.append("    ");
                return builder.toString();
            }
        };
        // Sets a user's name for one channel. There are three placeholders: name, channelId,
        // userId.
        this.updateNameStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final StringBuilder builder = new StringBuilder();
                builder.append("\n");
                builder.append("        UPDATE ");
                builder.append("\n");
                builder.append("            userChannel");
                builder.append("\n");
                builder.append("        SET ");
                builder.append("\n");
                builder.append("            name = ?");
                builder.append("\n");
                builder.append("        WHERE ");
                builder.append("\n");
                builder.append("            channelId =? AND userId = ?");
                builder.append("\n");
                builder.append("    ");
                return builder.toString();
            }
        };
    }

    @Override
    public void insertUserChannelEntities(final List<ChannelSettings> userChannels) {
        // Room check that throws when a coroutine-based transaction is in progress while this
        // thread is not inside a transaction. It fails at once instead of letting a blocking call
        // wait on the transaction lock.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            this.userChannelInsertAdapter.insert(userChannels);
            // Reached only when the adapter inserted every element. endTransaction in the finally
            // block commits on success and rolls back otherwise.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public void insertMosaicChannelEntities(final List<? extends MediaInfo2> mosaicChannels) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            this.mosaicChannelInsertAdapter.insert(mosaicChannels);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public void insertMediaResources(final List<? extends ProtectedMediaResource> channelMediaResources) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            this.channelMediaResourceInsertAdapter.insert(channelMediaResources);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public List<String> getAllChannelIds() {
        final String sql = "\n"
                + "        SELECT DISTINCT "
                + "\n"
                + "            c.id"
                + "\n"
                + "        FROM channel c"
                + "\n"
                + "            JOIN content_purchase_details cpd ON c.id = cpd.contentId AND cpd.isContentVisible = 1"
                + "\n"
                + "        WHERE"
                + "\n"
                + "            c.playableOnCurrentDevice = 1"
                + "\n"
                + "        ";
        // The pooled query is acquired with zero argument slots because the SQL has no
        // placeholders. It must still be released in the finally block so it returns to Room's
        // pool.
        final RoomSQLiteQuery arg = RoomSQLiteQuery.acquire(sql, 0);
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        List<String> channelIds;
        try {
            // Passing false asks Room not to copy the cursor into memory, and null supplies no
            // cancellation signal. The cursor stays live against the database and is closed in the
            // inner finally block.
            final Cursor tmp = DBUtil.query(this.database, arg, false, null);
            try {
                // getCount sizes the list to the exact row count, so adding rows never has to grow
                // it.
                final List<String> result = new ArrayList<>(tmp.getCount());

                while (tmp.moveToNext()) {
                    // The column is read by position 0 because the query selects a single column.
                    final String _item = tmp.getString(0);
                    result.add(_item);
                }

                // The success mark comes only after every row has been copied. If reading throws,
                // the transaction is rolled back and the exception propagates, so channelIds is
                // never returned half-filled.
                this.database.setTransactionSuccessful();
                channelIds = result;
            } finally {
                tmp.close();
                arg.release();
            }
        } finally {
            this.database.endTransaction();
        }

        return channelIds;
    }

    @Override
    public void deleteChannels() {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction opens and released in the same finally
        // block as endTransaction. The shared statement is therefore handed back even when the
        // execute throws.
        final SupportSQLiteStatement stmt = this.deleteChannelStatement.acquire();
        this.database.beginTransaction();

        SupportSQLiteStatement statement;
        try {
            statement = stmt;
            // executeUpdateDelete returns the number of deleted rows, and the count is discarded
            // here.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteChannelStatement.release(stmt);
        }

    }

    @Override
    public List<ChannelMediaResourceDto> getChannelMediaResources(final String channelId) {
        final String sql = "\n"
                + "        SELECT"
                + "\n"
                + "            id,"
                + "\n"
                + "            src,"
                + "\n"
                + "            provider,"
                + "\n"
                + "            protocol,"
                + "\n"
                + "            location,"
                + "\n"
                + "            profiles,"
                + "\n"
                + "            capabilities,"
                + "\n"
                + "            other, "
                + "\n"
                + "            duration, "
                + "\n"
                + "            mr.`offset`,"
                + "\n"
                + "            oTag, "
                + "\n"
                + "            signOauth"
                + "\n"
                + "        FROM channel_media_resource mr"
                + "\n"
                + "        WHERE channelId = ? AND playableOnCurrentDevice = 1"
                + "\n"
                + "    ";
        // One argument slot, matching the single placeholder in the WHERE clause.
        final RoomSQLiteQuery arg = RoomSQLiteQuery.acquire(sql, 1);
        if (channelId == null) {
            arg.bindNull(1);
        } else {
            arg.bindString(1, channelId);
        }

        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        List<ChannelMediaResourceDto> mediaResources;
        try {
            final Cursor tmp = DBUtil.query(this.database, arg, false, null);
            try {
                // Indexes are looked up by column name once, before the loop.
                // getColumnIndexOrThrow throws IllegalArgumentException if the SELECT stops
                // producing a column with that name, including "offset", which SQLite reports as
                // the name of mr.`offset`.
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(tmp, "id");
                final int _cursorIndexOfSrc = CursorUtil.getColumnIndexOrThrow(tmp, "src");
                final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(tmp, "provider");
                final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(tmp, "protocol");
                final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(tmp, "location");
                final int _cursorIndexOfProfiles = CursorUtil.getColumnIndexOrThrow(tmp, "profiles");
                final int _cursorIndexOfCapabilities = CursorUtil.getColumnIndexOrThrow(tmp, "capabilities");
                final int _cursorIndexOfOther = CursorUtil.getColumnIndexOrThrow(tmp, "other");
                final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(tmp, "duration");
                final int _cursorIndexOfOffset = CursorUtil.getColumnIndexOrThrow(tmp, "offset");
                final int _cursorIndexOfOTag = CursorUtil.getColumnIndexOrThrow(tmp, "oTag");
                final int _cursorIndexOfSignOauth = CursorUtil.getColumnIndexOrThrow(tmp, "signOauth");
                final List<ChannelMediaResourceDto> result = new ArrayList<>(tmp.getCount());

                while (tmp.moveToNext()) {
                    final ChannelMediaResourceDto _item;
                    // The id is read with getInt. A NULL id, such as one written through the
                    // nullif on insert, reads as 0.
                    final int _tmpId = tmp.getInt(_cursorIndexOfId);
                    final String _tmpSrc;
                    _tmpSrc = tmp.getString(_cursorIndexOfSrc);
                    final String _tmpProvider;
                    _tmpProvider = tmp.getString(_cursorIndexOfProvider);
                    final MediaResourceProtocol _tmpProtocol;
                    // The stored protocol text goes back through the same converter that wrote it,
                    // so a NULL column is handed to fromString as null.
                    final String _tmp = tmp.getString(_cursorIndexOfProtocol);
                    _tmpProtocol = __mediaResourceProtocolConverter.fromString(_tmp);
                    final String _tmpLocation;
                    _tmpLocation = tmp.getString(_cursorIndexOfLocation);
                    final String _tmpProfiles;
                    _tmpProfiles = tmp.getString(_cursorIndexOfProfiles);
                    final String _tmpCapabilities;
                    _tmpCapabilities = tmp.getString(_cursorIndexOfCapabilities);
                    final String _tmpOther;
                    _tmpOther = tmp.getString(_cursorIndexOfOther);
                    final int _tmpDuration;
                    _tmpDuration = tmp.getInt(_cursorIndexOfDuration);
                    final int _tmpOffset;
                    _tmpOffset = tmp.getInt(_cursorIndexOfOffset);
                    final String _tmpOTag;
                    _tmpOTag = tmp.getString(_cursorIndexOfOTag);
                    final boolean _tmpSignOauth;
                    // The stored integer becomes a boolean: 0 is false and any other value is
                    // true.
                    final int _tmp_1 = tmp.getInt(_cursorIndexOfSignOauth);
                    _tmpSignOauth = _tmp_1 != 0;
                    // The DTO is built positionally. The twelve arguments must stay in the
                    // constructor's parameter order, because several of them share the type String
                    // or int, and a swap would still compile.
                    _item = new ChannelMediaResourceDto(_tmpId, _tmpSrc, _tmpProvider, _tmpProtocol, _tmpLocation, _tmpProfiles, _tmpCapabilities, _tmpOther, _tmpDuration, _tmpOffset, _tmpOTag, _tmpSignOauth);
                    result.add(_item);
                }

                this.database.setTransactionSuccessful();
                mediaResources = result;
            } finally {
                tmp.close();
                arg.release();
            }
        } finally {
            this.database.endTransaction();
        }

        return mediaResources;
    }

    @Override
    public void insertChannelEntities(final List<? extends ChannelInfo> channels, final List<? extends ProtectedMediaResource> channelMediaResources) {
        this.database.beginTransaction();

        try {
            ChannelDao.DefaultImpls.insertChannelEntities(this, channels, channelMediaResources);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public void insertChannels(final List<? extends ChannelInfo> channels) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            this.channelInsertAdapter.insert(channels);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public void updateMaxAgeRating(final String channelId, final int ageRating) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = this.updateAgeRatingStatement.acquire();
        // The int rating is widened to long for binding. For example, 16 is bound as 16L.
        stmt.bindLong(1, ageRating);
        if (channelId == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, channelId);
        }
        this.database.beginTransaction();

        SupportSQLiteStatement statement;
        try {
            statement = stmt;
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateAgeRatingStatement.release(stmt);
        }

    }

    @Override
    public void deleteUserChannels(final String userId) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = this.deleteUserChannelsStatement.acquire();
        if (userId == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, userId);
        }
        this.database.beginTransaction();

        SupportSQLiteStatement statement;
        try {
            statement = stmt;
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteUserChannelsStatement.release(stmt);
        }

    }

    @Override
    public void deleteMosaicChannels() {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = this.deleteMosaicChannelsStatement.acquire();
        this.database.beginTransaction();

        SupportSQLiteStatement statement;
        try {
            statement = stmt;
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteMosaicChannelsStatement.release(stmt);
        }

    }

    @Override
    public void deleteMediaResources() {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = this.deleteChannelMediaResourcesStatement.acquire();
        this.database.beginTransaction();

        SupportSQLiteStatement statement;
        try {
            statement = stmt;
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteChannelMediaResourcesStatement.release(stmt);
        }

    }

    @Override
    public void insertUserChannels(final String userId, final List<ChannelSettings> channels) {
        this.database.beginTransaction();

        try {
            ChannelDao.DefaultImpls.insertUserChannels(this, userId, channels);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public void insertMediaResourcesAndMosaic(final List<? extends ProtectedMediaResource> channelMediaResources, final List<? extends MediaInfo2> mosaicChannels) {
        this.database.beginTransaction();

        try {
            ChannelDao.DefaultImpls.insertMediaResourcesAndMosaic(this, channelMediaResources, mosaicChannels);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public ChannelDto getChannelByUid(final String uid, final String userId) {
        // underParentalControl is 1 when the user hid the channel. Otherwise it is 1 only when the
        // user's ageRating is above 0 and below the channel's. For example, a user rating of 12
        // and a channel rating of 16 give 1, a user rating of 0 means no limit and gives 0, and a
        // user rating of 18 with a channel rating of 16 gives 0.
        final String sql = "\n"
                + "        SELECT "
                + "\n"
                + "            c.id,"
                + "\n"
                + "            c.uid,"
                + "\n"
                + "            uc.name,"
                + "\n"
                + "            uc.number,"
                + "\n"
                + "            c.type,"
                + "\n"
                + "            c.hd,"
                + "\n"
                + "            c.broadcasting,"
                + "\n"
                + "            c.programRecordable,"
                + "\n"
                + "            c.timeshiftable,"
                + "\n"
                + "            c.pauseAndResume,"
                + "\n"
                + "            c.instantRecordable,"
                + "\n"
                + "            c.ageRating,"
                + "\n"
                + "            c.icon,"
                + "\n"
                + "            c.poster,"
                + "\n"
                + "            c.localRecordable,"
                + "\n"
                + "            mc.channelIdList,"
                + "\n"
                + "            mc.matrix,"
                + "\n"
                + "            cpd.purchaseStatus,"
                + "\n"
                + "            CASE"
                + "\n"
                + "                WHEN "
                + "\n"
                + "                    uc.parentalHidden = 1 "
                + "\n"
                + "                THEN "
                + "\n"
                + "                    1"
                + "\n"
                + "                ELSE "
                + "\n"
                + "                    CASE"
                + "\n"
                + "                        WHEN "
                + "\n"
                + "                            u.ageRating > 0 AND u.ageRating < c.ageRating"
                + "\n"
                + "                        THEN "
                + "\n"
                + "                            1"
                + "\n"
                + "                        ELSE "
                + "\n"
                + "                            0"
                + "\n"
                + "                    END"
                + "\n"
                + "            END"
                + "\n"
                + "               AS underParentalControl"
                + "\n"
                + "        FROM channel c "
                + "\n"
                + "            JOIN user u ON u.id = userId"
                + "\n"
                + "            JOIN userChannel uc ON c.id = uc.channelId and c.uid = ? AND c.playableOnCurrentDevice = 1 AND uc.userId = ?"
                + "\n"
                + "            JOIN content_purchase_details cpd ON c.id = cpd.contentId AND cpd.isContentVisible = 1"
                + "\n"
                + "            LEFT JOIN mosaicChannel mc ON c.id = mc.channelId"
                + "\n"
                + "    ";
        // Two slots: the uid at position 1 and the userId at position 2, matching their order in
        // the userChannel join condition.
        final RoomSQLiteQuery arg = RoomSQLiteQuery.acquire(sql, 2);
        if (uid == null) {
            arg.bindNull(1);
        } else {
            arg.bindString(1, uid);
        }

        if (userId == null) {
            arg.bindNull(2);
        } else {
            arg.bindString(2, userId);
        }

        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        ChannelDto channel;
        try {
            final Cursor tmp = DBUtil.query(this.database, arg, false, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(tmp, "id");
                final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(tmp, "uid");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(tmp, "name");
                final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(tmp, "number");
                final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(tmp, "type");
                final int _cursorIndexOfHd = CursorUtil.getColumnIndexOrThrow(tmp, "hd");
                final int _cursorIndexOfBroadcasting = CursorUtil.getColumnIndexOrThrow(tmp, "broadcasting");
                final int _cursorIndexOfProgramRecordable = CursorUtil.getColumnIndexOrThrow(tmp, "programRecordable");
                final int _cursorIndexOfTimeshiftable = CursorUtil.getColumnIndexOrThrow(tmp, "timeshiftable");
                final int _cursorIndexOfPauseAndResume = CursorUtil.getColumnIndexOrThrow(tmp, "pauseAndResume");
                final int _cursorIndexOfInstantRecordable = CursorUtil.getColumnIndexOrThrow(tmp, "instantRecordable");
                final int _cursorIndexOfAgeRating = CursorUtil.getColumnIndexOrThrow(tmp, "ageRating");
                final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(tmp, "icon");
                final int _cursorIndexOfPoster = CursorUtil.getColumnIndexOrThrow(tmp, "poster");
                final int _cursorIndexOfLocalRecordable = CursorUtil.getColumnIndexOrThrow(tmp, "localRecordable");
                final int _cursorIndexOfChannelIdList = CursorUtil.getColumnIndexOrThrow(tmp, "channelIdList");
                final int _cursorIndexOfMatrix = CursorUtil.getColumnIndexOrThrow(tmp, "matrix");
                final int _cursorIndexOfPurchaseStatus = CursorUtil.getColumnIndexOrThrow(tmp, "purchaseStatus");
                final int _cursorIndexOfUnderParentalControl = CursorUtil.getColumnIndexOrThrow(tmp, "underParentalControl");
                final ChannelDto result;
                // Only the first row is mapped. Any further rows the joins produce, for example
                // from several visible purchase rows, are ignored, and an empty cursor leaves the
                // result null.
                if (tmp.moveToFirst()) {
                    final String _tmpId;
                    _tmpId = tmp.getString(_cursorIndexOfId);
                    final String _tmpUid;
                    _tmpUid = tmp.getString(_cursorIndexOfUid);
                    final String _tmpName;
                    _tmpName = tmp.getString(_cursorIndexOfName);
                    final int _tmpNumber;
                    _tmpNumber = tmp.getInt(_cursorIndexOfNumber);
                    final ChannelType _tmpType;
                    // The channel type text is parsed by the converter that wrote it. A NULL type
                    // column reaches channelTypeFromString as null.
                    final String _tmp = tmp.getString(_cursorIndexOfType);
                    _tmpType = __channelTypeConverter.channelTypeFromString(_tmp);
                    final boolean _tmpHd;
                    final int _tmp_1 = tmp.getInt(_cursorIndexOfHd);
                    _tmpHd = _tmp_1 != 0;
                    final boolean _tmpBroadcasting;
                    final int _tmp_2 = tmp.getInt(_cursorIndexOfBroadcasting);
                    _tmpBroadcasting = _tmp_2 != 0;
                    final boolean _tmpProgramRecordable;
                    final int _tmp_3 = tmp.getInt(_cursorIndexOfProgramRecordable);
                    _tmpProgramRecordable = _tmp_3 != 0;
                    final boolean _tmpTimeshiftable;
                    final int _tmp_4 = tmp.getInt(_cursorIndexOfTimeshiftable);
                    _tmpTimeshiftable = _tmp_4 != 0;
                    final boolean _tmpPauseAndResume;
                    final int _tmp_5 = tmp.getInt(_cursorIndexOfPauseAndResume);
                    _tmpPauseAndResume = _tmp_5 != 0;
                    final boolean _tmpInstantRecordable;
                    final int _tmp_6 = tmp.getInt(_cursorIndexOfInstantRecordable);
                    _tmpInstantRecordable = _tmp_6 != 0;
                    final int _tmpAgeRating;
                    _tmpAgeRating = tmp.getInt(_cursorIndexOfAgeRating);
                    final String _tmpIcon;
                    _tmpIcon = tmp.getString(_cursorIndexOfIcon);
                    final String _tmpPoster;
                    _tmpPoster = tmp.getString(_cursorIndexOfPoster);
                    final boolean _tmpLocalRecordable;
                    final int _tmp_7 = tmp.getInt(_cursorIndexOfLocalRecordable);
                    _tmpLocalRecordable = _tmp_7 != 0;
                    final PurchaseStatus _tmpPurchaseStatus;
                    // The purchase status comes from the joined content_purchase_details row and
                    // is parsed with fromRawString.
                    final String _tmp_8 = tmp.getString(_cursorIndexOfPurchaseStatus);
                    _tmpPurchaseStatus = __purchaseStatusConverter.fromRawString(_tmp_8);
                    final boolean _tmpUnderParentalControl;
                    // The CASE result is always 0 or 1, so != 0 gives exactly the parental-control
                    // flag.
                    final int _tmp_9 = tmp.getInt(_cursorIndexOfUnderParentalControl);
                    _tmpUnderParentalControl = _tmp_9 != 0;
                    final MosaicDto _nullableVar;
                    // Because of the LEFT JOIN, a channel with no mosaic row reads NULL in both
                    // mosaic columns, and that case yields a null MosaicDto. If either column
                    // holds a value, a MosaicDto is built.
                    if (tmp.isNull(_cursorIndexOfChannelIdList) && tmp.isNull(_cursorIndexOfMatrix)) {
                        _nullableVar = null;
                    } else {
                        final List<String> _tmpChannelIdList;
                        final String _tmp_10;
                        _tmp_10 = tmp.getString(_cursorIndexOfChannelIdList);
                        // The stored comma-joined text is split back into a list by the inverse of
                        // the helper the mosaic adapter used on insert.
                        _tmpChannelIdList = CommaListUtils.fromCommaSeparated(_tmp_10);
                        final String _tmpMatrix;
                        _tmpMatrix = tmp.getString(_cursorIndexOfMatrix);
                        _nullableVar = new MosaicDto(_tmpMatrix, _tmpChannelIdList);
                    }

                    // The DTO is built positionally, and the underParentalControl flag comes
                    // before the purchase status in the argument order. Keep the eighteen
                    // arguments aligned with the ChannelDto constructor.
                    result = new ChannelDto(_tmpId, _tmpUid, _tmpName, _tmpNumber, _tmpType, _tmpHd, _tmpBroadcasting, _tmpProgramRecordable, _tmpTimeshiftable, _tmpPauseAndResume, _tmpInstantRecordable, _tmpAgeRating, _tmpIcon, _tmpPoster, _tmpLocalRecordable, _tmpUnderParentalControl, _tmpPurchaseStatus, _nullableVar);
                } else {
                    result = null;
                }

                // The read transaction is marked successful after mapping, whether the result is a
                // DTO or null. A missing channel is not an error.
                this.database.setTransactionSuccessful();
                channel = result;
            } finally {
                tmp.close();
                arg.release();
            }
        } finally {
            this.database.endTransaction();
        }

        return channel;
    }

    @Override
    public ChannelDto getChannel(final String channelId, final String userId) {
        final String sql = "\n"
                + "        SELECT "
                + "\n"
                + "            c.id,"
                + "\n"
                + "            c.uid,"
                + "\n"
                + "            uc.name,"
                + "\n"
                + "            uc.number,"
                + "\n"
                + "            c.type,"
                + "\n"
                + "            c.hd,"
                + "\n"
                + "            c.broadcasting,"
                + "\n"
                + "            c.programRecordable,"
                + "\n"
                + "            c.timeshiftable,"
                + "\n"
                + "            c.pauseAndResume,"
                + "\n"
                + "            c.instantRecordable,"
                + "\n"
                + "            c.ageRating,"
                + "\n"
                + "            c.icon,"
                + "\n"
                + "            c.poster,"
                + "\n"
                + "            c.localRecordable,"
                + "\n"
                + "            mc.channelIdList,"
                + "\n"
                + "            mc.matrix,"
                + "\n"
                + "            cpd.purchaseStatus,"
                + "\n"
                + "            CASE"
                + "\n"
                + "                WHEN "
                + "\n"
                + "                    uc.parentalHidden = 1 "
                + "\n"
                + "                THEN "
                + "\n"
                + "                    1"
                + "\n"
                + "                ELSE "
                + "\n"
                + "                    CASE"
                + "\n"
                + "                        WHEN "
                + "\n"
                + "                            u.ageRating > 0 AND u.ageRating < c.ageRating"
                + "\n"
                + "                        THEN "
                + "\n"
                + "                            1"
                + "\n"
                + "                        ELSE "
                + "\n"
                + "                            0"
                + "\n"
                + "                    END"
                + "\n"
                + "            END"
                + "\n"
                + "               AS underParentalControl"
                + "\n"
                + "        FROM channel c "
                + "\n"
                + "            JOIN user u ON u.id = userId"
                + "\n"
                + "            JOIN userChannel uc ON c.id = uc.channelId AND c.id = ? AND c.playableOnCurrentDevice = 1 AND uc.userId = ?"
                + "\n"
                + "            JOIN content_purchase_details cpd ON c.id = cpd.contentId AND cpd.isContentVisible = 1"
                + "\n"
                + "            LEFT JOIN mosaicChannel mc ON c.id = mc.channelId"
                + "\n"
                + "    ";
        // The channelId binds to position 1 and the userId to position 2, in the order the two
        // placeholders appear in the join condition.
        final RoomSQLiteQuery arg = RoomSQLiteQuery.acquire(sql, 2);
        if (channelId == null) {
            arg.bindNull(1);
        } else {
            arg.bindString(1, channelId);
        }

        if (userId == null) {
            arg.bindNull(2);
        } else {
            arg.bindString(2, userId);
        }

        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        ChannelDto channel;
        try {
            final Cursor tmp = DBUtil.query(this.database, arg, false, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(tmp, "id");
                final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(tmp, "uid");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(tmp, "name");
                final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(tmp, "number");
                final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(tmp, "type");
                final int _cursorIndexOfHd = CursorUtil.getColumnIndexOrThrow(tmp, "hd");
                final int _cursorIndexOfBroadcasting = CursorUtil.getColumnIndexOrThrow(tmp, "broadcasting");
                final int _cursorIndexOfProgramRecordable = CursorUtil.getColumnIndexOrThrow(tmp, "programRecordable");
                final int _cursorIndexOfTimeshiftable = CursorUtil.getColumnIndexOrThrow(tmp, "timeshiftable");
                final int _cursorIndexOfPauseAndResume = CursorUtil.getColumnIndexOrThrow(tmp, "pauseAndResume");
                final int _cursorIndexOfInstantRecordable = CursorUtil.getColumnIndexOrThrow(tmp, "instantRecordable");
                final int _cursorIndexOfAgeRating = CursorUtil.getColumnIndexOrThrow(tmp, "ageRating");
                final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(tmp, "icon");
                final int _cursorIndexOfPoster = CursorUtil.getColumnIndexOrThrow(tmp, "poster");
                final int _cursorIndexOfLocalRecordable = CursorUtil.getColumnIndexOrThrow(tmp, "localRecordable");
                final int _cursorIndexOfChannelIdList = CursorUtil.getColumnIndexOrThrow(tmp, "channelIdList");
                final int _cursorIndexOfMatrix = CursorUtil.getColumnIndexOrThrow(tmp, "matrix");
                final int _cursorIndexOfPurchaseStatus = CursorUtil.getColumnIndexOrThrow(tmp, "purchaseStatus");
                final int _cursorIndexOfUnderParentalControl = CursorUtil.getColumnIndexOrThrow(tmp, "underParentalControl");
                final ChannelDto result;
                // Only the first matching row is returned. A channel id that matches no row gives
                // null.
                if (tmp.moveToFirst()) {
                    final String _tmpId;
                    _tmpId = tmp.getString(_cursorIndexOfId);
                    final String _tmpUid;
                    _tmpUid = tmp.getString(_cursorIndexOfUid);
                    final String _tmpName;
                    _tmpName = tmp.getString(_cursorIndexOfName);
                    final int _tmpNumber;
                    _tmpNumber = tmp.getInt(_cursorIndexOfNumber);
                    final ChannelType _tmpType;
                    final String _tmp = tmp.getString(_cursorIndexOfType);
                    _tmpType = __channelTypeConverter.channelTypeFromString(_tmp);
                    final boolean _tmpHd;
                    final int _tmp_1 = tmp.getInt(_cursorIndexOfHd);
                    _tmpHd = _tmp_1 != 0;
                    final boolean _tmpBroadcasting;
                    final int _tmp_2 = tmp.getInt(_cursorIndexOfBroadcasting);
                    _tmpBroadcasting = _tmp_2 != 0;
                    final boolean _tmpProgramRecordable;
                    final int _tmp_3 = tmp.getInt(_cursorIndexOfProgramRecordable);
                    _tmpProgramRecordable = _tmp_3 != 0;
                    final boolean _tmpTimeshiftable;
                    final int _tmp_4 = tmp.getInt(_cursorIndexOfTimeshiftable);
                    _tmpTimeshiftable = _tmp_4 != 0;
                    final boolean _tmpPauseAndResume;
                    final int _tmp_5 = tmp.getInt(_cursorIndexOfPauseAndResume);
                    _tmpPauseAndResume = _tmp_5 != 0;
                    final boolean _tmpInstantRecordable;
                    final int _tmp_6 = tmp.getInt(_cursorIndexOfInstantRecordable);
                    _tmpInstantRecordable = _tmp_6 != 0;
                    final int _tmpAgeRating;
                    _tmpAgeRating = tmp.getInt(_cursorIndexOfAgeRating);
                    final String _tmpIcon;
                    _tmpIcon = tmp.getString(_cursorIndexOfIcon);
                    final String _tmpPoster;
                    _tmpPoster = tmp.getString(_cursorIndexOfPoster);
                    final boolean _tmpLocalRecordable;
                    final int _tmp_7 = tmp.getInt(_cursorIndexOfLocalRecordable);
                    _tmpLocalRecordable = _tmp_7 != 0;
                    final PurchaseStatus _tmpPurchaseStatus;
                    final String _tmp_8 = tmp.getString(_cursorIndexOfPurchaseStatus);
                    _tmpPurchaseStatus = __purchaseStatusConverter.fromRawString(_tmp_8);
                    final boolean _tmpUnderParentalControl;
                    final int _tmp_9 = tmp.getInt(_cursorIndexOfUnderParentalControl);
                    _tmpUnderParentalControl = _tmp_9 != 0;
                    final MosaicDto _nullableVar;
                    if (tmp.isNull(_cursorIndexOfChannelIdList) && tmp.isNull(_cursorIndexOfMatrix)) {
                        _nullableVar = null;
                    } else {
                        final List<String> _tmpChannelIdList;
                        final String _tmp_10;
                        _tmp_10 = tmp.getString(_cursorIndexOfChannelIdList);
                        _tmpChannelIdList = CommaListUtils.fromCommaSeparated(_tmp_10);
                        final String _tmpMatrix;
                        _tmpMatrix = tmp.getString(_cursorIndexOfMatrix);
                        _nullableVar = new MosaicDto(_tmpMatrix, _tmpChannelIdList);
                    }

                    result = new ChannelDto(_tmpId, _tmpUid, _tmpName, _tmpNumber, _tmpType, _tmpHd, _tmpBroadcasting, _tmpProgramRecordable, _tmpTimeshiftable, _tmpPauseAndResume, _tmpInstantRecordable, _tmpAgeRating, _tmpIcon, _tmpPoster, _tmpLocalRecordable, _tmpUnderParentalControl, _tmpPurchaseStatus, _nullableVar);
                } else {
                    result = null;
                }

                this.database.setTransactionSuccessful();
                channel = result;
            } finally {
                tmp.close();
                arg.release();
            }
        } finally {
            this.database.endTransaction();
        }

        return channel;
    }

    @Override
    public ChannelDto getChannelByName(final String name, final String userId) {
        final String sql = "\n"
                + "        SELECT "
                + "\n"
                + "            c.id,"
                + "\n"
                + "            c.uid,"
                + "\n"
                + "            uc.name,"
                + "\n"
                + "            uc.number,"
                + "\n"
                + "            c.type,"
                + "\n"
                + "            c.hd,"
                + "\n"
                + "            c.broadcasting,"
                + "\n"
                + "            c.programRecordable,"
                + "\n"
                + "            c.timeshiftable,"
                + "\n"
                + "            c.pauseAndResume,"
                + "\n"
                + "            c.instantRecordable,"
                + "\n"
                + "            c.ageRating,"
                + "\n"
                + "            c.icon,"
                + "\n"
                + "            c.poster,"
                + "\n"
                + "            c.localRecordable,"
                + "\n"
                + "            mc.channelIdList,"
                + "\n"
                + "            mc.matrix,"
                + "\n"
                + "            cpd.purchaseStatus,"
                + "\n"
                + "            CASE"
                + "\n"
                + "                WHEN"
                + "\n"
                + "                    uc.parentalHidden = 1"
                + "\n"
                + "                THEN"
                + "\n"
                + "                    1"
                + "\n"
                + "                ELSE"
                + "\n"
                + "                    CASE"
                + "\n"
                + "                        WHEN "
                + "\n"
                + "                            u.ageRating > 0 AND u.ageRating < c.ageRating"
                + "\n"
                + "                        THEN "
                + "\n"
                + "                            1"
                + "\n"
                + "                        ELSE "
                + "\n"
                + "                            0"
                + "\n"
                + "                    END"
                + "\n"
                + "            END"
                + "\n"
                + "               AS underParentalControl"
                + "\n"
                + "        FROM channel c "
                + "\n"
                + "            JOIN user u ON u.id = userId"
                + "\n"
                + "            JOIN userChannel uc ON c.id = uc.channelId AND c.name = ? AND c.playableOnCurrentDevice = 1 AND uc.userId = ? "
                + "\n"
                + "            JOIN content_purchase_details cpd ON c.id = cpd.contentId AND cpd.isContentVisible = 1"
                + "\n"
                + "            LEFT JOIN mosaicChannel mc ON c.id = mc.channelId"
                + "\n"
                + "    ";
        // The name binds to position 1 and the userId to position 2.
        final RoomSQLiteQuery arg = RoomSQLiteQuery.acquire(sql, 2);
        if (name == null) {
            arg.bindNull(1);
        } else {
            arg.bindString(1, name);
        }

        if (userId == null) {
            arg.bindNull(2);
        } else {
            arg.bindString(2, userId);
        }

        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        ChannelDto channel;
        try {
            final Cursor tmp = DBUtil.query(this.database, arg, false, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(tmp, "id");
                final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(tmp, "uid");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(tmp, "name");
                final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(tmp, "number");
                final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(tmp, "type");
                final int _cursorIndexOfHd = CursorUtil.getColumnIndexOrThrow(tmp, "hd");
                final int _cursorIndexOfBroadcasting = CursorUtil.getColumnIndexOrThrow(tmp, "broadcasting");
                final int _cursorIndexOfProgramRecordable = CursorUtil.getColumnIndexOrThrow(tmp, "programRecordable");
                final int _cursorIndexOfTimeshiftable = CursorUtil.getColumnIndexOrThrow(tmp, "timeshiftable");
                final int _cursorIndexOfPauseAndResume = CursorUtil.getColumnIndexOrThrow(tmp, "pauseAndResume");
                final int _cursorIndexOfInstantRecordable = CursorUtil.getColumnIndexOrThrow(tmp, "instantRecordable");
                final int _cursorIndexOfAgeRating = CursorUtil.getColumnIndexOrThrow(tmp, "ageRating");
                final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(tmp, "icon");
                final int _cursorIndexOfPoster = CursorUtil.getColumnIndexOrThrow(tmp, "poster");
                final int _cursorIndexOfLocalRecordable = CursorUtil.getColumnIndexOrThrow(tmp, "localRecordable");
                final int _cursorIndexOfChannelIdList = CursorUtil.getColumnIndexOrThrow(tmp, "channelIdList");
                final int _cursorIndexOfMatrix = CursorUtil.getColumnIndexOrThrow(tmp, "matrix");
                final int _cursorIndexOfPurchaseStatus = CursorUtil.getColumnIndexOrThrow(tmp, "purchaseStatus");
                final int _cursorIndexOfUnderParentalControl = CursorUtil.getColumnIndexOrThrow(tmp, "underParentalControl");
                final ChannelDto result;
                // When several channels share the same name, only the first row the cursor yields
                // is mapped. The order is not fixed because the SQL has no ORDER BY.
                if (tmp.moveToFirst()) {
                    final String _tmpId;
                    _tmpId = tmp.getString(_cursorIndexOfId);
                    final String _tmpUid;
                    _tmpUid = tmp.getString(_cursorIndexOfUid);
                    final String _tmpName;
                    _tmpName = tmp.getString(_cursorIndexOfName);
                    final int _tmpNumber;
                    _tmpNumber = tmp.getInt(_cursorIndexOfNumber);
                    final ChannelType _tmpType;
                    final String _tmp = tmp.getString(_cursorIndexOfType);
                    _tmpType = __channelTypeConverter.channelTypeFromString(_tmp);
                    final boolean _tmpHd;
                    final int _tmp_1 = tmp.getInt(_cursorIndexOfHd);
                    _tmpHd = _tmp_1 != 0;
                    final boolean _tmpBroadcasting;
                    final int _tmp_2 = tmp.getInt(_cursorIndexOfBroadcasting);
                    _tmpBroadcasting = _tmp_2 != 0;
                    final boolean _tmpProgramRecordable;
                    final int _tmp_3 = tmp.getInt(_cursorIndexOfProgramRecordable);
                    _tmpProgramRecordable = _tmp_3 != 0;
                    final boolean _tmpTimeshiftable;
                    final int _tmp_4 = tmp.getInt(_cursorIndexOfTimeshiftable);
                    _tmpTimeshiftable = _tmp_4 != 0;
                    final boolean _tmpPauseAndResume;
                    final int _tmp_5 = tmp.getInt(_cursorIndexOfPauseAndResume);
                    _tmpPauseAndResume = _tmp_5 != 0;
                    final boolean _tmpInstantRecordable;
                    final int _tmp_6 = tmp.getInt(_cursorIndexOfInstantRecordable);
                    _tmpInstantRecordable = _tmp_6 != 0;
                    final int _tmpAgeRating;
                    _tmpAgeRating = tmp.getInt(_cursorIndexOfAgeRating);
                    final String _tmpIcon;
                    _tmpIcon = tmp.getString(_cursorIndexOfIcon);
                    final String _tmpPoster;
                    _tmpPoster = tmp.getString(_cursorIndexOfPoster);
                    final boolean _tmpLocalRecordable;
                    final int _tmp_7 = tmp.getInt(_cursorIndexOfLocalRecordable);
                    _tmpLocalRecordable = _tmp_7 != 0;
                    final PurchaseStatus _tmpPurchaseStatus;
                    final String _tmp_8 = tmp.getString(_cursorIndexOfPurchaseStatus);
                    _tmpPurchaseStatus = __purchaseStatusConverter.fromRawString(_tmp_8);
                    final boolean _tmpUnderParentalControl;
                    final int _tmp_9 = tmp.getInt(_cursorIndexOfUnderParentalControl);
                    _tmpUnderParentalControl = _tmp_9 != 0;
                    final MosaicDto _nullableVar;
                    if (tmp.isNull(_cursorIndexOfChannelIdList) && tmp.isNull(_cursorIndexOfMatrix)) {
                        _nullableVar = null;
                    } else {
                        final List<String> _tmpChannelIdList;
                        final String _tmp_10;
                        _tmp_10 = tmp.getString(_cursorIndexOfChannelIdList);
                        _tmpChannelIdList = CommaListUtils.fromCommaSeparated(_tmp_10);
                        final String _tmpMatrix;
                        _tmpMatrix = tmp.getString(_cursorIndexOfMatrix);
                        _nullableVar = new MosaicDto(_tmpMatrix, _tmpChannelIdList);
                    }

                    result = new ChannelDto(_tmpId, _tmpUid, _tmpName, _tmpNumber, _tmpType, _tmpHd, _tmpBroadcasting, _tmpProgramRecordable, _tmpTimeshiftable, _tmpPauseAndResume, _tmpInstantRecordable, _tmpAgeRating, _tmpIcon, _tmpPoster, _tmpLocalRecordable, _tmpUnderParentalControl, _tmpPurchaseStatus, _nullableVar);
                } else {
                    result = null;
                }

                this.database.setTransactionSuccessful();
                channel = result;
            } finally {
                tmp.close();
                arg.release();
            }
        } finally {
            this.database.endTransaction();
        }

        return channel;
    }

    @Override
    public AudioAndSubtitleLanguageDto getLanguageSettings(final String channelId, final String userId) {
        final String sql = "\n"
                + "        SELECT "
                + "\n"
                + "            uc.audioLanguage,"
                + "\n"
                + "            uc.subtitleLanguage "
                + "\n"
                + "        FROM channel c "
                + "\n"
                + "            JOIN userChannel uc ON c.id = uc.channelId AND c.id = ? AND c.playableOnCurrentDevice = 1 AND uc.userId = ?"
                + "\n"
                + "            JOIN content_purchase_details cpd ON c.id = cpd.contentId AND cpd.isContentVisible = 1"
                + "\n"
                + "            LEFT JOIN mosaicChannel mc ON c.id = mc.channelId "
                + "\n"
                + "    ";
        // Two slots: the channelId at position 1 and the userId at position 2.
        final RoomSQLiteQuery arg = RoomSQLiteQuery.acquire(sql, 2);
        if (channelId == null) {
            arg.bindNull(1);
        } else {
            arg.bindString(1, channelId);
        }

        if (userId == null) {
            arg.bindNull(2);
        } else {
            arg.bindString(2, userId);
        }

        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        AudioAndSubtitleLanguageDto languages;
        try {
            final Cursor tmp = DBUtil.query(this.database, arg, false, null);
            try {
                final int _cursorIndexOfAudioLanguage = CursorUtil.getColumnIndexOrThrow(tmp, "audioLanguage");
                final int _cursorIndexOfSubtitleLanguage = CursorUtil.getColumnIndexOrThrow(tmp, "subtitleLanguage");
                final AudioAndSubtitleLanguageDto result;
                // Either language can be NULL in the row. getString then returns null and the DTO
                // carries it unchanged.
                if (tmp.moveToFirst()) {
                    final String _tmpAudioLanguage;
                    _tmpAudioLanguage = tmp.getString(_cursorIndexOfAudioLanguage);
                    final String _tmpSubtitleLanguage;
                    _tmpSubtitleLanguage = tmp.getString(_cursorIndexOfSubtitleLanguage);
                    result = new AudioAndSubtitleLanguageDto(_tmpAudioLanguage, _tmpSubtitleLanguage);
                } else {
                    result = null;
                }

                this.database.setTransactionSuccessful();
                languages = result;
            } finally {
                tmp.close();
                arg.release();
            }
        } finally {
            this.database.endTransaction();
        }

        return languages;
    }

    @Override
    public void updateAgeRatingAndPlayable(final String channelId, final int ageRating, final int playable) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = this.updateAgeRatingAndPlayableStatement.acquire();
        // The binding order follows the SQL: rating at 1, playable at 2, channel id at 3.
        stmt.bindLong(1, ageRating);
        stmt.bindLong(2, playable);
        if (channelId == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, channelId);
        }
        this.database.beginTransaction();

        SupportSQLiteStatement statement;
        try {
            statement = stmt;
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateAgeRatingAndPlayableStatement.release(stmt);
        }

    }

    @Override
    public List<ChannelInfoDto> getChannelInfos(final String userId, final List<String> channelIds, final List<String> favoritesIds) {
        final StringBuilder builder = new StringBuilder();
        builder.append("\n");
        builder.append("        SELECT ");
        builder.append("\n");
        builder.append("            c.id,");
        builder.append("\n");
        builder.append("            uc.name,").append("\n").append("            uc.number,").append("\n");
        builder.append("            c.icon,").append("\n").append("            CASE").append("\n");
        builder.append("                WHEN ");
        builder.append("\n");
        builder.append("                    c.id IN (");
        // The favorites list size fixes how many placeholders go into the first IN list. An empty
        // list produces "IN ()", which SQLite accepts and treats as matching nothing, so every row
        // then gets favorite = 0.
        int _inputSize = favoritesIds.size();
        StringUtil.appendPlaceholders(builder, _inputSize);
        builder.append(")");
        builder.append("\n");
        builder.append("                THEN ");
        builder.append("\n");
        builder.append("                    1 ");
        builder.append("\n").append("                ELSE").append("\n").append("                    0 ");
        builder.append("\n").append("            END").append("\n").append("                AS favorite");
        builder.append("\n").append("        FROM channel c").append("\n").append("         \tJOIN user u ON u.id = userId");
        // The userId placeholder sits between the favorites list and the channel id list. Binding
        // has to follow that textual order: favorites first, then the user, then the channel ids.
        builder.append("\n").append("            JOIN userChannel uc ON c.id = uc.channelId  AND uc.userId = ").append("?").append("\n");
        builder.append("            JOIN content_purchase_details cpd ON c.id = cpd.contentId AND cpd.isContentVisible = 1");
        builder.append("\n");
        builder.append("        WHERE c.id IN (");
        final int _inputSize_1 = channelIds.size();
        StringUtil.appendPlaceholders(builder, _inputSize_1);
        builder.append(")");
        builder.append("\n");
        builder.append("    ");
        final String _sql = builder.toString();
        // The slot count is the favorites count, plus one for the user, plus the channel id count.
        // For example, 2 favorites and 3 channel ids give 6 slots, with the user at index 3 and
        // the channel ids at 4 to 6.
        final int _argCount = _inputSize + 1 + _inputSize_1;
        final RoomSQLiteQuery arg = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;

        String _item;
        // A raw Iterator is used, so each element is cast back to String. Null entries are bound
        // as NULL and never match in IN.
        final Iterator favoritesIterator = favoritesIds.iterator();

        while (favoritesIterator.hasNext()) {
            _item = (String) favoritesIterator.next();
            if (_item == null) {
                arg.bindNull(_argIndex);
            } else {
                arg.bindString(_argIndex, _item);
            }

            ++_argIndex;
        }

        // _argIndex now equals favorites count + 1, which is exactly the slot of the userId
        // placeholder.
        if (userId == null) {
            arg.bindNull(_argIndex);
        } else {
            arg.bindString(_argIndex, userId);
        }

        // Moves past the user slot so the channel ids start right after it.
        ++_argIndex;
        final Iterator channelIdsIterator = channelIds.iterator();

        while (channelIdsIterator.hasNext()) {
            _item = (String) channelIdsIterator.next();
            if (_item == null) {
                arg.bindNull(_argIndex);
            } else {
                arg.bindString(_argIndex, _item);
            }

            ++_argIndex;
        }

        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        List<ChannelInfoDto> channelInfos;
        try {
            final Cursor tmp = DBUtil.query(this.database, arg, false, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(tmp, "id");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(tmp, "name");
                final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(tmp, "number");
                final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(tmp, "icon");
                final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(tmp, "favorite");
                final List<ChannelInfoDto> result = new ArrayList<>(tmp.getCount());

                // The rows come back in whatever order SQLite produces them, not in the order of
                // channelIds, because the SQL has no ORDER BY.
                while (tmp.moveToNext()) {
                    final ChannelInfoDto _item_1;
                    final String _tmpId;
                    _tmpId = tmp.getString(_cursorIndexOfId);
                    final String _tmpName;
                    _tmpName = tmp.getString(_cursorIndexOfName);
                    final int _tmpNumber;
                    _tmpNumber = tmp.getInt(_cursorIndexOfNumber);
                    final String _tmpIcon;
                    _tmpIcon = tmp.getString(_cursorIndexOfIcon);
                    final boolean _tmpFavorite;
                    // The CASE only yields 0 or 1, and != 0 turns it into the boolean.
                    final int _tmp = tmp.getInt(_cursorIndexOfFavorite);
                    _tmpFavorite = _tmp != 0;
                    _item_1 = new ChannelInfoDto(_tmpId, _tmpName, _tmpNumber, _tmpIcon, _tmpFavorite);
                    result.add(_item_1);
                }

                this.database.setTransactionSuccessful();
                channelInfos = result;
            } finally {
                tmp.close();
                arg.release();
            }
        } finally {
            this.database.endTransaction();
        }

        return channelInfos;
    }

    @Override
    public List<ChannelNumberInfoDto> getAllChannelNumbers() {
        final String sql = "\n"
                + "        SELECT "
                + "\n"
                + "            c.id as channelId,"
                + "\n"
                + "            c.number"
                + "\n"
                + "        FROM channel c"
                + "\n"
                + "        ORDER BY "
                + "\n"
                + "            c.number"
                + "\n"
                + "    ";
        // No placeholders, so zero argument slots.
        final RoomSQLiteQuery arg = RoomSQLiteQuery.acquire(sql, 0);
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        List<ChannelNumberInfoDto> channelNumbers;
        try {
            final Cursor tmp = DBUtil.query(this.database, arg, false, null);
            try {
                final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(tmp, "channelId");
                final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(tmp, "number");
                final List<ChannelNumberInfoDto> result = new ArrayList<>(tmp.getCount());

                while (tmp.moveToNext()) {
                    final ChannelNumberInfoDto _item;
                    final long _tmpChannelId;
                    _tmpChannelId = tmp.getLong(_cursorIndexOfChannelId);
                    final int _tmpNumber;
                    _tmpNumber = tmp.getInt(_cursorIndexOfNumber);
                    _item = new ChannelNumberInfoDto(_tmpChannelId, _tmpNumber);
                    result.add(_item);
                }

                this.database.setTransactionSuccessful();
                channelNumbers = result;
            } finally {
                tmp.close();
                arg.release();
            }
        } finally {
            this.database.endTransaction();
        }

        return channelNumbers;
    }

    @Override
    public List<String> getChannelIdsForUser(final String userId) {
        final String sql = "\n"
                + "        SELECT "
                + "\n"
                + "            c.id"
                + "\n"
                + "        FROM channel c"
                + "\n"
                + "         \tJOIN user u ON u.id = userId"
                + "\n"
                + "            JOIN userChannel uc ON c.id = uc.channelId AND c.playableOnCurrentDevice = 1 AND uc.userId = ?"
                + "\n"
                + "            JOIN content_purchase_details cpd ON c.id = cpd.contentId AND cpd.isContentVisible = 1"
                + "\n"
                + "            LEFT JOIN mosaicChannel mc ON c.id = mc.channelId "
                + "\n"
                + "        WHERE uc.parentalHidden = 1 OR (u.ageRating > 0 AND u.ageRating < c.ageRating)"
                + "\n"
                + "    ";
        // One slot, for the userId in the userChannel join.
        final RoomSQLiteQuery arg = RoomSQLiteQuery.acquire(sql, 1);
        if (userId == null) {
            arg.bindNull(1);
        } else {
            arg.bindString(1, userId);
        }

        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        List<String> channelIds;
        try {
            final Cursor tmp = DBUtil.query(this.database, arg, false, null);
            try {
                final List<String> result = new ArrayList<>(tmp.getCount());

                while (tmp.moveToNext()) {
                    final String _item;
                    // Read by position 0 because only c.id is selected.
                    _item = tmp.getString(0);
                    result.add(_item);
                }

                this.database.setTransactionSuccessful();
                channelIds = result;
            } finally {
                tmp.close();
                arg.release();
            }
        } finally {
            this.database.endTransaction();
        }

        return channelIds;
    }

    @Override
    public List<ChannelNameInfoDto> getChannelNames() {
        final String sql = "\n"
                + "        SELECT "
                + "\n"
                + "            c.id as channelId,"
                + "\n"
                + "            c.name"
                + "\n"
                + "        FROM channel c"
                + "\n"
                + "    ";
        final RoomSQLiteQuery arg = RoomSQLiteQuery.acquire(sql, 0);
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        List<ChannelNameInfoDto> channelNames;
        try {
            final Cursor tmp = DBUtil.query(this.database, arg, false, null);
            try {
                final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(tmp, "channelId");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(tmp, "name");
                final List<ChannelNameInfoDto> result = new ArrayList<>(tmp.getCount());

                while (tmp.moveToNext()) {
                    final ChannelNameInfoDto _item;
                    final String _tmpChannelId;
                    _tmpChannelId = tmp.getString(_cursorIndexOfChannelId);
                    final String _tmpName;
                    _tmpName = tmp.getString(_cursorIndexOfName);
                    _item = new ChannelNameInfoDto(_tmpChannelId, _tmpName);
                    result.add(_item);
                }

                this.database.setTransactionSuccessful();
                channelNames = result;
            } finally {
                tmp.close();
                arg.release();
            }
        } finally {
            this.database.endTransaction();
        }

        return channelNames;
    }

    @Override
    public List<ChannelAgeRatingDto> getChannelAgeRatings(final List<String> channelIds) {
        final StringBuilder builder = new StringBuilder();
        builder.append("\n");
        builder.append("        SELECT DISTINCT ");
        builder.append("\n");
        builder.append("            c.id,");
        builder.append("\n");
        builder.append("            c.ageRating").append("\n").append("        FROM channel c").append("\n");
        builder.append("        WHERE c.id IN (");
        // The number of placeholders in the IN list equals the list size. For example, three ids
        // give "IN (?,?,?)" and three argument slots.
        final int _inputSize = channelIds.size();
        StringUtil.appendPlaceholders(builder, _inputSize);
        builder.append(")");
        builder.append("\n");
        builder.append("        ");
        final String _sql = builder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery arg = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;

        String _item;
        final Iterator channelIdsIterator = channelIds.iterator();

        // Binding starts at index 1 and advances once per id, so the id at list position k lands
        // in slot k + 1.
        while (channelIdsIterator.hasNext()) {
            _item = (String) channelIdsIterator.next();
            if (_item == null) {
                arg.bindNull(_argIndex);
            } else {
                arg.bindString(_argIndex, _item);
            }

            ++_argIndex;
        }

        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        List<ChannelAgeRatingDto> ageRatings;
        try {
            final Cursor tmp = DBUtil.query(this.database, arg, false, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(tmp, "id");
                final int _cursorIndexOfAgeRating = CursorUtil.getColumnIndexOrThrow(tmp, "ageRating");
                final List<ChannelAgeRatingDto> result = new ArrayList<>(tmp.getCount());

                while (tmp.moveToNext()) {
                    final ChannelAgeRatingDto _item_1;
                    final String _tmpId;
                    _tmpId = tmp.getString(_cursorIndexOfId);
                    final int _tmpAgeRating;
                    _tmpAgeRating = tmp.getInt(_cursorIndexOfAgeRating);
                    _item_1 = new ChannelAgeRatingDto(_tmpId, _tmpAgeRating);
                    result.add(_item_1);
                }

                this.database.setTransactionSuccessful();
                ageRatings = result;
            } finally {
                tmp.close();
                arg.release();
            }
        } finally {
            this.database.endTransaction();
        }

        return ageRatings;
    }

    @Override
    public List<String> getPlayableChannelIds(final List<String> channelIds, final int playable) {
        final StringBuilder builder = new StringBuilder();
        builder.append("\n");
        builder.append("        SELECT ");
        builder.append("\n");
        builder.append("            c.id");
        builder.append("\n");
        builder.append("        FROM channel c").append("\n").append("            JOIN content_purchase_details cpd ON c.id = cpd.contentId AND cpd.isContentVisible = 1").append("\n");
        builder.append("        WHERE c.id IN (");
        final int _inputSize = channelIds.size();
        StringUtil.appendPlaceholders(builder, _inputSize);
        builder.append(") AND c.playableOnCurrentDevice = ");
        builder.append("?");
        builder.append(" ");
        builder.append("\n");
        builder.append("        ");
        final String _sql = builder.toString();
        // The slot count is the id count plus one for the playable value. For example, ids [a, b]
        // with playable 1 fill slots 1 and 2 with the ids and slot 3 with 1.
        final int _argCount = 0 + _inputSize + 1;
        final RoomSQLiteQuery arg = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;

        String _item;
        final Iterator channelIdsIterator = channelIds.iterator();

        while (channelIdsIterator.hasNext()) {
            _item = (String) channelIdsIterator.next();
            if (_item == null) {
                arg.bindNull(_argIndex);
            } else {
                arg.bindString(_argIndex, _item);
            }

            ++_argIndex;
        }

        // After the loop, _argIndex equals size + 1, which is the playable placeholder's position.
        arg.bindLong(_argIndex, playable);
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        List<String> playableChannelIds;
        try {
            final Cursor tmp = DBUtil.query(this.database, arg, false, null);
            try {
                final List<String> result = new ArrayList<>(tmp.getCount());

                // The _item variable from the binding loop is reused for each id read back. Column
                // 0 is the only selected column.
                while (tmp.moveToNext()) {
                    _item = tmp.getString(0);
                    result.add(_item);
                }

                this.database.setTransactionSuccessful();
                playableChannelIds = result;
            } finally {
                tmp.close();
                arg.release();
            }
        } finally {
            this.database.endTransaction();
        }

        return playableChannelIds;
    }

    @Override
    public List<ChannelDto> getChannelsByIds(final List<String> channelIds, final String userId) {
        final StringBuilder builder = new StringBuilder();
        builder.append("\n");
        builder.append("        SELECT ");
        builder.append("\n");
        builder.append("            c.id,");
        builder.append("\n");
        builder.append("            c.uid,").append("\n").append("            uc.name,").append("\n");
        builder.append("            uc.number,").append("\n").append("            c.type,").append("\n");
        builder.append("            c.hd,").append("\n").append("            c.broadcasting, ").append("\n");
        builder.append("            c.programRecordable,").append("\n").append("            c.timeshiftable,").append("\n");
        builder.append("            c.pauseAndResume,").append("\n").append("            c.instantRecordable,").append("\n");
        builder.append("            c.ageRating,").append("\n").append("            c.icon,").append("\n");
        builder.append("            c.poster,").append("\n").append("            c.localRecordable,").append("\n");
        builder.append("            mc.channelIdList, ").append("\n").append("            mc.matrix,").append("\n");
        builder.append("            cpd.purchaseStatus,").append("\n").append("            CASE").append("\n");
        builder.append("                WHEN").append("\n").append("                    uc.parentalHidden = 1").append("\n");
        builder.append("                THEN").append("\n").append("                    1").append("\n");
        builder.append("                ELSE").append("\n").append("                    CASE").append("\n");
        builder.append("                        WHEN ").append("\n")
                .append("                            u.ageRating > 0 AND u.ageRating < c.ageRating ").append("\n");
        builder.append("                        THEN ").append("\n").append("                            1").append("\n");
        builder.append("                        ELSE ").append("\n").append("                            0").append("\n");
        builder.append("                    END").append("\n").append("            END").append("\n");
        builder.append("               AS underParentalControl").append("\n").append("        FROM channel c").append("\n");
        builder.append("         \tJOIN user u ON u.id = userId");
        builder.append("\n");
        // The channel id placeholders come before the userId placeholder in this join condition,
        // so the ids bind first and the user last.
        builder.append("            JOIN userChannel uc ON c.id = uc.channelId AND c.id IN (");
        final int _inputSize = channelIds.size();
        StringUtil.appendPlaceholders(builder, _inputSize);
        builder.append(") AND c.playableOnCurrentDevice = 1 AND uc.userId = ");
        builder.append("?");
        builder.append(" ");
        builder.append("\n");
        builder.append("            JOIN content_purchase_details cpd ON c.id = cpd.contentId AND cpd.isContentVisible = 1");
        builder.append("\n");
        builder.append("            LEFT JOIN mosaicChannel mc ON c.id = mc.channelId");
        builder.append("\n");
        builder.append("    ");
        final String _sql = builder.toString();
        // The slot count is the id count plus one for the user. For example, 4 ids fill slots 1 to
        // 4 and the user fills slot 5.
        final int _argCount = 0 + _inputSize + 1;
        final RoomSQLiteQuery arg = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;

        String _item;
        final Iterator channelIdsIterator = channelIds.iterator();

        while (channelIdsIterator.hasNext()) {
            _item = (String) channelIdsIterator.next();
            if (_item == null) {
                arg.bindNull(_argIndex);
            } else {
                arg.bindString(_argIndex, _item);
            }

            ++_argIndex;
        }

        // After the id loop, _argIndex already points at the user slot, so no increment is needed
        // before this bind.
        if (userId == null) {
            arg.bindNull(_argIndex);
        } else {
            arg.bindString(_argIndex, userId);
        }

        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        List<ChannelDto> channels;
        try {
            final Cursor tmp = DBUtil.query(this.database, arg, false, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(tmp, "id");
                final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(tmp, "uid");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(tmp, "name");
                final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(tmp, "number");
                final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(tmp, "type");
                final int _cursorIndexOfHd = CursorUtil.getColumnIndexOrThrow(tmp, "hd");
                final int _cursorIndexOfBroadcasting = CursorUtil.getColumnIndexOrThrow(tmp, "broadcasting");
                final int _cursorIndexOfProgramRecordable = CursorUtil.getColumnIndexOrThrow(tmp, "programRecordable");
                final int _cursorIndexOfTimeshiftable = CursorUtil.getColumnIndexOrThrow(tmp, "timeshiftable");
                final int _cursorIndexOfPauseAndResume = CursorUtil.getColumnIndexOrThrow(tmp, "pauseAndResume");
                final int _cursorIndexOfInstantRecordable = CursorUtil.getColumnIndexOrThrow(tmp, "instantRecordable");
                final int _cursorIndexOfAgeRating = CursorUtil.getColumnIndexOrThrow(tmp, "ageRating");
                final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(tmp, "icon");
                final int _cursorIndexOfPoster = CursorUtil.getColumnIndexOrThrow(tmp, "poster");
                final int _cursorIndexOfLocalRecordable = CursorUtil.getColumnIndexOrThrow(tmp, "localRecordable");
                final int _cursorIndexOfChannelIdList = CursorUtil.getColumnIndexOrThrow(tmp, "channelIdList");
                final int _cursorIndexOfMatrix = CursorUtil.getColumnIndexOrThrow(tmp, "matrix");
                final int _cursorIndexOfPurchaseStatus = CursorUtil.getColumnIndexOrThrow(tmp, "purchaseStatus");
                final int _cursorIndexOfUnderParentalControl = CursorUtil.getColumnIndexOrThrow(tmp, "underParentalControl");
                final List<ChannelDto> result = new ArrayList<>(tmp.getCount());

                // One ChannelDto per joined row. Several visible purchase rows for the same
                // channel produce that channel more than once.
                while (tmp.moveToNext()) {
                    final ChannelDto _item_1;
                    final String _tmpId;
                    _tmpId = tmp.getString(_cursorIndexOfId);
                    final String _tmpUid;
                    _tmpUid = tmp.getString(_cursorIndexOfUid);
                    final String _tmpName;
                    _tmpName = tmp.getString(_cursorIndexOfName);
                    final int _tmpNumber;
                    _tmpNumber = tmp.getInt(_cursorIndexOfNumber);
                    final ChannelType _tmpType;
                    final String _tmp = tmp.getString(_cursorIndexOfType);
                    _tmpType = __channelTypeConverter.channelTypeFromString(_tmp);
                    final boolean _tmpHd;
                    final int _tmp_1 = tmp.getInt(_cursorIndexOfHd);
                    _tmpHd = _tmp_1 != 0;
                    final boolean _tmpBroadcasting;
                    final int _tmp_2 = tmp.getInt(_cursorIndexOfBroadcasting);
                    _tmpBroadcasting = _tmp_2 != 0;
                    final boolean _tmpProgramRecordable;
                    final int _tmp_3 = tmp.getInt(_cursorIndexOfProgramRecordable);
                    _tmpProgramRecordable = _tmp_3 != 0;
                    final boolean _tmpTimeshiftable;
                    final int _tmp_4 = tmp.getInt(_cursorIndexOfTimeshiftable);
                    _tmpTimeshiftable = _tmp_4 != 0;
                    final boolean _tmpPauseAndResume;
                    final int _tmp_5 = tmp.getInt(_cursorIndexOfPauseAndResume);
                    _tmpPauseAndResume = _tmp_5 != 0;
                    final boolean _tmpInstantRecordable;
                    final int _tmp_6 = tmp.getInt(_cursorIndexOfInstantRecordable);
                    _tmpInstantRecordable = _tmp_6 != 0;
                    final int _tmpAgeRating;
                    _tmpAgeRating = tmp.getInt(_cursorIndexOfAgeRating);
                    final String _tmpIcon;
                    _tmpIcon = tmp.getString(_cursorIndexOfIcon);
                    final String _tmpPoster;
                    _tmpPoster = tmp.getString(_cursorIndexOfPoster);
                    final boolean _tmpLocalRecordable;
                    final int _tmp_7 = tmp.getInt(_cursorIndexOfLocalRecordable);
                    _tmpLocalRecordable = _tmp_7 != 0;
                    final PurchaseStatus _tmpPurchaseStatus;
                    final String _tmp_8 = tmp.getString(_cursorIndexOfPurchaseStatus);
                    _tmpPurchaseStatus = __purchaseStatusConverter.fromRawString(_tmp_8);
                    final boolean _tmpUnderParentalControl;
                    final int _tmp_9 = tmp.getInt(_cursorIndexOfUnderParentalControl);
                    _tmpUnderParentalControl = _tmp_9 != 0;
                    final MosaicDto _nullableVar;
                    // The mosaic is present unless both LEFT JOIN columns are NULL, as in the
                    // single-channel reads.
                    if (tmp.isNull(_cursorIndexOfChannelIdList) && tmp.isNull(_cursorIndexOfMatrix)) {
                        _nullableVar = null;
                    } else {
                        final List<String> _tmpChannelIdList;
                        final String _tmp_10;
                        _tmp_10 = tmp.getString(_cursorIndexOfChannelIdList);
                        _tmpChannelIdList = CommaListUtils.fromCommaSeparated(_tmp_10);
                        final String _tmpMatrix;
                        _tmpMatrix = tmp.getString(_cursorIndexOfMatrix);
                        _nullableVar = new MosaicDto(_tmpMatrix, _tmpChannelIdList);
                    }

                    _item_1 = new ChannelDto(_tmpId, _tmpUid, _tmpName, _tmpNumber, _tmpType, _tmpHd, _tmpBroadcasting, _tmpProgramRecordable, _tmpTimeshiftable, _tmpPauseAndResume, _tmpInstantRecordable, _tmpAgeRating, _tmpIcon, _tmpPoster, _tmpLocalRecordable, _tmpUnderParentalControl, _tmpPurchaseStatus, _nullableVar);
                    result.add(_item_1);
                }

                this.database.setTransactionSuccessful();
                channels = result;
            } finally {
                tmp.close();
                arg.release();
            }
        } finally {
            this.database.endTransaction();
        }

        return channels;
    }

    @Override
    public void updateLanguages(final String channelId, final String audioLang, final String subtitleLang, final String userId) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = this.updateLanguagesStatement.acquire();
        // Each language is bound twice: once for the IS NULL test and once for the ELSE value.
        // Both positions must always receive the same value, or the CASE could keep or overwrite
        // the wrong one.
        if (audioLang == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, audioLang);
        }

        if (audioLang == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, audioLang);
        }

        if (subtitleLang == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, subtitleLang);
        }

        if (subtitleLang == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, subtitleLang);
        }

        // The channelId and userId bind last, at positions 5 and 6, to match the WHERE clause at
        // the end of the SQL.
        if (channelId == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, channelId);
        }

        if (userId == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, userId);
        }

        this.database.beginTransaction();

        SupportSQLiteStatement statement;
        try {
            statement = stmt;
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateLanguagesStatement.release(stmt);
        }

    }

    @Override
    public List<ChannelDto> getChannelsContaining(final String query, final String userId) {
        final String sql = "\n"
                + "        SELECT "
                + "\n"
                + "            c.id,"
                + "\n"
                + "            c.uid,"
                + "\n"
                + "            uc.name,"
                + "\n"
                + "            uc.number,"
                + "\n"
                + "            c.type,"
                + "\n"
                + "            c.hd,"
                + "\n"
                + "            c.broadcasting,"
                + "\n"
                + "            c.programRecordable,"
                + "\n"
                + "            c.timeshiftable,"
                + "\n"
                + "            c.pauseAndResume,"
                + "\n"
                + "            c.instantRecordable,"
                + "\n"
                + "            c.ageRating,"
                + "\n"
                + "            c.icon,"
                + "\n"
                + "            c.poster,"
                + "\n"
                + "            c.localRecordable,"
                + "\n"
                + "            mc.channelIdList,"
                + "\n"
                + "            mc.matrix,"
                + "\n"
                + "            cpd.purchaseStatus,"
                + "\n"
                + "            CASE"
                + "\n"
                + "                WHEN"
                + "\n"
                + "                    uc.parentalHidden = 1"
                + "\n"
                + "                THEN"
                + "\n"
                + "                    1"
                + "\n"
                + "                ELSE"
                + "\n"
                + "                    CASE"
                + "\n"
                + "                        WHEN"
                + "\n"
                + "                            u.ageRating > 0 AND u.ageRating < c.ageRating"
                + "\n"
                + "                        THEN"
                + "\n"
                + "                            1"
                + "\n"
                + "                        ELSE"
                + "\n"
                + "                            0"
                + "\n"
                + "                    END"
                + "\n"
                + "            END"
                + "\n"
                + "                AS underParentalControl"
                + "\n"
                + "        FROM channel c"
                + "\n"
                + "            JOIN user u ON u.id = userId"
                + "\n"
                + "            JOIN userChannel uc ON c.id = uc.channelId AND c.playableOnCurrentDevice = 1 AND uc.userId = ? AND (UPPER(c.name) LIKE UPPER(?) OR UPPER(uc.name) LIKE UPPER(?)) "
                + "\n"
                + "            JOIN content_purchase_details cpd ON c.id = cpd.contentId AND cpd.isContentVisible = 1"
                + "\n"
                + "            LEFT JOIN mosaicChannel mc on c.id = mc.channelId"
                + "\n"
                + "    ";
        // Three slots. The userId comes first because its placeholder precedes the two LIKE
        // placeholders in the join condition.
        final RoomSQLiteQuery arg = RoomSQLiteQuery.acquire(sql, 3);
        if (userId == null) {
            arg.bindNull(1);
        } else {
            arg.bindString(1, userId);
        }

        // The query is bound twice, once for the channel name and once for the user name. A null
        // query makes both LIKE tests NULL, so no row matches and the list is empty.
        if (query == null) {
            arg.bindNull(2);
        } else {
            arg.bindString(2, query);
        }

        if (query == null) {
            arg.bindNull(3);
        } else {
            arg.bindString(3, query);
        }

        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        List<ChannelDto> channels;
        try {
            final Cursor tmp = DBUtil.query(this.database, arg, false, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(tmp, "id");
                final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(tmp, "uid");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(tmp, "name");
                final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(tmp, "number");
                final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(tmp, "type");
                final int _cursorIndexOfHd = CursorUtil.getColumnIndexOrThrow(tmp, "hd");
                final int _cursorIndexOfBroadcasting = CursorUtil.getColumnIndexOrThrow(tmp, "broadcasting");
                final int _cursorIndexOfProgramRecordable = CursorUtil.getColumnIndexOrThrow(tmp, "programRecordable");
                final int _cursorIndexOfTimeshiftable = CursorUtil.getColumnIndexOrThrow(tmp, "timeshiftable");
                final int _cursorIndexOfPauseAndResume = CursorUtil.getColumnIndexOrThrow(tmp, "pauseAndResume");
                final int _cursorIndexOfInstantRecordable = CursorUtil.getColumnIndexOrThrow(tmp, "instantRecordable");
                final int _cursorIndexOfAgeRating = CursorUtil.getColumnIndexOrThrow(tmp, "ageRating");
                final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(tmp, "icon");
                final int _cursorIndexOfPoster = CursorUtil.getColumnIndexOrThrow(tmp, "poster");
                final int _cursorIndexOfLocalRecordable = CursorUtil.getColumnIndexOrThrow(tmp, "localRecordable");
                final int _cursorIndexOfChannelIdList = CursorUtil.getColumnIndexOrThrow(tmp, "channelIdList");
                final int _cursorIndexOfMatrix = CursorUtil.getColumnIndexOrThrow(tmp, "matrix");
                final int _cursorIndexOfPurchaseStatus = CursorUtil.getColumnIndexOrThrow(tmp, "purchaseStatus");
                final int _cursorIndexOfUnderParentalControl = CursorUtil.getColumnIndexOrThrow(tmp, "underParentalControl");
                final List<ChannelDto> result = new ArrayList<>(tmp.getCount());

                // Each joined row becomes one DTO. A channel can appear more than once if it has
                // several visible purchase rows.
                while (tmp.moveToNext()) {
                    final ChannelDto _item;
                    final String _tmpId;
                    _tmpId = tmp.getString(_cursorIndexOfId);
                    final String _tmpUid;
                    _tmpUid = tmp.getString(_cursorIndexOfUid);
                    final String _tmpName;
                    _tmpName = tmp.getString(_cursorIndexOfName);
                    final int _tmpNumber;
                    _tmpNumber = tmp.getInt(_cursorIndexOfNumber);
                    final ChannelType _tmpType;
                    final String _tmp = tmp.getString(_cursorIndexOfType);
                    _tmpType = __channelTypeConverter.channelTypeFromString(_tmp);
                    final boolean _tmpHd;
                    final int _tmp_1 = tmp.getInt(_cursorIndexOfHd);
                    _tmpHd = _tmp_1 != 0;
                    final boolean _tmpBroadcasting;
                    final int _tmp_2 = tmp.getInt(_cursorIndexOfBroadcasting);
                    _tmpBroadcasting = _tmp_2 != 0;
                    final boolean _tmpProgramRecordable;
                    final int _tmp_3 = tmp.getInt(_cursorIndexOfProgramRecordable);
                    _tmpProgramRecordable = _tmp_3 != 0;
                    final boolean _tmpTimeshiftable;
                    final int _tmp_4 = tmp.getInt(_cursorIndexOfTimeshiftable);
                    _tmpTimeshiftable = _tmp_4 != 0;
                    final boolean _tmpPauseAndResume;
                    final int _tmp_5 = tmp.getInt(_cursorIndexOfPauseAndResume);
                    _tmpPauseAndResume = _tmp_5 != 0;
                    final boolean _tmpInstantRecordable;
                    final int _tmp_6 = tmp.getInt(_cursorIndexOfInstantRecordable);
                    _tmpInstantRecordable = _tmp_6 != 0;
                    final int _tmpAgeRating;
                    _tmpAgeRating = tmp.getInt(_cursorIndexOfAgeRating);
                    final String _tmpIcon;
                    _tmpIcon = tmp.getString(_cursorIndexOfIcon);
                    final String _tmpPoster;
                    _tmpPoster = tmp.getString(_cursorIndexOfPoster);
                    final boolean _tmpLocalRecordable;
                    final int _tmp_7 = tmp.getInt(_cursorIndexOfLocalRecordable);
                    _tmpLocalRecordable = _tmp_7 != 0;
                    final PurchaseStatus _tmpPurchaseStatus;
                    final String _tmp_8 = tmp.getString(_cursorIndexOfPurchaseStatus);
                    _tmpPurchaseStatus = __purchaseStatusConverter.fromRawString(_tmp_8);
                    final boolean _tmpUnderParentalControl;
                    final int _tmp_9 = tmp.getInt(_cursorIndexOfUnderParentalControl);
                    _tmpUnderParentalControl = _tmp_9 != 0;
                    final MosaicDto _nullableVar;
                    if (tmp.isNull(_cursorIndexOfChannelIdList) && tmp.isNull(_cursorIndexOfMatrix)) {
                        _nullableVar = null;
                    } else {
                        final List<String> _tmpChannelIdList;
                        final String _tmp_10;
                        _tmp_10 = tmp.getString(_cursorIndexOfChannelIdList);
                        _tmpChannelIdList = CommaListUtils.fromCommaSeparated(_tmp_10);
                        final String _tmpMatrix;
                        _tmpMatrix = tmp.getString(_cursorIndexOfMatrix);
                        _nullableVar = new MosaicDto(_tmpMatrix, _tmpChannelIdList);
                    }

                    _item = new ChannelDto(_tmpId, _tmpUid, _tmpName, _tmpNumber, _tmpType, _tmpHd, _tmpBroadcasting, _tmpProgramRecordable, _tmpTimeshiftable, _tmpPauseAndResume, _tmpInstantRecordable, _tmpAgeRating, _tmpIcon, _tmpPoster, _tmpLocalRecordable, _tmpUnderParentalControl, _tmpPurchaseStatus, _nullableVar);
                    result.add(_item);
                }

                this.database.setTransactionSuccessful();
                channels = result;
            } finally {
                tmp.close();
                arg.release();
            }
        } finally {
            this.database.endTransaction();
        }

        return channels;
    }

    @Override
    public List<ChannelNumberInfoDto> getChannelNumbers(final String userId) {
        final String sql = "\n"
                + "        SELECT "
                + "\n"
                + "            c.id as channelId,"
                + "\n"
                + "            uc.number"
                + "\n"
                + "        FROM channel c"
                + "\n"
                + "         \tJOIN user u ON u.id = userId"
                + "\n"
                + "            JOIN userChannel uc ON c.id = uc.channelId AND uc.userId = ?"
                + "\n"
                + "        ORDER BY "
                + "\n"
                + "            uc.number"
                + "\n"
                + "    ";
        // One slot, for the userId in the userChannel join.
        final RoomSQLiteQuery arg = RoomSQLiteQuery.acquire(sql, 1);
        if (userId == null) {
            arg.bindNull(1);
        } else {
            arg.bindString(1, userId);
        }

        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        List<ChannelNumberInfoDto> channelNumbers;
        try {
            final Cursor tmp = DBUtil.query(this.database, arg, false, null);
            try {
                final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(tmp, "channelId");
                final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(tmp, "number");
                final List<ChannelNumberInfoDto> result = new ArrayList<>(tmp.getCount());

                while (tmp.moveToNext()) {
                    final ChannelNumberInfoDto _item;
                    final long _tmpChannelId;
                    _tmpChannelId = tmp.getLong(_cursorIndexOfChannelId);
                    final int _tmpNumber;
                    _tmpNumber = tmp.getInt(_cursorIndexOfNumber);
                    _item = new ChannelNumberInfoDto(_tmpChannelId, _tmpNumber);
                    result.add(_item);
                }

                this.database.setTransactionSuccessful();
                channelNumbers = result;
            } finally {
                tmp.close();
                arg.release();
            }
        } finally {
            this.database.endTransaction();
        }

        return channelNumbers;
    }

    @Override
    public void updateChannelIds(final String userId, final List<String> channelIds) {
        this.database.assertNotSuspendingTransaction();
        final StringBuilder _builder = new StringBuilder();
        _builder.append("\n");
        _builder.append("        UPDATE ");
        _builder.append("\n");
        _builder.append("            userChannel");
        _builder.append("\n");
        _builder.append("            SET parentalHidden = CASE WHEN channelId IN (");
        final int _inputSize = channelIds.size();
        // The placeholder count varies with the list size, so this SQL cannot be a shared
        // statement. It is compiled fresh on each call and closed afterwards.
        StringUtil.appendPlaceholders(_builder, _inputSize);
        _builder.append(") THEN 1 ELSE 0 END");
        // The pieces are appended in the given order, so the user placeholder lands
        // after the CASE expression.
        _builder.append("\n").append("            WHERE").append("\n").append("                userId = ");
        _builder.append("?");
        _builder.append("\n");
        _builder.append("    ");
        final String _sql = _builder.toString();
        // compileStatement produces a statement owned by this call alone. It is closed in the
        // finally block instead of being released to a pool.
        final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
        int _argIndex = 1;

        String _item;
        // The id at list position k binds to slot k + 1. The loop header advances _argIndex after
        // each bind.
        for (final Iterator iterator = channelIds.iterator(); iterator.hasNext(); ++_argIndex) {
            _item = (String) iterator.next();
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
        }

        // The user placeholder comes after all the id placeholders, so it is computed as 1 + size.
        // For example, three ids put the user in slot 4.
        if (userId == null) {
            _stmt.bindNull(1 + _inputSize);
        } else {
            _stmt.bindString(1 + _inputSize, userId);
        }

        this.database.beginTransaction();

        try {
            final SupportSQLiteStatement statement = _stmt;
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // close is declared to throw IOException through Closeable. The exception is caught
            // and ignored here so it cannot replace an exception already thrown by the update.
            try {
                _stmt.close();
            } catch (IOException ignored) {
            }
        }

    }

    @Override
    public List<String> getChannelIds() {
        final String sql = "\n"
                + "        SELECT "
                + "\n"
                + "            c.id"
                + "\n"
                + "        FROM channel c"
                + "\n"
                + "    ";
        // No placeholders, so zero argument slots.
        final RoomSQLiteQuery arg = RoomSQLiteQuery.acquire(sql, 0);
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        List<String> channelIds;
        try {
            final Cursor tmp = DBUtil.query(this.database, arg, false, null);
            try {
                final List<String> result = new ArrayList<>(tmp.getCount());

                while (tmp.moveToNext()) {
                    final String _item;
                    _item = tmp.getString(0);
                    result.add(_item);
                }

                this.database.setTransactionSuccessful();
                channelIds = result;
            } finally {
                tmp.close();
                arg.release();
            }
        } finally {
            this.database.endTransaction();
        }

        return channelIds;
    }

    @Override
    public void updateChannelName(final String userId, final String channelId, final String name) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = this.updateNameStatement.acquire();
        if (name == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, name);
        }

        if (channelId == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, channelId);
        }

        if (userId == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, userId);
        }

        this.database.beginTransaction();

        SupportSQLiteStatement statement;
        try {
            statement = stmt;
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateNameStatement.release(stmt);
        }

    }

    @Override
    public void updateChannelNumber(final String userId, final String channelId, final int number) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = this.updateNumberStatement.acquire();
        // The int number is widened to long for binding. For example, 7 is bound as 7L.
        stmt.bindLong(1, number);
        if (channelId == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, channelId);
        }

        if (userId == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, userId);
        }

        this.database.beginTransaction();

        SupportSQLiteStatement statement;
        try {
            statement = stmt;
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateNumberStatement.release(stmt);
        }

    }
}
