/*
 * Loads the user's walks from the walk repository, keeps only those not marked as started, and
 * attaches to each the pets chosen for the report. It then publishes that list on walks and
 * signals success. Failures go to the error stream instead. The success and error streams come
 * from delegated owners, not from a shared base class.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.ext.suspendRequest
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.walkPetsForReport
import com.rallavex.pawfit.ext.isWalkStarted
import com.rallavex.pawfit.ext.setValue
import com.rallavex.pawfit.ext.suspendRetryScope
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.room.record.PawfitWalkRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.walk.PawfitWalkDataRepository
import com.rallavex.pawfit.mvp.ui.holder.NoLiveData
import com.rallavex.pawfit.mvp.viewmodel.owner.ErrorNoLiveDataOwner
import com.rallavex.pawfit.mvp.viewmodel.owner.IErrorNoLiveDataOwner
import com.rallavex.pawfit.mvp.viewmodel.owner.ISuccessNoLiveDataOwner
import com.rallavex.pawfit.mvp.viewmodel.owner.SuccessNoLiveDataOwner
import kotlinx.coroutines.launch

class ListWalkViewModel(private val pawfitWalkDataRepository: PawfitWalkDataRepository) : ViewModel(),
    ISuccessNoLiveDataOwner by SuccessNoLiveDataOwner(),
    IErrorNoLiveDataOwner by ErrorNoLiveDataOwner() {
    /**
     * Captured once at construction, so the request and the per-walk pet selection both use this
     * same record.
     */
    private val user = currentUser
    /**
     * JvmName renames the generated getter so it does not clash with the explicit getWalks method,
     * which has the same JVM signature.
     */
    @get:JvmName("walksValue") val walks = NoLiveData<List<PawfitWalkRecord>>()
    fun getWalks(): NoLiveData<List<PawfitWalkRecord>> {
        return walks
    }

    fun getUser(): UserRecord {
        return user
    }

    fun listWalk() {
        viewModelScope.launch {
            val result = suspendRequest {
                pawfitWalkDataRepository.listWalk(getUser())
            }
            when (result) {
                is HttpResponse.Content -> {
                    // A fresh list is built for each response, so walks is replaced rather than
                    // appended to, and it becomes empty when every returned walk is already
                    // started.
                    val current = ArrayList<PawfitWalkRecord>()
                    result.value.forEach {
                        if (!it.isWalkStarted) {
                            it.setPets(it.walkPetsForReport(getUser()))
                            current.add(it)
                        }
                    }
                    walks.setValue(current)
                    successLiveData.setValue(Unit)
                }
                is HttpResponse.Error -> errorLiveData.setValue(result.error)
            }
        }
    }
}
