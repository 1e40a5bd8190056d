/*
 * Declares an empty pair: View binds to Presenter through BaseSimpleView, and neither interface
 * adds members.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;

public interface UploadAudioStatusContract {

    interface IView {
    }

    interface View extends BaseSimpleView<Presenter>, IView {
    }

    interface Presenter extends BaseSimplePresenter {
    }
}
