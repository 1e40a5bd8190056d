/*
 * Connects a sharing-request screen to its presenter: the holder acts as the presenter's view,
 * passes itself in as a Koin parameter, and forwards results to a Shower callback. Loading-dialog
 * calls are delegated to the given ILoadingDialogView. shareWithToken checks the current user's
 * invitee pet count before asking the presenter to send the request.
 */
package com.rallavex.pawfit.mvp.ui.module

import android.app.Dialog
import com.rallavex.pawfit.App
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.showErrorRes
import com.rallavex.pawfit.mvp.contract.RequestSharingContract
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.view.ILoadingDialogView
import com.rallavex.pawfit.value.ConstValue
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

/**
 * 请求共享。发出请求成功。等待其它用户接受共享
 */
class RequestSharingModuleHolder(
    private val app: App,
    private val shower: Shower,
    private val loadingDialogView: ILoadingDialogView,
) : RequestSharingContract.IView,ILoadingDialogView by loadingDialogView{


    /**
     * Lazy, so the presenter is resolved from Koin only on first use (onResume or shareWithToken),
     * after this holder is fully constructed.
     */
    private val presenter: RequestSharingContract.Presenter by lazy {
        app.get<RequestSharingContract.Presenter> {
            parametersOf(this)
        }
    }

    interface Shower {

        fun showError(message: String?)


        fun onDone()
    }




    private fun startPresenter(){
       presenter.start()
    }

    fun onResume() {
        startPresenter()
    }

    fun reset(){

    }

    /**
     * The tag is ignored, so every failure reaches the Shower only as its message, which may be
     * null.
     */
    override fun showFail(tag: String, message: String?) {
        shower.showError(message)
    }

    override fun showSuccess(tag: String, message: String?) {
        shower.onDone()
    }

    /**
     * 通过对方的token发送共享请求
     */
    fun shareWithToken(token:String){
        val pets = AppUser.getCurrentUser().inviteePets
        // At or above ConstValue.coordinateType pets (e.g. equal to it), an error string is shown
        // and no request is sent.
        if (pets.size >= ConstValue.coordinateType){
            app.showErrorRes(R.string.pet_share_out_size)
            return
        }
        presenter.requestSharing(token)
    }
}
