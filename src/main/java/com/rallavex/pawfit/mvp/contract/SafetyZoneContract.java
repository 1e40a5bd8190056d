/*
 * Holds a single load request. The view adds nothing beyond status display and a loading dialog,
 * so the outcome can only reach it through those inherited methods. Two constants fix the success
 * and failure names.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.common.base.ShowStatusView;
import com.rallavex.pawfit.mvp.ui.view.ILoadingDialogView;

import org.jetbrains.annotations.NotNull;

public interface SafetyZoneContract {
    @NotNull String successEvent = "LoadSafetyZoneSuccess";
    @NotNull String failEvent = "LoadSafetyZoneFail";

    interface IView extends ShowStatusView, ILoadingDialogView {
    }

    interface View extends BaseSimpleView<Presenter>, IView {
    }

    interface Presenter extends BaseSimplePresenter {
        /**
         * 读取设备安全区域
         */
        void loadSafetyZone();
    }

}
