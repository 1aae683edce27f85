/*
 * Gathers the local store's data-access objects behind one abstract RoomDatabase, so callers reach
 * each group of tables through a single property such as channelDao or userDao. The DAOs do the
 * actual work. Many interface DAOs have default helpers that delete rows and then insert new ones.
 * Apart from CacheDao, the abstract-class DAOs extend BaseUpsertAdapter and leave most methods
 * abstract. No state or call order is kept at this level; ordering rules live in each DAO's
 * composite methods.
 */
package tv.fenlebex.api.data.local.database

import androidx.room.RoomDatabase
import tv.fenlebex.api.data.local.database.dao.CacheDao
import tv.fenlebex.api.data.local.database.dao.ChannelCategoryDao
import tv.fenlebex.api.data.local.database.dao.ChannelDao
import tv.fenlebex.api.data.local.database.dao.ContentPurchaseDao
import tv.fenlebex.api.data.local.database.dao.KeyValidationDao
import tv.fenlebex.api.data.local.database.dao.LicenseDao
import tv.fenlebex.api.data.local.database.dao.LocalizationDao
import tv.fenlebex.api.data.local.database.dao.MediaOrchestrationRulesDao
import tv.fenlebex.api.data.local.database.dao.MediaResourceTokenDao
import tv.fenlebex.api.data.local.database.dao.PendingEventDao
import tv.fenlebex.api.data.local.database.dao.ProductDao
import tv.fenlebex.api.data.local.database.dao.ProgramDao
import tv.fenlebex.api.data.local.database.dao.RecordingDao
import tv.fenlebex.api.data.local.database.dao.ReminderDao
import tv.fenlebex.api.data.local.database.dao.RequestTokenDao
import tv.fenlebex.api.data.local.database.dao.SearchQueryDao
import tv.fenlebex.api.data.local.database.dao.SeriesDao
import tv.fenlebex.api.data.local.database.dao.SeriesRecordingDao
import tv.fenlebex.api.data.local.database.dao.SubscriptionDao
import tv.fenlebex.api.data.local.database.dao.TimeshiftDao
import tv.fenlebex.api.data.local.database.dao.UserDao
import tv.fenlebex.api.data.local.database.dao.UserSettingsDao

/**
 * Room database for the SDK's local data. Each abstract DAO property is implemented by Room's
 * generated subclass, so the class stays abstract and is never instantiated directly. Interface
 * DAOs and abstract-class DAOs, some built on BaseUpsertAdapter, are mixed here, and every
 * property is non-null.
 */
abstract class AppDatabase : RoomDatabase() {
    /**
     * CacheDao declares no members, so this property exposes no queries of its own.
     */
    abstract val cacheDao: CacheDao
    abstract val requestTokenDao: RequestTokenDao
    abstract val keyValidationDao: KeyValidationDao
    abstract val channelCategoryDao: ChannelCategoryDao
    abstract val channelDao: ChannelDao
    abstract val licenseDao: LicenseDao
    abstract val localizationDao: LocalizationDao
    abstract val mediaOrchestrationRulesDao: MediaOrchestrationRulesDao
    abstract val productDao: ProductDao
    abstract val programDao: ProgramDao
    abstract val recordingDao: RecordingDao
    abstract val reminderDao: ReminderDao
    abstract val searchQueryDao: SearchQueryDao
    abstract val seriesDao: SeriesDao
    abstract val seriesRecordingDao: SeriesRecordingDao
    abstract val pendingEventDao: PendingEventDao
    abstract val contentPurchaseDao: ContentPurchaseDao
    abstract val subscriptionDao: SubscriptionDao
    abstract val timeshiftDao: TimeshiftDao
    abstract val mediaResourceTokenDao: MediaResourceTokenDao
    /**
     * userDao holds the current-user, authentication and OAuth queries. userSettingsDao only has
     * per-field updaters keyed by userId, except disableAutoLogin, which takes no userId.
     */
    abstract val userDao: UserDao
    abstract val userSettingsDao: UserSettingsDao
}
