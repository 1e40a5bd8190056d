/*
 * Room entity for the "user" table that holds login and account columns and embeds settings and
 * flavor records, plus many @Ignore in-memory caches that are not stored: own pets and invitee
 * pets, safe zones, invitee safe zones per oid, friend lists, pet sort order and helper holders.
 * Own pets are indexed by pid in pidMap and safe zones by sid in sidMap, and the mutators update
 * each list and its map together. Pet changes are broadcast through PropertyChangeSupport under
 * the CHANGE_* names, so listeners registered via addPropertyChangeListener can react. The pet
 * lists are guarded by locking on the list objects themselves, always taking pets before
 * inviteePets when both are needed. currentPetId is moved between real pids and the values -2, -1
 * and 0 by resetCurrentPidBeforeOpen and resetCurrentPidBeforeClose as tracker pets are added or
 * removed.
 */
package com.rallavex.pawfit.mvp.model.room.record;

import androidx.annotation.Nullable;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.rallavex.base.interfaces.Jsonable;
import com.rallavex.base.utils.AppLog;
import com.rallavex.pawfit.ext.CollectionExtKt;
import com.rallavex.pawfit.ext.UserExtKt;
import com.rallavex.pawfit.mvp.holder.AuthPetInfoHolder;
import com.rallavex.pawfit.mvp.holder.ReminderRecordHolder;
import com.rallavex.pawfit.mvp.holder.VetContactHolder;
import com.rallavex.pawfit.mvp.mixmap.MixMapHelper;
import com.rallavex.pawfit.mvp.model.jsonbean.InviteeSafeZoneManager;
import com.rallavex.pawfit.mvp.model.jsonbean.PawfitWalkStatus;
import com.rallavex.pawfit.mvp.model.jsonbean.PetInviteeCache;
import com.rallavex.pawfit.mvp.model.jsonbean.PetOfList;
import com.rallavex.pawfit.mvp.model.jsonbean.ShareLocationStatus;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

@Entity(tableName = "user")
public class UserRecord implements Jsonable {

    @PrimaryKey
    private long id;
    private String sid;
    private String email;
    private String password;
    private String account;
    private long createTime;
    private long lastLoginTime;
    @Embedded
    public UserSettingRecord userSettingRecord;
    private String uid;
    @Ignore
    private String pawfitId;
    /**
     * Starts at -1 until set; the constants TYPE_NORMAL_LOGIN (0) and TYPE_SOCIAL_LOGIN (1) are
     * declared further down.
     */
    private int loginType = -1;

    private boolean hasUseWalk;

    private long test;
    //当前使用的 petId
    private long currentPetId;
    //当前使用的 walkId
    private long currentWalkId;

    /**
     * Final, so every getter returns this same instance; LinkedHashSet keeps insertion order and
     * drops duplicate pet ids, and the two setters below refill it in place.
     */
    private final LinkedHashSet<Long> petSortList = new LinkedHashSet<>();

    private long sessionId;

    /**
     * safeZoneRecords has no initializer and setSafeZoneRecords accepts null, so the list is
     * created lazily here before any read or write.
     */
    private void checkSafezones() {
        if (safeZoneRecords == null) {
            safeZoneRecords = new ArrayList<>();
        }
    }

    public void addSafeZone(SafeZoneRecord safeZoneRecord) {
        checkSafezones();
        safeZoneRecords.add(safeZoneRecord);
        // Keeps sidMap in step with the list; adding a second zone with an existing sid replaces
        // the map entry while the list keeps both.
        this.sidMap.put(safeZoneRecord.getSid(), safeZoneRecord);
    }

    public void removeSafeZone(SafeZoneRecord safeZoneRecord) {
        checkSafezones();
        safeZoneRecords.remove(safeZoneRecord);
        // The list removal uses equals on the record, while the map removal goes by sid.
        sidMap.remove(safeZoneRecord.getSid());
    }

    public boolean isHasUseWalk() {
        return hasUseWalk;
    }

    public long getSessionId() {
        return sessionId;
    }

    public long getLastHandleMessageFinishTime() {
        return lastHandleMessageFinishTime;
    }

    public void setLastHandleMessageFinishTime(long lastHandleMessageFinishTime) {
        this.lastHandleMessageFinishTime = lastHandleMessageFinishTime;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public long getTest() {
        return test;
    }

    public void setTest(long test) {
        this.test = test;
    }

    public void setHasUseWalk(boolean hasUseWalk) {
        this.hasUseWalk = hasUseWalk;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public long getCurrentWalkId() {
        return currentWalkId;
    }

    public void setCurrentWalkId(long currentWalkId) {
        this.currentWalkId = currentWalkId;
    }

    public long getCurrentPetId() {
        return currentPetId;
    }

    public void setCurrentPetId(long currentPetId) {
        this.currentPetId = currentPetId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPawfitId() {
        return pawfitId;
    }

    /**
     * 获取最大显示长度的pawfitId，超过最大长度，则截取一部分，后面加上…
     *
     * @param maxLength 最大显示多少长度
     */
    public String getPawfitIdMaxLengthText(int maxLength) {
        if (pawfitId == null) {
            return "";
        }
        // Example: pawfitId "abcdef" with maxLength 4 gives "abcd…", which is one character longer
        // than maxLength; a length equal to maxLength is returned unchanged.
        if (pawfitId.length() > maxLength) {
            return pawfitId.substring(0, maxLength) + "…";
        } else {
            return pawfitId;
        }
    }

    public void setPawfitId(String pawfitId) {
        // The old value is captured first so the event carries it; PropertyChangeSupport fires
        // nothing when old and new are equal and non-null.
        String oldValue = this.pawfitId;
        this.pawfitId = pawfitId;
        changeSupport.firePropertyChange(CHANGE_PAWFIT_ID, oldValue, pawfitId);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * 好友
     */
    @Ignore
    private final List<WalkFriendRecord> familyFriends = new ArrayList<>();
    @Ignore
    private final List<WalkFriendRecord> otherFriends = new ArrayList<>();


    /**
     * Transient and not stored, so every new instance starts out wanting a friend refresh.
     */
    @Ignore
    private transient boolean needToRefreshFriends = true;
    @Ignore
    private final List<Long> friendIds = new ArrayList<>();

    /**
     * Like the other helpers below, receives a reference to this record while it is still being
     * constructed.
     */
    @Ignore
    private final PawfitWalkStatus pawfitWalkStatus = new PawfitWalkStatus(this);

    @Ignore
    private final ShareLocationStatus shareLocationStatus = new ShareLocationStatus(this);


    @Ignore
    private boolean safetyZoneLoaded = false;

    /**
     * Null until checkSafezones or setSafeZoneRecords runs; read it through getSafeZoneRecords
     * instead of the field.
     */
    @Ignore
    private List<SafeZoneRecord> safeZoneRecords;

    public boolean isSafetyZoneLoaded() {
        return safetyZoneLoaded;
    }

    public void setSafetyZoneLoaded(boolean safetyZoneLoaded) {
        this.safetyZoneLoaded = safetyZoneLoaded;
    }

    /**
     * 做地图显示逻辑的辅助类
     */
    @Ignore
    private MixMapHelper mixMapHelper = new MixMapHelper(this);

    public MixMapHelper getMixMapHelper() {
        return mixMapHelper;
    }

    public List<UserWalkSelectedPetRecord> getUserWalkSelectedPetRecords() {
        return userWalkSelectedPetRecords;
    }

    public void setNewUserWalkSelectedPetRecords(List<UserWalkSelectedPetRecord> userWalkSelectedPetRecords) {
        // The identity check matters: passing the list's own instance would otherwise clear it and
        // then add back nothing. A null argument throws NullPointerException at addAll.
        if (userWalkSelectedPetRecords != this.userWalkSelectedPetRecords) {
            this.userWalkSelectedPetRecords.clear();
            this.userWalkSelectedPetRecords.addAll(userWalkSelectedPetRecords);
        }
    }

    @Embedded
    public volatile UserFlavorsRecord userFlavors;

    public UserFlavorsRecord getUserFlavors() {
        // Double-checked locking on the volatile field: the first caller creates an empty
        // UserFlavorsRecord, so this getter never returns null, even after setUserFlavors(null).
        if (userFlavors == null) {
            synchronized (this) {
                if (userFlavors == null) {
                    userFlavors = new UserFlavorsRecord();
                }
            }
        }
        return userFlavors;
    }

    public void setUserFlavors(UserFlavorsRecord userFlavors) {
        this.userFlavors = userFlavors;
    }

    @Ignore
    private final BadgeHolder badgeHolder = new BadgeHolder(this);

    public BadgeHolder getBadgeHolder() {
        return badgeHolder;
    }

    @Ignore
    private final AuthPetInfoHolder authPetInfoHolder = new AuthPetInfoHolder();

    public AuthPetInfoHolder getAuthPetInfoHolder() {
        return authPetInfoHolder;
    }

    @Ignore
    private final VetContactHolder vetContactHolder = new VetContactHolder();

    public VetContactHolder getVetContactHolder() {
        return vetContactHolder;
    }

    @Ignore
    private final ReminderRecordHolder reminderRecordHolder = new ReminderRecordHolder();

    public ReminderRecordHolder getReminderRecordHolder() {
        return reminderRecordHolder;
    }

    @Ignore
    private final SafetyZoneVoiceHolder safetyZoneVoiceHolder = new SafetyZoneVoiceHolder();

    public SafetyZoneVoiceHolder getSafetyZoneVoiceHolder() {
        return safetyZoneVoiceHolder;
    }

    @Ignore
    private final List<UserWalkSelectedPetRecord> userWalkSelectedPetRecords = new ArrayList<>();

    /**
     * Events are fired with this record as their source.
     */
    @Ignore
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);


    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }

    public final static String CHANGE_PAWFIT_ID = "PawfitId";
    public final static String CHANGE_WALK_FRIENDS = "WalkFriends";
    public final static String CHANGE_WALK_FRIENDS_ID = "WalkFriendId";
    public final static String CHANGE_PETS = "pets";
    public final static String CHANGE_INVITEE_TRACKER = "invitee_tracker";

    public void callChangeWalkFriends() {
        // False to true makes old and new differ, so the event is always dispatched; the same
        // holds for callChangeWalkFriendsId and notifyInviteePetTrackerChange.
        changeSupport.firePropertyChange(CHANGE_WALK_FRIENDS, false, true);
    }

    public void callChangeWalkFriendsId() {
        changeSupport.firePropertyChange(CHANGE_WALK_FRIENDS_ID, false, true);
    }

    public static final int TYPE_NORMAL_LOGIN = 0;
    public static final int TYPE_SOCIAL_LOGIN = 1;

    @Ignore
    private long lastPushMessageTime = 0L;
    @Ignore
    private long lastHandleMessageFinishTime = 0L;

    public long getLastPushMessageTime() {
        return lastPushMessageTime;
    }

    public void setLastPushMessageTime(long lastPushMessageTime) {
        this.lastPushMessageTime = lastPushMessageTime;
    }

    public UserSettingRecord getUserSettingRecord() {
        return userSettingRecord;
    }

    public void setUserSettingRecord(UserSettingRecord userSettingRecord) {
        this.userSettingRecord = userSettingRecord;
    }

    public static final int MAX_NAME_LENGTH = 40;
    public static final int MAX_FIRST_NAME_LENGTH = 20;
    public static final int MAX_LAST_NAME_LENGTH = 20;

    @Ignore
    private final List<PetRecord> pets = new ArrayList<>();
    @Ignore
    private final List<InviteePetRecord> inviteePets = new ArrayList<>();//被分享的狗

    @Ignore
    private Map<Long, PetRecord> pidMap = new HashMap<>();//风险数据 尽可能要和 pets 对应，没有的不要放进去
    @Ignore
    private Map<Long, SafeZoneRecord> sidMap = new HashMap<>();

    /**
     * Outer key is the oid, inner key is the safe zone sid.
     */
    @Ignore
    private Map<Long, Map<Long, InviteeSafeZoneRecord>> oidSafeZoneMap = new HashMap<>();

    @Ignore
    private InviteeSafeZoneManager inviteeSafeZoneManager = new InviteeSafeZoneManager();
    @Ignore
    private PetInviteeCache petInviteeCache = new PetInviteeCache();

    public PetInviteeCache getPetInviteeCache() {
        return petInviteeCache;
    }

    public BasePetRecord getBasePetById(long petId) {
        synchronized (pets) {
            // Own pets are found through pidMap first, and invitee pets only by a linear scan
            // after that; if a pid is in both lists, the own pet wins.
            PetRecord pet = getPetsById(petId);
            if (pet != null) {
                return pet;
            }
            return getInviteePetById(petId);
        }
    }

    public void refreshPet(PetRecord newPet) {
        synchronized (pets) {
            for (int i = 0; i < pets.size(); i++) {
                PetRecord oldPet = pets.get(i);
                // Matches by pid; if no pet matches, nothing is replaced and no event fires.
                if (newPet.getPid() == oldPet.getPid()) {

                    // Runs before the list and map are updated, so anything the helper reads from
                    // this record still holds the old pet. It takes the inviteePets lock while
                    // pets is held, in the usual order.
                    if (!oldPet.hasTracker() && newPet.hasTracker()) {
                        //如果旧数据没有 tracker，新的有，则需要处理下 currentPid
                        resetCurrentPidBeforeOpen(newPet);
                    }

                    pets.set(i, newPet);
                    pidMap.put(newPet.getPid(), newPet);
                    // The two PetOfList values differ only in the last argument, so the "pet"
                    // event always fires; note "pet" is a literal, not one of the CHANGE_* names.
                    PetOfList oldPetOfList = new PetOfList(oldPet.getPid(), i, 0);
                    PetOfList newPetOfList = new PetOfList(oldPet.getPid(), i, 1);
                    changeSupport.firePropertyChange("pet", oldPetOfList, newPetOfList);
                    break;
                }
            }
        }
    }

    public void addPet(PetRecord petRecord) {
        synchronized (pets) {
            int old = CollectionExtKt.sizeOrZero(pets);
            pets.add(petRecord);
            pidMap.put(petRecord.getPid(), petRecord);
            // The event carries the count before and after, for example 2 and 3.
            changeSupport.firePropertyChange(CHANGE_PETS, old, CollectionExtKt.sizeOrZero(pets));
        }
    }

    /**
     * Manage current Pid
     *
     * @param closePet targetPet
     */
    public void resetCurrentPidBeforeClose(BasePetRecord closePet) {
        synchronized (pets) {
            synchronized (inviteePets) {
                List<BasePetRecord> trackerPets = UserExtKt.getEnabledTrackerPets(this);
                // If the closing pet is the current one, currentPetId becomes -2. Otherwise it
                // changes only when it is -1 and exactly two tracker pets are enabled: it moves to
                // the other pet. Example: pets 5 and 7, closing 5, so current becomes 7. If both
                // entries carry the closing pid, it falls through to -2.
                if (currentPetId != closePet.getPid()) {
                    if (currentPetId == -1L && trackerPets.size() == 2) {
                        for (BasePetRecord trackerPet : trackerPets) {
                            if (trackerPet.getPid() == closePet.getPid()) {
                                continue;
                            }
                            currentPetId = trackerPet.getPid();
                            return;
                        }
                        currentPetId = -2L;
                    }
                    return;
                }

                currentPetId = -2L;
            }
        }
    }

    public void resetCurrentPidBeforeOpen(BasePetRecord openPet) {
        synchronized (pets) {
            synchronized (inviteePets) {
                // Example: a current value of -2 or 0 becomes the opened pet's pid. A real pid
                // becomes -1 when exactly one enabled tracker pet is counted, and -1 stays -1.
                if (currentPetId == -2L || currentPetId == 0L) {
                    currentPetId = openPet.getPid();
                    return;
                }
                if (currentPetId != -1L) {
                    if (UserExtKt.getEnabledTrackerPets(this).size() == 1) {
                        currentPetId = -1L;
                    }
                }
            }
        }
    }

    public void removePetById(long petId) {
        synchronized (pets) {
            synchronized (inviteePets) {
                boolean changed = false;
                // Removes at most one match from each list. resetCurrentPidBeforeClose runs before
                // removal so the pet is still present while currentPetId is adjusted.
                for (Iterator<PetRecord> iterator = pets.iterator(); iterator.hasNext(); ) {
                    BasePetRecord petRecord = iterator.next();
                    if (petRecord.getPid() == petId) {
                        resetCurrentPidBeforeClose(petRecord);
                        pidMap.remove(petId);
                        iterator.remove();
                        changed = true;
                        break;
                    }
                }
                for (Iterator<InviteePetRecord> iterator = inviteePets.iterator(); iterator.hasNext(); ) {
                    BasePetRecord inviteePetRecord = iterator.next();
                    if (inviteePetRecord.getPid() == petId) {
                        resetCurrentPidBeforeClose(inviteePetRecord);
                        iterator.remove();
                        changed = true;
                        break;
                    }
                }
                // When nothing was removed, old and new are both false, so no event fires.
                changeSupport.firePropertyChange(CHANGE_PETS, false, changed);
            }
        }
    }

    public List<PetRecord> getPets() {
        synchronized (pets) {
            // Returns the live list; the lock covers only the return, so a caller that iterates
            // while other threads mutate must synchronize on the list itself.
            return pets;
        }
    }

    public PetRecord getPetsById(long petId) {
        // Looks up pidMap only, without a lock; it returns null for invitee pets and for unknown
        // pids.
        return pidMap.get(petId);
    }

    public void setPets(List<PetRecord> pets) {
        synchronized (this.pets) {
            // The old count is read before clearing. A null argument leaves both the list and the
            // map empty. With duplicate pids the list keeps both and the map keeps the last one.
            int old = CollectionExtKt.sizeOrZero(this.pets);
            this.pidMap.clear();
            this.pets.clear();
            if (pets != null) {
                this.pets.addAll(pets);
                for (PetRecord p : pets) {
                    pidMap.put(p.getPid(), p);
                }
            }
            // Fires only when the count changes. Example: replacing three pets with three other
            // pets sends no CHANGE_PETS event.
            changeSupport.firePropertyChange(CHANGE_PETS, old, CollectionExtKt.sizeOrZero(this.pets));
        }

    }

    public List<BasePetRecord> getAllPets() {
        synchronized (pets) {
            synchronized (inviteePets) {
                // Returns a new list snapshot, with own pets first and then invitee pets.
                List<BasePetRecord> petRecords = new ArrayList<>();
                petRecords.addAll(getPets());
                petRecords.addAll(getInviteePets());
                return petRecords;
            }
        }
    }

    public List<InviteePetRecord> getInviteePets() {
        synchronized (inviteePets) {
            return inviteePets;
        }
    }

    @Nullable
    public InviteePetRecord getInviteePetById(final long petId) {
        // Linear scan without a lock; the first match wins, and null is returned if nothing
        // matches.
        return CollectionExtKt.findFirst(inviteePets, inviteePetRecord -> inviteePetRecord.getPid() == petId);
    }

    @Nullable
    public InviteePetRecord getInviteePetByTid(final long tid) {
        return CollectionExtKt.findFirst(inviteePets, inviteePetRecord -> tid == inviteePetRecord.getTid());
    }

    @Nullable
    public InviteePetRecord getInviteePetByIdentify(final String identify) {
        // identify must be non-null, or equals throws NullPointerException.
        return CollectionExtKt.findFirst(inviteePets, inviteePetRecord -> identify.equals(inviteePetRecord.getDeviceId()));
    }

    public void setInviteePets(List<InviteePetRecord> inviteePets) {
        synchronized (this.inviteePets) {
            this.inviteePets.clear();
            this.inviteePets.addAll(inviteePets);
            // The old value is always 0 and the new value is the total of both lists, so the event
            // is skipped only when both lists are empty. A null argument throws at addAll.
            changeSupport.firePropertyChange(CHANGE_PETS, 0, CollectionExtKt.sizeOrZero(pets) + CollectionExtKt.sizeOrZero(this.inviteePets));
        }
    }

    public List<WalkFriendRecord> getFamilyFriends() {
        synchronized (familyFriends) {
            return familyFriends;
        }
    }

    public void setFamilyFriends(List<WalkFriendRecord> walkFriends) {
        synchronized (familyFriends) {
            // The identity check stops a call with the list's own instance from emptying it;
            // setOtherFriends does the same.
            if (familyFriends != walkFriends) {
                familyFriends.clear();
                familyFriends.addAll(walkFriends);
            }
        }
    }

    public List<WalkFriendRecord> getOtherFriends() {
        synchronized (otherFriends) {
            return otherFriends;
        }
    }

    public void setOtherFriends(List<WalkFriendRecord> walkFriends) {
        synchronized (otherFriends) {
            if (otherFriends != walkFriends) {
                otherFriends.clear();
                otherFriends.addAll(walkFriends);
            }
        }
    }

    public boolean isNeedToRefreshFriends() {
        return needToRefreshFriends;
    }

    /**
     * Synchronized on this and logged, but isNeedToRefreshFriends reads without the lock.
     */
    public synchronized void setNeedToRefreshFriends(boolean needToRefreshFriends) {
        AppLog.debug("setNeedToRefreshFriends: " + needToRefreshFriends);
        this.needToRefreshFriends = needToRefreshFriends;
    }

    public List<Long> getFriendIds() {
        return friendIds;
    }

    public PawfitWalkStatus getPawfitWalkStatus() {
        return pawfitWalkStatus;
    }

    public ShareLocationStatus getShareLocationStatus() {
        return shareLocationStatus;
    }

    public LinkedHashSet<Long> getPetSortList() {
        synchronized (petSortList) {
            return petSortList;
        }
    }

    public void refreshPetSortList(Collection<Long> sortList) {
        synchronized (petSortList) {
            // Duplicates collapse and keep the position of their first occurrence. Example: [3, 1,
            // 3] becomes [3, 1]. setPetSortList behaves the same way.
            petSortList.clear();
            petSortList.addAll(sortList);
        }
    }

    public void setPetSortList(LinkedHashSet<Long> sortList) {
        synchronized (petSortList) {
            petSortList.clear();
            petSortList.addAll(sortList);
        }
    }

    @Override
    public String toString() {
        // Includes only id and account.
        return "UserRecord{" +
                "id=" + id +
                ", account='" + account + '\'' +
                '}';
    }

    public Map<Long, PetRecord> getPidMap() {
        return pidMap;
    }

    /**
     * Replaces the index without touching pets, so the caller has to keep the two matching.
     */
    public void setPidMap(Map<Long, PetRecord> pidMap) {
        this.pidMap = pidMap;
    }

    public List<SafeZoneRecord> getSafeZoneRecords() {
        checkSafezones();
        return safeZoneRecords;
    }

    public void setSafeZoneRecords(List<SafeZoneRecord> safeZoneRecords) {
        // Stores the caller's list itself and rebuilds sidMap from it. A null argument leaves
        // sidMap empty, and the getter later creates a new list.
        sidMap.clear();
        this.safeZoneRecords = safeZoneRecords;
        if (CollectionExtKt.sizeOrZero(safeZoneRecords) != 0) {
            for (SafeZoneRecord p : safeZoneRecords) {
                sidMap.put(p.getSid(), p);
            }
        }
    }

    public Map<Long, SafeZoneRecord> getSidMap() {
        return sidMap;
    }

    @Nullable
    public SafeZoneRecord getSafeZoneById(long sid) {
        // Returns null when the sid is not indexed.
        if (sidMap.containsKey(sid)) {
            return sidMap.get(sid);
        }
        return null;
    }

    public Map<Long, InviteeSafeZoneRecord> getOidSafeZoneMap(long oid) {
        if (oidSafeZoneMap == null) {
            oidSafeZoneMap = new HashMap<>();
        }
        // An unknown oid gets an empty map stored for it, so the returned map is live and entries
        // put into it remain. The second check covers an oid mapped to null.
        if (!oidSafeZoneMap.containsKey(oid)) {
            oidSafeZoneMap.put(oid, new HashMap<>());
        }
        Map<Long, InviteeSafeZoneRecord> map = oidSafeZoneMap.get(oid);
        if (map == null) {
            map = new HashMap<>();
            oidSafeZoneMap.put(oid, map);
        }
        return map;
    }

    public void setOidSafeZoneMap(long oid, List<InviteeSafeZoneRecord> records) {
        if (oidSafeZoneMap == null) {
            oidSafeZoneMap = new HashMap<>();
        }
        // Replaces the whole map for this oid; a later record with the same sid wins, and a null
        // list throws.
        Map<Long, InviteeSafeZoneRecord> map = new HashMap<>();
        for (InviteeSafeZoneRecord record : records) {
            map.put(record.getSid(), record);
        }
        oidSafeZoneMap.put(oid, map);
    }

    public InviteeSafeZoneManager getInviteeSafeZoneManager() {
        return inviteeSafeZoneManager;
    }

    public void notifyInviteePetTrackerChange() {
        changeSupport.firePropertyChange(CHANGE_INVITEE_TRACKER, false, true);
    }

}
