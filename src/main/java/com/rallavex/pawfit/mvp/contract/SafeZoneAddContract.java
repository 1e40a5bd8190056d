/*
 * Covers adding a safe zone. The presenter takes a SafeZoneRequest while the view receives a
 * SafeZoneRecord, so input and output are different types. The view also gets status display and a
 * loading dialog.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.common.base.ShowStatusView;
import com.rallavex.pawfit.mvp.model.jsonbean.SafeZoneRequest;
import com.rallavex.pawfit.mvp.model.room.record.SafeZoneRecord;
import com.rallavex.pawfit.mvp.ui.view.ILoadingDialogView;

import org.jetbrains.annotations.NotNull;

public interface SafeZoneAddContract {
    /**
     * The annotation sits on its own line, but this is still an ordinary public static final
     * constant.
     */
    @NotNull
    String successEvent = "AddSafeZoneSuccess";
    @NotNull
    String failEvent = "AddSafeZoneFail";

    interface IView extends ShowStatusView, ILoadingDialogView {
        void showAddSafeZone(@NotNull SafeZoneRecord record);
    }

    interface View extends BaseSimpleView<Presenter>, IView {
    }

    interface Presenter extends BaseSimplePresenter {
        void addSafeZone(@NotNull SafeZoneRequest request);
    }
}
