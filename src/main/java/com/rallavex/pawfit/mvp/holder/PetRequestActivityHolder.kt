/*
 * Loads a pet's activity records by day for a range, one request at a time per holder instance.
 * queryActivities takes the holder's mutex and runs _queryActivities, which reads the pet's stored
 * activity time range on the IO dispatcher, picks the first day to request, and then either
 * returns the pet's requestCache map or fetches records from the repository, stores them in that
 * cache and returns the cache's map. Results and failures both come back as HttpResponse values
 * rather than thrown exceptions.
 */
package com.rallavex.pawfit.mvp.holder

import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.ext.toSuspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.Day
import com.rallavex.pawfit.mvp.model.room.record.ActivityRecord
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.activity.ActivityDataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class PetRequestActivityHolder {
    /**
     * Shared by every call on this instance, so two queries never run at the same time and their
     * cache updates happen one after another.
     */
    private val mutex = Mutex()
    private suspend fun _queryActivities(
        repository: ActivityDataRepository,
        user: UserRecord,
        pet: BasePetRecord,
        firstPageDay: Day,
        from: Day,
        to: Day
    ): HttpResponse<HashMap<Day, List<ActivityRecord>>> {
        // The pet's own cache object; both success paths return its map rather than the raw
        // response.
        val cache = pet.requestCache
        val result = withContext(Dispatchers.IO){
            repository.getActivityTimeRange(user,pet)
        }
        // A null range leaves start and end null; they are used only in the log line below.
        val start = result?.let { Day.ofMillis(it.start) }
        val end = result?.let { Day.ofMillis(it.end) }
        AppLog.debugTagged("MainActivityViewModel","timeRange = $start ~ $end")

        // 根据宠物活动数据的时间范围确定请求起始日
        val firstDay =if(result == null){
            firstPageDay
        }else{
            if(result.end < firstPageDay.endMillis){
                firstPageDay
            }else{
                if(result.start <= firstPageDay.startMillis){
                    if(result.start > from.startMillis){
                        Day.ofMillis(result.start).let {
                            if(it.day == 1) it else firstPageDay
                        }
                    }else{
                        from
                    }
                }else{
                    firstPageDay
                }
            }
        }
        // When isFresh reports false for firstDay..to, the current cached map is returned and no
        // request is made.
        if (!cache.isFresh(firstDay, to)) {
            return HttpResponse.Content(cache.activityRecords)
        }
        AppLog.infoTagged("MainActivityViewModel","pet = ${pet.name} from = $firstDay ,end = $to")
        return repository.getActivitiesByDay(
            user,
            pet,
            firstDay,
            to
        )
            .toSuspendRequest()
            .let {
                when (it) {
                    is HttpResponse.Content -> {
                        AppLog.infoTagged("MainActivityViewModel","_queryActivities response.value = ${it.value.size}")
                        // The fetched map is stored in the cache along with the range it covers,
                        // and the cache's map, not the response, is handed back.
                        cache.putActivityRecords(
                            it.value,
                            firstDay,
                            to
                        )
                        HttpResponse.Content(cache.activityRecords)
                    }

                    is HttpResponse.Error -> {
                        // Cancellations are not logged but are still passed back as an Error.
                        if (it.error !is CancellationException) {
                            AppLog.errorTagged(
                                "MainActivityViewModel",
                                AppLog.getStackTrace(it.error)
                            )
                        }
                        HttpResponse.Error(it.error)
                    }
                }
            }
    }

    /**
     * 串行请求
     */
    suspend fun queryActivities(
        repository: ActivityDataRepository,
        user: UserRecord,
        pet: BasePetRecord,
        firstPageDay: Day,
        from: Day,
        to: Day
    ): HttpResponse<HashMap<Day, List<ActivityRecord>>> {
        return mutex.withLock {
            // This return leaves the lambda and the function at once; withLock still releases the
            // mutex on the way out, also when an exception is thrown.
            return _queryActivities(
                repository,
                user,
                pet,
                firstPageDay,
                from,
                to
            )
        }
    }
}
