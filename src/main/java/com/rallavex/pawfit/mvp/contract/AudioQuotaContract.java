/*
 * Contract for a voice-message quota. The presenter's queryQuota has the view show the count as an
 * int. Status display comes from ShowStatusView.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.common.base.ShowStatusView;

import org.jetbrains.annotations.NotNull;

public interface AudioQuotaContract {

    interface IView extends ShowStatusView {

        /**
         * 显示次数。
         *
         * @param quota 次数
         */
        void showQuota(int quota);


    }

    interface Presenter extends BaseSimplePresenter {

        /**
         * 查询语音次数。
         */
        void queryQuota();

    }

    interface View extends BaseSimpleView<Presenter>, IView {

    }

    /**
     * SUCCESS_TAG and FAIL_TAG are plain status tag strings, repeated on Companion with equal
     * values and reached through COMPANION.
     */
    @NotNull
    String SUCCESS_TAG = "QuerySuccess";

    @NotNull
    String FAIL_TAG = "QueryFail";

    final class Companion {
        static final Companion INSTANCE = new Companion();
        @NotNull
        public static final String SUCCESS_TAG = "QuerySuccess";
        @NotNull
        public static final String FAIL_TAG = "QueryFail";

        private Companion() {
        }
    }

    @NotNull
    Companion COMPANION = Companion.INSTANCE;
}
