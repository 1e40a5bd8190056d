/*
 * Contract for an activity goal: the presenter queries the goal, and the view is told about a
 * saved goal as a long value.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;

public interface ActivityGoalContract {

    interface IView {

        /**
         * 显示目标保存。
         */
        void showGoalSaved(long saveGoal);

    }

    interface Presenter extends BaseSimplePresenter {

        /**
         * 查询目标活动。
         */
        void queryGoal();

    }

    interface View extends BaseSimpleView<Presenter>, IView {

    }

}
