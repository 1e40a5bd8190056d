/*
 * Holds a map from name to last password-update time for JSON handling, and update replaces the
 * entire contents while holding the map's own monitor.
 */
package com.rallavex.pawfit.mvp.model.room.record

import com.rallavex.base.interfaces.Jsonable

//wifiMap转实体类，专做gson的Jsonable
class WifiUpdateTimeMap : Jsonable {

    /**
     * 名字-上次更新密码的时间
     */
    private val _map: HashMap<String, Long> = hashMapOf()

    fun getMap(): HashMap<String, Long> {
        synchronized(_map) {
            return _map
        }
    }

    fun update(newMap: Map<String, Long>) {
        synchronized(_map) {
            _map.clear()
            _map.putAll(newMap)
        }
    }

}
