/*
 * Offers two ways to get safe zones. fetchSafeZones returns a nullable list directly.
 * loadSafeZones returns nothing, so any result must reach the view through showSafeZones.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.common.base.ShowStatusView;
import com.rallavex.pawfit.mvp.model.room.record.SafeZoneRecord;
import com.rallavex.pawfit.mvp.ui.view.ILoadingDialogView;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface SafeZoneListContract {

    interface IView extends ShowStatusView, ILoadingDialogView {
        /**
         * Null is allowed here, so implementers must handle a missing list as well as an empty
         * one.
         */
        void showSafeZones(@Nullable List<? extends SafeZoneRecord> safeZones);
    }

    interface View extends BaseSimpleView<Presenter>, IView {
    }

    interface Presenter extends BaseSimplePresenter {
        @Nullable
        List<SafeZoneRecord> fetchSafeZones();
        void loadSafeZones();
    }
}
