/*
 * Decides what the Bluetooth-open control shows. App.instance.isForeground serves as an app-wide
 * flag meaning the saved state was already read. The first skipBluetoothOpen call sets the flag
 * and shows the state stored in recordRepository. Later calls show IGNORE until
 * requestOpenBluetooth clears the flag again.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.pawfit.App
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.mvp.contract.BluetoothOpenContract
import com.rallavex.pawfit.mvp.model.jsonbean.BlueToothOpen
import com.rallavex.pawfit.mvp.model.source.record.RecordDataRepository

class BluetoothOpenPresenter(private val view: BluetoothOpenContract.IView,
                                      private val recordRepository: RecordDataRepository)
: BluetoothOpenContract.Presenter
, IDisposables by IDisposablesImpl() {

    // The flag lives on the app instance, so it is shared by every presenter instance rather than
    // held by this one.
    private val isBluetoothChecked: Boolean
        get() = App.instance.isForeground

    override fun skipBluetoothOpen() {
        if (!isBluetoothChecked) {
            setBluetoothCheck(true)
            showBluetoothOpen(recordRepository.getBluetoothOpenState())
            return
        }
        showBluetoothOpen(BlueToothOpen.IGNORE)
    }

    override fun requestOpenBluetooth() {
        setBluetoothCheck(false)
    }

    // Only changes made by the user are saved to the repository. Changes made by code just update
    // the view.
    override fun setBluetoothState(isChecked: Boolean, isUserOperate: Boolean) {
        val bleOpen = if (isChecked) BlueToothOpen.CHECK else BlueToothOpen.IGNORE
        if (isUserOperate) {
            recordRepository.setBluetoothOpenState(bleOpen)
        }
        showBluetoothOpen(bleOpen)
    }

    private fun setBluetoothCheck(checked: Boolean) = App.instance.run {
        isForeground = checked
    }

    // CHECK maps to an on state, IGNORE to off, and NONE to an error view. Any other value leaves
    // the view unchanged.
    private fun showBluetoothOpen(bleOpen: BlueToothOpen) {
        when (bleOpen) {
            BlueToothOpen.CHECK -> view.showBluetoothState(true)
            BlueToothOpen.IGNORE -> view.showBluetoothState(false)
            BlueToothOpen.NONE -> view.showBluetoothError()
            else -> {
            }
        }
    }
}
