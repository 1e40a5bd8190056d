/*
 * Analytics entry points that turn a screen object or an event name into a PointRecord from
 * PointHolder and enqueue it on the app's PointRecordPushHolder. A screen object is named through
 * a UiPointor pointName or a UiPoint annotation, with a pv_ or ts_ prefix added, or else through
 * the PinPoint pvName or tsName as written. Timing keeps start times in the file-wide
 * pendingTimestamps map, so a start must come before the stop with the same name. Every submission
 * is gated by runIfEnabled and is dropped when the push holder is null.
 */
package com.rallavex.pawfit.point

import com.rallavex.pawfit.App
import com.rallavex.pawfit.mvp.holder.PointRecordPushHolder
import com.rallavex.pawfit.mvp.model.room.record.PointRecord
import com.rallavex.pawfit.mvp.model.source.record.RecordDataRepository

/**
 * Start times in milliseconds, keyed by event name. A second start for the same name overwrites
 * the first, and an entry is removed only by a stop that records it.
 */
private val pendingTimestamps = HashMap<String,Long>()

/**
 * A UiPoint-style name wins: an object named "home" gives "pv_home". Only when there is none does
 * a non-empty PinPoint.pvName apply, and it is used without a prefix.
 */
private fun findPvName(any: Any?) : String? {
    return findUiName(any)?.let { "pv_$it" }
        ?: any?.let {
            try {
                val annotation = any.javaClass.getAnnotation(
                    PinPoint::class.java
                )?: return null
                val pvName = annotation.pvName
                if (pvName.isEmpty())null
                else pvName
            } catch (e: Exception) {
                null
            }
        }
}

private fun findTsName(any: Any?) : String? {
    return findUiName(any)?.let { "ts_$it" }
        ?: any?.let {
            try {
                val annotation = any.javaClass.getAnnotation(
                    PinPoint::class.java
                )?: return null
                val tsName = annotation.tsName
                if (tsName.isEmpty())null
                else tsName
            } catch (e: Exception) {
                null
            }
        }
}

/**
 * UiPointor's pointName takes precedence over the UiPoint annotation, and an empty value at either
 * step counts as no name.
 */
private fun findUiName(any: Any?) : String? {
    if (any == null)return null
    if (any is UiPointor){
        val pointName = any.pointName
        if (!pointName.isNullOrEmpty()){
            return pointName
        }
    }
    try {
        val annotation = any.javaClass.getAnnotation(UiPoint::class.java)
            ?: return null
        return annotation.value.ifEmpty { null }
    }
    catch (e:Exception){
        return null
    }
}

/**
 * Returns null when App holds no push holder, and the submit functions then enqueue nothing.
 */
fun getPointRecordPushHolder() : PointRecordPushHolder? {
    return App.instance.pointRecordPushHolder
}

/**
 * 更新时间开始的计时
 */
fun startTiming(any: Any?) {
    // An object with no timing name is ignored, so no start is stored.
    findTsName(any)?.let { startTimingByName(it) }
}
/**
 * 开始计时
 */
fun startTimingByName(eventName:String) {
    pendingTimestamps[eventName] = System.currentTimeMillis()
}

/**
 * 停止计时并生成计时结果
 */
fun stopTiming(any: Any?, extras:HashMap<String,Any> = HashMap()) {
    findTsName(any)?.let { stopTimingByName(it,extras) }
}

/**
 * 停止计时并生成计时结果
 */
fun stopTimingByName(eventName: String,extras: HashMap<String, Any> = HashMap()) {
    // The duration is now minus the start, so a start at 1000 ms and a stop at 4500 ms records
    // 3500. When recording is disabled, the entry stays, and a later stop still measures from the
    // first start.
    pendingTimestamps[eventName]?.let { time ->
        runIfEnabled {
            submitTimingRecordByName(eventName,System.currentTimeMillis() - time,extras)
            pendingTimestamps.remove(eventName)
        }
    }
}

fun runIfEnabled(callback:() -> Unit){
    // The callback runs only when isRecordEnabled() returns true.
    if (RecordDataRepository.isRecordEnabled()){
        callback()
    }

}
/**
 * 提交点击事件
 */
fun submitEventRecordByName(eventName: String,extras: HashMap<String, Any> = HashMap()) {
    runIfEnabled {
        getPointRecordPushHolder()?.enqueue(
            PointHolder.newClickRecord(
                eventName,
                extras
            )
        )
    }
}

fun submitPvRecord(any:Any?,extras: HashMap<String, Any> = HashMap(),callback:((PointRecord) -> Unit)? = null){
    // The enabled check runs before the name lookup, so no reflection happens when recording is
    // off. An object with no page-view name submits nothing.
    runIfEnabled {
        findPvName(any)?.let {
            submitPvRecordByName(it,extras,callback)
        }
    }

}

fun submitPvRecordByName(eventName: String,extras: HashMap<String, Any> = HashMap(),callback:((PointRecord) -> Unit)? = null){
    runIfEnabled {
        val record = PointHolder.newPageViewRecord(
            eventName,
            extras
        )
        // The callback sees the record before it is passed to enqueue.
        callback?.invoke(record)
        getPointRecordPushHolder()?.enqueue(
            record
        )
    }

}
/**
 * 提交计时事件的服务
 */
fun submitTimingRecordByName(eventName:String, time:Long,extras: HashMap<String, Any> = HashMap()){
    runIfEnabled {
        getPointRecordPushHolder()?.enqueue(PointHolder.newTimingRecord(eventName,time,extras))
    }

}

/**
 * The screens submit click events under these names; each is a click record like
 * submitEventRecordByName.
 */
fun submitClickRecord(eventName: String) = submitEventRecordByName(eventName)

fun recordClick(eventName: String) = submitEventRecordByName(eventName)

/** The same click record with the event name as receiver, as the share screen writes it. */
@JvmName("recordClickOn")
fun String.recordClick() = recordClick(this)

fun submitEventRecord(eventName: String) = submitEventRecordByName(eventName)

fun submitRecord(eventName: String) = submitEventRecordByName(eventName)

fun recordPoint(eventName: String) = submitEventRecordByName(eventName)

fun submitEvent(eventName: String) = submitEventRecordByName(eventName)

fun recordEvent(eventName: String) = submitEventRecordByName(eventName)

fun pointEvent(eventName: String) = submitEventRecordByName(eventName)

/**
 * params is copied into a new HashMap because submitEventRecordByName takes a HashMap. The click
 * builder adds name after these entries, so a "name" param is replaced by eventName.
 */
fun pointWithParams(eventName: String, params: Map<String, Any>) =
    submitEventRecordByName(eventName, HashMap(params))

/** A duration the caller measured itself, recorded like stopTimingByName's. */
fun reportTiming(eventName: String, time: Long) = submitTimingRecordByName(eventName, time)

/** Starts the page's timing that stopTiming ends. */
fun pointRecordStartTiming(any: Any?) = startTiming(any)
