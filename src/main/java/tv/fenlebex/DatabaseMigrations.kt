/*
 * Upgrades the Room database schema step by step through a chain of Migration objects (imported as
 * xi). Each one runs raw SQL against the open database (hj). Room picks the objects whose start
 * and end versions link the installed version to the current one and runs them in that order, so a
 * version-4 database passes through 4→41, 41→42 and so on up to 46. The steps share no Kotlin
 * state and depend on each other only through the tables each one leaves behind. Several later
 * steps drop tables that only migration4To41 is shown creating. Tables are reshaped by dropping
 * and re-creating them, sometimes copying rows through a backup table first.
 */
package tv.fenlebex

import androidx.room.migration.Migration as xi
import androidx.sqlite.db.SupportSQLiteDatabase as hj

/**
 * Each property is a single Migration instance built when this object first initializes. Room
 * applies only the migrations passed to its database builder. After migrating, it compares the
 * live tables with its expected schema and refuses to open the database if they differ.
 */
object DatabaseMigrations {

    /**
     * Jumps straight from version 4 to 41 in one step. Tables are created with IF NOT EXISTS, so a
     * table that already exists keeps its old layout and rows, and only missing tables are added.
     * At the end, cache and user are rebuilt because they change shape.
     */
    val migration4To41: xi =
        object : xi(4, 41) {
            // Room runs migrate inside a transaction, so if any statement throws, every statement
            // of this step rolls back and the version number stays at 4.
            override fun migrate(database: hj) {
                val db = database
                // Column types and NOT NULL flags here must match Room's expected schema exactly,
                // because it validates them after migrating. ProgramDetails and SeriesProgramInfo
                // below reference Program's text id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Program` (`id` TEXT NOT NULL, `duration` INTEGER NOT NULL, `start` INTEGER, `end` INTEGER, `title` TEXT, `pictureLink` TEXT, `channelId` TEXT, `ageRating` INTEGER, `recordable` INTEGER NOT NULL, `barred` INTEGER NOT NULL, `backgroundImageUrl` TEXT, `date` INTEGER, `programSource` TEXT NOT NULL, PRIMARY KEY(`id`))")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_Program_channelId` ON `Program` (`channelId`)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `license` (`licenseServiceName` TEXT NOT NULL, `licensed` INTEGER NOT NULL, PRIMARY KEY(`licenseServiceName`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `reminder` (`id` TEXT NOT NULL, `programId` TEXT NOT NULL, `channelId` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `offsetInMinutes` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_reminder_programId` ON `reminder` (`programId`)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `channel` (`id` TEXT NOT NULL, `uid` TEXT, `name` TEXT, `number` INTEGER NOT NULL, `type` TEXT, `hd` INTEGER NOT NULL, `broadcasting` INTEGER NOT NULL, `programRecordable` INTEGER NOT NULL, `timeshiftable` INTEGER NOT NULL, `pauseAndResume` INTEGER NOT NULL, `instantRecordable` INTEGER NOT NULL, `ageRating` INTEGER NOT NULL, `icon` TEXT, `poster` TEXT, `localRecordable` INTEGER NOT NULL, `playableOnCurrentDevice` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_channel_id` ON `channel` (`id`)")
                // Unlike recording_media_resource, this table has no foreign key to channel. Its
                // rows link to a channel only through the indexed channelId and are not removed
                // when that channel is deleted.
                db.execSQL("CREATE TABLE IF NOT EXISTS `channel_media_resource` (`channelId` TEXT, `playableOnCurrentDevice` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `src` TEXT, `provider` TEXT, `protocol` TEXT, `location` TEXT, `profiles` TEXT, `capabilities` TEXT, `other` TEXT, `duration` INTEGER NOT NULL, `offset` INTEGER NOT NULL, `oTag` TEXT, `signOauth` INTEGER NOT NULL)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_channel_media_resource_channelId` ON `channel_media_resource` (`channelId`)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `channel_category` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `parentId` TEXT, `reorderable` INTEGER NOT NULL, `resizable` INTEGER NOT NULL, `channelIds` TEXT NOT NULL, `leaf` INTEGER NOT NULL, `categoryType` TEXT NOT NULL, PRIMARY KEY(`id`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `userChannelCategory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `categoryId` TEXT NOT NULL, `userId` TEXT NOT NULL, `name` TEXT NOT NULL, `channelIds` TEXT NOT NULL)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_userChannelCategory_categoryId_userId` ON `userChannelCategory` (`categoryId`, `userId`)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `userChannel` (`channelId` TEXT NOT NULL, `userId` TEXT NOT NULL, `name` TEXT NOT NULL, `nameChanged` INTEGER NOT NULL, `number` INTEGER NOT NULL, `numberChanged` INTEGER NOT NULL, `parentalHidden` INTEGER NOT NULL, `audioLanguage` TEXT, `subtitleLanguage` TEXT, PRIMARY KEY(`channelId`))")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_userChannel_userId` ON `userChannel` (`userId`)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `timeshift_channel_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channelId` TEXT NOT NULL, `expiration` INTEGER NOT NULL, `link` TEXT NOT NULL)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_timeshift_channel_info_channelId` ON `timeshift_channel_info` (`channelId`)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `recording` (`id` TEXT NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `programId` TEXT NOT NULL, `channelId` TEXT NOT NULL, `title` TEXT NOT NULL, `ageRating` INTEGER NOT NULL, `seriesUid` TEXT, `type` TEXT NOT NULL, PRIMARY KEY(`id`))")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_recording_channelId_programId` ON `recording` (`channelId`, `programId`)")
                // With ON DELETE CASCADE, deleting a recording row also deletes its media resource
                // rows whenever SQLite foreign key enforcement is on.
                db.execSQL("CREATE TABLE IF NOT EXISTS `recording_media_resource` (`recordingId` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `src` TEXT, `provider` TEXT, `protocol` TEXT, `location` TEXT, `profiles` TEXT, `capabilities` TEXT, `other` TEXT, `duration` INTEGER NOT NULL, `offset` INTEGER NOT NULL, `oTag` TEXT, `signOauth` INTEGER NOT NULL, FOREIGN KEY(`recordingId`) REFERENCES `recording`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_recording_media_resource_recordingId` ON `recording_media_resource` (`recordingId`)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `series_recording` (`seriesUid` TEXT NOT NULL, `channelId` TEXT NOT NULL, `title` TEXT, PRIMARY KEY(`seriesUid`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `series` (`id` TEXT NOT NULL, `originId` TEXT NOT NULL, `name` TEXT, `originalName` TEXT, `shortDescription` TEXT, `description` TEXT, `background` TEXT, `poster` TEXT, `ageRating` INTEGER, `year` INTEGER, `releaseDate` TEXT, `director` TEXT, `genres` TEXT, `actors` TEXT, `writer` TEXT, `producer` TEXT, `languages` TEXT, `awards` TEXT, `countries` TEXT, `imdbRating` REAL, `imdbId` TEXT, `imdbVotes` TEXT, `metascore` REAL, `rottenTomatoesMeter` REAL, PRIMARY KEY(`id`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `season` (`id` TEXT NOT NULL, `seriesId` TEXT NOT NULL, `name` TEXT, `seasonNumber` INTEGER, `year` INTEGER, `releaseDate` TEXT, `genres` TEXT, `countries` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`seriesId`) REFERENCES `series`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_season_seriesId` ON `season` (`seriesId`)")
                // Episode references both series and season. Deleting a series therefore removes
                // its episodes directly as well as through its cascading seasons.
                db.execSQL("CREATE TABLE IF NOT EXISTS `episode` (`id` TEXT NOT NULL, `seriesId` TEXT NOT NULL, `seasonId` TEXT NOT NULL, `episodeNumber` INTEGER, `contentMediaIdList` TEXT, `tvProgramIdList` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`seriesId`) REFERENCES `series`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`seasonId`) REFERENCES `season`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_episode_seriesId` ON `episode` (`seriesId`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_episode_seasonId` ON `episode` (`seasonId`)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `subscription` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `tag` TEXT, `description` TEXT NOT NULL, `subscriptionPeriodFrom` INTEGER NOT NULL, `subscriptionPeriodTo` INTEGER NOT NULL, `isPrivate` INTEGER NOT NULL, `consumptionPeriodFrom` INTEGER NOT NULL, `consumptionPeriodTo` INTEGER NOT NULL, `type` TEXT NOT NULL, `poster` TEXT, PRIMARY KEY(`id`))")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_subscription_id` ON `subscription` (`id`)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `active_subscription` (`id` TEXT NOT NULL, `availableFrom` INTEGER NOT NULL, `availableTo` INTEGER NOT NULL, `status` TEXT NOT NULL, `subscriptionId` TEXT NOT NULL, PRIMARY KEY(`id`))")
                // Price rows cascade away with their subscription. The autoincrement id keeps them
                // distinct even when one subscription has several.
                db.execSQL("CREATE TABLE IF NOT EXISTS `subscription_purchase_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `subscriptionId` TEXT, `clientPurchaseEnabled` INTEGER NOT NULL, `offerVersion` TEXT, `priceItemId` TEXT, `price` REAL NOT NULL, `priceType` TEXT, `symbol` TEXT, `billingType` TEXT, `rentalPeriodUnit` TEXT, `rentalPeriod` INTEGER NOT NULL, FOREIGN KEY(`subscriptionId`) REFERENCES `subscription`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_subscription_purchase_info_subscriptionId` ON `subscription_purchase_info` (`subscriptionId`)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `product` (`id` TEXT NOT NULL, `purchasePeriodFrom` INTEGER NOT NULL, `purchasePeriodTo` INTEGER NOT NULL, `consumptionPeriodFrom` INTEGER NOT NULL, `consumptionPeriodTo` INTEGER NOT NULL, `ageRating` INTEGER, `type` TEXT, `title` TEXT, `posterLink` TEXT, PRIMARY KEY(`id`))")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_product_id` ON `product` (`id`)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `product_purchase_info` (`productId` TEXT NOT NULL, `subscriptionId` TEXT, `offerVersion` TEXT, `clientPurchaseEnabled` INTEGER NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`productId`) REFERENCES `product`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_product_purchase_info_productId` ON `product_purchase_info` (`productId`)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `product_purchase_item` (`productId` TEXT NOT NULL, `uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `type` TEXT, FOREIGN KEY(`productId`) REFERENCES `product`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_product_purchase_item_productId` ON `product_purchase_item` (`productId`)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `purchased_product` (`id` TEXT NOT NULL, `purchaseTimestamp` INTEGER NOT NULL, `availableFrom` INTEGER NOT NULL, `availableTo` INTEGER NOT NULL, `ageRating` INTEGER, `type` TEXT, `title` TEXT, `posterLink` TEXT, PRIMARY KEY(`id`))")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_purchased_product_type` ON `purchased_product` (`type`)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `purchased_product_purchase_item` (`productId` TEXT NOT NULL, `uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `type` TEXT, FOREIGN KEY(`productId`) REFERENCES `purchased_product`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_purchased_product_purchase_item_productId` ON `purchased_product_purchase_item` (`productId`)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `product_purchase_info_price_item` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `productPurchaseInfoId` TEXT, `priceItemId` TEXT, `price` REAL NOT NULL, `priceType` TEXT, `symbol` TEXT, `billingType` TEXT, `rentalPeriodUnit` TEXT, `rentalPeriod` INTEGER NOT NULL, FOREIGN KEY(`productPurchaseInfoId`) REFERENCES `product_purchase_info`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_product_purchase_info_price_item_productPurchaseInfoId` ON `product_purchase_info_price_item` (`productPurchaseInfoId`)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `purchased_product_purchase_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `subscriptionId` TEXT, `purchasedProductId` TEXT, `priceItemId` TEXT, `price` REAL NOT NULL, `priceType` TEXT, `symbol` TEXT, `billingType` TEXT, `rentalPeriodUnit` TEXT, `rentalPeriod` INTEGER NOT NULL, FOREIGN KEY(`purchasedProductId`) REFERENCES `purchased_product`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_purchased_product_purchase_info_purchasedProductId` ON `purchased_product_purchase_info` (`purchasedProductId`)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `content_purchase_details` (`contentId` TEXT NOT NULL, `purchaseItemType` TEXT, `productIds` TEXT, `isContentVisible` INTEGER NOT NULL, `purchaseStatus` TEXT, PRIMARY KEY(`contentId`))")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_content_purchase_details_contentId` ON `content_purchase_details` (`contentId`)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `advertisement_block` (`id` TEXT NOT NULL, `name` TEXT, `position` INTEGER, `duration` INTEGER, `contentIds` TEXT, `blockContext` TEXT, `adType` TEXT, `displayPosition` TEXT, `fixedVideoClipAdId` INTEGER, PRIMARY KEY(`id`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `advertisement_ad` (`id` TEXT NOT NULL, `activeFrom` INTEGER, `activeTo` INTEGER, `adType` TEXT, `duration` INTEGER, `bannerClickable` INTEGER NOT NULL, `skippableAd` INTEGER NOT NULL, `clickableTarget` INTEGER, PRIMARY KEY(`id`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `banner_image` (`id` TEXT NOT NULL, `name` TEXT, `link` TEXT, `width` INTEGER, `height` INTEGER, `advertisementAdId` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`advertisementAdId`) REFERENCES `advertisement_ad`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_banner_image_advertisementAdId` ON `banner_image` (`advertisementAdId`)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `advertisement_media_resource` (`advertisementAdId` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `src` TEXT, `provider` TEXT, `protocol` TEXT, `location` TEXT, `profiles` TEXT, `capabilities` TEXT, `other` TEXT, `duration` INTEGER NOT NULL, `offset` INTEGER NOT NULL, `oTag` TEXT, `signOauth` INTEGER NOT NULL)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_advertisement_media_resource_advertisementAdId` ON `advertisement_media_resource` (`advertisementAdId`)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `statistics` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, `regionId` TEXT NOT NULL, `eventData` TEXT NOT NULL)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `mosaicChannel` (`id` TEXT NOT NULL, `matrix` TEXT, `channelIdList` TEXT, `channelId` TEXT, PRIMARY KEY(`id`))")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_mosaicChannel_channelId` ON `mosaicChannel` (`channelId`)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `media_orchestration_rules` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `preferenceOrder` TEXT, `orchestrationEnabled` INTEGER NOT NULL, `ignoreList` TEXT, `orchestrationType` TEXT)")
                // The primary key is searchQuery alone, so a given query text occupies one row
                // whatever its userId. The foreign key names the user table, which is rebuilt at
                // the end of this method; the reference resolves again once user_backup is renamed
                // to user.
                db.execSQL("CREATE TABLE IF NOT EXISTS `searchHistory` (`searchQuery` TEXT NOT NULL, `userId` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`searchQuery`), FOREIGN KEY(`userId`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_searchHistory_userId` ON `searchHistory` (`userId`)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `requestToken` (`id` TEXT NOT NULL, `token` TEXT NOT NULL, `tokenSecret` TEXT NOT NULL, `validTill` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `mediaResourceToken` (`mediaResourceId` INTEGER NOT NULL, `url` TEXT NOT NULL, `validTill` INTEGER NOT NULL, PRIMARY KEY(`mediaResourceId`))")
                // The primary key is channelId alone, so each channel holds at most one time-shift
                // position across all users. The composite index on channelId and userId comes in
                // addition to that key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `time_shift_history` (`channelId` TEXT NOT NULL, `programId` TEXT NOT NULL, `offset` INTEGER NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`channelId`), FOREIGN KEY(`userId`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_time_shift_history_channelId_userId` ON `time_shift_history` (`channelId`, `userId`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_time_shift_history_userId` ON `time_shift_history` (`userId`)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `ProgramDetails` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `programId` TEXT NOT NULL, `actors` TEXT, `category` TEXT, `countries` TEXT, `description` TEXT, `directors` TEXT, `externalUrl` TEXT, `genres` TEXT NOT NULL, `originalTitle` TEXT, `rating` TEXT, `shortDescription` TEXT, `year` INTEGER, FOREIGN KEY(`programId`) REFERENCES `Program`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_ProgramDetails_programId` ON `ProgramDetails` (`programId`)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `SeriesProgramInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `programId` TEXT NOT NULL, `seriesUid` TEXT, `seriesOriginUid` TEXT, `seriesTitle` TEXT, `seasonUid` TEXT, `seasonNumber` INTEGER, `episodeNumber` INTEGER, `episodeUid` TEXT, `episodeTitle` TEXT, FOREIGN KEY(`programId`) REFERENCES `Program`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_SeriesProgramInfo_programId` ON `SeriesProgramInfo` (`programId`)")
                // DROP TABLE has no IF EXISTS here, so this step needs a cache table left from
                // version 4, or the statement throws and the whole step rolls back. SQLite accepts
                // the quoted string as the table name. Old cache rows are discarded, not copied.
                db.execSQL("DROP TABLE 'cache'")
                db.execSQL("CREATE TABLE IF NOT EXISTS `cache` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `cacheKey` TEXT NOT NULL, `value` TEXT, `validFrom` INTEGER, `validTo` INTEGER, `cachedForDate` INTEGER)")
                // The unique index lets each cacheKey appear once. A plain insert of a second row
                // with the same key fails unless the caller uses a conflict strategy such as
                // replace.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_cache_cacheKey` ON `cache` (`cacheKey`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_cache_userId` ON `cache` (`userId`)")
                // Rebuilds user with camelCase columns in four steps: create user_backup in the
                // final layout, copy the rows, drop the old table, then rename. This order is
                // required because the INSERT reads the old snake_case columns, which disappear
                // with the DROP.
                db.execSQL("CREATE TABLE IF NOT EXISTS `user_backup` (`id` TEXT NOT NULL, `uid` TEXT NOT NULL, `name` TEXT NOT NULL, `surname` TEXT, `nickname` TEXT, `avatarImageUid` TEXT, `avatarResourceLink` TEXT, `email` TEXT, `ageRating` INTEGER NOT NULL, `birthDate` TEXT, `gender` TEXT NOT NULL, `defaultUser` INTEGER NOT NULL, `autoLogin` INTEGER NOT NULL, `autoSub` INTEGER NOT NULL, `autoAudio` INTEGER NOT NULL, `autoReminderTime` INTEGER NOT NULL, `tvRecommend` INTEGER NOT NULL, `vodRecommend` INTEGER NOT NULL, `phoneNumber` TEXT, `message` TEXT, `address` TEXT, `avatarId` INTEGER NOT NULL, `authPin` TEXT, `languageCode` TEXT, `userStatus` TEXT NOT NULL, `authenticated` INTEGER NOT NULL, `consumerKey` TEXT, `consumerSecret` TEXT, `token` TEXT, `tokenSecret` TEXT, `regionId` TEXT, `nextProgramInfoEnabled` INTEGER NOT NULL, `videoOverWifiOnly` INTEGER NOT NULL, `currentLoggedIn` INTEGER NOT NULL, `lastPlayedChannelId` TEXT, `lastPlayedChannelCategoryId` TEXT, `showNotifications` INTEGER NOT NULL, `usePinForLogin` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // Maps each old column to its new name; `default` needs backticks because it is an
                // SQL keyword. Every copied user gets gender 'M', and showNotifications and
                // usePinForLogin are set to 1 (INTEGER affinity turns the text '1' into a number).
                // currentLoggedIn comes from last_logged_in, and authenticated comes from the
                // token: a NULL token gives 0, token 'x' gives 1. surname, lastPlayedChannelId and
                // lastPlayedChannelCategoryId stay NULL. A NULL in any source column that feeds a
                // NOT NULL target aborts the statement.
                db.execSQL("INSERT INTO user_backup (id, uid, name, nickname, avatarImageUid, avatarResourceLink, email, ageRating, birthDate, gender, defaultUser, autoLogin, autoSub, autoAudio, autoReminderTime, tvRecommend, vodRecommend, phoneNumber, message, address,avatarId, authPin, languageCode, userStatus, consumerKey, consumerSecret, token, tokenSecret, regionId, nextProgramInfoEnabled, videoOverWifiOnly, currentLoggedIn, showNotifications, usePinForLogin, authenticated) SELECT id, uid, name, nickname, avatar_image_uid, avatar_resource_link, email, age_rating, birth_date, 'M', `default`, auto_login, auto_sub, auto_audio, auto_reminder_time, tv_recommend, vod_recommend, phone_number, message, address, avatar_id, auth_pin, language, user_status, consumer_key, consumer_secret, token, token_secret, region_id, next_program_info_enabled, video_over_wifi_only, last_logged_in, '1', '1', CASE WHEN token IS NULL THEN 0 ELSE 1 END AS authenticated FROM user")
                // The DROP comes only after the copy has succeeded, since it destroys the last
                // copy of the version-4 user rows.
                db.execSQL("DROP TABLE user")
                // The rename gives the rebuilt table the name that the foreign keys in
                // searchHistory and time_shift_history point to. No indexes are declared on user,
                // so nothing else needs re-creating.
                db.execSQL("ALTER TABLE user_backup RENAME TO user")
            }
        }

    /**
     * Moves from version 41 to 42. series_recording gains windowSize, userId and recordingEnabled,
     * all NOT NULL.
     */
    val migration41To42: xi =
        object : xi(41, 42) {
            override fun migrate(database: hj) {
                val db = database
                // Rows are dropped with the table and never copied back, so every stored series
                // recording is lost in this step.
                db.execSQL("DROP TABLE series_recording")
                // IF NOT EXISTS cannot skip this CREATE, because the DROP just above always
                // removed the table.
                db.execSQL("CREATE TABLE IF NOT EXISTS `series_recording` (`seriesUid` TEXT NOT NULL, `channelId` TEXT NOT NULL, `title` TEXT, `windowSize` INTEGER NOT NULL, `userId` TEXT NOT NULL, `recordingEnabled` INTEGER NOT NULL, PRIMARY KEY(`seriesUid`))")
            }
        }

    /**
     * Renames the series key from seriesUid to seriesOriginUid in both recording and
     * series_recording by re-creating each table empty.
     */
    val migration42To43: xi =
        object : xi(42, 43) {
            override fun migrate(database: hj) {
                val db = database
                // Dropping recording discards every recording. When foreign key enforcement is on,
                // SQLite's implicit delete before the drop also cascades to
                // recording_media_resource rows.
                db.execSQL("DROP TABLE recording")
                // Apart from seriesOriginUid replacing seriesUid, the new layout repeats the
                // version-41 recording table column for column.
                db.execSQL("CREATE TABLE IF NOT EXISTS `recording` (`id` TEXT NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `programId` TEXT NOT NULL, `channelId` TEXT NOT NULL, `title` TEXT NOT NULL, `ageRating` INTEGER NOT NULL, `seriesOriginUid` TEXT, `type` TEXT NOT NULL, PRIMARY KEY(`id`))")
                // The old index disappeared with its table, so it is created again under the same
                // name that Room checks for.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_recording_channelId_programId` ON `recording` (`channelId`, `programId`)")
                // The key column of series_recording changes to seriesOriginUid, so its rows from
                // version 42 are discarded as well.
                db.execSQL("DROP TABLE series_recording")
                db.execSQL("CREATE TABLE IF NOT EXISTS `series_recording` (`seriesOriginUid` TEXT NOT NULL, `channelId` TEXT NOT NULL, `title` TEXT, `windowSize` INTEGER NOT NULL, `userId` TEXT NOT NULL, `recordingEnabled` INTEGER NOT NULL, PRIMARY KEY(`seriesOriginUid`))")
            }
        }

    /**
     * Removes advertisement storage completely. Later steps create no replacement tables.
     */
    val migration43To44: xi =
        object : xi(43, 44) {
            override fun migrate(database: hj) {
                val db = database
                // None of these DROPs uses IF EXISTS, so each needs its table to be present, as
                // created in migration4To41. Each table's indexes are dropped with it. Because
                // banner_image references advertisement_ad with ON DELETE CASCADE, dropping
                // advertisement_ad first clears banner rows when enforcement is on, before
                // banner_image itself goes.
                db.execSQL("DROP TABLE advertisement_ad")
                db.execSQL("DROP TABLE advertisement_media_resource")
                db.execSQL("DROP TABLE advertisement_block")
                db.execSQL("DROP TABLE banner_image")
            }
        }

    /**
     * Adds a nullable subcategory column to ProgramDetails and keeps every existing row.
     */
    val migration44To45: xi =
        object : xi(44, 45) {
            override fun migrate(database: hj) {
                val db = database
                // Restates the whole table, including its foreign key to Program, because a new
                // table inherits no constraints. The only change is the added subcategory column.
                db.execSQL("CREATE TABLE IF NOT EXISTS `program_details_backup` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `programId` TEXT NOT NULL, `actors` TEXT, `category` TEXT, `subcategory` TEXT, `countries` TEXT, `description` TEXT, `directors` TEXT, `externalUrl` TEXT, `genres` TEXT NOT NULL, `originalTitle` TEXT, `rating` TEXT, `shortDescription` TEXT, `year` INTEGER, FOREIGN KEY(`programId`) REFERENCES `Program`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // Copies every row with its own id, so a row with id 7 stays id 7 and gets
                // subcategory NULL. Inserting explicit ids raises the AUTOINCREMENT counter to the
                // largest copied id, so new rows number above them.
                db.execSQL("INSERT INTO program_details_backup (id, programId, actors, category, subcategory, countries, description, directors, externalUrl, genres, originalTitle, rating, shortDescription, year) SELECT id, programId, actors, category, NULL, countries, description, directors, externalUrl, genres, originalTitle, rating, shortDescription, year FROM ProgramDetails")
                // The old table is dropped only after the copy, and its index goes with it.
                db.execSQL("DROP TABLE ProgramDetails")
                // After the rename, the table carries the name that Room and the
                // SeriesProgramInfo-style lookups by programId expect.
                db.execSQL("ALTER TABLE program_details_backup RENAME TO ProgramDetails")
                // Re-creates the programId index that was lost with the old table, under the exact
                // name Room validates.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_ProgramDetails_programId` ON `ProgramDetails` (`programId`)")
            }
        }

    /**
     * Moves from version 45 to 46 by adding language_info; no existing table or row is touched.
     */
    val migration45To46: xi =
        object : xi(45, 46) {
            override fun migrate(database: hj) {
                val db = database
                // IF NOT EXISTS lets this statement succeed even if the table is already there.
                // Every column except id is NOT NULL, so each insert must supply all of them.
                db.execSQL("CREATE TABLE IF NOT EXISTS `language_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `iso3Code` TEXT NOT NULL, `label` TEXT NOT NULL, `description` TEXT NOT NULL, `nativeDescription` TEXT NOT NULL, `isDefault` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `displayDirection` TEXT NOT NULL, `calendar` TEXT NOT NULL, `priceDecimals` TEXT NOT NULL, `priceDecimalSign` TEXT NOT NULL, `priceThousandSign` TEXT NOT NULL)")
            }
        }
}
