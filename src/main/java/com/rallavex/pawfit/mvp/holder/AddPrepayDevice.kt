/*
 * Puts time under deviceId in the map, overwriting earlier entries.
 */
package com.rallavex.pawfit.mvp.holder

private class AddPrepayDevice(private val deviceId:String,private val time:Long) {
    fun addPrepayDevice(prepayDevices:HashMap<String,Long>){
        prepayDevices[deviceId] = time
    }
}
