/*
 * Maps the user table, one row per profile, to and from UserProfile, and reduces rows to UserDto
 * or OAuthConsumerDto for callers. Reads go through readUsers, which appends a WHERE fragment to
 * one fixed 38-column SELECT, and firstUser keeps only the first mapped row. Bulk changes go
 * through execute, each in its own transaction. The column order in COLUMNS is shared by the
 * INSERT, the generated UPDATE, columnValues and the cursor indices in readUsers, so a column
 * added or moved must change in all four. Which user is current, logs in automatically or is
 * authenticated lives only in flag columns that several methods set and test.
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

import tv.fenlebex.DateUtils;
import tv.fenlebex.UserGenderMapper2;
import tv.fenlebex.UserProfile;
import tv.fenlebex.UserStatusConverter;
import tv.fenlebex.api.data.dto.OAuthConsumerDto;
import tv.fenlebex.api.data.dto.UserDto;

/**
 * Data access for the user table. The current user is the row with currentLoggedIn set.
 */
public final class UserCoreDaoImpl extends UserDao {
    /**
     * 38 columns; readUsers reads them at cursor indices 0 to 37 in exactly this order.
     */
    private static final String COLUMNS = "`id`,`uid`,`name`,`surname`,`nickname`,`avatarImageUid`,`avatarResourceLink`,`email`,`ageRating`,`birthDate`,`gender`,`defaultUser`,`autoLogin`,`autoSub`,`autoAudio`,`autoReminderTime`,`tvRecommend`,`vodRecommend`,`phoneNumber`,`message`,`address`,`avatarId`,`authPin`,`languageCode`,`userStatus`,`authenticated`,`consumerKey`,`consumerSecret`,`token`,`tokenSecret`,`regionId`,`nextProgramInfoEnabled`,`videoOverWifiOnly`,`currentLoggedIn`,`lastPlayedChannelId`,`lastPlayedChannelCategoryId`,`showNotifications`,`usePinForLogin`";
    private static final String SELECT = "SELECT " + COLUMNS + " FROM user";
    /**
     * LIMIT 1 means that if more than one row has currentLoggedIn set, one of them is returned in
     * no defined order. setCurrentUserId keeps the flag on the rows of a single id.
     */
    private static final String CURRENT = " WHERE currentLoggedIn = 1 LIMIT 1";
    /**
     * Among authenticated users a default user sorts first, because defaultUser is stored as 1 or
     * 0 and DESC puts 1 first. Ties are not ordered.
     */
    private static final String AUTHENTICATED = " WHERE authenticated = 1 ORDER BY defaultUser DESC LIMIT 1";
    private final RoomDatabase database;
    private final EntityInsertionAdapter<UserProfile> insertAdapter;
    private final EntityInsertionAdapter<UserProfile> updateAdapter;
    private final UserGenderMapper2 genderConverter = new UserGenderMapper2();
    private final UserStatusConverter statusConverter = new UserStatusConverter();

    public UserCoreDaoImpl(RoomDatabase database) {
        this.database = database;
        insertAdapter = new EntityInsertionAdapter<UserProfile>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, UserProfile value) {
                bindValues(statement, columnValues(value), 0);
            }

            @Override
            public String createQuery() {
                // INSERT OR IGNORE: a profile that conflicts with a stored row is skipped and the
                // stored row is kept, so changes must go through update.
                return "INSERT OR IGNORE INTO `user` (" + COLUMNS + ") VALUES (" + "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        updateAdapter = new EntityInsertionAdapter<UserProfile>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, UserProfile value) {
                // The 38 column values fill the SET positions 1 to 38, and id is bound again at 39
                // for the WHERE. Because the same id is both set and matched, the key of the row
                // never changes.
                bindValues(statement, columnValues(value), 0);
                statement.bindString(39, value.getId());
            }

            @Override
            public String createQuery() {
                // Builds the SET list from COLUMNS: "`id`,`uid`,`name`" becomes "`id` = ?,`uid` =
                // ?,`name`", and the appended " = ?" completes the last column. That gives 38
                // assignments before the WHERE placeholder.
                return "UPDATE OR ABORT `user` SET " + COLUMNS.replace("`,`", "` = ?,`") + " = ? WHERE `id` = ?";
            }
        };
    }

    /**
     * Int values are widened to long and the birth date is formatted to a string, so every element
     * is null, a Boolean, a Long or a String. The date is turned back by DateUtils.parseDate in
     * readUsers.
     */
    private Object[] columnValues(UserProfile u) {
        return new Object[]{u.getId(), u.getUid(), u.getName(), u.getSurname(), u.getNickname(), u.getAvatarImageUid(),
                u.getAvatarResourceLink(), u.getEmail(), (long) u.getAgeRating(), DateUtils.formatDate(u.getBirthDate()),
                genderConverter.toName(u.getGender()), u.isDefaultUser(), u.getAutoLogin(), u.isAutoSub(), u.isAutoAudio(),
                (long) u.getAutoReminderTime(), u.getTvRecommend(), u.getVodRecommend(), u.getPhoneNumber(), u.getMessage(),
                u.getAddress(), (long) u.getAvatarId(), u.getAuthPin(), u.getLanguageCode(), statusConverter.statusToString(u.getUserStatus()),
                u.isAuthenticated(), u.getConsumerKey(), u.getConsumerSecret(), u.getToken(), u.getTokenSecret(), u.getRegionId(),
                u.getNextProgramInfoEnabled(), u.getVideoOverWifiOnly(), u.isCurrentLoggedIn(), u.getLastPlayedChannelId(),
                u.getLastPlayedChannelCategoryId(), u.getShowNotifications(), u.getUsePinForLogin()};
    }

    /** Binds Strings, Longs and Booleans (as 1/0) from position offset + 1 on; null binds NULL. */
    private static void bindValues(SupportSQLiteStatement statement, Object[] values, int offset) {
        // Any non-null value that is not a Boolean or a Long is cast to String, so an Integer
        // element would fail here; columnValues widens its ints to long for this.
        for (int i = 0; i < values.length; i++) {
            Object value = values[i];
            if (value == null) {
                statement.bindNull(offset + i + 1);
            } else if (value instanceof Boolean) {
                statement.bindLong(offset + i + 1, (Boolean) value ? 1 : 0);
            } else if (value instanceof Long) {
                statement.bindLong(offset + i + 1, (Long) value);
            } else {
                statement.bindString(offset + i + 1, (String) value);
            }
        }
    }

    /**
     * The where fragment is concatenated into the SQL, and every caller here passes a constant;
     * values enter only as bound string arguments. An empty fragment reads every row with no
     * ordering.
     */
    private List<UserProfile> readUsers(String where, String... args) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(SELECT + where, args.length);
        for (int i = 0; i < args.length; i++) {
            statement.bindString(i + 1, args[i]);
        }
        database.assertNotSuspendingTransaction();
        final Cursor c = DBUtil.query(database, statement, false, null);
        try {
            // getCount sizes the list. The pooled statement is released in the finally after the
            // cursor closes, also when a row fails to map.
            final List<UserProfile> result = new ArrayList<>(c.getCount());
            while (c.moveToNext()) {
                result.add(new UserProfile(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4),
                        c.getString(5), c.getString(6), c.getString(7), c.getInt(8), DateUtils.parseDate(c.getString(9)),
                        genderConverter.fromName(c.getString(10)), c.getInt(11) != 0, c.getInt(12) != 0, c.getInt(13) != 0,
                        c.getInt(14) != 0, c.getInt(15), c.getInt(16) != 0, c.getInt(17) != 0, c.getString(18), c.getString(19),
                        c.getString(20), c.getInt(21), c.getString(22), c.getString(23), statusConverter.statusFromString(c.getString(24)),
                        c.getInt(25) != 0, c.getString(26), c.getString(27), c.getString(28), c.getString(29), c.getString(30),
                        c.getInt(31) != 0, c.getInt(32) != 0, c.getInt(33) != 0, c.getString(34), c.getString(35),
                        c.getInt(36) != 0, c.getInt(37) != 0));
            }
            return result;
        } finally {
            c.close();
            statement.release();
        }
    }

    /**
     * Returns the first mapped row, or null when nothing matches. Fragments without LIMIT still
     * map every matching row before the first is taken.
     */
    private UserProfile firstUser(String where, String... args) {
        List<UserProfile> users = readUsers(where, args);
        return users.isEmpty() ? null : users.get(0);
    }

    /**
     * A null regionId or languageCode becomes an empty string here, while the other fields pass
     * through unchanged. A null profile gives null.
     */
    private static UserDto toDto(UserProfile u) {
        if (u == null) {
            return null;
        }
        return new UserDto(u.getId(), u.getUid(), u.getRegionId() == null ? "" : u.getRegionId(), u.getName(), u.getSurname(),
                u.getNickname(), u.getAvatarResourceLink(), u.getEmail(), u.getAgeRating(), u.getBirthDate(), u.getGender(),
                u.isDefaultUser(), u.getAutoLogin(), u.isAutoSub(), u.isAutoAudio(), u.getAutoReminderTime(), u.getTvRecommend(),
                u.getVodRecommend(), u.getPhoneNumber(), u.getMessage(), u.getAddress(), u.getAvatarId(), u.getAvatarImageUid(),
                u.getAuthPin(), u.getUserStatus(), u.getNextProgramInfoEnabled(), u.getLanguageCode() == null ? "" : u.getLanguageCode(),
                u.getVideoOverWifiOnly(), u.isAuthenticated(), u.getLastPlayedChannelId(), u.getLastPlayedChannelCategoryId(),
                u.getShowNotifications(), u.getUsePinForLogin());
    }

    /**
     * Keeps the order of the given list and maps each profile with toDto.
     */
    private static List<UserDto> toDtos(List<UserProfile> users) {
        List<UserDto> result = new ArrayList<>(users.size());
        for (UserProfile user : users) {
            result.add(toDto(user));
        }
        return result;
    }

    /**
     * No consumer is built without both key and secret, so a user cleared by clearOAuthConsumer
     * reads as null. A missing token or token secret alone becomes an empty string.
     */
    private static OAuthConsumerDto toConsumer(UserProfile u) {
        if (u == null || u.getConsumerKey() == null || u.getConsumerSecret() == null) {
            return null;
        }
        return new OAuthConsumerDto(u.getConsumerKey(), u.getConsumerSecret(), u.getToken() == null ? "" : u.getToken(),
                u.getTokenSecret() == null ? "" : u.getTokenSecret());
    }

    /**
     * COUNT(*) always yields one row, so the 0 fallback covers only an empty cursor. Callers cast
     * the long result to int.
     */
    private long count(String sql) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Compiles a fresh statement and binds the text arguments in order. It runs them in one
     * transaction and closes the statement after endTransaction, ignoring an IOException from
     * close.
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
            }
        }
    }

    /**
     * Any profile that throws rolls back the whole list.
     */
    private void write(EntityInsertionAdapter<UserProfile> adapter, List<UserProfile> items) {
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
    public void insert(List<UserProfile> items) {
        write(insertAdapter, items);
    }

    @Override
    public void update(List<UserProfile> items) {
        write(updateAdapter, items);
    }

    @Override
    public UserDto getCurrentUserDto() {
        return toDto(firstUser(CURRENT));
    }

    @Override
    public String getCurrentUserId() {
        // Reads the whole current profile, all 38 columns, to return its id; null when no user is
        // current.
        UserProfile user = firstUser(CURRENT);
        return user == null ? null : user.getId();
    }

    @Override
    public String getCurrentUserName() {
        UserProfile user = firstUser(CURRENT);
        return user == null ? null : user.getName();
    }

    @Override
    public void setCurrentUserId(String userId) {
        // Sets the flag on rows with this id and clears it on every other row. An unknown id
        // therefore leaves no current user.
        execute("UPDATE user SET currentLoggedIn = CASE WHEN id = ? THEN 1 ELSE 0 END", userId);
    }

    @Override
    public void clearCurrentUser() {
        // Unlike unsetCurrentUser, this also turns off autoLogin, but only on the row that was
        // current.
        execute("UPDATE user SET currentLoggedIn = 0, autoLogin = 0 WHERE currentLoggedIn = 1");
    }

    @Override
    public void unsetCurrentUser() {
        // Clears the flag on every row and leaves autoLogin as it was.
        execute("UPDATE user SET currentLoggedIn = 0");
    }

    @Override
    public UserDto getUserWithAutoLogin() {
        // There is no ORDER BY. If several users have autoLogin set, for example after
        // enableAutoLoginForDefaultUser, which one is returned is not fixed.
        return toDto(firstUser(" WHERE autoLogin = 1 LIMIT 1"));
    }

    @Override
    public void enableAutoLoginForDefaultUser() {
        // Sets autoLogin on every default user and clears it on no other row.
        execute("UPDATE user SET autoLogin = 1 WHERE defaultUser = 1");
    }

    @Override
    public int countAuthenticatedUsers() {
        return (int) count("SELECT COUNT(*) FROM user WHERE authenticated = 1");
    }

    @Override
    public String findAuthenticatedUserId() {
        // Same row as getAuthenticatedUserDto, reduced to its id.
        UserProfile user = firstUser(AUTHENTICATED);
        return user == null ? null : user.getId();
    }

    @Override
    public UserDto getAuthenticatedUserDto() {
        return toDto(firstUser(AUTHENTICATED));
    }

    @Override
    public int getUserCount() {
        return (int) count("SELECT COUNT(*) FROM user");
    }

    @Override
    public int getActiveUserCount() {
        // A row whose userStatus is NULL is not counted either, because NULL != 'INACTIVE' is not
        // true in SQL. The test relies on the stored text matching the literal that deactivateUser
        // writes.
        return (int) count("SELECT COUNT(*) FROM user WHERE userStatus != 'INACTIVE'");
    }

    @Override
    public UserDto getUserDto(String userId) {
        // There is no LIMIT, so every row with this id is mapped before the first is taken.
        return toDto(firstUser(" WHERE id = ?", userId));
    }

    @Override
    public UserDto getUserDtoByName(String userName) {
        // If several users share a name, one of them is returned in no defined order.
        return toDto(firstUser(" WHERE name = ? LIMIT 1", userName));
    }

    @Override
    public List<String> getUserIds() {
        List<String> ids = new ArrayList<>();
        // Maps every full row only to keep its id, in the order readUsers returns.
        for (UserProfile user : readUsers("")) {
            ids.add(user.getId());
        }
        return ids;
    }

    @Override
    public List<UserDto> getUserDtos() {
        return toDtos(readUsers(""));
    }

    @Override
    public List<UserProfile> getUserEntities() {
        return readUsers("");
    }

    @Override
    public UserDto getDefaultUser() {
        return toDto(firstUser(" WHERE defaultUser = 1 LIMIT 1"));
    }

    @Override
    public OAuthConsumerDto getOAuthConsumer(String userId) {
        return toConsumer(firstUser(" WHERE id = ?", userId));
    }

    @Override
    public OAuthConsumerDto getCurrentOAuthConsumer() {
        return toConsumer(firstUser(CURRENT));
    }

    /** The user still authenticated, the current one first. */
    @Override
    public UserDto getLastLoggedInUser() {
        // Returns null when no user is authenticated. The current user is passed over unless it is
        // also authenticated.
        return toDto(firstUser(" WHERE authenticated = 1 ORDER BY currentLoggedIn DESC LIMIT 1"));
    }

    @Override
    public void updateUserLanguage(String userId, String languageCode) {
        // Arguments follow the placeholders: the language first, then the id for the WHERE.
        execute("UPDATE user SET languageCode = ? WHERE id = ?", languageCode, userId);
    }

    @Override
    public void clearOAuthConsumer(String userId) {
        // Also clears authenticated, so the user drops out of countAuthenticatedUsers,
        // findAuthenticatedUserId and getLastLoggedInUser. getOAuthConsumer then returns null for
        // this user.
        execute("UPDATE user SET consumerKey = NULL, consumerSecret = NULL, token = NULL, tokenSecret = NULL, authenticated = 0 WHERE id = ?", userId);
    }

    @Override
    public void deactivateUser(String userId) {
        // Clearing currentLoggedIn and authenticated together with the status removes the user
        // from the current and authenticated lookups at once. getActiveUserCount also stops
        // counting the user.
        execute("UPDATE user SET userStatus = 'INACTIVE', currentLoggedIn = 0, authenticated = 0 WHERE id = ?", userId);
    }

    @Override
    public void clearUsers() {
        execute("DELETE FROM user");
    }

    @Override
    public void clearOAuthConsumers() {
        // Same as clearOAuthConsumer for every row, so no user is authenticated afterwards.
        execute("UPDATE user SET consumerKey = NULL, consumerSecret = NULL, token = NULL, tokenSecret = NULL, authenticated = 0");
    }

    @Override
    public UserProfile getUserEntity(String userId) {
        return firstUser(" WHERE id = ?", userId);
    }

    @Override
    public void clearUser(String userId) {
        execute("DELETE FROM user WHERE id = ?", userId);
    }

    /** Clears the personal details every user row holds. */
    @Override
    public void clearUserDetails() {
        execute("UPDATE user SET surname = NULL, nickname = NULL, email = NULL, birthDate = NULL, phoneNumber = NULL, message = NULL, address = NULL");
    }

    /** Turns off every user's playback and recommendation settings. */
    @Override
    public void clearUserSettings() {
        execute("UPDATE user SET autoSub = 0, autoAudio = 0, autoReminderTime = 0, tvRecommend = 0, vodRecommend = 0, nextProgramInfoEnabled = 0, videoOverWifiOnly = 0, showNotifications = 0");
    }

    /** Forgets every user's language and last played channel. */
    @Override
    public void clearUserPreferences() {
        execute("UPDATE user SET languageCode = NULL, lastPlayedChannelId = NULL, lastPlayedChannelCategoryId = NULL");
    }

    @Override
    public void updateLastPlayedChannel(String userId, String lastPlayedChannelId, String lastPlayedChannelCategoryId) {
        // Arguments follow the placeholders: both channel values first, then the user id.
        execute("UPDATE user SET lastPlayedChannelId = ?, lastPlayedChannelCategoryId = ? WHERE id = ?", lastPlayedChannelId, lastPlayedChannelCategoryId, userId);
    }
}
