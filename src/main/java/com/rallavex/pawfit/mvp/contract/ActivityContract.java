/*
 * Contract for showing a pet's activity over a range of days. The presenter's loadActivities takes
 * the pet, a start Day, an end Day and a flag to ignore cached data. The view receives records
 * grouped by Day, or an empty state, or a load error. LOAD_ERROR_TAG is a status tag string.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.common.base.ShowStatusView;
import com.rallavex.pawfit.mvp.model.jsonbean.Day;
import com.rallavex.pawfit.mvp.model.room.record.ActivityRecord;
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface ActivityContract {

    @NotNull
    String LOAD_ERROR_TAG = "LoadActivityError";

    /**
     * Besides status display, the view has three callbacks: a map from each Day to its list of
     * activity records, an empty state, and a load error.
     */
    interface IView extends ShowStatusView {

        /**
         * 显示活动信息。
         *
         * @param allActivity 活动
         */
        void showActivities(@NotNull Map<Day, ? extends List<? extends ActivityRecord>> allActivity);

        /**
         * 显示空状态。
         */
        void showEmptyState();

        /**
         * 显示加载错误。
         */
        void showLoadError();

    }

    interface Presenter extends BaseSimplePresenter {

        /**
         * 加载活动。
         *
         * @param pet          宠物
         * @param startDay     开始时间
         * @param endDay       结束时间
         * @param ignoreCached 忽略缓存
         */
        void loadActivities(@NotNull BasePetRecord pet, @NotNull Day startDay, @NotNull Day endDay, boolean ignoreCached);

    }

    interface View extends BaseSimpleView<Presenter>, IView {

    }

    /**
     * Repeats LOAD_ERROR_TAG with the same value; the private constructor keeps INSTANCE as the
     * only object, and COMPANION exposes it.
     */
    final class Companion {
        static final Companion INSTANCE = new Companion();
        @NotNull
        public static final String LOAD_ERROR_TAG = "LoadActivityError";

        private Companion() {
        }
    }

    @NotNull
    Companion COMPANION = Companion.INSTANCE;
}
