/*
 * Fetches the Wi-Fi list for one pet in viewModelScope and publishes it to wifiList, then reports
 * a tagged success or error on the status channels inherited from TagStatusNoLiveViewModel. Each
 * call builds its own QueryWifiListHolder and registers it before the request. It unregisters the
 * holder when the call ends. The user record is resolved on the first query and reused afterwards.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.ext.setValue
import androidx.lifecycle.viewModelScope
import com.rallavex.pawfit.App
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.jsonbean.WifiData
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.ui.holder.NoLiveData
import com.rallavex.pawfit.mvp.ui.holder.QueryWifiListHolder
import com.rallavex.pawfit.mvp.viewmodel.owner.TagStatusNoLiveViewModel
import kotlinx.coroutines.launch

class P2ListHomeWiFiViewModel(
    private val app: App
) : TagStatusNoLiveViewModel() {

    /**
     * currentUser is read only once, on first access, and then kept for the life of this view
     * model.
     */
    private val userLazy = lazy {
        currentUser
    }

    private val userRecord: UserRecord
        get() = userLazy.value

    private val wifiListData = NoLiveData<List<WifiData>>()

    val wifiList get() = wifiListData

    fun queryWifiList(identity: String, uid: String?, petId: Long, accessToken: String?) {
        viewModelScope.launch {
            val holder = QueryWifiListHolder(
                app, userRecord, identity, uid, petId, false
            )
            // Registration comes before the request. The finally block below pairs it with
            // unregister, even if the query throws or the coroutine is cancelled.
            holder.register()
            try {
                when (val response = holder.queryWifiList(accessToken)) {
                    is HttpResponse.Content -> {
                        wifiList.setValue(response.value)
                        // The list is stored before the success tag is emitted, so anything
                        // reacting to TAG_SUCCESS finds wifiList already filled.
                        successLiveData.setValue(TagSuccess(TAG_SUCCESS))
                    }
                    is HttpResponse.Error -> {
                        errorLiveData.setValue(TagThrowable(TAG_ERROR, response.error))
                    }
                }
            } finally {
                holder.unregister()
            }
        }
    }

    companion object {
        const val TAG = "P2ListHomeWiFiViewModel"
        const val TAG_SUCCESS = "QueryWifiSuccess"
        const val TAG_ERROR = "QueryWifiError"
    }
}
