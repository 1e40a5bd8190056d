/*
 * Contract for a pet's last settings: the presenter loads them by pet id, and the view is handed a
 * LastPetSettingRecord annotated non-null.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.mvp.model.room.record.LastPetSettingRecord;

import org.jetbrains.annotations.NotNull;

public interface PetLastSettingContract {
    interface View extends BaseSimpleView<Presenter>, IView {

    }

    interface IView {
        void showLastSetting(@NotNull LastPetSettingRecord record);
    }

    interface Presenter extends BaseSimplePresenter {
        void loadLastSetting(long petId);
    }
}
