/*
 * Loads a pet's activity records for a day range and publishes the records, the range and the
 * outcome through NoLiveData holders. queryActivities queues each request and launches a coroutine
 * that, under a shared mutex, drains the queue: it keeps only the queued query with the earliest
 * showMinDay, calls requestActivities, and loops until the queue is empty, so a burst of calls
 * collapses into few requests. Switching to a different pet, or clearing the view model, goes
 * through cancelAll, which drops pending queries and cancels every launched job.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.ext.setValue
import androidx.lifecycle.viewModelScope
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.App
import com.rallavex.pawfit.ext.cancelSafely
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.errorCode
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.exceptions.WrapperThrowable
import com.rallavex.pawfit.mvp.model.jsonbean.Day
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.room.record.ActivityRecord
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.activity.ActivityDataRepository
import com.rallavex.pawfit.mvp.ui.holder.NoLiveData
import com.rallavex.pawfit.mvp.viewmodel.owner.TagStatusNoLiveViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.LinkedList

/**
 * successLiveData and errorLiveData come from TagStatusNoLiveViewModel, so the companion tags are
 * what let observers tell activity outcomes apart from other statuses.
 */
class MainActivityViewModel(private val activityDataRepository: ActivityDataRepository) : TagStatusNoLiveViewModel() {

    companion object {
        const val TAG = "MainActivityViewModel"

        const val SUCCESS_TAG = "QueryActivitySuccess"

        const val ERROR_TAG = "QueryActivityError"

        /**
         * Used instead of ERROR_TAG when queryActivities is called with refreshMinDay set.
         */
        const val ERROR_REFRESH_TAG = "QueryActivityErrorWithRefreshMinDay"
    }

    /**
     * 宠物数据
     */
    private var currentPet: BasePetRecord? = null

    /**
     * 当前活动数据查询条件
     */
    private var currentQuery: QueryData? = null

    /**
     * Resolved on first access and then reused for the life of this view model.
     */
    private val user: UserRecord by lazy {
        currentUser
    }

    /**
     * 活动数据
     */
    val activityLiveData = NoLiveData<Map<Day, List<ActivityRecord>>>()


    /**
     * Holds the job from every queryActivities call; entries are cancelled and removed only in
     * cancelAll.
     */
    private val activeJobs = mutableListOf<Job>()
    /**
     * Pending queries; queryActivities guards access with synchronized blocks, and each loop pass
     * empties the queue, keeping only the query with the earliest showMinDay.
     */
    private val queryQueue = LinkedList<QueryData>()
    private var queryMutex = Mutex()//序列化请求确保数据更新正常

    /**
     * 查询活动数据返回的 minDay 范围
     *  [pid] 该范围所属宠物标识
     */
    val rangeLiveData = NoLiveData<Pair<Long, Day>>()

    /**
     * 获取宠物活动数据
     * [minDay] 显示最小日期
     * [maxDay] 显示最大日期
     * [queryMinDay] 请求最小日期
     */
    private suspend fun requestActivities(
        petRecord: BasePetRecord,
        minDay: Day,
        queryMinDay: Day,
        maxDay: Day
    ) = App.instance.petRequestActivityHolder.queryActivities(
        activityDataRepository,
        user,
        petRecord,
        minDay,
        queryMinDay,
        maxDay
    )

    override fun onCleared() {
        cancelAll()
        super.onCleared()
    }

    /**
     * Per-job failures are swallowed, so one bad job does not stop the rest from being cancelled
     * and removed; anything else thrown is reported rather than rethrown. Resetting currentPet
     * makes the next queryActivities call start from a clean state.
     */
    fun cancelAll() {
        queryQueue.clear()
        try {
            val iterator = activeJobs.iterator()
            while (iterator.hasNext()) {
                val job = iterator.next()
                try {
                    job.cancelSafely()
                } catch (ignored: Throwable){}

                iterator.remove()
            }
        } catch (ex: Throwable) {
            App.instance.bugReportTools.pushErr(ex, "cancel activity viewmodel fail")
        }
        currentQuery = null
        currentPet = null
    }

    /**
     * [showMinDay] 显示范围最小日期
     * [endDay] 显示范围最大日期
     */
    fun queryActivities(
        pet: BasePetRecord,
        showMinDay: Day,
        startDay: Day,
        endDay: Day,
        refreshMinDay: Boolean = false
    ) {

        AppLog.infoTagged(
            TAG,
            "pet = ${pet.name} showMinDay = $showMinDay ,endDay = $endDay"
        )

        // A different pid means the old pet's pending queries are no longer wanted, so they are
        // cancelled before the new query is queued.
        if (currentPet == null || currentPet!!.pid != pet.pid) {
            cancelAll()
        }

        currentPet = pet

        synchronized(queryQueue) {
            queryQueue.add(QueryData(pet, showMinDay, startDay, endDay))
        }

        // Each call launches its own job, but the mutex lets only one run at a time; a job that
        // gets the lock after another job drained the queue finds it empty and ends at once.
        val job = viewModelScope.launch {

            queryMutex.withLock {

                while (true) {
                    val minQueryData =
                        synchronized(queryQueue) {
                            // Picking the earliest showMinDay keeps the widest requested range;
                            // for example, queued queries starting on the 3rd and the 1st collapse
                            // into one request from the 1st, and the other is discarded.
                            queryQueue.minByOrNull { it.showMinDay.startMillis }
                                .also { queryQueue.clear() }
                        }


                    if (minQueryData == null) break

                    AppLog.debugTagged(TAG, "minQueryData = $minQueryData")

                    val currentTimestamp = System.currentTimeMillis()

                    val response = requestActivities(
                        pet,
                        minQueryData.showMinDay,
                        minQueryData.minDay,
                        minQueryData.maxDay
                    )

                    // Pads each round to at least 500 ms: a 120 ms request waits 380 ms, while a
                    // 700 ms request gives -200 and waits 0.
                    val disposable = 500 - (System.currentTimeMillis() - currentTimestamp)
                    val delayTime = if (disposable > 0) disposable else 0L

                    AppLog.debug("delayTime = $delayTime")


                    if (delayTime > 0) {
                        delay(delayTime)
                    }

                    // Stops before publishing anything if cancelAll or onCleared cancelled the job
                    // during the request or the wait.
                    if (!isActive) {
                        break
                    }

                    if (response is HttpResponse.Error) {
                        val errorCode = response.error.errorCode
                        // Only code 121 wraps the error together with the pet, so observers can
                        // tell which pet the error concerns.
                        val error = if (errorCode != null && errorCode == 121) {
                            // 错误码 121 时附带宠物信息
                            WrapperThrowable(response.error, pet)
                        } else {
                            response.error
                        }

                        if (refreshMinDay) {
                            errorLiveData.setValue(TagThrowable(ERROR_REFRESH_TAG, error))
                        } else {
                            errorLiveData.setValue(TagThrowable(ERROR_TAG, error))
                        }
                        // 请求失败后结束本次查询
                        break

                    } else if (response is HttpResponse.Content) {
                        // The range and the success status go out before the data, and a 500 ms
                        // gap separates them from the activityLiveData update.
                        rangeLiveData.setValue(Pair(pet.pid, minQueryData.showMinDay))
                        successLiveData.setValue(TagSuccess(SUCCESS_TAG))
                        delay(500)
                        activityLiveData.setValue(response.value)

                        AppLog.debugTagged(TAG, "response.value = ${response.value.size}")
                    }
                }
            }
        }

        activeJobs.add(job)
    }
}
