/*
 * Power save contract: the presenter queries and sets a tracker's power save mode through
 * callbacks of two, one or zero arguments, and can disable it without being given a tracker; the
 * view side has no methods.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public interface PowerSaveContract {
    interface View extends BaseSimpleView<Presenter>, IView {

    }

    interface IView {

    }

    interface Presenter extends BaseSimplePresenter {
        /**
         * 获取省电模式信息
         *
         * @param errCallbackFun 回调函数，第一个参数为查询结果，第二个参数为Error
         */
        void queryPowerSave(@NotNull TrackerRecord tracker,
                            @NotNull Function2<? super Boolean, ? super Throwable, Unit> errCallbackFun);

        /**
         * Unlike the callback of setPowerSaveWithCallback, this one receives a Throwable.
         */
        void setPowerSave(@NotNull TrackerRecord tracker,
                          boolean activate,
                          @NotNull Function1<? super Throwable, Unit> errCallbackFun);

        /**
         * Its Function0 callback takes no arguments, so it cannot pass an error back to the
         * caller.
         */
        void setPowerSaveWithCallback(@NotNull TrackerRecord trackerRecord,
                                      boolean activate,
                                      @NotNull Function0<Unit> callback);

        void disablePowerSave();
    }
}
