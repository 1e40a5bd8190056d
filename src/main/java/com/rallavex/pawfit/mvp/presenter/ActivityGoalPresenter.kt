/*
 * Works out today's summed pace for each of the current user's pets that has a tracker, stores it
 * with a timestamp on the pet's tracker extras, and reports each pet's id to the view. queryGoal
 * builds one Rx stream over the pets. For each pet it gets a day-keyed record map, either fetched
 * from ActivityDataRepository and written into the pet's requestCache, or taken straight from that
 * cache. It then reduces the map to today's count. Each subscription is handed to the delegated
 * IDisposables so they can be released together.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.base.ext.withCount
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.ext.now2
import com.rallavex.pawfit.mvp.contract.ActivityGoalContract
import com.rallavex.pawfit.mvp.model.jsonbean.ActivityStatistics
import com.rallavex.pawfit.mvp.model.jsonbean.Day
import com.rallavex.pawfit.mvp.model.room.record.ActivityRecord
import com.rallavex.pawfit.mvp.model.source.activity.ActivityDataRepository
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import io.reactivex.Observable

class ActivityGoalPresenter(
    private val view: ActivityGoalContract.IView,
    private val activityDataRepository: ActivityDataRepository
) :
    ActivityGoalContract.Presenter, IDisposables by IDisposablesImpl() {

    // Sums today's pace for every pet with a tracker, loading records or reusing the cached ones.
    override fun queryGoal() {
        val user = AppUser.getCurrentUser()
        // Only pets whose hasTracker() is true are processed; if none qualify, the method returns
        // before subscribing, so the view gets no callback.
        val ret = user.allPets.filter {
            it.hasTracker()
        }
        if (ret.isEmpty()) {
            return
        }
        val subscription = Observable.fromIterable(ret)
            .withCount(4) {
                flatMap { pet ->
                    val requestCache = pet.requestCache
                    val chart = ActivityStatistics(pet)
                    // The window runs from the statistics' selectedStart to today, and the same
                    // pair is used for the freshness check, the fetch and the cache write.
                    val start = chart.selectedStart
                    val end = chart.today
                    val map: Observable<Map<Day, List<ActivityRecord>>> =
                        if (requestCache.isFresh(
                                start,
                                end
                            )
                        ) {
                            // A failed fetch becomes an empty map, so that pet still emits and
                            // gets realCount 0 instead of ending the whole stream.
                            activityDataRepository
                                .getActivitiesByDay(
                                    user,
                                    pet,
                                    start,
                                    end
                                )
                                .observeOnMainThread()
                                .doOnNext { map ->
                                    pet.requestCache.putActivityRecords(map, start, end)
                                }
                                .onErrorReturn { HashMap() }
                        } else {
                            Observable.just(requestCache.activityRecords)
                        }
                    map.doOnNext { records ->
                        val calendar = now2()
                        val today = Day.ofCalendar(calendar)
                        pet.trackerExtras?.lastGoalCountTime = calendar.timeInMillis
                        pet.trackerExtras?.realCount = records[today]?.sumOf {
                            it.pace
                        } ?: 0
                        AppLog.debug(
                            "queryGoal ${pet.name} ${pet.trackerExtras?.realCount}",
                        )
                    }.map { _ ->
                        pet.pid
                    }
                }

            }.observeOnMainThread()
            .subscribe({
                view.showGoalSaved(it)
            }, {
                AppLog.error("queryGoal ${AppLog.getStackTrace(it)}")
            })
        addDisposable(subscription)
    }

}
