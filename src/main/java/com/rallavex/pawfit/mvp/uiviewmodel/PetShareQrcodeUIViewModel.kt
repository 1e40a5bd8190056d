/*
 * Holds a QR code screen's state as three LiveData values: a nullable code string that starts as
 * null, an enabled flag that starts as false, and an invitee list that starts empty. Each value
 * has explicit get and set methods, and loading is passed to a BaseLoadingUIViewModelImpl.
 */
package com.rallavex.pawfit.mvp.uiviewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.rallavex.pawfit.mvp.model.room.record.InviteeRecord

@StabilityInferred(parameters = 0)
class PetShareQrcodeUIViewModel : ViewModel(),BaseLoadingUIViewModel {


    private val loadingImpl = BaseLoadingUIViewModelImpl()
    /**
     * JvmName keeps these property accessors from clashing on the JVM with the explicit getQrcode,
     * getEnabled and getInvitees methods.
     */
    @get:JvmName("qrcodeValue") val qrcode = MutableLiveData<String?>(null)
    @get:JvmName("enabledValue") val enabled = MutableLiveData(false)
    @get:JvmName("inviteesValue") val invitees = MutableLiveData<List<InviteeRecord>>(listOf())

    override fun getLoading(): LiveData<Boolean> = loadingImpl.loading

    override fun setLoading(isLoading: Boolean) {
        loadingImpl.setLoading(isLoading)
    }


    fun getInvitees(): MutableLiveData<List<InviteeRecord>> {
        return invitees
    }

    fun setInvitees(invitees: List<InviteeRecord>) {
        this.invitees.value = invitees
    }

    fun getEnabled(): MutableLiveData<Boolean> {
        return enabled
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled.value = enabled
    }

    fun getQrcode(): MutableLiveData<String?> {
        return qrcode
    }

    fun setQrcode(qrcode: String?) {
        // Passing null clears the code back to its starting value.
        this.qrcode.value = qrcode
    }

}
