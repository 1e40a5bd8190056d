/*
 * Builds the pet list for a pet selector from the current user's record and works out which row is
 * selected. The constructor flags filter the pets, may put an all-pets entry first, and may order
 * them by the user's saved sort list. recheckStatus does all of this. It runs on refresh, when
 * listening starts, and on the UI thread when the user's "pets" or "invitee_tracker" fields
 * change. It compares the result with the snapshot in activityStatus. The listener then gets
 * either a start notice or the full list with the selected index.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.base.ext.runOnUiThread
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.common.base.Subscriptioner
import com.rallavex.pawfit.common.base.fieldchange.FieldChangeRxListener
import com.rallavex.pawfit.mvp.model.jsonbean.ActivityFragmentStatus
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.ProfilePetCompare
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.callback.OnPetSelectedRefreshListener

/**
 * 核心刷新逻辑封装，需要自行加入生命周期代码
 * @param includeDisabled 为true时保留跟踪器未启用的宠物
 * @param showAllOption 当宠物数量大于1时，存在所有的选项
 * @param includeUntracked 是否包含没有跟踪器的宠物
 * @param sortByProfile 按用户自定义的顺序和[ProfilePetCompare]排序
 * @param watchPetsEmpty 宠物列表由空变为不空或由不空变为空时强制刷新
 * @param userPetsOnly 只保留有跟踪器或已绑定的宠物
 */
class PetRefreshUtils(
    private val includeDisabled : Boolean,
    private val showAllOption : Boolean = false,
    private val includeUntracked : Boolean = false,
    private val sortByProfile : Boolean = false,
    private val watchPetsEmpty : Boolean = false,
    private val userPetsOnly : Boolean = false,
) {

    companion object {
        const val logTag = "BaseMainPetRefresh"
    }

    private var listener: OnPetSelectedRefreshListener? = null
    /**
     * Index into the last list sent to the listener; each recheck overwrites it, so a value from
     * setSelectedIndex lasts only until the next recheck.
     */
    private var selectedIndex = 0
    /**
     * 宠物列表上次是否不为空，上次不为空现在为空则刷新，
     * 上次为空现在不为空则刷新
     */
    private var hasPets = false

    /**
     * Snapshot of the last published list, tracker map, selected index and current pet id, used to
     * detect changes on the next pass.
     */
    private var activityStatus : ActivityFragmentStatus = ActivityFragmentStatus()

    private val fieldListener = FieldChangeRxListener()

    private var subscriptions = Subscriptioner()

    /**
     * 重新计算宠物列表和选中位置：
     *
     * 列表或当前宠物与上次不一致时完整刷新，
     * 否则只通知刷新开始
     */
    private fun recheckStatus() {
        AppLog.info("PetRefreshUtils.recheckStatus")
        // userPetsOnly overrides the other two flags: a pet stays if it has a tracker or a bind.
        // Otherwise untracked pets drop unless includeUntracked, and pets without an enabled
        // tracker drop unless includeDisabled.
        val petsCurrentList = if (userPetsOnly) {
            userRecord.allPets
                .filter {
                    it.hasTracker() || it.hasBind()
                }
        } else {
            userRecord.allPets
                .filter { includeUntracked || it.hasTracker() }
                .filter { includeDisabled|| it.hasTracker() && it.isEnable }
        }

        val petRecordList = mutableListOf<BasePetRecord>()
        // The all-pets entry goes first only when at least two pets remain, so a single pet never
        // gets it.
        if (showAllOption && petsCurrentList.size > 1) {
            val entityRecord = PetRecord.petOfAllRecords()
            petRecordList.add(entityRecord)
        }
        var petRecordAdded = false
        if (sortByProfile) {



            petsCurrentList
                .sortedWith(ProfilePetCompare)
                .apply {
                    // Pets whose pid is in the saved sort list are added in that list's order;
                    // null entries and ids with no matching pet are skipped.
                    userRecord.petSortList.forEach {
                        petsCurrentList.firstOrNull { item->
                            it != null && item.pid == it
                        }?.apply {
                            petRecordList.add(this)
                        }
                    }
                }
                .forEach {
                    if (!userRecord.petSortList.contains(it.pid)) {
                        petRecordList.add(it)
                        /**
                         * 有不在排序列表中的新资料，
                         * 稍后将currentId设置为最新的一个
                         */
                        petRecordAdded = true
                    }
                }
        } else {
            petRecordList.addAll(petsCurrentList)
        }
        var hasPetsChanged = false
        if (watchPetsEmpty) {
            // Counts as a change only when the user's pets go from empty to non-empty or back; the
            // first call with pets also counts, since hasPets starts false.
            val isHasPets = userRecord.pets.isNotEmpty()
            hasPetsChanged = if (hasPets != isHasPets) {
                hasPets = isHasPets
                true
            } else {
                false
            }
        }

        val sameLast =
            activityStatus.matchesPetsByPid(petRecordList)
        // Dirty on the first query, when the pids differ from the last published list, or when the
        // empty state flipped.
        val isDirtyPets = (sameLast && !isFirstQueryPet && !hasPetsChanged).not()

        //firstQueryPet的意思是是否第一次查询宠物
        if (isDirtyPets) {
            //列表有变化且不是第一次刷新时，按资料顺序修正当前宠物
            if (sortByProfile) {
                // Skipped on the first query so the stored current pet is kept. Later, a newly
                // added pet becomes current; otherwise a current pet that has left the list is
                // replaced by the first.
                if (!isFirstQueryPet && petRecordList.isNotEmpty()) {
                    if (petRecordAdded) {
                        userRecord.currentPetId = petRecordList.last().pid
                    } else if (petRecordList.none { it.pid == userRecord.currentPetId }) {
                        //当前宠物不在列表中时选中第一个
                        userRecord.currentPetId = petRecordList.first().pid
                    }
                }
            }
        }


        selectedIndex = petRecordList.indexOfFirst { it.pid == userRecord.currentPetId }

        //没有全部选项时当前宠物为-1，或者当前宠物不在列表中，都选中第一个
        if (userRecord.currentPetId == -1L && !showAllOption) {
            selectedIndex = 0
        } else if (selectedIndex == -1) {
            selectedIndex = 0
        }

        val isSameAsLast = activityStatus.petId == userRecord.currentPetId
        // Same current pet and an unchanged list give only a start notice; otherwise the listener
        // gets the list, the dirty flag and the index.
        if (isSameAsLast && !isDirtyPets) {
            listener?.onPetRefreshStart()
        } else {
            listener?.onPetRefreshed(petRecordList, isDirtyPets, selectedIndex)
        }

        activityStatus.pets = petRecordList
        // The tracker map is rebuilt from scratch so removed pets leave no entries; only PetRecord
        // entries add a tracker.
        activityStatus.trackers.clear()
        petRecordList.forEach {
            if (it is PetRecord) {
                activityStatus.trackers[it.pid] = it.tracker
            }
        }

        activityStatus.version = selectedIndex
        activityStatus.petId = userRecord.currentPetId

        // Cleared only after the first full pass, so the first call always counts as dirty.
        isFirstQueryPet = false

    }

    private var isFirstQueryPet = true


    fun refresh(){
        recheckStatus()
    }

    /**
     * false rechecks at once, then attaches the property listener; true detaches it and disposes
     * the subscriptions.
     */
    fun setListening(isStop:Boolean){
        if(!isStop){
            recheckStatus()
            subscriptions = Subscriptioner()
            userRecord.addPropertyChangeListener(fieldListener)
        } else {
            userRecord.removePropertyChangeListener(fieldListener)
            subscriptions.dispose()
        }
    }


    fun setListener(listener: OnPetSelectedRefreshListener?) {
        this.listener = listener
    }

    fun getListener(): OnPetSelectedRefreshListener? {
        return listener
    }

    fun setSelectedIndex(index : Int){
        selectedIndex = index
    }

    fun getSelectedIndex(): Int = selectedIndex

    /**
     * Read from AppUser on every access, so the next recheck sees a changed current user.
     */
    private val userRecord: UserRecord get() = AppUser.getCurrentUser()

    init {
        // A change to "pets" or "invitee_tracker" reruns recheckStatus on the UI thread; each
        // disposable is kept in subscriptions so setListening(true) can dispose it.
        fieldListener.addRxListeners(
            arrayOf("pets", "invitee_tracker")) { observable ->
            val disposable =
                observable.runOnUiThread { recheckStatus() }
            subscriptions.addSubscription(disposable)
        }
    }

}
