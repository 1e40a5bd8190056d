/*
 * Covers a data-usage reset with two presenter entry points, both taking a TrackerRecord. The view
 * combines status display and a loading dialog, and it receives a ResetDataRecord when a reset
 * result is shown.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.common.base.ShowStatusView;
import com.rallavex.pawfit.mvp.model.room.record.ResetDataRecord;
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord;
import com.rallavex.pawfit.mvp.ui.view.ILoadingDialogView;

import org.jetbrains.annotations.NotNull;

public interface ResetDataUsageContract {
    @NotNull String successEvent = "ResetDataUsageSuccess";
    @NotNull String failEvent = "ResetDataUsageFail";

    interface IView extends  ShowStatusView, ILoadingDialogView {
        void showResetDataUsage(@NotNull ResetDataRecord resetDataRecord);
    }

    interface View extends BaseSimpleView<Presenter>, IView {
    }

    interface Presenter extends BaseSimplePresenter {
        void resetDataUsage(@NotNull TrackerRecord trackerRecord);

        /**
         * This has the same signature as resetDataUsage, and the contract does not say how the two
         * differ, so read the implementation before choosing one.
         */
        void resetDataUsageByRecord(@NotNull TrackerRecord trackerRecord);
    }
}
