/*
 * Runs a PaceResultWaitJob for one tracker and turns its outcome into a BindTrackerTag in tagRef,
 * which is how the caller learns why the scope was cancelled. The job receives this same scope, so
 * its HTTP error path cancels it too. Success leaves tagRef untouched.
 */
package com.rallavex.pawfit.mvp.holder

import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.common.base.waitJob
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.exceptions.BindTrackerTag
import com.rallavex.pawfit.mvp.model.jsonbean.FireBasePaceResponse
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal suspend fun CoroutineScope.paceDeferred(
    holder: BindTrackerHolder,
    trackId: Long,
    delayMs: Long,
    tagRef: Ref.ObjectRef<BindTrackerTag?>
) {
    try {
        val response = waitJob(PaceResultWaitJob(holder,trackId,tagRef,this,delayMs))
        // The boolean separates this null case (true) from a failed reply (false).
        if (response == null) {
            tagRef.element = BindTrackerTag.DeviceInitFail(true)
            cancel()
            return
        }
        if (response is HttpResponse.Content<FireBasePaceResponse>) {
            //对方返回错误，则 失败
            if (!response.value.isSuccess()) {
                tagRef.element = BindTrackerTag.DeviceInitFail(false)
                cancel()
            }
        }
    } finally {
        AppLog.debugTagged("BindTracker", "paceDeferred release")
    }
}
