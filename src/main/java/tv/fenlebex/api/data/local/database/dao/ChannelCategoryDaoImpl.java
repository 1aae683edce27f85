/*
 * Reads and writes channel categories and per-user overrides of them through Room, using two
 * tables: channel_category holds the shared category tree, and userChannelCategory holds rows that
 * give a user a different name or channel list for a category. Single-table writes go through
 * insertion adapters or shared compiled statements, and each runs in its own database transaction;
 * replaceCategories and insertUserCategories instead run ChannelCategoryDao's default bodies
 * inside one transaction. Five of the readers left-join the user table onto the shared one and
 * take a user value over the shared one whenever the user value is not NULL, then turn each cursor
 * row into a ChannelCategory or a ChannelCategoryInfoDto. Channel id lists are stored as strings
 * written and read by CommaListUtils, and category types as strings via
 * ChannelCategoryTypeConverter.
 */
package tv.fenlebex.api.data.local.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;

import tv.fenlebex.api.data.dto.ChannelCategoryInfoDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.ChannelCategoryType;
import tv.fenlebex.ChannelCategory;
import tv.fenlebex.ChannelCategoryTypeConverter;
import tv.fenlebex.ChannelGroup;
import tv.fenlebex.CommaListUtils;

import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;

public final class ChannelCategoryDaoImpl implements ChannelCategoryDao {
    /**
     * Database that every method here opens a transaction on, and that all the adapters and shared
     * statements are bound to.
     */
    private final RoomDatabase __db;

    /**
     * Writes ChannelCategory entities into channel_category, one row per list element, binding its
     * eight columns in the order of the query's column list.
     */
    private final EntityInsertionAdapter<ChannelCategory> __insertionAdapterOfChannelCategory;

    /**
     * Writes ChannelGroup entities into userChannelCategory, whose query maps an id of 0 to NULL.
     */
    private final EntityInsertionAdapter<ChannelGroup> __insertionAdapterOfChannelGroup;

    /**
     * Converts ChannelCategoryType to and from the text in the categoryType column. The same
     * instance is used when binding on insert, when binding the filter in getCategoryByType and
     * when reading rows back, so all three agree on the stored form.
     */
    private final ChannelCategoryTypeConverter __channelCategoryTypeConverter = new ChannelCategoryTypeConverter();

    /**
     * Compiled UPDATE reused across calls to updateCategoryChannels; each call acquires it before
     * binding and releases it afterwards.
     */
    private final SharedSQLiteStatement __updateChannelIdsStatement;

    /**
     * Compiled DELETE of one user's override rows, used by deleteUserCategories.
     */
    private final SharedSQLiteStatement __deleteUserCategoriesStatement;

    /**
     * Compiled DELETE with no parameters that empties channel_category, used by deleteCategories.
     */
    private final SharedSQLiteStatement __deleteCategoriesStatement;

    /**
     * Builds the two insertion adapters and three shared statements once per DAO, all tied to the
     * same database, so later calls reuse them instead of rebuilding them.
     */
    public ChannelCategoryDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfChannelCategory = new EntityInsertionAdapter<ChannelCategory>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row that clashes with an existing row on a key or unique
                // constraint replaces that row instead of failing the insert, so re-inserting a
                // category with the same key keeps the later values.
                return "INSERT OR REPLACE INTO `channel_category` (`id`,`name`,`parentId`,`reorderable`,`resizable`,`channelIds`,`leaf`,`categoryType`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChannelCategory entity) {
                // Each nullable String is bound as SQL NULL when absent, because Android's
                // bindString does not accept a null value. Bind indexes 1 to 8 must match the
                // column order in createQuery.
                if (entity.getCategoryId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entity.getCategoryId());
                }
                if (entity.getCategoryName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getCategoryName());
                }
                if (entity.getParentCategoryId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getParentCategoryId());
                }
                final int _tmp;
                // Booleans are stored as integers, with true as 1 and false as 0. This is why
                // getChannelCategories can filter with resizable = 1 and why the readers treat any
                // non-zero value as true.
                _tmp = entity.isReorderable() ? 1 : 0;
                stmt.bindLong(4, _tmp);
                final int _tmp_1;
                _tmp_1 = entity.isResizable() ? 1 : 0;
                stmt.bindLong(5, _tmp_1);
                final String _tmp_2;
                // The channel id list is stored as one string from
                // CommaListUtils.toCommaSeparated, and a null result is stored as NULL. The
                // readers turn whatever string is stored back into a list with
                // CommaListUtils.fromCommaSeparated.
                _tmp_2 = CommaListUtils.toCommaSeparated(entity.getChannelIds());
                if (_tmp_2 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp_2);
                }
                final int _tmp_3;
                _tmp_3 = entity.isLeaf() ? 1 : 0;
                stmt.bindLong(7, _tmp_3);
                final String _tmp_4;
                // The category type is stored as the converter's string. getCategoryByType binds
                // the same conversion, so its equality filter compares values in the same form.
                _tmp_4 = __channelCategoryTypeConverter.toString(entity.getCategoryType());
                if (_tmp_4 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_4);
                }
            }
        };
        this.__insertionAdapterOfChannelGroup = new EntityInsertionAdapter<ChannelGroup>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) passes any non-zero id through unchanged and turns only 0 into
                // NULL. For example, a ChannelGroup with id 7 is written with id 7, while one with
                // id 0 is written with a NULL id.
                return "INSERT OR REPLACE INTO `userChannelCategory` (`id`,`categoryId`,`userId`,`name`,`channelIds`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChannelGroup entity) {
                // An id of 0 is turned into NULL by the query so that a new row id is generated
                stmt.bindLong(1, entity.getId());
                // Strings are bound as NULL when absent. A row stored with a NULL userId matches
                // every user in the readers' join, because the join condition also accepts userId
                // IS NULL.
                if (entity.getCategoryId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getCategoryId());
                }
                if (entity.getUserId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getUserId());
                }
                if (entity.getName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getName());
                }
                final String _tmp;
                // Same flattening as for categories. A NULL channelIds in this table makes the
                // joined readers fall back to the category's own list.
                _tmp = CommaListUtils.toCommaSeparated(entity.getChannelIds());
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp);
                }
            }
        };
        // Overwrites the stored channel list of one user's override row for one category. If no
        // such row exists, nothing changes, because UPDATE never inserts a row.
        this.__updateChannelIdsStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The placeholders are, in order, channelIds, userId and categoryId, and
                // updateCategoryChannels binds them in that order.
                String _query = "\n        UPDATE userChannelCategory \n        SET channelIds = ? \n        WHERE userId = ? AND categoryId = ?\n        ";
                return _query;
            }
        };
        this.__deleteUserCategoriesStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // When NULL is bound, userId = NULL is never true in SQL, so
                // deleteUserCategories(null) deletes no rows, not even rows whose userId is NULL.
                String _query = "\n        DELETE \n        FROM userChannelCategory \n        WHERE userId = ?\n    ";
                return _query;
            }
        };
        this.__deleteCategoriesStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Without a WHERE clause, every shared category row is removed. This statement
                // does not touch userChannelCategory.
                String _query = "\n        DELETE \n        FROM channel_category\n    ";
                return _query;
            }
        };
    }

    /**
     * Inserts every category in one transaction, so a failure on any row rolls back the whole
     * list. An empty list commits a transaction that writes nothing.
     */
    @Override
    public void insertCategories(final List<ChannelCategory> items) {
        // Fails fast if called from within a suspending Room transaction; every blocking method
        // here checks this before it touches the database.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfChannelCategory.insert(items);
            // Success is marked only after every row has been inserted. If insert throws,
            // endTransaction runs without the mark and the writes are rolled back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Runs the default body from ChannelCategoryDao.DefaultImpls against this DAO inside one
     * transaction, so all of its steps commit or roll back together.
     */
    @Override
    public void replaceCategories(List<ChannelCategory> categories) {
        __db.beginTransaction();
        try {
            // Because this DAO is passed in, the default body's calls go to the methods here, and
            // the transactions those methods open nest inside this outer one.
            ChannelCategoryDao.DefaultImpls.replaceCategories(ChannelCategoryDaoImpl.this, categories);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts user override rows through the ChannelGroup adapter in one transaction. Rows with id
     * 0 are written with a NULL id by the query, and all others keep their own id.
     */
    @Override
    public void insertUserCategoryEntities(final List<ChannelGroup> items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfChannelGroup.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Removes every override row stored for the given user in one transaction. The compiled
     * statement is borrowed from its holder and bound again on each call.
     */
    @Override
    public void deleteUserCategories(final String userId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __deleteUserCategoriesStatement.acquire();
        int _argIndex = 1;
        // A null userId is bound as SQL NULL, which the delete's equality test never matches.
        if (userId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Releasing inside finally, after endTransaction, returns the statement for reuse even
            // when the delete throws.
            __deleteUserCategoriesStatement.release(_stmt);
        }
    }

    /**
     * Empties channel_category in one transaction. Releasing in finally lets the next call reuse
     * the compiled statement.
     */
    @Override
    public void deleteCategories() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __deleteCategoriesStatement.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __deleteCategoriesStatement.release(_stmt);
        }
    }

    /**
     * Runs ChannelCategoryDao's default per-user insert body against this DAO inside one
     * transaction, so the writes it makes for this user all commit together or are all rolled
     * back.
     */
    @Override
    public void insertUserCategories(String userId, List<ChannelGroup> categories) {
        __db.beginTransaction();
        try {
            ChannelCategoryDao.DefaultImpls.insertUserCategories(ChannelCategoryDaoImpl.this, userId, categories);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Sets the channel list of one user's override row for a category. The list arrives as a
     * single string, so it must be in the form that CommaListUtils.fromCommaSeparated reads back
     * in the joined readers.
     */
    @Override
    public void updateCategoryChannels(final String userId, final String categoryId,
            final String channelIds) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __updateChannelIdsStatement.acquire();
        // Bind indexes follow the placeholder order in the UPDATE (channelIds 1, userId 2,
        // categoryId 3), which differs from the order of this method's parameters.
        int _argIndex = 1;
        if (channelIds == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, channelIds);
        }
        _argIndex = 2;
        if (userId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userId);
        }
        _argIndex = 3;
        if (categoryId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, categoryId);
        }
        __db.beginTransaction();
        try {
            // The affected-row count is discarded, so an update that matches no row completes
            // without error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __updateChannelIdsStatement.release(_stmt);
        }
    }

    /**
     * Returns the shared categories with the user's channel list used wherever a joined user row
     * has one, while the name always comes from the shared row. For example, a category whose own
     * list is X and whose user row holds Y yields Y; if the user list is NULL or no user row
     * joins, it yields X.
     */
    @Override
    public List<ChannelCategoryInfoDto> getCategoryInfos(final String userId) {
        // Because of the LEFT OUTER JOIN, a category with no matching user row still appears once
        // with the uc columns NULL, and a category with several matching user rows appears once
        // per row.
        final String _sql = "\n        SELECT\n            c.id,\n            c.parentId,\n            c.leaf,\n            c.name,\n            c.categoryType,\n            c.reorderable,\n            c.resizable,\n            CASE \n                WHEN \n                    uc.channelIds IS NULL\n                THEN\n                    c.channelIds\n                ELSE\n                    uc.channelIds \n            END\n                AS channelIds\n        FROM channel_category c\n            LEFT OUTER JOIN userChannelCategory uc on c.id = uc.categoryId AND (userId IS NULL OR userId = ?)\n    ";
        // Acquires a pooled query object sized for one bind argument; it is released in the
        // finally after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // When NULL is bound, userId = ? is never true, so only user rows stored with a NULL
        // userId are joined.
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        __db.assertNotSuspendingTransaction();
        // The read runs inside a transaction, and success is set only after the loop, so an
        // exception while reading ends the transaction without the success mark.
        __db.beginTransaction();
        try {
            // false tells DBUtil not to copy the cursor, and null means no cancellation signal.
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                // Each column index is looked up once by the alias in the SELECT.
                // getColumnIndexOrThrow fails here, before any row is read, if an alias in the SQL
                // no longer matches the name used in this code.
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
                final int _cursorIndexOfLeaf = CursorUtil.getColumnIndexOrThrow(_cursor, "leaf");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryType");
                final int _cursorIndexOfReorderable = CursorUtil.getColumnIndexOrThrow(_cursor, "reorderable");
                final int _cursorIndexOfResizable = CursorUtil.getColumnIndexOrThrow(_cursor, "resizable");
                final int _cursorIndexOfChannelIds = CursorUtil.getColumnIndexOrThrow(_cursor, "channelIds");
                // The list is sized to the cursor's row count, so an empty result gives an empty
                // list rather than null.
                final List<ChannelCategoryInfoDto> _result = new ArrayList<ChannelCategoryInfoDto>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final ChannelCategoryInfoDto _item;
                    final String _tmpId;
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                    final String _tmpParentId;
                    _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                    final boolean _tmpLeaf;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfLeaf);
                    // Any non-zero stored value reads as true, matching the 1/0 encoding used when
                    // binding.
                    _tmpLeaf = _tmp != 0;
                    final String _tmpName;
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                    final ChannelCategoryType _tmpCategoryType;
                    final String _tmp_1;
                    _tmp_1 = _cursor.getString(_cursorIndexOfCategoryType);
                    // The stored type text is mapped back to the enum by the same converter used
                    // on insert.
                    _tmpCategoryType = __channelCategoryTypeConverter.fromString(_tmp_1);
                    final boolean _tmpReorderable;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfReorderable);
                    _tmpReorderable = _tmp_2 != 0;
                    final boolean _tmpResizable;
                    final int _tmp_3;
                    _tmp_3 = _cursor.getInt(_cursorIndexOfResizable);
                    _tmpResizable = _tmp_3 != 0;
                    final List<String> _tmpChannelIds;
                    final String _tmp_4;
                    _tmp_4 = _cursor.getString(_cursorIndexOfChannelIds);
                    // The chosen channel string, whether from the user row or the shared row, is
                    // turned back into a list by CommaListUtils.fromCommaSeparated.
                    _tmpChannelIds = CommaListUtils.fromCommaSeparated(_tmp_4);
                    // The DTO constructor takes its arguments in an order different from the
                    // SELECT: id, name, parentId, channelIds, then leaf, reorderable, resizable
                    // and type.
                    _item = new ChannelCategoryInfoDto(_tmpId,_tmpName,_tmpParentId,_tmpChannelIds,_tmpLeaf,_tmpReorderable,_tmpResizable,_tmpCategoryType);
                    _result.add(_item);
                }
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                // The cursor and the pooled query are freed before the outer finally ends the
                // transaction, whether or not reading threw.
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Works like getCategoryInfos, but the user's name also replaces the shared name when it is
     * not NULL, and the join qualifies the column as uc.userId. For example, a shared name "News"
     * stays "News" when the user name is NULL, and becomes "My news" when the user row holds that
     * name.
     */
    @Override
    public List<ChannelCategoryInfoDto> getUserCategoryInfos(final String userId) {
        // The SELECT lists name after categoryType, but columns are found by alias, so their order
        // in the result does not affect the reading code.
        final String _sql = "\n        SELECT\n            c.id,\n            c.parentId,\n            c.reorderable,\n            c.resizable,\n            c.leaf,\n            c.categoryType, \n            CASE \n                WHEN\n                    uc.name IS NULL \n                THEN \n                    c.name \n                ELSE uc.name \n            END\n                AS name,\n            CASE \n                WHEN \n                    uc.channelIds IS NULL\n                THEN\n                    c.channelIds\n                ELSE\n                    uc.channelIds \n            END\n                AS channelIds\n        FROM channel_category c \n            LEFT OUTER JOIN userChannelCategory uc ON c.id = uc.categoryId AND (uc.userId IS NULL OR uc.userId = ?)\n    ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // As in the other joined readers, a null userId joins only override rows that were stored
        // with a NULL userId.
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
                final int _cursorIndexOfReorderable = CursorUtil.getColumnIndexOrThrow(_cursor, "reorderable");
                final int _cursorIndexOfResizable = CursorUtil.getColumnIndexOrThrow(_cursor, "resizable");
                final int _cursorIndexOfLeaf = CursorUtil.getColumnIndexOrThrow(_cursor, "leaf");
                final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryType");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                final int _cursorIndexOfChannelIds = CursorUtil.getColumnIndexOrThrow(_cursor, "channelIds");
                // Each joined row gives one result. A category matched by two override rows, say
                // one with a NULL userId and one with the given id, appears twice.
                final List<ChannelCategoryInfoDto> _result = new ArrayList<ChannelCategoryInfoDto>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final ChannelCategoryInfoDto _item;
                    final String _tmpId;
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                    final String _tmpParentId;
                    _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                    final boolean _tmpReorderable;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfReorderable);
                    _tmpReorderable = _tmp != 0;
                    final boolean _tmpResizable;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfResizable);
                    _tmpResizable = _tmp_1 != 0;
                    final boolean _tmpLeaf;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfLeaf);
                    _tmpLeaf = _tmp_2 != 0;
                    final ChannelCategoryType _tmpCategoryType;
                    final String _tmp_3;
                    _tmp_3 = _cursor.getString(_cursorIndexOfCategoryType);
                    _tmpCategoryType = __channelCategoryTypeConverter.fromString(_tmp_3);
                    final String _tmpName;
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                    final List<String> _tmpChannelIds;
                    final String _tmp_4;
                    _tmp_4 = _cursor.getString(_cursorIndexOfChannelIds);
                    _tmpChannelIds = CommaListUtils.fromCommaSeparated(_tmp_4);
                    // Uses the same DTO constructor order as getCategoryInfos.
                    _item = new ChannelCategoryInfoDto(_tmpId,_tmpName,_tmpParentId,_tmpChannelIds,_tmpLeaf,_tmpReorderable,_tmpResizable,_tmpCategoryType);
                    _result.add(_item);
                }
                // The transaction is committed only after every row has been turned into a DTO.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Looks up one category by id with the user's name and channel overrides applied, and returns
     * null when the id matches no row.
     */
    @Override
    public ChannelCategory getCategory(final String categoryId, final String userId) {
        final String _sql = "\n        SELECT\n            c.id,\n            c.parentId,\n            c.reorderable,\n            c.resizable,\n            c.leaf,\n            c.categoryType,\n            CASE \n                WHEN \n                    uc.name IS NULL\n                THEN\n                    c.name\n                ELSE \n                    uc.name \n            END \n                AS name,\n            CASE \n                WHEN \n                    uc.channelIds IS NULL\n                THEN\n                    c.channelIds\n                ELSE\n                    uc.channelIds \n            END\n                AS channelIds\n        FROM channel_category c\n            LEFT OUTER JOIN userChannelCategory uc on c.id = uc.categoryId AND (userId IS NULL OR userId = ?)\n        WHERE c.id = ? \n    ";
        // Two bind arguments, following the placeholder order in the SQL: the user id first for
        // the join, then the category id for the WHERE.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        if (categoryId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, categoryId);
        }
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
                final int _cursorIndexOfReorderable = CursorUtil.getColumnIndexOrThrow(_cursor, "reorderable");
                final int _cursorIndexOfResizable = CursorUtil.getColumnIndexOrThrow(_cursor, "resizable");
                final int _cursorIndexOfLeaf = CursorUtil.getColumnIndexOrThrow(_cursor, "leaf");
                final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryType");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                final int _cursorIndexOfChannelIds = CursorUtil.getColumnIndexOrThrow(_cursor, "channelIds");
                final ChannelCategory _result;
                // Only the first row is read; if the join yields several rows for this id, the
                // rest are ignored.
                if (_cursor.moveToFirst()) {
                    final String _tmpId;
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                    final String _tmpParentId;
                    _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                    final boolean _tmpReorderable;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfReorderable);
                    _tmpReorderable = _tmp != 0;
                    final boolean _tmpResizable;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfResizable);
                    _tmpResizable = _tmp_1 != 0;
                    final boolean _tmpLeaf;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfLeaf);
                    _tmpLeaf = _tmp_2 != 0;
                    final ChannelCategoryType _tmpCategoryType;
                    final String _tmp_3;
                    _tmp_3 = _cursor.getString(_cursorIndexOfCategoryType);
                    _tmpCategoryType = __channelCategoryTypeConverter.fromString(_tmp_3);
                    final String _tmpName;
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                    final List<String> _tmpChannelIds;
                    final String _tmp_4;
                    _tmp_4 = _cursor.getString(_cursorIndexOfChannelIds);
                    _tmpChannelIds = CommaListUtils.fromCommaSeparated(_tmp_4);
                    // ChannelCategory takes its arguments as id, name, parentId, reorderable,
                    // resizable, channelIds, leaf and type, an order unlike the DTO's.
                    _result = new ChannelCategory(_tmpId,_tmpName,_tmpParentId,_tmpReorderable,_tmpResizable,_tmpChannelIds,_tmpLeaf,_tmpCategoryType);
                } else {
                    // When no row matches, the result is null, and the transaction still commits
                    // because the read itself succeeded.
                    _result = null;
                }
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Same lookup as getCategory, but it selects the category by its stored type string and
     * returns the first joined row, or null.
     */
    @Override
    public ChannelCategory getCategoryByType(final ChannelCategoryType type, final String userId) {
        final String _sql = "\n        SELECT\n            c.id,\n            c.parentId,\n            c.reorderable,\n            c.resizable,\n            c.leaf,\n            c.categoryType,\n            CASE \n                WHEN \n                    uc.name IS NULL\n                THEN\n                    c.name\n                ELSE \n                    uc.name \n            END \n                AS name,\n            CASE \n                WHEN \n                    uc.channelIds IS NULL\n                THEN\n                    c.channelIds\n                ELSE\n                    uc.channelIds \n            END\n                AS channelIds\n        FROM channel_category c\n            LEFT OUTER JOIN userChannelCategory uc on c.id = uc.categoryId AND (userId IS NULL OR userId = ?)\n        WHERE c.categoryType = ?\n    ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        final String _tmp;
        // The type is encoded with the converter used on insert. If that yields null, NULL is
        // bound and c.categoryType = NULL matches no row, so the method returns null.
        _tmp = __channelCategoryTypeConverter.toString(type);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
                final int _cursorIndexOfReorderable = CursorUtil.getColumnIndexOrThrow(_cursor, "reorderable");
                final int _cursorIndexOfResizable = CursorUtil.getColumnIndexOrThrow(_cursor, "resizable");
                final int _cursorIndexOfLeaf = CursorUtil.getColumnIndexOrThrow(_cursor, "leaf");
                final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryType");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                final int _cursorIndexOfChannelIds = CursorUtil.getColumnIndexOrThrow(_cursor, "channelIds");
                final ChannelCategory _result;
                // Only the first matching row is used. If several categories share this type, the
                // one returned depends on the row order SQLite produces, since there is no ORDER
                // BY.
                if (_cursor.moveToFirst()) {
                    final String _tmpId;
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                    final String _tmpParentId;
                    _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                    final boolean _tmpReorderable;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfReorderable);
                    _tmpReorderable = _tmp_1 != 0;
                    final boolean _tmpResizable;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfResizable);
                    _tmpResizable = _tmp_2 != 0;
                    final boolean _tmpLeaf;
                    final int _tmp_3;
                    _tmp_3 = _cursor.getInt(_cursorIndexOfLeaf);
                    _tmpLeaf = _tmp_3 != 0;
                    final ChannelCategoryType _tmpCategoryType;
                    final String _tmp_4;
                    _tmp_4 = _cursor.getString(_cursorIndexOfCategoryType);
                    _tmpCategoryType = __channelCategoryTypeConverter.fromString(_tmp_4);
                    final String _tmpName;
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                    final List<String> _tmpChannelIds;
                    final String _tmp_5;
                    _tmp_5 = _cursor.getString(_cursorIndexOfChannelIds);
                    _tmpChannelIds = CommaListUtils.fromCommaSeparated(_tmp_5);
                    _result = new ChannelCategory(_tmpId,_tmpName,_tmpParentId,_tmpReorderable,_tmpResizable,_tmpChannelIds,_tmpLeaf,_tmpCategoryType);
                } else {
                    _result = null;
                }
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns every category with the user's name and channel overrides applied, built as
     * ChannelCategory entities rather than DTOs; each joined row gives one entry.
     */
    @Override
    public List<ChannelCategory> getUserCategories(final String userId) {
        final String _sql = "\n        SELECT\n            c.id,\n            c.parentId,\n            c.reorderable,\n            c.resizable,\n            c.leaf,\n            c.categoryType,\n            CASE \n                WHEN \n                    uc.name IS NULL\n                THEN\n                    c.name\n                ELSE \n                    uc.name \n            END \n                AS name,\n            CASE \n                WHEN \n                    uc.channelIds IS NULL\n                THEN\n                    c.channelIds\n                ELSE\n                    uc.channelIds \n            END\n                AS channelIds\n        FROM channel_category c\n            LEFT OUTER JOIN userChannelCategory uc on c.id = uc.categoryId AND (userId IS NULL OR userId = ?)\n    ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
                final int _cursorIndexOfReorderable = CursorUtil.getColumnIndexOrThrow(_cursor, "reorderable");
                final int _cursorIndexOfResizable = CursorUtil.getColumnIndexOrThrow(_cursor, "resizable");
                final int _cursorIndexOfLeaf = CursorUtil.getColumnIndexOrThrow(_cursor, "leaf");
                final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryType");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                final int _cursorIndexOfChannelIds = CursorUtil.getColumnIndexOrThrow(_cursor, "channelIds");
                // Sized from the cursor, so the list is empty when channel_category has no rows.
                final List<ChannelCategory> _result = new ArrayList<ChannelCategory>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final ChannelCategory _item;
                    final String _tmpId;
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                    final String _tmpParentId;
                    _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                    final boolean _tmpReorderable;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfReorderable);
                    _tmpReorderable = _tmp != 0;
                    final boolean _tmpResizable;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfResizable);
                    _tmpResizable = _tmp_1 != 0;
                    final boolean _tmpLeaf;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfLeaf);
                    _tmpLeaf = _tmp_2 != 0;
                    final ChannelCategoryType _tmpCategoryType;
                    final String _tmp_3;
                    _tmp_3 = _cursor.getString(_cursorIndexOfCategoryType);
                    _tmpCategoryType = __channelCategoryTypeConverter.fromString(_tmp_3);
                    final String _tmpName;
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                    final List<String> _tmpChannelIds;
                    final String _tmp_4;
                    _tmp_4 = _cursor.getString(_cursorIndexOfChannelIds);
                    _tmpChannelIds = CommaListUtils.fromCommaSeparated(_tmp_4);
                    // The entity is built with the ChannelCategory argument order, in which
                    // reorderable and resizable come before channelIds and leaf.
                    _item = new ChannelCategory(_tmpId,_tmpName,_tmpParentId,_tmpReorderable,_tmpResizable,_tmpChannelIds,_tmpLeaf,_tmpCategoryType);
                    _result.add(_item);
                }
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Reads only the shared table, with no user overrides, so names and channel lists are exactly
     * those stored by insertCategories.
     */
    @Override
    public List<ChannelCategory> getChannelCategories() {
        // Only resizable categories are returned
        final String _sql = "\n        SELECT\n            c.id,\n            c.name,\n            c.parentId,\n            c.reorderable,\n            c.resizable,\n            c.channelIds,\n            c.leaf,\n            c.categoryType\n        FROM channel_category c\n        WHERE c.resizable = 1 \n    ";
        // No bind arguments, because this query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
                final int _cursorIndexOfReorderable = CursorUtil.getColumnIndexOrThrow(_cursor, "reorderable");
                final int _cursorIndexOfResizable = CursorUtil.getColumnIndexOrThrow(_cursor, "resizable");
                final int _cursorIndexOfChannelIds = CursorUtil.getColumnIndexOrThrow(_cursor, "channelIds");
                final int _cursorIndexOfLeaf = CursorUtil.getColumnIndexOrThrow(_cursor, "leaf");
                final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryType");
                final List<ChannelCategory> _result = new ArrayList<ChannelCategory>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final ChannelCategory _item;
                    final String _tmpCategoryId;
                    _tmpCategoryId = _cursor.getString(_cursorIndexOfId);
                    final String _tmpCategoryName;
                    _tmpCategoryName = _cursor.getString(_cursorIndexOfName);
                    final String _tmpParentCategoryId;
                    _tmpParentCategoryId = _cursor.getString(_cursorIndexOfParentId);
                    final boolean _tmpIsReorderable;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfReorderable);
                    _tmpIsReorderable = _tmp != 0;
                    final boolean _tmpIsResizable;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfResizable);
                    _tmpIsResizable = _tmp_1 != 0;
                    final List<String> _tmpChannelIds;
                    final String _tmp_2;
                    _tmp_2 = _cursor.getString(_cursorIndexOfChannelIds);
                    // The stored string here is always the shared list; it goes straight to
                    // CommaListUtils, without the CASE fallback the joined readers use.
                    _tmpChannelIds = CommaListUtils.fromCommaSeparated(_tmp_2);
                    final boolean _tmpIsLeaf;
                    final int _tmp_3;
                    _tmp_3 = _cursor.getInt(_cursorIndexOfLeaf);
                    _tmpIsLeaf = _tmp_3 != 0;
                    final ChannelCategoryType _tmpCategoryType;
                    final String _tmp_4;
                    _tmp_4 = _cursor.getString(_cursorIndexOfCategoryType);
                    _tmpCategoryType = __channelCategoryTypeConverter.fromString(_tmp_4);
                    // Uses the same ChannelCategory argument order as the joined readers.
                    _item = new ChannelCategory(_tmpCategoryId,_tmpCategoryName,_tmpParentCategoryId,_tmpIsReorderable,_tmpIsResizable,_tmpChannelIds,_tmpIsLeaf,_tmpCategoryType);
                    _result.add(_item);
                }
                // The transaction is committed only after the full list has been built. If reading
                // throws, endTransaction in the outer finally runs without the success mark.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }
}
