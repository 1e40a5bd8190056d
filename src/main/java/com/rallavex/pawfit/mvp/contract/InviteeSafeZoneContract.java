/*
 * Declares the view and presenter pair for safe zones shared with an invitee. queryInviteeSafeZone
 * fetches by invitee id, while loadSafeZones takes no argument. Two keys name success and failure,
 * and each appears on both the interface and Companion.
 */
package com.rallavex.pawfit.mvp.contract;

import com.rallavex.pawfit.common.base.BaseSimplePresenter;
import com.rallavex.pawfit.common.base.BaseSimpleView;
import com.rallavex.pawfit.common.base.ShowStatusView;

import org.jetbrains.annotations.NotNull;

public interface InviteeSafeZoneContract {
    @NotNull
    String queryInviteeSafeZoneSuccess = "QueryInviteeSafeZoneSuccess";
    @NotNull
    String queryInviteeSafeZoneFail = "QueryInviteeSafeZoneFail";
    @NotNull
    InviteeSafeZoneContract.Companion Companion = InviteeSafeZoneContract.Companion.instance;

    interface IView extends ShowStatusView {
    }

    interface Presenter extends BaseSimplePresenter {

        /**
         * Takes the invitee's id as a long.
         */
        void queryInviteeSafeZone(long inviteeId);

        void loadSafeZones();
    }

    interface View extends BaseSimpleView<Presenter>, IView {
    }

    final class Companion {

        @NotNull
        public static final String queryInviteeSafeZoneSuccess = "QueryInviteeSafeZoneSuccess";
        @NotNull
        public static final String queryInviteeSafeZoneFail = "QueryInviteeSafeZoneFail";

        /**
         * The one shared instance; the private constructor blocks any other.
         */
        final static Companion instance = new Companion();

        private Companion() {
        }
    }
}
