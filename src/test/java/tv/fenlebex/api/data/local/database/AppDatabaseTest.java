/*
 * Opens a fresh in-memory Room AppDatabase before each test and closes it afterwards. The licence
 * DAO must store and read back a LicenseServiceName key. The request-token DAO must return a token
 * only while its expiry lies ahead of the given time, and must delete it by type. A hand-built
 * version-44 schema must gain a subcategory column through the 44→45 migration while keeping its
 * rows.
 */
package tv.fenlebex.api.data.local.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;
import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

import tv.fenlebex.AuthSession;
import tv.fenlebex.DatabaseMigrations;
import tv.fenlebex.LicenseStatus;
import tv.fenlebex.api.data.dto.RequestTokenDto;
import tv.fenlebex.api.data.remote.rest.api.serialization.LicenseServiceName;

/** The Room database as AppDatabase_Impl builds it, on Robolectric's SQLite. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppDatabaseTest {
    private AppDatabase db;

    @Before
    public void open() {
        // An in-memory database starts empty for every test. allowMainThreadQueries is needed
        // because the DAOs are called directly on the test thread.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class)
                .allowMainThreadQueries().build();
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void licenseStoredAndReadBackThroughItsConverter() {
        db.getLicenseDao().upsertLicenseEntities(Collections.singletonList(new LicenseStatus(LicenseServiceName.ADVERTISING, false)));
        LicenseStatus stored = db.getLicenseDao().getLicense(LicenseServiceName.ADVERTISING);
        assertEquals(LicenseServiceName.ADVERTISING, stored.getLicenseServiceName());
        assertFalse(stored.isLicensed());
        // BILLING was never stored, so the lookup yields null rather than a default row.
        assertNull(db.getLicenseDao().getLicense(LicenseServiceName.BILLING));
    }

    @Test
    public void requestTokenKeptWhileValid() {
        long now = System.currentTimeMillis();
        // The token expires at now + 60000.
        db.getRequestTokenDao().insertRequestToken(new AuthSession("REQUEST_TOKEN", "tok", "secret", now + 60_000));
        // Reading at now, before the expiry, returns the token.
        RequestTokenDto token = db.getRequestTokenDao().getRequestToken("REQUEST_TOKEN", now);
        assertEquals("tok", token.getToken());
        assertEquals("secret", token.getTokenSecret());
        // Reading at now + 60001, one millisecond past the expiry, returns nothing.
        assertNull(db.getRequestTokenDao().getRequestToken("REQUEST_TOKEN", now + 60_001));
        db.getRequestTokenDao().deleteRequestToken("REQUEST_TOKEN");
        // After the delete, even a read at now finds nothing.
        assertNull(db.getRequestTokenDao().getRequestToken("REQUEST_TOKEN", now));
    }

    @Test
    public void migration44To45AddsSubcategoryAndKeepsRows() {
        // A null name gives an in-memory SQLite file. The version-44 callback creates only the two
        // tables the migration touches, with ProgramDetails in its old layout, which has no
        // subcategory column.
        SupportSQLiteOpenHelper helper = new FrameworkSQLiteOpenHelperFactory().create(
                SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication()).name(null)
                        .callback(new SupportSQLiteOpenHelper.Callback(44) {
                            @Override
                            public void onCreate(SupportSQLiteDatabase d) {
                                d.execSQL("CREATE TABLE `Program` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))");
                                d.execSQL("CREATE TABLE `ProgramDetails` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `programId` TEXT NOT NULL, `actors` TEXT, `category` TEXT, `countries` TEXT, `description` TEXT, `directors` TEXT, `externalUrl` TEXT, `genres` TEXT NOT NULL, `originalTitle` TEXT, `rating` TEXT, `shortDescription` TEXT, `year` INTEGER)");
                            }

                            // The database is created fresh at version 44, so no upgrade path is
                            // needed here.
                            @Override
                            public void onUpgrade(SupportSQLiteDatabase d, int oldVersion, int newVersion) {
                            }
                        }).build());
        // Opening the database for writing is what runs onCreate.
        SupportSQLiteDatabase old = helper.getWritableDatabase();
        old.execSQL("INSERT INTO Program (id) VALUES ('p1')");
        old.execSQL("INSERT INTO ProgramDetails (id, programId, category, genres) VALUES (7, 'p1', 'news', 'a,b')");

        // The migration runs directly on the old database, without Room, so only its own SQL is
        // tested.
        DatabaseMigrations.INSTANCE.getMigration44To45().migrate(old);

        // This query would fail if the subcategory column had not been added.
        Cursor cursor = old.query("SELECT id, programId, category, subcategory, genres FROM ProgramDetails");
        assertTrue(cursor.moveToFirst());
        // The row's id 7, its category and its genres survive the migration, and the new column is
        // NULL for this existing row.
        assertEquals(7, cursor.getInt(0));
        assertEquals("news", cursor.getString(2));
        assertTrue(cursor.isNull(3));
        assertEquals("a,b", cursor.getString(4));
        cursor.close();
        helper.close();
    }
}
