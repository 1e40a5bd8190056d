/*
 * Declares the view and presenter pair for the guide pages, numbered 0 through 4. The presenter
 * shows a page by running a supplied function, reports whether a page has already been shown and
 * records the current page. The page constants exist on both the interface and Companion.
 */
package com.rallavex.pawfit.mvp.contract;

import androidx.annotation.IntRange;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public interface GuideContract {
    int guidePage0 = 0;
    int guidePage1 = 1;
    int guidePage2 = 2;
    int guidePage3 = 3;
    int guidePage4 = 4;
    @NotNull
    GuideContract.Companion Companion = GuideContract.Companion.instance;

    interface View extends BaseSimpleView<Presenter>, IView {
    }

    interface IView {
    }

    interface Presenter extends BaseSimplePresenter {

        void showGuidePage(@IntRange(from = 0L, to = 4L) int guidePage,  @NotNull Function0<Unit> show);

        boolean hasShownGuide(@IntRange(from = 0L, to = 4L) int guidePage);

        /**
         * Takes the same 0..4 range as the other page arguments.
         */
        void setCurrentGuidePage(@IntRange(from = 0L, to = 4L) int currentPage);
    }

    final class Companion {

        public static final int guidePage0 = 0;

        public static final int guidePage1 = 1;

        public static final int guidePage2 = 2;

        public static final int guidePage3 = 3;

        public static final int guidePage4 = 4;

        static final GuideContract.Companion instance = new GuideContract.Companion();

        private Companion() {
        }
    }

}
