/*
 * Writes single user-profile settings into the SQLite `user` table through Room, one UPDATE
 * statement per setting. The constructor builds a SharedSQLiteStatement for each query against the
 * given RoomDatabase. Each public method acquires the matching statement, binds its parameters in
 * the order of the `?` placeholders, runs it inside a transaction and releases it. Most
 * enable/disable methods write a literal 1 or 0 and bind only the user id, while update methods
 * bind the new value first and the user id last. Gender and birth-date values pass through a
 * converter before binding, and no method returns a row count or reads data back.
 */
package tv.fenlebex.api.data.local.database.dao;

import androidx.room.RoomDatabase;

import java.util.Date;

import tv.fenlebex.DateUtils;
import tv.fenlebex.UserGenderMapper2;
import tv.fenlebex.api.data.remote.rest.api.serialization.UserGender;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements UserSettingsDao. Every statement field is final and built once in the constructor, so
 * an instance stays tied to one RoomDatabase for its whole life.
 */
public final class UserDaoImpl implements UserSettingsDao {
    /**
     * Turns a UserGender into the String written to the gender column. Only updateGender uses it,
     * and a null result from toName is stored as SQL NULL.
     */
    private final UserGenderMapper2 genderConverter = new UserGenderMapper2();
    /**
     * Supplies the transaction calls that wrap every write. It is also the database passed to
     * every SharedSQLiteStatement, so all statements compile against this same database.
     */
    private final RoomDatabase database;
    /**
     * Each SharedSQLiteStatement holds one compiled UPDATE that acquire() hands out while it is
     * free and release() takes back, so repeated calls avoid recompiling the SQL. The On/Off
     * fields are the enable and disable halves of one column.
     */
    private final SharedSQLiteStatement autoLoginOnQuery;
    private final SharedSQLiteStatement autoLoginOffQuery;
    private final SharedSQLiteStatement usePinOnQuery;
    private final SharedSQLiteStatement usePinOffQuery;
    private final SharedSQLiteStatement ageRatingQuery;
    private final SharedSQLiteStatement nameQuery;
    private final SharedSQLiteStatement nicknameQuery;
    private final SharedSQLiteStatement emailQuery;
    private final SharedSQLiteStatement autoAudioOnQuery;
    private final SharedSQLiteStatement autoAudioOffQuery;
    private final SharedSQLiteStatement autoReminderTimeQuery;
    private final SharedSQLiteStatement autoSubOnQuery;
    private final SharedSQLiteStatement autoSubOffQuery;
    private final SharedSQLiteStatement birthDateQuery;
    private final SharedSQLiteStatement genderQuery;
    /**
     * The only statement that sets three columns at once. Because it is a single UPDATE, avatarId,
     * avatarImageUid and avatarResourceLink change together for the row or not at all.
     */
    private final SharedSQLiteStatement avatarQuery;
    private final SharedSQLiteStatement languageCodeQuery;
    private final SharedSQLiteStatement tvRecommendOnQuery;
    private final SharedSQLiteStatement tvRecommendOffQuery;
    private final SharedSQLiteStatement vodRecommendOnQuery;
    private final SharedSQLiteStatement vodRecommendOffQuery;
    private final SharedSQLiteStatement phoneNumberQuery;
    private final SharedSQLiteStatement nextProgramInfoOnQuery;
    private final SharedSQLiteStatement nextProgramInfoOffQuery;

    /**
     * Only stores the database and creates the statement wrappers. The SQL text is compiled later,
     * when a statement is first acquired, so a mistake in a query string surfaces on the first
     * call of its method rather than here.
     */
    public UserDaoImpl(final RoomDatabase database) {
        this.database = database;

        autoLoginOnQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The leading newline and indentation in the SQL text are whitespace that SQLite
                // ignores. The single `?` receives the user id at bind index 1.
                return "\n        UPDATE user\n        SET autoLogin = 1\n        WHERE id = ?\n    ";
            }
        };

        // Applies to every user row, so no id is bound.
        autoLoginOffQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "\n        UPDATE user\n        SET autoLogin = 0\n    ";
            }
        };

        usePinOnQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "\n        UPDATE user\n        SET usePinForLogin = 1\n        WHERE id = ?\n    ";
            }
        };

        usePinOffQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "\n        UPDATE user\n        SET usePinForLogin = 0\n        WHERE id = ?\n    ";
            }
        };

        ageRatingQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Two placeholders: the new rating binds at index 1 and the user id at index 2,
                // the order updateAgeRating follows. The other single-value queries below use the
                // same layout.
                return "\n        UPDATE user\n        SET ageRating = ?\n        WHERE id = ?\n    ";
            }
        };

        nameQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "\n        UPDATE user\n        SET name = ?\n        WHERE id = ?\n    ";
            }
        };

        nicknameQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "\n        UPDATE user\n        SET nickname = ?\n        WHERE id = ?\n    ";
            }
        };

        emailQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "\n        UPDATE user\n        SET email = ?\n        WHERE id = ?\n    ";
            }
        };

        autoAudioOnQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "\n        UPDATE user\n        SET autoAudio = 1\n        WHERE id = ?\n    ";
            }
        };

        autoAudioOffQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "\n        UPDATE user\n        SET autoAudio = 0\n        WHERE id = ?\n    ";
            }
        };

        autoReminderTimeQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "\n        UPDATE user\n        SET autoReminderTime = ?\n        WHERE id = ?\n    ";
            }
        };

        autoSubOnQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "\n        UPDATE user\n        SET autoSub = 1\n        WHERE id = ?\n    ";
            }
        };

        autoSubOffQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "\n        UPDATE user\n        SET autoSub = 0\n        WHERE id = ?\n    ";
            }
        };

        birthDateQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // birthDate receives whatever String DateUtils.formatDate produces, so the column
                // holds text rather than a Date.
                return "\n        UPDATE user\n        SET birthDate = ?\n        WHERE id = ?\n    ";
            }
        };

        genderQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "\n        UPDATE user\n        SET gender = ?\n        WHERE id = ?\n    ";
            }
        };

        avatarQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Bind order is avatarId 1, avatarImageUid 2, avatarResourceLink 3 and id 4.
                // Changing the column order here means changing the indexes in updateAvatar too.
                return "\n        UPDATE user\n        SET avatarId = ?, avatarImageUid = ?, avatarResourceLink = ?\n        WHERE id = ?\n    ";
            }
        };

        languageCodeQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "\n        UPDATE user\n        SET languageCode = ?\n        WHERE id = ?\n    ";
            }
        };

        tvRecommendOnQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "\n        UPDATE user\n        SET tvRecommend = 1\n        WHERE id = ?\n    ";
            }
        };

        tvRecommendOffQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "\n        UPDATE user\n        SET tvRecommend = 0\n        WHERE id = ?\n    ";
            }
        };

        vodRecommendOnQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "\n        UPDATE user\n        SET vodRecommend = 1\n        WHERE id = ?\n    ";
            }
        };

        vodRecommendOffQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "\n        UPDATE user\n        SET vodRecommend = 0\n        WHERE id = ?\n    ";
            }
        };

        phoneNumberQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "\n        UPDATE user\n        SET phoneNumber = ?\n        WHERE id = ?\n    ";
            }
        };

        nextProgramInfoOnQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "\n        UPDATE user\n        SET nextProgramInfoEnabled = 1\n        WHERE id = ?\n    ";
            }
        };

        nextProgramInfoOffQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "\n        UPDATE user\n        SET nextProgramInfoEnabled = 0\n        WHERE id = ?\n    ";
            }
        };
    }

    /**
     * Binds the three avatar values and then the user id, and runs the update in one transaction.
     * For example, updateAvatar("u1", 7, null, "r") binds 7, NULL, "r", "u1", which sets avatarId
     * to 7, clears avatarImageUid and sets avatarResourceLink to "r" on row u1.
     */
    @Override
    public void updateAvatar(String userId, int avatarId, String avatarImageUid, String avatarResourceLink) {
        // Fails fast if the calling thread is inside a suspending Room transaction, where this
        // blocking write is not allowed. Every method here starts with this check before touching
        // a statement.
        this.database.assertNotSuspendingTransaction();
        // Takes the shared compiled statement for this query. If another call is still holding it,
        // Room supplies a separate statement, so concurrent callers do not overwrite each other's
        // bindings.
        SupportSQLiteStatement _stmt = this.avatarQuery.acquire();
        int _argIndex = 1;
        // The int is widened to long by bindLong, which is exact for every int value.
        _stmt.bindLong(_argIndex, avatarId);
        _argIndex = 2;
        // A null Java value is mapped to SQL NULL, so passing null clears the column instead of
        // leaving the old value.
        if (avatarImageUid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, avatarImageUid);
        }
        _argIndex = 3;
        if (avatarResourceLink == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, avatarResourceLink);
        }
        _argIndex = 4;
        // When userId is null, the WHERE clause becomes id = NULL, which SQL never treats as true.
        // The update then changes no row and raises no error.
        if (userId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userId);
        }
        this.database.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows changed, but the count is dropped
            // here. Callers cannot tell whether userId matched a row.
            _stmt.executeUpdateDelete();
            // If the update throws, this line is skipped. endTransaction then rolls the change
            // back instead of committing it.
            this.database.setTransactionSuccessful();
        } finally {
            // Commits only when the transaction was marked successful. It runs before release, so
            // the statement is handed back only after the transaction has closed.
            this.database.endTransaction();
            // Placed in finally so that a failed update still frees the shared statement.
            // Otherwise later calls could not reuse it and would have to compile new ones.
            this.avatarQuery.release(_stmt);
        }
    }

    /**
     * Writes 0 to autoAudio for the row whose id matches, using the same acquire, bind,
     * transaction and release sequence as updateAvatar but with a single bound value.
     */
    @Override
    public void disableAutoAudio(String userId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.autoAudioOffQuery.acquire();
        int _argIndex = 1;
        if (userId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userId);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.autoAudioOffQuery.release(_stmt);
        }
    }

    /**
     * Takes no user id and binds nothing, because its statement has no placeholder. The update
     * touches every row in user, and touches zero rows on an empty table without failing.
     */
    @Override
    public void disableAutoLogin() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.autoLoginOffQuery.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.autoLoginOffQuery.release(_stmt);
        }
    }

    /**
     * Clears autoSub for the one matching row. A null userId updates nothing, as in every id-bound
     * method here.
     */
    @Override
    public void disableAutoSubtitles(String userId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.autoSubOffQuery.acquire();
        int _argIndex = 1;
        if (userId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userId);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.autoSubOffQuery.release(_stmt);
        }
    }

    /**
     * Sets nextProgramInfoEnabled to 0 for the matching user. It shares its statement field with
     * no other method, so its acquire and release pair stays balanced on its own.
     */
    @Override
    public void disableNextProgramInfo(String userId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.nextProgramInfoOffQuery.acquire();
        int _argIndex = 1;
        if (userId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userId);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.nextProgramInfoOffQuery.release(_stmt);
        }
    }

    /**
     * Writes 0 to tvRecommend for one user. It is independent of vodRecommend, so turning off TV
     * recommendations leaves the VOD setting as it was.
     */
    @Override
    public void disableTvRecommendations(String userId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.tvRecommendOffQuery.acquire();
        int _argIndex = 1;
        if (userId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userId);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.tvRecommendOffQuery.release(_stmt);
        }
    }

    /**
     * Sets usePinForLogin to 0 for the given id only. Unlike auto-login, the PIN setting is
     * cleared per user, not across the table.
     */
    @Override
    public void disableUsePinForLogin(String userId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.usePinOffQuery.acquire();
        int _argIndex = 1;
        if (userId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userId);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.usePinOffQuery.release(_stmt);
        }
    }

    /**
     * Writes 0 to vodRecommend for the matching row, mirroring disableTvRecommendations on a
     * separate column.
     */
    @Override
    public void disableVodRecommendations(String userId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.vodRecommendOffQuery.acquire();
        int _argIndex = 1;
        if (userId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userId);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.vodRecommendOffQuery.release(_stmt);
        }
    }

    /**
     * Sets autoAudio to 1 for the matching row. Calling it twice leaves the value at 1, since the
     * SQL writes a constant rather than toggling.
     */
    @Override
    public void enableAutoAudio(String userId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.autoAudioOnQuery.acquire();
        int _argIndex = 1;
        if (userId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userId);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.autoAudioOnQuery.release(_stmt);
        }
    }

    /**
     * Scoped to one row, while disableAutoLogin clears every row. Calling disableAutoLogin() and
     * then enableAutoLogin("u1") leaves u1 as the only row with autoLogin = 1.
     */
    @Override
    public void enableAutoLogin(String userId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.autoLoginOnQuery.acquire();
        int _argIndex = 1;
        if (userId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userId);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.autoLoginOnQuery.release(_stmt);
        }
    }

    /**
     * Writes 1 to autoSub for one user. Repeated calls have the same result as a single call.
     */
    @Override
    public void enableAutoSubtitles(String userId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.autoSubOnQuery.acquire();
        int _argIndex = 1;
        if (userId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userId);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.autoSubOnQuery.release(_stmt);
        }
    }

    /**
     * Sets nextProgramInfoEnabled to 1 for the matching user. It is the counterpart of
     * disableNextProgramInfo and uses its own statement.
     */
    @Override
    public void enableNextProgramInfo(String userId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.nextProgramInfoOnQuery.acquire();
        int _argIndex = 1;
        if (userId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userId);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.nextProgramInfoOnQuery.release(_stmt);
        }
    }

    /**
     * Writes 1 to tvRecommend for the given id. A null or unknown id changes nothing and reports
     * nothing.
     */
    @Override
    public void enableTvRecommendations(String userId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.tvRecommendOnQuery.acquire();
        int _argIndex = 1;
        if (userId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userId);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.tvRecommendOnQuery.release(_stmt);
        }
    }

    /**
     * Sets usePinForLogin to 1 for the matching row only, leaving every other user's PIN setting
     * untouched.
     */
    @Override
    public void enableUsePinForLogin(String userId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.usePinOnQuery.acquire();
        int _argIndex = 1;
        if (userId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userId);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.usePinOnQuery.release(_stmt);
        }
    }

    /**
     * Writes 1 to vodRecommend for one user, independently of the TV recommendation flag.
     */
    @Override
    public void enableVodRecommendations(String userId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.vodRecommendOnQuery.acquire();
        int _argIndex = 1;
        if (userId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userId);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.vodRecommendOnQuery.release(_stmt);
        }
    }

    /**
     * Stores the rating exactly as passed. Any int, including zero or a negative value, is bound
     * without checks, so updateAgeRating("u1", 16) writes 16 to row u1.
     */
    @Override
    public void updateAgeRating(String userId, int ageRating) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.ageRatingQuery.acquire();
        int _argIndex = 1;
        // The rating goes to index 1 because SET comes before WHERE in the SQL. Index 2 is
        // therefore the user id.
        _stmt.bindLong(_argIndex, ageRating);
        _argIndex = 2;
        if (userId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userId);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.ageRatingQuery.release(_stmt);
        }
    }

    /**
     * Stores autoReminderTime unchanged as an integer, with no conversion or range check applied
     * in this method.
     */
    @Override
    public void updateAutoReminderTime(String userId, int autoReminderTime) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.autoReminderTimeQuery.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, autoReminderTime);
        _argIndex = 2;
        if (userId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userId);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.autoReminderTimeQuery.release(_stmt);
        }
    }

    /**
     * Converts the Date to text before binding. The stored value depends entirely on
     * DateUtils.formatDate.
     */
    @Override
    public void updateBirthDate(String userId, Date birthDate) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.birthDateQuery.acquire();
        int _argIndex = 1;
        // If formatDate returns null, the next branch binds NULL, so birthDate is cleared rather
        // than left unchanged.
        String _tmp = DateUtils.formatDate(birthDate);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        if (userId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userId);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.birthDateQuery.release(_stmt);
        }
    }

    /**
     * Binds the email exactly as given, with no trimming or format check. A null email clears the
     * column.
     */
    @Override
    public void updateEmail(String userId, String email) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.emailQuery.acquire();
        int _argIndex = 1;
        if (email == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, email);
        }
        _argIndex = 2;
        if (userId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userId);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.emailQuery.release(_stmt);
        }
    }

    /**
     * The enum is not bound directly. Its String name from genderConverter is what lands in the
     * gender column.
     */
    @Override
    public void updateGender(String userId, UserGender gender) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.genderQuery.acquire();
        int _argIndex = 1;
        // A null from toName becomes SQL NULL below, so the gender column is cleared for that
        // user.
        String _tmp = this.genderConverter.toName(gender);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        if (userId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userId);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.genderQuery.release(_stmt);
        }
    }

    /**
     * Writes name as given. A null name clears the column, and an empty string is stored as an
     * empty string, not as NULL.
     */
    @Override
    public void updateName(String userId, String name) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.nameQuery.acquire();
        int _argIndex = 1;
        if (name == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, name);
        }
        _argIndex = 2;
        if (userId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userId);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.nameQuery.release(_stmt);
        }
    }

    /**
     * Same two-parameter layout as updateName, against the nickname column. The nickname is bound
     * first and the user id second.
     */
    @Override
    public void updateNickname(String userId, String nickname) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.nicknameQuery.acquire();
        int _argIndex = 1;
        if (nickname == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, nickname);
        }
        _argIndex = 2;
        if (userId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userId);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.nicknameQuery.release(_stmt);
        }
    }

    /**
     * Stores phoneNumber as text with no normalisation, so differently formatted numbers are kept
     * as distinct strings.
     */
    @Override
    public void updatePhoneNumber(String userId, String phoneNumber) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.phoneNumberQuery.acquire();
        int _argIndex = 1;
        if (phoneNumber == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, phoneNumber);
        }
        _argIndex = 2;
        if (userId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userId);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.phoneNumberQuery.release(_stmt);
        }
    }

    /**
     * Stores languageCode as given. No case folding is applied, so "EN" and "en" are saved as
     * different values.
     */
    @Override
    public void updateLanguageCode(String userId, String languageCode) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.languageCodeQuery.acquire();
        int _argIndex = 1;
        if (languageCode == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, languageCode);
        }
        _argIndex = 2;
        if (userId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userId);
        }
        this.database.beginTransaction();
        try {
            // As in every method here, this is the only step inside the transaction. A failure
            // rolls back just this one column update.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.languageCodeQuery.release(_stmt);
        }
    }
}
