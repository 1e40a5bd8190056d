/*
 * Declares the view and presenter pair for exporting a pet's trips, with success and failure keys.
 * The presenter takes an optional record as the date range. DefaultImpls lets a caller omit that
 * record, in which case null is passed.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.common.base.ShowStatusView;
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ExportTripsContract {

    @NotNull
    String exportTripSuccess = "ExportTripSuccess";
    @NotNull
    String exportTripFail = "ExportTripFail";
    @NotNull
    ExportTripsContract.Companion Companion = ExportTripsContract.Companion.instance;

    interface View extends BaseSimpleView<Presenter>, IView {
    }

    interface IView extends ShowStatusView {
    }

    interface Presenter extends BaseSimplePresenter {

        /**
         * dateInterval may be null, which is also what DefaultImpls passes when the caller leaves
         * it out.
         */
        void exportTrips(@Nullable BasePetRecord dateInterval);

        public static final class DefaultImpls {
            /**
             * mask is a bit set of omitted arguments, and bit 1 stands for dateInterval. With mask
             * 1, exportTrips(null) is called whatever dateInterval holds, while mask 0 passes
             * dateInterval through. A non-null obj throws UnsupportedOperationException before any
             * call is made.
             */
            public static void exportTrips(ExportTripsContract.Presenter presenter, BasePetRecord dateInterval, int mask, Object obj) {
                if (obj != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: exportTrips");
                }
                presenter.exportTrips((mask & 1) != 0 ? null : dateInterval);
            }
        }
    }

    final class Companion {

        @NotNull
        public static final String exportTripSuccess = "ExportTripSuccess";
        @NotNull
        public static final String exportTripFail = "ExportTripFail";

        static final ExportTripsContract.Companion instance = new ExportTripsContract.Companion();

        private Companion() {
        }
    }
}
