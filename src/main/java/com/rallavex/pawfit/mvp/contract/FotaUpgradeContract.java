/*
 * Declares the view and presenter pair for a tracker's firmware over-the-air upgrade. The
 * presenter can query the available version, start an upgrade with a chosen TrackerVersion, report
 * progress and query status. The interface itself enforces no call order. Two keys name the
 * success and failure of a request.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.common.base.ShowStatusView;
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerVersion;
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord;

import org.jetbrains.annotations.NotNull;

public interface FotaUpgradeContract {
    @NotNull
    String fotaRequestSuccess = "FotaRequestSuccess";
    @NotNull
    String fotaRequestFail = "FotaRequestFail";
    @NotNull
    FotaUpgradeContract.Companion Companion = FotaUpgradeContract.Companion.instance;

    interface View extends BaseSimpleView<Presenter>, IView {
    }

    interface IView extends ShowStatusView{
    }

    interface Presenter extends BaseSimplePresenter {

        void queryFotaVersion(@NotNull TrackerRecord tracker, long petId);

        /**
         * Unlike the other methods, this one takes an array of pet ids, so one upgrade call can
         * carry several pets.
         */
        void startFotaUpgrade(@NotNull TrackerRecord tracker, @NotNull TrackerVersion tv, @NotNull long[] petId);

        /**
         * process is a double; this interface does not fix whether it is a fraction or a
         * percentage.
         */
        void reportUpgradeProgress(@NotNull TrackerRecord tracker, double process, long petId);

        void queryFotaStatus(@NotNull TrackerRecord tracker);
    }

    final class Companion {

        @NotNull
        public static final String fotaRequestSuccess = "FotaRequestSuccess";
        @NotNull
        public static final String fotaRequestFail = "FotaRequestFail";

        static final FotaUpgradeContract.Companion instance = new FotaUpgradeContract.Companion();

        private Companion() {
        }
    }
}
