/*
 * Builds the Room database stored in the file "user.db" and supplies the migrations that carry an
 * existing file from schema version 2 up to version 33. Each MIGRATION_x_y value is a Migration
 * whose migrate runs raw SQL: mostly ALTER TABLE ADD COLUMN, plus new tables with their indexes,
 * and at 26→27 a copy-and-rename rebuild of two tables. createDatabase registers every step on the
 * builder and returns the built instance. When the database is opened, Room runs the steps between
 * the file's stored version and the version AppDatabase declares. Later steps alter tables created
 * by earlier ones, so the steps only work as a consecutive chain.
 */
package com.rallavex.pawfit.source

import android.content.Context
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.rallavex.pawfit.mvp.db.AppDatabase

/**
 * 创建数据库
 */
class AppDatabaseCreator(private val ctx: Context) {

    /**
     * Replaces temperature_value with a fresh table of an autoincrement id and a nullable TEXT
     * value, so every row stored at version 3 is discarded rather than carried over.
     */
    val MIGRATION_3_4: Migration = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Plain DROP TABLE without IF EXISTS, so this statement assumes the table is present
            // in every version-3 file; nothing here catches an error it raises.
            database.execSQL("DROP TABLE temperature_value")
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `temperature_value` " +
                        "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`value` TEXT)"
            )
            // The unique index allows each distinct value string only once; a second insert of the
            // same value hits a constraint conflict, which the inserting code has to handle. The
            // index name follows the index_<table>_<columns> pattern that Room checks the schema
            // against.
            database.execSQL(
                "CREATE UNIQUE INDEX `index_temperature_value_value` " +
                        "ON `temperature_value` (`value`)"
            )
        }
    }
    /**
     * Adds the tracker flag that MIGRATION_4_5 later reads back when it fills the matching column
     * on pet.
     */
    val MIGRATION_2_3: Migration = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // SQLite only accepts ADD COLUMN with NOT NULL when a non-null default is given, so
            // every existing tracker row starts with 0.
            database.execSQL("ALTER TABLE `tracker` ADD COLUMN  `baseSettingSuccess` INTEGER DEFAULT 0 NOT NULL")
        }
    }

    /**
     * Moves baseSettingSuccess from tracker onto pet, adds three REAL columns to pet and a
     * nullable version to tracker. The statement order matters because the UPDATE needs the new
     * pet column to exist already.
     */
    val MIGRATION_4_5: Migration = object : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {

            // The default is 1 here, unlike the 0 used on tracker, so any pet the next UPDATE does
            // not reach keeps 1.
            database.execSQL("ALTER TABLE `pet` ADD COLUMN  `baseSettingSuccess` INTEGER DEFAULT 1 NOT NULL")
            // The WHERE clause limits the copy to pets that have a tracker row with the same pid.
            // Example: pet pid 5 with a tracker row holding 0 becomes 0, while pet pid 6 with no
            // tracker row keeps the default 1. If several tracker rows share a pid, the scalar
            // subquery takes the value from the first row SQLite returns.
            database.execSQL("UPDATE `pet` SET baseSettingSuccess = (SELECT baseSettingSuccess from `tracker` WHERE pet.pid = tracker.pid) WHERE pid in (SELECT pid FROM `tracker`)")

            // homeLat, homeLng and accuracy all start at 0.0 on existing pets. MIGRATION_9_10
            // later resets accuracy to 0 again for every row.
            database.execSQL("ALTER TABLE `pet` ADD COLUMN `homeLat` REAL NOT NULL DEFAULT 0.0")
            database.execSQL("ALTER TABLE `pet` ADD COLUMN `homeLng` REAL NOT NULL DEFAULT 0.0")
            database.execSQL("ALTER TABLE `pet` ADD COLUMN `accuracy` REAL NOT NULL DEFAULT 0.0")

            database.execSQL("ALTER TABLE `tracker` ADD COLUMN version TEXT")
        }
    }

    val MIGRATION_5_6: Migration = object : Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `tracker` ADD COLUMN lastIgnoreVersion TEXT")
        }
    }

    /**
     * Adds msgId to user and creates the invitee, invitee_pet and invitee_safezone tables that
     * steps 8→9, 12→13, 16→17, 20→21 and 27→28 later alter.
     */
    val MIGRATION_6_7: Migration = object : Migration(6, 7) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Any exception from a statement in this block is printed and swallowed. The
            // statements after the failing one are skipped, and migrate still returns normally, so
            // Room carries on with the next step.
            try {
                // The column has no NOT NULL, so it stays nullable. Existing user rows still read
                // 1 because SQLite fills the default when it adds the column.
                database.execSQL("ALTER TABLE `user` ADD COLUMN `msgId` INTEGER DEFAULT 1")

                // Column names, types and nullability must match what Room generates for the
                // entity mapped to invitee, because Room compares the migrated schema with its
                // expected schema before it hands out the database.
                database.execSQL("CREATE TABLE IF NOT EXISTS `invitee` ("+
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "+
                        "`uid` INTEGER NOT NULL, "+
                        "`oid` INTEGER NOT NULL, "+
                        "`image` TEXT, "+
                        "`customer` TEXT, "+
                        "`pid` INTEGER NOT NULL, "+
                        "`nickname` TEXT, "+
                        "`access` INTEGER NOT NULL, "+
                        "`acceptedTime` INTEGER NOT NULL"+
                        ")"
                )
                // At most one invitee row may exist per (oid, pid) pair; inserting a duplicate
                // pair conflicts.
                database.execSQL("CREATE UNIQUE INDEX `index_invitee_oid_pid` ON `invitee` (`oid`, `pid`)")
                // A non-unique lookup index on uid; the index after it does the same for pid. The
                // names must match Room's generated index names.
                database.execSQL("CREATE  INDEX `index_invitee_uid` ON `invitee` (`uid`)")
                database.execSQL("CREATE  INDEX `index_invitee_pid` ON `invitee` (`pid`)")

                // invitee_pet is keyed by an autoincrement localId, not by pid. Its identity as a
                // row comes from the unique (uid, pid) index created next.
                database.execSQL(
                        "CREATE TABLE IF NOT EXISTS `invitee_pet` "+
                        "(`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "+
                        "`uid` INTEGER NOT NULL, "+
                        "`oid` INTEGER NOT NULL, "+
                        "`name` TEXT, "+
                        "`type` INTEGER NOT NULL, "+
                        "`breed` TEXT, "+
                        "`birthday` INTEGER NOT NULL, "+
                        "`height` REAL NOT NULL, "+
                        "`weight` REAL NOT NULL, "+
                        "`male` INTEGER NOT NULL, "+
                        "`goal` INTEGER NOT NULL, "+
                        "`goalHour` INTEGER NOT NULL, "+
                        "`goalType` INTEGER NOT NULL, "+
                        "`tenantId` INTEGER NOT NULL, "+
                        "`projectId` INTEGER NOT NULL, "+
                        "`enable` INTEGER NOT NULL, "+
                        "`imageId` TEXT, "+
                        "`upperTemp` INTEGER NOT NULL, "+
                        "`lowerTemp` INTEGER NOT NULL, "+
                        "`tid` INTEGER NOT NULL, "+
                        "`pid` INTEGER NOT NULL, "+
                        "`identity` TEXT, "+
                        "`safeZones` TEXT, "+
                        "`disabledSafeZones` TEXT, "+
                        "`trackerExtras` TEXT, "+
                        "`isMixed` INTEGER NOT NULL, "+
                        "`ssid` TEXT, " +
                        "`homeWifiAddress` TEXT, "+
                        "`colorIndex` INTEGER NOT NULL, "+
                        "`gpsLiveCheckTimer` INTEGER NOT NULL, "+
                        "`lightLiveCheckTimer` INTEGER NOT NULL, "+
                        "`speakerLiveCheckTimer` INTEGER NOT NULL, "+
                        "`viewOnMap` INTEGER NOT NULL"+
                        ")"
                )
                // Limits invitee_pet to one row per uid and pid combination. Example: uid 7 may
                // hold pid 3 once, while uid 8 may also hold pid 3.
                database.execSQL("CREATE UNIQUE INDEX `index_invitee_pet_uid_pid` ON `invitee_pet` (`uid`, `pid`)")

                // sid is the primary key of invitee_safezone, so a sid can appear only once
                // whatever its oid. MIGRATION_8_9 and MIGRATION_16_17 later add location,
                // locationLang and vertices to this table.
                database.execSQL("CREATE TABLE IF NOT EXISTS `invitee_safezone` " +
                        "(`sid` INTEGER NOT NULL, " +
                        "`oid` INTEGER NOT NULL, " +
                        "`uid` INTEGER NOT NULL, " +
                        "`name` TEXT, " +
                        "`latitude` REAL NOT NULL, " +
                        "`longitude` REAL NOT NULL, " +
                        "`radius` REAL NOT NULL, "+
                        "`type` INTEGER NOT NULL, "+
                        "`shape` INTEGER NOT NULL, "+
                        "`icon` INTEGER NOT NULL, "+
                        "`enable` INTEGER NOT NULL, "+
                        "`accuracyThreshold` REAL NOT NULL, "+
                        "PRIMARY KEY(`sid`)"+
                        ")"
                )
                database.execSQL("CREATE UNIQUE INDEX `index_invitee_safezone_sid_oid` ON `invitee_safezone` (`sid`, `oid`)")
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }
    val MIGRATION_7_8: Migration = object : Migration(7, 8) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // mapAccuracy is nullable with default 100, so existing user rows read 100 rather than
            // null.
            database.execSQL("ALTER TABLE `user` ADD COLUMN `mapAccuracy` INTEGER DEFAULT 100")
        }
    }
    val MIGRATION_8_9: Migration = object : Migration(8, 9) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The same two nullable TEXT columns go onto both safezone and invitee_safezone. The
            // second pair depends on invitee_safezone having been created in MIGRATION_6_7.
            database.execSQL("ALTER TABLE `safezone` ADD COLUMN `location` TEXT")
            database.execSQL("ALTER TABLE `safezone` ADD COLUMN `locationLang` TEXT")

            database.execSQL("ALTER TABLE `invitee_safezone` ADD COLUMN `location` TEXT")
            database.execSQL("ALTER TABLE `invitee_safezone` ADD COLUMN `locationLang` TEXT")
        }
    }

    val MIGRATION_9_10: Migration = object : Migration(9, 10) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Statements run in order inside one try, so a failure on an early ALTER also skips
            // the accuracy reset and the user columns after it.
            try {
                database.execSQL("ALTER TABLE `tracker` ADD COLUMN `type` TEXT")
                database.execSQL("ALTER TABLE `tracker` ADD COLUMN `country` TEXT")
                database.execSQL("ALTER TABLE `tracker` ADD COLUMN `simServiceStatus` TEXT")

                // No WHERE clause, so accuracy becomes 0 on every pet row, including values stored
                // since MIGRATION_4_5 added the column.
                database.execSQL("UPDATE `pet` SET `accuracy` = 0")

                // The quoted defaults 'en' and 'UK' are what existing user rows read for language
                // and country. The columns stay nullable.
                database.execSQL("ALTER TABLE `user` ADD COLUMN `language` TEXT DEFAULT 'en'")
                database.execSQL("ALTER TABLE `user` ADD COLUMN `country` TEXT DEFAULT 'UK' ")
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    val MIGRATION_10_11: Migration = object : Migration(10, 11) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                // NOT NULL with DEFAULT 0 gives every existing tracker an audioUpdateServiceTime
                // of 0.
                database.execSQL("ALTER TABLE `tracker` ADD COLUMN `audioUpdateServiceTime` INTEGER NOT NULL DEFAULT 0")

                // billing_item uses id as a plain INTEGER primary key with no AUTOINCREMENT, so
                // the inserting code supplies the id or lets SQLite pick the rowid.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `billing_item` (" +
                            "`id` INTEGER NOT NULL, " +
                            "`identity` TEXT, " +
                            "`uid` INTEGER NOT NULL, " +
                            "`status` TEXT, " +
                            "`recurring` INTEGER NOT NULL, " +
                            "`currentPlan` TEXT, " +
                            "`currentPayment` TEXT, " +
                            "`nextPayment` TEXT, " +
                            "`nextPlan` TEXT, " +
                            "PRIMARY KEY(`id`))"
                )
                // identity is nullable, and SQLite treats NULLs as distinct in a unique index. The
                // rule "one row per uid and identity" therefore holds only for non-null
                // identities; several rows with a null identity can share a uid.
                database.execSQL("CREATE UNIQUE INDEX `index_billing_item_uid_identity` ON `billing_item` (`uid`, `identity`)")

                // pay_customer holds at most one row per uid, because uid is its primary key.
                database.execSQL("CREATE TABLE IF NOT EXISTS `pay_customer` (`uid` INTEGER NOT NULL, `cid` TEXT, PRIMARY KEY(`uid`))")
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    val MIGRATION_11_12: Migration = object : Migration(11, 12) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                // Existing trackers start with isSavingMode 0. A failure is printed, and the step
                // still counts as done.
                database.execSQL("ALTER TABLE `tracker` ADD COLUMN `isSavingMode` INTEGER NOT NULL DEFAULT 0")
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    val MIGRATION_12_13: Migration = object : Migration(12, 13) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                database.execSQL("ALTER TABLE `pet` ADD COLUMN `homeWifis` TEXT")
                database.execSQL("ALTER TABLE `invitee_pet` ADD COLUMN `homeWifis` TEXT")
                // Each of the three ALTERs assumes its table exists at version 12. If pet fails,
                // the invitee_pet and last_pet_setting columns are never added in this step.
                database.execSQL("ALTER TABLE `last_pet_setting` ADD COLUMN `homeWifis` TEXT")
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    val MIGRATION_13_14: Migration = object : Migration(13, 14) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                // tripMode is nullable with default -1, so existing users read -1. latestVersion
                // on tracker starts as null.
                database.execSQL("ALTER TABLE `user` ADD COLUMN `tripMode` INTEGER DEFAULT -1")
                database.execSQL("ALTER TABLE `tracker` ADD COLUMN `latestVersion` TEXT")
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    val MIGRATION_14_15: Migration = object : Migration(14, 15) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                database.execSQL("ALTER TABLE `user` ADD COLUMN `unit` TEXT")
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    val MIGRATION_15_16: Migration = object : Migration(15, 16) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                // currentWalkId is NOT NULL and defaults to 0 for existing users. The following
                // statements create the live-share and walk tables that later steps extend.
                database.execSQL("ALTER TABLE `user` ADD COLUMN `currentWalkId` INTEGER DEFAULT 0 NOT NULL")
                database.execSQL("CREATE TABLE IF NOT EXISTS `live_share` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `walkId` INTEGER NOT NULL, `uid` INTEGER NOT NULL, `receiveTime` INTEGER NOT NULL, `pets` TEXT, `time` INTEGER NOT NULL)")
                // A uid can have at most one live_share row per walkId.
                database.execSQL("CREATE UNIQUE INDEX `index_live_share_uid_walkId` ON `live_share` (`uid`, `walkId`)")
                database.execSQL("CREATE TABLE IF NOT EXISTS `walk_pet_path` (`pid` INTEGER NOT NULL, `paths` TEXT, PRIMARY KEY(`pid`))")
                // walk_pet_report is keyed by mid alone, so the unique (pid, mid) index adds no
                // extra restriction on rows. It exists so the schema matches the index Room
                // expects.
                database.execSQL("CREATE TABLE IF NOT EXISTS `walk_pet_report` (`mid` INTEGER NOT NULL, `pid` INTEGER NOT NULL, `data` TEXT, PRIMARY KEY(`mid`))")
                database.execSQL("CREATE UNIQUE INDEX `index_walk_pet_report_pid_mid` ON `walk_pet_report` (`pid`, `mid`)")
                // live_stop has a single walkId column as its primary key, so each walkId is
                // recorded once.
                database.execSQL("CREATE TABLE IF NOT EXISTS `live_stop` (`walkId` INTEGER NOT NULL, PRIMARY KEY(`walkId`))")
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    val MIGRATION_16_17: Migration = object : Migration(16, 17) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                // vertices is added to both zone tables in one block; if the first ALTER throws,
                // invitee_safezone keeps its old shape.
                database.execSQL("ALTER TABLE `safezone` ADD COLUMN `vertices` TEXT")
                database.execSQL("ALTER TABLE `invitee_safezone` ADD COLUMN `vertices` TEXT")
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }


    val MIGRATION_17_18: Migration = object : Migration(17, 18) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                // walkAlert is nullable with default 0; MIGRATION_23_24 and MIGRATION_25_26 add
                // badgeAlert and goalAlert to user the same way.
                database.execSQL("ALTER TABLE `user` ADD COLUMN  `walkAlert` INTEGER DEFAULT 0 ")
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    val MIGRATION_18_19: Migration = object : Migration(18, 19) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                database.execSQL("ALTER TABLE `user` ADD COLUMN `petSortList` TEXT")
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    val MIGRATION_19_20: Migration = object : Migration(19, 20) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                database.execSQL("ALTER TABLE `last_pet_setting` ADD COLUMN `model` TEXT")
                // offline_location rows get an autoincrement id, while the unique index created
                // next keeps one row per (uid, tid, time). Example: two points for uid 1 and tid 2
                // at the same time value conflict.
                database.execSQL("CREATE TABLE IF NOT EXISTS `offline_location` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` INTEGER NOT NULL, `tid` INTEGER NOT NULL, `time` INTEGER NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL)")
                // From here on, IF NOT EXISTS on the index statements lets them succeed when an
                // index of that name is already present, instead of throwing.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_offline_location_uid_tid` ON `offline_location` (`uid`, `tid`)")
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_offline_location_uid_tid_time` ON `offline_location` (`uid`, `tid`, `time`)")
                // Existing pets get wifiUpdateTime 0 and existing users get hasUseWalk 0; both
                // columns are NOT NULL, so they need these defaults.
                database.execSQL("ALTER TABLE `pet` ADD COLUMN `wifiUpdateTime` INTEGER DEFAULT 0 NOT NULL")
                // user_walk_selected_pet has no uniqueness besides its id, so the same uid and pid
                // pair can appear in several rows; only uid is indexed.
                database.execSQL("CREATE TABLE IF NOT EXISTS `user_walk_selected_pet` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` INTEGER NOT NULL, `category` TEXT, `pid` INTEGER NOT NULL, `deviceId` TEXT, `useMobile` INTEGER NOT NULL)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_user_walk_selected_pet_uid` ON `user_walk_selected_pet` (`uid`)")
                database.execSQL("ALTER TABLE `user` ADD COLUMN `hasUseWalk` INTEGER NOT NULL DEFAULT 0 ")
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    val MIGRATION_20_21: Migration = object : Migration(20, 21) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                // gpsRequestTime goes onto both tracker and invitee_pet with default 0, so
                // existing rows on both tables read 0.
                database.execSQL("ALTER TABLE `tracker` ADD COLUMN `gpsRequestTime` INTEGER NOT NULL DEFAULT 0 ")
                database.execSQL("ALTER TABLE `invitee_pet` ADD COLUMN `gpsRequestTime` INTEGER NOT NULL DEFAULT 0 ")
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }


    val MIGRATION_21_22: Migration = object : Migration(21, 22) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                // recommend_goal puts its autoincrement id last in the column list. The unique
                // (breed, type) index allows repeated rows only where breed is null.
                database.execSQL("CREATE TABLE IF NOT EXISTS `recommend_goal` (`type` INTEGER NOT NULL, `breed` TEXT, `goals` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_recommend_goal_breed_type` ON `recommend_goal` (`breed`, `type`)")
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    val MIGRATION_22_23: Migration = object : Migration(22, 23) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                // steps is NOT NULL, so existing offline_location rows get 0.
                database.execSQL("ALTER TABLE `offline_location` ADD COLUMN `steps` INTEGER DEFAULT 0 NOT NULL")
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }


    val MIGRATION_23_24: Migration = object : Migration(23, 24) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                database.execSQL("ALTER TABLE `user` ADD COLUMN  `badgeAlert` INTEGER DEFAULT 0 ")
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }


    val MIGRATION_24_25: Migration = object : Migration(24, 25) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                // Existing walk_pet_path rows start with canCache 1, not 0.
                database.execSQL("ALTER TABLE `walk_pet_path` ADD COLUMN `canCache` INTEGER NOT NULL DEFAULT 1 ")
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }


    val MIGRATION_25_26: Migration = object : Migration(25, 26) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                database.execSQL("ALTER TABLE `user` ADD COLUMN  `goalAlert` INTEGER DEFAULT 1 ")
                // seq is added as nullable TEXT and indexed for lookups; existing messages have a
                // null seq.
                database.execSQL("ALTER TABLE `message` ADD COLUMN seq TEXT")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_message_seq` ON `message` (`seq`)")
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }


    /**
     * SQLite's ALTER TABLE cannot change a primary key, so trip and activity are rebuilt. Each is
     * created under a _new name, filled by copying, then the old table is dropped and the new one
     * renamed. This step has no try/catch, so any failure propagates out of migrate and opening
     * the database fails.
     */
    val MIGRATION_26_27: Migration = object : Migration(26, 27) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // 1. 重建 Trip 表
            database.execSQL("\n            CREATE TABLE `trip_new` (\n                `updateTime` INTEGER NOT NULL, \n                `latitude` REAL NOT NULL, \n                `longitude` REAL NOT NULL, \n                `accuracy` REAL NOT NULL, \n                `LBSType` INTEGER NOT NULL, \n                `tenantId` INTEGER NOT NULL, \n                `projectId` INTEGER NOT NULL, \n                `tid` INTEGER NOT NULL, \n                `rid` INTEGER NOT NULL, \n                `uid` INTEGER NOT NULL, \n                `isRemoteCache` INTEGER NOT NULL DEFAULT 0, \n                `isFromLocal` INTEGER NOT NULL DEFAULT 0, \n                PRIMARY KEY(`uid`, `tid`, `updateTime`, `isFromLocal`)\n            )\n        ")

            // 迁移旧数据 (Trip)
            database.execSQL("INSERT INTO `trip_new` (updateTime, latitude, longitude, accuracy, LBSType, tenantId, projectId, tid, rid, uid) " +
                    "SELECT updateTime, latitude, longitude, accuracy, LBSType, tenantId, projectId, tid, rid, uid FROM `trip`")

            // The drop has to come after the INSERT…SELECT copy and before the rename, so the
            // rename target name is free. The copied rows take 0 for isRemoteCache and isFromLocal
            // from the column defaults. The copy aborts if two old trip rows share uid, tid and
            // updateTime, since they would collide under the new key.
            database.execSQL("DROP TABLE `trip`")
            // The old table's indexes vanish with DROP TABLE, and trip_new had none, so the three
            // CREATE INDEX statements below must run after the rename.
            database.execSQL("ALTER TABLE `trip_new` RENAME TO `trip`")
            // Trip 索引重建
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_trip_updateTime` ON `trip` (`updateTime`)")
            // The index names must be the exact names Room expects for the trip entity, or the
            // post-migration schema check fails.
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_trip_tid` ON `trip` (`tid`)")
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_trip_uid` ON `trip` (`uid`)")


            // 2. 重建 Activity 表
            database.execSQL("\n            CREATE TABLE `activity_new` (\n                `time` INTEGER NOT NULL, \n                `uid` INTEGER NOT NULL, \n                `tid` INTEGER NOT NULL, \n                `active` REAL NOT NULL, \n                `rest` REAL NOT NULL, \n                `distance` REAL NOT NULL, \n                `calorie` REAL NOT NULL, \n                `pace` INTEGER NOT NULL, \n                `isRemoteCache` INTEGER NOT NULL DEFAULT 0, \n                `isFromLocal` INTEGER NOT NULL DEFAULT 0, \n                PRIMARY KEY(`uid`, `tid`, `time`,`isFromLocal`)\n            )\n        ")

            // 迁移旧数据 (Activity)
            database.execSQL("INSERT INTO `activity_new` (time, uid, tid, active, rest, distance, calorie, pace) " +
                    "SELECT time, uid, tid, active, rest, distance, calorie, pace FROM `activity`")

            // As with trip, the copy leaves isRemoteCache and isFromLocal at 0. Old rows must be
            // unique on uid, tid and time to fit the new primary key.
            database.execSQL("DROP TABLE `activity`")
            // Renaming keeps the new table's rows but not the indexes of the dropped activity
            // table, so they are recreated next.
            database.execSQL("ALTER TABLE `activity_new` RENAME TO `activity`")
            // Activity 索引重建
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_activity_time` ON `activity` (`time`)")
            // activity gets one index on time and a composite one on (uid, tid), matching its
            // rebuilt definition.
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_activity_uid_tid` ON `activity` (`uid`, `tid`)")


            // 3. 新建 TripHistory 表
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `trip_history` (" +
                        "`updateTime` INTEGER NOT NULL, " +
                        "`latitude` REAL NOT NULL, " +
                        "`longitude` REAL NOT NULL, " +
                        "`accuracy` REAL NOT NULL, " +
                        "`LBSType` INTEGER NOT NULL, " +
                        "`tenantId` INTEGER NOT NULL, " +
                        "`projectId` INTEGER NOT NULL, " +
                        "`tid` INTEGER NOT NULL, " +
                        "`rid` INTEGER NOT NULL, " +
                        "`uid` INTEGER NOT NULL, " +
                        "`pid` INTEGER NOT NULL, " +
                        "`isFromLocal` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`uid`, `pid`, `tid`, `updateTime`))"
            )
            // trip_history starts empty; this step copies nothing into it. Its key includes pid
            // but not isFromLocal, unlike the rebuilt trip table.
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_trip_history_uid_pid` ON `trip_history` (`uid`, `pid`)")
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_trip_history_updateTime` ON `trip_history` (`updateTime`)")


            // 4. 新建 ActivityHistory 表
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `activity_history` (" +
                        "`pid` INTEGER NOT NULL, " +
                        "`time` INTEGER NOT NULL, " +
                        "`uid` INTEGER NOT NULL, " +
                        "`tid` INTEGER NOT NULL, " +
                        "`active` REAL NOT NULL, " +
                        "`rest` REAL NOT NULL, " +
                        "`distance` REAL NOT NULL, " +
                        "`calorie` REAL NOT NULL, " +
                        "`pace` INTEGER NOT NULL, " +
                        "`isFromLocal` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`uid`, `pid`, `tid`, `time`))"
            )
            // activity_history mirrors activity plus pid, with primary key (uid, pid, tid, time),
            // and gets the same two index shapes as trip_history.
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_activity_history_uid_pid` ON `activity_history` (`uid`, `pid`)")
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_activity_history_time` ON `activity_history` (`time`)")

        }
    }

    val MIGRATION_27_28: Migration = object : Migration(27, 28) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // lastTrackerId is NOT NULL with default 0 on both pet tables, so existing rows on
            // both read 0.
            database.execSQL("ALTER TABLE `pet` ADD COLUMN `lastTrackerId` INTEGER NOT NULL DEFAULT 0 ")
            database.execSQL("ALTER TABLE `invitee_pet` ADD COLUMN `lastTrackerId` INTEGER NOT NULL DEFAULT 0 ")
        }
    }
    val MIGRATION_28_29: Migration = object : Migration(28, 29) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // idsilence is added to pet and last_pet_setting with default 0. No try/catch here, so
            // a missing table aborts the upgrade.
            database.execSQL("ALTER TABLE `pet` ADD COLUMN `idsilence` INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `last_pet_setting` ADD COLUMN `idsilence` INTEGER NOT NULL DEFAULT 0")
        }
    }
    val MIGRATION_29_30: Migration = object : Migration(29, 30) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // 1. 创建 AuthHistory 表
            database.execSQL("CREATE TABLE IF NOT EXISTS `auth_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` INTEGER NOT NULL, `identity` TEXT, `tid` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `acceptTime` INTEGER NOT NULL, `friendName` TEXT, `friendImage` TEXT, `friendUid` INTEGER NOT NULL, `pid` INTEGER NOT NULL, `finish` INTEGER NOT NULL)")

            // 创建 AuthHistory 的索引
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_auth_history_uid` ON `auth_history` (`uid`)")
            // auth_history is indexed separately on uid and on each of its three time columns;
            // none of these indexes is unique.
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_auth_history_acceptTime` ON `auth_history` (`acceptTime`)")
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_auth_history_startTime` ON `auth_history` (`startTime`)")
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_auth_history_endTime` ON `auth_history` (`endTime`)")

            // 2. 创建 SendAuth 表
            database.execSQL("CREATE TABLE IF NOT EXISTS `send_auth` (`uid` INTEGER NOT NULL, `lastSelected` TEXT, PRIMARY KEY(`uid`))")
        }
    }
    val MIGRATION_30_31: Migration = object : Migration(30, 31) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // 创建 tracker_version 表
            database.execSQL("CREATE TABLE IF NOT EXISTS `tracker_version` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tid` INTEGER NOT NULL, `uid` INTEGER NOT NULL, `lastLatestVersion` TEXT)")

            // 创建索引
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tracker_version_uid_tid` ON `tracker_version` (`uid`, `tid`)")
            // The unique (uid, tid) index already starts with uid, and this adds a separate
            // non-unique uid index so the schema matches Room's expected index list.
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_tracker_version_uid` ON `tracker_version` (`uid`)")
        }
    }
    val MIGRATION_31_32: Migration = object : Migration(31, 32) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // 1. 创建 TrackerVersionSuccess 表
            database.execSQL("CREATE TABLE IF NOT EXISTS `tracker_version_success` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` INTEGER NOT NULL, `tid` INTEGER NOT NULL, `pid` INTEGER NOT NULL, `versionInfo` TEXT, `success` INTEGER NOT NULL, `time` INTEGER NOT NULL)")
            // tracker_version_success keeps one row per uid and tid combination.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tracker_version_success_uid_tid` ON `tracker_version_success` (`uid`, `tid`)")

            // 2. 创建 TrackerVersionInfo 表
            database.execSQL("CREATE TABLE IF NOT EXISTS `tracker_version_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tid` INTEGER NOT NULL, `version` TEXT, `versionText` TEXT, `versionId` INTEGER NOT NULL, `model` TEXT)")
            // tracker_version_info allows each version once per tid; a null version is not limited
            // by the index.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tracker_version_info_tid_version` ON `tracker_version_info` (`tid`, `version`)")

            // 3. 创建 TrackerVersionPopup 表
            database.execSQL("CREATE TABLE IF NOT EXISTS `tracker_version_popup` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `model` TEXT, `version` TEXT)")
            // tracker_version_popup is unique on the (model, version) pair.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tracker_version_popup_model_version` ON `tracker_version_popup` (`model`, `version`)")
        }
    }
    val MIGRATION_32_33: Migration = object : Migration(32, 33) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // 1. Add column to tracker table
            database.execSQL("ALTER TABLE `tracker` ADD COLUMN `isLongBatteryLifeMode` INTEGER NOT NULL DEFAULT 0")

            // 2. Create safety_zone_voice table
            database.execSQL("CREATE TABLE IF NOT EXISTS `safety_zone_voice` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` INTEGER NOT NULL, `sid` INTEGER NOT NULL, `trackerToVoiceMap` TEXT)")
            // safety_zone_voice holds one row per uid and sid, with a separate non-unique index on
            // uid.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_safety_zone_voice_uid_sid` ON `safety_zone_voice` (`uid`, `sid`)")
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_safety_zone_voice_uid` ON `safety_zone_voice` (`uid`)")
        }
    }

    /**
     * Each call builds a new AppDatabase instance over the same file, so callers that want a
     * single instance must keep the returned one.
     */
    fun createDatabase(): AppDatabase {
        // No destructive fallback is set on this builder, so a stored version with no chain of
        // registered steps up to the target version makes Room throw when it opens the database
        // instead of recreating it.
        val builder = Room.databaseBuilder(ctx, AppDatabase::class.java, "user.db")
                .addMigrations(MIGRATION_2_3)
                .addMigrations(MIGRATION_3_4)
                .addMigrations(MIGRATION_4_5)
                .addMigrations(MIGRATION_5_6)
                .addMigrations(MIGRATION_6_7)
                .addMigrations(MIGRATION_7_8)
                .addMigrations(MIGRATION_8_9)
                .addMigrations(MIGRATION_9_10)
                .addMigrations(MIGRATION_10_11)
                .addMigrations(MIGRATION_11_12)
                .addMigrations(MIGRATION_12_13)
                .addMigrations(MIGRATION_13_14)
                .addMigrations(MIGRATION_14_15)
                .addMigrations(MIGRATION_15_16)
                .addMigrations(MIGRATION_16_17)
                .addMigrations(MIGRATION_17_18)
                .addMigrations(MIGRATION_18_19)
                .addMigrations(MIGRATION_19_20)
                .addMigrations(MIGRATION_20_21)
                .addMigrations(MIGRATION_21_22)
                .addMigrations(MIGRATION_22_23)
                .addMigrations(MIGRATION_23_24)
                .addMigrations(MIGRATION_24_25)
                .addMigrations(MIGRATION_25_26)
                .addMigrations(MIGRATION_26_27)
                .addMigrations(MIGRATION_27_28)
                .addMigrations(MIGRATION_28_29)
                .addMigrations(MIGRATION_29_30)
                .addMigrations(MIGRATION_30_31)
                .addMigrations(MIGRATION_31_32)
                .addMigrations(MIGRATION_32_33)
        // build() does not run the migrations itself; Room runs them in version order the first
        // time the database is opened, on whichever thread first accesses it.
        return builder.build()
    }

}
