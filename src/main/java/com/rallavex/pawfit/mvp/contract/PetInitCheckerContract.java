/*
 * Pet initialization check contract: the presenter checks or retries it, and the view is given a
 * PetRestoreResult together with an ordered LinkedList of pet ids.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.mvp.model.jsonbean.PetRestoreResult;

import java.util.LinkedList;

import org.jetbrains.annotations.NotNull;

public interface PetInitCheckerContract {
    interface View extends BaseSimpleView<Presenter>, IView {

    }

    interface IView {
        void onPetRestored(@NotNull PetRestoreResult data, @NotNull LinkedList<Long> recordPetIds);
    }

    interface Presenter extends BaseSimplePresenter {
        void checkPetInit();
        void retryPetInit();
    }
}
