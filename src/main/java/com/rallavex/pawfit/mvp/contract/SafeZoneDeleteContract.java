/*
 * Describes a safe-zone deletion flow. The presenter takes the zone and an optional index, and the
 * view reports an int result and an int progress value. Every type here carries the Deprecated
 * annotation, so any use of this contract is flagged as deprecated.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.common.base.ShowStatusView;
import com.rallavex.pawfit.mvp.model.room.record.SafeZoneRecord;
import com.rallavex.pawfit.mvp.ui.view.ILoadingDialogView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Deprecated
public interface SafeZoneDeleteContract {
    @NotNull
    String successEvent = "DeleteSuccess";
    @NotNull
    String failEvent = "DeleteFail";

    @Deprecated
    interface IView extends ILoadingDialogView, ShowStatusView {
        /**
         * 单设备删除结果
         */
        void showDeleteResult(int result);

        /**
         * Progress is a plain int, and the contract sets no range for it.
         */
        void showDeleteProgress(int progress);
    }

    @Deprecated
    interface View extends BaseSimpleView<Presenter>, IView {
    }

    /**
     * Its one method takes safeIndex as a nullable boxed Integer, so callers may leave the index
     * out, which a primitive int would not allow.
     */
    @Deprecated
    interface Presenter extends BaseSimplePresenter {
        /**
         * 删除安全区域
         */
        void deleteSafeZone(@NotNull SafeZoneRecord safeZone, @Nullable Integer safeIndex);
    }
}
