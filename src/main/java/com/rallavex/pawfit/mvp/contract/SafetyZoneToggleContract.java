/*
 * Covers switching one safety zone on or off for one pet. The presenter takes a PetRecord and a
 * SafeZoneRecord. The view hears back with a boolean enable flag and the zone's long id.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.mvp.model.room.record.PetRecord;
import com.rallavex.pawfit.mvp.model.room.record.SafeZoneRecord;
import com.rallavex.pawfit.mvp.ui.view.ILoadingDialogView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SafetyZoneToggleContract {
    interface IView extends ILoadingDialogView {
        void showToggleResult(boolean enable, long safeZoneId);

        /**
         * This carries the same flag and id as showToggleResult, so a failure can be matched to
         * its attempt. error may be null.
         */
        void showToggleError(boolean enable, long safeZoneId, @Nullable String error);

    }

    interface View extends BaseSimpleView<Presenter>, IView {
    }

    interface Presenter extends BaseSimplePresenter {
        /**
         * 启用宠物上的对应安全区域
         */
        void enableSafetyZoneForPet(@NotNull PetRecord petItem, @NotNull SafeZoneRecord safeZoneItem);

        /**
         * 关闭宠物上的对应安全区域
         */
        void disableSafetyZoneForPet(@NotNull PetRecord petItem, @NotNull SafeZoneRecord safeZoneItem);
    }

}
