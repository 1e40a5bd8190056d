/*
 * Forwards pet-registration calls to the Context passed to attachContext, which is cast to up to
 * three callback interfaces. attachContext must run first: the record provider is lateinit, and a
 * Context that is not a NeoPetRecordProvider makes the cast throw. The other two callbacks are
 * optional, so their calls become no-ops when the Context lacks them or after release. Getters on
 * those callbacks then give null or false.
 */
package com.rallavex.pawfit.mvp.holder

import android.content.Context
import com.rallavex.pawfit.mvp.model.exceptions.BindTrackerTag
import com.rallavex.pawfit.mvp.model.jsonbean.TempTrackerInfo
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.ui.callback.IPetRegisterActivityCallback
import com.rallavex.pawfit.mvp.ui.callback.NeoPetRecordProvider
import com.rallavex.pawfit.mvp.ui.callback.PetRegisterPidCallback

/**
 * 本类只作为功能的附加，如果这个Activity没有则不附加
 */
class NeoPetRegisterHolder: INeoPetRegisterHolder {

    private var activityCallback: IPetRegisterActivityCallback? = null

    private var pidCallback: PetRegisterPidCallback? = null

    private lateinit var recordProvider: NeoPetRecordProvider

    /**
     * Returns this instance typed as the interface.
     */
    private val self: INeoPetRegisterHolder = this

    override fun attachContext(context: Context) {
        // Safe casts leave these null when the Context does not implement them.
        activityCallback = context as? IPetRegisterActivityCallback
        pidCallback = context as? PetRegisterPidCallback
        // A hard cast: a Context that is not a NeoPetRecordProvider throws ClassCastException
        // here.
        recordProvider = context as NeoPetRecordProvider
    }

    override fun setTempTrackerInfo(tempTrackerInfo: TempTrackerInfo?) {
        activityCallback?.tempTrackerInfo = tempTrackerInfo
    }

    override fun getRegisterHolder(): INeoPetRegisterHolder {
        return self
    }

    override fun onPidSet(pid: Long) {
        pidCallback?.onPidSet(pid)
    }

    override fun getPetRecord(): PetRecord {
        // Throws if attachContext has not run. Still works after release, which does not clear the
        // provider.
        return recordProvider.getPetRecord()
    }

    override fun getTempTrackerInfo(): TempTrackerInfo? {
        return activityCallback?.tempTrackerInfo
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
        // The record provider is kept, so getPetRecord and getOptionalPetRecord still reach the
        // old Context.
        activityCallback = null
        pidCallback = null
    }

    override fun onBindSuccess() {
        activityCallback?.onBindSuccess()
    }

    override fun setBindTrackerTag(bindTrackerTag: BindTrackerTag?) {
        activityCallback?.bindTrackerTag = bindTrackerTag
    }

    override fun onBindFinish() {
        activityCallback?.onBindFinish()
    }

    override fun getOptionalPetRecord(): PetRecord? {
        return recordProvider.getOptionalPetRecord()
    }
}
