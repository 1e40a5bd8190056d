/*
 * Keeps the given user data repository for the lifetime of a ViewModel, and at creation launches a
 * coroutine on viewModelScope, which is cancelled when the ViewModel is cleared.
 */
package com.rallavex.pawfit.mvp.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rallavex.pawfit.mvp.model.source.user.UserDataRepository
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 1)
class UserViewModel(userDataRepository: UserDataRepository) : ViewModel() {

    private val userRepository = userDataRepository

    init {
        viewModelScope.launch {

        }
    }

    override fun onCleared() {
        super.onCleared()
    }

}
