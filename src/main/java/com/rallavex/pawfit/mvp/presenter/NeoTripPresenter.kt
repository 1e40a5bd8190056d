/*
 * Loads a pet's trip points for the trip screen, serving them from the pet's request cache when
 * possible and otherwise fetching them from the repository and writing them back into that cache.
 * Both load methods pick one of three sources (a cached day, a seven-day fetch or a single-day
 * fetch), pad the wait to about 500 ms, then filter by the user's accuracy setting and a time
 * window, tag points, sort them by time and hand them to the view. Each load calls stop first, so
 * an earlier query cannot deliver late, and each subscription is also registered so destroy
 * disposes it.
 */
package com.rallavex.pawfit.mvp.presenter

import android.util.Log
import com.rallavex.base.ext.approxEquals
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.App
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.ext.disposeQuietly
import com.rallavex.pawfit.ext.flatMapJsonResponse
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.isForbidden
import com.rallavex.pawfit.ext.mapToData
import com.rallavex.pawfit.ext.mapToSuccess
import com.rallavex.pawfit.ext.now2
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.mvp.contract.NeoTripContract
import com.rallavex.pawfit.mvp.model.jsonbean.Day
import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.TripRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.trip.TripDataRepository
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.max

class NeoTripPresenter(
    private val view: NeoTripContract.IView,
    private val tripDataRepository: TripDataRepository,
) : NeoTripContract.Presenter, IDisposables {

    /**
     * Subscription of the current load; each load call replaces it and stop disposes it.
     */
    private var queryDisposable: Disposable? = null
    private val disposables = IDisposablesImpl()
    /**
     * Read once at construction; the fetch methods force it with !!, so they throw if no current
     * user existed then.
     */
    private val user = AppUser.getCurrentUser()

    val userRecord: UserRecord
        get() = user

    /**
     * Shows the loading and empty states first, then replaces them with the result of whichever
     * source is chosen below.
     */
    override fun loadTrip(pet: BasePetRecord, day: Day) {
        val start = System.currentTimeMillis()
        stop()
        view.showLoadSuccess()
        view.showTripEmpty()

        val cache = pet.requestCache
        val cachedTrips = cache.getCachedTrips(day)
        // The branches are tried in order, so a cached day never triggers a request, and a
        // seven-day fetch takes priority over a single-day fetch.
        val source: Observable<JsonResponse<List<TripRecord>>> = when {
            // 第一步：从缓存中获取
            cachedTrips != null -> {
                AppLog.debugTagged(TAG, "has cache")
                cachedTrips.let { Observable.just(JsonResponse.successWithData(it)) }
            }

            cache.hasUncachedDays() -> {
                // 第二步：若缓存中无，判断前 7 天是否存在从未请求过的
                AppLog.debugTagged(TAG, "needToLoad7daysTrip")
                load7daysTrips(pet)
            }

            else -> {
                // 第三步：仅加载指定日期的
                AppLog.debugTagged(TAG, "load Today")
                loadTodayTrips(pet, day)
            }
        }

        val minus = System.currentTimeMillis() - start
        // The delay pads the call to roughly 500 ms; e.g. if building the source took 30 ms,
        // emissions are delayed by 470 ms, and if it took 600 ms there is no delay.
        val delay = max(500L - minus, 0L)

        // The response is unwrapped to its trip list before the delay and the switch to the main
        // thread.
        queryDisposable = source.flatMapJsonResponse()
            .mapToData()
            .run { if (delay > 0) this.delay(delay, TimeUnit.MILLISECONDS) else this }
            .observeOnMainThread()
            .subscribe({ list ->
                val trips = list
                    .asSequence()
                    // 添加过滤规则
                    .filter {
                        (it.accuracy <= userRecord.userSettingRecord.mapAccuracy || it.isWifi)
                                && it.updateTime in day.startMillis..day.endMillis
                    }
                    // 精度约为 10.2 的点标记为 LBS 类型 2
                    .onEach {
                        // The mark is written into the record objects themselves, not into copies
                        // made here.
                        if (it.accuracy.approxEquals(10.2)) {
                            it.lbsType = 2
                        }
                    }
                    // 按 TS 排序
                    .sortedBy { it.updateTime }
                    .toList()
                // A point is kept when its accuracy is at most the user's mapAccuracy or it is a
                // Wi-Fi point, and its updateTime lies within the day, bounds included; e.g. with
                // a setting of 50, a point with accuracy 80 is kept only if isWifi is set.
                if (trips.isEmpty()) {
                    view.showSuccess("LoadTripEmpty")
                } else {
                    view.showTrips(pet, trips)
                    view.showSuccess("LoadTripSuccess")
                    view.hideLoading()
                }
                view.showTripFail()
            }, {
                // Forbidden errors are shown as app-level error text and leave the view's failure
                // state untouched.
                if (it.isForbidden) {
                    App.appContext.showErrorText(it.getErrorMessage())
                } else {
                    //显示失败信息
                    Log.getStackTraceString(it)
                    view.showFail(
                        "LoadTripFail", getString2(R.string.error_loading_trip_fail)
                    )
                    view.showTripFail()
                }
            })
        // Registering the subscription lets destroy dispose it even if stop is never called.
        addDisposable(queryDisposable!!)

    }

    override fun addDisposable(subscription: Disposable) {
        disposables.addDisposable(subscription)
    }

    /**
     * Disposes every subscription added through addDisposable, including the current query.
     */
    override fun destroy() {
        disposables.destroy()
    }

    /**
     * 一次加载最近 7 天的轨迹，并按天写入缓存
     */
    private fun load7daysTrips(record: BasePetRecord): Observable<JsonResponse<List<TripRecord>>> {
        // Results are written into this cache as a side effect of the returned observable, so
        // nothing is cached until it is subscribed.
        val cache = record.requestCache

        val todayCalendar = now2()
        val today = Day.ofCalendar(todayCalendar)

        val day7Calendar = now2()
        // Going back six days gives seven days including today; e.g. today the 10th yields the 4th
        // to the 10th.
        day7Calendar.add(Calendar.DAY_OF_MONTH, -6)
        val day7 = Day.ofCalendar(day7Calendar)


        // One request covers everything from the start of the earliest day to the end of today.
        val source = tripDataRepository.listCoordinate(
            user!!,
            record,
            startTime = day7.startMillis,
            endTime = today.endMillis
        ).observeOnMainThread()

        // This runs after the switch to the main thread and before the caller unwraps the
        // response, so the cache is written first.
        return source.doOnNext { response ->
            val data = response.data
            // 确定返回数据的日期范围 [7天前日期,今天]
            var day = day7

            // 生成范围内的所有关键日（已排序）
            val days = ArrayList<Day>().also {
                // Builds seven consecutive days in ascending order, from day7 through today.
                repeat(7) { _ ->
                    val next = day.nextDay()
                    it.add(day)
                    day = next
                }
            }

            // 生成该时间范围内的所有 key -> 记录 映射关系
            val map = linkedMapOf<Day, ArrayList<TripRecord>>().also {
                // Each day starts with an empty list, so days without points are still written to
                // the cache.
                days.fold(it) { map, item ->
                    map[item] = arrayListOf()
                    map
                }
            }

            data.forEach {
                val key = Day.ofMillis(it.updateTime)
                // Lookup relies on a Day from ofMillis being equal to the matching Day from
                // nextDay; points outside the seven days are dropped.
                map[key]?.add(it)
            }

            // Every one of the seven days is written, empty lists included.
            map.forEach { (key, value) ->
                cache.putTrips(value, key)
            }

        }


    }

    /**
     * Fetches and caches the given day, which need not be today.
     */
    private fun loadTodayTrips(
        record: BasePetRecord,
        day: Day
    ): Observable<JsonResponse<List<TripRecord>>> {
        val cache = record.requestCache
        val source = tripDataRepository
            .listCoordinate(user!!, record, day.startMillis, day.endMillis)
            .observeOnMainThread()
        return source.doOnNext {
            // A missing data list is stored as an empty list for that day.
            val data = it.data.orEmpty()
            cache.putTrips(data, day)
        }
    }


    override fun stop() {
        // Cancels the running query so a late result cannot overwrite the view after a new load
        // starts.
        queryDisposable = queryDisposable?.disposeQuietly()
    }

    /**
     * The source only signals completion; the trips are read from the whole cache afterwards and
     * cut down to the requested range.
     */
    override fun loadTripRange(pet: BasePetRecord, startDay: Day, endDay: Day) {
        stop()
        view.showLoadSuccess()
        view.showTripEmpty()

        val cache = pet.requestCache
        val day = Day.ofCalendar(now2())
        val start = System.currentTimeMillis()
        // Only today's cache entry is checked, whatever range was requested.
        val cachedTrips = cache.getCachedTrips(day)
        val source: Observable<Boolean> = when {
            // 第一步：从缓存中获取
            cachedTrips != null -> {
                AppLog.debugTagged(TAG, "has cache")
                Observable.just(true)
            }

            cache.hasUncachedDays() -> {
                // 第二步：若缓存中无，判断前 7 天是否存在从未请求过的
                AppLog.debugTagged(TAG, "needToLoad7daysTrip")
                load7daysTrips(pet)
                    .flatMapJsonResponse()
                    .mapToSuccess()
            }

            else -> {
                // 第三步：仅加载今天的
                AppLog.debugTagged(TAG, "load Today")
                loadTodayTrips(pet, day)
                    .flatMapJsonResponse()
                    .mapToSuccess()
            }
        }

        val minus = System.currentTimeMillis() - start
        val delay = max(500L - minus, 0L)


        queryDisposable = source
            .let { if (delay > 0) it.delay(delay, TimeUnit.MILLISECONDS) else it }
            .observeOnMainThread()
            .subscribe({

                // Only points already in the cache can appear, and unlike loadTrip there is no
                // Wi-Fi exception to the accuracy rule; the range runs from the start of startDay
                // to the end of endDay.
                val trips = cache.getAllTrips()
                    .asSequence()
                    // 添加过滤规则
                    .filter {
                        it.accuracy <= userRecord.userSettingRecord.mapAccuracy
                                && it.updateTime in startDay.startMillis..endDay.endMillis
                    }
                    // 精度约为 10.2 的点标记为 LBS 类型 2
                    .onEach {
                        if (it.accuracy.approxEquals(10.2)) {
                            it.lbsType = 2
                        }
                    }
                    // 按 TS 排序
                    .sortedBy { it.updateTime }
                    .toList()
                if (trips.isEmpty()) {
                    view.showSuccess("LoadTripEmpty")
                } else {
                    view.showTrips(pet, trips)
                    view.showSuccess("LoadTripSuccess")
                    view.hideLoading()
                }
                view.showTripFail()
            }, {
                if (it.isForbidden) {
                    App.appContext.showErrorText(it.getErrorMessage())
                } else {
                    //显示失败信息
                    Log.getStackTraceString(it)
                    view.showFail(
                        "LoadTripFail", getString2(R.string.error_loading_trip_fail)
                    )
                    view.showTripFail()
                }
            })
        addDisposable(queryDisposable!!)
    }

    companion object {
        /**
         * Tag used for the debug logs in the source selection.
         */
        const val TAG = "NeoTripPresenter"
    }
}
