/*
 * Covers updating a safe zone from a map of changes. The presenter takes the record and a HashMap
 * of string keys to arbitrary values. The view's success and failure methods take the same pair of
 * types, and the view also gets status display and a loading dialog.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.common.base.ShowStatusView;
import com.rallavex.pawfit.mvp.model.room.record.SafeZoneRecord;
import com.rallavex.pawfit.mvp.ui.view.ILoadingDialogView;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public interface SafeZoneUpdateContract {
    @NotNull String successEvent = "SafeZoneUpdateSuccess";
    @NotNull String failEvent = "SafeZoneUpdateFail";

    interface IView extends ShowStatusView, ILoadingDialogView {
        /**
         * Object values mean the map gets no type checking, so callers and implementers must agree
         * on which keys exist and what type each value holds.
         */
        void showSafeZoneUpdated(@NotNull SafeZoneRecord safeZoneRecord, @NotNull HashMap<String, Object> updates);
        void showSafeZoneUpdateFailed(@NotNull SafeZoneRecord safeZoneRecord, @NotNull HashMap<String, Object> updates);
    }

    interface View extends BaseSimpleView<Presenter>, IView {
    }

    interface Presenter extends BaseSimplePresenter {
        void updateSafeZone(@NotNull SafeZoneRecord safeZone, @NotNull HashMap<String, Object> updates);
    }
}
