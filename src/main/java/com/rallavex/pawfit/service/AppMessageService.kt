/*
 * Routes entries of incoming message groups by their MSG value: 113 entries go one by one to
 * firebaseMessageProxy, while 114 entries pass app.throttle, become BillingResponse objects and
 * are collected, then handed to PayMessageHolder together once all groups are read. Each entry
 * runs in runCatching, so one failure does not stop the rest.
 */
package com.rallavex.pawfit.service

import com.rallavex.pawfit.mvp.holder.PayMessageHolder
import com.google.gson.reflect.TypeToken
import com.rallavex.pawfit.common.util.GsonsHolder
import com.rallavex.pawfit.ext.throttle
import com.rallavex.pawfit.mvp.model.jsonbean.BillingResponse

class AppMessageService : BaseAppMessageService() {

    override fun onMessageGroups(msgGroups: Map<String, List<Map<String, String>>>) {

        val billingResponses = mutableListOf<BillingResponse>()

        msgGroups.forEach { (from, maps) ->

            maps.forEachIndexed { index, data ->
                val msg = data["MSG"]

                if (msg == "113") {
                    runCatching {
                        // the last message of a group is flagged as such
                        firebaseMessageProxy?.handleData(
                            data,
                            isFirst = true,
                            isLast = index == maps.size - 1
                        )
                    }.onFailure {
                        it.printStackTrace()
                    }
                } else if (msg == "114") {
                    runCatching {
                        val key = data["SEQ"]
                        // Inside this branch MSG is "114", so realMsg is 114 and the -1 fallback
                        // is not reached here.
                        val realMsg = data["MSG"]?.toInt() ?: -1
                        // Entries lacking SEQ, or for which throttle returns true, are dropped.
                        if (key != null && !app.throttle(key, realMsg, parseSequenceId(realMsg, key))) {
                            val gson = GsonsHolder.getConvertor()
                            // Turning the string map into a JSON tree lets Gson fill
                            // BillingResponse fields from the map keys.
                            val billingResponse: BillingResponse = gson.fromJson(
                                gson.toJsonTree(data),
                                object : TypeToken<BillingResponse>() {}.type
                            )
                            billingResponses.add(billingResponse)
                        }
                    }.onFailure {
                    }
                }
            }
        }
        if (billingResponses.isNotEmpty()) {
            PayMessageHolder.handleBillingResponses(billingResponses)
        }
    }

}
