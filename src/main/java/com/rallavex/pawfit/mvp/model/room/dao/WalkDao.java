/*
 * Stores walk state in Room: each user's selected walk pets, per-pet location paths with a cache
 * flag, walk reports, stop markers for live walks, and live-share records with their messages.
 * Room binds the abstract query, insert and update methods. The concrete @Transaction methods
 * build records and chain those calls, so each multi-step update commits or rolls back as one
 * unit. The longest path is saveWalkShare. It reads the live_share row for a user and walk,
 * replaces or creates the matching message through a caller-supplied MessageDao, updates the set
 * of shared pet ids, and stamps the message with the resulting sharing state.
 */
package com.rallavex.pawfit.mvp.model.room.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.rallavex.pawfit.mvp.model.jsonbean.LocationData;
import com.rallavex.pawfit.mvp.model.jsonbean.TemplateValues;
import com.rallavex.pawfit.mvp.model.jsonbean.WalkShareResponse;
import com.rallavex.pawfit.mvp.model.room.record.LiveShareRecord;
import com.rallavex.pawfit.mvp.model.room.record.LiveStopRecord;
import com.rallavex.pawfit.mvp.model.room.record.MessageRecord;
import com.rallavex.pawfit.mvp.model.room.record.ShareWalkReportRecord;
import com.rallavex.pawfit.mvp.model.room.record.UserRecord;
import com.rallavex.pawfit.mvp.model.room.record.UserWalkSelectedPetRecord;
import com.rallavex.pawfit.mvp.model.room.record.WalkPetPathRecord;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

@Dao
public abstract class WalkDao {

    public static final String TAG = "WalkDao";

    /**
     * REPLACE means a row that clashes on a unique key is overwritten instead of raising an error;
     * the other inserts here follow the same rule.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertSelectedPet(UserWalkSelectedPetRecord record);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertSelectedPets(List<UserWalkSelectedPetRecord> records);

    @Query("SELECT * FROM user_walk_selected_pet WHERE uid = :uid")
    public abstract List<UserWalkSelectedPetRecord> querySelectedPets(long uid);

    /**
     * Removes every selection of the user; replaceSelectedPets runs this before writing the new
     * list.
     */
    @Query("DELETE  FROM user_walk_selected_pet WHERE uid = :uid")
    public abstract void deleteSelectedPets(long uid);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertLiveStop(LiveStopRecord record);

    /**
     * Returns null when no stop marker exists for the walk; saveLiveStop is what writes one.
     */
    @Query("SELECT * FROM live_stop WHERE walkId = :walkId")
    public abstract LiveStopRecord queryLiveStop(long walkId);

    /**
     * Rows are matched only by their pid, so the other fields of the passed records do not affect
     * which rows go.
     */
    @Delete
    public abstract void deletePetPaths(List<WalkPetPathRecord> deleteGarbagePathFromMobile);

    /**
     * Drops the paths that savePetPath stored with canCache false, that is, paths holding at least
     * one point less than a day old.
     */
    @Query("DELETE from walk_pet_path WHERE canCache = 0")
    public abstract void deleteUncachedPaths();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertLiveShare(LiveShareRecord liveShare);

    /**
     * Matches the row by its id, so the record must carry the id read back by queryLiveShare; a
     * record with an unmatched id changes nothing.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    public abstract void updateLiveShare(LiveShareRecord liveShare);


    /**
     * A null result means no share exists yet for this user and walk, which is how saveWalkShare
     * decides between creating and updating.
     */
    @Nullable
    @Query("SELECT * FROM live_share WHERE uid = :uid AND walkId = :walkId")
    public abstract LiveShareRecord queryLiveShare(long uid, long walkId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertWalkReport(ShareWalkReportRecord walkReportRecord);

    @Query("SELECT * from walk_pet_path WHERE pid = :selectedPid")
    public abstract WalkPetPathRecord queryPetPath(long selectedPid);

    @Query("SELECT * from walk_pet_report WHERE pid = :selectedPid AND mid = :mid")
    public abstract ShareWalkReportRecord queryWalkReport(long selectedPid, long mid);

    /**
     * Marks the user as having used walks, then swaps the whole selection. If any step throws, the
     * transaction undoes all three. A null list fails in the ArrayList copy.
     */
    @Transaction
    public void replaceSelectedPets(long uid, List<UserWalkSelectedPetRecord> records) {
        markWalkUsed(uid);
        deleteSelectedPets(uid);
        insertSelectedPets(new ArrayList<>(records));
    }

    @Transaction
    public void savePetPath(long selectedPid, List<LocationData> paths) {
        boolean cache;
        long now = System.currentTimeMillis();
        // An empty or missing path list counts as cacheable.
        if (paths == null || paths.isEmpty()) {
            cache = true;
        } else {
            // 只有全部点都超过一天才可缓存
            cache = true;
            for (LocationData path : paths) {
                // Math.abs makes points stamped in the future count by their distance from now,
                // the same as past points.
                long interval = Math.abs(now - path.getUtcUpdateTime());
                // With now = 1,000,000,000 and a point at 950,000,000 the interval is 50,000,000,
                // under 86,400,000 (24 hours in ms), so the path is not cacheable.
                if (interval < 86400000L) {
                    cache = false;
                    break;
                }
            }
        }
        // The record is written with REPLACE, so a later save for the same pid overwrites the
        // earlier path.
        WalkPetPathRecord record = new WalkPetPathRecord(selectedPid, paths, cache);
        insertPetPath(record);
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertPetPath(WalkPetPathRecord record);

    @Transaction
    public void saveWalkReport(long selectedPid, long mid, String data) {
        ShareWalkReportRecord record = new ShareWalkReportRecord(selectedPid, mid, data);
        insertWalkReport(record);
    }

    /**
     * Writes only the walk id; queryLiveStop then returns non-null for this walk.
     */
    @Transaction
    public void saveLiveStop(long walkId) {
        LiveStopRecord stopRecord = new LiveStopRecord(walkId);
        insertLiveStop(stopRecord);
    }



    /**
     * Builds a new message with the old message's values, ids and type under the new receive time.
     * The old object also has its receive time set before the copy.
     */
    private MessageRecord copyMessageWithTime(MessageRecord old, long receiveTime) {
        MessageRecord message = new MessageRecord();
        message.setValues(old.getValues());
        old.setReceiveTime(receiveTime);
        message.setReceiveTime(old.getReceiveTime());
        message.setPid(old.getPid());
        message.setUid(old.getUid());
        message.setMsgTypeId(old.getMsgTypeId());
        message.setTemplateId(old.getTemplateId());
        return message;
    }

    /**
     * Adds or removes one pet id in the share's set and writes the share back by its id. A stored
     * null set starts as empty.
     */
    private void updateSharedPets(LiveShareRecord oldShare, long petId, long receiveTime, boolean sharing) {
        HashSet<Long> sharedPets = oldShare.getPets();
        if (sharedPets == null) {
            sharedPets = new HashSet<>();
        }
        if (sharing) {
            sharedPets.add(petId);
        } else {
            sharedPets.remove(petId);
        }
        oldShare.setReceiveTime(receiveTime);
        // The share time never moves backwards: with a stored time of 5000 and a receive time of
        // 4000 it stays 5000.
        oldShare.setTime(Math.max(receiveTime, oldShare.getTime()));
        oldShare.setPets(sharedPets);
        updateLiveShare(oldShare);
    }

    @Transaction
    public MessageRecord saveWalkShare(MessageDao messageDao, UserRecord userRecord, WalkShareResponse response, long receiveTime) {
        long uid = userRecord.getId();
        long walk = response.getWalk();
        boolean sharing = response.isSharing();
        LiveShareRecord oldShare = queryLiveShare(uid, walk);
        LiveShareRecord share;
        MessageRecord message;
        if (oldShare != null) {
            // 先删除旧消息, 再保存新内容
            List<MessageRecord> messageRecords = messageDao.queryMessagesAtTime(uid, 30002L, oldShare.getReceiveTime());
            if (messageRecords == null || messageRecords.isEmpty()) {
                message = createShareMessage(response, uid, receiveTime);
            } else {
                // Only the first match is deleted and reused under the new receive time; any
                // further matches stay.
                MessageRecord old = messageRecords.get(0);
                messageDao.deleteByMid(old.getMid());
                message = copyMessageWithTime(old, receiveTime);
            }
            updateSharedPets(oldShare, response.getSelectedpet(), receiveTime, sharing);
            share = oldShare;
        } else {
            // First event for this user and walk: the pet set starts empty and gets the selected
            // pet only when the response reports sharing.
            LiveShareRecord newShare = new LiveShareRecord();
            newShare.setUid(uid);
            newShare.setWalkId(response.getWalk());
            newShare.setTime(response.getTime());
            HashSet<Long> sharedPets = new HashSet<>();
            newShare.setReceiveTime(receiveTime);
            if (sharing) {
                sharedPets.add(response.getSelectedpet());
            }
            newShare.setPets(sharedPets);
            insertLiveShare(newShare);
            message = createShareMessage(response, uid, receiveTime);
            share = newShare;
        }
        TemplateValues values = message.getValues();
        Map<String, Object> valueMap = values.getValues();
        // 补充分享状态所需的字段
        String walkSharingFiled = "WALK_SHARING";
        // The flag reflects the whole share, not just this response. For example, with pets {7,
        // 9}, stopping pet 7 leaves {9}, so WALK_SHARING stays true.
        valueMap.put(walkSharingFiled, !share.getPets().isEmpty());
        messageDao.saveMessageIfNew(userRecord, message);
        return message;
    }

    /**
     * Builds a fresh message of type and template 30002 from the response. The LinkedHashMap keeps
     * the template keys in insertion order.
     */
    private MessageRecord createShareMessage(WalkShareResponse response, long uid, long receiveTime) {
        MessageRecord message = new MessageRecord();
        message.setReceiveTime(receiveTime);
        message.setMsgTypeId(30002L);
        message.setTemplateId(30002L);
        message.setUid(uid);
        // The message pid holds the negated getByUser value, while FRIEND_ID below keeps it
        // unchanged.
        message.setPid(-response.getByUser());
        LinkedHashMap<String, Object> valueMap = new LinkedHashMap<>();
        valueMap.put("FRIEND_ID", response.getByUser());
        valueMap.put("WALK_PET_NAME", response.getPetName());
        valueMap.put("WALK_ID", response.getWalk());
        valueMap.put("WALK_SHARING", response.isSharing());
        valueMap.put("TIME", response.getTime());
        valueMap.put("START_TIME", response.getStartTime());
        valueMap.put("END_TIME", response.getEndTime());
        TemplateValues values = new TemplateValues(valueMap);
        message.setValues(values);
        return message;
    }

    /**
     * Sets the flag on the user row; a uid with no row changes nothing.
     */
    @Query("UPDATE user SET hasUseWalk = 1 WHERE uid = :uid")
    public abstract void markWalkUsed(long uid);
}
