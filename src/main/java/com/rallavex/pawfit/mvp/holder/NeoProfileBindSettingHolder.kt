/*
 * Forwards bind-setting calls from the holder interface to a Context that must implement
 * IProfileBindSettingActivityCallback. attachContext must run before any other call. Before it, or
 * after release, setters and notifications are no-ops, getters give null or false, and
 * getPetRecord throws.
 */
package com.rallavex.pawfit.mvp.holder

import android.content.Context
import com.rallavex.pawfit.mvp.model.exceptions.BindTrackerTag
import com.rallavex.pawfit.mvp.model.jsonbean.TempTrackerInfo
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.ui.callback.IProfileBindSettingActivityCallback

/**
 * 将调用转发给Activity回调的holder
 */
class NeoProfileBindSettingHolder: INeoProfileBindSettingHolder {

    private var activityCallback: IProfileBindSettingActivityCallback? = null

    /**
     * Returns this instance typed as the interface.
     */
    private val self: INeoProfileBindSettingHolder = this

    override fun attachContext(context: Context) {
        // A hard cast: a Context that does not implement the callback throws ClassCastException
        // here.
        activityCallback = context as IProfileBindSettingActivityCallback
    }

    override fun getBindSettingHolder(): INeoProfileBindSettingHolder {
        return self
    }

    override fun getPetRecord(): PetRecord {
        // Throws NullPointerException when no callback is attached or its petRecord is null.
        return activityCallback?.petRecord!!
    }

    override fun getBindTrackerTag(): BindTrackerTag? {
        return activityCallback?.bindTrackerTag
    }

    override fun setLoading(isLoading: Boolean) {
        activityCallback?.setLoading(isLoading)
    }

    override fun isBound(): Boolean {
        // False when no activity callback is attached.
        return activityCallback?.isBound == true
    }

    override fun onBindStart() {
        activityCallback?.onBindStart()
    }

    override fun release() {
        // Drops the Context reference.
        activityCallback = null
    }

    override fun onBindSuccess() {
        activityCallback?.onBindSuccess()
    }

    override fun setBindTrackerTag(bindTrackerTag: BindTrackerTag?) {
        activityCallback?.bindTrackerTag = bindTrackerTag
    }

    override fun setTempTrackerInfo(tempTrackerInfo: TempTrackerInfo?) {
        activityCallback?.tempTrackerInfo = tempTrackerInfo
    }

    override fun getTempTrackerInfo(): TempTrackerInfo? {
        return activityCallback?.tempTrackerInfo
    }
}
