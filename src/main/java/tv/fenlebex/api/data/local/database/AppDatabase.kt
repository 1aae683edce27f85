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
 * property is non-null. The class is internal, so code outside this module reaches stored data
 * only through the repositories that use these DAOs.
 */
internal abstract class AppDatabase : RoomDatabase() {
    internal abstract val cacheDao: CacheDao
    internal abstract val requestTokenDao: RequestTokenDao
    internal abstract val keyValidationDao: KeyValidationDao
    internal abstract val channelCategoryDao: ChannelCategoryDao
    internal abstract val channelDao: ChannelDao
    internal abstract val licenseDao: LicenseDao
    internal abstract val localizationDao: LocalizationDao
    internal abstract val mediaOrchestrationRulesDao: MediaOrchestrationRulesDao
    internal abstract val productDao: ProductDao
    internal abstract val programDao: ProgramDao
    internal abstract val recordingDao: RecordingDao
    internal abstract val reminderDao: ReminderDao
    internal abstract val searchQueryDao: SearchQueryDao
    internal abstract val seriesDao: SeriesDao
    internal abstract val seriesRecordingDao: SeriesRecordingDao
    internal abstract val pendingEventDao: PendingEventDao
    internal abstract val contentPurchaseDao: ContentPurchaseDao
    internal abstract val subscriptionDao: SubscriptionDao
    internal abstract val timeshiftDao: TimeshiftDao
    internal abstract val mediaResourceTokenDao: MediaResourceTokenDao
    internal abstract val userDao: UserDao
    internal abstract val userSettingsDao: UserSettingsDao
}
