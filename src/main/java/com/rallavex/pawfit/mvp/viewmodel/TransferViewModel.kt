/*
 * Transfers a billing item to another identity and reports the outcome through successLiveData or
 * errorLiveData. transferItem gives waitJob a job with three parts: onListen waits for a
 * tracker-type broadcast that shows the target as ACTIVE, onSend asks the payment repository to
 * check the item as paid for that target, and await detaches the broadcast listener. If waitJob
 * yields null, the tracker type is fetched once from the server instead.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.ext.suspendRequest
import androidx.lifecycle.viewModelScope
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.broadcast.TrackerTypeBroadcast
import com.rallavex.pawfit.common.base.WaitJob
import com.rallavex.pawfit.common.base.waitJob
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.setValue
import com.rallavex.pawfit.ext.suspendRetryScope
import com.rallavex.pawfit.ext.toSuspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.exceptions.MqttTimeOutException
import com.rallavex.pawfit.mvp.model.jsonbean.ContinuationWrapper
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.room.record.BillingItemRecord
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.payment.PaymentDataRepository
import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import com.rallavex.pawfit.mvp.viewmodel.owner.TagStatusNoLiveViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class TransferViewModel(
    private val paymentDataRepository: PaymentDataRepository,
    private val petDataRepository: PetDataRepository,
    private val trackerDataRepository: TrackDataRepository
) : TagStatusNoLiveViewModel() {

    companion object {
        const val TAG = "TransferViewModel"
        const val TAG_TRANSFER_SUCCESS = "TransferSuccess"
        const val TAG_TRANSFER_ERROR = "TransferError"
    }

    /**
     * Read from currentUser on first access, then the same record is reused for every later call
     * in this view model.
     */
    private val userLazy: Lazy<UserRecord> = lazy {
        currentUser
    }

    private fun getUserRecord(): UserRecord {
        return userLazy.value
    }

    fun getPetIdentity(pet: PetRecord): String? {
        return petDataRepository.getPetImageUrl(pet)
    }

    fun transferItem(
        billingItemRecord: BillingItemRecord,
        toIdentity: String,
        trackerTypeBroadcast: TrackerTypeBroadcast
    ) {
        // Runs in viewModelScope, so the whole flow, including the wait, ends when the view model
        // is cleared. The result is reported only through the TAG_TRANSFER_SUCCESS and
        // TAG_TRANSFER_ERROR tags.
        viewModelScope.launch {
            var result: HttpResponse<Boolean>? = waitJob(object : WaitJob<HttpResponse<Boolean>>() {
                override suspend fun onListen(): HttpResponse<Boolean> {
                    AppLog.debugTagged(TAG, "onListen: ")
                    // Has no timeout of its own. It resumes only when an event matches both
                    // toIdentity and status ACTIVE. Every other event is logged and ignored, and
                    // it never resumes with a failure.
                    val result2: Boolean = suspendCancellableCoroutine { coroutine ->
                        val warp = ContinuationWrapper(coroutine)
                        trackerTypeBroadcast.setListener {
                            AppLog.debugTagged(
                                TAG,
                                "onReceiverTrackerType: " + it.target + " " + it.status + " " + toIdentity
                            )
                            if (it.target == toIdentity && it.status == "ACTIVE") {
                                warp.resumeWith(Result.success(true))
                            }
                        }
                    }

                    AppLog.debugTagged(TAG, "onListen: $result2")
                    return HttpResponse.Content<Boolean>(result2)
                }

                override suspend fun await() {
                    // Sets the listener to null, so this job's callback stops being the
                    // broadcast's receiver.
                    trackerTypeBroadcast.setListener(null)
                }

                override suspend fun onSend(): HttpResponse<Boolean>? {
                    val result3 = suspendRequest {
                        paymentDataRepository.checkBillingItemPaid(
                            getUserRecord(),
                            billingItemRecord,
                            toIdentity
                        )
                    }
                    AppLog.debugTagged(TAG, "transferItem: $result3")
                    // An error from the paid check becomes the job's error result at once. A
                    // successful check waits 60 seconds and then returns null, which sends the
                    // caller to the server query below.
                    return when (result3) {
                        is HttpResponse.Error -> {
                            HttpResponse.Error<Boolean>(result3.error)
                        }

                        is HttpResponse.Content -> {
                            delay(60 * 1000)
                            null
                        }
                    }
                }
            })
            if (result == null) {
                // No confirmation arrived from the broadcast; ask the server for the tracker type instead
                AppLog.debugTagged(TAG, "onSend: " + "null")
                val observable = trackerDataRepository.getTrackerType(getUserRecord(), toIdentity)
                // An active tracker type counts as success. Any other type is reported as
                // MqttTimeOutException, for example when 60 seconds pass with no ACTIVE broadcast
                // and the server still shows the tracker inactive. Request errors pass through
                // unchanged.
                result = when (val response = observable.toSuspendRequest()) {
                    is HttpResponse.Content -> {
                        if (response.value.isActive()) {
                            HttpResponse.Content(true)
                        } else {
                            HttpResponse.Error(MqttTimeOutException())
                        }
                    }

                    is HttpResponse.Error -> {
                        HttpResponse.Error(response.error)
                    }
                }
            }
            // By this point result is non-null on every path, so each call sets exactly one of the
            // two live data values.
            when (result) {
                is HttpResponse.Content -> {
                    successLiveData.setValue(TagSuccess(TAG_TRANSFER_SUCCESS))
                }

                is HttpResponse.Error -> {
                    errorLiveData.setValue(TagThrowable(TAG_TRANSFER_ERROR, result.error))
                }
            }
        }
    }

}
