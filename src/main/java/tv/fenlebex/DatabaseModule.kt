/*
 * Dagger module that builds one Room AppDatabase per application scope and exposes each of its
 * DAOs as its own scoped binding. Every DAO provider takes the AppDatabase binding, so all DAOs
 * come from the same database instance. Dagger selects providers by return type, so the method
 * names have no effect on which DAO is injected.
 */
package tv.fenlebex

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import tv.fenlebex.api.data.local.database.AppDatabase
import tv.fenlebex.api.data.local.database.dao.ChannelCategoryDao
import tv.fenlebex.api.data.local.database.dao.ChannelDao
import tv.fenlebex.api.data.local.database.dao.LocalizationDao
import tv.fenlebex.api.data.local.database.dao.MediaResourceTokenDao
import tv.fenlebex.api.data.local.database.dao.ProductDao
import tv.fenlebex.api.data.local.database.dao.ProgramDao
import tv.fenlebex.api.data.local.database.dao.ReminderDao
import tv.fenlebex.api.data.local.database.dao.SubscriptionDao
import tv.fenlebex.api.data.local.database.dao.TimeshiftDao
import tv.fenlebex.api.data.local.database.dao.UserSettingsDao

@Module
class DatabaseModule {
    companion object {
        /**
         * Changing this name opens a new, empty database file instead of migrating the existing
         * one.
         */
        private const val DATABASE_NAME = "bee-database.db"
    }

    @Provides
    @ApplicationScope
    fun provideAppDatabase(context: Context): AppDatabase {
        // Room chains registered migrations by their start and end versions, so the order of the
        // addMigrations calls does not matter. When no path leads from the installed version to
        // the current one, fallbackToDestructiveMigration makes Room drop and recreate the tables,
        // losing stored data.
        return Room
                .databaseBuilder(context, AppDatabase::class.java, DATABASE_NAME)
                .addMigrations(DatabaseMigrations.migration45To46)
                .addMigrations(DatabaseMigrations.migration4To41)
                .addMigrations(DatabaseMigrations.migration41To42)
                .addMigrations(DatabaseMigrations.migration42To43)
                .addMigrations(DatabaseMigrations.migration43To44)
                .addMigrations(DatabaseMigrations.migration44To45)
                .fallbackToDestructiveMigration()
                .build()
    }

    @Provides
    @ApplicationScope
    fun provideChannelDao(appDatabase: AppDatabase): ChannelDao {
        return appDatabase.channelDao
    }

    @Provides
    @ApplicationScope
    fun provideLocalizationDao(appDatabase: AppDatabase): LocalizationDao {
        return appDatabase.localizationDao
    }

    @Provides
    @ApplicationScope
    fun provideProductDao(appDatabase: AppDatabase): ProductDao {
        return appDatabase.productDao
    }

    @Provides
    @ApplicationScope
    fun provideProgramDao(appDatabase: AppDatabase): ProgramDao {
        return appDatabase.programDao
    }

    @Provides
    @ApplicationScope
    fun provideContentDao(appDatabase: AppDatabase): ReminderDao {
        // Despite its name, this binds ReminderDao, since Dagger matches on the return type.
        return appDatabase.reminderDao
    }

    @Provides
    @ApplicationScope
    fun provideSubscriptionDao(appDatabase: AppDatabase): SubscriptionDao {
        return appDatabase.subscriptionDao
    }

    @Provides
    @ApplicationScope
    fun provideTimeshiftDao(appDatabase: AppDatabase): TimeshiftDao {
        return appDatabase.timeshiftDao
    }

    @Provides
    @ApplicationScope
    fun provideTranslationDao(appDatabase: AppDatabase): MediaResourceTokenDao {
        return appDatabase.mediaResourceTokenDao
    }

    @Provides
    @ApplicationScope
    fun provideVodDao(appDatabase: AppDatabase): UserSettingsDao {
        // Binds UserSettingsDao, matched by return type like every provider in this module.
        return appDatabase.userSettingsDao
    }

    @Provides
    @ApplicationScope
    fun provideChannelCategoryDao(appDatabase: AppDatabase): ChannelCategoryDao {
        return appDatabase.channelCategoryDao
    }
}
