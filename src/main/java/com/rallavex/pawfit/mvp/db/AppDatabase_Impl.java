/*
 * Builds and runs the app's SQLite database through Room. createOpenHelper gives the platform open
 * helper a RoomOpenHelper. Its delegate creates the tables on a new file and drops them for a
 * destructive rebuild. It passes create, open and destructive-migration events to the callbacks in
 * the inherited mCallbacks list, and compares each live table with its expected description. The
 * same 36 table names appear in the CREATE, DROP and DELETE lists, the validation blocks and the
 * invalidation tracker, so all five must change together. Each DAO getter builds its DAO from this
 * object once and caches it.
 */
package com.rallavex.pawfit.mvp.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.rallavex.pawfit.mvp.dao.UserDao;
import com.rallavex.pawfit.mvp.dao.UserDao_Impl;
import com.rallavex.pawfit.mvp.model.room.dao.MessageDao;
import com.rallavex.pawfit.mvp.model.room.dao.MessageDao_Impl;
import com.rallavex.pawfit.mvp.model.room.dao.RecommendDao;
import com.rallavex.pawfit.mvp.model.room.dao.RecommendDao_Impl;
import com.rallavex.pawfit.mvp.model.room.dao.WalkDao;
import com.rallavex.pawfit.mvp.model.room.dao.WalkDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * AppDatabase backed by a fixed schema of 36 tables. It creates, drops and checks those tables
 * through RoomOpenHelper, clears them all in clearAllTables, and hands out one lazily created instance of each
 * of the four DAOs.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cache for the MessageDao built in messageDao(). It stays null until the first call and is then
   * written once, inside the lock on this. Because it is volatile, a thread that reads it in the
   * getter's first check, without the lock, sees either null or the fully constructed object,
   * never one that is only partly built.
   */
  private volatile MessageDao _messageDao;

  /**
   * Cache for recommendDao(), under the same null-then-set-once rule as _messageDao. Nothing else
   * in the class writes it, so from the first call on, every caller gets the same
   * RecommendDao_Impl.
   */
  private volatile RecommendDao _recommendDao;

  /**
   * Cache for userDao(). Its only writer is that getter, under the lock on this. The volatile
   * modifier is what makes the unlocked null check at the start of the getter reliable.
   */
  private volatile UserDao _userDao;

  /**
   * Cache for walkDao(), set at most once. clearAllTables deletes rows only, and it leaves this
   * field and the other three caches as they were.
   */
  private volatile WalkDao _walkDao;

  // Builds the open helper that creates, drops and validates the schema.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // In this delegate, createAllTables issues the CREATE statements, dropAllTables issues the DROP
    // statements and then runs onDestructiveMigration of each callback, onCreate runs onCreate of
    // each callback, onOpen assigns mDatabase and runs internalInitInvalidationTracker and onOpen of
    // each callback, onPostMigrate does nothing, and onValidateSchema checks every table. Of the two
    // hash strings that close this call, the first must stay identical to the one inserted into
    // room_master_table in createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(33) {
      // RoomOpenHelper calls this when the database file is new, and again right after
      // dropAllTables in a destructive rebuild. Each statement therefore has to work on an empty
      // file as well as after the drops. Every table made here has to match its block in
      // onValidateSchema column for column and index for index, or the first open after a change
      // fails validation.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // All 36 tables use CREATE IF NOT EXISTS. A same-named table left from an older layout is
        // kept unchanged, and the mismatch only shows when onValidateSchema compares it. user has 41 columns, and
        // onValidateSchema lists the same 41 by name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `uid` TEXT, `sid` TEXT, `account` TEXT, `email` TEXT, `password` TEXT, `sessionId` INTEGER NOT NULL, `lastLoginTime` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `currentPetId` INTEGER NOT NULL, `petSortList` TEXT, `test` INTEGER NOT NULL, `loginType` INTEGER NOT NULL, `currentWalkId` INTEGER NOT NULL, `hasUseWalk` INTEGER NOT NULL, `tenantId` INTEGER, `projectId` INTEGER, `timezone` TEXT, `appOSType` INTEGER, `pushToken` TEXT, `image` TEXT, `customer` TEXT, `address1` TEXT, `address2` TEXT, `postcode` TEXT, `mobile` TEXT, `notification` TEXT, `imageSignKey` TEXT, `removalAlert` INTEGER, `safezoneAlert` INTEGER, `walkAlert` INTEGER, `tempAlert` INTEGER, `badgeAlert` INTEGER, `goalAlert` INTEGER, `sn` TEXT, `mapAccuracy` INTEGER, `country` TEXT, `language` TEXT, `unit` TEXT, `tripMode` INTEGER, `msgId` INTEGER, PRIMARY KEY(`id`))");
        // pet keys its rows on localId. SQLite fills localId through AUTOINCREMENT when an insert
        // leaves it out, and it never reuses a value, even after deletes. pid is an ordinary NOT
        // NULL column. The pair of uid and pid is kept unique by the index created next, not by
        // the key, so two rows may share a pid as long as their uid differs.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pet` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pid` INTEGER NOT NULL, `uid` INTEGER NOT NULL, `name` TEXT, `type` INTEGER NOT NULL, `breed` TEXT, `image` TEXT, `birthday` INTEGER NOT NULL, `height` REAL NOT NULL, `weight` REAL NOT NULL, `male` INTEGER NOT NULL, `goal` INTEGER NOT NULL, `goalHour` INTEGER NOT NULL, `goalType` INTEGER NOT NULL, `tenantId` INTEGER NOT NULL, `projectId` INTEGER NOT NULL, `homeWifiAddress` TEXT, `ssid` TEXT, `enable` INTEGER NOT NULL, `imageSignKey` TEXT, `colorIndex` INTEGER NOT NULL, `idname` INTEGER NOT NULL, `idaddress` INTEGER NOT NULL, `idphone` INTEGER NOT NULL, `idpet` INTEGER NOT NULL, `idsilence` INTEGER NOT NULL, `isMixed` INTEGER NOT NULL, `homeLat` REAL NOT NULL, `homeLng` REAL NOT NULL, `accuracy` REAL NOT NULL, `wifiUpdateTime` INTEGER NOT NULL, `upperTemp` INTEGER NOT NULL, `lowerTemp` INTEGER NOT NULL, `baseSettingSuccess` INTEGER NOT NULL, `homeWifis` TEXT, `safeZones` TEXT, `disabledSafeZones` TEXT, `lastTrackerId` INTEGER NOT NULL)");
        // Unique over uid, then pid. Suppose a row with uid 7 and pid 3 already exists: a second
        // one is rejected with a constraint error unless the insert names a conflict strategy such
        // as REPLACE. Because uid comes first, SQLite can use this index for a search on uid alone
        // but not for one on pid alone.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_pet_uid_pid` ON `pet` (`uid`, `pid`)");
        // tracker follows the pet pattern: an AUTOINCREMENT localId as the row key, with tid and
        // uid as plain NOT NULL columns that the next index makes unique as a pair. Every INTEGER
        // column here is NOT NULL. The TEXT columns, such as identity, type and version, may hold
        // NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tracker` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `identity` TEXT, `gpsLiveCheckTimer` INTEGER NOT NULL, `lightLiveCheckTimer` INTEGER NOT NULL, `speakerLiveCheckTimer` INTEGER NOT NULL, `gpsRequestTime` INTEGER NOT NULL, `dataUsage` INTEGER NOT NULL, `isDebug` INTEGER NOT NULL, `tenantId` INTEGER NOT NULL, `projectId` INTEGER NOT NULL, `tid` INTEGER NOT NULL, `uid` INTEGER NOT NULL, `trackerExtras` TEXT, `pid` INTEGER NOT NULL, `state` INTEGER NOT NULL, `audioUpdateTime` INTEGER NOT NULL, `audioUpdateServiceTime` INTEGER NOT NULL, `type` TEXT, `country` TEXT, `simServiceStatus` TEXT, `isSavingMode` INTEGER NOT NULL, `isLongBatteryLifeMode` INTEGER NOT NULL, `latestVersion` TEXT, `version` TEXT, `lastIgnoreVersion` TEXT, `baseSettingSuccess` INTEGER NOT NULL)");
        // This index lists tid before uid, the reverse of the pet index, and onValidateSchema
        // expects exactly that order. Swapping the columns here without swapping them there makes
        // validation fail.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tracker_tid_uid` ON `tracker` (`tid`, `uid`)");
        // trip has no row-id column; its key is the four columns uid, tid, updateTime and
        // isFromLocal. Because isFromLocal is part of the key, one point can be stored twice. For
        // uid 5, tid 9 and updateTime 1000, one row can have isFromLocal 0 and another isFromLocal
        // 1. DEFAULT 0 fills isRemoteCache and isFromLocal when an insert names neither.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `trip` (`updateTime` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `accuracy` REAL NOT NULL, `LBSType` INTEGER NOT NULL, `tenantId` INTEGER NOT NULL, `projectId` INTEGER NOT NULL, `tid` INTEGER NOT NULL, `rid` INTEGER NOT NULL, `uid` INTEGER NOT NULL, `isRemoteCache` INTEGER NOT NULL DEFAULT 0, `isFromLocal` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`uid`, `tid`, `updateTime`, `isFromLocal`))");
        // These are three single-column indexes rather than one composite index, so a filter on
        // tid alone, on uid alone or on updateTime alone can each use its own index. None of them
        // is unique; trip rows are held unique only by the key.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_trip_tid` ON `trip` (`tid`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_trip_uid` ON `trip` (`uid`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_trip_updateTime` ON `trip` (`updateTime`)");
        // mid is an AUTOINCREMENT key, so ids only grow, even after rows are removed in clearAllTables. seq is
        // nullable and its index below is not unique.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `message` (`mid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pid` INTEGER NOT NULL, `uid` INTEGER NOT NULL, `msgTypeId` INTEGER NOT NULL, `receiveTime` INTEGER NOT NULL, `templateId` INTEGER NOT NULL, `seq` TEXT, `values` TEXT)");
        // This (uid, pid) index covers the same leading columns as
        // index_message_uid_pid_templateId, created two lines below. Both must exist, because
        // onValidateSchema lists all five message indexes and compares the set as a whole.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_message_uid_pid` ON `message` (`uid`, `pid`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_message_msgTypeId` ON `message` (`msgTypeId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_message_uid_pid_templateId` ON `message` (`uid`, `pid`, `templateId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_message_seq` ON `message` (`seq`)");
        // None of the five message indexes is unique, and mid is assigned by AUTOINCREMENT. Two
        // inserts with identical values therefore become two separate rows; the schema does not
        // reject them.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_message_receiveTime` ON `message` (`receiveTime`)");
        // safezone_value has its own AUTOINCREMENT id. sid, pid and uid are NOT NULL, while
        // zoneName may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `safezone_value` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zoneName` TEXT, `sid` INTEGER NOT NULL, `pid` INTEGER NOT NULL, `uid` INTEGER NOT NULL)");
        // The unique index covers sid alone, so a sid can appear in only one row, whatever the
        // uid. A row with sid 12 and uid 1 blocks another with sid 12 and uid 2. The (uid, pid)
        // index that follows is not unique.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_safezone_value_sid` ON `safezone_value` (`sid`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_safezone_value_uid_pid` ON `safezone_value` (`uid`, `pid`)");
        // temperature_value holds only an AUTOINCREMENT id and a nullable text value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `temperature_value` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` TEXT)");
        // SQLite treats NULLs as distinct in a unique index. This index therefore stops two rows
        // with the same non-null value, but lets any number of rows hold a NULL value.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_temperature_value_value` ON `temperature_value` (`value`)");
        // last_pet_setting repeats several pet columns in a table of its own: idname through
        // idsilence, the home Wi-Fi fields and the temperature bounds. It adds a nullable model
        // column that pet does not have, and it is keyed by an AUTOINCREMENT id rather than by uid
        // and pid.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `last_pet_setting` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pid` INTEGER NOT NULL, `uid` INTEGER NOT NULL, `idname` INTEGER NOT NULL, `idaddress` INTEGER NOT NULL, `idphone` INTEGER NOT NULL, `idpet` INTEGER NOT NULL, `idsilence` INTEGER NOT NULL, `homeWifiAddress` TEXT, `ssid` TEXT, `upperTemp` INTEGER NOT NULL, `lowerTemp` INTEGER NOT NULL, `homeWifis` TEXT, `model` TEXT)");
        // This allows at most one last_pet_setting row per pair of uid and pid, the same pair the
        // pet table keeps unique.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_last_pet_setting_uid_pid` ON `last_pet_setting` (`uid`, `pid`)");
        // reset_data keeps at most one row per uid and pid through the unique index below. time
        // and data are both NOT NULL INTEGER columns, so each row must carry both.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `reset_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` INTEGER NOT NULL, `pid` INTEGER NOT NULL, `time` INTEGER NOT NULL, `data` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_reset_data_uid_pid` ON `reset_data` (`uid`, `pid`)");
        // message_read has two indexes over the same leading columns: a plain one on uid and pid,
        // and a unique one that adds msgType.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `message_read` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` INTEGER NOT NULL, `pid` INTEGER NOT NULL, `msgType` INTEGER NOT NULL, `maxTime` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_message_read_uid_pid` ON `message_read` (`uid`, `pid`)");
        // This allows one row per uid, pid and msgType. uid 1 with pid 2 can have one row for
        // msgType 3 and another for msgType 4, but not two for msgType 3.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_message_read_uid_pid_msgType` ON `message_read` (`uid`, `pid`, `msgType`)");
        // reader_info has only an id and a uid. The unique index that follows limits it to one row
        // per uid.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `reader_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_reader_info_uid` ON `reader_info` (`uid`)");
        // trip_time_range and activity_time_range have the same five columns and the same unique
        // (tid, uid) index, so each holds at most one start and end pair per tid and uid. The
        // names start and end are quoted with backticks because END is an SQL keyword.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `trip_time_range` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `tid` INTEGER NOT NULL, `uid` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_trip_time_range_tid_uid` ON `trip_time_range` (`tid`, `uid`)");
        // activity builds its key the same way as trip: uid, tid, time and isFromLocal together. A
        // row with isFromLocal 0 and one with isFromLocal 1 can therefore share uid, tid and time.
        // The REAL columns active, rest, distance and calorie are all NOT NULL. Only isRemoteCache
        // and isFromLocal have defaults.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `activity` (`time` INTEGER NOT NULL, `uid` INTEGER NOT NULL, `tid` INTEGER NOT NULL, `active` REAL NOT NULL, `rest` REAL NOT NULL, `distance` REAL NOT NULL, `calorie` REAL NOT NULL, `pace` INTEGER NOT NULL, `isRemoteCache` INTEGER NOT NULL DEFAULT 0, `isFromLocal` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`uid`, `tid`, `time`, `isFromLocal`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_activity_uid_tid` ON `activity` (`uid`, `tid`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_activity_time` ON `activity` (`time`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `activity_time_range` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `tid` INTEGER NOT NULL, `uid` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_activity_time_range_tid_uid` ON `activity_time_range` (`tid`, `uid`)");
        // safezone is keyed by sid alone, although sid comes late in the column list.
        // onValidateSchema compares key positions, not the order of columns in this statement.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `safezone` (`tenantId` INTEGER NOT NULL, `projectId` INTEGER NOT NULL, `name` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `radius` REAL NOT NULL, `type` INTEGER NOT NULL, `shape` INTEGER NOT NULL, `icon` INTEGER NOT NULL, `enable` INTEGER NOT NULL, `accuracyThreshold` REAL NOT NULL, `uid` INTEGER NOT NULL, `vertices` TEXT, `sid` INTEGER NOT NULL, `location` TEXT, `locationLang` TEXT, PRIMARY KEY(`sid`))");
        // Since sid is the primary key, no two rows share a sid, so the pair (sid, uid) is unique
        // even without this index. The index still has to exist, because onValidateSchema expects
        // index_safezone_sid_uid.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_safezone_sid_uid` ON `safezone` (`sid`, `uid`)");
        // invitee rows get an AUTOINCREMENT id. The indexes below make oid and pid unique as a
        // pair and add plain indexes on uid and on pid. One oid may appear with many pids, and one
        // pid with many oids.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `invitee` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` INTEGER NOT NULL, `oid` INTEGER NOT NULL, `image` TEXT, `customer` TEXT, `pid` INTEGER NOT NULL, `nickname` TEXT, `access` INTEGER NOT NULL, `acceptedTime` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_invitee_oid_pid` ON `invitee` (`oid`, `pid`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_invitee_uid` ON `invitee` (`uid`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_invitee_pid` ON `invitee` (`pid`)");
        // invitee_pet gathers pet, tracker and safe zone fields into one 36-column row keyed by an
        // AUTOINCREMENT localId. Its NOT NULL flags vary from column to column, and each one must
        // be mirrored exactly in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `invitee_pet` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` INTEGER NOT NULL, `oid` INTEGER NOT NULL, `name` TEXT, `type` INTEGER NOT NULL, `breed` TEXT, `birthday` INTEGER NOT NULL, `height` REAL NOT NULL, `weight` REAL NOT NULL, `male` INTEGER NOT NULL, `goal` INTEGER NOT NULL, `goalHour` INTEGER NOT NULL, `goalType` INTEGER NOT NULL, `tenantId` INTEGER NOT NULL, `projectId` INTEGER NOT NULL, `enable` INTEGER NOT NULL, `imageId` TEXT, `upperTemp` INTEGER NOT NULL, `lowerTemp` INTEGER NOT NULL, `tid` INTEGER NOT NULL, `pid` INTEGER NOT NULL, `identity` TEXT, `safeZones` TEXT, `disabledSafeZones` TEXT, `trackerExtras` TEXT, `isMixed` INTEGER NOT NULL, `ssid` TEXT, `homeWifiAddress` TEXT, `colorIndex` INTEGER NOT NULL, `gpsRequestTime` INTEGER NOT NULL, `homeWifis` TEXT, `lastTrackerId` INTEGER NOT NULL, `gpsLiveCheckTimer` INTEGER NOT NULL, `lightLiveCheckTimer` INTEGER NOT NULL, `speakerLiveCheckTimer` INTEGER NOT NULL, `viewOnMap` INTEGER NOT NULL)");
        // This allows at most one invitee_pet row per uid and pid. localId alone would not stop
        // duplicates, since each insert gets a new one.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_invitee_pet_uid_pid` ON `invitee_pet` (`uid`, `pid`)");
        // invitee_safezone is keyed by sid, so, as with safezone, the unique (sid, oid) index
        // below never rejects a row that the key accepts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `invitee_safezone` (`sid` INTEGER NOT NULL, `oid` INTEGER NOT NULL, `uid` INTEGER NOT NULL, `name` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `radius` REAL NOT NULL, `type` INTEGER NOT NULL, `shape` INTEGER NOT NULL, `icon` INTEGER NOT NULL, `vertices` TEXT, `enable` INTEGER NOT NULL, `accuracyThreshold` REAL NOT NULL, `location` TEXT, `locationLang` TEXT, PRIMARY KEY(`sid`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_invitee_safezone_sid_oid` ON `invitee_safezone` (`sid`, `oid`)");
        // live_share gives each row an AUTOINCREMENT id. The unique index below allows one row per
        // uid and walkId. pets is nullable text; receiveTime and time are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `live_share` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `walkId` INTEGER NOT NULL, `uid` INTEGER NOT NULL, `receiveTime` INTEGER NOT NULL, `pets` TEXT, `time` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_live_share_uid_walkId` ON `live_share` (`uid`, `walkId`)");
        // billing_item's id is an INTEGER primary key without AUTOINCREMENT. Unlike the
        // AUTOINCREMENT tables, SQLite keeps no sqlite_sequence counter for it. The same holds for
        // id in user.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `billing_item` (`id` INTEGER NOT NULL, `identity` TEXT, `uid` INTEGER NOT NULL, `status` TEXT, `currentPlan` TEXT, `currentPayment` TEXT, `nextPayment` TEXT, `nextPlan` TEXT, `recurring` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // identity is nullable, and SQLite does not treat NULLs as equal in a unique index.
        // Several rows with the same uid and a NULL identity therefore pass this index. Rows with
        // the same uid and the same non-null identity do not.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_billing_item_uid_identity` ON `billing_item` (`uid`, `identity`)");
        // pay_customer stores at most one cid per uid, since uid alone is the primary key. cid
        // itself may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pay_customer` (`uid` INTEGER NOT NULL, `cid` TEXT, PRIMARY KEY(`uid`))");
        // walk_pet_path holds one row per pid. paths is nullable text, and canCache is a NOT NULL
        // integer.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `walk_pet_path` (`pid` INTEGER NOT NULL, `paths` TEXT, `canCache` INTEGER NOT NULL, PRIMARY KEY(`pid`))");
        // walk_pet_report is keyed by mid alone. pid is NOT NULL, and data may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `walk_pet_report` (`mid` INTEGER NOT NULL, `pid` INTEGER NOT NULL, `data` TEXT, PRIMARY KEY(`mid`))");
        // mid is already unique through the key, so the pair (pid, mid) cannot repeat anyway.
        // Because pid comes first, this index also serves lookups by pid, and onValidateSchema
        // requires it.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_walk_pet_report_pid_mid` ON `walk_pet_report` (`pid`, `mid`)");
        // auth_history gets an AUTOINCREMENT id and four plain indexes, on uid, acceptTime,
        // startTime and endTime. None of them is unique, so nothing in the schema stops two rows
        // with identical values.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `auth_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` INTEGER NOT NULL, `identity` TEXT, `tid` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `acceptTime` INTEGER NOT NULL, `friendName` TEXT, `friendImage` TEXT, `friendUid` INTEGER NOT NULL, `pid` INTEGER NOT NULL, `finish` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_auth_history_uid` ON `auth_history` (`uid`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_auth_history_acceptTime` ON `auth_history` (`acceptTime`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_auth_history_startTime` ON `auth_history` (`startTime`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_auth_history_endTime` ON `auth_history` (`endTime`)");
        // offline_location has an AUTOINCREMENT id. lat and lng are NOT NULL REAL columns, and
        // steps is a NOT NULL integer.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `offline_location` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` INTEGER NOT NULL, `tid` INTEGER NOT NULL, `time` INTEGER NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `steps` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_offline_location_uid_tid` ON `offline_location` (`uid`, `tid`)");
        // This allows one row per uid, tid and time. A second fix for uid 1, tid 4 at time 500 is
        // rejected unless the insert chooses a conflict strategy. The plain (uid, tid) index above
        // covers the same leading columns.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_offline_location_uid_tid_time` ON `offline_location` (`uid`, `tid`, `time`)");
        // user_walk_selected_pet has only a plain index on uid, so one uid can have many rows.
        // category and deviceId may be NULL; pid and useMobile may not.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_walk_selected_pet` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` INTEGER NOT NULL, `category` TEXT, `pid` INTEGER NOT NULL, `deviceId` TEXT, `useMobile` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_walk_selected_pet_uid` ON `user_walk_selected_pet` (`uid`)");
        // recommend_goal lists its AUTOINCREMENT id last. onValidateSchema keys columns by name in
        // a HashMap, so where a column sits in this statement does not affect validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recommend_goal` (`type` INTEGER NOT NULL, `breed` TEXT, `goals` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // breed is nullable. Rows that share a type and both have a NULL breed are therefore not
        // held unique by this index.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_recommend_goal_breed_type` ON `recommend_goal` (`breed`, `type`)");
        // trip_history has trip's location columns plus pid, but a different key: uid, pid, tid
        // and updateTime. isFromLocal is left out of the key and has no default. For uid 5, pid 2,
        // tid 9 and updateTime 1000, only one row can exist here, whereas trip can hold two rows
        // for a matching point.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `trip_history` (`updateTime` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `accuracy` REAL NOT NULL, `LBSType` INTEGER NOT NULL, `tenantId` INTEGER NOT NULL, `projectId` INTEGER NOT NULL, `tid` INTEGER NOT NULL, `rid` INTEGER NOT NULL, `uid` INTEGER NOT NULL, `pid` INTEGER NOT NULL, `isFromLocal` INTEGER NOT NULL, PRIMARY KEY(`uid`, `pid`, `tid`, `updateTime`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_trip_history_uid_pid` ON `trip_history` (`uid`, `pid`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_trip_history_updateTime` ON `trip_history` (`updateTime`)");
        // activity_history has activity's columns plus pid, keyed by uid, pid, tid and time.
        // isFromLocal is outside the key and has no default, so an insert must supply it and
        // cannot store a local and a non-local row for the same four key values.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `activity_history` (`pid` INTEGER NOT NULL, `time` INTEGER NOT NULL, `uid` INTEGER NOT NULL, `tid` INTEGER NOT NULL, `active` REAL NOT NULL, `rest` REAL NOT NULL, `distance` REAL NOT NULL, `calorie` REAL NOT NULL, `pace` INTEGER NOT NULL, `isFromLocal` INTEGER NOT NULL, PRIMARY KEY(`uid`, `pid`, `tid`, `time`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_activity_history_uid_pid` ON `activity_history` (`uid`, `pid`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_activity_history_time` ON `activity_history` (`time`)");
        // live_stop has a single column, which is also its key, so a walkId is either present or
        // absent. Inserting one that is already there collides on the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `live_stop` (`walkId` INTEGER NOT NULL, PRIMARY KEY(`walkId`))");
        // send_auth stores one row per uid, with a nullable lastSelected text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `send_auth` (`uid` INTEGER NOT NULL, `lastSelected` TEXT, PRIMARY KEY(`uid`))");
        // safety_zone_voice uses an AUTOINCREMENT id and the indexes below: a unique one on uid
        // and sid, and a plain one on uid. trackerToVoiceMap may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `safety_zone_voice` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` INTEGER NOT NULL, `sid` INTEGER NOT NULL, `trackerToVoiceMap` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_safety_zone_voice_uid_sid` ON `safety_zone_voice` (`uid`, `sid`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_safety_zone_voice_uid` ON `safety_zone_voice` (`uid`)");
        // tracker_version_success keeps one row per uid and tid, through the unique index that
        // follows. success and time are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tracker_version_success` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` INTEGER NOT NULL, `tid` INTEGER NOT NULL, `pid` INTEGER NOT NULL, `versionInfo` TEXT, `success` INTEGER NOT NULL, `time` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tracker_version_success_uid_tid` ON `tracker_version_success` (`uid`, `tid`)");
        // version is nullable. The unique (tid, version) index that follows therefore only rejects
        // a row whose tid and non-null version match an existing row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tracker_version_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tid` INTEGER NOT NULL, `version` TEXT, `versionText` TEXT, `versionId` INTEGER NOT NULL, `model` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tracker_version_info_tid_version` ON `tracker_version_info` (`tid`, `version`)");
        // Both model and version are nullable. The unique index that follows rejects a row only
        // when both values are non-null and equal to those of an existing row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tracker_version_popup` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `model` TEXT, `version` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tracker_version_popup_model_version` ON `tracker_version_popup` (`model`, `version`)");
        // tracker_version has a unique index on uid and tid and a plain one on uid.
        // lastLatestVersion is nullable text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tracker_version` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tid` INTEGER NOT NULL, `uid` INTEGER NOT NULL, `lastLatestVersion` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tracker_version_uid_tid` ON `tracker_version` (`uid`, `tid`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tracker_version_uid` ON `tracker_version` (`uid`)");
        // room_master_table is created here but is absent from the DROP list in dropAllTables, from the DELETE
        // list in clearAllTables and from the invalidation tracker's table list, so none of those touch it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id keeps room_master_table at a single row, since running this statement again
        // replaces that row's hash instead of adding a second one. On each open, RoomOpenHelper
        // reads the stored hash and compares it with the two hashes passed to its constructor. A
        // stored value that matches neither stops the open with an error.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd84857271566e88abad3cb83bf33df87')");
      }

      // RoomOpenHelper calls this in a destructive migration, when no migration covers the version
      // change and destructive fallback is allowed, and then runs createAllTables on the same
      // connection. Every row in every table is lost on that path.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // DROP TABLE IF EXISTS skips missing tables without error, so dropAllTables also works on a partial
        // schema. SQLite drops a table's indexes with it, which is why there is no DROP INDEX.
        // room_master_table is not in this list and survives dropAllTables.
        _db.execSQL("DROP TABLE IF EXISTS `user`");
        _db.execSQL("DROP TABLE IF EXISTS `pet`");
        _db.execSQL("DROP TABLE IF EXISTS `tracker`");
        _db.execSQL("DROP TABLE IF EXISTS `trip`");
        _db.execSQL("DROP TABLE IF EXISTS `message`");
        _db.execSQL("DROP TABLE IF EXISTS `safezone_value`");
        _db.execSQL("DROP TABLE IF EXISTS `temperature_value`");
        _db.execSQL("DROP TABLE IF EXISTS `last_pet_setting`");
        _db.execSQL("DROP TABLE IF EXISTS `reset_data`");
        _db.execSQL("DROP TABLE IF EXISTS `message_read`");
        _db.execSQL("DROP TABLE IF EXISTS `reader_info`");
        _db.execSQL("DROP TABLE IF EXISTS `trip_time_range`");
        _db.execSQL("DROP TABLE IF EXISTS `activity`");
        _db.execSQL("DROP TABLE IF EXISTS `activity_time_range`");
        _db.execSQL("DROP TABLE IF EXISTS `safezone`");
        _db.execSQL("DROP TABLE IF EXISTS `invitee`");
        _db.execSQL("DROP TABLE IF EXISTS `invitee_pet`");
        _db.execSQL("DROP TABLE IF EXISTS `invitee_safezone`");
        _db.execSQL("DROP TABLE IF EXISTS `live_share`");
        _db.execSQL("DROP TABLE IF EXISTS `billing_item`");
        _db.execSQL("DROP TABLE IF EXISTS `pay_customer`");
        _db.execSQL("DROP TABLE IF EXISTS `walk_pet_path`");
        _db.execSQL("DROP TABLE IF EXISTS `walk_pet_report`");
        _db.execSQL("DROP TABLE IF EXISTS `auth_history`");
        _db.execSQL("DROP TABLE IF EXISTS `offline_location`");
        _db.execSQL("DROP TABLE IF EXISTS `user_walk_selected_pet`");
        _db.execSQL("DROP TABLE IF EXISTS `recommend_goal`");
        _db.execSQL("DROP TABLE IF EXISTS `trip_history`");
        _db.execSQL("DROP TABLE IF EXISTS `activity_history`");
        _db.execSQL("DROP TABLE IF EXISTS `live_stop`");
        _db.execSQL("DROP TABLE IF EXISTS `send_auth`");
        _db.execSQL("DROP TABLE IF EXISTS `safety_zone_voice`");
        _db.execSQL("DROP TABLE IF EXISTS `tracker_version_success`");
        _db.execSQL("DROP TABLE IF EXISTS `tracker_version_info`");
        _db.execSQL("DROP TABLE IF EXISTS `tracker_version_popup`");
        // This is the last of the 36 drops. The list has to name every table that createAllTables
        // makes. A table left out would keep its old layout through the rebuild, because CREATE
        // TABLE IF NOT EXISTS skips it, and would then fail onValidateSchema.
        _db.execSQL("DROP TABLE IF EXISTS `tracker_version`");
        // After the 36 drops, each callback, if mCallbacks is not null, gets its onDestructiveMigration
        // called with the same _db, in list order. The size is read once before the loop. When
        // mCallbacks is null, the method ends
        // after the drops.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          final int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // RoomOpenHelper runs this on a new file after createAllTables, so each callback's onCreate
      // finds all 36 tables already in place. It is not called for a file that already existed.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // No SQL runs here; _db is only handed to the onCreate method of each callback, in list
        // order. With mCallbacks null, this method does nothing.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          final int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // RoomOpenHelper calls this on every open, after it has checked the stored identity hash. By
      // the time mDatabase is set, the schema has already been accepted, or the open has already
      // failed.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned before internalInitInvalidationTracker runs and before any callback
        // receives _db, so whatever those calls read from mDatabase is already this _db.
        AppDatabase_Impl.this.mDatabase = _db;
        // This prepares the invalidation tracker on the opened connection, so the tracker can
        // record changes to the tables named in createInvalidationTracker. It runs before the
        // callbacks' onOpen, so any write a callback makes is already tracked.
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          final int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // RoomOpenHelper calls this before it runs migrations, so whatever it removes is gone before
      // any migration statement executes.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // This removes the full-text-search content sync triggers that Room maintains. None of the
        // statements in createAllTables makes an FTS table or a trigger, so on this schema the
        // call has nothing of its own to remove.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Every table is checked in the order it is created in createAllTables. Each expected description lists
      // all of its columns, with type, NOT NULL flag, key position and default, plus all of its
      // indexes, and these must agree exactly with the DDL.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The initial capacity, 41, equals the number of user columns, but it is only a sizing
        // hint. The check compares the map's contents, so a wrong capacity changes nothing, while
        // a missing or extra put makes the table fail validation.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(41);
        // The arguments are the column name, the declared type, the NOT NULL flag, the position in
        // the primary key and the default value. id sits at key position 1 of a one-column key.
        // Every other column passes 0, which means it is not part of the key.
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsUser.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, 1));
        _columnsUser.put("sid", new TableInfo.Column("sid", "TEXT", false, 0, null, 1));
        _columnsUser.put("account", new TableInfo.Column("account", "TEXT", false, 0, null, 1));
        _columnsUser.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        _columnsUser.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, 1));
        _columnsUser.put("sessionId", new TableInfo.Column("sessionId", "INTEGER", true, 0, null, 1));
        _columnsUser.put("lastLoginTime", new TableInfo.Column("lastLoginTime", "INTEGER", true, 0, null, 1));
        _columnsUser.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
        _columnsUser.put("currentPetId", new TableInfo.Column("currentPetId", "INTEGER", true, 0, null, 1));
        _columnsUser.put("petSortList", new TableInfo.Column("petSortList", "TEXT", false, 0, null, 1));
        _columnsUser.put("test", new TableInfo.Column("test", "INTEGER", true, 0, null, 1));
        _columnsUser.put("loginType", new TableInfo.Column("loginType", "INTEGER", true, 0, null, 1));
        _columnsUser.put("currentWalkId", new TableInfo.Column("currentWalkId", "INTEGER", true, 0, null, 1));
        _columnsUser.put("hasUseWalk", new TableInfo.Column("hasUseWalk", "INTEGER", true, 0, null, 1));
        // tenantId in user is nullable here and in the DDL, unlike tenantId in pet and tracker.
        // Adding NOT NULL in one place but not the other makes the user check fail.
        _columnsUser.put("tenantId", new TableInfo.Column("tenantId", "INTEGER", false, 0, null, 1));
        _columnsUser.put("projectId", new TableInfo.Column("projectId", "INTEGER", false, 0, null, 1));
        _columnsUser.put("timezone", new TableInfo.Column("timezone", "TEXT", false, 0, null, 1));
        _columnsUser.put("appOSType", new TableInfo.Column("appOSType", "INTEGER", false, 0, null, 1));
        _columnsUser.put("pushToken", new TableInfo.Column("pushToken", "TEXT", false, 0, null, 1));
        _columnsUser.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
        _columnsUser.put("customer", new TableInfo.Column("customer", "TEXT", false, 0, null, 1));
        _columnsUser.put("address1", new TableInfo.Column("address1", "TEXT", false, 0, null, 1));
        _columnsUser.put("address2", new TableInfo.Column("address2", "TEXT", false, 0, null, 1));
        _columnsUser.put("postcode", new TableInfo.Column("postcode", "TEXT", false, 0, null, 1));
        _columnsUser.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0, null, 1));
        _columnsUser.put("notification", new TableInfo.Column("notification", "TEXT", false, 0, null, 1));
        _columnsUser.put("imageSignKey", new TableInfo.Column("imageSignKey", "TEXT", false, 0, null, 1));
        _columnsUser.put("removalAlert", new TableInfo.Column("removalAlert", "INTEGER", false, 0, null, 1));
        _columnsUser.put("safezoneAlert", new TableInfo.Column("safezoneAlert", "INTEGER", false, 0, null, 1));
        _columnsUser.put("walkAlert", new TableInfo.Column("walkAlert", "INTEGER", false, 0, null, 1));
        _columnsUser.put("tempAlert", new TableInfo.Column("tempAlert", "INTEGER", false, 0, null, 1));
        _columnsUser.put("badgeAlert", new TableInfo.Column("badgeAlert", "INTEGER", false, 0, null, 1));
        _columnsUser.put("goalAlert", new TableInfo.Column("goalAlert", "INTEGER", false, 0, null, 1));
        _columnsUser.put("sn", new TableInfo.Column("sn", "TEXT", false, 0, null, 1));
        _columnsUser.put("mapAccuracy", new TableInfo.Column("mapAccuracy", "INTEGER", false, 0, null, 1));
        _columnsUser.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
        _columnsUser.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, 1));
        _columnsUser.put("unit", new TableInfo.Column("unit", "TEXT", false, 0, null, 1));
        _columnsUser.put("tripMode", new TableInfo.Column("tripMode", "INTEGER", false, 0, null, 1));
        _columnsUser.put("msgId", new TableInfo.Column("msgId", "INTEGER", false, 0, null, 1));
        // The CREATE statements in createAllTables declare no FOREIGN KEY clause, and every table's expected
        // foreign-key set in onValidateSchema is empty. No table therefore depends on another, which is why the
        // DROP list in dropAllTables and the DELETE list in clearAllTables can run in any order.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        // user has no secondary index, so the expected set is empty. An index added to user in createAllTables
        // would make this check fail until the same index is listed here.
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        // TableInfo.read gathers the live user table's columns, foreign keys and indexes from
        // SQLite metadata. If the table is missing, the result has no columns and cannot equal the
        // expected description.
        final TableInfo _existingUser = TableInfo.read(_db, "user");
        // A mismatch returns at once. Later tables are then not checked, and the message names
        // only the first table that differs, in this method's order.
        if (!_infoUser.equals(_existingUser)) {
          // The message prints the expected description followed by the description read from the
          // file. RoomOpenHelper treats a false result as a failed migration and raises an error
          // carrying this text.
          return new RoomOpenHelper.ValidationResult(false, "user(com.rallavex.pawfit.mvp.model.room.record.UserRecord).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // pet has 38 columns. localId is the only one with a key position. Each NOT NULL column in
        // the DDL appears here with true, and each nullable TEXT column with false.
        final HashMap<String, TableInfo.Column> _columnsPet = new HashMap<String, TableInfo.Column>(38);
        _columnsPet.put("localId", new TableInfo.Column("localId", "INTEGER", true, 1, null, 1));
        _columnsPet.put("pid", new TableInfo.Column("pid", "INTEGER", true, 0, null, 1));
        _columnsPet.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, 1));
        _columnsPet.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsPet.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsPet.put("breed", new TableInfo.Column("breed", "TEXT", false, 0, null, 1));
        _columnsPet.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
        _columnsPet.put("birthday", new TableInfo.Column("birthday", "INTEGER", true, 0, null, 1));
        _columnsPet.put("height", new TableInfo.Column("height", "REAL", true, 0, null, 1));
        _columnsPet.put("weight", new TableInfo.Column("weight", "REAL", true, 0, null, 1));
        _columnsPet.put("male", new TableInfo.Column("male", "INTEGER", true, 0, null, 1));
        _columnsPet.put("goal", new TableInfo.Column("goal", "INTEGER", true, 0, null, 1));
        _columnsPet.put("goalHour", new TableInfo.Column("goalHour", "INTEGER", true, 0, null, 1));
        _columnsPet.put("goalType", new TableInfo.Column("goalType", "INTEGER", true, 0, null, 1));
        _columnsPet.put("tenantId", new TableInfo.Column("tenantId", "INTEGER", true, 0, null, 1));
        _columnsPet.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, 1));
        _columnsPet.put("homeWifiAddress", new TableInfo.Column("homeWifiAddress", "TEXT", false, 0, null, 1));
        _columnsPet.put("ssid", new TableInfo.Column("ssid", "TEXT", false, 0, null, 1));
        _columnsPet.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, 1));
        _columnsPet.put("imageSignKey", new TableInfo.Column("imageSignKey", "TEXT", false, 0, null, 1));
        _columnsPet.put("colorIndex", new TableInfo.Column("colorIndex", "INTEGER", true, 0, null, 1));
        _columnsPet.put("idname", new TableInfo.Column("idname", "INTEGER", true, 0, null, 1));
        _columnsPet.put("idaddress", new TableInfo.Column("idaddress", "INTEGER", true, 0, null, 1));
        _columnsPet.put("idphone", new TableInfo.Column("idphone", "INTEGER", true, 0, null, 1));
        _columnsPet.put("idpet", new TableInfo.Column("idpet", "INTEGER", true, 0, null, 1));
        _columnsPet.put("idsilence", new TableInfo.Column("idsilence", "INTEGER", true, 0, null, 1));
        _columnsPet.put("isMixed", new TableInfo.Column("isMixed", "INTEGER", true, 0, null, 1));
        _columnsPet.put("homeLat", new TableInfo.Column("homeLat", "REAL", true, 0, null, 1));
        _columnsPet.put("homeLng", new TableInfo.Column("homeLng", "REAL", true, 0, null, 1));
        _columnsPet.put("accuracy", new TableInfo.Column("accuracy", "REAL", true, 0, null, 1));
        _columnsPet.put("wifiUpdateTime", new TableInfo.Column("wifiUpdateTime", "INTEGER", true, 0, null, 1));
        _columnsPet.put("upperTemp", new TableInfo.Column("upperTemp", "INTEGER", true, 0, null, 1));
        _columnsPet.put("lowerTemp", new TableInfo.Column("lowerTemp", "INTEGER", true, 0, null, 1));
        _columnsPet.put("baseSettingSuccess", new TableInfo.Column("baseSettingSuccess", "INTEGER", true, 0, null, 1));
        _columnsPet.put("homeWifis", new TableInfo.Column("homeWifis", "TEXT", false, 0, null, 1));
        _columnsPet.put("safeZones", new TableInfo.Column("safeZones", "TEXT", false, 0, null, 1));
        _columnsPet.put("disabledSafeZones", new TableInfo.Column("disabledSafeZones", "TEXT", false, 0, null, 1));
        _columnsPet.put("lastTrackerId", new TableInfo.Column("lastTrackerId", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPet = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPet = new HashSet<TableInfo.Index>(1);
        // This matches index_pet_uid_pid in createAllTables: unique, with uid before pid, both ascending. The
        // sort-order list needs one entry per column.
        _indicesPet.add(new TableInfo.Index("index_pet_uid_pid", true, Arrays.asList("uid", "pid"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoPet = new TableInfo("pet", _columnsPet, _foreignKeysPet, _indicesPet);
        final TableInfo _existingPet = TableInfo.read(_db, "pet");
        if (!_infoPet.equals(_existingPet)) {
          return new RoomOpenHelper.ValidationResult(false, "pet(com.rallavex.pawfit.mvp.model.room.record.PetRecord).\n"
                  + " Expected:\n" + _infoPet + "\n"
                  + " Found:\n" + _existingPet);
        }
        // tracker has 26 columns with localId as the sole key column, matching its DDL. The
        // expected index is index_tracker_tid_uid, with tid first.
        final HashMap<String, TableInfo.Column> _columnsTracker = new HashMap<String, TableInfo.Column>(26);
        _columnsTracker.put("localId", new TableInfo.Column("localId", "INTEGER", true, 1, null, 1));
        _columnsTracker.put("identity", new TableInfo.Column("identity", "TEXT", false, 0, null, 1));
        _columnsTracker.put("gpsLiveCheckTimer", new TableInfo.Column("gpsLiveCheckTimer", "INTEGER", true, 0, null, 1));
        _columnsTracker.put("lightLiveCheckTimer", new TableInfo.Column("lightLiveCheckTimer", "INTEGER", true, 0, null, 1));
        _columnsTracker.put("speakerLiveCheckTimer", new TableInfo.Column("speakerLiveCheckTimer", "INTEGER", true, 0, null, 1));
        _columnsTracker.put("gpsRequestTime", new TableInfo.Column("gpsRequestTime", "INTEGER", true, 0, null, 1));
        _columnsTracker.put("dataUsage", new TableInfo.Column("dataUsage", "INTEGER", true, 0, null, 1));
        _columnsTracker.put("isDebug", new TableInfo.Column("isDebug", "INTEGER", true, 0, null, 1));
        _columnsTracker.put("tenantId", new TableInfo.Column("tenantId", "INTEGER", true, 0, null, 1));
        _columnsTracker.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, 1));
        _columnsTracker.put("tid", new TableInfo.Column("tid", "INTEGER", true, 0, null, 1));
        _columnsTracker.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, 1));
        _columnsTracker.put("trackerExtras", new TableInfo.Column("trackerExtras", "TEXT", false, 0, null, 1));
        _columnsTracker.put("pid", new TableInfo.Column("pid", "INTEGER", true, 0, null, 1));
        _columnsTracker.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
        _columnsTracker.put("audioUpdateTime", new TableInfo.Column("audioUpdateTime", "INTEGER", true, 0, null, 1));
        _columnsTracker.put("audioUpdateServiceTime", new TableInfo.Column("audioUpdateServiceTime", "INTEGER", true, 0, null, 1));
        _columnsTracker.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsTracker.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
        _columnsTracker.put("simServiceStatus", new TableInfo.Column("simServiceStatus", "TEXT", false, 0, null, 1));
        _columnsTracker.put("isSavingMode", new TableInfo.Column("isSavingMode", "INTEGER", true, 0, null, 1));
        _columnsTracker.put("isLongBatteryLifeMode", new TableInfo.Column("isLongBatteryLifeMode", "INTEGER", true, 0, null, 1));
        _columnsTracker.put("latestVersion", new TableInfo.Column("latestVersion", "TEXT", false, 0, null, 1));
        _columnsTracker.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, 1));
        _columnsTracker.put("lastIgnoreVersion", new TableInfo.Column("lastIgnoreVersion", "TEXT", false, 0, null, 1));
        _columnsTracker.put("baseSettingSuccess", new TableInfo.Column("baseSettingSuccess", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTracker = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTracker = new HashSet<TableInfo.Index>(1);
        _indicesTracker.add(new TableInfo.Index("index_tracker_tid_uid", true, Arrays.asList("tid", "uid"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoTracker = new TableInfo("tracker", _columnsTracker, _foreignKeysTracker, _indicesTracker);
        final TableInfo _existingTracker = TableInfo.read(_db, "tracker");
        if (!_infoTracker.equals(_existingTracker)) {
          return new RoomOpenHelper.ValidationResult(false, "tracker(com.rallavex.pawfit.mvp.model.room.record.TrackerRecord).\n"
                  + " Expected:\n" + _infoTracker + "\n"
                  + " Found:\n" + _existingTracker);
        }
        final HashMap<String, TableInfo.Column> _columnsTrip = new HashMap<String, TableInfo.Column>(12);
        // updateTime is at key position 3 because the DDL's PRIMARY KEY lists uid, tid,
        // updateTime, isFromLocal, giving uid 1, tid 2, updateTime 3 and isFromLocal 4. The order
        // of these puts does not matter; the positions do.
        _columnsTrip.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 3, null, 1));
        _columnsTrip.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
        _columnsTrip.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
        _columnsTrip.put("accuracy", new TableInfo.Column("accuracy", "REAL", true, 0, null, 1));
        _columnsTrip.put("LBSType", new TableInfo.Column("LBSType", "INTEGER", true, 0, null, 1));
        _columnsTrip.put("tenantId", new TableInfo.Column("tenantId", "INTEGER", true, 0, null, 1));
        _columnsTrip.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, 1));
        _columnsTrip.put("tid", new TableInfo.Column("tid", "INTEGER", true, 2, null, 1));
        _columnsTrip.put("rid", new TableInfo.Column("rid", "INTEGER", true, 0, null, 1));
        _columnsTrip.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
        // The default is given as the string "0", matching DEFAULT 0 in the DDL. A column without
        // a DEFAULT passes null in this slot.
        _columnsTrip.put("isRemoteCache", new TableInfo.Column("isRemoteCache", "INTEGER", true, 0, "0", 1));
        // isFromLocal is both a key column, at position 4, and a defaulted one. An insert that
        // omits it stores 0, and that 0 becomes part of the row's key.
        _columnsTrip.put("isFromLocal", new TableInfo.Column("isFromLocal", "INTEGER", true, 4, "0", 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrip = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrip = new HashSet<TableInfo.Index>(3);
        _indicesTrip.add(new TableInfo.Index("index_trip_tid", false, Arrays.asList("tid"), Arrays.asList("ASC")));
        _indicesTrip.add(new TableInfo.Index("index_trip_uid", false, Arrays.asList("uid"), Arrays.asList("ASC")));
        _indicesTrip.add(new TableInfo.Index("index_trip_updateTime", false, Arrays.asList("updateTime"), Arrays.asList("ASC")));
        final TableInfo _infoTrip = new TableInfo("trip", _columnsTrip, _foreignKeysTrip, _indicesTrip);
        final TableInfo _existingTrip = TableInfo.read(_db, "trip");
        if (!_infoTrip.equals(_existingTrip)) {
          return new RoomOpenHelper.ValidationResult(false, "trip(com.rallavex.pawfit.mvp.model.room.record.TripRecord).\n"
                  + " Expected:\n" + _infoTrip + "\n"
                  + " Found:\n" + _existingTrip);
        }
        // message has eight columns, with mid at key position 1. seq and values are the only
        // nullable ones.
        final HashMap<String, TableInfo.Column> _columnsMessage = new HashMap<String, TableInfo.Column>(8);
        _columnsMessage.put("mid", new TableInfo.Column("mid", "INTEGER", true, 1, null, 1));
        _columnsMessage.put("pid", new TableInfo.Column("pid", "INTEGER", true, 0, null, 1));
        _columnsMessage.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, 1));
        _columnsMessage.put("msgTypeId", new TableInfo.Column("msgTypeId", "INTEGER", true, 0, null, 1));
        _columnsMessage.put("receiveTime", new TableInfo.Column("receiveTime", "INTEGER", true, 0, null, 1));
        _columnsMessage.put("templateId", new TableInfo.Column("templateId", "INTEGER", true, 0, null, 1));
        _columnsMessage.put("seq", new TableInfo.Column("seq", "TEXT", false, 0, null, 1));
        _columnsMessage.put("values", new TableInfo.Column("values", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessage = new HashSet<TableInfo.ForeignKey>(0);
        // The five expected indexes match the five CREATE INDEX statements for message, all
        // non-unique. Dropping or adding one in only one of the two places fails the check.
        final HashSet<TableInfo.Index> _indicesMessage = new HashSet<TableInfo.Index>(5);
        _indicesMessage.add(new TableInfo.Index("index_message_uid_pid", false, Arrays.asList("uid", "pid"), Arrays.asList("ASC", "ASC")));
        _indicesMessage.add(new TableInfo.Index("index_message_msgTypeId", false, Arrays.asList("msgTypeId"), Arrays.asList("ASC")));
        _indicesMessage.add(new TableInfo.Index("index_message_uid_pid_templateId", false, Arrays.asList("uid", "pid", "templateId"), Arrays.asList("ASC", "ASC", "ASC")));
        _indicesMessage.add(new TableInfo.Index("index_message_seq", false, Arrays.asList("seq"), Arrays.asList("ASC")));
        _indicesMessage.add(new TableInfo.Index("index_message_receiveTime", false, Arrays.asList("receiveTime"), Arrays.asList("ASC")));
        final TableInfo _infoMessage = new TableInfo("message", _columnsMessage, _foreignKeysMessage, _indicesMessage);
        final TableInfo _existingMessage = TableInfo.read(_db, "message");
        if (!_infoMessage.equals(_existingMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "message(com.rallavex.pawfit.mvp.model.room.record.MessageRecord).\n"
                  + " Expected:\n" + _infoMessage + "\n"
                  + " Found:\n" + _existingMessage);
        }
        final HashMap<String, TableInfo.Column> _columnsSafezoneValue = new HashMap<String, TableInfo.Column>(5);
        _columnsSafezoneValue.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSafezoneValue.put("zoneName", new TableInfo.Column("zoneName", "TEXT", false, 0, null, 1));
        _columnsSafezoneValue.put("sid", new TableInfo.Column("sid", "INTEGER", true, 0, null, 1));
        _columnsSafezoneValue.put("pid", new TableInfo.Column("pid", "INTEGER", true, 0, null, 1));
        _columnsSafezoneValue.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSafezoneValue = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSafezoneValue = new HashSet<TableInfo.Index>(2);
        // true marks index_safezone_value_sid as unique, as in the DDL. A difference in this flag
        // alone is enough to fail validation.
        _indicesSafezoneValue.add(new TableInfo.Index("index_safezone_value_sid", true, Arrays.asList("sid"), Arrays.asList("ASC")));
        _indicesSafezoneValue.add(new TableInfo.Index("index_safezone_value_uid_pid", false, Arrays.asList("uid", "pid"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoSafezoneValue = new TableInfo("safezone_value", _columnsSafezoneValue, _foreignKeysSafezoneValue, _indicesSafezoneValue);
        final TableInfo _existingSafezoneValue = TableInfo.read(_db, "safezone_value");
        if (!_infoSafezoneValue.equals(_existingSafezoneValue)) {
          return new RoomOpenHelper.ValidationResult(false, "safezone_value(com.rallavex.pawfit.mvp.model.room.record.SafeZoneValueRecord).\n"
                  + " Expected:\n" + _infoSafezoneValue + "\n"
                  + " Found:\n" + _existingSafezoneValue);
        }
        // temperature_value expects just two columns and one unique index on value. Its
        // description has to match the DDL exactly, like every other table's.
        final HashMap<String, TableInfo.Column> _columnsTemperatureValue = new HashMap<String, TableInfo.Column>(2);
        _columnsTemperatureValue.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTemperatureValue.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTemperatureValue = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTemperatureValue = new HashSet<TableInfo.Index>(1);
        _indicesTemperatureValue.add(new TableInfo.Index("index_temperature_value_value", true, Arrays.asList("value"), Arrays.asList("ASC")));
        final TableInfo _infoTemperatureValue = new TableInfo("temperature_value", _columnsTemperatureValue, _foreignKeysTemperatureValue, _indicesTemperatureValue);
        final TableInfo _existingTemperatureValue = TableInfo.read(_db, "temperature_value");
        if (!_infoTemperatureValue.equals(_existingTemperatureValue)) {
          return new RoomOpenHelper.ValidationResult(false, "temperature_value(com.rallavex.pawfit.mvp.model.room.record.TemperatureValuesRecord).\n"
                  + " Expected:\n" + _infoTemperatureValue + "\n"
                  + " Found:\n" + _existingTemperatureValue);
        }
        // last_pet_setting has 14 columns, with id as the only key column. model, homeWifis, ssid
        // and homeWifiAddress are the nullable ones.
        final HashMap<String, TableInfo.Column> _columnsLastPetSetting = new HashMap<String, TableInfo.Column>(14);
        _columnsLastPetSetting.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsLastPetSetting.put("pid", new TableInfo.Column("pid", "INTEGER", true, 0, null, 1));
        _columnsLastPetSetting.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, 1));
        _columnsLastPetSetting.put("idname", new TableInfo.Column("idname", "INTEGER", true, 0, null, 1));
        _columnsLastPetSetting.put("idaddress", new TableInfo.Column("idaddress", "INTEGER", true, 0, null, 1));
        _columnsLastPetSetting.put("idphone", new TableInfo.Column("idphone", "INTEGER", true, 0, null, 1));
        _columnsLastPetSetting.put("idpet", new TableInfo.Column("idpet", "INTEGER", true, 0, null, 1));
        _columnsLastPetSetting.put("idsilence", new TableInfo.Column("idsilence", "INTEGER", true, 0, null, 1));
        _columnsLastPetSetting.put("homeWifiAddress", new TableInfo.Column("homeWifiAddress", "TEXT", false, 0, null, 1));
        _columnsLastPetSetting.put("ssid", new TableInfo.Column("ssid", "TEXT", false, 0, null, 1));
        _columnsLastPetSetting.put("upperTemp", new TableInfo.Column("upperTemp", "INTEGER", true, 0, null, 1));
        _columnsLastPetSetting.put("lowerTemp", new TableInfo.Column("lowerTemp", "INTEGER", true, 0, null, 1));
        _columnsLastPetSetting.put("homeWifis", new TableInfo.Column("homeWifis", "TEXT", false, 0, null, 1));
        _columnsLastPetSetting.put("model", new TableInfo.Column("model", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLastPetSetting = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLastPetSetting = new HashSet<TableInfo.Index>(1);
        _indicesLastPetSetting.add(new TableInfo.Index("index_last_pet_setting_uid_pid", true, Arrays.asList("uid", "pid"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoLastPetSetting = new TableInfo("last_pet_setting", _columnsLastPetSetting, _foreignKeysLastPetSetting, _indicesLastPetSetting);
        final TableInfo _existingLastPetSetting = TableInfo.read(_db, "last_pet_setting");
        if (!_infoLastPetSetting.equals(_existingLastPetSetting)) {
          return new RoomOpenHelper.ValidationResult(false, "last_pet_setting(com.rallavex.pawfit.mvp.model.room.record.LastPetSettingRecord).\n"
                  + " Expected:\n" + _infoLastPetSetting + "\n"
                  + " Found:\n" + _existingLastPetSetting);
        }
        // reset_data has five NOT NULL columns and the unique (uid, pid) index.
        final HashMap<String, TableInfo.Column> _columnsResetData = new HashMap<String, TableInfo.Column>(5);
        _columnsResetData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsResetData.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, 1));
        _columnsResetData.put("pid", new TableInfo.Column("pid", "INTEGER", true, 0, null, 1));
        _columnsResetData.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        _columnsResetData.put("data", new TableInfo.Column("data", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResetData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResetData = new HashSet<TableInfo.Index>(1);
        _indicesResetData.add(new TableInfo.Index("index_reset_data_uid_pid", true, Arrays.asList("uid", "pid"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoResetData = new TableInfo("reset_data", _columnsResetData, _foreignKeysResetData, _indicesResetData);
        final TableInfo _existingResetData = TableInfo.read(_db, "reset_data");
        if (!_infoResetData.equals(_existingResetData)) {
          return new RoomOpenHelper.ValidationResult(false, "reset_data(com.rallavex.pawfit.mvp.model.room.record.ResetDataRecord).\n"
                  + " Expected:\n" + _infoResetData + "\n"
                  + " Found:\n" + _existingResetData);
        }
        final HashMap<String, TableInfo.Column> _columnsMessageRead = new HashMap<String, TableInfo.Column>(5);
        _columnsMessageRead.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMessageRead.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, 1));
        _columnsMessageRead.put("pid", new TableInfo.Column("pid", "INTEGER", true, 0, null, 1));
        _columnsMessageRead.put("msgType", new TableInfo.Column("msgType", "INTEGER", true, 0, null, 1));
        _columnsMessageRead.put("maxTime", new TableInfo.Column("maxTime", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageRead = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessageRead = new HashSet<TableInfo.Index>(2);
        // The plain and the unique message_read indexes are distinguished by their names and
        // unique flags. Both entries are needed, since the set is compared whole.
        _indicesMessageRead.add(new TableInfo.Index("index_message_read_uid_pid", false, Arrays.asList("uid", "pid"), Arrays.asList("ASC", "ASC")));
        _indicesMessageRead.add(new TableInfo.Index("index_message_read_uid_pid_msgType", true, Arrays.asList("uid", "pid", "msgType"), Arrays.asList("ASC", "ASC", "ASC")));
        final TableInfo _infoMessageRead = new TableInfo("message_read", _columnsMessageRead, _foreignKeysMessageRead, _indicesMessageRead);
        final TableInfo _existingMessageRead = TableInfo.read(_db, "message_read");
        if (!_infoMessageRead.equals(_existingMessageRead)) {
          return new RoomOpenHelper.ValidationResult(false, "message_read(com.rallavex.pawfit.mvp.model.room.record.MessageReadRecord).\n"
                  + " Expected:\n" + _infoMessageRead + "\n"
                  + " Found:\n" + _existingMessageRead);
        }
        // reader_info expects id and uid, both NOT NULL, plus the unique index on uid.
        final HashMap<String, TableInfo.Column> _columnsReaderInfo = new HashMap<String, TableInfo.Column>(2);
        _columnsReaderInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsReaderInfo.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReaderInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReaderInfo = new HashSet<TableInfo.Index>(1);
        _indicesReaderInfo.add(new TableInfo.Index("index_reader_info_uid", true, Arrays.asList("uid"), Arrays.asList("ASC")));
        final TableInfo _infoReaderInfo = new TableInfo("reader_info", _columnsReaderInfo, _foreignKeysReaderInfo, _indicesReaderInfo);
        final TableInfo _existingReaderInfo = TableInfo.read(_db, "reader_info");
        if (!_infoReaderInfo.equals(_existingReaderInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "reader_info(com.rallavex.pawfit.mvp.model.room.record.ReaderRecord).\n"
                  + " Expected:\n" + _infoReaderInfo + "\n"
                  + " Found:\n" + _existingReaderInfo);
        }
        // trip_time_range's expected columns and index are identical in shape to
        // activity_time_range's further down. Only the table and index names differ.
        final HashMap<String, TableInfo.Column> _columnsTripTimeRange = new HashMap<String, TableInfo.Column>(5);
        _columnsTripTimeRange.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTripTimeRange.put("start", new TableInfo.Column("start", "INTEGER", true, 0, null, 1));
        _columnsTripTimeRange.put("end", new TableInfo.Column("end", "INTEGER", true, 0, null, 1));
        _columnsTripTimeRange.put("tid", new TableInfo.Column("tid", "INTEGER", true, 0, null, 1));
        _columnsTripTimeRange.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTripTimeRange = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTripTimeRange = new HashSet<TableInfo.Index>(1);
        _indicesTripTimeRange.add(new TableInfo.Index("index_trip_time_range_tid_uid", true, Arrays.asList("tid", "uid"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoTripTimeRange = new TableInfo("trip_time_range", _columnsTripTimeRange, _foreignKeysTripTimeRange, _indicesTripTimeRange);
        final TableInfo _existingTripTimeRange = TableInfo.read(_db, "trip_time_range");
        if (!_infoTripTimeRange.equals(_existingTripTimeRange)) {
          return new RoomOpenHelper.ValidationResult(false, "trip_time_range(com.rallavex.pawfit.mvp.model.room.record.TripTimeRangeRecord).\n"
                  + " Expected:\n" + _infoTripTimeRange + "\n"
                  + " Found:\n" + _existingTripTimeRange);
        }
        // time is listed first but has key position 3. activity's key order is uid 1, tid 2, time
        // 3, isFromLocal 4, the same shape as trip's with time in place of updateTime.
        final HashMap<String, TableInfo.Column> _columnsActivity = new HashMap<String, TableInfo.Column>(10);
        _columnsActivity.put("time", new TableInfo.Column("time", "INTEGER", true, 3, null, 1));
        _columnsActivity.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
        _columnsActivity.put("tid", new TableInfo.Column("tid", "INTEGER", true, 2, null, 1));
        _columnsActivity.put("active", new TableInfo.Column("active", "REAL", true, 0, null, 1));
        _columnsActivity.put("rest", new TableInfo.Column("rest", "REAL", true, 0, null, 1));
        _columnsActivity.put("distance", new TableInfo.Column("distance", "REAL", true, 0, null, 1));
        _columnsActivity.put("calorie", new TableInfo.Column("calorie", "REAL", true, 0, null, 1));
        _columnsActivity.put("pace", new TableInfo.Column("pace", "INTEGER", true, 0, null, 1));
        // isRemoteCache carries the "0" default but key position 0, so it is defaulted without
        // being part of the key.
        _columnsActivity.put("isRemoteCache", new TableInfo.Column("isRemoteCache", "INTEGER", true, 0, "0", 1));
        _columnsActivity.put("isFromLocal", new TableInfo.Column("isFromLocal", "INTEGER", true, 4, "0", 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActivity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActivity = new HashSet<TableInfo.Index>(2);
        _indicesActivity.add(new TableInfo.Index("index_activity_uid_tid", false, Arrays.asList("uid", "tid"), Arrays.asList("ASC", "ASC")));
        _indicesActivity.add(new TableInfo.Index("index_activity_time", false, Arrays.asList("time"), Arrays.asList("ASC")));
        final TableInfo _infoActivity = new TableInfo("activity", _columnsActivity, _foreignKeysActivity, _indicesActivity);
        final TableInfo _existingActivity = TableInfo.read(_db, "activity");
        if (!_infoActivity.equals(_existingActivity)) {
          return new RoomOpenHelper.ValidationResult(false, "activity(com.rallavex.pawfit.mvp.model.room.record.ActivityRecord).\n"
                  + " Expected:\n" + _infoActivity + "\n"
                  + " Found:\n" + _existingActivity);
        }
        final HashMap<String, TableInfo.Column> _columnsActivityTimeRange = new HashMap<String, TableInfo.Column>(5);
        _columnsActivityTimeRange.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsActivityTimeRange.put("start", new TableInfo.Column("start", "INTEGER", true, 0, null, 1));
        _columnsActivityTimeRange.put("end", new TableInfo.Column("end", "INTEGER", true, 0, null, 1));
        _columnsActivityTimeRange.put("tid", new TableInfo.Column("tid", "INTEGER", true, 0, null, 1));
        _columnsActivityTimeRange.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActivityTimeRange = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActivityTimeRange = new HashSet<TableInfo.Index>(1);
        _indicesActivityTimeRange.add(new TableInfo.Index("index_activity_time_range_tid_uid", true, Arrays.asList("tid", "uid"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoActivityTimeRange = new TableInfo("activity_time_range", _columnsActivityTimeRange, _foreignKeysActivityTimeRange, _indicesActivityTimeRange);
        final TableInfo _existingActivityTimeRange = TableInfo.read(_db, "activity_time_range");
        if (!_infoActivityTimeRange.equals(_existingActivityTimeRange)) {
          return new RoomOpenHelper.ValidationResult(false, "activity_time_range(com.rallavex.pawfit.mvp.model.room.record.ActivityTimeRangeRecord).\n"
                  + " Expected:\n" + _infoActivityTimeRange + "\n"
                  + " Found:\n" + _existingActivityTimeRange);
        }
        // safezone has 16 columns. sid, put near the end, is the only one with a key position.
        final HashMap<String, TableInfo.Column> _columnsSafezone = new HashMap<String, TableInfo.Column>(16);
        _columnsSafezone.put("tenantId", new TableInfo.Column("tenantId", "INTEGER", true, 0, null, 1));
        _columnsSafezone.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, 1));
        _columnsSafezone.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsSafezone.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
        _columnsSafezone.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
        _columnsSafezone.put("radius", new TableInfo.Column("radius", "REAL", true, 0, null, 1));
        _columnsSafezone.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsSafezone.put("shape", new TableInfo.Column("shape", "INTEGER", true, 0, null, 1));
        _columnsSafezone.put("icon", new TableInfo.Column("icon", "INTEGER", true, 0, null, 1));
        _columnsSafezone.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, 1));
        _columnsSafezone.put("accuracyThreshold", new TableInfo.Column("accuracyThreshold", "REAL", true, 0, null, 1));
        _columnsSafezone.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, 1));
        _columnsSafezone.put("vertices", new TableInfo.Column("vertices", "TEXT", false, 0, null, 1));
        // sid is the only safezone column with a nonzero key position, so it forms the whole key.
        _columnsSafezone.put("sid", new TableInfo.Column("sid", "INTEGER", true, 1, null, 1));
        _columnsSafezone.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, 1));
        _columnsSafezone.put("locationLang", new TableInfo.Column("locationLang", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSafezone = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSafezone = new HashSet<TableInfo.Index>(1);
        _indicesSafezone.add(new TableInfo.Index("index_safezone_sid_uid", true, Arrays.asList("sid", "uid"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoSafezone = new TableInfo("safezone", _columnsSafezone, _foreignKeysSafezone, _indicesSafezone);
        final TableInfo _existingSafezone = TableInfo.read(_db, "safezone");
        if (!_infoSafezone.equals(_existingSafezone)) {
          return new RoomOpenHelper.ValidationResult(false, "safezone(com.rallavex.pawfit.mvp.model.room.record.SafeZoneRecord).\n"
                  + " Expected:\n" + _infoSafezone + "\n"
                  + " Found:\n" + _existingSafezone);
        }
        // invitee has nine columns with id as the key. Its three expected indexes are listed next.
        final HashMap<String, TableInfo.Column> _columnsInvitee = new HashMap<String, TableInfo.Column>(9);
        _columnsInvitee.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsInvitee.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, 1));
        _columnsInvitee.put("oid", new TableInfo.Column("oid", "INTEGER", true, 0, null, 1));
        _columnsInvitee.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
        _columnsInvitee.put("customer", new TableInfo.Column("customer", "TEXT", false, 0, null, 1));
        _columnsInvitee.put("pid", new TableInfo.Column("pid", "INTEGER", true, 0, null, 1));
        _columnsInvitee.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, 1));
        _columnsInvitee.put("access", new TableInfo.Column("access", "INTEGER", true, 0, null, 1));
        _columnsInvitee.put("acceptedTime", new TableInfo.Column("acceptedTime", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInvitee = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInvitee = new HashSet<TableInfo.Index>(3);
        // Of the three invitee indexes, only index_invitee_oid_pid carries true for unique.
        _indicesInvitee.add(new TableInfo.Index("index_invitee_oid_pid", true, Arrays.asList("oid", "pid"), Arrays.asList("ASC", "ASC")));
        _indicesInvitee.add(new TableInfo.Index("index_invitee_uid", false, Arrays.asList("uid"), Arrays.asList("ASC")));
        _indicesInvitee.add(new TableInfo.Index("index_invitee_pid", false, Arrays.asList("pid"), Arrays.asList("ASC")));
        final TableInfo _infoInvitee = new TableInfo("invitee", _columnsInvitee, _foreignKeysInvitee, _indicesInvitee);
        final TableInfo _existingInvitee = TableInfo.read(_db, "invitee");
        if (!_infoInvitee.equals(_existingInvitee)) {
          return new RoomOpenHelper.ValidationResult(false, "invitee(com.rallavex.pawfit.mvp.model.room.record.InviteeRecord).\n"
                  + " Expected:\n" + _infoInvitee + "\n"
                  + " Found:\n" + _existingInvitee);
        }
        // invitee_pet has 36 columns, with localId at key position 1. Each NOT NULL flag below
        // mirrors the DDL.
        final HashMap<String, TableInfo.Column> _columnsInviteePet = new HashMap<String, TableInfo.Column>(36);
        _columnsInviteePet.put("localId", new TableInfo.Column("localId", "INTEGER", true, 1, null, 1));
        _columnsInviteePet.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, 1));
        _columnsInviteePet.put("oid", new TableInfo.Column("oid", "INTEGER", true, 0, null, 1));
        _columnsInviteePet.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsInviteePet.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsInviteePet.put("breed", new TableInfo.Column("breed", "TEXT", false, 0, null, 1));
        _columnsInviteePet.put("birthday", new TableInfo.Column("birthday", "INTEGER", true, 0, null, 1));
        _columnsInviteePet.put("height", new TableInfo.Column("height", "REAL", true, 0, null, 1));
        _columnsInviteePet.put("weight", new TableInfo.Column("weight", "REAL", true, 0, null, 1));
        _columnsInviteePet.put("male", new TableInfo.Column("male", "INTEGER", true, 0, null, 1));
        _columnsInviteePet.put("goal", new TableInfo.Column("goal", "INTEGER", true, 0, null, 1));
        _columnsInviteePet.put("goalHour", new TableInfo.Column("goalHour", "INTEGER", true, 0, null, 1));
        _columnsInviteePet.put("goalType", new TableInfo.Column("goalType", "INTEGER", true, 0, null, 1));
        _columnsInviteePet.put("tenantId", new TableInfo.Column("tenantId", "INTEGER", true, 0, null, 1));
        _columnsInviteePet.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, 1));
        _columnsInviteePet.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, 1));
        _columnsInviteePet.put("imageId", new TableInfo.Column("imageId", "TEXT", false, 0, null, 1));
        _columnsInviteePet.put("upperTemp", new TableInfo.Column("upperTemp", "INTEGER", true, 0, null, 1));
        _columnsInviteePet.put("lowerTemp", new TableInfo.Column("lowerTemp", "INTEGER", true, 0, null, 1));
        _columnsInviteePet.put("tid", new TableInfo.Column("tid", "INTEGER", true, 0, null, 1));
        _columnsInviteePet.put("pid", new TableInfo.Column("pid", "INTEGER", true, 0, null, 1));
        _columnsInviteePet.put("identity", new TableInfo.Column("identity", "TEXT", false, 0, null, 1));
        _columnsInviteePet.put("safeZones", new TableInfo.Column("safeZones", "TEXT", false, 0, null, 1));
        _columnsInviteePet.put("disabledSafeZones", new TableInfo.Column("disabledSafeZones", "TEXT", false, 0, null, 1));
        _columnsInviteePet.put("trackerExtras", new TableInfo.Column("trackerExtras", "TEXT", false, 0, null, 1));
        _columnsInviteePet.put("isMixed", new TableInfo.Column("isMixed", "INTEGER", true, 0, null, 1));
        _columnsInviteePet.put("ssid", new TableInfo.Column("ssid", "TEXT", false, 0, null, 1));
        _columnsInviteePet.put("homeWifiAddress", new TableInfo.Column("homeWifiAddress", "TEXT", false, 0, null, 1));
        _columnsInviteePet.put("colorIndex", new TableInfo.Column("colorIndex", "INTEGER", true, 0, null, 1));
        _columnsInviteePet.put("gpsRequestTime", new TableInfo.Column("gpsRequestTime", "INTEGER", true, 0, null, 1));
        _columnsInviteePet.put("homeWifis", new TableInfo.Column("homeWifis", "TEXT", false, 0, null, 1));
        _columnsInviteePet.put("lastTrackerId", new TableInfo.Column("lastTrackerId", "INTEGER", true, 0, null, 1));
        _columnsInviteePet.put("gpsLiveCheckTimer", new TableInfo.Column("gpsLiveCheckTimer", "INTEGER", true, 0, null, 1));
        _columnsInviteePet.put("lightLiveCheckTimer", new TableInfo.Column("lightLiveCheckTimer", "INTEGER", true, 0, null, 1));
        _columnsInviteePet.put("speakerLiveCheckTimer", new TableInfo.Column("speakerLiveCheckTimer", "INTEGER", true, 0, null, 1));
        _columnsInviteePet.put("viewOnMap", new TableInfo.Column("viewOnMap", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInviteePet = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInviteePet = new HashSet<TableInfo.Index>(1);
        _indicesInviteePet.add(new TableInfo.Index("index_invitee_pet_uid_pid", true, Arrays.asList("uid", "pid"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoInviteePet = new TableInfo("invitee_pet", _columnsInviteePet, _foreignKeysInviteePet, _indicesInviteePet);
        final TableInfo _existingInviteePet = TableInfo.read(_db, "invitee_pet");
        if (!_infoInviteePet.equals(_existingInviteePet)) {
          return new RoomOpenHelper.ValidationResult(false, "invitee_pet(com.rallavex.pawfit.mvp.model.room.record.InviteePetRecord).\n"
                  + " Expected:\n" + _infoInviteePet + "\n"
                  + " Found:\n" + _existingInviteePet);
        }
        final HashMap<String, TableInfo.Column> _columnsInviteeSafezone = new HashMap<String, TableInfo.Column>(15);
        // invitee_safezone's key is sid at position 1. oid and uid are NOT NULL but outside the
        // key.
        _columnsInviteeSafezone.put("sid", new TableInfo.Column("sid", "INTEGER", true, 1, null, 1));
        _columnsInviteeSafezone.put("oid", new TableInfo.Column("oid", "INTEGER", true, 0, null, 1));
        _columnsInviteeSafezone.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, 1));
        _columnsInviteeSafezone.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsInviteeSafezone.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
        _columnsInviteeSafezone.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
        _columnsInviteeSafezone.put("radius", new TableInfo.Column("radius", "REAL", true, 0, null, 1));
        _columnsInviteeSafezone.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsInviteeSafezone.put("shape", new TableInfo.Column("shape", "INTEGER", true, 0, null, 1));
        _columnsInviteeSafezone.put("icon", new TableInfo.Column("icon", "INTEGER", true, 0, null, 1));
        _columnsInviteeSafezone.put("vertices", new TableInfo.Column("vertices", "TEXT", false, 0, null, 1));
        _columnsInviteeSafezone.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, 1));
        _columnsInviteeSafezone.put("accuracyThreshold", new TableInfo.Column("accuracyThreshold", "REAL", true, 0, null, 1));
        _columnsInviteeSafezone.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, 1));
        _columnsInviteeSafezone.put("locationLang", new TableInfo.Column("locationLang", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInviteeSafezone = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInviteeSafezone = new HashSet<TableInfo.Index>(1);
        _indicesInviteeSafezone.add(new TableInfo.Index("index_invitee_safezone_sid_oid", true, Arrays.asList("sid", "oid"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoInviteeSafezone = new TableInfo("invitee_safezone", _columnsInviteeSafezone, _foreignKeysInviteeSafezone, _indicesInviteeSafezone);
        final TableInfo _existingInviteeSafezone = TableInfo.read(_db, "invitee_safezone");
        if (!_infoInviteeSafezone.equals(_existingInviteeSafezone)) {
          return new RoomOpenHelper.ValidationResult(false, "invitee_safezone(com.rallavex.pawfit.mvp.model.room.record.InviteeSafeZoneRecord).\n"
                  + " Expected:\n" + _infoInviteeSafezone + "\n"
                  + " Found:\n" + _existingInviteeSafezone);
        }
        final HashMap<String, TableInfo.Column> _columnsLiveShare = new HashMap<String, TableInfo.Column>(6);
        _columnsLiveShare.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsLiveShare.put("walkId", new TableInfo.Column("walkId", "INTEGER", true, 0, null, 1));
        _columnsLiveShare.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, 1));
        _columnsLiveShare.put("receiveTime", new TableInfo.Column("receiveTime", "INTEGER", true, 0, null, 1));
        _columnsLiveShare.put("pets", new TableInfo.Column("pets", "TEXT", false, 0, null, 1));
        _columnsLiveShare.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLiveShare = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLiveShare = new HashSet<TableInfo.Index>(1);
        _indicesLiveShare.add(new TableInfo.Index("index_live_share_uid_walkId", true, Arrays.asList("uid", "walkId"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoLiveShare = new TableInfo("live_share", _columnsLiveShare, _foreignKeysLiveShare, _indicesLiveShare);
        final TableInfo _existingLiveShare = TableInfo.read(_db, "live_share");
        if (!_infoLiveShare.equals(_existingLiveShare)) {
          return new RoomOpenHelper.ValidationResult(false, "live_share(com.rallavex.pawfit.mvp.model.room.record.LiveShareRecord).\n"
                  + " Expected:\n" + _infoLiveShare + "\n"
                  + " Found:\n" + _existingLiveShare);
        }
        // billing_item has nine columns, with id as a key that has no AUTOINCREMENT. recurring is
        // the only NOT NULL column besides id and uid.
        final HashMap<String, TableInfo.Column> _columnsBillingItem = new HashMap<String, TableInfo.Column>(9);
        _columnsBillingItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsBillingItem.put("identity", new TableInfo.Column("identity", "TEXT", false, 0, null, 1));
        _columnsBillingItem.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, 1));
        _columnsBillingItem.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsBillingItem.put("currentPlan", new TableInfo.Column("currentPlan", "TEXT", false, 0, null, 1));
        _columnsBillingItem.put("currentPayment", new TableInfo.Column("currentPayment", "TEXT", false, 0, null, 1));
        _columnsBillingItem.put("nextPayment", new TableInfo.Column("nextPayment", "TEXT", false, 0, null, 1));
        _columnsBillingItem.put("nextPlan", new TableInfo.Column("nextPlan", "TEXT", false, 0, null, 1));
        _columnsBillingItem.put("recurring", new TableInfo.Column("recurring", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBillingItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBillingItem = new HashSet<TableInfo.Index>(1);
        _indicesBillingItem.add(new TableInfo.Index("index_billing_item_uid_identity", true, Arrays.asList("uid", "identity"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoBillingItem = new TableInfo("billing_item", _columnsBillingItem, _foreignKeysBillingItem, _indicesBillingItem);
        final TableInfo _existingBillingItem = TableInfo.read(_db, "billing_item");
        if (!_infoBillingItem.equals(_existingBillingItem)) {
          return new RoomOpenHelper.ValidationResult(false, "billing_item(com.rallavex.pawfit.mvp.model.room.record.BillingItemRecord).\n"
                  + " Expected:\n" + _infoBillingItem + "\n"
                  + " Found:\n" + _existingBillingItem);
        }
        final HashMap<String, TableInfo.Column> _columnsPayCustomer = new HashMap<String, TableInfo.Column>(2);
        // uid is at key position 1 of pay_customer's one-column key.
        _columnsPayCustomer.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
        _columnsPayCustomer.put("cid", new TableInfo.Column("cid", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPayCustomer = new HashSet<TableInfo.ForeignKey>(0);
        // pay_customer expects no indexes at all. An index added to it in createAllTables must be
        // added here too.
        final HashSet<TableInfo.Index> _indicesPayCustomer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPayCustomer = new TableInfo("pay_customer", _columnsPayCustomer, _foreignKeysPayCustomer, _indicesPayCustomer);
        final TableInfo _existingPayCustomer = TableInfo.read(_db, "pay_customer");
        if (!_infoPayCustomer.equals(_existingPayCustomer)) {
          return new RoomOpenHelper.ValidationResult(false, "pay_customer(com.rallavex.pawfit.mvp.model.room.record.PayCustomerRecord).\n"
                  + " Expected:\n" + _infoPayCustomer + "\n"
                  + " Found:\n" + _existingPayCustomer);
        }
        final HashMap<String, TableInfo.Column> _columnsWalkPetPath = new HashMap<String, TableInfo.Column>(3);
        // walk_pet_path's only key column is pid. It also has no secondary indexes, so its
        // expected index set stays empty.
        _columnsWalkPetPath.put("pid", new TableInfo.Column("pid", "INTEGER", true, 1, null, 1));
        _columnsWalkPetPath.put("paths", new TableInfo.Column("paths", "TEXT", false, 0, null, 1));
        _columnsWalkPetPath.put("canCache", new TableInfo.Column("canCache", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWalkPetPath = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWalkPetPath = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWalkPetPath = new TableInfo("walk_pet_path", _columnsWalkPetPath, _foreignKeysWalkPetPath, _indicesWalkPetPath);
        final TableInfo _existingWalkPetPath = TableInfo.read(_db, "walk_pet_path");
        if (!_infoWalkPetPath.equals(_existingWalkPetPath)) {
          return new RoomOpenHelper.ValidationResult(false, "walk_pet_path(com.rallavex.pawfit.mvp.model.room.record.WalkPetPathRecord).\n"
                  + " Expected:\n" + _infoWalkPetPath + "\n"
                  + " Found:\n" + _existingWalkPetPath);
        }
        final HashMap<String, TableInfo.Column> _columnsWalkPetReport = new HashMap<String, TableInfo.Column>(3);
        _columnsWalkPetReport.put("mid", new TableInfo.Column("mid", "INTEGER", true, 1, null, 1));
        _columnsWalkPetReport.put("pid", new TableInfo.Column("pid", "INTEGER", true, 0, null, 1));
        _columnsWalkPetReport.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWalkPetReport = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWalkPetReport = new HashSet<TableInfo.Index>(1);
        // The unique walk_pet_report index lists pid before mid, the same order as in its CREATE
        // INDEX.
        _indicesWalkPetReport.add(new TableInfo.Index("index_walk_pet_report_pid_mid", true, Arrays.asList("pid", "mid"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoWalkPetReport = new TableInfo("walk_pet_report", _columnsWalkPetReport, _foreignKeysWalkPetReport, _indicesWalkPetReport);
        final TableInfo _existingWalkPetReport = TableInfo.read(_db, "walk_pet_report");
        if (!_infoWalkPetReport.equals(_existingWalkPetReport)) {
          return new RoomOpenHelper.ValidationResult(false, "walk_pet_report(com.rallavex.pawfit.mvp.model.room.record.ShareWalkReportRecord).\n"
                  + " Expected:\n" + _infoWalkPetReport + "\n"
                  + " Found:\n" + _existingWalkPetReport);
        }
        // auth_history has twelve columns, with id as the key. identity, friendName and
        // friendImage are the nullable ones.
        final HashMap<String, TableInfo.Column> _columnsAuthHistory = new HashMap<String, TableInfo.Column>(12);
        _columnsAuthHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsAuthHistory.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, 1));
        _columnsAuthHistory.put("identity", new TableInfo.Column("identity", "TEXT", false, 0, null, 1));
        _columnsAuthHistory.put("tid", new TableInfo.Column("tid", "INTEGER", true, 0, null, 1));
        _columnsAuthHistory.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, 1));
        _columnsAuthHistory.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, 1));
        _columnsAuthHistory.put("acceptTime", new TableInfo.Column("acceptTime", "INTEGER", true, 0, null, 1));
        _columnsAuthHistory.put("friendName", new TableInfo.Column("friendName", "TEXT", false, 0, null, 1));
        _columnsAuthHistory.put("friendImage", new TableInfo.Column("friendImage", "TEXT", false, 0, null, 1));
        _columnsAuthHistory.put("friendUid", new TableInfo.Column("friendUid", "INTEGER", true, 0, null, 1));
        _columnsAuthHistory.put("pid", new TableInfo.Column("pid", "INTEGER", true, 0, null, 1));
        _columnsAuthHistory.put("finish", new TableInfo.Column("finish", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAuthHistory = new HashSet<TableInfo.ForeignKey>(0);
        // The four auth_history indexes are each on a single column and none is unique.
        final HashSet<TableInfo.Index> _indicesAuthHistory = new HashSet<TableInfo.Index>(4);
        _indicesAuthHistory.add(new TableInfo.Index("index_auth_history_uid", false, Arrays.asList("uid"), Arrays.asList("ASC")));
        _indicesAuthHistory.add(new TableInfo.Index("index_auth_history_acceptTime", false, Arrays.asList("acceptTime"), Arrays.asList("ASC")));
        _indicesAuthHistory.add(new TableInfo.Index("index_auth_history_startTime", false, Arrays.asList("startTime"), Arrays.asList("ASC")));
        _indicesAuthHistory.add(new TableInfo.Index("index_auth_history_endTime", false, Arrays.asList("endTime"), Arrays.asList("ASC")));
        final TableInfo _infoAuthHistory = new TableInfo("auth_history", _columnsAuthHistory, _foreignKeysAuthHistory, _indicesAuthHistory);
        final TableInfo _existingAuthHistory = TableInfo.read(_db, "auth_history");
        if (!_infoAuthHistory.equals(_existingAuthHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "auth_history(com.rallavex.pawfit.mvp.model.room.record.AuthHistoryRecord).\n"
                  + " Expected:\n" + _infoAuthHistory + "\n"
                  + " Found:\n" + _existingAuthHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsOfflineLocation = new HashMap<String, TableInfo.Column>(7);
        _columnsOfflineLocation.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsOfflineLocation.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, 1));
        _columnsOfflineLocation.put("tid", new TableInfo.Column("tid", "INTEGER", true, 0, null, 1));
        _columnsOfflineLocation.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        _columnsOfflineLocation.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
        _columnsOfflineLocation.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, 1));
        _columnsOfflineLocation.put("steps", new TableInfo.Column("steps", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineLocation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfflineLocation = new HashSet<TableInfo.Index>(2);
        _indicesOfflineLocation.add(new TableInfo.Index("index_offline_location_uid_tid", false, Arrays.asList("uid", "tid"), Arrays.asList("ASC", "ASC")));
        // Here the unique offline_location index spans uid, tid and time. The non-unique one
        // before it has only the first two of these.
        _indicesOfflineLocation.add(new TableInfo.Index("index_offline_location_uid_tid_time", true, Arrays.asList("uid", "tid", "time"), Arrays.asList("ASC", "ASC", "ASC")));
        final TableInfo _infoOfflineLocation = new TableInfo("offline_location", _columnsOfflineLocation, _foreignKeysOfflineLocation, _indicesOfflineLocation);
        final TableInfo _existingOfflineLocation = TableInfo.read(_db, "offline_location");
        if (!_infoOfflineLocation.equals(_existingOfflineLocation)) {
          return new RoomOpenHelper.ValidationResult(false, "offline_location(com.rallavex.pawfit.mvp.model.room.record.OfflineLocationRecord).\n"
                  + " Expected:\n" + _infoOfflineLocation + "\n"
                  + " Found:\n" + _existingOfflineLocation);
        }
        final HashMap<String, TableInfo.Column> _columnsUserWalkSelectedPet = new HashMap<String, TableInfo.Column>(6);
        _columnsUserWalkSelectedPet.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsUserWalkSelectedPet.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, 1));
        _columnsUserWalkSelectedPet.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
        _columnsUserWalkSelectedPet.put("pid", new TableInfo.Column("pid", "INTEGER", true, 0, null, 1));
        _columnsUserWalkSelectedPet.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, 1));
        _columnsUserWalkSelectedPet.put("useMobile", new TableInfo.Column("useMobile", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserWalkSelectedPet = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserWalkSelectedPet = new HashSet<TableInfo.Index>(1);
        // user_walk_selected_pet expects one plain index, on uid.
        _indicesUserWalkSelectedPet.add(new TableInfo.Index("index_user_walk_selected_pet_uid", false, Arrays.asList("uid"), Arrays.asList("ASC")));
        final TableInfo _infoUserWalkSelectedPet = new TableInfo("user_walk_selected_pet", _columnsUserWalkSelectedPet, _foreignKeysUserWalkSelectedPet, _indicesUserWalkSelectedPet);
        final TableInfo _existingUserWalkSelectedPet = TableInfo.read(_db, "user_walk_selected_pet");
        if (!_infoUserWalkSelectedPet.equals(_existingUserWalkSelectedPet)) {
          return new RoomOpenHelper.ValidationResult(false, "user_walk_selected_pet(com.rallavex.pawfit.mvp.model.room.record.UserWalkSelectedPetRecord).\n"
                  + " Expected:\n" + _infoUserWalkSelectedPet + "\n"
                  + " Found:\n" + _existingUserWalkSelectedPet);
        }
        final HashMap<String, TableInfo.Column> _columnsRecommendGoal = new HashMap<String, TableInfo.Column>(4);
        _columnsRecommendGoal.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsRecommendGoal.put("breed", new TableInfo.Column("breed", "TEXT", false, 0, null, 1));
        _columnsRecommendGoal.put("goals", new TableInfo.Column("goals", "TEXT", false, 0, null, 1));
        // id is put last, as in the DDL, with key position 1. The HashMap would hold it the same
        // way wherever it was put.
        _columnsRecommendGoal.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecommendGoal = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecommendGoal = new HashSet<TableInfo.Index>(1);
        _indicesRecommendGoal.add(new TableInfo.Index("index_recommend_goal_breed_type", true, Arrays.asList("breed", "type"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoRecommendGoal = new TableInfo("recommend_goal", _columnsRecommendGoal, _foreignKeysRecommendGoal, _indicesRecommendGoal);
        final TableInfo _existingRecommendGoal = TableInfo.read(_db, "recommend_goal");
        if (!_infoRecommendGoal.equals(_existingRecommendGoal)) {
          return new RoomOpenHelper.ValidationResult(false, "recommend_goal(com.rallavex.pawfit.mvp.model.room.record.RecommendGoalRecord).\n"
                  + " Expected:\n" + _infoRecommendGoal + "\n"
                  + " Found:\n" + _existingRecommendGoal);
        }
        final HashMap<String, TableInfo.Column> _columnsTripHistory = new HashMap<String, TableInfo.Column>(12);
        // trip_history's key order is uid 1, pid 2, tid 3, updateTime 4. That is why updateTime
        // carries 4 here, while in trip it carries 3.
        _columnsTripHistory.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 4, null, 1));
        _columnsTripHistory.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
        _columnsTripHistory.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
        _columnsTripHistory.put("accuracy", new TableInfo.Column("accuracy", "REAL", true, 0, null, 1));
        _columnsTripHistory.put("LBSType", new TableInfo.Column("LBSType", "INTEGER", true, 0, null, 1));
        _columnsTripHistory.put("tenantId", new TableInfo.Column("tenantId", "INTEGER", true, 0, null, 1));
        _columnsTripHistory.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, 1));
        _columnsTripHistory.put("tid", new TableInfo.Column("tid", "INTEGER", true, 3, null, 1));
        _columnsTripHistory.put("rid", new TableInfo.Column("rid", "INTEGER", true, 0, null, 1));
        _columnsTripHistory.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
        _columnsTripHistory.put("pid", new TableInfo.Column("pid", "INTEGER", true, 2, null, 1));
        // isFromLocal has key position 0 and a null default here, unlike in trip, where it is key
        // position 4 with default "0".
        _columnsTripHistory.put("isFromLocal", new TableInfo.Column("isFromLocal", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTripHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTripHistory = new HashSet<TableInfo.Index>(2);
        _indicesTripHistory.add(new TableInfo.Index("index_trip_history_uid_pid", false, Arrays.asList("uid", "pid"), Arrays.asList("ASC", "ASC")));
        _indicesTripHistory.add(new TableInfo.Index("index_trip_history_updateTime", false, Arrays.asList("updateTime"), Arrays.asList("ASC")));
        final TableInfo _infoTripHistory = new TableInfo("trip_history", _columnsTripHistory, _foreignKeysTripHistory, _indicesTripHistory);
        final TableInfo _existingTripHistory = TableInfo.read(_db, "trip_history");
        if (!_infoTripHistory.equals(_existingTripHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "trip_history(com.rallavex.pawfit.mvp.model.room.record.TripHistoryRecord).\n"
                  + " Expected:\n" + _infoTripHistory + "\n"
                  + " Found:\n" + _existingTripHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsActivityHistory = new HashMap<String, TableInfo.Column>(10);
        // activity_history's key order is uid 1, pid 2, tid 3, time 4. pid and time are put first,
        // but their positions come from the DDL's PRIMARY KEY list.
        _columnsActivityHistory.put("pid", new TableInfo.Column("pid", "INTEGER", true, 2, null, 1));
        _columnsActivityHistory.put("time", new TableInfo.Column("time", "INTEGER", true, 4, null, 1));
        _columnsActivityHistory.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
        _columnsActivityHistory.put("tid", new TableInfo.Column("tid", "INTEGER", true, 3, null, 1));
        _columnsActivityHistory.put("active", new TableInfo.Column("active", "REAL", true, 0, null, 1));
        _columnsActivityHistory.put("rest", new TableInfo.Column("rest", "REAL", true, 0, null, 1));
        _columnsActivityHistory.put("distance", new TableInfo.Column("distance", "REAL", true, 0, null, 1));
        _columnsActivityHistory.put("calorie", new TableInfo.Column("calorie", "REAL", true, 0, null, 1));
        _columnsActivityHistory.put("pace", new TableInfo.Column("pace", "INTEGER", true, 0, null, 1));
        // isFromLocal in activity_history is NOT NULL, outside the key and without a default, the
        // same as in trip_history.
        _columnsActivityHistory.put("isFromLocal", new TableInfo.Column("isFromLocal", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActivityHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActivityHistory = new HashSet<TableInfo.Index>(2);
        _indicesActivityHistory.add(new TableInfo.Index("index_activity_history_uid_pid", false, Arrays.asList("uid", "pid"), Arrays.asList("ASC", "ASC")));
        _indicesActivityHistory.add(new TableInfo.Index("index_activity_history_time", false, Arrays.asList("time"), Arrays.asList("ASC")));
        final TableInfo _infoActivityHistory = new TableInfo("activity_history", _columnsActivityHistory, _foreignKeysActivityHistory, _indicesActivityHistory);
        final TableInfo _existingActivityHistory = TableInfo.read(_db, "activity_history");
        if (!_infoActivityHistory.equals(_existingActivityHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "activity_history(com.rallavex.pawfit.mvp.model.room.record.ActivityHistoryRecord).\n"
                  + " Expected:\n" + _infoActivityHistory + "\n"
                  + " Found:\n" + _existingActivityHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsLiveStop = new HashMap<String, TableInfo.Column>(1);
        // live_stop's whole description is one key column and no indexes.
        _columnsLiveStop.put("walkId", new TableInfo.Column("walkId", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLiveStop = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLiveStop = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLiveStop = new TableInfo("live_stop", _columnsLiveStop, _foreignKeysLiveStop, _indicesLiveStop);
        final TableInfo _existingLiveStop = TableInfo.read(_db, "live_stop");
        if (!_infoLiveStop.equals(_existingLiveStop)) {
          return new RoomOpenHelper.ValidationResult(false, "live_stop(com.rallavex.pawfit.mvp.model.room.record.LiveStopRecord).\n"
                  + " Expected:\n" + _infoLiveStop + "\n"
                  + " Found:\n" + _existingLiveStop);
        }
        final HashMap<String, TableInfo.Column> _columnsSendAuth = new HashMap<String, TableInfo.Column>(2);
        // send_auth expects uid as the key and a nullable lastSelected.
        _columnsSendAuth.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
        _columnsSendAuth.put("lastSelected", new TableInfo.Column("lastSelected", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSendAuth = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSendAuth = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSendAuth = new TableInfo("send_auth", _columnsSendAuth, _foreignKeysSendAuth, _indicesSendAuth);
        final TableInfo _existingSendAuth = TableInfo.read(_db, "send_auth");
        if (!_infoSendAuth.equals(_existingSendAuth)) {
          return new RoomOpenHelper.ValidationResult(false, "send_auth(com.rallavex.pawfit.mvp.model.room.record.SendAuthPetHistoryRecord).\n"
                  + " Expected:\n" + _infoSendAuth + "\n"
                  + " Found:\n" + _existingSendAuth);
        }
        final HashMap<String, TableInfo.Column> _columnsSafetyZoneVoice = new HashMap<String, TableInfo.Column>(4);
        _columnsSafetyZoneVoice.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSafetyZoneVoice.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, 1));
        _columnsSafetyZoneVoice.put("sid", new TableInfo.Column("sid", "INTEGER", true, 0, null, 1));
        _columnsSafetyZoneVoice.put("trackerToVoiceMap", new TableInfo.Column("trackerToVoiceMap", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSafetyZoneVoice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSafetyZoneVoice = new HashSet<TableInfo.Index>(2);
        // The unique safety_zone_voice index is on (uid, sid), and the plain one is on uid alone.
        // The two are told apart by name and unique flag.
        _indicesSafetyZoneVoice.add(new TableInfo.Index("index_safety_zone_voice_uid_sid", true, Arrays.asList("uid", "sid"), Arrays.asList("ASC", "ASC")));
        _indicesSafetyZoneVoice.add(new TableInfo.Index("index_safety_zone_voice_uid", false, Arrays.asList("uid"), Arrays.asList("ASC")));
        final TableInfo _infoSafetyZoneVoice = new TableInfo("safety_zone_voice", _columnsSafetyZoneVoice, _foreignKeysSafetyZoneVoice, _indicesSafetyZoneVoice);
        final TableInfo _existingSafetyZoneVoice = TableInfo.read(_db, "safety_zone_voice");
        if (!_infoSafetyZoneVoice.equals(_existingSafetyZoneVoice)) {
          return new RoomOpenHelper.ValidationResult(false, "safety_zone_voice(com.rallavex.pawfit.mvp.model.room.record.SafetyZoneVoiceRecord).\n"
                  + " Expected:\n" + _infoSafetyZoneVoice + "\n"
                  + " Found:\n" + _existingSafetyZoneVoice);
        }
        final HashMap<String, TableInfo.Column> _columnsTrackerVersionSuccess = new HashMap<String, TableInfo.Column>(7);
        _columnsTrackerVersionSuccess.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTrackerVersionSuccess.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, 1));
        _columnsTrackerVersionSuccess.put("tid", new TableInfo.Column("tid", "INTEGER", true, 0, null, 1));
        _columnsTrackerVersionSuccess.put("pid", new TableInfo.Column("pid", "INTEGER", true, 0, null, 1));
        _columnsTrackerVersionSuccess.put("versionInfo", new TableInfo.Column("versionInfo", "TEXT", false, 0, null, 1));
        _columnsTrackerVersionSuccess.put("success", new TableInfo.Column("success", "INTEGER", true, 0, null, 1));
        _columnsTrackerVersionSuccess.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrackerVersionSuccess = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrackerVersionSuccess = new HashSet<TableInfo.Index>(1);
        // The unique tracker_version_success index lists uid before tid, the same order as its
        // CREATE INDEX.
        _indicesTrackerVersionSuccess.add(new TableInfo.Index("index_tracker_version_success_uid_tid", true, Arrays.asList("uid", "tid"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoTrackerVersionSuccess = new TableInfo("tracker_version_success", _columnsTrackerVersionSuccess, _foreignKeysTrackerVersionSuccess, _indicesTrackerVersionSuccess);
        final TableInfo _existingTrackerVersionSuccess = TableInfo.read(_db, "tracker_version_success");
        if (!_infoTrackerVersionSuccess.equals(_existingTrackerVersionSuccess)) {
          return new RoomOpenHelper.ValidationResult(false, "tracker_version_success(com.rallavex.pawfit.mvp.model.room.record.TrackerVersionSuccessRecord).\n"
                  + " Expected:\n" + _infoTrackerVersionSuccess + "\n"
                  + " Found:\n" + _existingTrackerVersionSuccess);
        }
        final HashMap<String, TableInfo.Column> _columnsTrackerVersionInfo = new HashMap<String, TableInfo.Column>(6);
        _columnsTrackerVersionInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTrackerVersionInfo.put("tid", new TableInfo.Column("tid", "INTEGER", true, 0, null, 1));
        _columnsTrackerVersionInfo.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, 1));
        _columnsTrackerVersionInfo.put("versionText", new TableInfo.Column("versionText", "TEXT", false, 0, null, 1));
        _columnsTrackerVersionInfo.put("versionId", new TableInfo.Column("versionId", "INTEGER", true, 0, null, 1));
        _columnsTrackerVersionInfo.put("model", new TableInfo.Column("model", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrackerVersionInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrackerVersionInfo = new HashSet<TableInfo.Index>(1);
        // tid comes before version in this unique index, matching
        // index_tracker_version_info_tid_version in the DDL.
        _indicesTrackerVersionInfo.add(new TableInfo.Index("index_tracker_version_info_tid_version", true, Arrays.asList("tid", "version"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoTrackerVersionInfo = new TableInfo("tracker_version_info", _columnsTrackerVersionInfo, _foreignKeysTrackerVersionInfo, _indicesTrackerVersionInfo);
        final TableInfo _existingTrackerVersionInfo = TableInfo.read(_db, "tracker_version_info");
        if (!_infoTrackerVersionInfo.equals(_existingTrackerVersionInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "tracker_version_info(com.rallavex.pawfit.mvp.model.room.record.TrackerVersionInfoRecord).\n"
                  + " Expected:\n" + _infoTrackerVersionInfo + "\n"
                  + " Found:\n" + _existingTrackerVersionInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsTrackerVersionPopup = new HashMap<String, TableInfo.Column>(3);
        _columnsTrackerVersionPopup.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTrackerVersionPopup.put("model", new TableInfo.Column("model", "TEXT", false, 0, null, 1));
        _columnsTrackerVersionPopup.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrackerVersionPopup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrackerVersionPopup = new HashSet<TableInfo.Index>(1);
        // The popup index expects model then version, both ascending, with unique set to true.
        _indicesTrackerVersionPopup.add(new TableInfo.Index("index_tracker_version_popup_model_version", true, Arrays.asList("model", "version"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoTrackerVersionPopup = new TableInfo("tracker_version_popup", _columnsTrackerVersionPopup, _foreignKeysTrackerVersionPopup, _indicesTrackerVersionPopup);
        final TableInfo _existingTrackerVersionPopup = TableInfo.read(_db, "tracker_version_popup");
        if (!_infoTrackerVersionPopup.equals(_existingTrackerVersionPopup)) {
          return new RoomOpenHelper.ValidationResult(false, "tracker_version_popup(com.rallavex.pawfit.mvp.model.room.record.TrackerVersionPopupRecord).\n"
                  + " Expected:\n" + _infoTrackerVersionPopup + "\n"
                  + " Found:\n" + _existingTrackerVersionPopup);
        }
        final HashMap<String, TableInfo.Column> _columnsTrackerVersion = new HashMap<String, TableInfo.Column>(4);
        _columnsTrackerVersion.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTrackerVersion.put("tid", new TableInfo.Column("tid", "INTEGER", true, 0, null, 1));
        _columnsTrackerVersion.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, 1));
        _columnsTrackerVersion.put("lastLatestVersion", new TableInfo.Column("lastLatestVersion", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrackerVersion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrackerVersion = new HashSet<TableInfo.Index>(2);
        // tracker_version expects the unique (uid, tid) index and the plain uid index. This is the
        // last table checked.
        _indicesTrackerVersion.add(new TableInfo.Index("index_tracker_version_uid_tid", true, Arrays.asList("uid", "tid"), Arrays.asList("ASC", "ASC")));
        _indicesTrackerVersion.add(new TableInfo.Index("index_tracker_version_uid", false, Arrays.asList("uid"), Arrays.asList("ASC")));
        final TableInfo _infoTrackerVersion = new TableInfo("tracker_version", _columnsTrackerVersion, _foreignKeysTrackerVersion, _indicesTrackerVersion);
        final TableInfo _existingTrackerVersion = TableInfo.read(_db, "tracker_version");
        if (!_infoTrackerVersion.equals(_existingTrackerVersion)) {
          return new RoomOpenHelper.ValidationResult(false, "tracker_version(com.rallavex.pawfit.mvp.model.room.record.TrackerVersionRecord).\n"
                  + " Expected:\n" + _infoTrackerVersion + "\n"
                  + " Found:\n" + _existingTrackerVersion);
        }
        // This is reached only after all 36 tables have compared equal. A valid result carries no
        // message, hence the null.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d84857271566e88abad3cb83bf33df87", "a9fd5cc96cebad35586874037ae2ca24");
    // configuration.name is the database file name. When it is null, the helper opens an in-memory
    // database instead of a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // Creating the helper does not open the database. The callback above runs when a connection is
    // first requested, for example by getWritableDatabase in clearAllTables.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    // The helper goes back to RoomDatabase, which keeps it as the open helper returned by
    // getOpenHelper(). clearAllTables reaches the database through that same helper.
    return _helper;
  }

  // Tracker watching every table of the schema.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty. The schema in createAllTables defines no views and no shadow tables, so
    // only the names passed below are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These 36 names match the tables created in createAllTables, dropped in dropAllTables, checked
    // in onValidateSchema and cleared in clearAllTables, in the same order. A table added to the schema has to be added to all five lists, or this
    // tracker will never report changes to it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user","pet","tracker","trip","message","safezone_value","temperature_value","last_pet_setting","reset_data","message_read","reader_info","trip_time_range","activity","activity_time_range","safezone","invitee","invitee_pet","invitee_safezone","live_share","billing_item","pay_customer","walk_pet_path","walk_pet_report","auth_history","offline_location","user_walk_selected_pet","recommend_goal","trip_history","activity_history","live_stop","send_auth","safety_zone_voice","tracker_version_success","tracker_version_info","tracker_version_popup","tracker_version");
  }

  // Deletes every row of every table, then checkpoints the WAL and vacuums when outside a transaction.
  @Override
  public void clearAllTables() {
    // assertNotMainThread() runs before the try, so if it throws, neither endTransaction() nor the
    // checkpoint nor VACUUM in the finally block runs.
    super.assertNotMainThread();
    // getWritableDatabase opens the file if it is not open yet. That can run createAllTables,
    // migrations or onOpen before any delete starts.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // beginTransaction() is inside the try, so a failure here still runs endTransaction(), the
      // checkpoint and the VACUUM check in finally.
      super.beginTransaction();
      // Each DELETE has no WHERE clause, so it removes every row but leaves the table and its
      // indexes in place, and no createAllTables call is needed afterwards. If, say, the tenth
      // DELETE throws, the transaction is never marked successful. endTransaction then leaves the
      // earlier nine deletions uncommitted.
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `pet`");
      _db.execSQL("DELETE FROM `tracker`");
      _db.execSQL("DELETE FROM `trip`");
      _db.execSQL("DELETE FROM `message`");
      _db.execSQL("DELETE FROM `safezone_value`");
      _db.execSQL("DELETE FROM `temperature_value`");
      _db.execSQL("DELETE FROM `last_pet_setting`");
      _db.execSQL("DELETE FROM `reset_data`");
      _db.execSQL("DELETE FROM `message_read`");
      _db.execSQL("DELETE FROM `reader_info`");
      _db.execSQL("DELETE FROM `trip_time_range`");
      _db.execSQL("DELETE FROM `activity`");
      _db.execSQL("DELETE FROM `activity_time_range`");
      _db.execSQL("DELETE FROM `safezone`");
      _db.execSQL("DELETE FROM `invitee`");
      _db.execSQL("DELETE FROM `invitee_pet`");
      _db.execSQL("DELETE FROM `invitee_safezone`");
      _db.execSQL("DELETE FROM `live_share`");
      _db.execSQL("DELETE FROM `billing_item`");
      _db.execSQL("DELETE FROM `pay_customer`");
      _db.execSQL("DELETE FROM `walk_pet_path`");
      _db.execSQL("DELETE FROM `walk_pet_report`");
      _db.execSQL("DELETE FROM `auth_history`");
      _db.execSQL("DELETE FROM `offline_location`");
      _db.execSQL("DELETE FROM `user_walk_selected_pet`");
      _db.execSQL("DELETE FROM `recommend_goal`");
      _db.execSQL("DELETE FROM `trip_history`");
      _db.execSQL("DELETE FROM `activity_history`");
      _db.execSQL("DELETE FROM `live_stop`");
      _db.execSQL("DELETE FROM `send_auth`");
      _db.execSQL("DELETE FROM `safety_zone_voice`");
      _db.execSQL("DELETE FROM `tracker_version_success`");
      _db.execSQL("DELETE FROM `tracker_version_info`");
      _db.execSQL("DELETE FROM `tracker_version_popup`");
      // This is the last of the 36 DELETEs, in the same table order as createAllTables.
      // room_master_table is not among them, so the stored identity hash survives clearAllTables.
      _db.execSQL("DELETE FROM `tracker_version`");
      // setTransactionSuccessful() is reached only when all 36 DELETEs completed. An exception from any DELETE skips it
      // and goes straight to the finally block.
      super.setTransactionSuccessful();
    } finally {
      // This block runs whether the deletes succeeded or failed. endTransaction() always comes before the
      // checkpoint and the VACUUM check.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside an open transaction, and here VACUUM runs only when inTransaction()
      // returns false. When it is skipped, the pages freed by the deletes stay in the file until a
      // later VACUUM.
      if (!_db.inTransaction()) {
        // VACUUM rebuilds the file without the pages freed by the deletes, so the file can shrink.
        // The transaction begun above is fully closed only when clearAllTables was not called
        // inside an outer transaction, and that is the case in which VACUUM runs.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Type converters required by each DAO.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // The keys are the four DAO interfaces, and each value is the list of converter classes that
    // DAO's implementation reports. RoomDatabase checks this map when it is set up, and a
    // converter required here but missing from the configuration stops that setup.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each entry comes from a static method of the DAO implementation, so no DAO instance has to
    // exist yet. The map does not touch the cached DAO fields.
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MessageDao.class, MessageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WalkDao.class, WalkDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RecommendDao.class, RecommendDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs are needed.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // The set is returned empty and mutable. An empty set means the configuration does not have to
    // provide any AutoMigrationSpec.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // No auto migrations are defined.
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Arrays.asList() with no arguments gives an empty fixed-size list, and adding to it throws
    // UnsupportedOperationException. The specs map argument is not read.
    return Arrays.asList();
  }

  @Override
  public MessageDao messageDao() {
    // Fast path: once _messageDao has been set, the call returns without taking the lock. The
    // field is read twice, once to test and once to return. Both reads see the same object,
    // because the field is never written again after it becomes non-null.
    if (_messageDao != null) {
      return _messageDao;
    } else {
      // The lock is this database object, shared by all four getters. First calls to two different
      // getters on separate threads therefore wait for each other briefly.
      synchronized(this) {
        // This is checked again under the lock. If two threads both saw null above, the first one
        // in builds the DAO, and the second finds it set and returns the same instance. Only one
        // MessageDao_Impl is made.
        if(_messageDao == null) {
          // The DAO is constructed with this database as its argument. Construction runs while the
          // lock is held, so a slow constructor also delays first calls to the other three
          // getters.
          _messageDao = new MessageDao_Impl(this);
        }
        return _messageDao;
      }
    }
  }

  @Override
  public RecommendDao recommendDao() {
    // After the first call, this unlocked read is the only work done. Every later caller gets the
    // same RecommendDao_Impl.
    if (_recommendDao != null) {
      return _recommendDao;
    } else {
      synchronized(this) {
        // Without this second null check, two threads that both passed the first check would each
        // construct a RecommendDao_Impl, and one would overwrite the other's.
        if(_recommendDao == null) {
          _recommendDao = new RecommendDao_Impl(this);
        }
        return _recommendDao;
      }
    }
  }

  @Override
  public UserDao userDao() {
    // The same double-checked pattern as messageDao. The volatile field makes the unlocked read
    // safe, and the check under the lock keeps creation to one instance.
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          // UserDao_Impl receives this database, like the other three DAOs. The assignment happens
          // before the lock is released, so any thread that later reads the field sees the
          // finished object.
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public WalkDao walkDao() {
    // The walkDao getter repeats the same two-step check. A non-null field is returned directly,
    // and only the null case enters the synchronized block.
    if (_walkDao != null) {
      return _walkDao;
    } else {
      synchronized(this) {
        if(_walkDao == null) {
          // This runs only when the field is still null under the lock, so it runs once for the
          // life of this database object. clearAllTables does not reset it.
          _walkDao = new WalkDao_Impl(this);
        }
        return _walkDao;
      }
    }
  }
}
