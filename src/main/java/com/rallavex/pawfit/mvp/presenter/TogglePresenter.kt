/*
 * Runs three remote toggle actions for the toggle screen: switching to the GMap or AMap map type
 * and exporting coordinates. Each action shows a loading dialog, calls the matching
 * ToggleDataRepository method, moves the Boolean result to the main thread, then dismisses the
 * dialog and reports to the view under a fixed key. A map switch also saves the new map type in
 * RecordDataRepository, but only when the result is true. Every subscription is added to the
 * shared disposable collection.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString
import com.rallavex.pawfit.mvp.contract.ToggleContract
import com.rallavex.pawfit.mvp.model.jsonbean.MapType
import com.rallavex.pawfit.mvp.model.source.record.RecordDataRepository
import com.rallavex.pawfit.mvp.model.source.toggle.ToggleDataRepository
import io.reactivex.disposables.Disposable

/**
 * The only state is the disposable collection that IDisposablesImpl supplies through delegation.
 */
class TogglePresenter(
    private val view: ToggleContract.IView,
    private val toggleDataRepository: ToggleDataRepository,
    private val recordDataRepository: RecordDataRepository,
) : ToggleContract.Presenter, IDisposables by IDisposablesImpl(){

    override fun switchToGMap() {
        view.showLoadingDialog(getString(R.string.msg_requesting), null)
        // The result is observed on the main thread because both callbacks call into the view.
        val disposable: Disposable = toggleDataRepository.switchToGMap()
            .observeOnMainThread()
            .subscribe({
                        // remember the chosen map only when the switch succeeded
                        if (it) {
                            recordDataRepository.setMapType(MapType.GMAP)
                        }
                        view.dismissLoadingDialog()
                        view.showToggle("SwitchGMap",it)
            },{
                view.dismissLoadingDialog()
                // A failure is reported as false plus the error message, so the view gets exactly
                // one showToggle call per request.
                view.showToggle("SwitchGMap",false, it.getErrorMessage())
            })
        // Keeping the disposable lets it be cancelled together with the presenter's other
        // subscriptions.
        addDisposable(disposable)
    }

    override fun switchToAMap() {
        view.showLoadingDialog(getString(R.string.msg_requesting), null)
        val disposable: Disposable = toggleDataRepository.switchToAMap()
            .observeOnMainThread()
            .subscribe({
                if (it) {
                    // Same rule as the GMap path: the AMAP type is saved only on success.
                    recordDataRepository.setMapType(MapType.AMAP)
                }
                view.dismissLoadingDialog()
                view.showToggle("SwitchAMap",it)
            },{
                view.dismissLoadingDialog()
                view.showToggle("SwitchAMap",false, it.getErrorMessage())
            })
        addDisposable(disposable)
    }

    /**
     * Changes no local state and only reports the outcome under "ExportCoord".
     */
    override fun exportCoord() {
        view.showLoadingDialog(getString(R.string.msg_requesting), null)
        val disposable: Disposable = toggleDataRepository.exportCoord()
            .observeOnMainThread()
            .subscribe({
                view.dismissLoadingDialog()
                view.showToggle("ExportCoord",it)
            },{
                view.dismissLoadingDialog()
                view.showToggle("ExportCoord",false, it.getErrorMessage())
            })
        addDisposable(disposable)
    }

}
