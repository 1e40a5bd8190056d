/*
 * Contract for data usage. The presenter's queryDataUsage2 takes a tracker record, and the view
 * shows the usage already formatted as a String.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord;

import org.jetbrains.annotations.NotNull;

public interface DataUsageContract {

    interface IView {

        /**
         * 显示数据流使用。
         */
        void showDataUsage(@NotNull String usage);
    }

    interface Presenter extends BaseSimplePresenter {

        /**
         * 查询数据使用。
         */
        void queryDataUsage2(@NotNull TrackerRecord tracker);
    }

    /**
     * View binds BaseSimpleView to this presenter and adds nothing beyond IView's single callback.
     */
    interface View extends BaseSimpleView<Presenter>, IView {

    }
}
