/*
 * Keeps one user's walk state: the pets picked for a walk, the walk history, the current and last
 * walk records, and the listeners placed on trackers during a walk. Every selection change takes
 * the lock on selectedPetList, re-sorts the list where pets are added, then fires a "ChangeSelect"
 * change through changeSupport. startWalk needs walkRecord to be set first. It subscribes to each
 * walking pet's tracker and copies location and online changes into that pet's walkExtras on the
 * UI thread. stopWalk tears those subscriptions down, keeps the record as lastWalkRecord and
 * rebuilds the selection from the user's saved selection records.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import com.rallavex.base.ext.runOnUiThread
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.common.base.fieldchange.FieldChangeListener
import com.rallavex.pawfit.common.base.fieldchange.FieldChangeRxListener
import com.rallavex.pawfit.ext.findBasePetByIdentity
import com.rallavex.pawfit.ext.findPetRecordByIdentity
import com.rallavex.pawfit.ext.app
import com.rallavex.pawfit.ext.walkPetsWithExtras
import com.rallavex.pawfit.ext.isWalkStarted
import com.rallavex.pawfit.ext.toLocationData
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import com.rallavex.pawfit.mvp.model.room.record.InviteePetRecord
import com.rallavex.pawfit.mvp.model.room.record.PawfitWalkRecord
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.room.record.UserWalkSelectedPetRecord
import io.reactivex.Observable
import java.beans.PropertyChangeEvent

class PawfitWalkStatus(
    private val user: UserRecord
) {
    companion object {
        /**
         * Property name for selection-change events; each is fired as false to true so the old and
         * new values always differ.
         */
        const val CHANGE_SELECT_TAG = "ChangeSelect"
    }

    val changeSupport = ChangeSupportOwner(this)

    /**
     * 该选中列表用来保存用户点选的宠物。
     *
     * 选中宠物后，不会立即进入散步状态，进入散步状态的宠物会是该切换选中宠物的子集。
     */
    private val selectedPetList = mutableListOf<IWalkPet>()

    /**
     * The getter hands back the backing list itself, so callers see later changes to it. The
     * setter skips copying when given that same instance, because clearing it first would empty
     * the source too; it still fires the change event in that case.
     */
    var selectedPets: List<IWalkPet>
        get() {
            synchronized(selectedPetList) {
                return selectedPetList
            }
        }
        set(value) {
            synchronized(selectedPetList) {
                if (value !== selectedPetList) {
                    selectedPetList.clear()
                    selectedPetList.addAll(value)
                    sortPets()
                }
            }
            changeSupport.fireBooleanChange(CHANGE_SELECT_TAG, false, true)
        }
    private val historyList = mutableListOf<PawfitWalkRecord>()

    /**
     * Unlike selectedPets, the setter takes no lock and fires no event; isWalking treats the first
     * element as the latest walk.
     */
    var history: List<PawfitWalkRecord>
        get() {
            return historyList
        }
        set(value) {
            if (historyList !== value) {
                historyList.clear()
                historyList.addAll(value)
            }
        }

    /**
     * 散步期间注册在各 Tracker 上的属性监听，停止散步时移除。
     */
    private val listeners = HashMap<TrackerExtras, FieldChangeListener>()
    /**
     * Snapshot of the user's selection records from the last refresh or restore; restoreSelection
     * compares against it to find records added since then.
     */
    private val selectedRecords = mutableListOf<UserWalkSelectedPetRecord>()

    /**
     * 该散步记录用来标记当前散步会话。
     *
     */
    var walkRecord: PawfitWalkRecord? = null
        set(value) {
            field = value
            AppLog.debug("pawfitWalkRecord = $value")
        }

    /**
     * Walk report
     */
    var lastWalkRecord: PawfitWalkRecord? = null

    /**
     * 监听Tracker的粘性订阅管理器，当WalkRecord被清空时自动清理订阅信息。
     */
    private var disposables: IDisposables? = null

    var selectedPet: IWalkPet? = null

    /**
     * 散步开始时间距今是否已超过30秒。
     */
    var timedOut: Boolean = false

    var status = 0

    var located: Boolean = false

    private fun sortPets() {
        selectedPetList.sortWith { o1, o2 -> comparePets(o1, o2) }
    }

    /**
     * Higher rank sorts first (b minus a), ties by ascending pid. For example, a PetRecord with
     * pid 9 against an InviteePetRecord with pid 3 gives 1 - 2 = -1, so the PetRecord comes first.
     */
    private fun comparePets(a: IWalkPet, b: IWalkPet): Int {
        val rankCompare = sortRank(b) - sortRank(a)
        if (rankCompare != 0) {
            return rankCompare
        }
        return a.pid.compareTo(b.pid)
    }

    /**
     * For each Location event, run on the UI thread: a Bluetooth, GPS or WiFi fix refreshes
     * lastNiceLocationReceiveTime, any non-cache fix marks the pet located and online, and the
     * location is always copied. The disposable joins the walk's set, so destroying that set stops
     * it.
     */
    private fun subscribeLocation(
        trackerExtras: TrackerExtras,
        walkExtras: WalkExtras,
        newDisposable: IDisposablesImpl,
        observable: Observable<PropertyChangeEvent>
    ) {
        val disposable = observable.runOnUiThread {
            if (trackerExtras.isBluetoothLocation
                || trackerExtras.isGpsLocation
                || trackerExtras.isWiFiLocation
            ) {
                walkExtras.lastNiceLocationReceiveTime = System.currentTimeMillis()
            }
            if (trackerExtras.isCacheLocation.not()) {
                walkExtras.hasLocated = true
                walkExtras.online = true
            }
            walkExtras.location = trackerExtras.toLocationData()
        }
        newDisposable.addDisposable(disposable)
    }

    /**
     * Mirrors the tracker's isOnline value into the pet's walkExtras on every event.
     */
    private fun subscribeOnline(
        walkExtras: WalkExtras,
        trackerExtras: TrackerExtras,
        newDisposable: IDisposablesImpl,
        observable: Observable<PropertyChangeEvent>
    ) {
        val disposable = observable
            .runOnUiThread { walkExtras.online = trackerExtras.isOnline }
        newDisposable.addDisposable(disposable)
    }

    private fun sortRank(pet: IWalkPet): Int {
        if (pet is PetRecord) return 2
        if (pet is InviteePetRecord) return 1
        return 0
    }

    /**
     * 开始散步设备的状态监听。
     *
     */
    fun startWalk(createByMobile: Boolean = false) {
        // Does nothing without a current walkRecord, so set one before calling.
        val newWalkRecord = this.walkRecord ?: return

        val pets = newWalkRecord.pets

        // Old subscriptions and listeners are removed first, so calling startWalk again does not
        // stack a second listener on the same tracker.
        disposables?.destroy()
        detachTrackerListeners()
        // For example, a walk whose startTime was 45,000 ms ago gives timedOut = true.
        timedOut = System.currentTimeMillis() - newWalkRecord.startTime > 30_000L
        located = false
        val newDisposable = IDisposablesImpl()
        pets.forEach { pet ->
            val walkExtras = pet.walkExtras
            // Starts the fresh-location clock at walk start, for every pet including mobile ones.
            walkExtras.lastNiceLocationReceiveTime = System.currentTimeMillis()

            // 不依赖设备间的通讯。
            if (walkExtras.isUseMobile) {
                // Mobile walks read the phone's location instead of a tracker. With no phone fix
                // the pet gets no location yet. When createByMobile is true the existing location
                // is left as it is.
                val location = app.deviceLocation
                if (location == null) {
                    return@forEach
                }
                if (createByMobile.not()) {
                    walkExtras.location = LocationData(
                        location.latLng, location.accuracy.toDouble(), System.currentTimeMillis()
                    )
                }
                return@forEach
            }
            // 通过映射关系找到对应的tracker，如果该tracker不存在，那么当前走路宠物对应的设备还未上线。
            val tracker = user.allPets
                .firstOrNull { it.deviceId == walkExtras.deviceId }
                ?.trackerExtras

            // No tracker with a matching deviceId among the user's pets, so the pet is marked
            // offline and gets no listener.
            if (tracker == null) {
                walkExtras.online = false
                return@forEach
            }

            // Each named property's event stream is handed to the matching subscribe method, which
            // adds its disposable to newDisposable.
            val changeListener = FieldChangeRxListener().apply {
                addRxListener("Location") {
                    subscribeLocation(tracker, walkExtras, newDisposable, it)
                }
                addRxListener("isOnline") {
                    subscribeOnline(walkExtras, tracker, newDisposable, it)
                }
            }
            tracker.addPropertyChangeListener(changeListener)

            // Kept per tracker so detachTrackerListeners can remove it later.
            listeners[tracker] = changeListener

            if (createByMobile.not()) {
                walkExtras.location = tracker.toLocationData()
            }
        }
        // Published only after the loop, so the subscriptions made above belong to this walk.
        disposables = newDisposable
    }

    /**
     * 结束散步会话。
     */
    fun stopWalk() {
        AppLog.debugApp("stopWalk started")
        // These flags reset even when there is no walk to stop.
        timedOut = false
        located = false
        val newWalkRecord = this.walkRecord ?: return
        // Read before the extras are cleared below; the record is then given these pets so
        // lastWalkRecord keeps them.
        val deepClone = newWalkRecord.walkPetsWithExtras
        val pets = newWalkRecord.pets
        disposables?.destroy()
        disposables = null
        pets.forEach { it.walkExtras.clear() }
        lastWalkRecord = newWalkRecord
        newWalkRecord.pets = deepClone
        walkRecord = null
        detachTrackerListeners()
        // After a walk, the selection is rebuilt from the saved records rather than left as it was
        // during the walk.
        refreshSelectedPets()
        AppLog.debugApp("stopWalk finish ${lastWalkRecord == null}")
    }

    /** Removes the property listeners added to the trackers by startWalk. */
    private fun detachTrackerListeners() {
        listeners.forEach {
            it.key.removePropertyChangeListener(it.value)
        }
        listeners.clear()
    }


    /**
     * No duplicate check; the list is re-sorted and the event fires after the lock is released.
     */
    fun addPet(pet: IWalkPet) {
        synchronized(selectedPetList) {
            selectedPetList.add(pet)
            sortPets()
        }
        changeSupport.fireBooleanChange(CHANGE_SELECT_TAG, false, true)
    }

    fun addPets(pet: Collection<IWalkPet>) {
        synchronized(selectedPetList) {
            selectedPetList.addAll(pet)
            sortPets()
        }
        changeSupport.fireBooleanChange(CHANGE_SELECT_TAG, false, true)
    }

    fun clearPets() {
        synchronized(selectedPetList) {
            selectedPetList.clear()
        }
        changeSupport.fireBooleanChange(CHANGE_SELECT_TAG, false, true)
    }

    /**
     * Fires the event even when the pet is null or was not in the list.
     */
    fun removePet(pet: IWalkPet?) {
        synchronized(selectedPetList) {
            selectedPetList.remove(pet)
        }
        changeSupport.fireBooleanChange(CHANGE_SELECT_TAG, false, true)
    }

    /**
     * 按用户保存的散步选择记录刷新选中宠物；用户未使用过散步时，选择自己所有启用了追踪器的宠物。
     */
    fun refreshSelectedPets() {
        selectedRecords.clear()
        selectedRecords.addAll(user.userWalkSelectedPetRecords)
        // A user who has never walked and chose no pets yet gets all own pets with an enabled tracker.
        if (user.isHasUseWalk.not() && user.userWalkSelectedPetRecords.isEmpty()) {
            selectedPets = user.pets.filter { it.hasEnableTracker() }
            return
        }
        val newValue = mutableListOf<IWalkPet>()
        val userPets = user.allPets
        val familyPets = user.familyFriends.flatMap { it.pets }
        val otherPets = user.otherFriends.flatMap { it.pets }
        val selectedPids = HashSet<Long>()
        val selectedDeviceIds = HashSet<String>()
        // When two records share a pid, only the first is used.
        user.userWalkSelectedPetRecords.forEach { record ->
            if (selectedPids.contains(record.pid)) {
                return@forEach
            }
            selectedPids.add(record.pid)

            // SELF looks in the user's own pets, FAMILY in family friends' pets (which also
            // switches the device lookup below), and any other category in other friends' pets.
            val (pet, isFamily) = if (record.category == "SELF") {
                userPets.firstOrNull { it.pid == record.pid } to false
            } else {
                if (record.category == "FAMILY") {
                    familyPets.firstOrNull { it.pid == record.pid } to true
                } else {
                    otherPets.firstOrNull { it.pid == record.pid } to false
                }
            }

            if (pet == null) return@forEach
            val deviceId = record.deviceId
            // A record without a device keeps its pet only when it was a mobile walk, flagging
            // tempUseMobile.
            if (deviceId.isNullOrBlank()) {
                if (record.isUseMobile) {
                    pet.walkExtras.tempUseMobile = true
                    newValue.add(pet)
                    return@forEach
                }
                return@forEach
            }
            val device = if (isFamily) {
                user.findBasePetByIdentity(deviceId)
            } else {
                user.findPetRecordByIdentity(deviceId)
            }
            if (device == null) {
                if (record.isUseMobile) {
                    pet.walkExtras.tempUseMobile = true
                    newValue.add(pet)
                    return@forEach
                }
                return@forEach
            }
            // A device claimed by an earlier record is not reused: with two records on device "A",
            // only the first pet is added.
            if (selectedDeviceIds.contains(deviceId)) {
                return@forEach
            }else{
                newValue.add(pet)
                selectedDeviceIds.add(deviceId)
                pet.walkExtras.tempDevice = deviceId
            }
        }
        // Going through the setter sorts the list and fires the change event.
        selectedPets = newValue
    }


    /**
     * True if the current record has started; otherwise it falls back to the first history entry.
     */
    fun isWalking(): Boolean {
        val latest = walkRecord
        if (latest != null && latest.isWalkStarted) return true
        val last = history.getOrNull(0)
        return last != null && last.isWalkStarted
    }

    /**
     * 用户数据更新后重新校验选中宠物，并加入新增选择记录中启用了追踪器的自有宠物。
     */
    fun restoreSelection() {
        // If several records share a pid, toMap keeps the last one.
        val latest = user.userWalkSelectedPetRecords.map { it.pid to it }.toMap(HashMap())
        val old = selectedRecords.associateBy { it.pid }
        val petIds = mutableSetOf<Long>()
        val newValue = mutableListOf<IWalkPet>()
        // FAMILY pets stay only while an invitee pet or a family friend's pet with that pid
        // exists, and OTHERS pets only while an other friend has it. Any other category skips this
        // check. Survivors are then kept if they walk by mobile or their deviceId still resolves.
        selectedPets.forEach {
            when (it.category) {
                WalkPetCategory.FAMILY -> {
                    val pet = user.getInviteePetById(it.pid)
                    if (pet == null && user.familyFriends.isEmpty()) {
                        return@forEach
                    }
                    if (pet == null && user.familyFriends.any { friend ->
                            friend.pets.any { pet -> pet.pid == it.pid }
                        }.not()) {
                        return@forEach
                    }
                }
                WalkPetCategory.OTHERS -> {
                    if (user.otherFriends.isEmpty()) {
                        return@forEach
                    }
                    if (user.otherFriends.any { friend ->
                            friend.pets.any { pet -> pet.pid == it.pid }
                        }.not()) {
                        return@forEach
                    }
                }
                else -> {}
            }
            if (it.walkExtras.isUseMobile) {
                newValue.add(it)
            } else {
                val deviceId = it.walkExtras.deviceId
                if (!deviceId.isNullOrBlank() && user.findBasePetByIdentity(deviceId) != null) {
                    newValue.add(it)
                }
            }
            // The pid is recorded even when the device check dropped the pet, so the loop below
            // will not re-add it.
            petIds.add(it.pid)
        }
        // Only records new since the last snapshot, of category SELF and not already handled, add
        // the user's own pet, and only if its tracker is enabled.
        latest.forEach {
            if (old.contains(it.key)) {
                return@forEach
            }
            if (petIds.contains(it.key).not() && it.value.category == "SELF") {
                val pet = user.getPetsById(it.key) ?: return@forEach
                if (pet.hasEnableTracker()) {
                    newValue.add(pet)
                }
            }
        }
        this.selectedPets = newValue
        // The snapshot is updated after the selection, so the next restore compares against these
        // records.
        selectedRecords.clear()
        selectedRecords.addAll(user.userWalkSelectedPetRecords)
    }
}
