/*
 * Covers a sharing request that the presenter starts from a non-null token string. The view
 * combines a loading dialog with status display and adds no methods of its own. Two constants fix
 * the success and failure names.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.common.base.ShowStatusView;
import com.rallavex.pawfit.mvp.ui.view.ILoadingDialogView;

import org.jetbrains.annotations.NotNull;

public interface RequestSharingContract {

    @NotNull String successEvent = "RequestSharingSuccess";
    @NotNull String failEvent = "RequestSharingFail";

    interface IView extends ILoadingDialogView, ShowStatusView {
    }

    interface View extends BaseSimpleView<Presenter>, IView {
    }

    interface Presenter extends BaseSimplePresenter {
        void requestSharing(@NotNull String token);
    }
}
