/*
 * Room data-access class that keeps the local copy of a user's data in line with fresh data. That
 * data covers the account, owned pets, trackers, shared (invitee) pets, safe zones, and the trip
 * and activity records kept per tracker. Room generates the abstract query methods. The concrete
 * @Transaction methods chain those queries, so each multi-step delete-and-reinsert either fully
 * applies or rolls back. saveUser and syncUserChildren take a complete UserRecord, keep selected
 * values from the stored rows, wipe the user's pet, tracker, invitee and safe zone rows, and
 * insert the new ones. When a pet's tracker id changes, records keyed by the old tid move into
 * pid-keyed history tables, and history moves back under the new tid, so records follow the pet
 * rather than the device.
 */
package com.rallavex.pawfit.mvp.model.room.dao;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.room.Transaction;
import androidx.room.Update;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.rallavex.base.utils.AppLog;
import com.rallavex.pawfit.constant.ColorsConstants;
import com.rallavex.pawfit.ext.CollectionExtKt;
import com.rallavex.pawfit.ext.UserExtKt;
import com.rallavex.pawfit.mvp.model.convert.ActivityHistoryConverter;
import com.rallavex.pawfit.mvp.model.convert.MergeActivityStatConverter;
import com.rallavex.pawfit.mvp.model.convert.TripHistoryConverter;
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerExtras;
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerVersion;
import com.rallavex.pawfit.mvp.model.room.record.ActivityHistoryRecord;
import com.rallavex.pawfit.mvp.model.room.record.ActivityRecord;
import com.rallavex.pawfit.mvp.model.room.record.ActivityTimeRangeRecord;
import com.rallavex.pawfit.mvp.model.room.record.AuthHistoryRecord;
import com.rallavex.pawfit.mvp.model.room.record.InviteePetRecord;
import com.rallavex.pawfit.mvp.model.room.record.InviteeRecord;
import com.rallavex.pawfit.mvp.model.room.record.InviteeSafeZoneRecord;
import com.rallavex.pawfit.mvp.model.room.record.LastPetSettingRecord;
import com.rallavex.pawfit.mvp.model.room.record.OfflineLocationRecord;
import com.rallavex.pawfit.mvp.model.room.record.PetRecord;
import com.rallavex.pawfit.mvp.model.room.record.ResetDataRecord;
import com.rallavex.pawfit.mvp.model.room.record.SafeZoneRecord;
import com.rallavex.pawfit.mvp.model.room.record.SafetyZoneVoiceRecord;
import com.rallavex.pawfit.mvp.model.room.record.SendAuthPetHistoryRecord;
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord;
import com.rallavex.pawfit.mvp.model.room.record.TrackerVersionInfoRecord;
import com.rallavex.pawfit.mvp.model.room.record.TrackerVersionPopupRecord;
import com.rallavex.pawfit.mvp.model.room.record.TrackerVersionRecord;
import com.rallavex.pawfit.mvp.model.room.record.TrackerVersionSuccessRecord;
import com.rallavex.pawfit.mvp.model.room.record.TripHistoryRecord;
import com.rallavex.pawfit.mvp.model.room.record.TripRecord;
import com.rallavex.pawfit.mvp.model.room.record.TripTimeRangeRecord;
import com.rallavex.pawfit.mvp.model.room.record.UserRecord;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class IUserDao {
    public static final String TAG = "IUserDao";

    //-------------------------      user        -------------------------
    @Query("UPDATE user set password = :pwd WHERE account = :account")
    public abstract void updateUserPassword(String account, String pwd);

    @Update
    public abstract int updateUser(UserRecord user);

    /**
     * Besides the current pet id, this also writes appOSType = 1 on the user row, as
     * updateUserPushToken does.
     */
    @Query("UPDATE user SET currentPetId=:currentPetId, appOSType=1 WHERE id = :uid")
    public abstract void updateUserCurrentPet(long uid, long currentPetId);

    @Query("UPDATE user SET petSortList=:petSortList WHERE id = :uid")
    public abstract void updateUserPetSortList(long uid, LinkedHashSet<Long> petSortList);

    @Query("UPDATE user SET pushToken = :pushToken, timezone=:timezone, appOSType=1 WHERE id = :id")
    public abstract void updateUserPushToken(long id, String pushToken, String timezone);

    @Insert
    public abstract void insertUser(UserRecord user);

    /**
     * With REPLACE, any row that has the same primary key is deleted and this one is inserted.
     * saveUser overwrites a stored user this way.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void replaceUser(UserRecord userRecord);

    /**
     * Returns null when no user row has this id.
     */
    @Query("SELECT * from user WHERE id = :id LIMIT 1")
    public abstract UserRecord getUser(long id);

    @Query("DELETE FROM user WHERE uid = :uid")
    public abstract void deleteUser(long uid);

    /**
     * Merges an incoming UserRecord with the stored one and writes the user and all child tables
     * in one transaction. The stored user is read first because replaceUser overwrites it and
     * onUserSaved needs it. afterLogin is a boxed Boolean that !afterLogin unboxes, so it must not
     * be null.
     */
    @Transaction
    public void saveUser(UserRecord userRecord, Boolean afterLogin) {
        // 先对比需要保存的数据和数据库的数据
        final UserRecord existedUser = getUser(userRecord.getId());
        final long uid = userRecord.getId(); // 当前用户Id


        //设置默认值
        userRecord.userSettingRecord.setTripMode(-1);

        // This branch runs only when afterLogin is false and the incoming record has no image sign
        // key. It reuses the stored key if one exists and takes the trip mode from the stored
        // user. If there is still no key, the key becomes the decimal string of
        // System.currentTimeMillis().
        if (!afterLogin && TextUtils.isEmpty(userRecord.userSettingRecord.getImageSignKey())) {
            if (existedUser != null && existedUser.userSettingRecord != null) {
                //如果该用户已存在数据，判断本地保存用户对象是否有自签Key。
                String imageSignKey = existedUser.userSettingRecord.getImageSignKey();
                if (imageSignKey != null && !imageSignKey.isEmpty()) {
                    userRecord.userSettingRecord.setImageSignKey(imageSignKey);
                }

                // The trip mode is restored only in this branch. After login, or when the incoming
                // record already has a key, it stays at the -1 set above.
                int mode = UserExtKt.getTripModeIndex(existedUser);
                userRecord.userSettingRecord.setTripMode(mode);
            }
            // Still empty here means neither the incoming record nor the stored record had a key.
            if (TextUtils.isEmpty(userRecord.userSettingRecord.getImageSignKey())) {
                //没有自签Key则重新设置。
                userRecord.userSettingRecord.setImageSignKey(Long.toString(System.currentTimeMillis()));
            }
        }


        // Values the incoming record may lack are copied from the stored row. A loginType of -1 is
        // treated as unset and replaced. Walk use, current walk id, current pet id and pet sort
        // order always take the stored values, so a full save never resets them.
        if (existedUser != null) {
            if (userRecord.getLoginType() == -1) {
                userRecord.setLoginType(existedUser.getLoginType());
            }
            userRecord.setHasUseWalk(existedUser.isHasUseWalk());
            userRecord.setCurrentWalkId(existedUser.getCurrentWalkId());
            userRecord.setCurrentPetId(existedUser.getCurrentPetId());
            userRecord.setPetSortList(existedUser.getPetSortList());
        }

        List<InviteePetRecord> inviteePetRecords = getInviteePets(uid); // 已有的被分享数据

        if (inviteePetRecords != null && !inviteePetRecords.isEmpty()) {
            for (InviteePetRecord inviteePetRecord : inviteePetRecords) {
                if (inviteePetRecord.hasTracker()) {
                    final long tid = inviteePetRecord.getTid();
                }
            }
        }

        // The user row is written first, then the child tables are rebuilt from the same record,
        // and finally the subclass hook gets both the saved record and the copy from before the
        // save.
        replaceUser(userRecord);

        //把 UserRecord 拆解为多个表来保存
        syncUserChildren(userRecord,afterLogin);
        onUserSaved(userRecord,existedUser,afterLogin);
    }

    /**
     * 子类可扩展 saveUser 保存用户完成后的逻辑
     * @param userRecord 保存用户完成的UserRecord
     * @param existedUser 保存之前的UserRecord
     * @param afterLogin saveUser 收到的同名参数
     */
    protected void onUserSaved(UserRecord userRecord, UserRecord existedUser, boolean afterLogin){}

    /**
     * Rebuilds the user's pet, tracker, invitee and safe zone rows from the given record. The
     * stored pets, with their trackers and invitees, are read into maps first because the deletes
     * that follow remove all of them. These maps are the only way restore() and the
     * tracker-history moves can see the previous state.
     */
    @Transaction
    public void syncUserChildren(UserRecord user, Boolean afterLogin) {
        //生成 旧数据 集合
        List<PetRecord> oldPets = getPets(user.getId());

        Map<Long, TrackerRecord> oldTrackerByIdsTidKey = new HashMap<>(); //旧数据的 Tracker，以tid为key
        Map<Long, PetRecord> newPetsMap = new HashMap<>(); //旧数据的 Pet
        Map<Long, List<InviteeRecord>> oldInviteePetByPid = new HashMap<>(); //旧数据的 被分享人
        Map<Long, TrackerRecord> oldTrackerByIds = new HashMap<>(); // Trackers，以pid为key
        Set<Long> oldPidKeys = new HashSet<>(); //旧的主人宠物集合

        for (PetRecord pet : oldPets) {
            TrackerRecord tracker = getTracker(user.getId(), pet.getPid());
            // After login, newPetsMap, oldInviteePetByPid and oldTrackerByIdsTidKey stay empty.
            // Pets and trackers then get restore(null), and no stored invitees are written back.
            // oldTrackerByIds and oldPidKeys are filled in both cases, so tracker moves and pet
            // removal still work.
            if (!afterLogin) {
                newPetsMap.put(pet.getPid(), pet);
                oldInviteePetByPid.put(pet.getPid(), getInvitees(pet.getPid()));
                if (tracker != null) {
                    oldTrackerByIdsTidKey.put(tracker.getTid(), tracker);
                }
            }
            if (tracker != null) {
                oldTrackerByIds.put(pet.getPid(), tracker);
            }
            oldPidKeys.add(pet.getPid());
        }

        final long uid = user.getId();

        // From here on, the user's pet, tracker, safe zone and invitee rows are gone. If the
        // record's pet list is null, none of them is re-inserted, and only the safe zones further
        // down are written.
        deleteUserPets(uid);
        deleteUserTrackers(uid);

        //安全区域信息
        deleteSafeZones(uid); // 旧的安全区域数据
        deleteInvitees(uid); //删除被分享人

        List<SafeZoneRecord> safeZoneRecords = user.getSafeZoneRecords();
        Set<Long> newSafeZoneSids = new HashSet<>();
        if (safeZoneRecords != null) {
            for (SafeZoneRecord safeZoneRecord : safeZoneRecords) {
                newSafeZoneSids.add(safeZoneRecord.getSid());
            }
        }

        List<PetRecord> pets = user.getPets();
        // A fresh pool of owner colour indexes. Every colour call below receives this same set
        // object.
        LinkedHashSet<Integer> newCanUsedColors = ColorsConstants.ownerColorIndexes();

        if (pets != null) {

            //若服务器返回的数据没有该宠物 , 则需要从对应宠物表中删除该宠物
            for (PetRecord pet : pets) {
                // The pids left in oldPidKeys are those stored before but missing from the new
                // list. For example, stored {1,2,3} and new {2,3,4} leave {1}.
                oldPidKeys.remove(pet.getPid());
            }

            //删除对应宠物
            if (!oldPidKeys.isEmpty()) {
                for (Long delPid : oldPidKeys) {
                    TrackerRecord tracker = oldTrackerByIds.get(delPid);
                    long tid = tracker == null ? 0 : tracker.getTid();
                    // Each removed pet loses its rows together with its trip and activity history
                    // (deleteHistory is true). A tid of 0 means the pet had no tracker and skips
                    // the per-tracker tables.
                    deletePetData(uid, delPid, tid, true);
                }
            }


            for (PetRecord pet : pets) {
                TrackerRecord trackerRecord = pet.getTracker();
                TrackerRecord oldTracker = oldTrackerByIds.get(pet.getPid());
                // Tracker change, for example stored tid 5 and new tid 7. First, trips and
                // activities of 5 become pid history. Then the next block turns that history into
                // trips and activities of 7. Stored 5 with no new tracker runs only this move, no
                // stored tracker with new 7 runs only the next one, and an unchanged tid runs
                // neither.
                if (oldTracker != null && (trackerRecord == null || trackerRecord.getTid() != oldTracker.getTid())) { //如果移除Tracker，原有Tracker行驶记录 转 历史记录
                    moveTripsToHistory(uid, pet.getPid(), oldTracker.getTid());
                    moveActivitiesToHistory(uid, pet.getPid(), oldTracker.getTid());
                }
                if (trackerRecord != null && (oldTracker == null || trackerRecord.getTid() != oldTracker.getTid())) { //如果添加Tracker，原有历史行驶记录 转 Tracker记录
                    moveHistoryToTrip(uid, pet.getPid(), trackerRecord.getTid());
                    moveHistoryToActivity(uid, pet.getPid(), trackerRecord.getTid());
                }
            }


            // Pets that already carry a colour index are handled in this first pass. Pets with -1
            // are collected and handled in the second pass, after every stored index has been
            // offered to the shared set.
            List<PetRecord> needToSortColorPets = new ArrayList<>();
            for (PetRecord pet : pets) {
                PetRecord oldPet = newPetsMap.get(pet.getPid());
                // restore() receives the stored pet with the same pid, or null for a pet not
                // stored before and for every pet after login.
                pet.restore(oldPet);
                //设置颜色
                if (pet.getColorIndex() != -1) {
                    ColorsConstants.assignColorIndex(pet, newCanUsedColors, pet.getColorIndex());
                } else {
                    needToSortColorPets.add(pet);
                }
            }
            for (PetRecord pet : needToSortColorPets) {
                ColorsConstants.assignFirstAvailableColor(pet, newCanUsedColors);
            }


            // Pets are written with their colours already set. REPLACE overwrites any row with the
            // same key.
            insertPets(pets);

            List<TrackerRecord> trackerRecords = new ArrayList<>();
            List<InviteeRecord> inviteeRecords = new ArrayList<>();
            for (PetRecord pet : pets) {
                // Only the first entry of each pet's tracker list is written. It is restored from
                // the stored tracker with the same tid, or from null when none was kept.
                if (CollectionExtKt.sizeOrZero(pet.getTrackerRecords()) > 0) {
                    TrackerRecord trackerRecord = pet.getTrackerRecords().get(0);
                    TrackerRecord oldTrackerRecord = oldTrackerByIdsTidKey.get(trackerRecord.getTid());
                    trackerRecord.restore(oldTrackerRecord);
                    trackerRecords.add(trackerRecord);
                }
                // Invitees were deleted for the whole user above. They are written back only for
                // pets found in the stored copy, which is empty after login, and the invite cache
                // entry for that pid is set to false.
                if (oldInviteePetByPid.containsKey(pet.getPid())) {
                    pet.setInviteeRecords(oldInviteePetByPid.get(pet.getPid()));
                    user.getPetInviteeCache().setInvited(pet.getPid(), false);
                    inviteeRecords.addAll(pet.getInviteeRecords());
                }
            }
            insertTrackers(trackerRecords);//更新追踪器
            insertInvitees(inviteeRecords);

        }
        // Safe zones are written even when the pet list is null. A null safe zone list leaves the
        // user with no safe zone rows.
        if (safeZoneRecords != null) {
            insertSafeZones(safeZoneRecords);
        }
    }


    //-------------------------      safezone        -------------------------
    @Query("DELETE FROM safezone WHERE uid = :uid")
    public abstract void deleteSafeZones(long uid);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertSafeZones(List<SafeZoneRecord> safeZones);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertSafeZone(SafeZoneRecord safeZone);

    /**
     * Replaces a user's safe zones but keeps per-zone state. The old rows are read before the
     * delete and indexed by sid. Each new zone is then restored from the row with the same sid, or
     * from null if the sid is new. An empty list just clears the user's zones.
     */
    @Transaction
    public void replaceSafeZones(long uid, List<SafeZoneRecord> safeZones) {
        List<SafeZoneRecord> oldSafeZones = getSafeZones(uid); //原有的安全区域值
        Map<Long, SafeZoneRecord> oldMap = new HashMap<>();
        deleteSafeZones(uid); //删除原有的安全区域值
        for (SafeZoneRecord temp : oldSafeZones) {
            oldMap.put(temp.getSid(), temp);
        }

        for (SafeZoneRecord zone : safeZones) {
            zone.restore(oldMap.get(zone.getSid()));
        }
        insertSafeZones(safeZones);
    }


    @Query("SELECT *  FROM safezone WHERE uid = :uid")
    public abstract List<SafeZoneRecord> getSafeZones(long uid);

    /**
     * Changes each passed PetRecord in memory, turning the sid on and taking it out of the
     * disabled set, then writes both sets for that pet. The caller's objects therefore match the
     * stored rows afterwards. The update matches uid and pid, so a pet not stored under this uid
     * changes only in memory.
     */
    @Transaction
    public void addSafeZoneToPets(long uid, List<PetRecord> pets, long sid) {
        for (PetRecord pet : pets) {
            pet.addSid(sid);
            pet.removeDisableSid(sid);
            updatePetSafeZones(uid, pet.getPid(), pet.getSafeZones(), pet.getDisabledSafeZones());
        }
    }

    /**
     * Runs a SupportSQLiteQuery built by the caller. The statement and its bound values come
     * entirely from the caller.
     */
    @RawQuery
    public abstract int runRawSafeZoneValueUpdate(SupportSQLiteQuery supportSQLiteQuery);

    @RawQuery
    public abstract int runRawSafeZoneUpdate(SupportSQLiteQuery supportSQLiteQuery);

    /**
     * Moves sid from the enabled set to the disabled set. For example, enabled {1,2} with disabled
     * {} and sid 2 become {1} and {2}.
     */
    @Transaction
    public void disableSafeZoneForPets(long uid, List<PetRecord> pets, long sid) {
        for (PetRecord pet : pets) {
            pet.removeSid(sid);
            pet.addDisableSid(sid);
            updatePetSafeZones(uid, pet.getPid(), pet.getSafeZones(), pet.getDisabledSafeZones());
        }
    }

    /**
     * Removes sid from both sets, so the zone is neither on nor disabled for these pets.
     */
    @Transaction
    public void removeSafeZoneFromPets(long uid, List<PetRecord> pets, long sid) {
        for (PetRecord pet : pets) {
            pet.removeSid(sid);
            pet.removeDisableSid(sid);
            updatePetSafeZones(uid, pet.getPid(), pet.getSafeZones(), pet.getDisabledSafeZones());
        }
    }

    /**
     * Writes only the enabled set and leaves the disabled set as stored. Returns the number of
     * rows changed.
     */
    @Query("UPDATE pet SET safezones = :safezones WHERE uid = :uid AND pid = :pid")
    public abstract int updatePetSafeZonesCount(long uid, long pid, HashSet<Long> safezones);

    /**
     * If params has a "name" entry, its value is first written as zoneName on the user's
     * safezone_value rows for this zone, with null turned into an empty string. The caller's raw
     * query then runs, and its int result is returned. Both steps share one transaction.
     */
    @Transaction
    public int updateSafeZoneWithQuery(SupportSQLiteQuery supportSQLiteQuery, UserRecord userRecord, SafeZoneRecord safeZoneRecord, HashMap<String, Object> params) {
        // containsKey is used rather than get, so an entry that maps "name" to null still clears
        // the stored name to "".
        if (params.containsKey("name")) {
            String oldName = (String) params.get("name");
            if (oldName == null) {
                oldName = "";
            }
            updateSafeZoneName(userRecord.getId(), safeZoneRecord.getSid(), oldName);
        }
        return runRawSafeZoneValueUpdate(supportSQLiteQuery);
    }

    @Query("UPDATE safezone_value SET zoneName = :name WHERE uid =:uid AND sid = :sid")
    public abstract void updateSafeZoneName(long uid, long sid, String name);

    //-------------------------      safety zone voice        -------------------------
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertSafetyZoneVoice(SafetyZoneVoiceRecord record);

    @Query("DELETE from safety_zone_voice WHERE uid = :uid")
    public abstract void deleteSafetyZoneVoices(long uid);

    @Query("DELETE from safety_zone_voice WHERE uid = :uid AND sid = :sid")
    public abstract void deleteSafetyZoneVoice(long uid, long sid);

    @Query("SELECT * from safety_zone_voice WHERE uid = :uid")
    public abstract List<SafetyZoneVoiceRecord> getSafetyZoneVoices(long uid);

    @Query("SELECT * from safety_zone_voice WHERE uid = :uid AND sid = :sid")
    public abstract SafetyZoneVoiceRecord getSafetyZoneVoice(long uid, long sid);

    /**
     * With REPLACE, a constraint conflict during the update replaces the conflicting row instead
     * of failing.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    public abstract void updateSafetyZoneVoice(SafetyZoneVoiceRecord voiceRecord);

    //-------------------------      safezone_value        -------------------------

    @Query("DELETE FROM safezone_value WHERE uid =:uid AND pid = :pid")
    public abstract void deletePetSafeZoneValues(long uid, long pid);

    //////// reset data
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertResetData(ResetDataRecord resetDataRecord);

    /**
     * LIMIT 1 returns at most one row even if several share uid and pid. The result is null when
     * there are none.
     */
    @Query("SELECT * FROM reset_data WHERE uid= :uid AND pid = :pid LIMIT 1")
    public abstract ResetDataRecord getResetData(long uid, long pid);

    @Query("DELETE FROM reset_data WHERE uid= :uid AND pid = :pid")
    public abstract void deleteResetData(long uid, long pid);


    @Query("DELETE FROM reset_data WHERE uid= :uid")
    public abstract void deleteResetDataOfUser(long uid);


    //-------------------------      pet        -------------------------
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertPets(List<PetRecord> pets);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertPet(PetRecord pet);

    @Update
    public abstract void updatePet(PetRecord pet);

    @Query("SELECT * from pet WHERE uid = :uid ")
    public abstract List<PetRecord> getPets(long uid);

    /**
     * Returns null when the user has no pet with this pid.
     */
    @Query("SELECT * from pet WHERE uid = :uid AND pid = :pid")
    public abstract PetRecord getPet(long uid, long pid);

    @Query("DELETE FROM pet WHERE uid = :uid AND pid = :pid")
    public abstract void deletePet(long uid, long pid);

    @Query("DELETE FROM pet WHERE uid = :uid")
    public abstract void deleteUserPets(long uid);

    /**
     * Both sets are overwritten whole. The three safe zone helpers above build them in memory
     * before calling this.
     */
    @Query("UPDATE pet SET safezones = :safeZones, disabledSafeZones = :disabledSafeZones WHERE uid = :uid AND pid = :pid")
    public abstract void updatePetSafeZones(long uid, long pid, HashSet<Long> safeZones, HashSet<Long> disabledSafeZones);

    @Query("UPDATE pet set wifiUpdateTime = :wifiUpdateTime WHERE uid = :uid AND pid = :pid")
    public abstract void updatePetWifiUpdateTime(long uid, long pid, long wifiUpdateTime);

    /**
     * Matches on pid alone, so every row that holds this pid is updated, whatever its uid.
     */
    @Query("UPDATE pet SET baseSettingSuccess = :success WHERE pid = :pid")
    public abstract void updatePetBaseSettingSuccess(long pid, boolean success);

    @Query("UPDATE pet SET homeWifiAddress = :homeWifiAddress, ssid = :ssid WHERE pid = :pid AND uid = :uid")
    public abstract void updatePetWifi(long uid, long pid, String homeWifiAddress, String ssid);

    @Query("UPDATE pet SET homeLat = :lat, homeLng = :lng, accuracy = :accuracy WHERE pid = :pid AND uid = :uid")
    public abstract void updatePetHomeLocation(long uid, long pid, double lat, double lng, float accuracy);

    @Query("UPDATE pet SET image = :url WHERE pid = :pid AND uid = :uid")
    public abstract void updatePetImage(long uid, long pid, String url);

    /**
     * Writes one owned pet with its tracker. The stored pet and tracker are read before
     * deletePetData clears the pet, its tracker, reset data, safe zone values and invitees.
     * Passing tid 0 and false keeps trip, activity and history rows. This method does not put the
     * pet's invitee rows back.
     */
    @Transaction
    public void savePet(UserRecord userRecord, PetRecord pet) {
        final long uid = userRecord.getId();
        final long pid = pet.getPid();

        PetRecord oldPet = getPet(uid, pid);

        // 保存 原有的tracker数据
        TrackerRecord trackerRecord = getTracker(uid, pid);

        deletePetData(uid, pid, 0, false);

        // When the pet has a tracker, that tracker is restored from the tracker previously stored
        // for this pid (which may be null or have another tid) and inserted. The pet's history
        // then becomes trips and activities of the new tid. Without a tracker, the history stays
        // where it is.
        if (pet.hasTracker()) {
            final TrackerRecord petTracker = pet.getTracker();
            petTracker.restore(trackerRecord);
            insertTracker(petTracker);
            moveHistoryToTrip(uid, pid, petTracker.getTid());
            moveHistoryToActivity(uid, pid, petTracker.getTid());
        }

        // restore() receives null when this pet was not stored before.
        pet.restore(oldPet);

        //保存颜色

        if (pet.getColorIndex() == -1){
            ColorsConstants.assignInitialColor(userRecord,pet);
        }

        insertPet(pet);
    }

    /**
     * Applies edited pet settings and detaches the tracker. It writes the user's current pet id,
     * updates the pet row, stores the last setting, deletes the pet's tracker and reset data, and
     * moves trips and activities of oldTid into pid history. The moves look up records by oldTid,
     * not through the tracker row, so deleting the tracker first loses nothing.
     */
    @Transaction
    public void updatePetSettings(UserRecord user, PetRecord pet, long oldTid, LastPetSettingRecord lastPetSetting) {
        long uid = user.getId();
        long pid = pet.getPid();
        // 当前的宠物id
        updateUserCurrentPet(uid, user.getCurrentPetId());
        // 更新宠物设定数据
        updatePet(pet);
        // 更新用户设置
        insertLastPetSetting(lastPetSetting);
        deleteTrackers(uid,pid);
        deleteResetData(uid, pid);
        // 历史数据
        moveTripsToHistory(uid, pid, oldTid);
        moveActivitiesToHistory(uid, pid, oldTid);
    }

    /**
     * Removes a pet's own rows, including invitees matched by pid alone. Per-tracker trips,
     * activities and time ranges go only when tid is not 0, and pid history goes only when
     * deleteHistory is true. For example, savePet passes (0, false) so only pet-level rows go,
     * while syncUserChildren passes the old tid and true for pets that disappeared.
     */
    @Transaction
    public void deletePetData(long uid, long pid, long tid, boolean deleteHistory) {
        deletePet(uid, pid);
        deleteTrackers(uid, pid);
        deleteResetData(uid, pid);

        deletePetSafeZoneValues(uid, pid);
        deleteInviteesOfPet(pid);
        if (tid != 0){
            deleteActivityTimeRanges(uid, tid);
            deleteActivitiesOfTracker(uid, tid);
            deleteTripTimeRanges(uid,tid);
            clearTripsOfTracker(uid, tid);
        }

        if(deleteHistory){
            deleteTripHistoryOfPet(uid, pid);
            deleteActivityHistories(uid, pid);
        }

    }

    ///////// history

    @Transaction
    public void moveHistoryToTrip(long uid, long pid, long tid) {
        final List<TripHistoryRecord> oldHistory = getTripHistories(uid, pid);
        AppLog.debug(TAG, "deleteHistoryAndInsertToTrip pid = " + pid + " tid = " + tid + " history.size = " + CollectionExtKt.sizeOrZero(oldHistory));
        final List<TripRecord> trips = TripHistoryConverter.toTripRecords(tid, oldHistory);
        AppLog.debug(TAG, "deleteTripAndInsertToHistory pid = " + pid + " tid = " + tid + " trips.size = " + CollectionExtKt.sizeOrZero(trips));
        insertTrips(trips);
        deleteTripHistoryOfPet(uid, pid);
    }


    /**
     * Works like moveHistoryToTrip but for activities. now is read first only to log the elapsed
     * milliseconds.
     */
    @Transaction
    public void moveHistoryToActivity(long uid, long pid, long tid) {
        long now = System.currentTimeMillis();
        final List<ActivityHistoryRecord> oldHistory = getActivityHistories(uid, pid);
        AppLog.debug(TAG, "deleteHistoryAndInsertToActivity pid = " + pid + " tid = " + tid + " history.size = " + CollectionExtKt.sizeOrZero(oldHistory));
        final List<ActivityRecord> activities = ActivityHistoryConverter.toActivityRecords(tid, oldHistory);
        AppLog.debug(TAG, "deleteHistoryAndInsertToActivity pid = " + pid + " tid = " + tid + " activities.size = " + CollectionExtKt.sizeOrZero(activities));
        insertActivities(activities);
        deleteActivityHistories(uid, pid);
        AppLog.debug(TAG, "deleteHistoryAndInsertToActivity usageTime = " + (System.currentTimeMillis() - now) + "ms");
    }

    /**
     * The reverse of moveHistoryToTrip. The pid's history is cleared first so that afterwards it
     * holds exactly the converted trips of oldTid. For example, 4 old history rows and 10 trips of
     * tid 5 leave 10 history rows and no trips or trip ranges for tid 5.
     */
    @Transaction
    public void moveTripsToHistory(long uid, long pid, long oldTid) {
        deleteTripHistoryOfPet(uid, pid);//先删除再转移
        final List<TripRecord> oldTrips = getTrips(uid,oldTid);
        AppLog.debug(TAG, "deleteTripAndInsertToHistory pid =" + pid + " tid = " + oldTid + " trips.size = " + CollectionExtKt.sizeOrZero(oldTrips));
        final List<TripHistoryRecord> history = TripHistoryConverter.toTripHistoryRecords(pid, oldTrips);
        AppLog.debug(TAG, "deleteTripAndInsertToHistory pid = " + pid + " tid = " + oldTid + " history.size = " + CollectionExtKt.sizeOrZero(oldTrips));
        insertTripHistories(history);
        deleteTripTimeRanges(uid, oldTid);
        clearTripsOfTracker(uid, oldTid);
    }

    /**
     * Activities of oldTid first go through MergeActivityStatConverter.mergeActivities, and the
     * merged list, not the raw rows, is converted into history. Only then are the raw activities
     * and their time ranges for oldTid deleted.
     */
    @Transaction
    public void moveActivitiesToHistory(long uid, long pid, long oldTid) {
        final long now = System.currentTimeMillis();
        deleteActivityHistories(uid, pid);//先删除再转移
        final List<ActivityRecord> oldActivities = getActivities(uid,oldTid);
        final List<ActivityRecord> cacheActivities = MergeActivityStatConverter.INSTANCE.mergeActivities(oldActivities);
        AppLog.debug(TAG, "deleteActivityAndInsertToHistory pid = " + pid + " tid = " + oldTid + " activities.size = " + CollectionExtKt.sizeOrZero(cacheActivities));
        final List<ActivityHistoryRecord> history = ActivityHistoryConverter.toActivityHistoryRecords(pid, cacheActivities);
        AppLog.debug(TAG, "deleteActivityAndInsertToHistory pid = " + pid + " tid = " + oldTid + "history.size = " + CollectionExtKt.sizeOrZero(history));
        insertActivityHistories(history);
        deleteActivitiesOfTracker(uid, oldTid);
        deleteActivityTimeRanges(uid, oldTid);
        AppLog.debug(TAG, "deleteActivityAndInsertToHistory usageTime = " + (System.currentTimeMillis() - now) + "ms");
    }

    /**
     * Clears what is recorded under a tid: activities, activity ranges, trips and trip ranges. The
     * tracker row itself is not deleted here.
     */
    @Transaction
    public void deleteTrackerByTid(final long uid, final long tid) {
        // 删除追踪器的运动记录和行驶记录
        deleteActivitiesOfTracker(uid, tid);
        deleteActivityTimeRanges(uid, tid);
        clearTripsOfTracker(uid, tid);
        deleteTripTimeRanges(uid,tid);
    }


    //-------------------------      tracker        -------------------------
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertTracker(TrackerRecord tracker);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertTrackers(List<TrackerRecord> trackers);

    @Update
    public abstract void updateTracker(TrackerRecord tracker);

    @Deprecated
    @Query("UPDATE tracker SET baseSettingSuccess = :isSuccess  WHERE uid = :uid AND tid = :tid")
    public abstract void updateTrackerBaseSettingSuccess(long uid, long tid, boolean isSuccess);

    @Query("UPDATE tracker SET version = :version WHERE uid = :uid AND tid = :tid")
    public abstract void updateTrackerVersion(long uid, long tid, String version);

    /**
     * Sets version to null on every tracker of the user, not just one.
     */
    @Query("UPDATE tracker SET version = null WHERE uid = :uid")
    public abstract void clearTrackerVersion(long uid);

    /**
     * The version parameter comes before uid and tid here, unlike the neighbouring updates.
     */
    @Query("UPDATE tracker SET latestVersion = :version WHERE uid = :uid AND tid = :tid")
    public abstract void updateTrackerLatestVersion(TrackerVersion version, long uid, long tid);

    @Query("UPDATE tracker SET gpsRequestTime = :gpsRequestTime  WHERE tid = :tid AND uid = :uid")
    public abstract void updateTrackerGpsRequestTime(long uid, long tid, long gpsRequestTime);

    @Query("UPDATE tracker SET isSavingMode = :isSaving WHERE uid = :uid AND tid = :tid")
    public abstract void updateTrackerSavingState(long uid, long tid, boolean isSaving);

    @Query("UPDATE tracker SET dataUsage = :data WHERE uid = :uid AND tid = :tid")
    public abstract void updateTrackerDataUsage(long uid, long tid, long data);

    @Query("UPDATE tracker SET isSavingMode = :enable WHERE uid = :uid AND tid = :tid ")
    public abstract void updateTrackerSavingMode(long uid, long tid, boolean enable);

    @Query("UPDATE tracker SET isLongBatteryLifeMode = :enable WHERE uid = :uid AND tid = :tid ")
    public abstract void updateTrackerLongBatteryMode(long uid, long tid, boolean enable);

    /**
     * Writes the ignored version to every listed tid of the user in one statement through the IN
     * clause.
     */
    @Query("UPDATE tracker SET lastIgnoreVersion = :ignoreVersion WHERE uid = :uid AND tid in (:tids)")
    public abstract void updateTrackerIgnoreVersion(long uid, Set<Long> tids, String ignoreVersion);

    @Query("UPDATE tracker SET audioUpdateTime = :uploadAudioTime,  audioUpdateServiceTime = :uploadAudioServiceTime WHERE uid = :uid AND tid =:tid ")
    public abstract void updateTrackerAudioTime(long uid, long tid, long uploadAudioTime,long uploadAudioServiceTime);

    @Query("UPDATE tracker SET trackerExtras = :trackerExtras  WHERE tid = :tid AND uid = :uid")
    public abstract void updateTrackerExtras(long uid, long tid, TrackerExtras trackerExtras);

    /**
     * Sets all three live-check timers of one tracker at once. updateInviteePetTimers below does
     * the same on a shared pet row, keyed by pid.
     */
    @Query("UPDATE tracker SET gpsLiveCheckTimer = :gpsLiveCheckTimer,speakerLiveCheckTimer=:speakerLiveCheckTimer,lightLiveCheckTimer=:lightLiveCheckTimer WHERE tid = :tid AND uid = :uid")
    public abstract void updateTrackerTimers(long uid, long tid, long gpsLiveCheckTimer, long speakerLiveCheckTimer, long lightLiveCheckTimer);

    @Query("UPDATE invitee_pet SET gpsLiveCheckTimer = :gpsLiveCheckTimer,speakerLiveCheckTimer=:speakerLiveCheckTimer,lightLiveCheckTimer=:lightLiveCheckTimer WHERE pid = :pid AND uid = :uid")
    public abstract void updateInviteePetTimers(long uid, long pid, long gpsLiveCheckTimer, long speakerLiveCheckTimer, long lightLiveCheckTimer);

    @Query("UPDATE invitee_pet SET gpsRequestTime = :gpsRequestTime  WHERE pid = :pid AND uid = :uid")
    public abstract void updateInviteePetGpsRequestTime(long uid, long pid, long gpsRequestTime);

    @Query("UPDATE invitee_pet SET trackerExtras = :trackerExtras WHERE uid = :uid AND pid = :pid")
    public abstract void updateInviteePetExtras(long uid, long pid, TrackerExtras trackerExtras);

    /**
     * Writes only the audio times and the extras from the record, not its other fields, in one
     * transaction.
     */
    @Transaction
    public void updateTrackerState(TrackerRecord trackerRecord) {
        updateTrackerAudioTime(trackerRecord.getUid(), trackerRecord.getTid(), trackerRecord.getAudioUpdateTime(), trackerRecord.getAudioUpdateServiceTime());
        updateTrackerExtras(trackerRecord.getUid(), trackerRecord.getTid(), trackerRecord.getTrackerExtras());
    }

    @Query("SELECT dataUsage FROM tracker WHERE uid = :uid AND tid = :tid")
    public abstract long getTrackerDataUsage(long uid, long tid);

    /**
     * LIMIT 1 reads at most one tracker per pet. The result is null when the pet has none.
     */
    @Query("SELECT * from tracker WHERE uid = :uid AND pid = :pid LIMIT 1")
    public abstract TrackerRecord getTracker(long uid, long pid);

    @Query("DELETE FROM tracker WHERE uid = :uid AND pid = :pid")
    public abstract void deleteTrackers(long uid, long pid);

    @Query("DELETE FROM tracker WHERE uid = :uid")
    public abstract void deleteUserTrackers(long uid);

    //-------------------------      invitee_pet        -------------------------

    @Transaction
    public void insertAndReplaceInviteePets(long uid, List<InviteePetRecord> inviteePetRecords) {
        StringBuilder _records = new StringBuilder();
        for (InviteePetRecord inviteePetRecord : inviteePetRecords) {
            _records.append(inviteePetRecord.getPid()).append(":").append(inviteePetRecord.getTid()).append(",  ");
        }
        AppLog.debug(TAG, "insertAndReplaceInviteePets " + _records.toString());
        replaceInviteePets(uid, inviteePetRecords);
    }

    /**
     * The invitee-pet counterpart of syncUserChildren. Stored shared pets are indexed by pid
     * before every row of the user is deleted. Pets missing from the new list are removed with
     * their data. Each new record is restored from its stored twin, tracker changes move records
     * to or from history, colours are assigned, and the list is written back.
     */
    @Transaction
    private void replaceInviteePets(long uid, List<InviteePetRecord> inviteePetRecords) {
        // 保存在本地的被分享宠物集合
        Set<Long> oldInviteePidKeys = new HashSet<>();
        List<InviteePetRecord> oldInviteePets = getInviteePets(uid);
        Map<Long, InviteePetRecord> oldInviteePetByPidsKey = new HashMap<>();
        for (InviteePetRecord oldInviteePet : oldInviteePets) {
            oldInviteePetByPidsKey.put(oldInviteePet.getPid(), oldInviteePet);
            oldInviteePidKeys.add(oldInviteePet.getPid());
        }

        StringBuilder _records = new StringBuilder();
        for (InviteePetRecord inviteePetRecord : oldInviteePets) {
            _records.append(inviteePetRecord.getPid()).append(":").append(inviteePetRecord.getTid()).append(",  ");
        }
        AppLog.debug(TAG, "_insertAndReplaceInviteePets last = " + _records.toString());

        // All of the user's invitee pet rows are deleted here. Pets still in the new list are
        // written back by upsertInviteePets at the end.
        deleteUserInviteePets(uid);

        // 没有设置颜色的宠物集合
        List<InviteePetRecord> noColorSetPets = new ArrayList<>();
        LinkedHashSet<Integer> newCanUsedColors = ColorsConstants.inviteeColorIndexes();

        // 去掉新数据中仍然存在的宠物
        for (InviteePetRecord inviteePetRecord : inviteePetRecords) {
            // After this loop, the pids left over are shared pets that are no longer in the new
            // list.
            oldInviteePidKeys.remove(inviteePetRecord.getPid());
        }

        // 删除原有数据中，新数据没有的宠物
        if (!oldInviteePidKeys.isEmpty()) {
            for (Long delPid : oldInviteePidKeys) {
                InviteePetRecord oldInviteePet = oldInviteePetByPidsKey.get(delPid);
                // If an entry is null, 0L is passed instead, which skips the tid-keyed deletes in
                // removeInviteePet.
                if (oldInviteePet != null) {
                    removeInviteePet(uid, delPid, oldInviteePet.getTid());
                } else {
                    // 没有tid，只执行删除
                    removeInviteePet(uid, delPid, 0L);
                }
            }
        }

        // 把旧数据还原到新数据
        for (InviteePetRecord freshInviteePet : inviteePetRecords) {
            long pid = freshInviteePet.getPid();
            InviteePetRecord oldInviteePet = oldInviteePetByPidsKey.get(pid);

            // restore() receives null for a shared pet seen for the first time. The tracker moves
            // below also run only for pets seen before.
            freshInviteePet.restore(oldInviteePet);

            // tracker有修改
            if (oldInviteePet != null) {
                long oldTid = oldInviteePet.getTid();
                long freshTid = freshInviteePet.getTid();
                // A tid of 0 means no tracker. For example, old 3 with fresh 0 turns records of 3
                // into pid history; old 0 with fresh 8 turns history into records of 8; old 3 with
                // fresh 8 does both, in that order.
                if (oldTid != 0 && (freshTid == 0 || freshTid != oldTid)) { //如果移除Tracker，原有Tracker行驶记录 转 历史记录
                    moveTripsToHistory(uid, pid, oldTid);
                    moveActivitiesToHistory(uid, pid, oldTid);
                }
                if (freshTid != 0 && (oldTid == 0 || freshTid != oldTid)) { //如果添加Tracker，原有历史行驶记录 转 Tracker记录
                    moveHistoryToTrip(uid, pid, freshTid);
                    moveHistoryToActivity(uid, pid, freshTid);
                }
            }

            //设置颜色
            if (freshInviteePet.getColorIndex() != -1) {
                ColorsConstants.assignColorIndex(freshInviteePet, newCanUsedColors, freshInviteePet.getColorIndex());
            } else {
                noColorSetPets.add(freshInviteePet);
            }
        }

        // 设置颜色
        for (InviteePetRecord inviteePet : noColorSetPets) {
            ColorsConstants.assignFirstAvailableColor(inviteePet, newCanUsedColors);
        }

        // An empty list leaves the user with no invitee pet rows, since they were all deleted
        // above.
        if (!inviteePetRecords.isEmpty()) {
            upsertInviteePets(inviteePetRecords);
        }
    }

    /**
     * Drops a shared pet row along with its messages and its trip and activity history.
     * Tracker-keyed records go only when tid is not 0. tid is a boxed Long that is unboxed for the
     * comparison, so it must not be null.
     */
    @Transaction
    public void removeInviteePet(long uid, long pid, Long tid) {
        deleteInviteePet(uid, pid);
        deleteMessagesOfPet(uid, pid);
        deleteTripHistoryOfPet(uid, pid);
        deleteActivityHistories(uid, pid);
        if (tid != 0) {
            deleteTrackerByTid(uid, tid);
        }
    }

    /**
     * Detaches the tracker from a shared pet. Trips and activities of its tid become pid history,
     * the record's tracker is cleared in memory, the user's current pet is written, and the record
     * is written over the stored row for its uid and pid. tid and pid are captured before
     * clearTracker runs.
     */
    @Transaction
    public void disableInviteeTracker(final UserRecord userRecord, InviteePetRecord inviteePet) {
        final long uid = userRecord.getId();
        final long tid = inviteePet.getTid();
        final long pid = inviteePet.getPid();
        moveTripsToHistory(uid, pid, tid);
        moveActivitiesToHistory(uid, pid, tid);
        inviteePet.clearTracker();
        updateUserCurrentPet(uid, userRecord.getCurrentPetId());
        AppLog.debug(TAG, "deleteInviteeTrackerWithPidAndDisable pet = " + inviteePet.getTid() + " primaryKey =  " + inviteePet.getLocalId());
        refreshInviteePet(inviteePet);
    }


    // 已有相同localId的记录则更新，否则插入
    @Transaction
    public void upsertInviteePets(List<InviteePetRecord> inviteePets) {
        for (InviteePetRecord inviteePet : inviteePets) {
            if (CollectionExtKt.sizeOrZero(getInviteePetsByLocalId(inviteePet.getLocalId())) != 0) {
                refreshInviteePet(inviteePet);
            } else {
                insertInviteePet(inviteePet);
            }
        }
    }

    @Transaction
    public void refreshInviteePet(InviteePetRecord inviteePet) {
        Long localId = getInviteePetLocalId(inviteePet.getUid(), inviteePet.getPid());
        AppLog.debug(TAG, "updateInviteePet localId = " + localId);
        if (localId != null) {
            inviteePet.setLocalId(localId);
            updateInviteePetRecord(inviteePet);
        }
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertInviteePet(InviteePetRecord inviteePetRecord);

    /**
     * Returns a boxed Long, so a missing row comes back as null rather than 0.
     */
    @Query("SELECT localId FROM invitee_pet WHERE uid = :uid AND pid = :pid")
    public abstract Long getInviteePetLocalId(long uid, long pid);

    @Query("SELECT * FROM invitee_pet WHERE uid=:uid")
    public abstract List<InviteePetRecord> getInviteePets(long uid);

    @Query("SELECT * FROM invitee_pet WHERE localId = :localId")
    public abstract List<InviteePetRecord> getInviteePetsByLocalId(long localId);

    @Query("DELETE FROM invitee_pet WHERE uid=:uid")
    public abstract void deleteUserInviteePets(long uid);

    @Query("DELETE FROM invitee_pet WHERE uid=:uid AND pid = :pid")
    public abstract void deleteInviteePet(final long uid, final long pid);

    @Query("UPDATE invitee_pet SET viewOnMap = :viewOnMap WHERE uid=:uid AND pid = :pid")
    public abstract void updateInviteePetViewOnMap(final long uid, final long pid, final boolean viewOnMap);

    @Update
    public abstract void updateInviteePetRecord(InviteePetRecord inviteePetRecord);

    @Query("DELETE FROM invitee_pet WHERE uid = :uid")
    public abstract void purgeInviteePets(long uid);

    //-------------------------      invitee_safezone        -------------------------
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertInviteeSafeZones(List<InviteeSafeZoneRecord> safeZone);

    @Query("SELECT * FROM invitee_safezone WHERE oid = :oid")
    public abstract List<InviteeSafeZoneRecord> getInviteeSafeZones(long oid);

    /**
     * Replaces the shared safe zones of owner oid while keeping per-zone state. The old rows are
     * indexed by sid before the delete, and each new zone is restored from its match or from null.
     * An empty list only deletes.
     */
    @Transaction
    public void replaceInviteeSafeZones(long oid, List<InviteeSafeZoneRecord> safeZones) {
        List<InviteeSafeZoneRecord> oldSafeZones = getInviteeSafeZones(oid); //原有的安全区域值
        Map<Long, InviteeSafeZoneRecord> oldMap = new HashMap<>();
        for (InviteeSafeZoneRecord temp : oldSafeZones) {
            oldMap.put(temp.getSid(), temp);
        }
        deleteInviteeSafeZonesByOwner(oid); //删除原有的安全区域值
        if (!safeZones.isEmpty()) {
            for (InviteeSafeZoneRecord zone : safeZones) {
                zone.restore(oldMap.get(zone.getSid()));
            }
            insertInviteeSafeZones(safeZones);
        }
    }


    /**
     * Matches on sid alone, so every invitee_safezone row with that sid is updated.
     */
    @Query("UPDATE invitee_safezone SET locationLang = :locationLang, location = :location WHERE sid = :sid")
    public abstract void updateInviteeSafeZoneLocation(long sid, String locationLang, String location);

    @Query("DELETE FROM invitee_safezone WHERE oid = :oid")
    public abstract void deleteInviteeSafeZonesByOwner(long oid);

    @Query("DELETE FROM invitee_safezone WHERE uid = :uid")
    public abstract void deleteInviteeSafeZones(long uid);


    //-------------------------      invitee        -------------------------
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertInvitees(List<InviteeRecord> invitees);

    @Query("SELECT * FROM invitee WHERE pid = :pid")
    public abstract List<InviteeRecord> getInvitees(long pid);

    /**
     * Updates the nickname on every invitee row with this oid, across all pets.
     */
    @Query("UPDATE invitee set nickname = :nickname WHERE oid = :oid")
    public abstract void updateInviteeNickname(long oid, String nickname);

    /**
     * Replaces a pet's invitees but keeps the stored nicknames. The map is keyed by the
     * InviteeRecord objects themselves, so whether a new invitee finds its old nickname depends on
     * InviteeRecord.equals and hashCode. The pet's invitee rows are deleted before the list is
     * inserted.
     */
    @Transaction
    public void replaceInvitees(PetRecord pet, List<InviteeRecord> inviteeRecords) {
        final List<InviteeRecord> oldInvitees = getInvitees(pet.getPid()); // 旧的邀请人数据
        Map<InviteeRecord, String> oldMap = new HashMap<>();
        for (InviteeRecord temp : oldInvitees) {
            oldMap.put(temp, temp.getNickname());
        }
        deleteInviteesOfPet(pet.getPid());
        // 把用户昵称补回
        for (InviteeRecord invitee : inviteeRecords) {
            if (oldMap.containsKey(invitee)) {
                invitee.setNickname(oldMap.get(invitee));
            }
        }
        insertInvitees(inviteeRecords);
    }

    @Query("DELETE FROM invitee WHERE uid = :uid")
    public abstract void deleteInvitees(long uid);

    @Query("DELETE FROM invitee WHERE pid = :pid")
    public abstract void deleteInviteesOfPet(long pid);

    @Query("DELETE FROM invitee WHERE pid = :pid AND oid = :invitee")
    public abstract void deleteInvitee(long pid, long invitee);

    //-------------------------      and user detail        -------------------------

    @Transaction
    public UserRecord getUserWithDetails(long uid) {
        final UserRecord userRecord = getUser(uid);
        if (userRecord == null) {
            return null;
        }
        final List<PetRecord> petRecordList = getPets(userRecord.getId());
        for (PetRecord petRecord : petRecordList) {
            TrackerRecord trackerRecord = getTracker(userRecord.getId(), petRecord.getPid());
            if (trackerRecord != null) {
                List<TrackerRecord> trackerRecordList = new ArrayList<>();
                trackerRecordList.add(trackerRecord);
                petRecord.setTrackerRecords(trackerRecordList);
                petRecord.setInviteeRecords(getInvitees(petRecord.getPid()));
            }
        }

        userRecord.setInviteePets(getInviteePets(userRecord.getId()));

        userRecord.setPets(petRecordList);
        userRecord.setSafeZoneRecords(getSafeZones(userRecord.getId()));

        return userRecord;
    }


    //-------------------------      tracker version        -------------------------
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertTrackerVersions(List<TrackerVersionRecord> trackerVersions);

    @Query("SELECT * FROM tracker_version WHERE uid = :uid")
    public abstract List<TrackerVersionRecord> getTrackerVersions(long uid);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertTrackerVersionPopup(TrackerVersionPopupRecord categoryRecord);

    /**
     * Returns null when no popup is stored for this model and version.
     */
    @Query("SELECT * FROM  tracker_version_popup WHERE model = :model AND version = :version")
    public abstract TrackerVersionPopupRecord getTrackerVersionPopup(String model, String version);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertTrackerVersionInfo(TrackerVersionInfoRecord categoryRecord);

    /**
     * Keyed by tracker id and version string. Returns null when absent.
     */
    @Query("SELECT * FROM tracker_version_info WHERE tid=  :tid AND version = :version")
    public abstract TrackerVersionInfoRecord getTrackerVersionInfo(long tid, String version);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertTrackerVersionSuccess(TrackerVersionSuccessRecord trackerVersionSuccessRecord);

    @Query("SELECT * FROM tracker_version_success WHERE uid = :uid")
    public abstract List<TrackerVersionSuccessRecord> getTrackerVersionSuccesses(long uid);

    @Query("DELETE  FROM tracker_version_success WHERE uid = :uid")
    public abstract void deleteTrackerVersionSuccesses(long uid);

    //-------------------------      reader        -------------------------
    @Query("DELETE FROM reader_info WHERE uid = :uid")
    public abstract void deleteReaderInfo(long uid);


    //-------------------------		 trips  		  -------------------------
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertTrips(List<TripRecord> trips);


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertTripHistories(List<TripHistoryRecord> trips);

    /**
     * Both ends are inclusive, and rows come back in ascending updateTime.
     */
    @Query("SELECT * FROM trip WHERE uid=:uid AND tid = :tid AND updateTime>= :startTime AND updateTime<=:endTime ORDER BY updateTime ASC")
    public abstract List<TripRecord> getTripsInRange(long uid, long tid, long startTime, long endTime);

    /**
     * The history version of getTripsInRange, keyed by pid instead of tid, with the same inclusive
     * bounds and ordering.
     */
    @Query("SELECT * FROM trip_history WHERE uid=:uid AND pid = :pid AND updateTime>= :startTime AND updateTime<=:endTime ORDER BY updateTime ASC")
    public abstract List<TripHistoryRecord> getTripHistoriesInRange(long uid, long pid, long startTime, long endTime);


    @Query("SELECT * FROM trip WHERE uid=:uid AND tid = :tid")
    public abstract List<TripRecord> getTrips(long uid, long tid);


    @Query("SELECT * FROM trip_history WHERE uid=:uid AND pid = :pid")
    public abstract List<TripHistoryRecord> getTripHistories(long uid, long pid);


    @Query("DELETE FROM trip WHERE uid=:uid AND tid = :tid")
    public abstract void deleteTripsByTid(long uid, long tid);

    /**
     * Logs the tid and then deletes its trips. The other methods here call this instead of calling
     * deleteTripsByTid directly.
     */
    @Transaction
    public void clearTripsOfTracker(long uid, long tid) {
        AppLog.debug(TAG, "deleteTripsByTid tid = " + tid);
        deleteTripsByTid(uid, tid);
    }

    @Query("DELETE from trip WHERE uid = :uid")
    public abstract void deleteTrips(long uid);

    @Query("DELETE FROM trip_time_range WHERE uid=:uid AND tid = :tid")
    public abstract void deleteTripTimeRanges(long uid, long tid);

    @Query("DELETE from trip_time_range WHERE uid = :uid")
    public abstract void deleteTripTimeRangesOfUser(long uid);

    /**
     * Deletes only trips flagged isRemoteCache = 1, as set by markTripRemoteCache.
     */
    @Query("DELETE FROM trip WHERE uid=:uid AND tid = :tid AND isRemoteCache = 1")
    public abstract void deleteRemoteCacheTrips(long uid, long tid);

    /**
     * Deletes ranges that start at or after time. Ranges that start earlier are kept even if they
     * run past it.
     */
    @Query("DELETE FROM trip_time_range WHERE uid=:uid AND tid = :tid AND `start` >= :time")
    public abstract void deleteTripTimeRangesFrom(long uid, long tid, long time);

    @RawQuery
    public abstract int runRawTripUpdate(SupportSQLiteQuery supportSQLiteQuery);
    ///////////////////////////////////


    @Query("DELETE FROM trip_history WHERE uid=:uid AND pid = :pid")
    public abstract void deleteTripHistoryOfPet(long uid, long pid);


    /**
     * The cutoff is inclusive: a history row with updateTime equal to time is deleted.
     */
    @Query("DELETE FROM trip_history WHERE uid=:uid AND updateTime <= :time")
    public abstract void deleteTripHistoryBefore(long uid, long time);

    @Query("DELETE FROM trip WHERE uid=:uid AND updateTime <= :time")
    public abstract void deleteTripsBefore(long uid, long time);

    /**
     * Uses <=, so a range that ends exactly at time is deleted here but kept by
     * deleteTripTimeRangesEndingBefore.
     */
    @Query("DELETE FROM trip_time_range WHERE uid=:uid AND `end` <= :time")
    public abstract void deleteTripTimeRangesBefore(long uid, long time);

    @Query("DELETE FROM trip_time_range WHERE uid = :uid AND `end` < :time")
    public abstract void deleteTripTimeRangesEndingBefore(long uid, long time);

    @Query("UPDATE trip_time_range SET start = :time WHERE uid = :uid AND start < :time")
    public abstract void setTripTimeRangeStarts(long uid, long time);

    /**
     * Pulls earlier starts up to time. For example, with time 1000, the range [800,1200] becomes
     * [1000,1200].
     */
    @Query("UPDATE trip_time_range set start = :time WHERE uid=:uid AND start < :time ")
    public abstract void clipTripTimeRangeStartsBeforeTime(long uid, long time);

    @Query("DELETE FROM trip WHERE uid=:uid AND updateTime >= :time")
    public abstract void deleteTripsFrom(long uid, long time);

    /**
     * Trims every trip table of the user to what lies after time. Ranges that ended by then are
     * deleted before the starts are clipped. With time 1000, [500,900] is removed instead of
     * becoming [1000,900], while [800,1200] becomes [1000,1200]. Trip history before the cutoff
     * goes as well.
     */
    @Transaction
    public void clearTripsBefore(final long uid, final long time) {
        deleteTripsBefore(uid, time);
        deleteTripTimeRangesBefore(uid, time);
        clipTripTimeRangeStartsBeforeTime(uid, time);
        deleteTripHistoryBefore(uid, time);
    }

    /**
     * The same trimming as clearTripsBefore, but trip_history is left untouched.
     */
    @Transaction
    public void clearOldTrips(final long uid, final long time) {
        deleteTripsBefore(uid, time);
        deleteTripTimeRangesBefore(uid, time);
        clipTripTimeRangeStartsBeforeTime(uid, time);
    }

    //-------------------------		 location  		  -------------------------
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertOfflineLocations(List<OfflineLocationRecord> locations);

    @Query("SELECT * FROM offline_location WHERE uid = :uid AND tid = :tid")
    public abstract List<OfflineLocationRecord> getOfflineLocations(long uid, long tid);


    @Query("DELETE FROM offline_location WHERE uid = :uid AND tid = :tid AND time = :time")
    public abstract void deleteOfflineLocation(long uid, long tid, long time);

    @Query("DELETE FROM offline_location WHERE uid = :uid")
    public abstract void deleteUserOfflineLocations(long uid);

    /**
     * A null or empty list does nothing. Otherwise each record is deleted by its uid, tid and
     * time, in one transaction.
     */
    @Transaction
    public void deleteOfflineLocationRecords(List<OfflineLocationRecord> records) {
        if (records != null && !records.isEmpty()) {
            for (OfflineLocationRecord record : records) {
                deleteOfflineLocation(record.getUid(), record.getTid(), record.getTime());
            }
        }
    }

    //-------------------------		 activity  		  -------------------------

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertActivities(List<ActivityRecord> trips);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertActivityHistories(List<ActivityHistoryRecord> trips);

    /**
     * Reads the single activity range kept for this uid and tid, or null.
     */
    @Query("SELECT * FROM activity_time_range WHERE uid =:uid AND tid = :tid")
    public abstract ActivityTimeRangeRecord getActivityTimeRange(long uid, long tid);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertActivityTimeRange(ActivityTimeRangeRecord timeRangeRecord);

    @Query("SELECT * FROM activity_history WHERE uid=:uid AND pid = :pid")
    public abstract List<ActivityHistoryRecord> getActivityHistories(long uid, long pid);


    /**
     * History is keyed by pid, so the converter gets tid 0. The start and end bounds are inclusive
     * through BETWEEN.
     */
    @Transaction
    public List<ActivityRecord> getActivitiesFromHistory(long uid, long pid, long startTime, long endTime) {
        final List<ActivityHistoryRecord> history = getActivityHistoriesInRange(uid, pid, startTime, endTime);
        return ActivityHistoryConverter.toActivityRecords(0, history);
    }

    @Query("SELECT * FROM activity_history WHERE uid = :uid AND pid = :pid  AND (time BETWEEN :start AND :end) ")
    public abstract List<ActivityHistoryRecord> getActivityHistoriesInRange(long uid, long pid, long start, long end);

    /**
     * The trip counterpart of getActivitiesFromHistory, also converted with tid 0.
     */
    @Transaction
    public List<TripRecord> getTripsFromHistory(long uid, long pid, long startTime, long endTime) {
        final List<TripHistoryRecord> history = getTripHistoriesInRange(uid, pid, startTime, endTime);
        return TripHistoryConverter.toTripRecords(0, history);
    }

    /**
     * Flags activities from appOpenTime on whose isFromLocal is false as remote cache, deletes
     * activity ranges that start at or after appOpenTime, and caps later ends at it. With 5000,
     * [4000,6000] becomes [4000,5000] and [5500,7000] is deleted. Deleting before capping keeps
     * [5500,7000] from turning into [5500,5000].
     */
    @Transaction
    public void markActivitiesCached(long uid, long tid, long appOpenTime) {
        markActivitiesRemoteCache(uid, tid, appOpenTime, false);
        deleteActivityTimeRangesFrom(uid, tid, appOpenTime);
        setActivityTimeRangeEnds(uid, tid, appOpenTime);
    }

    /**
     * The trip counterpart of markActivitiesCached, with the same order and the same isFromLocal =
     * false filter.
     */
    @Transaction
    public void markTripsCached(long uid, long tid, long appOpenTime) {
        final boolean isFromLocal = false;
        markTripRemoteCache(uid, tid, appOpenTime, isFromLocal);
        deleteTripTimeRangesFrom(uid, tid, appOpenTime);
        setTripTimeRangeEnds(uid, tid, appOpenTime);
    }


    @Query("SELECT * FROM activity WHERE uid = :uid AND tid = :tid  AND (time BETWEEN :start AND :end) ")
    public abstract List<ActivityRecord> getActivitiesInRange(long uid, long tid, long start, long end);

    @Query("SELECT * FROM activity WHERE uid = :uid AND tid = :tid")
    public abstract List<ActivityRecord> getActivities(long uid, long tid);

    @Query("DELETE from activity WHERE uid = :uid")
    public abstract void deleteActivities(long uid);


    @Query("DELETE FROM activity WHERE uid=:uid AND tid = :tid")
    public abstract void deleteActivitiesOfTracker(long uid, long tid);

    /**
     * Both bounds are inclusive, and only rows whose isFromLocal equals the argument are deleted.
     */
    @Query("DELETE FROM activity WHERE uid=:uid AND tid =:tid AND time >= :startTime AND time<= :endTime AND isFromLocal = :isFromLocal")
    public abstract void deleteActivitiesInRange(long uid, long tid, long startTime, long endTime, boolean isFromLocal);

    @Query("DELETE FROM activity WHERE uid=:uid AND tid = :tid AND isRemoteCache = 1")
    public abstract void deleteRemoteCacheActivities(final long uid, final long tid);

    /**
     * Only rows from time on that match isFromLocal are flagged. Earlier rows keep their flag.
     */
    @Query("UPDATE activity SET isRemoteCache = 1  WHERE uid=:uid AND tid = :tid AND time >= :time AND isFromLocal = :isFromLocal")
    public abstract void markActivitiesRemoteCache(final long uid, final long tid, final long time, final boolean isFromLocal);

    @Query("UPDATE  trip SET isRemoteCache = 1  WHERE uid=:uid AND tid = :tid AND updateTime >= :time And isFromLocal = :isFromLocal")
    public abstract void markTripRemoteCache(final long uid, final long tid, final long time, final boolean isFromLocal);

    /**
     * Caps range ends after time at time. Ranges that already end at or before time are unchanged.
     */
    @Query("UPDATE activity_time_range set `end` = :time WHERE uid=:uid AND tid = :tid AND `end` > :time ")
    public abstract void setActivityTimeRangeEnds(final long uid, final long tid, final long time);

    @Query("DELETE FROM activity WHERE uid=:uid AND time <= :time")
    public abstract void deleteActivitiesBefore(long uid, long time);

    @Query("DELETE FROM activity WHERE uid=:uid AND time >= :time")
    public abstract void deleteActivitiesFrom(long uid, long time);

    @Query("DELETE FROM activity_time_range WHERE uid=:uid AND `end` <= :time")
    public abstract void deleteActivityTimeRangesBefore(long uid, long time);

    @Query("DELETE FROM activity_time_range WHERE uid=:uid AND tid = :tid")
    public abstract void deleteActivityTimeRanges(long uid, long tid);

    @Query("DELETE FROM activity_time_range WHERE uid=:uid AND tid = :tid AND `start` >= :time")
    public abstract void deleteActivityTimeRangesFrom(long uid, long tid, long time);

    @Query("UPDATE activity_time_range SET start = :time WHERE uid = :uid AND start < :time")
    public abstract void clipActivityTimeRangeStarts(final long uid, final long time);

    @Query("UPDATE activity_time_range set start = :time WHERE uid=:uid AND start < :time ")
    public abstract void clipActivityTimeRangeStartsBeforeTime(long uid, long time);

    @Query("DELETE from activity_time_range WHERE uid = :uid")
    public abstract void deleteActivityTimeRangesOfUser(long uid);

    @Query("DELETE FROM activity_history WHERE uid=:uid AND pid = :pid")
    public abstract void deleteActivityHistories(long uid, long pid);


    @Query("DELETE FROM activity_history WHERE uid=:uid AND time <= :time")
    public abstract void deleteActivityHistoryBefore(long uid, long time);

    /**
     * Trims activities, their ranges and activity history to what lies after time. As with trips,
     * ranges that ended are deleted before starts are clipped, so none is left with start after
     * end.
     */
    @Transaction
    public void clearOldActivities(final long uid, final long time) {
        deleteActivitiesBefore(uid, time);
        deleteActivityTimeRangesBefore(uid, time);
        clipActivityTimeRangeStartsBeforeTime(uid, time);
        deleteActivityHistoryBefore(uid, time);
    }

    /**
     * Runs the same four steps in the same order as clearOldActivities, including the activity
     * history delete.
     */
    @Transaction
    public void clearActivitiesBefore(final long uid, final long time) {
        deleteActivitiesBefore(uid, time);
        deleteActivityTimeRangesBefore(uid, time);
        clipActivityTimeRangeStartsBeforeTime(uid, time);
        deleteActivityHistoryBefore(uid, time);
    }

    /**
     * Replaces remotely sourced activities in [startTime, endTime]. Rows in that window with
     * isFromLocal false are deleted and local rows stay. The given activities and range record are
     * then inserted with REPLACE. uid and tid only scope the delete, because the inserted records
     * carry their own keys.
     */
    @Transaction
    public void insertActivitiesWithRange(final long uid, final long tid, final long startTime, final long endTime,
                                          final List<ActivityRecord> activities, ActivityTimeRangeRecord timeRangeRecord) {
        final boolean isFromLocal = false;

        Logger.d("insertWithRange： removeActivitiesBetween " + startTime + " ~ " + endTime);
        deleteActivitiesInRange(uid, tid, startTime, endTime, isFromLocal);

        insertActivities(activities);
        insertActivityTimeRange(timeRangeRecord);
    }

    //-------------------------		 trip_time_range  		  -------------------------

    @Query("SELECT * FROM trip_time_range WHERE uid =:uid AND tid = :tid")
    public abstract TripTimeRangeRecord getTripTimeRange(long uid, long tid);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertTripTimeRange(TripTimeRangeRecord timeRangeRecord);

    /**
     * There is no delete step here, unlike insertActivitiesWithRange. Existing trips are replaced
     * only where primary keys match.
     */
    @Transaction
    public void insertTripsWithRange(List<TripRecord> trips, TripTimeRangeRecord timeRangeRecord) {
        insertTrips(trips);
        insertTripTimeRange(timeRangeRecord);
    }

    /**
     * Caps trip range ends after time at time. This is used by markTripsCached after the later
     * ranges are deleted.
     */
    @Query("UPDATE trip_time_range set `end` = :time WHERE uid=:uid AND tid = :tid AND `end` > :time ")
    public abstract void setTripTimeRangeEnds(final long uid, final long tid, final long time);

    //-------------------------		 last_pet_setting  		  -------------------------
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertLastPetSetting(LastPetSettingRecord setting);

    /**
     * Returns null when no setting has been saved for this pet.
     */
    @Nullable
    @Query("SELECT * FROM last_pet_setting WHERE uid = :uid AND pid =:pid")
    public abstract LastPetSettingRecord getLastPetSetting(long uid, long pid);

    @Query("DELETE FROM last_pet_setting WHERE uid = :uid AND pid =:pid")
    public abstract void deleteLastPetSetting(long uid, long pid);

    @Query("DELETE FROM last_pet_setting WHERE uid = :uid")
    public abstract void deleteLastPetSettings(long uid);

    @Query("UPDATE user set currentWalkId = :walkId WHERE uid = :uid")
    public abstract void updateUserWalkId(long uid, long walkId);

    //-------------------------		 user_pet_walk  		  -------------------------
    @Query("DELETE  FROM user_walk_selected_pet WHERE uid = :uid")
    public abstract void deleteUserWalkSelectedPets(long uid);

    //-------------------------		 message db  		  -------------------------
    @Query("DELETE FROM message WHERE uid=:uid AND pid = :pid")
    public abstract void deleteMessagesOfPet(long uid, long pid);

    @Query("DELETE FROM message WHERE uid = :uid")
    public abstract void deleteMessages(long uid);

    @Query("DELETE FROM message_read WHERE uid = :uid")
    public abstract void deleteMessageReads(long uid);

    @Query("UPDATE user set msgId = :msgId WHERE id = :uid")
    public abstract void updateUserMsgId(long uid, long msgId);

    //-------------------------		  send auth          -------------------------

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertSendAuthPetHistory(SendAuthPetHistoryRecord authRequest);

    /**
     * Reads one send-auth record for the user, or null.
     */
    @Query("SELECT * FROM send_auth WHERE uid = :uid")
    public abstract SendAuthPetHistoryRecord getSendAuthPetHistory(long uid);

    //-------------------------		  auth history          -------------------------

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertAuthHistory(AuthHistoryRecord authHistory);

    /**
     * Sets the flag on every listed id in one statement.
     */
    @Query("UPDATE auth_history SET finish = :finish WHERE id in (:ids)")
    public abstract void finishAuthHistories(Set<Long> ids, boolean finish);

    @Query("SELECT * FROM auth_history WHERE uid = :uid AND finish = :finish")
    public abstract List<AuthHistoryRecord> getAuthHistories(long uid, boolean finish);

    /**
     * Matches one unfinished attempt by uid, tid, pid and startTime. Finished rows with the same
     * key are kept.
     */
    @Query("DELETE FROM auth_history WHERE uid = :uid AND tid = :tid AND pid = :pid AND finish = 0 AND startTime = :startTime")
    public abstract void deleteUnfinishedAuth(long uid, long tid, long pid, long startTime);

    /**
     * Uses the same key as deleteUnfinishedAuth, and instead marks the row finished and records
     * endTime.
     */
    @Query("UPDATE auth_history SET finish = 1 , endTime = :endTime  WHERE uid = :uid AND tid = :tid AND pid = :pid AND finish = 0 AND startTime = :startTime")
    public abstract void finishAuthHistory(long uid, long tid, long pid, long startTime, long endTime);

    @Query("UPDATE auth_history SET finish = :finish , endTime = :endTime WHERE id = :id")
    public abstract void finishAuthHistoryById(long id, long endTime, boolean finish);

    /**
     * Newest first by startTime.
     */
    @Query("SELECT * FROM auth_history WHERE uid = :uid AND finish = 1 ORDER BY startTime DESC")
    public abstract List<AuthHistoryRecord> getFinishedAuthHistories(long uid);

    /**
     * Marks as finished, without deleting, every unfinished record whose endTime is at or before
     * currentTime. For example, currentTime 1000 with endTimes 900, 1000 and 1100 finishes the
     * first two. Nothing is written when none qualify.
     */
    @Transaction
    public void deleteExpiredAuthHistory(long uid, long currentTime) {
        final List<AuthHistoryRecord> histories = getAuthHistories(uid, false);
        Set<Long> needUpdates = new HashSet<>();
        if (CollectionExtKt.sizeOrZero(histories) > 0) {
            for (AuthHistoryRecord record : histories) {
                if (record.getEndTime() <= currentTime) {
                    needUpdates.add(record.getId());
                }
            }
        }
        if (!needUpdates.isEmpty()) {
            finishAuthHistories(needUpdates, true); //更新数据
        }
    }

}
