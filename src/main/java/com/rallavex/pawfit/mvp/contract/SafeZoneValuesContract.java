/*
 * Loads a set of values. The presenter's load method returns nothing, and the view receives a map
 * from Long keys to String values, with no loading dialog or status view.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public interface SafeZoneValuesContract {
    interface IView {
        void showSafeZoneValues(@NotNull HashMap<Long, String> safeZoneValues);
    }

    interface View extends BaseSimpleView<Presenter>, IView {
    }

    interface Presenter extends BaseSimplePresenter {
        void loadSafeZoneValues();
    }

}
