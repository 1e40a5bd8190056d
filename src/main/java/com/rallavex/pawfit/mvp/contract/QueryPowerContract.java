/*
 * Sets up the view and presenter roles for a power query, plus two fixed string constants. The
 * view adds nothing beyond ShowStatusView. The presenter offers three ways to start a query: by a
 * long device id, by an id plus an optional note, or by a TrackerRecord.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.common.base.ShowStatusView;
import com.rallavex.pawfit.common.interfaces.QueryDataCallback;
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface QueryPowerContract {
    /**
     * Interface fields are implicitly public static final, so every implementer sees these exact
     * values.
     */
    @NotNull String successEvent = "QueryPowerSendSuccess";
    @NotNull String failEvent = "QueryPowerSendFail";

    interface IView extends ShowStatusView {
    }

    /**
     * Binding BaseSimpleView to this contract's Presenter types each view to the matching
     * presenter.
     */
    interface View extends BaseSimpleView<Presenter>, IView {
    }

    interface Presenter extends BaseSimplePresenter {
        /**
         * This is the only presenter method with a callback. Unit as the type argument means the
         * callback carries no result value, and token may be null.
         */
        void sendPowerQuery(long deviceId, @Nullable String token, @NotNull QueryDataCallback<Unit> callback);

        void queryPowerWithNote(long deviceId, @Nullable String note);

        void queryPowerFromRecord(@NotNull TrackerRecord trackerRecord);
    }
}
