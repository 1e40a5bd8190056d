/*
 * Pet refresh contract whose view is only a loading dialog view. The presenter refreshes a pet by
 * id or updates pet data, reporting back through Kotlin function callbacks, and no event names are
 * declared.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord;
import com.rallavex.pawfit.mvp.model.room.record.PetRecord;
import com.rallavex.pawfit.mvp.ui.view.ILoadingDialogView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public interface PetRefreshContract {
    interface View extends BaseSimpleView<Presenter>, IView {

    }

    interface IView extends ILoadingDialogView {

    }

    /**
     * Both methods return void and deliver results only through their callbacks, each of which
     * returns Unit, so a caller that needs the refreshed PetRecord must read it inside the
     * callback.
     */
    interface Presenter extends BaseSimplePresenter {
        /**
         * 刷新宠物
         *
         * @param petId                  被刷新的宠物ID
         * @param isBindedErrCallbackFun 回调函数，第一个参数为刷新后的宠物，当且仅当第二个参数为null时，第一个参数才有效
         */
        void refreshPet(long petId, @NotNull Function2<? super PetRecord, ? super Throwable, Unit> isBindedErrCallbackFun);

        /**
         * 更新宠物信息
         *
         * @param basePetRecord 抽象宠物信息
         * @param errCallbackFun 回调函数，存在错误时第一个参数非空
         */
        void updatePetRecord(@NotNull BasePetRecord basePetRecord, @NotNull Function1<? super Throwable, Unit> errCallbackFun);
    }
}
