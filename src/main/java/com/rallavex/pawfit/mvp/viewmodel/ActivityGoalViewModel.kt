/*
 * Works out each tracker-equipped pet's step total for today and signals the UI pet by pet.
 * refreshTodayPetGoal launches one coroutine that handles every such pet through mapToAwaitAll.
 * For each pet it takes activity records either from the network or from pet.requestCache, writes
 * the total into the pet's trackerExtras, and emits the pet's pid on todayGoal. Observers of
 * todayGoal read the updated count from that pet.
 */
package com.rallavex.pawfit.mvp.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.mapToAwaitAll
import com.rallavex.pawfit.ext.now2
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.ext.toSuspendRequest
import com.rallavex.pawfit.mvp.model.jsonbean.ActivityStatistics
import com.rallavex.pawfit.mvp.model.jsonbean.Day
import com.rallavex.pawfit.mvp.model.source.activity.ActivityDataRepository
import com.rallavex.pawfit.mvp.ui.holder.NoLiveData
import kotlinx.coroutines.launch

/**
 * 日报统计
 */
class ActivityGoalViewModel(
    private val activityDataRepository: ActivityDataRepository
) : ViewModel() {
    val todayGoal: NoLiveData<Long> = NoLiveData()


    /**
     * Set before the coroutine starts and cleared only after all pets are handled, so a second
     * call during a refresh returns at once instead of starting overlapping requests.
     */
    private var running = false

    private val user by lazy { currentUser }

    /**
     * 获取今日 设置目标数
     */
    fun refreshTodayPetGoal() {
        if (running) {
            return
        }
        running = true
        viewModelScope.launch {

            user.allPets.filter { it.hasTracker() }.mapToAwaitAll(4) { pet ->
                val ext = pet.requestCache
                val statistics = ActivityStatistics(pet)
                val start = statistics.selectedStart
                val end = statistics.today
                // 缓存需要更新时请求网络，请求失败时使用空数据
                val data = if (ext.isFresh(
                        start,
                        end
                    )
                ) {
                    (activityDataRepository.getActivitiesByDay(
                        user,
                        pet,
                        start,
                        end
                    ).toSuspendRequest() as? HttpResponse.Content)?.value?.also {
                        pet.requestCache.putActivityRecords(
                            it,
                            start,
                            end
                        )
                    }
                        ?: HashMap()
                } else {
                    ext.getActivityRecords()
                }
                val today = now2()
                val todayType = Day.ofCalendar(today)
                // Both writes are skipped when trackerExtras is null. The pid is still emitted.
                pet.trackerExtras?.lastGoalCountTime = today.timeInMillis
                // Sums pace over today's records only. For example, records with pace 120 and 300
                // give 420, and no entry for today gives 0.
                pet.trackerExtras?.realCount = data[todayType]?.sumOf { it.pace } ?: 0

                AppLog.debug("queryGoal ${pet.name} ${pet.trackerExtras?.realCount}")
                todayGoal.setValue(pet.pid)
            }
            running = false
        }

    }


}
