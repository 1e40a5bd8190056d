/*
 * Callback that stores a WiFi password in three places, in this order: on the entry itself, in the
 * fragment's cache keyed by formatted MAC, and through the fragment's own save.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.model.jsonbean.P3WifiData

internal class SavePasswordAction(
    private val fragment: BaseP3SettingWifiWithBindingFragment
) : (P3WifiData,String) -> Unit {

    override fun invoke(wifi: P3WifiData, pwd: String) {
        this.savePassword(wifi,pwd)
    }

    fun savePassword(wifi: P3WifiData,pwd: String){
        wifi.pwd = pwd
        fragment.pwdCache[wifi.macFormat] = pwd
        fragment.savePassword(wifi,pwd)
    }

}
