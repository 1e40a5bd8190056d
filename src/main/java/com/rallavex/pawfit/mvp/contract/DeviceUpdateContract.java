/*
 * Declares empty view and presenter interfaces, with View binding BaseSimpleView to this
 * presenter.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;

public interface DeviceUpdateContract {

    interface IView {

    }

    interface Presenter extends BaseSimplePresenter {


    }

    interface View extends BaseSimpleView<Presenter>, IView {

    }

}
