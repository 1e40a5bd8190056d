/*
 * Covers creating a share token from a PetRecord. The view gains only status display and a loading
 * dialog, so this contract has no view method that receives the token itself.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.common.base.ShowStatusView;
import com.rallavex.pawfit.mvp.model.room.record.PetRecord;
import com.rallavex.pawfit.mvp.ui.view.ILoadingDialogView;

import org.jetbrains.annotations.NotNull;

public interface ShareTokenContract {

    @NotNull String successEvent = "CreateTokenSuccess";
    @NotNull String failEvent = "CreateTokenFail";

    interface IView extends ShowStatusView, ILoadingDialogView {
    }

    interface View extends BaseSimpleView<Presenter>, IView {
    }

    interface Presenter extends BaseSimplePresenter {
        /** 请求分享token */
        void createShareToken(@NotNull PetRecord petRecord);
    }
}
