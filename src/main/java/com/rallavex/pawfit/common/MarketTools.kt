/*
 * Builds app store intents that open this app's details page from a comma-separated list of short
 * store codes. It also reports whether any installed app can handle one of them. canOpenMarket
 * passes the built intents to hasResolvableMarket.
 */
package com.rallavex.pawfit.common

import android.content.Intent
import android.net.Uri
import com.rallavex.base.ext.canResolve
import com.rallavex.pawfit.ext.getAppContext
import java.util.Objects

object MarketTools {
    const val HUAWEI_MARKET = "com.huawei.appmarket"
    const val XIAOMI_MARKET = "com.xiaomi.market"
    const val OPPO_MARKET = "com.oppo.market"
    const val HEYTAP_MARKET = "com.heytap.market"
    const val BBK_MARKET = "com.bbk.appstore"

    fun canOpenMarket(listStr: String?): Boolean {
        return hasResolvableMarket(buildMarketIntents(listStr))
    }

    fun hasResolvableMarket(
        intents: List<Intent>
    ): Boolean {
        if (Objects.nonNull(intents) && intents.isEmpty()) {
            return false
        }
        return intents.any { it.canResolve() }
    }

    fun buildMarketIntents(
        listStr: String?
    ): MutableList<Intent> {
        if (listStr == null) {
            return mutableListOf()
        }
        val packageName = getAppContext().packageName

        val markets = try {
            listStr.split(",")
        } catch (e: Exception) {
            emptyList()
        }

        val packages = mutableListOf<String>()
        // Tokens must match exactly, so "h, m" gives only the Huawei intent because the second
        // token is " m". Unknown codes are ignored, and "o,v" gives three intents in the order
        // OPPO, HEYTAP, BBK.
        if (markets.contains("h")) {
            packages.add(HUAWEI_MARKET)
        }
        if (markets.contains("m")) {
            packages.add(XIAOMI_MARKET)
        }
        if (markets.contains("o")) {
            packages.add(OPPO_MARKET)
            packages.add(HEYTAP_MARKET)
        }
        if (markets.contains("v")) {
            packages.add(BBK_MARKET)
        }

        return packages.map { pkg ->
            Intent(Intent.ACTION_VIEW).apply {
                // Every intent uses the same details URI for the running app's package and differs
                // only in the store package it targets.
                data = Uri.parse("market://details?id=$packageName")
                `package` = pkg
            }
        }.toMutableList()
    }
}
