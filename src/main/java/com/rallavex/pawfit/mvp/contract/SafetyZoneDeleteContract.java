/*
 * Covers deleting a safety zone given its SafeZoneRecord. The view's results are keyed by a long
 * zone id rather than by the record: a PetRecord list, a success call, and a failure call with
 * optional error text.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.mvp.model.room.record.PetRecord;
import com.rallavex.pawfit.mvp.model.room.record.SafeZoneRecord;
import com.rallavex.pawfit.mvp.ui.view.ILoadingDialogView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SafetyZoneDeleteContract {
    /**
     * These values differ from DeleteSuccess and DeleteFail in SafeZoneDeleteContract, so the two
     * contracts' names cannot collide.
     */
    @NotNull String successEvent = "DeleteZoneSuccess";
    @NotNull String failEvent = "DeleteZoneFail";

    interface IView extends ILoadingDialogView {
        void showDeleteZonePets(long safeZoneId, @NotNull List<? extends PetRecord> petList);

        void showDeleteZoneSuccess(long safeZoneId);

        /**
         * error may be null, so a failure can be reported without any message.
         */
        void showDeleteZoneFail(long safeZoneId, @Nullable String error);
    }

    interface View extends BaseSimpleView<Presenter>, IView {
    }

    interface Presenter extends BaseSimplePresenter {
        void deleteSafetyZone(@NotNull SafeZoneRecord safeZoneItem);
    }

}
