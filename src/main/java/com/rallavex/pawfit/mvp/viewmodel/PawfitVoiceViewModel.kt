/*
 * Loads a pet's Pawfit voice audio for the current user and reports back through optional
 * callbacks instead of LiveData. onResult is called with true before the request and false after
 * it. onError receives null on success or skip, or the throwable on failure.
 */
package com.rallavex.pawfit.mvp.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.toSuspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import kotlinx.coroutines.launch

class PawfitVoiceViewModel(private val trackDataRepository: TrackDataRepository) : ViewModel() {

    private val user by lazy { currentUser }

    fun listPawfitVoice(
        pet: BasePetRecord,
        onError: ((error: Throwable?) -> Unit)? = null,
        onResult: ((request: Boolean) -> Unit)? = null
    ) {
        // On this early return onResult never fires, and onError gets null just as on success.
        if (pet.isRequestPawfitVoice()){
            onError?.invoke(null)
            return
        }
        // 开始加载
        onResult?.invoke(true)
        // 加载
        viewModelScope.launch {
            // Either branch falls through, so onResult(false) runs after success and failure
            // alike.
            when (val data = trackDataRepository.queryPawfitAudio(user, pet).toSuspendRequest()) {
                is HttpResponse.Content -> onError?.invoke(null)
                is HttpResponse.Error -> onError?.invoke(data.error)
            }
            // 加载完成
            onResult?.invoke(false)
        }
    }
}
