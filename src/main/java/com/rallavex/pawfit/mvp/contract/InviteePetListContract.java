/*
 * Declares the view and presenter pair for reloading the invitee pet list, with optional success
 * and failure callbacks; the view adds nothing to the base view.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

public interface InviteePetListContract {

    interface View extends BaseSimpleView<Presenter>, IView {
    }

    interface IView {
    }

    interface Presenter extends BaseSimplePresenter {

        /**
         * Either callback may be null, and onFail receives the Throwable.
         */
        void refreshInviteePets(@Nullable Function0<Unit> onSuccess, @Nullable Function1<? super Throwable, Unit> onFail);

        public static final class DefaultImpls {
            /**
             * Bit 1 of mask drops onSuccess and bit 2 drops onFail, each to null. Mask 3 calls
             * refreshInviteePets(null, null), and mask 2 keeps only onSuccess. A non-null obj
             * throws.
             */
            public static void refreshInviteePets(Presenter presenter, Function0 onSuccess, Function1 onFail, int mask, Object obj) {
                if (obj != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: refreshInviteePets");
                }
                presenter.refreshInviteePets((mask & 1) != 0 ? null : onSuccess, (mask & 2) != 0 ? null : onFail);
            }
        }
    }

}
