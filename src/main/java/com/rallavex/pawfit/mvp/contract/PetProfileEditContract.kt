/*
 * Declares the MVP contract for editing a pet profile. The Presenter receives a record plus a map
 * of changed properties. The view gets the same map back with a success flag and an optional
 * message, and it can be told to close editing.
 */
package com.rallavex.pawfit.mvp.contract

import com.rallavex.pawfit.common.base.BaseSimplePresenter
import com.rallavex.pawfit.common.base.BaseSimpleView
import com.rallavex.pawfit.common.base.ShowStatusView
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.ui.view.ILoadingDialogView

interface PetProfileEditContract {

    interface View : BaseSimpleView<Presenter>, IView

    interface Presenter : BaseSimplePresenter {

        /**
         * @param record 被更新对象
         * @param props 更新属性集合 如 PetRecord.name = 名称
         * @param makeRequestIfFail 失败是否继续执行本地更新
         */
        fun updatePetProfile(
            record: PetRecord,
            props: HashMap<String, Any>,
            makeRequestIfFail: Boolean = true
        )
    }

    /**
     * Both view methods default to empty bodies, so a view overrides only what it reacts to.
     */
    @Suppress("UNUSED_PARAMETER")
    interface IView : ShowStatusView, ILoadingDialogView {

        /**
         * @param success 是否成功
         */
        fun showPetProfile(
            props: HashMap<String, Any>, success: Boolean, message: String?
        ) {

        }

        fun dismissEditing() {

        }
    }

    /**
     * Status tags for the outcome of a profile update.
     */
    companion object {
        const val updateSuccess = "UpdateSuccess"
        const val updateFail = "UpdateFail"
    }
}
