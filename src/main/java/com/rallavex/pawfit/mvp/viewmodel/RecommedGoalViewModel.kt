/*
 * Fetches a recommended goal for a pet breed and type after a 300 ms pause and publishes it
 * through goalLiveData, paired with the breed and type it was requested for.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.ext.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.suspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.BreedAndType
import com.rallavex.pawfit.mvp.model.jsonbean.RecomedGoalData
import com.rallavex.pawfit.mvp.model.source.pet.NeoPetDataRepository
import com.rallavex.pawfit.mvp.ui.holder.NoLiveData
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RecommedGoalViewModel(private val repository: NeoPetDataRepository) : ViewModel() {

    val goalLiveData: NoLiveData<RecomedGoalData> = NoLiveData()

    private var queryJob: Job? = null
    private var breedAndType: BreedAndType? = null

    fun queryRemmandGoal(breedAndType: BreedAndType) {
        // A different breed and type cancels the pending query so its result is not posted;
        // repeating the same value leaves the running job alive while queryJob is replaced by the
        // new one.
        if (this.breedAndType != breedAndType) {
            queryJob?.cancel()
            queryJob = null
        }
        this.breedAndType = breedAndType
        //短暂延迟后再查询
        queryJob = viewModelScope.launch {
            // The pause gives a newer call with a different breed and type the chance to cancel
            // this job before any request is sent.
            delay(300)
            val response = suspendRequest { repository.queryRecommedGoal(user,breedAndType.breed,breedAndType.type) }
            // Responses other than Content are dropped, so goalLiveData keeps whatever value it
            // last held.
            if (response is HttpResponse.Content) {
                goalLiveData.setValue(RecomedGoalData(breedAndType,response.value))
            }
        }
    }


    /**
     * Read from currentUser once, on first use inside a query, and reused for every later query of
     * this view model.
     */
    private val user by lazy {
        currentUser
    }

}
