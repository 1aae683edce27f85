/*
 * Sets up the app's local SQLite store through Room. It declares 38 tables, the hooks Room runs
 * when the file is created, migrated or opened, and the data-access objects built on top.
 * createOpenHelper wraps a RoomOpenHelper delegate in the configured helper factory; the delegate
 * builds or drops the schema, turns on foreign keys at each open and, after a migration, compares
 * each table on disk with its expected shape. clearAllTables empties every table in one
 * transaction, then tries to compact the file. Each DAO getter builds its object once and hands it
 * this database, so every DAO works through the same instance.
 */
package tv.fenlebex.api.data.local.database;

import android.content.Context;
import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;

import tv.fenlebex.api.data.local.database.dao.CacheDao;
import tv.fenlebex.api.data.local.database.dao.CatalogDaoImpl;
import tv.fenlebex.api.data.local.database.dao.ChannelCategoryDao;
import tv.fenlebex.api.data.local.database.dao.ChannelCategoryDaoImpl;
import tv.fenlebex.api.data.local.database.dao.ChannelDao;
import tv.fenlebex.api.data.local.database.dao.ChannelDaoImpl;
import tv.fenlebex.api.data.local.database.dao.ContentPurchaseDao;
import tv.fenlebex.api.data.local.database.dao.KeyValidationDao;
import tv.fenlebex.api.data.local.database.dao.KeyValidationDaoImpl;
import tv.fenlebex.api.data.local.database.dao.LicenseDao;
import tv.fenlebex.api.data.local.database.dao.LicenseDaoImpl;
import tv.fenlebex.api.data.local.database.dao.LocalizationDao;
import tv.fenlebex.api.data.local.database.dao.LocalizationDaoImpl;
import tv.fenlebex.api.data.local.database.dao.MediaOrchestrationRulesDao;
import tv.fenlebex.api.data.local.database.dao.MediaOrchestrationRulesDaoImpl;
import tv.fenlebex.api.data.local.database.dao.MediaResourceTokenDao;
import tv.fenlebex.api.data.local.database.dao.MediaResourceTokenDaoImpl;
import tv.fenlebex.api.data.local.database.dao.PendingEventDao;
import tv.fenlebex.api.data.local.database.dao.PendingEventDaoImpl;
import tv.fenlebex.api.data.local.database.dao.ProductDao;
import tv.fenlebex.api.data.local.database.dao.ProductDaoImpl;
import tv.fenlebex.api.data.local.database.dao.ProgramDao;
import tv.fenlebex.api.data.local.database.dao.ProgramDaoImpl;
import tv.fenlebex.api.data.local.database.dao.PurchaseDetailsDaoImpl;
import tv.fenlebex.api.data.local.database.dao.RecordingDao;
import tv.fenlebex.api.data.local.database.dao.RecordingDaoImpl;
import tv.fenlebex.api.data.local.database.dao.ReminderDao;
import tv.fenlebex.api.data.local.database.dao.ReminderDaoImpl;
import tv.fenlebex.api.data.local.database.dao.RequestTokenDao;
import tv.fenlebex.api.data.local.database.dao.RequestTokenDaoImpl;
import tv.fenlebex.api.data.local.database.dao.RoomDao;
import tv.fenlebex.api.data.local.database.dao.SearchHistoryDaoImpl;
import tv.fenlebex.api.data.local.database.dao.SearchQueryDao;
import tv.fenlebex.api.data.local.database.dao.SeriesDao;
import tv.fenlebex.api.data.local.database.dao.SeriesRecordingDao;
import tv.fenlebex.api.data.local.database.dao.SeriesRecordingDaoImpl;
import tv.fenlebex.api.data.local.database.dao.SubscriptionDao;
import tv.fenlebex.api.data.local.database.dao.SubscriptionDaoImpl;
import tv.fenlebex.api.data.local.database.dao.TimeshiftDao;
import tv.fenlebex.api.data.local.database.dao.TimeshiftDaoImpl;
import tv.fenlebex.api.data.local.database.dao.UserCoreDaoImpl;
import tv.fenlebex.api.data.local.database.dao.UserDao;
import tv.fenlebex.api.data.local.database.dao.UserDaoImpl;
import tv.fenlebex.api.data.local.database.dao.UserSettingsDao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.TableInfo;

/**
 * Concrete Room database for AppDatabase: the parent declares the abstract DAO getters, and this
 * class fills them in along with the schema and the lifecycle hooks Room calls. Each instance
 * keeps its own cached DAOs in the volatile fields below. DAOs taken from two instances over one
 * file are therefore separate objects, each tied to its own database object.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each of the 22 DAO fields starts null and is set at most once, inside its getter's locked
     * branch. volatile makes a thread that reads the field without the lock see either null or a
     * fully built DAO, never a half-constructed one. The unlocked fast path in every getter
     * depends on this. This field ends up holding a RoomDao.
     */
    private volatile CacheDao cacheDao;
    private volatile ChannelCategoryDao channelCategoryDao;
    private volatile ChannelDao channelDao;
    /**
     * Typed by the ContentPurchaseDao interface but filled by getContentPurchaseDao with a
     * PurchaseDetailsDaoImpl, so the field name and the class behind it differ.
     */
    private volatile ContentPurchaseDao contentPurchaseDao;
    private volatile KeyValidationDao keyValidationDao;
    private volatile LicenseDao licenseDao;
    private volatile LocalizationDao localizationDao;
    private volatile MediaOrchestrationRulesDao mediaOrchestrationRulesDao;
    private volatile MediaResourceTokenDao mediaResourceTokenDao;
    private volatile PendingEventDao pendingEventDao;
    private volatile ProductDao productDao;
    private volatile ProgramDao programDao;
    private volatile RecordingDao recordingDao;
    private volatile ReminderDao reminderDao;
    private volatile RequestTokenDao requestTokenDao;
    private volatile SearchQueryDao searchQueryDao;
    /**
     * Typed by the SeriesDao interface; getSeriesDao fills it with a CatalogDaoImpl, so series
     * calls made through this field land in that class.
     */
    private volatile SeriesDao seriesDao;
    private volatile SeriesRecordingDao seriesRecordingDao;
    private volatile SubscriptionDao subscriptionDao;
    private volatile TimeshiftDao timeshiftDao;
    /**
     * userDao and userSettingsDao hold two different objects: this one gets a UserCoreDaoImpl, and
     * the next one gets a UserDaoImpl. The class named UserDaoImpl therefore backs
     * getUserSettingsDao, not getUserDao.
     */
    private volatile UserDao userDao;
    private volatile UserSettingsDao userSettingsDao;

    /**
     * Room calls this while initialising the database, to make the helper that owns the SQLite
     * file. Nothing is opened here. The delegate's hooks run later, when a readable or writable
     * database is first asked for, and they all run against the connection the helper opens.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Room reads 46 as the schema version. On a new file it runs createAllTables and then
        // onCreate. When the file's version is lower, it runs onPreMigrate, the configured
        // migrations, onValidateSchema and onPostMigrate; if no path exists and destructive
        // fallback is allowed, it runs dropAllTables and createAllTables instead. onOpen runs on
        // every open. Raising the number therefore needs a matching migration, or the destructive
        // path wipes all stored rows.
        final RoomOpenHelper roomOpenHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(46) {
            // Runs before the migration steps of an upgrade, while the old schema is still in
            // place, and removes triggers that a migration could otherwise trip over or leave
            // behind.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Names are gathered into a list first, so the cursor over sqlite_master is fully
                // read and closed before any DROP TRIGGER changes the schema that same cursor was
                // reading.
                ArrayList<String> triggerNames = new ArrayList<>();
                SupportSQLiteDatabase frameworkDatabase = db;
                // sqlite_master has one row per schema object. Filtering on type = 'trigger' keeps
                // only triggers, and column 0 of this result is each trigger's name.
                Cursor cursor = frameworkDatabase.query(new SimpleSQLiteQuery("SELECT name FROM sqlite_master WHERE type = 'trigger'"));
                try {
                    while (cursor.moveToNext()) {
                        triggerNames.add(cursor.getString(0));
                    }
                } finally {
                    // Closing in finally releases the cursor even when reading a row throws. The
                    // exception then propagates, so no trigger is dropped in that case.
                    cursor.close();
                }
                Iterator<String> iterator = triggerNames.iterator();
                while (iterator.hasNext()) {
                    String triggerName = iterator.next();
                    // Only the room_fts_content_sync_ prefix is matched. For example, a trigger
                    // named room_fts_content_sync_notes_BEFORE_UPDATE is dropped, while one named
                    // audit_user is left in place through the migration.
                    if (triggerName.startsWith("room_fts_content_sync_")) {
                        // IF EXISTS keeps the statement from failing if the trigger is already
                        // gone by the time its turn comes in the loop.
                        frameworkDatabase.execSQL("DROP TRIGGER IF EXISTS " + triggerName);
                    }
                }
            }

            // Left empty: createAllTables creates no triggers, so there is nothing to put back
            // after the drop in onPreMigrate.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            // Runs on a new file, and again after dropAllTables on a destructive migration. Every
            // statement uses IF NOT EXISTS, so running it over tables that already exist keeps
            // them and their rows instead of failing. A column, index or foreign key changed here
            // must be changed the same way in onValidateSchema. A new table also needs a line in
            // dropAllTables, clearAllTables and createInvalidationTracker, or it fails validation,
            // survives wipes or goes unobserved.
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // The text id is the key that searchHistory and time_shift_history point at, so
                // deleting a user row also removes that user's search history and timeshift rows
                // through ON DELETE CASCADE. Each NOT NULL here must match a notNull of true for
                // the same column in onValidateSchema.
                db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` TEXT NOT NULL, `uid` TEXT NOT NULL, `name` TEXT NOT NULL, `surname` TEXT, `nickname` TEXT, `avatarImageUid` TEXT, `avatarResourceLink` TEXT, `email` TEXT, `ageRating` INTEGER NOT NULL, `birthDate` TEXT, `gender` TEXT NOT NULL, `defaultUser` INTEGER NOT NULL, `autoLogin` INTEGER NOT NULL, `autoSub` INTEGER NOT NULL, `autoAudio` INTEGER NOT NULL, `autoReminderTime` INTEGER NOT NULL, `tvRecommend` INTEGER NOT NULL, `vodRecommend` INTEGER NOT NULL, `phoneNumber` TEXT, `message` TEXT, `address` TEXT, `avatarId` INTEGER NOT NULL, `authPin` TEXT, `languageCode` TEXT, `userStatus` TEXT NOT NULL, `authenticated` INTEGER NOT NULL, `consumerKey` TEXT, `consumerSecret` TEXT, `token` TEXT, `tokenSecret` TEXT, `regionId` TEXT, `nextProgramInfoEnabled` INTEGER NOT NULL, `videoOverWifiOnly` INTEGER NOT NULL, `currentLoggedIn` INTEGER NOT NULL, `lastPlayedChannelId` TEXT, `lastPlayedChannelCategoryId` TEXT, `showNotifications` INTEGER NOT NULL, `usePinForLogin` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // AUTOINCREMENT makes SQLite record the highest id used in sqlite_sequence. A
                // deleted row's id is therefore never handed out again, unlike a plain INTEGER
                // PRIMARY KEY, which may reuse the largest freed id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `cache` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `cacheKey` TEXT NOT NULL, `value` TEXT, `validFrom` INTEGER, `validTo` INTEGER, `cachedForDate` INTEGER)");
                // Unique on cacheKey alone, not on (userId, cacheKey). Two users storing the same
                // key share one row slot: the second plain insert fails, and an insert using
                // REPLACE conflict handling removes the first row.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_cache_cacheKey` ON `cache` (`cacheKey`)");
                // Non-unique, so many rows may share a userId. Rows with a NULL userId are allowed
                // and still indexed.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_cache_userId` ON `cache` (`userId`)");
                // duration and programSource are required, while start, end and date may be null.
                // ProgramDetails and SeriesProgramInfo rows reference this id, and both are
                // deleted together with their program by cascade.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Program` (`id` TEXT NOT NULL, `duration` INTEGER NOT NULL, `start` INTEGER, `end` INTEGER, `title` TEXT, `pictureLink` TEXT, `channelId` TEXT, `ageRating` INTEGER, `recordable` INTEGER NOT NULL, `barred` INTEGER NOT NULL, `backgroundImageUrl` TEXT, `date` INTEGER, `programSource` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_Program_channelId` ON `Program` (`channelId`)");
                // The service name is the key, so the table holds at most one licensed flag per
                // service. Writing the same name again collides with the existing row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `license` (`licenseServiceName` TEXT NOT NULL, `licensed` INTEGER NOT NULL, PRIMARY KEY(`licenseServiceName`))");
                // programId, channelId and startTime are plain columns with no foreign key, so
                // deleting a Program or channel row does not remove reminders that refer to it.
                db.execSQL("CREATE TABLE IF NOT EXISTS `reminder` (`id` TEXT NOT NULL, `programId` TEXT NOT NULL, `channelId` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `offsetInMinutes` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_reminder_programId` ON `reminder` (`programId`)");
                // Every capability column (hd, broadcasting, timeshiftable and the rest) is NOT
                // NULL, so a row cannot be stored without a value for each of them.
                db.execSQL("CREATE TABLE IF NOT EXISTS `channel` (`id` TEXT NOT NULL, `uid` TEXT, `name` TEXT, `number` INTEGER NOT NULL, `type` TEXT, `hd` INTEGER NOT NULL, `broadcasting` INTEGER NOT NULL, `programRecordable` INTEGER NOT NULL, `timeshiftable` INTEGER NOT NULL, `pauseAndResume` INTEGER NOT NULL, `instantRecordable` INTEGER NOT NULL, `ageRating` INTEGER NOT NULL, `icon` TEXT, `poster` TEXT, `localRecordable` INTEGER NOT NULL, `playableOnCurrentDevice` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_channel_id` ON `channel` (`id`)");
                // channelId is nullable and has no foreign key, so media resources stay in this
                // table when their channel row is deleted. The autoincrement id, not the channel,
                // identifies a resource, so one channel can have many.
                db.execSQL("CREATE TABLE IF NOT EXISTS `channel_media_resource` (`channelId` TEXT, `playableOnCurrentDevice` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `src` TEXT, `provider` TEXT, `protocol` TEXT, `location` TEXT, `profiles` TEXT, `capabilities` TEXT, `other` TEXT, `duration` INTEGER NOT NULL, `offset` INTEGER NOT NULL, `oTag` TEXT, `signOauth` INTEGER NOT NULL)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_channel_media_resource_channelId` ON `channel_media_resource` (`channelId`)");
                // channelIds is one required TEXT value per category rather than rows in a
                // separate table, so SQL cannot join on or index the individual channel ids it
                // holds.
                db.execSQL("CREATE TABLE IF NOT EXISTS `channel_category` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `parentId` TEXT, `reorderable` INTEGER NOT NULL, `resizable` INTEGER NOT NULL, `channelIds` TEXT NOT NULL, `leaf` INTEGER NOT NULL, `categoryType` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // The autoincrement id is the key, so nothing in the schema stops two rows with
                // the same categoryId and userId.
                db.execSQL("CREATE TABLE IF NOT EXISTS `userChannelCategory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `categoryId` TEXT NOT NULL, `userId` TEXT NOT NULL, `name` TEXT NOT NULL, `channelIds` TEXT NOT NULL)");
                // A composite index is usable from its leftmost column. It serves lookups by
                // categoryId, or by categoryId and userId together, but not by userId alone.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_userChannelCategory_categoryId_userId` ON `userChannelCategory` (`categoryId`, `userId`)");
                // channelId alone is the primary key, so the table holds one row per channel
                // whatever its userId. Saving a channel for a second user collides with the first
                // user's row for that channel.
                db.execSQL("CREATE TABLE IF NOT EXISTS `userChannel` (`channelId` TEXT NOT NULL, `userId` TEXT NOT NULL, `name` TEXT NOT NULL, `nameChanged` INTEGER NOT NULL, `number` INTEGER NOT NULL, `numberChanged` INTEGER NOT NULL, `parentalHidden` INTEGER NOT NULL, `audioLanguage` TEXT, `subtitleLanguage` TEXT, PRIMARY KEY(`channelId`))");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_userChannel_userId` ON `userChannel` (`userId`)");
                // One channel may have several rows here, since the key is the autoincrement id.
                // The channelId index lets them be found or deleted by channel without a table
                // scan.
                db.execSQL("CREATE TABLE IF NOT EXISTS `timeshift_channel_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channelId` TEXT NOT NULL, `expiration` INTEGER NOT NULL, `link` TEXT NOT NULL)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_timeshift_channel_info_channelId` ON `timeshift_channel_info` (`channelId`)");
                // seriesOriginUid is the only nullable column, and no foreign key links it to
                // series_recording, so a recording can name a series rule that has no row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `recording` (`id` TEXT NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `programId` TEXT NOT NULL, `channelId` TEXT NOT NULL, `title` TEXT NOT NULL, `ageRating` INTEGER NOT NULL, `seriesOriginUid` TEXT, `type` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // Leftmost column is channelId, so the index serves lookups by channel or by
                // channel and program, not by programId alone.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_recording_channelId_programId` ON `recording` (`channelId`, `programId`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `recording_media_resource` (`recordingId` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `src` TEXT, `provider` TEXT, `protocol` TEXT, `location` TEXT, `profiles` TEXT, `capabilities` TEXT, `other` TEXT, `duration` INTEGER NOT NULL, `offset` INTEGER NOT NULL, `oTag` TEXT, `signOauth` INTEGER NOT NULL, FOREIGN KEY(`recordingId`) REFERENCES `recording`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_recording_media_resource_recordingId` ON `recording_media_resource` (`recordingId`)");
                // Keyed by seriesOriginUid alone. A second rule for the same series, even from
                // another userId or channel, collides with the first.
                db.execSQL("CREATE TABLE IF NOT EXISTS `series_recording` (`seriesOriginUid` TEXT NOT NULL, `channelId` TEXT NOT NULL, `title` TEXT, `windowSize` INTEGER NOT NULL, `userId` TEXT NOT NULL, `recordingEnabled` INTEGER NOT NULL, PRIMARY KEY(`seriesOriginUid`))");
                // Nearly every column is nullable. Only id and originId must be present, so partly
                // filled rows can be stored and filled in later.
                db.execSQL("CREATE TABLE IF NOT EXISTS `series` (`id` TEXT NOT NULL, `originId` TEXT NOT NULL, `name` TEXT, `originalName` TEXT, `shortDescription` TEXT, `description` TEXT, `background` TEXT, `poster` TEXT, `ageRating` INTEGER, `year` INTEGER, `releaseDate` TEXT, `director` TEXT, `genres` TEXT, `actors` TEXT, `writer` TEXT, `producer` TEXT, `languages` TEXT, `awards` TEXT, `countries` TEXT, `imdbRating` REAL, `imdbId` TEXT, `imdbVotes` TEXT, `metascore` REAL, `rottenTomatoesMeter` REAL, PRIMARY KEY(`id`))");
                // A season must point at an existing series while foreign keys are on, so the
                // series row has to be written first. Deleting the series removes its seasons.
                db.execSQL("CREATE TABLE IF NOT EXISTS `season` (`id` TEXT NOT NULL, `seriesId` TEXT NOT NULL, `name` TEXT, `seasonNumber` INTEGER, `year` INTEGER, `releaseDate` TEXT, `genres` TEXT, `countries` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`seriesId`) REFERENCES `series`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_season_seriesId` ON `season` (`seriesId`)");
                // Two cascades meet here. Deleting a series removes its episodes both directly and
                // through their seasons; deleting one season removes only that season's episodes.
                // Inserting an episode whose seriesId or seasonId has no row fails while foreign
                // keys are enforced.
                db.execSQL("CREATE TABLE IF NOT EXISTS `episode` (`id` TEXT NOT NULL, `seriesId` TEXT NOT NULL, `seasonId` TEXT NOT NULL, `episodeNumber` INTEGER, `contentMediaIdList` TEXT, `tvProgramIdList` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`seriesId`) REFERENCES `series`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`seasonId`) REFERENCES `season`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_episode_seriesId` ON `episode` (`seriesId`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_episode_seasonId` ON `episode` (`seasonId`)");
                // isPrivate and both period pairs are required INTEGER columns.
                // subscription_purchase_info rows reference this id and are deleted along with it.
                db.execSQL("CREATE TABLE IF NOT EXISTS `subscription` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `tag` TEXT, `description` TEXT NOT NULL, `subscriptionPeriodFrom` INTEGER NOT NULL, `subscriptionPeriodTo` INTEGER NOT NULL, `isPrivate` INTEGER NOT NULL, `consumptionPeriodFrom` INTEGER NOT NULL, `consumptionPeriodTo` INTEGER NOT NULL, `type` TEXT NOT NULL, `poster` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_subscription_id` ON `subscription` (`id`)");
                // subscriptionId is plain text with no foreign key, so an active subscription row
                // stays in place even when the subscription row it names is deleted.
                db.execSQL("CREATE TABLE IF NOT EXISTS `active_subscription` (`id` TEXT NOT NULL, `availableFrom` INTEGER NOT NULL, `availableTo` INTEGER NOT NULL, `status` TEXT NOT NULL, `subscriptionId` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // subscriptionId is nullable. A row with NULL there belongs to no subscription and
                // is not checked or cascaded.
                db.execSQL("CREATE TABLE IF NOT EXISTS `subscription_purchase_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `subscriptionId` TEXT, `clientPurchaseEnabled` INTEGER NOT NULL, `offerVersion` TEXT, `priceItemId` TEXT, `price` REAL NOT NULL, `priceType` TEXT, `symbol` TEXT, `billingType` TEXT, `rentalPeriodUnit` TEXT, `rentalPeriod` INTEGER NOT NULL, FOREIGN KEY(`subscriptionId`) REFERENCES `subscription`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_subscription_purchase_info_subscriptionId` ON `subscription_purchase_info` (`subscriptionId`)");
                // The four period columns are required INTEGER columns. product_purchase_info and
                // product_purchase_item both cascade from this id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `product` (`id` TEXT NOT NULL, `purchasePeriodFrom` INTEGER NOT NULL, `purchasePeriodTo` INTEGER NOT NULL, `consumptionPeriodFrom` INTEGER NOT NULL, `consumptionPeriodTo` INTEGER NOT NULL, `ageRating` INTEGER, `type` TEXT, `title` TEXT, `posterLink` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_product_id` ON `product` (`id`)");
                // The key is the text id, listed last. productId must name an existing product,
                // and price items in product_purchase_info_price_item hang off this id in turn.
                db.execSQL("CREATE TABLE IF NOT EXISTS `product_purchase_info` (`productId` TEXT NOT NULL, `subscriptionId` TEXT, `offerVersion` TEXT, `clientPurchaseEnabled` INTEGER NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`productId`) REFERENCES `product`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_product_purchase_info_productId` ON `product_purchase_info` (`productId`)");
                // uid is the autoincrement key, so the text id column is free to repeat within or
                // across products.
                db.execSQL("CREATE TABLE IF NOT EXISTS `product_purchase_item` (`productId` TEXT NOT NULL, `uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `type` TEXT, FOREIGN KEY(`productId`) REFERENCES `product`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_product_purchase_item_productId` ON `product_purchase_item` (`productId`)");
                // Stands alone with no foreign key to product, so purchased rows stay when the
                // product catalogue is cleared or changed.
                db.execSQL("CREATE TABLE IF NOT EXISTS `purchased_product` (`id` TEXT NOT NULL, `purchaseTimestamp` INTEGER NOT NULL, `availableFrom` INTEGER NOT NULL, `availableTo` INTEGER NOT NULL, `ageRating` INTEGER, `type` TEXT, `title` TEXT, `posterLink` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_purchased_product_type` ON `purchased_product` (`type`)");
                // Deleting a purchased_product removes its purchase items. productId is NOT NULL,
                // so every item must belong to a stored purchased product.
                db.execSQL("CREATE TABLE IF NOT EXISTS `purchased_product_purchase_item` (`productId` TEXT NOT NULL, `uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `type` TEXT, FOREIGN KEY(`productId`) REFERENCES `purchased_product`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_purchased_product_purchase_item_productId` ON `purchased_product_purchase_item` (`productId`)");
                // Cascades form a chain: deleting a product removes its product_purchase_info
                // rows, and each of those removes its price items here, two levels down in one
                // statement.
                db.execSQL("CREATE TABLE IF NOT EXISTS `product_purchase_info_price_item` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `productPurchaseInfoId` TEXT, `priceItemId` TEXT, `price` REAL NOT NULL, `priceType` TEXT, `symbol` TEXT, `billingType` TEXT, `rentalPeriodUnit` TEXT, `rentalPeriod` INTEGER NOT NULL, FOREIGN KEY(`productPurchaseInfoId`) REFERENCES `product_purchase_info`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_product_purchase_info_price_item_productPurchaseInfoId` ON `product_purchase_info_price_item` (`productPurchaseInfoId`)");
                // Cascades from purchased_product, while subscriptionId is plain text. Deleting a
                // subscription leaves these rows in place.
                db.execSQL("CREATE TABLE IF NOT EXISTS `purchased_product_purchase_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `subscriptionId` TEXT, `purchasedProductId` TEXT, `priceItemId` TEXT, `price` REAL NOT NULL, `priceType` TEXT, `symbol` TEXT, `billingType` TEXT, `rentalPeriodUnit` TEXT, `rentalPeriod` INTEGER NOT NULL, FOREIGN KEY(`purchasedProductId`) REFERENCES `purchased_product`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_purchased_product_purchase_info_purchasedProductId` ON `purchased_product_purchase_info` (`purchasedProductId`)");
                // contentId is already the primary key, and the extra index on the same column is
                // still part of the expected schema that validation compares against.
                db.execSQL("CREATE TABLE IF NOT EXISTS `content_purchase_details` (`contentId` TEXT NOT NULL, `purchaseItemType` TEXT, `productIds` TEXT, `isContentVisible` INTEGER NOT NULL, `purchaseStatus` TEXT, PRIMARY KEY(`contentId`))");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_content_purchase_details_contentId` ON `content_purchase_details` (`contentId`)");
                // Every column is required, and the autoincrement id keeps rows in insertion order
                // by key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `statistics` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, `regionId` TEXT NOT NULL, `eventData` TEXT NOT NULL)");
                // channelId is nullable and indexed. Like channelIdList, it has no foreign key
                // into channel.
                db.execSQL("CREATE TABLE IF NOT EXISTS `mosaicChannel` (`id` TEXT NOT NULL, `matrix` TEXT, `channelIdList` TEXT, `channelId` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_mosaicChannel_channelId` ON `mosaicChannel` (`channelId`)");
                // No unique column besides the autoincrement id, so nothing in the schema limits
                // how many rule rows exist.
                db.execSQL("CREATE TABLE IF NOT EXISTS `media_orchestration_rules` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `preferenceOrder` TEXT, `orchestrationEnabled` INTEGER NOT NULL, `ignoreList` TEXT, `orchestrationType` TEXT)");
                // searchQuery alone is the key, so the same text is stored once whichever user
                // searched it. A later search of that text by another user collides with the
                // existing row instead of adding one.
                db.execSQL("CREATE TABLE IF NOT EXISTS `searchHistory` (`searchQuery` TEXT NOT NULL, `userId` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`searchQuery`), FOREIGN KEY(`userId`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_searchHistory_userId` ON `searchHistory` (`userId`)");
                // All four columns are required, and validTill is stored as an INTEGER beside the
                // token pair.
                db.execSQL("CREATE TABLE IF NOT EXISTS `requestToken` (`id` TEXT NOT NULL, `token` TEXT NOT NULL, `tokenSecret` TEXT NOT NULL, `validTill` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // One url per integer mediaResourceId. There is no foreign key to either media
                // resource table, so tokens outlive the resources they name.
                db.execSQL("CREATE TABLE IF NOT EXISTS `mediaResourceToken` (`mediaResourceId` INTEGER NOT NULL, `url` TEXT NOT NULL, `validTill` INTEGER NOT NULL, PRIMARY KEY(`mediaResourceId`))");
                // channelId alone is the key, so there is one history row per channel across all
                // users. Deleting a user cascades to the rows holding that userId.
                db.execSQL("CREATE TABLE IF NOT EXISTS `time_shift_history` (`channelId` TEXT NOT NULL, `programId` TEXT NOT NULL, `offset` INTEGER NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`channelId`), FOREIGN KEY(`userId`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_time_shift_history_channelId_userId` ON `time_shift_history` (`channelId`, `userId`)");
                // A foreign key's child column needs its own index so deletes from user can find
                // dependent rows without a scan. The composite index above starts with channelId
                // and cannot serve that lookup.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_time_shift_history_userId` ON `time_shift_history` (`userId`)");
                // genres is the one required detail column besides programId. Several detail rows
                // may exist per program, since the key is the autoincrement id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ProgramDetails` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `programId` TEXT NOT NULL, `actors` TEXT, `category` TEXT, `subcategory` TEXT, `countries` TEXT, `description` TEXT, `directors` TEXT, `externalUrl` TEXT, `genres` TEXT NOT NULL, `originalTitle` TEXT, `rating` TEXT, `shortDescription` TEXT, `year` INTEGER, FOREIGN KEY(`programId`) REFERENCES `Program`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_ProgramDetails_programId` ON `ProgramDetails` (`programId`)");
                // Cascades from Program, and every series, season and episode field is nullable,
                // so a program can carry partial series information.
                db.execSQL("CREATE TABLE IF NOT EXISTS `SeriesProgramInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `programId` TEXT NOT NULL, `seriesUid` TEXT, `seriesOriginUid` TEXT, `seriesTitle` TEXT, `seasonUid` TEXT, `seasonNumber` INTEGER, `episodeNumber` INTEGER, `episodeUid` TEXT, `episodeTitle` TEXT, FOREIGN KEY(`programId`) REFERENCES `Program`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_SeriesProgramInfo_programId` ON `SeriesProgramInfo` (`programId`)");
                // Every column is required, so a language row cannot be saved with, for example, a
                // missing priceThousandSign.
                db.execSQL("CREATE TABLE IF NOT EXISTS `language_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `iso3Code` TEXT NOT NULL, `label` TEXT NOT NULL, `description` TEXT NOT NULL, `nativeDescription` TEXT NOT NULL, `isDefault` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `displayDirection` TEXT NOT NULL, `calendar` TEXT NOT NULL, `priceDecimals` TEXT NOT NULL, `priceDecimalSign` TEXT NOT NULL, `priceThousandSign` TEXT NOT NULL)");
                // Room reads the stored identity hash from this table on each open and compares it
                // with the hashes given to RoomOpenHelper below. A mismatch makes opening fail,
                // which catches a schema changed without a new version number.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row under this fixed id, so rerunning
                // createAllTables overwrites the hash instead of adding a row. The hash string
                // must equal the first one passed to RoomOpenHelper at the end of the delegate.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '88a5c2b097823a73ab2130a49a0685d9')");
            }

            // Room calls this for a destructive migration, when no migration path reaches the new
            // version and fallback is allowed; every stored row is lost, and createAllTables then
            // rebuilds the schema. IF EXISTS lets it run on a file that lacks some of the tables.
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `user`");
                db.execSQL("DROP TABLE IF EXISTS `cache`");
                db.execSQL("DROP TABLE IF EXISTS `Program`");
                db.execSQL("DROP TABLE IF EXISTS `license`");
                db.execSQL("DROP TABLE IF EXISTS `reminder`");
                db.execSQL("DROP TABLE IF EXISTS `channel`");
                db.execSQL("DROP TABLE IF EXISTS `channel_media_resource`");
                db.execSQL("DROP TABLE IF EXISTS `channel_category`");
                db.execSQL("DROP TABLE IF EXISTS `userChannelCategory`");
                db.execSQL("DROP TABLE IF EXISTS `userChannel`");
                db.execSQL("DROP TABLE IF EXISTS `timeshift_channel_info`");
                db.execSQL("DROP TABLE IF EXISTS `recording`");
                db.execSQL("DROP TABLE IF EXISTS `recording_media_resource`");
                db.execSQL("DROP TABLE IF EXISTS `series_recording`");
                db.execSQL("DROP TABLE IF EXISTS `series`");
                db.execSQL("DROP TABLE IF EXISTS `season`");
                db.execSQL("DROP TABLE IF EXISTS `episode`");
                db.execSQL("DROP TABLE IF EXISTS `subscription`");
                db.execSQL("DROP TABLE IF EXISTS `active_subscription`");
                db.execSQL("DROP TABLE IF EXISTS `subscription_purchase_info`");
                db.execSQL("DROP TABLE IF EXISTS `product`");
                db.execSQL("DROP TABLE IF EXISTS `product_purchase_info`");
                db.execSQL("DROP TABLE IF EXISTS `product_purchase_item`");
                db.execSQL("DROP TABLE IF EXISTS `purchased_product`");
                db.execSQL("DROP TABLE IF EXISTS `purchased_product_purchase_item`");
                db.execSQL("DROP TABLE IF EXISTS `product_purchase_info_price_item`");
                db.execSQL("DROP TABLE IF EXISTS `purchased_product_purchase_info`");
                db.execSQL("DROP TABLE IF EXISTS `content_purchase_details`");
                db.execSQL("DROP TABLE IF EXISTS `statistics`");
                db.execSQL("DROP TABLE IF EXISTS `mosaicChannel`");
                db.execSQL("DROP TABLE IF EXISTS `media_orchestration_rules`");
                db.execSQL("DROP TABLE IF EXISTS `searchHistory`");
                db.execSQL("DROP TABLE IF EXISTS `requestToken`");
                db.execSQL("DROP TABLE IF EXISTS `mediaResourceToken`");
                db.execSQL("DROP TABLE IF EXISTS `time_shift_history`");
                db.execSQL("DROP TABLE IF EXISTS `ProgramDetails`");
                db.execSQL("DROP TABLE IF EXISTS `SeriesProgramInfo`");
                db.execSQL("DROP TABLE IF EXISTS `language_info`");
                // The null check covers a database configured without callbacks. Callbacks hear of
                // the destructive migration only after every table is gone, one at a time in list
                // order.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    // The size is read once before the loop, so an entry added to the list while
                    // the callbacks run is not called this time.
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(db);
                    }
                }
            }

            // Runs after createAllTables on a new file, so callbacks already see every table and
            // can seed rows. The destructive path in dropAllTables reports onDestructiveMigration
            // instead of reaching this.
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onCreate(db);
                    }
                }
            }

            // Runs on every open, after any creation or migration has finished.
            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Stored first so the tracker setup and the callbacks below reach the connection
                // that was just opened through this database object.
                AppDatabase_Impl.this.mDatabase = db;
                // SQLite starts each connection with foreign keys off. Without this line every ON
                // DELETE CASCADE in the schema would be ignored, child rows would stay, and
                // inserts pointing at missing parents would succeed.
                db.execSQL("PRAGMA foreign_keys = ON");
                // Sets up change tracking for the tables named in createInvalidationTracker. It
                // runs after mDatabase is set and before the callbacks.
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onOpen(db);
                    }
                }
            }

            // Called after the migration steps to compare each table on disk with what its entity
            // expects. Tables are checked in a fixed order, and the first mismatch returns at
            // once, so one bad table hides any later ones. A false result makes opening fail with
            // the returned text.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Each Column holds the name, declared type, whether it is NOT NULL, its position
                // in the primary key (1 for the single key column, 0 otherwise) and no default
                // value. The capacity 38 matches the user table's column count.
                HashMap<String, TableInfo.Column> hashMap = new HashMap<>(38);
                hashMap.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, null, 1));
                hashMap.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                hashMap.put("surname", new TableInfo.Column("surname", "TEXT", false, 0, null, 1));
                hashMap.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, 1));
                hashMap.put("avatarImageUid", new TableInfo.Column("avatarImageUid", "TEXT", false, 0, null, 1));
                hashMap.put("avatarResourceLink", new TableInfo.Column("avatarResourceLink", "TEXT", false, 0, null, 1));
                hashMap.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
                hashMap.put("ageRating", new TableInfo.Column("ageRating", "INTEGER", true, 0, null, 1));
                hashMap.put("birthDate", new TableInfo.Column("birthDate", "TEXT", false, 0, null, 1));
                hashMap.put("gender", new TableInfo.Column("gender", "TEXT", true, 0, null, 1));
                hashMap.put("defaultUser", new TableInfo.Column("defaultUser", "INTEGER", true, 0, null, 1));
                hashMap.put("autoLogin", new TableInfo.Column("autoLogin", "INTEGER", true, 0, null, 1));
                hashMap.put("autoSub", new TableInfo.Column("autoSub", "INTEGER", true, 0, null, 1));
                hashMap.put("autoAudio", new TableInfo.Column("autoAudio", "INTEGER", true, 0, null, 1));
                hashMap.put("autoReminderTime", new TableInfo.Column("autoReminderTime", "INTEGER", true, 0, null, 1));
                hashMap.put("tvRecommend", new TableInfo.Column("tvRecommend", "INTEGER", true, 0, null, 1));
                hashMap.put("vodRecommend", new TableInfo.Column("vodRecommend", "INTEGER", true, 0, null, 1));
                hashMap.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, 1));
                hashMap.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
                hashMap.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
                hashMap.put("avatarId", new TableInfo.Column("avatarId", "INTEGER", true, 0, null, 1));
                hashMap.put("authPin", new TableInfo.Column("authPin", "TEXT", false, 0, null, 1));
                hashMap.put("languageCode", new TableInfo.Column("languageCode", "TEXT", false, 0, null, 1));
                hashMap.put("userStatus", new TableInfo.Column("userStatus", "TEXT", true, 0, null, 1));
                hashMap.put("authenticated", new TableInfo.Column("authenticated", "INTEGER", true, 0, null, 1));
                hashMap.put("consumerKey", new TableInfo.Column("consumerKey", "TEXT", false, 0, null, 1));
                hashMap.put("consumerSecret", new TableInfo.Column("consumerSecret", "TEXT", false, 0, null, 1));
                hashMap.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, 1));
                hashMap.put("tokenSecret", new TableInfo.Column("tokenSecret", "TEXT", false, 0, null, 1));
                hashMap.put("regionId", new TableInfo.Column("regionId", "TEXT", false, 0, null, 1));
                hashMap.put("nextProgramInfoEnabled", new TableInfo.Column("nextProgramInfoEnabled", "INTEGER", true, 0, null, 1));
                hashMap.put("videoOverWifiOnly", new TableInfo.Column("videoOverWifiOnly", "INTEGER", true, 0, null, 1));
                hashMap.put("currentLoggedIn", new TableInfo.Column("currentLoggedIn", "INTEGER", true, 0, null, 1));
                hashMap.put("lastPlayedChannelId", new TableInfo.Column("lastPlayedChannelId", "TEXT", false, 0, null, 1));
                hashMap.put("lastPlayedChannelCategoryId", new TableInfo.Column("lastPlayedChannelCategoryId", "TEXT", false, 0, null, 1));
                hashMap.put("showNotifications", new TableInfo.Column("showNotifications", "INTEGER", true, 0, null, 1));
                hashMap.put("usePinForLogin", new TableInfo.Column("usePinForLogin", "INTEGER", true, 0, null, 1));
                // The user table is expected to have no foreign keys and no indexes, so both sets
                // are empty. An index added to it in a migration would make the comparison below
                // fail.
                TableInfo tableInfo = new TableInfo("user", hashMap, new HashSet(0), new HashSet(0));
                TableInfo tableInfoRead = TableInfo.read(db, "user");
                // For example, a migration that added surname as TEXT NOT NULL would read back
                // with notNull true, differ from the false expected above, and fail here.
                if (!tableInfo.equals(tableInfoRead)) {
                    // The text names the table and the entity class it maps to, then prints the
                    // expected and found descriptions one after the other, so a failed migration
                    // shows exactly which column or index differs.
                    String str = "user(tv.fenlebex.api.data.local.database.model.entities.UserEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfoRead;
                    return new RoomOpenHelper.ValidationResult(false, str);
                }
                // The cache table's seven columns. AUTOINCREMENT is not part of the column
                // description, so it is not compared; only name, type, NOT NULL and key position
                // are.
                HashMap<String, TableInfo.Column> hashMap2 = new HashMap<>(7);
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap2.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
                hashMap2.put("cacheKey", new TableInfo.Column("cacheKey", "TEXT", true, 0, null, 1));
                hashMap2.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
                hashMap2.put("validFrom", new TableInfo.Column("validFrom", "INTEGER", false, 0, null, 1));
                hashMap2.put("validTo", new TableInfo.Column("validTo", "INTEGER", false, 0, null, 1));
                hashMap2.put("cachedForDate", new TableInfo.Column("cachedForDate", "INTEGER", false, 0, null, 1));
                // The unique flag is compared too. An index_cache_cacheKey recreated without
                // UNIQUE by a migration would fail validation even though the name and column
                // match.
                HashSet<TableInfo.Index> hashSet = new HashSet<>(2);
                hashSet.add(new TableInfo.Index("index_cache_cacheKey", true, Arrays.asList("cacheKey")));
                hashSet.add(new TableInfo.Index("index_cache_userId", false, Arrays.asList("userId")));
                TableInfo tableInfo2 = new TableInfo("cache", hashMap2, new HashSet(0), hashSet);
                TableInfo tableInfoRead2 = TableInfo.read(db, "cache");
                if (!tableInfo2.equals(tableInfoRead2)) {
                    String str2 = "cache(tv.fenlebex.api.data.local.database.model.entities.CacheEntity).\n Expected:\n" + tableInfo2 + "\n Found:\n" + tableInfoRead2;
                    return new RoomOpenHelper.ValidationResult(false, str2);
                }
                // Expected shape of Program. If a migration added programSource without NOT NULL,
                // the found column would report notNull false and the table would fail here.
                HashMap<String, TableInfo.Column> hashMap3 = new HashMap<>(13);
                hashMap3.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap3.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                hashMap3.put("start", new TableInfo.Column("start", "INTEGER", false, 0, null, 1));
                hashMap3.put("end", new TableInfo.Column("end", "INTEGER", false, 0, null, 1));
                hashMap3.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                hashMap3.put("pictureLink", new TableInfo.Column("pictureLink", "TEXT", false, 0, null, 1));
                hashMap3.put("channelId", new TableInfo.Column("channelId", "TEXT", false, 0, null, 1));
                hashMap3.put("ageRating", new TableInfo.Column("ageRating", "INTEGER", false, 0, null, 1));
                hashMap3.put("recordable", new TableInfo.Column("recordable", "INTEGER", true, 0, null, 1));
                hashMap3.put("barred", new TableInfo.Column("barred", "INTEGER", true, 0, null, 1));
                hashMap3.put("backgroundImageUrl", new TableInfo.Column("backgroundImageUrl", "TEXT", false, 0, null, 1));
                hashMap3.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, 1));
                hashMap3.put("programSource", new TableInfo.Column("programSource", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.Index> hashSet2 = new HashSet<>(1);
                hashSet2.add(new TableInfo.Index("index_Program_channelId", false, Arrays.asList("channelId")));
                TableInfo tableInfo3 = new TableInfo("Program", hashMap3, new HashSet(0), hashSet2);
                TableInfo tableInfoRead3 = TableInfo.read(db, "Program");
                if (!tableInfo3.equals(tableInfoRead3)) {
                    String str3 = "Program(tv.fenlebex.api.data.local.database.model.entities.ProgramEntity).\n Expected:\n" + tableInfo3 + "\n Found:\n" + tableInfoRead3;
                    return new RoomOpenHelper.ValidationResult(false, str3);
                }
                // The single key column licenseServiceName carries key position 1, and licensed is
                // the only other column.
                HashMap<String, TableInfo.Column> hashMap4 = new HashMap<>(2);
                hashMap4.put("licenseServiceName", new TableInfo.Column("licenseServiceName", "TEXT", true, 1, null, 1));
                hashMap4.put("licensed", new TableInfo.Column("licensed", "INTEGER", true, 0, null, 1));
                TableInfo tableInfo4 = new TableInfo("license", hashMap4, new HashSet(0), new HashSet(0));
                TableInfo tableInfoRead4 = TableInfo.read(db, "license");
                if (!tableInfo4.equals(tableInfoRead4)) {
                    String str4 = "license(tv.fenlebex.api.data.local.database.model.entities.LicenseEntity).\n Expected:\n" + tableInfo4 + "\n Found:\n" + tableInfoRead4;
                    return new RoomOpenHelper.ValidationResult(false, str4);
                }
                // Only one index, on programId, is expected for reminders. channelId and startTime
                // are compared as required columns with no index.
                HashMap<String, TableInfo.Column> hashMap5 = new HashMap<>(5);
                hashMap5.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap5.put("programId", new TableInfo.Column("programId", "TEXT", true, 0, null, 1));
                hashMap5.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 0, null, 1));
                hashMap5.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, 1));
                hashMap5.put("offsetInMinutes", new TableInfo.Column("offsetInMinutes", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.Index> hashSet3 = new HashSet<>(1);
                hashSet3.add(new TableInfo.Index("index_reminder_programId", false, Arrays.asList("programId")));
                TableInfo tableInfo5 = new TableInfo("reminder", hashMap5, new HashSet(0), hashSet3);
                TableInfo tableInfoRead5 = TableInfo.read(db, "reminder");
                if (!tableInfo5.equals(tableInfoRead5)) {
                    String str5 = "reminder(tv.fenlebex.api.data.local.database.model.entities.ReminderEntity).\n Expected:\n" + tableInfo5 + "\n Found:\n" + tableInfoRead5;
                    return new RoomOpenHelper.ValidationResult(false, str5);
                }
                // index_channel_id covers the key column id, yet it still belongs to the expected
                // set. A migration that skipped creating it would fail validation.
                HashMap<String, TableInfo.Column> hashMap6 = new HashMap<>(16);
                hashMap6.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap6.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, 1));
                hashMap6.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                hashMap6.put("number", new TableInfo.Column("number", "INTEGER", true, 0, null, 1));
                hashMap6.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                hashMap6.put("hd", new TableInfo.Column("hd", "INTEGER", true, 0, null, 1));
                hashMap6.put("broadcasting", new TableInfo.Column("broadcasting", "INTEGER", true, 0, null, 1));
                hashMap6.put("programRecordable", new TableInfo.Column("programRecordable", "INTEGER", true, 0, null, 1));
                hashMap6.put("timeshiftable", new TableInfo.Column("timeshiftable", "INTEGER", true, 0, null, 1));
                hashMap6.put("pauseAndResume", new TableInfo.Column("pauseAndResume", "INTEGER", true, 0, null, 1));
                hashMap6.put("instantRecordable", new TableInfo.Column("instantRecordable", "INTEGER", true, 0, null, 1));
                hashMap6.put("ageRating", new TableInfo.Column("ageRating", "INTEGER", true, 0, null, 1));
                hashMap6.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
                hashMap6.put("poster", new TableInfo.Column("poster", "TEXT", false, 0, null, 1));
                hashMap6.put("localRecordable", new TableInfo.Column("localRecordable", "INTEGER", true, 0, null, 1));
                hashMap6.put("playableOnCurrentDevice", new TableInfo.Column("playableOnCurrentDevice", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.Index> hashSet4 = new HashSet<>(1);
                hashSet4.add(new TableInfo.Index("index_channel_id", false, Arrays.asList("id")));
                TableInfo tableInfo6 = new TableInfo("channel", hashMap6, new HashSet(0), hashSet4);
                TableInfo tableInfoRead6 = TableInfo.read(db, "channel");
                if (!tableInfo6.equals(tableInfoRead6)) {
                    String str6 = "channel(tv.fenlebex.api.data.local.database.model.entities.ChannelEntity).\n Expected:\n" + tableInfo6 + "\n Found:\n" + tableInfoRead6;
                    return new RoomOpenHelper.ValidationResult(false, str6);
                }
                // The map is keyed by column name, so the order of columns in the CREATE statement
                // does not matter: channelId comes first there and id third, and both compare
                // equal.
                HashMap<String, TableInfo.Column> hashMap7 = new HashMap<>(14);
                hashMap7.put("channelId", new TableInfo.Column("channelId", "TEXT", false, 0, null, 1));
                hashMap7.put("playableOnCurrentDevice", new TableInfo.Column("playableOnCurrentDevice", "INTEGER", true, 0, null, 1));
                hashMap7.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap7.put("src", new TableInfo.Column("src", "TEXT", false, 0, null, 1));
                hashMap7.put("provider", new TableInfo.Column("provider", "TEXT", false, 0, null, 1));
                hashMap7.put("protocol", new TableInfo.Column("protocol", "TEXT", false, 0, null, 1));
                hashMap7.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, 1));
                hashMap7.put("profiles", new TableInfo.Column("profiles", "TEXT", false, 0, null, 1));
                hashMap7.put("capabilities", new TableInfo.Column("capabilities", "TEXT", false, 0, null, 1));
                hashMap7.put("other", new TableInfo.Column("other", "TEXT", false, 0, null, 1));
                hashMap7.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                hashMap7.put("offset", new TableInfo.Column("offset", "INTEGER", true, 0, null, 1));
                hashMap7.put("oTag", new TableInfo.Column("oTag", "TEXT", false, 0, null, 1));
                hashMap7.put("signOauth", new TableInfo.Column("signOauth", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.Index> hashSet5 = new HashSet<>(1);
                hashSet5.add(new TableInfo.Index("index_channel_media_resource_channelId", false, Arrays.asList("channelId")));
                TableInfo tableInfo7 = new TableInfo("channel_media_resource", hashMap7, new HashSet(0), hashSet5);
                TableInfo tableInfoRead7 = TableInfo.read(db, "channel_media_resource");
                if (!tableInfo7.equals(tableInfoRead7)) {
                    String str7 = "channel_media_resource(tv.fenlebex.api.data.local.database.model.entities.ChannelMediaResourceEntity).\n Expected:\n" + tableInfo7 + "\n Found:\n" + tableInfoRead7;
                    return new RoomOpenHelper.ValidationResult(false, str7);
                }
                // channel_category expects no foreign keys and no indexes, and every column except
                // parentId is required.
                HashMap<String, TableInfo.Column> hashMap8 = new HashMap<>(8);
                hashMap8.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap8.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                hashMap8.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0, null, 1));
                hashMap8.put("reorderable", new TableInfo.Column("reorderable", "INTEGER", true, 0, null, 1));
                hashMap8.put("resizable", new TableInfo.Column("resizable", "INTEGER", true, 0, null, 1));
                hashMap8.put("channelIds", new TableInfo.Column("channelIds", "TEXT", true, 0, null, 1));
                hashMap8.put("leaf", new TableInfo.Column("leaf", "INTEGER", true, 0, null, 1));
                hashMap8.put("categoryType", new TableInfo.Column("categoryType", "TEXT", true, 0, null, 1));
                TableInfo tableInfo8 = new TableInfo("channel_category", hashMap8, new HashSet(0), new HashSet(0));
                TableInfo tableInfoRead8 = TableInfo.read(db, "channel_category");
                if (!tableInfo8.equals(tableInfoRead8)) {
                    String str8 = "channel_category(tv.fenlebex.api.data.local.database.model.entities.ChannelCategoryEntity).\n Expected:\n" + tableInfo8 + "\n Found:\n" + tableInfoRead8;
                    return new RoomOpenHelper.ValidationResult(false, str8);
                }
                // Index column order is part of the comparison: an index on (userId, categoryId)
                // under the same name would not match the expected (categoryId, userId).
                HashMap<String, TableInfo.Column> hashMap9 = new HashMap<>(5);
                hashMap9.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap9.put("categoryId", new TableInfo.Column("categoryId", "TEXT", true, 0, null, 1));
                hashMap9.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
                hashMap9.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                hashMap9.put("channelIds", new TableInfo.Column("channelIds", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.Index> hashSet6 = new HashSet<>(1);
                hashSet6.add(new TableInfo.Index("index_userChannelCategory_categoryId_userId", false, Arrays.asList("categoryId", "userId")));
                TableInfo tableInfo9 = new TableInfo("userChannelCategory", hashMap9, new HashSet(0), hashSet6);
                TableInfo tableInfoRead9 = TableInfo.read(db, "userChannelCategory");
                if (!tableInfo9.equals(tableInfoRead9)) {
                    String str9 = "userChannelCategory(tv.fenlebex.api.data.local.database.model.entities.UserChannelCategoryEntity).\n Expected:\n" + tableInfo9 + "\n Found:\n" + tableInfoRead9;
                    return new RoomOpenHelper.ValidationResult(false, str9);
                }
                // Key position 1 marks channelId as the whole primary key. If a migration made the
                // key (channelId, userId), userId would report position 2 and validation would
                // fail.
                HashMap<String, TableInfo.Column> hashMap10 = new HashMap<>(9);
                hashMap10.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 1, null, 1));
                hashMap10.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
                hashMap10.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                hashMap10.put("nameChanged", new TableInfo.Column("nameChanged", "INTEGER", true, 0, null, 1));
                hashMap10.put("number", new TableInfo.Column("number", "INTEGER", true, 0, null, 1));
                hashMap10.put("numberChanged", new TableInfo.Column("numberChanged", "INTEGER", true, 0, null, 1));
                hashMap10.put("parentalHidden", new TableInfo.Column("parentalHidden", "INTEGER", true, 0, null, 1));
                hashMap10.put("audioLanguage", new TableInfo.Column("audioLanguage", "TEXT", false, 0, null, 1));
                hashMap10.put("subtitleLanguage", new TableInfo.Column("subtitleLanguage", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.Index> hashSet7 = new HashSet<>(1);
                hashSet7.add(new TableInfo.Index("index_userChannel_userId", false, Arrays.asList("userId")));
                TableInfo tableInfo10 = new TableInfo("userChannel", hashMap10, new HashSet(0), hashSet7);
                TableInfo tableInfoRead10 = TableInfo.read(db, "userChannel");
                if (!tableInfo10.equals(tableInfoRead10)) {
                    String str10 = "userChannel(tv.fenlebex.api.data.local.database.model.entities.UserChannelEntity).\n Expected:\n" + tableInfo10 + "\n Found:\n" + tableInfoRead10;
                    return new RoomOpenHelper.ValidationResult(false, str10);
                }
                // timeshift_channel_info: all four columns are required, and one non-unique index
                // on channelId is expected.
                HashMap<String, TableInfo.Column> hashMap11 = new HashMap<>(4);
                hashMap11.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap11.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 0, null, 1));
                hashMap11.put("expiration", new TableInfo.Column("expiration", "INTEGER", true, 0, null, 1));
                hashMap11.put("link", new TableInfo.Column("link", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.Index> hashSet8 = new HashSet<>(1);
                hashSet8.add(new TableInfo.Index("index_timeshift_channel_info_channelId", false, Arrays.asList("channelId")));
                TableInfo tableInfo11 = new TableInfo("timeshift_channel_info", hashMap11, new HashSet(0), hashSet8);
                TableInfo tableInfoRead11 = TableInfo.read(db, "timeshift_channel_info");
                if (!tableInfo11.equals(tableInfoRead11)) {
                    String str11 = "timeshift_channel_info(tv.fenlebex.api.data.local.database.model.entities.TimeshiftChannelInfoEntity).\n Expected:\n" + tableInfo11 + "\n Found:\n" + tableInfoRead11;
                    return new RoomOpenHelper.ValidationResult(false, str11);
                }
                // recording: seriesOriginUid is the only column expected to be nullable, and the
                // composite index must list channelId before programId.
                HashMap<String, TableInfo.Column> hashMap12 = new HashMap<>(9);
                hashMap12.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap12.put("start", new TableInfo.Column("start", "INTEGER", true, 0, null, 1));
                hashMap12.put("end", new TableInfo.Column("end", "INTEGER", true, 0, null, 1));
                hashMap12.put("programId", new TableInfo.Column("programId", "TEXT", true, 0, null, 1));
                hashMap12.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 0, null, 1));
                hashMap12.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                hashMap12.put("ageRating", new TableInfo.Column("ageRating", "INTEGER", true, 0, null, 1));
                hashMap12.put("seriesOriginUid", new TableInfo.Column("seriesOriginUid", "TEXT", false, 0, null, 1));
                hashMap12.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.Index> hashSet9 = new HashSet<>(1);
                hashSet9.add(new TableInfo.Index("index_recording_channelId_programId", false, Arrays.asList("channelId", "programId")));
                TableInfo tableInfo12 = new TableInfo("recording", hashMap12, new HashSet(0), hashSet9);
                TableInfo tableInfoRead12 = TableInfo.read(db, "recording");
                if (!tableInfo12.equals(tableInfoRead12)) {
                    String str12 = "recording(tv.fenlebex.api.data.local.database.model.entities.RecordingEntity).\n Expected:\n" + tableInfo12 + "\n Found:\n" + tableInfoRead12;
                    return new RoomOpenHelper.ValidationResult(false, str12);
                }
                HashMap<String, TableInfo.Column> hashMap13 = new HashMap<>(13);
                hashMap13.put("recordingId", new TableInfo.Column("recordingId", "TEXT", false, 0, null, 1));
                hashMap13.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap13.put("src", new TableInfo.Column("src", "TEXT", false, 0, null, 1));
                hashMap13.put("provider", new TableInfo.Column("provider", "TEXT", false, 0, null, 1));
                hashMap13.put("protocol", new TableInfo.Column("protocol", "TEXT", false, 0, null, 1));
                hashMap13.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, 1));
                hashMap13.put("profiles", new TableInfo.Column("profiles", "TEXT", false, 0, null, 1));
                hashMap13.put("capabilities", new TableInfo.Column("capabilities", "TEXT", false, 0, null, 1));
                hashMap13.put("other", new TableInfo.Column("other", "TEXT", false, 0, null, 1));
                hashMap13.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                hashMap13.put("offset", new TableInfo.Column("offset", "INTEGER", true, 0, null, 1));
                hashMap13.put("oTag", new TableInfo.Column("oTag", "TEXT", false, 0, null, 1));
                hashMap13.put("signOauth", new TableInfo.Column("signOauth", "INTEGER", true, 0, null, 1));
                // Expected foreign keys, compared as a set with the ones SQLite reports for the
                // table.
                HashSet<TableInfo.ForeignKey> hashSet10 = new HashSet<>(1);
                // The arguments are the parent table, the ON DELETE action, the ON UPDATE action,
                // the child columns and the parent columns. They must match the CREATE TABLE
                // clause, so changing CASCADE there without changing it here fails validation.
                hashSet10.add(new TableInfo.ForeignKey("recording", "CASCADE", "NO ACTION", Arrays.asList("recordingId"), Arrays.asList("id")));
                HashSet<TableInfo.Index> hashSet11 = new HashSet<>(1);
                hashSet11.add(new TableInfo.Index("index_recording_media_resource_recordingId", false, Arrays.asList("recordingId")));
                TableInfo tableInfo13 = new TableInfo("recording_media_resource", hashMap13, hashSet10, hashSet11);
                TableInfo tableInfoRead13 = TableInfo.read(db, "recording_media_resource");
                if (!tableInfo13.equals(tableInfoRead13)) {
                    String str13 = "recording_media_resource(tv.fenlebex.api.data.local.database.model.entities.RecordingMediaResourceEntity).\n Expected:\n" + tableInfo13 + "\n Found:\n" + tableInfoRead13;
                    return new RoomOpenHelper.ValidationResult(false, str13);
                }
                // series_recording: no foreign keys or indexes are expected. seriesOriginUid is
                // the key, and title is the only nullable column.
                HashMap<String, TableInfo.Column> hashMap14 = new HashMap<>(6);
                hashMap14.put("seriesOriginUid", new TableInfo.Column("seriesOriginUid", "TEXT", true, 1, null, 1));
                hashMap14.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 0, null, 1));
                hashMap14.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                hashMap14.put("windowSize", new TableInfo.Column("windowSize", "INTEGER", true, 0, null, 1));
                hashMap14.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
                hashMap14.put("recordingEnabled", new TableInfo.Column("recordingEnabled", "INTEGER", true, 0, null, 1));
                TableInfo tableInfo14 = new TableInfo("series_recording", hashMap14, new HashSet(0), new HashSet(0));
                TableInfo tableInfoRead14 = TableInfo.read(db, "series_recording");
                if (!tableInfo14.equals(tableInfoRead14)) {
                    String str14 = "series_recording(tv.fenlebex.api.data.local.database.model.entities.SeriesRecordingEntity).\n Expected:\n" + tableInfo14 + "\n Found:\n" + tableInfoRead14;
                    return new RoomOpenHelper.ValidationResult(false, str14);
                }
                // Three REAL columns (imdbRating, metascore, rottenTomatoesMeter) are expected.
                // Declaring any of them INTEGER in a migration would count as a type difference.
                HashMap<String, TableInfo.Column> hashMap15 = new HashMap<>(24);
                hashMap15.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap15.put("originId", new TableInfo.Column("originId", "TEXT", true, 0, null, 1));
                hashMap15.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                hashMap15.put("originalName", new TableInfo.Column("originalName", "TEXT", false, 0, null, 1));
                hashMap15.put("shortDescription", new TableInfo.Column("shortDescription", "TEXT", false, 0, null, 1));
                hashMap15.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                hashMap15.put("background", new TableInfo.Column("background", "TEXT", false, 0, null, 1));
                hashMap15.put("poster", new TableInfo.Column("poster", "TEXT", false, 0, null, 1));
                hashMap15.put("ageRating", new TableInfo.Column("ageRating", "INTEGER", false, 0, null, 1));
                hashMap15.put("year", new TableInfo.Column("year", "INTEGER", false, 0, null, 1));
                hashMap15.put("releaseDate", new TableInfo.Column("releaseDate", "TEXT", false, 0, null, 1));
                hashMap15.put("director", new TableInfo.Column("director", "TEXT", false, 0, null, 1));
                hashMap15.put("genres", new TableInfo.Column("genres", "TEXT", false, 0, null, 1));
                hashMap15.put("actors", new TableInfo.Column("actors", "TEXT", false, 0, null, 1));
                hashMap15.put("writer", new TableInfo.Column("writer", "TEXT", false, 0, null, 1));
                hashMap15.put("producer", new TableInfo.Column("producer", "TEXT", false, 0, null, 1));
                hashMap15.put("languages", new TableInfo.Column("languages", "TEXT", false, 0, null, 1));
                hashMap15.put("awards", new TableInfo.Column("awards", "TEXT", false, 0, null, 1));
                hashMap15.put("countries", new TableInfo.Column("countries", "TEXT", false, 0, null, 1));
                hashMap15.put("imdbRating", new TableInfo.Column("imdbRating", "REAL", false, 0, null, 1));
                hashMap15.put("imdbId", new TableInfo.Column("imdbId", "TEXT", false, 0, null, 1));
                hashMap15.put("imdbVotes", new TableInfo.Column("imdbVotes", "TEXT", false, 0, null, 1));
                hashMap15.put("metascore", new TableInfo.Column("metascore", "REAL", false, 0, null, 1));
                hashMap15.put("rottenTomatoesMeter", new TableInfo.Column("rottenTomatoesMeter", "REAL", false, 0, null, 1));
                TableInfo tableInfo15 = new TableInfo("series", hashMap15, new HashSet(0), new HashSet(0));
                TableInfo tableInfoRead15 = TableInfo.read(db, "series");
                if (!tableInfo15.equals(tableInfoRead15)) {
                    String str15 = "series(tv.fenlebex.api.data.local.database.model.entities.SeriesEntity).\n Expected:\n" + tableInfo15 + "\n Found:\n" + tableInfoRead15;
                    return new RoomOpenHelper.ValidationResult(false, str15);
                }
                HashMap<String, TableInfo.Column> hashMap16 = new HashMap<>(8);
                hashMap16.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap16.put("seriesId", new TableInfo.Column("seriesId", "TEXT", true, 0, null, 1));
                hashMap16.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                hashMap16.put("seasonNumber", new TableInfo.Column("seasonNumber", "INTEGER", false, 0, null, 1));
                hashMap16.put("year", new TableInfo.Column("year", "INTEGER", false, 0, null, 1));
                hashMap16.put("releaseDate", new TableInfo.Column("releaseDate", "TEXT", false, 0, null, 1));
                hashMap16.put("genres", new TableInfo.Column("genres", "TEXT", false, 0, null, 1));
                hashMap16.put("countries", new TableInfo.Column("countries", "TEXT", false, 0, null, 1));
                // A season's single expected foreign key: seriesId points at series.id, cascading
                // on delete.
                HashSet<TableInfo.ForeignKey> hashSet12 = new HashSet<>(1);
                hashSet12.add(new TableInfo.ForeignKey("series", "CASCADE", "NO ACTION", Arrays.asList("seriesId"), Arrays.asList("id")));
                HashSet<TableInfo.Index> hashSet13 = new HashSet<>(1);
                hashSet13.add(new TableInfo.Index("index_season_seriesId", false, Arrays.asList("seriesId")));
                TableInfo tableInfo16 = new TableInfo("season", hashMap16, hashSet12, hashSet13);
                TableInfo tableInfoRead16 = TableInfo.read(db, "season");
                if (!tableInfo16.equals(tableInfoRead16)) {
                    String str16 = "season(tv.fenlebex.api.data.local.database.model.entities.SeasonEntity).\n Expected:\n" + tableInfo16 + "\n Found:\n" + tableInfoRead16;
                    return new RoomOpenHelper.ValidationResult(false, str16);
                }
                HashMap<String, TableInfo.Column> hashMap17 = new HashMap<>(6);
                hashMap17.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap17.put("seriesId", new TableInfo.Column("seriesId", "TEXT", true, 0, null, 1));
                hashMap17.put("seasonId", new TableInfo.Column("seasonId", "TEXT", true, 0, null, 1));
                hashMap17.put("episodeNumber", new TableInfo.Column("episodeNumber", "INTEGER", false, 0, null, 1));
                hashMap17.put("contentMediaIdList", new TableInfo.Column("contentMediaIdList", "TEXT", false, 0, null, 1));
                hashMap17.put("tvProgramIdList", new TableInfo.Column("tvProgramIdList", "TEXT", false, 0, null, 1));
                // Both episode foreign keys sit in one set, so their order does not matter. Each
                // must still match on parent table, actions and columns.
                HashSet<TableInfo.ForeignKey> hashSet14 = new HashSet<>(2);
                hashSet14.add(new TableInfo.ForeignKey("series", "CASCADE", "NO ACTION", Arrays.asList("seriesId"), Arrays.asList("id")));
                hashSet14.add(new TableInfo.ForeignKey("season", "CASCADE", "NO ACTION", Arrays.asList("seasonId"), Arrays.asList("id")));
                HashSet<TableInfo.Index> hashSet15 = new HashSet<>(2);
                hashSet15.add(new TableInfo.Index("index_episode_seriesId", false, Arrays.asList("seriesId")));
                hashSet15.add(new TableInfo.Index("index_episode_seasonId", false, Arrays.asList("seasonId")));
                TableInfo tableInfo17 = new TableInfo("episode", hashMap17, hashSet14, hashSet15);
                TableInfo tableInfoRead17 = TableInfo.read(db, "episode");
                if (!tableInfo17.equals(tableInfoRead17)) {
                    String str17 = "episode(tv.fenlebex.api.data.local.database.model.entities.EpisodeEntity).\n Expected:\n" + tableInfo17 + "\n Found:\n" + tableInfoRead17;
                    return new RoomOpenHelper.ValidationResult(false, str17);
                }
                // The expected index_subscription_id sits on the key column id, and isPrivate is a
                // required INTEGER like the period columns.
                HashMap<String, TableInfo.Column> hashMap18 = new HashMap<>(11);
                hashMap18.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap18.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                hashMap18.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, 1));
                hashMap18.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
                hashMap18.put("subscriptionPeriodFrom", new TableInfo.Column("subscriptionPeriodFrom", "INTEGER", true, 0, null, 1));
                hashMap18.put("subscriptionPeriodTo", new TableInfo.Column("subscriptionPeriodTo", "INTEGER", true, 0, null, 1));
                hashMap18.put("isPrivate", new TableInfo.Column("isPrivate", "INTEGER", true, 0, null, 1));
                hashMap18.put("consumptionPeriodFrom", new TableInfo.Column("consumptionPeriodFrom", "INTEGER", true, 0, null, 1));
                hashMap18.put("consumptionPeriodTo", new TableInfo.Column("consumptionPeriodTo", "INTEGER", true, 0, null, 1));
                hashMap18.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                hashMap18.put("poster", new TableInfo.Column("poster", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.Index> hashSet16 = new HashSet<>(1);
                hashSet16.add(new TableInfo.Index("index_subscription_id", false, Arrays.asList("id")));
                TableInfo tableInfo18 = new TableInfo("subscription", hashMap18, new HashSet(0), hashSet16);
                TableInfo tableInfoRead18 = TableInfo.read(db, "subscription");
                if (!tableInfo18.equals(tableInfoRead18)) {
                    String str18 = "subscription(tv.fenlebex.api.data.local.database.model.entities.SubscriptionEntity).\n Expected:\n" + tableInfo18 + "\n Found:\n" + tableInfoRead18;
                    return new RoomOpenHelper.ValidationResult(false, str18);
                }
                // active_subscription: five required columns, no foreign keys and no indexes are
                // expected.
                HashMap<String, TableInfo.Column> hashMap19 = new HashMap<>(5);
                hashMap19.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap19.put("availableFrom", new TableInfo.Column("availableFrom", "INTEGER", true, 0, null, 1));
                hashMap19.put("availableTo", new TableInfo.Column("availableTo", "INTEGER", true, 0, null, 1));
                hashMap19.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
                hashMap19.put("subscriptionId", new TableInfo.Column("subscriptionId", "TEXT", true, 0, null, 1));
                TableInfo tableInfo19 = new TableInfo("active_subscription", hashMap19, new HashSet(0), new HashSet(0));
                TableInfo tableInfoRead19 = TableInfo.read(db, "active_subscription");
                if (!tableInfo19.equals(tableInfoRead19)) {
                    String str19 = "active_subscription(tv.fenlebex.api.data.local.database.model.entities.ActiveSubscriptionEntity).\n Expected:\n" + tableInfo19 + "\n Found:\n" + tableInfoRead19;
                    return new RoomOpenHelper.ValidationResult(false, str19);
                }
                HashMap<String, TableInfo.Column> hashMap20 = new HashMap<>(11);
                hashMap20.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap20.put("subscriptionId", new TableInfo.Column("subscriptionId", "TEXT", false, 0, null, 1));
                hashMap20.put("clientPurchaseEnabled", new TableInfo.Column("clientPurchaseEnabled", "INTEGER", true, 0, null, 1));
                hashMap20.put("offerVersion", new TableInfo.Column("offerVersion", "TEXT", false, 0, null, 1));
                hashMap20.put("priceItemId", new TableInfo.Column("priceItemId", "TEXT", false, 0, null, 1));
                hashMap20.put("price", new TableInfo.Column("price", "REAL", true, 0, null, 1));
                hashMap20.put("priceType", new TableInfo.Column("priceType", "TEXT", false, 0, null, 1));
                hashMap20.put("symbol", new TableInfo.Column("symbol", "TEXT", false, 0, null, 1));
                hashMap20.put("billingType", new TableInfo.Column("billingType", "TEXT", false, 0, null, 1));
                hashMap20.put("rentalPeriodUnit", new TableInfo.Column("rentalPeriodUnit", "TEXT", false, 0, null, 1));
                hashMap20.put("rentalPeriod", new TableInfo.Column("rentalPeriod", "INTEGER", true, 0, null, 1));
                // The cascade from subscription.id is expected on subscriptionId even though that
                // child column is nullable.
                HashSet<TableInfo.ForeignKey> hashSet17 = new HashSet<>(1);
                hashSet17.add(new TableInfo.ForeignKey("subscription", "CASCADE", "NO ACTION", Arrays.asList("subscriptionId"), Arrays.asList("id")));
                HashSet<TableInfo.Index> hashSet18 = new HashSet<>(1);
                hashSet18.add(new TableInfo.Index("index_subscription_purchase_info_subscriptionId", false, Arrays.asList("subscriptionId")));
                TableInfo tableInfo20 = new TableInfo("subscription_purchase_info", hashMap20, hashSet17, hashSet18);
                TableInfo tableInfoRead20 = TableInfo.read(db, "subscription_purchase_info");
                if (!tableInfo20.equals(tableInfoRead20)) {
                    String str20 = "subscription_purchase_info(tv.fenlebex.api.data.local.database.model.entities.SubscriptionPurchaseInfoEntity).\n Expected:\n" + tableInfo20 + "\n Found:\n" + tableInfoRead20;
                    return new RoomOpenHelper.ValidationResult(false, str20);
                }
                // Only ageRating, type, title and posterLink may be null in product; the four
                // period columns are required.
                HashMap<String, TableInfo.Column> hashMap21 = new HashMap<>(9);
                hashMap21.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap21.put("purchasePeriodFrom", new TableInfo.Column("purchasePeriodFrom", "INTEGER", true, 0, null, 1));
                hashMap21.put("purchasePeriodTo", new TableInfo.Column("purchasePeriodTo", "INTEGER", true, 0, null, 1));
                hashMap21.put("consumptionPeriodFrom", new TableInfo.Column("consumptionPeriodFrom", "INTEGER", true, 0, null, 1));
                hashMap21.put("consumptionPeriodTo", new TableInfo.Column("consumptionPeriodTo", "INTEGER", true, 0, null, 1));
                hashMap21.put("ageRating", new TableInfo.Column("ageRating", "INTEGER", false, 0, null, 1));
                hashMap21.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                hashMap21.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                hashMap21.put("posterLink", new TableInfo.Column("posterLink", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.Index> hashSet19 = new HashSet<>(1);
                hashSet19.add(new TableInfo.Index("index_product_id", false, Arrays.asList("id")));
                TableInfo tableInfo21 = new TableInfo("product", hashMap21, new HashSet(0), hashSet19);
                TableInfo tableInfoRead21 = TableInfo.read(db, "product");
                if (!tableInfo21.equals(tableInfoRead21)) {
                    String str21 = "product(tv.fenlebex.api.data.local.database.model.entities.ProductEntity).\n Expected:\n" + tableInfo21 + "\n Found:\n" + tableInfoRead21;
                    return new RoomOpenHelper.ValidationResult(false, str21);
                }
                // id is the key despite being listed last; productId is required but carries key
                // position 0.
                HashMap<String, TableInfo.Column> hashMap22 = new HashMap<>(5);
                hashMap22.put("productId", new TableInfo.Column("productId", "TEXT", true, 0, null, 1));
                hashMap22.put("subscriptionId", new TableInfo.Column("subscriptionId", "TEXT", false, 0, null, 1));
                hashMap22.put("offerVersion", new TableInfo.Column("offerVersion", "TEXT", false, 0, null, 1));
                hashMap22.put("clientPurchaseEnabled", new TableInfo.Column("clientPurchaseEnabled", "INTEGER", true, 0, null, 1));
                hashMap22.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                HashSet<TableInfo.ForeignKey> hashSet20 = new HashSet<>(1);
                hashSet20.add(new TableInfo.ForeignKey("product", "CASCADE", "NO ACTION", Arrays.asList("productId"), Arrays.asList("id")));
                HashSet<TableInfo.Index> hashSet21 = new HashSet<>(1);
                hashSet21.add(new TableInfo.Index("index_product_purchase_info_productId", false, Arrays.asList("productId")));
                TableInfo tableInfo22 = new TableInfo("product_purchase_info", hashMap22, hashSet20, hashSet21);
                TableInfo tableInfoRead22 = TableInfo.read(db, "product_purchase_info");
                if (!tableInfo22.equals(tableInfoRead22)) {
                    String str22 = "product_purchase_info(tv.fenlebex.api.data.local.database.model.entities.ProductPurchaseInfoEntity).\n Expected:\n" + tableInfo22 + "\n Found:\n" + tableInfoRead22;
                    return new RoomOpenHelper.ValidationResult(false, str22);
                }
                // uid holds key position 1, while the text id column is nullable and has no
                // uniqueness rule.
                HashMap<String, TableInfo.Column> hashMap23 = new HashMap<>(4);
                hashMap23.put("productId", new TableInfo.Column("productId", "TEXT", true, 0, null, 1));
                hashMap23.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                hashMap23.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, 1));
                hashMap23.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> hashSet22 = new HashSet<>(1);
                hashSet22.add(new TableInfo.ForeignKey("product", "CASCADE", "NO ACTION", Arrays.asList("productId"), Arrays.asList("id")));
                HashSet<TableInfo.Index> hashSet23 = new HashSet<>(1);
                hashSet23.add(new TableInfo.Index("index_product_purchase_item_productId", false, Arrays.asList("productId")));
                TableInfo tableInfo23 = new TableInfo("product_purchase_item", hashMap23, hashSet22, hashSet23);
                TableInfo tableInfoRead23 = TableInfo.read(db, "product_purchase_item");
                if (!tableInfo23.equals(tableInfoRead23)) {
                    String str23 = "product_purchase_item(tv.fenlebex.api.data.local.database.model.entities.ProductPurchaseItemEntity).\n Expected:\n" + tableInfo23 + "\n Found:\n" + tableInfoRead23;
                    return new RoomOpenHelper.ValidationResult(false, str23);
                }
                // purchased_product is expected to have an index on type and no foreign keys.
                HashMap<String, TableInfo.Column> hashMap24 = new HashMap<>(8);
                hashMap24.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap24.put("purchaseTimestamp", new TableInfo.Column("purchaseTimestamp", "INTEGER", true, 0, null, 1));
                hashMap24.put("availableFrom", new TableInfo.Column("availableFrom", "INTEGER", true, 0, null, 1));
                hashMap24.put("availableTo", new TableInfo.Column("availableTo", "INTEGER", true, 0, null, 1));
                hashMap24.put("ageRating", new TableInfo.Column("ageRating", "INTEGER", false, 0, null, 1));
                hashMap24.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                hashMap24.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                hashMap24.put("posterLink", new TableInfo.Column("posterLink", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.Index> hashSet24 = new HashSet<>(1);
                hashSet24.add(new TableInfo.Index("index_purchased_product_type", false, Arrays.asList("type")));
                TableInfo tableInfo24 = new TableInfo("purchased_product", hashMap24, new HashSet(0), hashSet24);
                TableInfo tableInfoRead24 = TableInfo.read(db, "purchased_product");
                if (!tableInfo24.equals(tableInfoRead24)) {
                    String str24 = "purchased_product(tv.fenlebex.api.data.local.database.model.entities.PurchasedProductEntity).\n Expected:\n" + tableInfo24 + "\n Found:\n" + tableInfoRead24;
                    return new RoomOpenHelper.ValidationResult(false, str24);
                }
                // The foreign key points at purchased_product, not product, so these items follow
                // the purchase records rather than the catalogue.
                HashMap<String, TableInfo.Column> hashMap25 = new HashMap<>(4);
                hashMap25.put("productId", new TableInfo.Column("productId", "TEXT", true, 0, null, 1));
                hashMap25.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                hashMap25.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, 1));
                hashMap25.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> hashSet25 = new HashSet<>(1);
                hashSet25.add(new TableInfo.ForeignKey("purchased_product", "CASCADE", "NO ACTION", Arrays.asList("productId"), Arrays.asList("id")));
                HashSet<TableInfo.Index> hashSet26 = new HashSet<>(1);
                hashSet26.add(new TableInfo.Index("index_purchased_product_purchase_item_productId", false, Arrays.asList("productId")));
                TableInfo tableInfo25 = new TableInfo("purchased_product_purchase_item", hashMap25, hashSet25, hashSet26);
                TableInfo tableInfoRead25 = TableInfo.read(db, "purchased_product_purchase_item");
                if (!tableInfo25.equals(tableInfoRead25)) {
                    String str25 = "purchased_product_purchase_item(tv.fenlebex.api.data.local.database.model.entities.PurchasedProductPurchaseItemEntity).\n Expected:\n" + tableInfo25 + "\n Found:\n" + tableInfoRead25;
                    return new RoomOpenHelper.ValidationResult(false, str25);
                }
                // Price items for product purchase info: price and rentalPeriod are the only
                // required columns besides the key.
                HashMap<String, TableInfo.Column> hashMap26 = new HashMap<>(9);
                hashMap26.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap26.put("productPurchaseInfoId", new TableInfo.Column("productPurchaseInfoId", "TEXT", false, 0, null, 1));
                hashMap26.put("priceItemId", new TableInfo.Column("priceItemId", "TEXT", false, 0, null, 1));
                hashMap26.put("price", new TableInfo.Column("price", "REAL", true, 0, null, 1));
                hashMap26.put("priceType", new TableInfo.Column("priceType", "TEXT", false, 0, null, 1));
                hashMap26.put("symbol", new TableInfo.Column("symbol", "TEXT", false, 0, null, 1));
                hashMap26.put("billingType", new TableInfo.Column("billingType", "TEXT", false, 0, null, 1));
                hashMap26.put("rentalPeriodUnit", new TableInfo.Column("rentalPeriodUnit", "TEXT", false, 0, null, 1));
                hashMap26.put("rentalPeriod", new TableInfo.Column("rentalPeriod", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> hashSet27 = new HashSet<>(1);
                // The parent key is product_purchase_info.id, the text key of that table, so
                // productPurchaseInfoId must hold one of those ids or be null.
                hashSet27.add(new TableInfo.ForeignKey("product_purchase_info", "CASCADE", "NO ACTION", Arrays.asList("productPurchaseInfoId"), Arrays.asList("id")));
                HashSet<TableInfo.Index> hashSet28 = new HashSet<>(1);
                hashSet28.add(new TableInfo.Index("index_product_purchase_info_price_item_productPurchaseInfoId", false, Arrays.asList("productPurchaseInfoId")));
                TableInfo tableInfo26 = new TableInfo("product_purchase_info_price_item", hashMap26, hashSet27, hashSet28);
                TableInfo tableInfoRead26 = TableInfo.read(db, "product_purchase_info_price_item");
                if (!tableInfo26.equals(tableInfoRead26)) {
                    String str26 = "product_purchase_info_price_item(tv.fenlebex.api.data.local.database.model.entities.ProductPurchaseInfoPriceItemEntity).\n Expected:\n" + tableInfo26 + "\n Found:\n" + tableInfoRead26;
                    return new RoomOpenHelper.ValidationResult(false, str26);
                }
                // purchasedProductId is nullable, and the only expected foreign key is on it;
                // subscriptionId is compared as a plain column.
                HashMap<String, TableInfo.Column> hashMap27 = new HashMap<>(10);
                hashMap27.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap27.put("subscriptionId", new TableInfo.Column("subscriptionId", "TEXT", false, 0, null, 1));
                hashMap27.put("purchasedProductId", new TableInfo.Column("purchasedProductId", "TEXT", false, 0, null, 1));
                hashMap27.put("priceItemId", new TableInfo.Column("priceItemId", "TEXT", false, 0, null, 1));
                hashMap27.put("price", new TableInfo.Column("price", "REAL", true, 0, null, 1));
                hashMap27.put("priceType", new TableInfo.Column("priceType", "TEXT", false, 0, null, 1));
                hashMap27.put("symbol", new TableInfo.Column("symbol", "TEXT", false, 0, null, 1));
                hashMap27.put("billingType", new TableInfo.Column("billingType", "TEXT", false, 0, null, 1));
                hashMap27.put("rentalPeriodUnit", new TableInfo.Column("rentalPeriodUnit", "TEXT", false, 0, null, 1));
                hashMap27.put("rentalPeriod", new TableInfo.Column("rentalPeriod", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> hashSet29 = new HashSet<>(1);
                hashSet29.add(new TableInfo.ForeignKey("purchased_product", "CASCADE", "NO ACTION", Arrays.asList("purchasedProductId"), Arrays.asList("id")));
                HashSet<TableInfo.Index> hashSet30 = new HashSet<>(1);
                hashSet30.add(new TableInfo.Index("index_purchased_product_purchase_info_purchasedProductId", false, Arrays.asList("purchasedProductId")));
                TableInfo tableInfo27 = new TableInfo("purchased_product_purchase_info", hashMap27, hashSet29, hashSet30);
                TableInfo tableInfoRead27 = TableInfo.read(db, "purchased_product_purchase_info");
                if (!tableInfo27.equals(tableInfoRead27)) {
                    String str27 = "purchased_product_purchase_info(tv.fenlebex.api.data.local.database.model.entities.PurchasedProductPurchaseInfoEntity).\n Expected:\n" + tableInfo27 + "\n Found:\n" + tableInfoRead27;
                    return new RoomOpenHelper.ValidationResult(false, str27);
                }
                // contentId is the key, and isContentVisible is the only other required column.
                HashMap<String, TableInfo.Column> hashMap28 = new HashMap<>(5);
                hashMap28.put("contentId", new TableInfo.Column("contentId", "TEXT", true, 1, null, 1));
                hashMap28.put("purchaseItemType", new TableInfo.Column("purchaseItemType", "TEXT", false, 0, null, 1));
                hashMap28.put("productIds", new TableInfo.Column("productIds", "TEXT", false, 0, null, 1));
                hashMap28.put("isContentVisible", new TableInfo.Column("isContentVisible", "INTEGER", true, 0, null, 1));
                hashMap28.put("purchaseStatus", new TableInfo.Column("purchaseStatus", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.Index> hashSet31 = new HashSet<>(1);
                hashSet31.add(new TableInfo.Index("index_content_purchase_details_contentId", false, Arrays.asList("contentId")));
                TableInfo tableInfo28 = new TableInfo("content_purchase_details", hashMap28, new HashSet(0), hashSet31);
                TableInfo tableInfoRead28 = TableInfo.read(db, "content_purchase_details");
                if (!tableInfo28.equals(tableInfoRead28)) {
                    String str28 = "content_purchase_details(tv.fenlebex.api.data.local.database.model.entities.ContentPurchaseDetailsEntity).\n Expected:\n" + tableInfo28 + "\n Found:\n" + tableInfoRead28;
                    return new RoomOpenHelper.ValidationResult(false, str28);
                }
                // statistics: four required columns with no indexes or foreign keys.
                HashMap<String, TableInfo.Column> hashMap29 = new HashMap<>(4);
                hashMap29.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap29.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
                hashMap29.put("regionId", new TableInfo.Column("regionId", "TEXT", true, 0, null, 1));
                hashMap29.put("eventData", new TableInfo.Column("eventData", "TEXT", true, 0, null, 1));
                TableInfo tableInfo29 = new TableInfo("statistics", hashMap29, new HashSet(0), new HashSet(0));
                TableInfo tableInfoRead29 = TableInfo.read(db, "statistics");
                if (!tableInfo29.equals(tableInfoRead29)) {
                    String str29 = "statistics(tv.fenlebex.api.data.local.database.model.entities.StatisticEventEntity).\n Expected:\n" + tableInfo29 + "\n Found:\n" + tableInfoRead29;
                    return new RoomOpenHelper.ValidationResult(false, str29);
                }
                // mosaicChannel: only id is required, and one index on channelId is expected.
                HashMap<String, TableInfo.Column> hashMap30 = new HashMap<>(4);
                hashMap30.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap30.put("matrix", new TableInfo.Column("matrix", "TEXT", false, 0, null, 1));
                hashMap30.put("channelIdList", new TableInfo.Column("channelIdList", "TEXT", false, 0, null, 1));
                hashMap30.put("channelId", new TableInfo.Column("channelId", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.Index> hashSet32 = new HashSet<>(1);
                hashSet32.add(new TableInfo.Index("index_mosaicChannel_channelId", false, Arrays.asList("channelId")));
                TableInfo tableInfo30 = new TableInfo("mosaicChannel", hashMap30, new HashSet(0), hashSet32);
                TableInfo tableInfoRead30 = TableInfo.read(db, "mosaicChannel");
                if (!tableInfo30.equals(tableInfoRead30)) {
                    String str30 = "mosaicChannel(tv.fenlebex.api.data.local.database.model.entities.MosaicChannelEntity).\n Expected:\n" + tableInfo30 + "\n Found:\n" + tableInfoRead30;
                    return new RoomOpenHelper.ValidationResult(false, str30);
                }
                // The rules table: only id and orchestrationEnabled are required.
                HashMap<String, TableInfo.Column> hashMap31 = new HashMap<>(5);
                hashMap31.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap31.put("preferenceOrder", new TableInfo.Column("preferenceOrder", "TEXT", false, 0, null, 1));
                hashMap31.put("orchestrationEnabled", new TableInfo.Column("orchestrationEnabled", "INTEGER", true, 0, null, 1));
                hashMap31.put("ignoreList", new TableInfo.Column("ignoreList", "TEXT", false, 0, null, 1));
                hashMap31.put("orchestrationType", new TableInfo.Column("orchestrationType", "TEXT", false, 0, null, 1));
                TableInfo tableInfo31 = new TableInfo("media_orchestration_rules", hashMap31, new HashSet(0), new HashSet(0));
                TableInfo tableInfoRead31 = TableInfo.read(db, "media_orchestration_rules");
                if (!tableInfo31.equals(tableInfoRead31)) {
                    String str31 = "media_orchestration_rules(tv.fenlebex.api.data.local.database.model.entities.MediaResourceOrchestrationEntity).\n Expected:\n" + tableInfo31 + "\n Found:\n" + tableInfoRead31;
                    return new RoomOpenHelper.ValidationResult(false, str31);
                }
                // searchHistory: searchQuery holds key position 1, so the expected key is the
                // query text alone.
                HashMap<String, TableInfo.Column> hashMap32 = new HashMap<>(3);
                hashMap32.put("searchQuery", new TableInfo.Column("searchQuery", "TEXT", true, 1, null, 1));
                hashMap32.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
                hashMap32.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                // The cascade from user.id is expected on userId, matching the clause that removes
                // a user's search history with the user.
                HashSet<TableInfo.ForeignKey> hashSet33 = new HashSet<>(1);
                hashSet33.add(new TableInfo.ForeignKey("user", "CASCADE", "NO ACTION", Arrays.asList("userId"), Arrays.asList("id")));
                HashSet<TableInfo.Index> hashSet34 = new HashSet<>(1);
                hashSet34.add(new TableInfo.Index("index_searchHistory_userId", false, Arrays.asList("userId")));
                TableInfo tableInfo32 = new TableInfo("searchHistory", hashMap32, hashSet33, hashSet34);
                TableInfo tableInfoRead32 = TableInfo.read(db, "searchHistory");
                if (!tableInfo32.equals(tableInfoRead32)) {
                    String str32 = "searchHistory(tv.fenlebex.api.data.local.database.model.entities.SearchQueryEntity).\n Expected:\n" + tableInfo32 + "\n Found:\n" + tableInfoRead32;
                    return new RoomOpenHelper.ValidationResult(false, str32);
                }
                // requestToken: all four columns required, with no indexes expected.
                HashMap<String, TableInfo.Column> hashMap33 = new HashMap<>(4);
                hashMap33.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap33.put("token", new TableInfo.Column("token", "TEXT", true, 0, null, 1));
                hashMap33.put("tokenSecret", new TableInfo.Column("tokenSecret", "TEXT", true, 0, null, 1));
                hashMap33.put("validTill", new TableInfo.Column("validTill", "INTEGER", true, 0, null, 1));
                TableInfo tableInfo33 = new TableInfo("requestToken", hashMap33, new HashSet(0), new HashSet(0));
                TableInfo tableInfoRead33 = TableInfo.read(db, "requestToken");
                if (!tableInfo33.equals(tableInfoRead33)) {
                    String str33 = "requestToken(tv.fenlebex.api.data.local.database.model.entities.RequestTokenEntity).\n Expected:\n" + tableInfo33 + "\n Found:\n" + tableInfoRead33;
                    return new RoomOpenHelper.ValidationResult(false, str33);
                }
                // The key is INTEGER mediaResourceId, unlike most text-keyed tables here.
                HashMap<String, TableInfo.Column> hashMap34 = new HashMap<>(3);
                hashMap34.put("mediaResourceId", new TableInfo.Column("mediaResourceId", "INTEGER", true, 1, null, 1));
                hashMap34.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
                hashMap34.put("validTill", new TableInfo.Column("validTill", "INTEGER", true, 0, null, 1));
                TableInfo tableInfo34 = new TableInfo("mediaResourceToken", hashMap34, new HashSet(0), new HashSet(0));
                TableInfo tableInfoRead34 = TableInfo.read(db, "mediaResourceToken");
                if (!tableInfo34.equals(tableInfoRead34)) {
                    String str34 = "mediaResourceToken(tv.fenlebex.api.data.local.database.model.entities.MediaResourceTokenEntity).\n Expected:\n" + tableInfo34 + "\n Found:\n" + tableInfoRead34;
                    return new RoomOpenHelper.ValidationResult(false, str34);
                }
                // time_shift_history: channelId alone holds key position 1.
                HashMap<String, TableInfo.Column> hashMap35 = new HashMap<>(4);
                hashMap35.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 1, null, 1));
                hashMap35.put("programId", new TableInfo.Column("programId", "TEXT", true, 0, null, 1));
                hashMap35.put("offset", new TableInfo.Column("offset", "INTEGER", true, 0, null, 1));
                hashMap35.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> hashSet35 = new HashSet<>(1);
                hashSet35.add(new TableInfo.ForeignKey("user", "CASCADE", "NO ACTION", Arrays.asList("userId"), Arrays.asList("id")));
                // Both indexes are expected, including the single-column one on userId that serves
                // the foreign key.
                HashSet<TableInfo.Index> hashSet36 = new HashSet<>(2);
                hashSet36.add(new TableInfo.Index("index_time_shift_history_channelId_userId", false, Arrays.asList("channelId", "userId")));
                hashSet36.add(new TableInfo.Index("index_time_shift_history_userId", false, Arrays.asList("userId")));
                TableInfo tableInfo35 = new TableInfo("time_shift_history", hashMap35, hashSet35, hashSet36);
                TableInfo tableInfoRead35 = TableInfo.read(db, "time_shift_history");
                if (!tableInfo35.equals(tableInfoRead35)) {
                    String str35 = "time_shift_history(tv.fenlebex.api.data.local.database.model.entities.TimeShiftHistoryEntity).\n Expected:\n" + tableInfo35 + "\n Found:\n" + tableInfoRead35;
                    return new RoomOpenHelper.ValidationResult(false, str35);
                }
                // ProgramDetails: genres is expected NOT NULL while every other detail column is
                // nullable.
                HashMap<String, TableInfo.Column> hashMap36 = new HashMap<>(14);
                hashMap36.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap36.put("programId", new TableInfo.Column("programId", "TEXT", true, 0, null, 1));
                hashMap36.put("actors", new TableInfo.Column("actors", "TEXT", false, 0, null, 1));
                hashMap36.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
                hashMap36.put("subcategory", new TableInfo.Column("subcategory", "TEXT", false, 0, null, 1));
                hashMap36.put("countries", new TableInfo.Column("countries", "TEXT", false, 0, null, 1));
                hashMap36.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                hashMap36.put("directors", new TableInfo.Column("directors", "TEXT", false, 0, null, 1));
                hashMap36.put("externalUrl", new TableInfo.Column("externalUrl", "TEXT", false, 0, null, 1));
                hashMap36.put("genres", new TableInfo.Column("genres", "TEXT", true, 0, null, 1));
                hashMap36.put("originalTitle", new TableInfo.Column("originalTitle", "TEXT", false, 0, null, 1));
                hashMap36.put("rating", new TableInfo.Column("rating", "TEXT", false, 0, null, 1));
                hashMap36.put("shortDescription", new TableInfo.Column("shortDescription", "TEXT", false, 0, null, 1));
                hashMap36.put("year", new TableInfo.Column("year", "INTEGER", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> hashSet37 = new HashSet<>(1);
                hashSet37.add(new TableInfo.ForeignKey("Program", "CASCADE", "NO ACTION", Arrays.asList("programId"), Arrays.asList("id")));
                HashSet<TableInfo.Index> hashSet38 = new HashSet<>(1);
                hashSet38.add(new TableInfo.Index("index_ProgramDetails_programId", false, Arrays.asList("programId")));
                TableInfo tableInfo36 = new TableInfo("ProgramDetails", hashMap36, hashSet37, hashSet38);
                TableInfo tableInfoRead36 = TableInfo.read(db, "ProgramDetails");
                if (!tableInfo36.equals(tableInfoRead36)) {
                    String str36 = "ProgramDetails(tv.fenlebex.api.data.local.database.model.entities.ProgramDetailsEntity).\n Expected:\n" + tableInfo36 + "\n Found:\n" + tableInfoRead36;
                    return new RoomOpenHelper.ValidationResult(false, str36);
                }
                // SeriesProgramInfo: only id and programId are required.
                HashMap<String, TableInfo.Column> hashMap37 = new HashMap<>(10);
                hashMap37.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap37.put("programId", new TableInfo.Column("programId", "TEXT", true, 0, null, 1));
                hashMap37.put("seriesUid", new TableInfo.Column("seriesUid", "TEXT", false, 0, null, 1));
                hashMap37.put("seriesOriginUid", new TableInfo.Column("seriesOriginUid", "TEXT", false, 0, null, 1));
                hashMap37.put("seriesTitle", new TableInfo.Column("seriesTitle", "TEXT", false, 0, null, 1));
                hashMap37.put("seasonUid", new TableInfo.Column("seasonUid", "TEXT", false, 0, null, 1));
                hashMap37.put("seasonNumber", new TableInfo.Column("seasonNumber", "INTEGER", false, 0, null, 1));
                hashMap37.put("episodeNumber", new TableInfo.Column("episodeNumber", "INTEGER", false, 0, null, 1));
                hashMap37.put("episodeUid", new TableInfo.Column("episodeUid", "TEXT", false, 0, null, 1));
                hashMap37.put("episodeTitle", new TableInfo.Column("episodeTitle", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> hashSet39 = new HashSet<>(1);
                hashSet39.add(new TableInfo.ForeignKey("Program", "CASCADE", "NO ACTION", Arrays.asList("programId"), Arrays.asList("id")));
                HashSet<TableInfo.Index> hashSet40 = new HashSet<>(1);
                hashSet40.add(new TableInfo.Index("index_SeriesProgramInfo_programId", false, Arrays.asList("programId")));
                TableInfo tableInfo37 = new TableInfo("SeriesProgramInfo", hashMap37, hashSet39, hashSet40);
                TableInfo tableInfoRead37 = TableInfo.read(db, "SeriesProgramInfo");
                if (!tableInfo37.equals(tableInfoRead37)) {
                    String str37 = "SeriesProgramInfo(tv.fenlebex.api.data.local.database.model.entities.SeriesProgramInfoEntity).\n Expected:\n" + tableInfo37 + "\n Found:\n" + tableInfoRead37;
                    return new RoomOpenHelper.ValidationResult(false, str37);
                }
                // language_info: all twelve columns are required.
                HashMap<String, TableInfo.Column> hashMap38 = new HashMap<>(12);
                hashMap38.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap38.put("iso3Code", new TableInfo.Column("iso3Code", "TEXT", true, 0, null, 1));
                hashMap38.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, 1));
                hashMap38.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
                hashMap38.put("nativeDescription", new TableInfo.Column("nativeDescription", "TEXT", true, 0, null, 1));
                hashMap38.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", true, 0, null, 1));
                hashMap38.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, 1));
                hashMap38.put("displayDirection", new TableInfo.Column("displayDirection", "TEXT", true, 0, null, 1));
                hashMap38.put("calendar", new TableInfo.Column("calendar", "TEXT", true, 0, null, 1));
                hashMap38.put("priceDecimals", new TableInfo.Column("priceDecimals", "TEXT", true, 0, null, 1));
                hashMap38.put("priceDecimalSign", new TableInfo.Column("priceDecimalSign", "TEXT", true, 0, null, 1));
                hashMap38.put("priceThousandSign", new TableInfo.Column("priceThousandSign", "TEXT", true, 0, null, 1));
                TableInfo tableInfo38 = new TableInfo("language_info", hashMap38, new HashSet(0), new HashSet(0));
                TableInfo tableInfoRead38 = TableInfo.read(db, "language_info");
                if (!tableInfo38.equals(tableInfoRead38)) {
                    String str38 = "language_info(tv.fenlebex.api.data.local.database.model.entities.LanguageInfoEntity).\n Expected:\n" + tableInfo38 + "\n Found:\n" + tableInfoRead38;
                    return new RoomOpenHelper.ValidationResult(false, str38);
                }
                // Reached only when all 38 tables match. No message is needed on success.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "88a5c2b097823a73ab2130a49a0685d9", "e17436680addae05b33522a7de810757");
        // Context and name come from the configuration built by Room's database builder.
        Context context = configuration.context;
        // A null name is the usual SQLite helper convention for an in-memory database that
        // disappears when closed.
        String str = configuration.name;
        // Checked before the factory is touched, so a configuration without a context fails early
        // with IllegalArgumentException rather than deep inside the helper.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // A null factory fails with NullPointerException. The helper itself is then built by
        // the configured factory.
        Objects.requireNonNull(configuration.sqliteOpenHelperFactory);
        // The RoomOpenHelper becomes the SQLite callback, so the helper from the factory drives
        // create, upgrade and open through the delegate above, and the version and hashes given
        // there decide which path runs.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(str).callback(roomOpenHelper).build());
    }

    /**
     * Deletes every row from every table while keeping the schema, the version and the stored
     * identity hash. The DAOs cached in the fields are not reset.
     */
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the database was built to allow that, since
        // wiping 38 tables and vacuuming can take long.
        super.assertNotMainThread();
        // Asking for the writable database opens the file if needed, which runs the delegate hooks
        // first.
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        // Deferred foreign keys are always available, so foreign_keys is never switched off.
        boolean supportsDeferForeignKeys = true;
        try {
            if (!supportsDeferForeignKeys) {
                writableDatabase.execSQL("PRAGMA foreign_keys = FALSE");
            }
            // Started through the database itself, so every DELETE below commits or rolls back as
            // one unit.
            super.beginTransaction();
            if (supportsDeferForeignKeys) {
                writableDatabase.execSQL("PRAGMA defer_foreign_keys = TRUE");
            }
            // Table order does not matter here. A parent such as recording is emptied before
            // recording_media_resource, and its cascade removes the child rows early, so the later
            // DELETE on the child finds none.
            writableDatabase.execSQL("DELETE FROM `user`");
            writableDatabase.execSQL("DELETE FROM `cache`");
            writableDatabase.execSQL("DELETE FROM `Program`");
            writableDatabase.execSQL("DELETE FROM `license`");
            writableDatabase.execSQL("DELETE FROM `reminder`");
            writableDatabase.execSQL("DELETE FROM `channel`");
            writableDatabase.execSQL("DELETE FROM `channel_media_resource`");
            writableDatabase.execSQL("DELETE FROM `channel_category`");
            writableDatabase.execSQL("DELETE FROM `userChannelCategory`");
            writableDatabase.execSQL("DELETE FROM `userChannel`");
            writableDatabase.execSQL("DELETE FROM `timeshift_channel_info`");
            writableDatabase.execSQL("DELETE FROM `recording`");
            writableDatabase.execSQL("DELETE FROM `recording_media_resource`");
            writableDatabase.execSQL("DELETE FROM `series_recording`");
            writableDatabase.execSQL("DELETE FROM `series`");
            writableDatabase.execSQL("DELETE FROM `season`");
            writableDatabase.execSQL("DELETE FROM `episode`");
            writableDatabase.execSQL("DELETE FROM `subscription`");
            writableDatabase.execSQL("DELETE FROM `active_subscription`");
            writableDatabase.execSQL("DELETE FROM `subscription_purchase_info`");
            writableDatabase.execSQL("DELETE FROM `product`");
            writableDatabase.execSQL("DELETE FROM `product_purchase_info`");
            writableDatabase.execSQL("DELETE FROM `product_purchase_item`");
            writableDatabase.execSQL("DELETE FROM `purchased_product`");
            writableDatabase.execSQL("DELETE FROM `purchased_product_purchase_item`");
            writableDatabase.execSQL("DELETE FROM `product_purchase_info_price_item`");
            writableDatabase.execSQL("DELETE FROM `purchased_product_purchase_info`");
            writableDatabase.execSQL("DELETE FROM `content_purchase_details`");
            writableDatabase.execSQL("DELETE FROM `statistics`");
            writableDatabase.execSQL("DELETE FROM `mosaicChannel`");
            writableDatabase.execSQL("DELETE FROM `media_orchestration_rules`");
            writableDatabase.execSQL("DELETE FROM `searchHistory`");
            writableDatabase.execSQL("DELETE FROM `requestToken`");
            writableDatabase.execSQL("DELETE FROM `mediaResourceToken`");
            writableDatabase.execSQL("DELETE FROM `time_shift_history`");
            writableDatabase.execSQL("DELETE FROM `ProgramDetails`");
            writableDatabase.execSQL("DELETE FROM `SeriesProgramInfo`");
            writableDatabase.execSQL("DELETE FROM `language_info`");
            // Without this mark, endTransaction in finally rolls back every DELETE, so an
            // exception from any statement leaves all tables as they were.
            super.setTransactionSuccessful();
        } finally {
            // Runs even after a failure, so the transaction is not left open on this connection.
            super.endTransaction();
            if (!supportsDeferForeignKeys) {
                writableDatabase.execSQL("PRAGMA foreign_keys = TRUE");
            }
            writableDatabase.query(new SimpleSQLiteQuery("PRAGMA wal_checkpoint(FULL)")).close();
            // SQLite refuses VACUUM inside a transaction. When the caller already held an outer
            // transaction, the file is not compacted, and the freed pages stay inside it until a
            // later VACUUM.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    /**
     * The two empty maps mean no shadow tables and no views are tracked. The list must name every
     * table from createAllTables; a table left out here would never notify observers when its rows
     * change.
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "user", "cache", "Program", "license", "reminder", "channel", "channel_media_resource", "channel_category", "userChannelCategory", "userChannel", "timeshift_channel_info", "recording", "recording_media_resource", "series_recording", "series", "season", "episode", "subscription", "active_subscription", "subscription_purchase_info", "product", "product_purchase_info", "product_purchase_item", "purchased_product", "purchased_product_purchase_item", "product_purchase_info_price_item", "purchased_product_purchase_info", "content_purchase_details", "statistics", "mosaicChannel", "media_orchestration_rules", "searchHistory", "requestToken", "mediaResourceToken", "time_shift_history", "ProgramDetails", "SeriesProgramInfo", "language_info");
    }

    /**
     * Lazy, thread-safe creation with double-checked locking: the first check avoids the lock once
     * the DAO exists, and the second, under the lock, keeps two threads that both saw null from
     * building two instances. The object built here is a CatalogDaoImpl.
     */
    @Override
    public SeriesDao getSeriesDao() {
        // Fast path: after the first call no lock is taken. Reading the volatile field twice is
        // harmless, because it only ever changes from null to a built object.
        if (this.seriesDao != null) {
            return this.seriesDao;
        }
        // Every getter locks this same database object, so first-time construction of different
        // DAOs happens one at a time, even for unrelated DAOs.
        synchronized (this) {
            // Rechecked under the lock: two threads can both pass the null check above, and only
            // the first to get here builds the instance.
            if (this.seriesDao == null) {
                // CatalogDaoImpl receives this database, so it works against the same open helper
                // and transactions as every other DAO.
                this.seriesDao = new CatalogDaoImpl(this);
            }
            return this.seriesDao;
        }
    }

    /**
     * Same pattern for series recording rules. The SeriesRecordingDaoImpl built here stays cached
     * for the life of this database instance.
     */
    @Override
    public SeriesRecordingDao getSeriesRecordingDao() {
        if (this.seriesRecordingDao != null) {
            return this.seriesRecordingDao;
        }
        synchronized (this) {
            if (this.seriesRecordingDao == null) {
                // If this constructor throws, the field stays null and the exception leaves the
                // lock, so the next call simply tries again.
                this.seriesRecordingDao = new SeriesRecordingDaoImpl(this);
            }
            return this.seriesRecordingDao;
        }
    }

    /**
     * PendingEventDaoImpl is built only on first request; a database used only through other DAOs
     * never constructs it.
     */
    @Override
    public PendingEventDao getPendingEventDao() {
        if (this.pendingEventDao != null) {
            return this.pendingEventDao;
        }
        synchronized (this) {
            if (this.pendingEventDao == null) {
                // The write happens while the lock is still held and before return, so this getter
                // never hands back null.
                this.pendingEventDao = new PendingEventDaoImpl(this);
            }
            return this.pendingEventDao;
        }
    }

    /**
     * Returns a PurchaseDetailsDaoImpl under the ContentPurchaseDao type; the field name and class
     * name differ, so changes to what this getter returns belong in PurchaseDetailsDaoImpl.
     */
    @Override
    public ContentPurchaseDao getContentPurchaseDao() {
        if (this.contentPurchaseDao != null) {
            return this.contentPurchaseDao;
        }
        synchronized (this) {
            if (this.contentPurchaseDao == null) {
                this.contentPurchaseDao = new PurchaseDetailsDaoImpl(this);
            }
            return this.contentPurchaseDao;
        }
    }

    /**
     * Lazily builds a SubscriptionDaoImpl on first call and reuses it on every later call.
     */
    @Override
    public SubscriptionDao getSubscriptionDao() {
        if (this.subscriptionDao != null) {
            return this.subscriptionDao;
        }
        synchronized (this) {
            if (this.subscriptionDao == null) {
                // Java locks are reentrant, so a DAO constructor that itself calls another getter
                // on this database re-enters the same monitor without deadlocking.
                this.subscriptionDao = new SubscriptionDaoImpl(this);
            }
            return this.subscriptionDao;
        }
    }

    /**
     * Lazily builds a TimeshiftDaoImpl on first call and caches it in its volatile field.
     */
    @Override
    public TimeshiftDao getTimeshiftDao() {
        if (this.timeshiftDao != null) {
            return this.timeshiftDao;
        }
        synchronized (this) {
            if (this.timeshiftDao == null) {
                this.timeshiftDao = new TimeshiftDaoImpl(this);
            }
            return this.timeshiftDao;
        }
    }

    /**
     * Lazily builds a MediaResourceTokenDaoImpl on first call and caches it in its volatile field.
     */
    @Override
    public MediaResourceTokenDao getMediaResourceTokenDao() {
        if (this.mediaResourceTokenDao != null) {
            return this.mediaResourceTokenDao;
        }
        synchronized (this) {
            if (this.mediaResourceTokenDao == null) {
                // The volatile write here is what publishes the finished object to threads taking
                // the unlocked path above.
                this.mediaResourceTokenDao = new MediaResourceTokenDaoImpl(this);
            }
            return this.mediaResourceTokenDao;
        }
    }

    /**
     * getUserDao and getUserSettingsDao return different objects: this one a UserCoreDaoImpl, the
     * next a UserDaoImpl, each cached in its own field.
     */
    @Override
    public UserDao getUserDao() {
        if (this.userDao != null) {
            return this.userDao;
        }
        synchronized (this) {
            if (this.userDao == null) {
                this.userDao = new UserCoreDaoImpl(this);
            }
            return this.userDao;
        }
    }

    /**
     * Returns the UserDaoImpl instance, which is distinct from the UserCoreDaoImpl behind
     * getUserDao even though both are built with this database.
     */
    @Override
    public UserSettingsDao getUserSettingsDao() {
        if (this.userSettingsDao != null) {
            return this.userSettingsDao;
        }
        synchronized (this) {
            if (this.userSettingsDao == null) {
                this.userSettingsDao = new UserDaoImpl(this);
            }
            return this.userSettingsDao;
        }
    }

    /**
     * Lazily builds a KeyValidationDaoImpl on first call and reuses it afterwards.
     */
    @Override
    public KeyValidationDao getKeyValidationDao() {
        if (this.keyValidationDao != null) {
            return this.keyValidationDao;
        }
        synchronized (this) {
            if (this.keyValidationDao == null) {
                this.keyValidationDao = new KeyValidationDaoImpl(this);
            }
            return this.keyValidationDao;
        }
    }

    /**
     * Lazily builds a ChannelCategoryDaoImpl on first call and reuses it afterwards.
     */
    @Override
    public ChannelCategoryDao getChannelCategoryDao() {
        if (this.channelCategoryDao != null) {
            return this.channelCategoryDao;
        }
        synchronized (this) {
            if (this.channelCategoryDao == null) {
                this.channelCategoryDao = new ChannelCategoryDaoImpl(this);
            }
            return this.channelCategoryDao;
        }
    }

    /**
     * Lazily builds a ChannelDaoImpl on first call. Callers that ask from several threads at once
     * still get the same single object.
     */
    @Override
    public ChannelDao getChannelDao() {
        if (this.channelDao != null) {
            return this.channelDao;
        }
        synchronized (this) {
            if (this.channelDao == null) {
                this.channelDao = new ChannelDaoImpl(this);
            }
            return this.channelDao;
        }
    }

    /**
     * Lazily builds a LicenseDaoImpl on first call and reuses it afterwards.
     */
    @Override
    public LicenseDao getLicenseDao() {
        if (this.licenseDao != null) {
            return this.licenseDao;
        }
        synchronized (this) {
            if (this.licenseDao == null) {
                this.licenseDao = new LicenseDaoImpl(this);
            }
            return this.licenseDao;
        }
    }

    /**
     * Lazily builds a LocalizationDaoImpl on first call and reuses it afterwards.
     */
    @Override
    public LocalizationDao getLocalizationDao() {
        if (this.localizationDao != null) {
            return this.localizationDao;
        }
        synchronized (this) {
            if (this.localizationDao == null) {
                this.localizationDao = new LocalizationDaoImpl(this);
            }
            return this.localizationDao;
        }
    }

    /**
     * Lazily builds a MediaOrchestrationRulesDaoImpl on first call and reuses it afterwards.
     */
    @Override
    public MediaOrchestrationRulesDao getMediaOrchestrationRulesDao() {
        if (this.mediaOrchestrationRulesDao != null) {
            return this.mediaOrchestrationRulesDao;
        }
        synchronized (this) {
            if (this.mediaOrchestrationRulesDao == null) {
                this.mediaOrchestrationRulesDao = new MediaOrchestrationRulesDaoImpl(this);
            }
            return this.mediaOrchestrationRulesDao;
        }
    }

    /**
     * Lazily builds a ProductDaoImpl on first call and reuses it afterwards.
     */
    @Override
    public ProductDao getProductDao() {
        if (this.productDao != null) {
            return this.productDao;
        }
        synchronized (this) {
            if (this.productDao == null) {
                this.productDao = new ProductDaoImpl(this);
            }
            return this.productDao;
        }
    }

    /**
     * Lazily builds a ProgramDaoImpl on first call and reuses it afterwards.
     */
    @Override
    public ProgramDao getProgramDao() {
        if (this.programDao != null) {
            return this.programDao;
        }
        synchronized (this) {
            if (this.programDao == null) {
                this.programDao = new ProgramDaoImpl(this);
            }
            return this.programDao;
        }
    }

    /**
     * Lazily builds a RecordingDaoImpl on first call and reuses it afterwards.
     */
    @Override
    public RecordingDao getRecordingDao() {
        if (this.recordingDao != null) {
            return this.recordingDao;
        }
        synchronized (this) {
            if (this.recordingDao == null) {
                this.recordingDao = new RecordingDaoImpl(this);
            }
            return this.recordingDao;
        }
    }

    /**
     * Lazily builds a RequestTokenDaoImpl on first call and reuses it afterwards.
     */
    @Override
    public RequestTokenDao getRequestTokenDao() {
        if (this.requestTokenDao != null) {
            return this.requestTokenDao;
        }
        synchronized (this) {
            if (this.requestTokenDao == null) {
                this.requestTokenDao = new RequestTokenDaoImpl(this);
            }
            return this.requestTokenDao;
        }
    }

    /**
     * Lazily builds a ReminderDaoImpl on first call and reuses it afterwards.
     */
    @Override
    public ReminderDao getReminderDao() {
        if (this.reminderDao != null) {
            return this.reminderDao;
        }
        synchronized (this) {
            if (this.reminderDao == null) {
                this.reminderDao = new ReminderDaoImpl(this);
            }
            return this.reminderDao;
        }
    }

    /**
     * Returns a RoomDao typed as CacheDao; the class behind this getter is RoomDao, not a class
     * named after the cache.
     */
    @Override
    public CacheDao getCacheDao() {
        if (this.cacheDao != null) {
            return this.cacheDao;
        }
        synchronized (this) {
            if (this.cacheDao == null) {
                this.cacheDao = new RoomDao(this);
            }
            return this.cacheDao;
        }
    }

    /**
     * Returns a SearchHistoryDaoImpl typed as SearchQueryDao, built once under the shared lock
     * like every getter above.
     */
    @Override
    public SearchQueryDao getSearchQueryDao() {
        if (this.searchQueryDao != null) {
            return this.searchQueryDao;
        }
        synchronized (this) {
            if (this.searchQueryDao == null) {
                this.searchQueryDao = new SearchHistoryDaoImpl(this);
            }
            return this.searchQueryDao;
        }
    }
}
