/*
 * Declares the view and presenter pair for switching an invitee's pet on or off. The presenter
 * takes the pet record and the state wanted. The view reports status through ShowStatusView, with
 * success and failure keys held on the interface and on Companion.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.common.base.ShowStatusView;
import com.rallavex.pawfit.mvp.model.room.record.InviteePetRecord;

import org.jetbrains.annotations.NotNull;

public interface InviteePetEnableContract {
    @NotNull
    String enableInviteePetSuccess = "EnableInviteePetSuccess";
    @NotNull
    String enableInviteePetFail = "EnableInviteePetFail";
    @NotNull
    InviteePetEnableContract.Companion Companion = InviteePetEnableContract.Companion.instance;

    interface IView extends ShowStatusView {
    }

    interface Presenter extends BaseSimplePresenter {

        /**
         * The enabled flag carries the target state, so this one method covers both turning the
         * pet on and turning it off.
         */
        void setInviteePetEnabled(@NotNull InviteePetRecord petRecord, boolean enabled);
    }

    interface View extends BaseSimpleView<Presenter>, IView {
    }

    final class Companion {

        @NotNull
        public static final String enableInviteePetSuccess = "EnableInviteePetSuccess";
        @NotNull
        public static final String enableInviteePetFail = "EnableInviteePetFail";

        /**
         * The one shared instance; the private constructor blocks any other.
         */
        final static Companion instance = new Companion();

        private Companion() {
        }
    }
}
