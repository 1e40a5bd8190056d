/*
 * Pairs a start and stop call on the presenter with one completion call on the view. No data
 * travels through this contract, only the notice that reading has finished.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;

public interface ReaderContract {

    interface IView {
        /**
         * 通知读取完成
         */
        void notifyReadComplete();
    }

    interface View extends BaseSimpleView<Presenter>, IView {
    }

    interface Presenter extends BaseSimplePresenter {
        /**
         * 开始读取
         */
        void startReading();

        /**
         * 结束读取
         */
        void stopReading();
    }
}
