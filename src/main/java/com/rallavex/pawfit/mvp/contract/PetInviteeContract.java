/*
 * Contract for querying the invitees of a pet. The presenter takes a PetRecord, and the view only
 * inherits status display. A success event name and a fail event name are declared and mirrored on
 * Companion.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.common.base.ShowStatusView;
import com.rallavex.pawfit.mvp.model.room.record.PetRecord;

import org.jetbrains.annotations.NotNull;

public interface PetInviteeContract {
    @NotNull
    String queryInviteeSuccessEvent = "QueryPetInviteeSuccess";

    @NotNull
    String queryInviteeFailEvent = "QueryPetInviteeFail";

    interface View extends BaseSimpleView<Presenter>, IView {

    }

    interface IView extends ShowStatusView {

    }

    interface Presenter extends BaseSimplePresenter {
        void queryPetInvitees(@NotNull PetRecord petRecord);
    }

    /**
     * Each field is initialized from the matching interface constant, so a value changed in the
     * interface changes here as well.
     */
    final class Companion {
        @NotNull
        public static final String queryInviteeSuccessEvent = PetInviteeContract.queryInviteeSuccessEvent;

        @NotNull
        public static final String queryInviteeFailEvent = PetInviteeContract.queryInviteeFailEvent;

        static final Companion instance = new Companion();

        private Companion() {

        }
    }

    @NotNull
    Companion companion = Companion.instance;
}
