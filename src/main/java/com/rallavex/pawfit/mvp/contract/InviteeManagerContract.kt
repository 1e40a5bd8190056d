/*
 * Declares the MVP contract for managing invitees and the pets shared with them. The Presenter
 * updates an invitee's pet link, removes an invitee, removes a pet share, and deletes a share from
 * local storage by id. Status is reported through the tag-based showSuccess and showFail, together
 * with loading-dialog hooks.
 */
package com.rallavex.pawfit.mvp.contract

import android.app.Dialog
import com.rallavex.pawfit.common.base.BaseSimplePresenter
import com.rallavex.pawfit.common.base.BaseSimpleView
import com.rallavex.pawfit.common.base.ShowStatusView
import com.rallavex.pawfit.mvp.model.room.record.InviteePetRecord
import com.rallavex.pawfit.mvp.model.room.record.InviteeRecord
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.ui.view.ILoadingDialogView

interface InviteeManagerContract {

    interface View : BaseSimpleView<Presenter>, IView

    interface Presenter : BaseSimplePresenter {

        /**
         *@param [makeRequest] 是否中断失败
         */
         fun updateInviteePet(record: InviteePetRecord, makeRequest: Boolean)

        fun removeInvitee(invitee: InviteeRecord, tag: String)

        fun removePetSharing(pet: PetRecord, invitee: InviteeRecord, makeRequest: Boolean)

        /**
         * Both callbacks are optional and default to null, so a caller can fire a local removal
         * without observing its outcome.
         */
        fun removeSharingFromLocal(
            id: Long,
            onSuccess: (() -> Unit)? = null,
            onError: ((throwable: Throwable) -> Unit)? = null
        )
    }

    /**
     * Status tag strings for the success and failure of invitee removal. They are plain strings,
     * like the tag parameters of removeInvitee and showSuccess/showFail.
     */
    companion object {
        const val removeInviteeSuccess = "RemoveInviteeSuccess"
        const val removeInviteeFail = "RemoveInviteeFail"
    }

    @Suppress("UNUSED_PARAMETER")
    interface IView : ShowStatusView, ILoadingDialogView {
        override fun showSuccess(tag: String, message: String?) {}

        override fun showFail(tag: String, message: String?) {}

        /**
         * Both dialog defaults return null, meaning no dialog object exists unless a view
         * overrides them.
         */
        override fun dismissLoadingDialog(): Dialog? {
            return null
        }

        override fun showLoadingDialog(title: String?, message: String?): Dialog? {
            return null
        }
    }

}
