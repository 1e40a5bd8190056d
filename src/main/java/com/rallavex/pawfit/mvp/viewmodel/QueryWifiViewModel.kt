/*
 * Fetches a page of Wi-Fi records for a tracker and publishes either the list or a tagged error.
 * Each query's coroutine is recorded in pendingJobs, so cancelPendingJobs can stop and forget
 * every outstanding request at once. Errors are wrapped in TagThrowable with ERROR_TAG, so
 * observers of the error holder can tell this view model's failures apart.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.ext.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rallavex.pawfit.ext.toSuspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.jsonbean.WifiData
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.holder.NoLiveData
import com.rallavex.pawfit.mvp.viewmodel.owner.ITagErrorNoLiveDataOwner
import com.rallavex.pawfit.mvp.viewmodel.owner.TagErrorNoLiveDataOwner
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.LinkedList

class QueryWifiViewModel(
    private val trackDataRepository: TrackDataRepository,
) : ViewModel(), ITagErrorNoLiveDataOwner {

    fun getWifiData(): NoLiveData<List<WifiData>> {
        return wifiLiveData
    }

    companion object{
        const val ERROR_TAG = "QueryWifiError"
    }

    private val tagErrorOwner = TagErrorNoLiveDataOwner()
    private val user = AppUser.getCurrentUser()
    private val wifiLiveData = NoLiveData<List<WifiData>>()
    /**
     * Jobs are added on each query and removed only by cancelPendingJobs, so finished jobs stay
     * listed until then; cancelling a finished job has no effect.
     */
    private val pendingJobs = LinkedList<Job>()

    fun cancelPendingJobs() {
        val iterator = pendingJobs.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            next.cancel()
            // Removing through the iterator keeps the list consistent while it is being traversed.
            iterator.remove()
        }
    }

    fun queryHomeWifi(trackerId: Long,imei: String?,count:Int) {
        val job = viewModelScope.launch {
            // The caller's trackerId is passed as token, count as page and imei as lastWid.
            val response = trackDataRepository.fetchWifiRecords(
                user = user,
                token = trackerId,
                page = count,
                lastWid = imei
            ).toSuspendRequest()
            if (response is HttpResponse.Content) {
                // A null data field becomes an empty list, so a successful query always publishes
                // a non-null list.
                getWifiData().setValue(response.value.data ?: listOf())
            } else if (response is HttpResponse.Error) {
                getErrorLiveData().setValue(TagThrowable(ERROR_TAG,response.error))
            }
        }
        // launch returns at once, so the job is recorded while its request may still be running.
        pendingJobs.add(job)
    }

    override fun getErrorLiveData(): NoLiveData<TagThrowable> {
        return tagErrorOwner.getErrorLiveData()
    }
}
